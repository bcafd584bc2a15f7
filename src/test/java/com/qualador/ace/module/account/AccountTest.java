/*
 * Robolectric tests drive the wallet screens against canned responses registered on the TestApi
 * rule: the balance and history list, the withdraw form, the bank card editor and the withdraw
 * result. Responses are registered with api.respond before the activity that requests them is
 * built or clicked. TestSession.await then waits for the asynchronous results to reach the views.
 * Requests the screens sent are read back with api.takeRequest so query parameters and bodies can
 * be checked. Dialog text is always read from the newest dialog, so a test resets ShadowDialog
 * before it expects a second one.
 */
package com.qualador.ace.module.account;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.WithdrawBankCard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Account payload template. The two %s slots take validAmount and validPoints, so a test can
     * change the balance while min 1.0, max 200.0, 250 pending points and one bank card stay
     * fixed.
     */
    static final String ACCOUNT = "{\"minAmount\":1.0,\"maxAmount\":200.0,\"validAmount\":%s,\"validPoints\":%s,"
            + "\"maxPoints\":20000,\"pendingPoints\":250,\"withdrawNum\":1,"
            + "\"withdrawMethod\":{\"withdrawBankCard\":{\"bankName\":\"B\",\"bankCardNo\":\"6222000012345678\",\"bankAccountName\":\"Z\"}}}";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    /**
     * Registers the account response. The refresh step relies on a later registration for the same
     * path being the one served.
     */
    private void account(String validAmount, String validPoints) {
        api.respond("portal", "GET", "/api/resident/1/getAccountPointByToken",
                ok(String.format(ACCOUNT, validAmount, validPoints)));
    }

    /**
     * Reads the body text of the newest dialog. It needs a shown dialog with a standard
     * android.R.id.message view, or findViewById returns null and the call throws.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void accountListsHistoryGatesWithdrawAndRefreshes() throws Exception {
        // An empty openid makes the first withdraw tap stop at the binding prompt checked below.
        UserPrefs.Companion.getInstance().setOpenid("");
        account("12.5", "1250");
        // One pending entry and one settled entry, so the list reaches two items.
        api.respond("portal", "GET", "/api/resident/1/getPendingAccountPointSerialByToken",
                ok("[{\"transMode\":\"0101\",\"transType\":\"1\",\"transPoints\":250,\"transTime\":\"t0\"}]"));
        api.respond("portal", "GET", "/api/resident/1/getAccountPointSerialByToken",
                ok("[{\"transMode\":\"0204\",\"transType\":\"2\",\"transPoints\":1000,\"transTime\":\"t1\",\"withdrawOrderNo\":\"W1\"}]"));
        api.respond("portal", "GET", "/api/withdraw/1/checkWithdraw", ok("true"));
        api.respond("weixin", "GET", "/mine/purse_transfer_status", ok("0"));

        UserAccountActivity screen = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // Waits for both history sources to land in the adapter before the header is checked.
        TestSession.await(() -> screen.adapter.getData().size() == 2);
        TextView money = screen.headView.findViewById(R.id.tv_Money);
        // 15.00 matches (1250 valid + 250 pending points) / 100. After the refresh below, (50 +
        // 250) / 100 gives 3.00.
        assertEquals("15.00", money.getText().toString());
        assertTrue(screen.adapter.getData().get(0).isHaveNo());

        // List position 2 is the settled entry carrying order W1, so tapping it opens the withdraw
        // result for that order.
        row(screen.findViewById(R.id.rv_Account), 2).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("W1", result.getStringExtra("withdrawOrderNo"));

        View withdraw = screen.headView.findViewById(R.id.tv_Withdraw);
        withdraw.performClick();
        TestSession.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("请绑定微信", message());

        // With an openid set, the same tap passes the check and opens the form, which carries the
        // account's bank card.
        UserPrefs.Companion.getInstance().setOpenid("o1");
        withdraw.performClick();
        TestSession.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("B", ((WithdrawBankCard) form.getParcelableExtra("bankInfo")).getBankName());

        account("0.5", "50");
        // Gets the view model from the screen's own factory so the test can watch the history
        // LiveData the screen uses.
        LiveData<?> history = new ViewModelProvider(screen, screen.viewModelFactory).get(AccountViewModel.class).getAccountDetailsByPage();
        // Kept so the wait can tell a new emission from the value that was there before the
        // refresh.
        Object before = history.getValue();
        TestSession.pullToRefresh(screen.findViewById(R.id.srl_swipe));
        // The wait needs both the new balance and a fresh code-200 history value, so the refresh
        // has fully finished before the list size is asserted.
        TestSession.await(() -> money.getText().toString().equals("3.00") && history.getValue() != before
                && ((Resource<?>) history.getValue()).getCode() == 200);
        assertEquals("3.00", money.getText().toString());
        assertEquals(2, screen.adapter.getData().size());
        // Clears the earlier dialog so the next wait only sees the one this tap raises.
        ShadowDialog.reset();
        withdraw.performClick();
        TestSession.await(() -> ShadowDialog.getLatestDialog() != null);
        // validAmount 0.5 is below minAmount 1.0, and 1.0 - 0.5 gives the 0.50 shortfall in the
        // message.
        assertTrue(message().contains("还需再投0.50元"));
    }

    @Test
    public void migratedBalanceShowsThenOffersSupportCall() {
        AhsApplication.Companion.getInstance().initSdks();
        // Transfer status 2 takes the balance from the transfer-info response; no account response
        // is registered here, and ahsBalance 4200 shows as 42.00.
        api.respond("weixin", "GET", "/mine/purse_transfer_status", ok("2"));
        api.respond("portal", "GET", "/api/resident/1/get_account_purse_transfer_info",
                ok("{\"ahsBalance\":4200,\"pendingPoints\":0}"));
        UserAccountActivity screen = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        TextView money = screen.headView.findViewById(R.id.tv_Money);
        TestSession.await(() -> money.getText().toString().equals("42.00"));
        assertEquals("42.00", money.getText().toString());

        // In this state the withdraw tap raises a dialog, and its positive button starts a dial
        // intent instead of opening the form.
        screen.headView.findViewById(R.id.tv_Withdraw).performClick();
        TestSession.await(() -> ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    @Test
    public void withdrawFormKeepsRangeAndSubmits() throws Exception {
        // validAmount 12.5 caps the form at 12.50, well under maxAmount 200.
        account("12.5", "1250");
        api.respond("portal", "POST", "/api/resident/user/credential/1/getIdCardInfo",
                ok("{\"idCardNo\":\"110101199001011234\",\"name\":\"Z\"}"));
        api.respond("weixin", "GET", "/mine/purse_transfer_status", ok("0"));
        // Code 1002 is a failure reply. The form shows its fixed message and stays open.
        api.respond("portal", "POST", "/api/withdraw/wx/1/self-withdraw",
                "{\"code\":1002,\"message\":\"\",\"resultMessage\":\"\",\"data\":null}");

        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView max = screen.findViewById(R.id.tv_CurrentWithdraw);
        TextView idCard = screen.findViewById(R.id.tv_Number);
        TestSession.await(() -> max.getText().toString().contains("12.50") && idCard.getText().toString().contains("1234"));
        EditText amount = screen.findViewById(R.id.et_Money);
        View submit = screen.findViewById(R.id.tv_Withdraw);
        // 20 exceeds the 12.50 available, 0 is under the 1.0 minimum, and only 10 lies within
        // both.
        amount.setText("20");
        assertFalse(submit.isEnabled());
        amount.setText("0");
        assertFalse(submit.isEnabled());
        amount.setText("10");
        assertTrue(submit.isEnabled());

        submit.performClick();
        TestSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("账号停用，请联系客服", message());
        assertFalse(screen.isFinishing());

        // Replacing the response lets the second tap succeed and finish with order W9.
        api.respond("portal", "POST", "/api/withdraw/wx/1/self-withdraw", ok("{\"withdrawOrderNo\":\"W9\"}"));
        submit.performClick();
        TestSession.await(screen::isFinishing);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("W9", done.getStringExtra("withdrawOrderNo"));
        String body = api.takeRequest("portal", "/api/withdraw/wx/1/self-withdraw").getBody().readUtf8();
        // An amount of 10 is sent as 1000.00 points, that is 100 points per unit, together with
        // the id number fetched when the form opened.
        assertTrue(body, body.contains("\"points\":\"1000.00\"") && body.contains("\"idCardNo\":\"110101199001011234\""));
    }

    @Test
    public void bankCardAddAndUnbindReturnTheirResults() {
        api.respond("portal", "POST", "/api/resident/bankCard/update_resident_user_bank_card", ok("\"\""));
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_BankAddress)).setText("Bank");
        ((EditText) add.findViewById(R.id.et_BankNumber)).setText("6222000012345678");
        ((EditText) add.findViewById(R.id.et_Name)).setText("Zhang");
        add.findViewById(R.id.tv_Sure).performClick();
        // Adding a card needs confirming in the app's own dialog, whose button is R.id.confirmTv.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        TestSession.await(add::isFinishing);
        // Result code 2000 marks an added card, and the returned number comes back grouped in
        // fours.
        assertEquals(2000, shadowOf(add).getResultCode());
        assertEquals("6222 0000 1234 5678", ((WithdrawBankCard) shadowOf(add).getResultIntent()
                .getParcelableExtra("bankInfo")).getBankCardNo());

        // This intent opens the editor on an existing card, which the unbind flow needs.
        Intent edit = new Intent().putExtra("bankInfo", new WithdrawBankCard("Bank", "6222000012345678", "Zhang"));
        AddBankCardActivity unbind = Robolectric.buildActivity(AddBankCardActivity.class, edit).setup().get();
        unbind.findViewById(R.id.tv_DeleteCard).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.await(unbind::isFinishing);
        // 2001 is the result for an unbound card, distinct from 2000 for an add.
        assertEquals(2001, shadowOf(unbind).getResultCode());
    }

    @Test
    public void withdrawResultShowsStatusAndLog() throws Exception {
        // orderStatus 0 gives the success title, and the two log entries become two rows in the
        // same order.
        api.respond("portal", "GET", "/api/withdraw/get_withdraw_order", ok(
                "{\"orderStatus\":\"0\",\"exchangeAmount\":\"10.00\",\"withdrawTransLogs\":["
                        + "{\"transStatusDesc\":\"提交\",\"transTime\":\"t1\"},{\"transStatusDesc\":\"到账\",\"transTime\":\"t2\"}]}"));
        Intent intent = new Intent().putExtra("withdrawOrderNo", "W1");
        WithdrawSuccessActivity screen = Robolectric.buildActivity(WithdrawSuccessActivity.class, intent).setup().get();
        TestSession.await(() -> screen.adapter.getData().size() == 2);
        assertEquals("提现成功", ((TextView) screen.findViewById(R.id.tv_Statue)).getText().toString());
        View first = row(screen.findViewById(R.id.rv_WithdrawResult), 0);
        assertEquals("提交", ((TextView) first.findViewById(R.id.status)).getText().toString());
        // The order number from the intent extra goes out as a query parameter.
        assertEquals("W1", api.takeRequest("portal").getRequestUrl().queryParameter("withdrawOrderNo"));
    }
}
