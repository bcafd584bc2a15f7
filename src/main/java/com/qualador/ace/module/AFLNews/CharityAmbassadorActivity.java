/*
 * Runs a charity ambassador sign-up screen backed by a CharityViewModel that is built lazily from
 * the injected factory and this activity's view-model store. onCreate attaches two LiveData
 * observers. One routes submit results to handleSubmitResult, which swaps in the success panel.
 * The other routes loaded info to handleCommunityInfo, which fills the applicant summary. Entry
 * pushes true into the info trigger, and a form submit pushes a CommunityInfoDto into the DTO
 * trigger. The back key and the left arrow both go through confirmExit, which reads the dialog's
 * input state and the submitted flag.
 */
package com.qualador.ace.module.AFLNews;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.ahslib.dialog.AlertDialog;
import com.sellalin.ahslib.util.PreferenceHelper;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CommunityInfo;
import com.qualador.ace.entiry.dto.CommunityInfoDto;
import com.qualador.ace.util.SimpleToast;
import com.qualador.ace.widget.CloseDialog;
import com.qualador.ace.widget.InfoFormDialog;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.android.AndroidInjection;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CharityAmbassadorActivity extends BaseActivity {
    /**
     * Holds the single property reference for charityAmbassadorModel, built once in the static
     * block and read at index 0 by getCharityAmbassadorModel.
     */
    static final KProperty[] delegatedProperties;
    /**
     * Nothing is created here at construction; the view model is built on the first getValue, so
     * the factory must be set before that first access.
     */
    private final Lazy charityAmbassadorModelLazy;
    /**
     * Public so it can be assigned from outside; getViewModelFactory throws while it is still
     * null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Becomes true only after a submit result with code 200; once true, confirmExit finishes
     * without prompting even if the form still has input.
     */
    private boolean submitted;
    /**
     * Created in onCreate; every later handler reads it through getInfoDialog and throws a
     * NullPointerException if it is null.
     */
    private InfoFormDialog infoDialog;
    private HashMap viewCache;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CharityAmbassadorActivity.class), "charityAmbassadorModel", "getCharityAmbassadorModel()Lcom/qualador/ace/module/AFLNews/CharityViewModel;");
        Reflection.property1(property);
        delegatedProperties = new KProperty[]{property};
    }

    /**
     * Looks each id up with findViewById once and keeps the view; a null lookup is stored too, but
     * get then returns null, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public CharityAmbassadorActivity() {
        // Supplies the injected factory to the lazily created view model
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Runs when the model is first requested, which must come after viewModelFactory
                // is assigned, or getViewModelFactory throws.
                return CharityAmbassadorActivity.this.getViewModelFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        // ViewModelLazy fetches or creates the model in the activity's store on first access and
        // then returns that same instance on every later call.
        this.charityAmbassadorModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CharityViewModel.class), new ViewModelStoreSupplier(this), factoryProducer);
    }

    private final CharityViewModel getCharityAmbassadorModel() {
        Lazy lazy = this.charityAmbassadorModelLazy;
        KProperty property = delegatedProperties[0];
        return (CharityViewModel) lazy.getValue();
    }

    /**
     * Only a 200 result of the submit request counts. Setting submitted lets confirmExit leave
     * without asking.
     */
    public final void handleSubmitResult(Resource<String> c) {
        // Any code other than 200 leaves the panels and the submitted flag unchanged.
        if (c.getCode() != 200) {
            return;
        }
        this.submitted = true;
        SimpleToast.INSTANCE.show("报名成功，近期会有工作人员联系你！注意接听");
        // Replaces the info-entry block with the success block, so the entry form is no longer
        // visible after a successful submit.
        LinearLayout communityInfoLayout = (LinearLayout) findCachedView(R.id.ll_CommunityInfo);
        communityInfoLayout.setVisibility(View.GONE);
        LinearLayout submitSuccessLayout = (LinearLayout) findCachedView(R.id.ll_SubmitSuccess);
        submitSuccessLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the applicant summary only when the code is 200 and the data carries a non-null user
     * code; for example, code 200 with a null userCode changes nothing on screen.
     */
    public final void handleCommunityInfo(Resource<CommunityInfo> resource) {
        if (resource.getCode() == 200) {
            CommunityInfo info = resource.getData();
            if (info != null && info.getUserCode() != null) {
                LinearLayout applyInfoLayout = (LinearLayout) findCachedView(R.id.ll_Baomin_Info);
                applyInfoLayout.setVisibility(View.VISIBLE);
                TextView applyTitleView = (TextView) findCachedView(R.id.tv_Title_Apply);
                applyTitleView.setVisibility(View.VISIBLE);
                LinearLayout communityInfoLayout = (LinearLayout) findCachedView(R.id.ll_CommunityInfo);
                communityInfoLayout.setVisibility(View.GONE);
                LinearLayout submitSuccessLayout = (LinearLayout) findCachedView(R.id.ll_SubmitSuccess);
                submitSuccessLayout.setVisibility(View.GONE);
                TextView nameView = (TextView) findCachedView(R.id.tv_Name);
                nameView.setText(info.getUserName());
                TextView ageView = (TextView) findCachedView(R.id.tv_Age);
                ageView.setText(info.getUserAge());
                TextView phoneView = (TextView) findCachedView(R.id.tv_Phone);
                phoneView.setText(info.getUserPhone());
                TextView timeEnoughView = (TextView) findCachedView(R.id.tv_Yes);
                // Only the exact string "1" shows "是"; null or any other value shows "否".
                timeEnoughView.setText("1".equals(info.isTimeEnough()) ? "是" : "否");
            }
        }
    }

    public final InfoFormDialog getInfoDialog() {
        return this.infoDialog;
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field when no factory has been set.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        // Never reached after the throw; it only satisfies Java's rule that the method must return
        // or throw.
        throw null;
    }

    /**
     * Finishes at once when the form has no input or a submit already succeeded; otherwise it asks
     * before leaving. Requires onCreate to have created infoDialog.
     */
    public final void confirmExit() {
        InfoFormDialog infoFormDialog = this.infoDialog;
        if (infoFormDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (!infoFormDialog.hasInput() || this.submitted) {
            finish();
        } else {
            AlertDialog.AhsAlertDialogBuilder ahsAlertDialogBuilder = new AlertDialog.AhsAlertDialogBuilder(this);
            ahsAlertDialogBuilder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialogInterface, int which) {
                    CharityAmbassadorActivity.this.finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                }
            });
            // This button only closes the prompt, so the activity stays open and the form input is
            // kept.
            ahsAlertDialogBuilder.setNegativeButton("继续报名", new DismissClickListener());
            ahsAlertDialogBuilder.setTitle("填写信息无法保留");
            ahsAlertDialogBuilder.setMessage("现在退出，需要重新填写报名哦");
            ahsAlertDialogBuilder.create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same input check as the left arrow instead of finishing directly.
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call; otherwise lookups return null,
        // and those nulls are stored in the cache.
        setContentView(2131558432);
        // Injection must run before the first getCharityAmbassadorModel call below, since that
        // call resolves the factory.
        AndroidInjection.inject(this);
        applyStatusBarStyle(true);
        // This stream is handed to handleSubmitResult, while getCommunityInfo below feeds the
        // applicant summary.
        getCharityAmbassadorModel().getCommunityLiveData().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Resource resource = (Resource) obj;
                CharityAmbassadorActivity.this.handleSubmitResult(resource);
            }
        });
        getCharityAmbassadorModel().getCommunityInfo().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Resource resource = (Resource) obj;
                CharityAmbassadorActivity.this.handleCommunityInfo(resource);
            }
        });
        // Observers are registered before the trigger is set, so a result delivered through them
        // reaches the handlers.
        getCharityAmbassadorModel().getInfoTrigger().setValue(Boolean.valueOf(true));
        // Built after the observers and before the listeners below, which all read it through
        // getInfoDialog.
        this.infoDialog = new InfoFormDialog(this);
        InfoFormDialog infoFormDialog = this.infoDialog;
        if (infoFormDialog != null) {
            // Whenever the form closes, submitted or not, the edit-name label is refreshed from
            // the dialog's name text.
            infoFormDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    TextView editNameView = (TextView) CharityAmbassadorActivity.this.findCachedView(R.id.tv_EditName);
                    InfoFormDialog dialog = CharityAmbassadorActivity.this.getInfoDialog();
                    if (dialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    editNameView.setText(dialog.getEditNameText());
                }
            });
            ((AppCompatImageView) findCachedView(R.id.arrow_left)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    CharityAmbassadorActivity.this.confirmExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Stores "1" under "charityAmbassador" on every creation of this screen.
            PreferenceHelper preferenceHelper = PreferenceHelper.Companion.getInstance(this);
            preferenceHelper.edit();
            preferenceHelper.put("charityAmbassador", "1");
            preferenceHelper.commit();
            ((ImageView) findCachedView(R.id.iv_Letter)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    // Each tap builds and shows a new CloseDialog.
                    new CloseDialog(CharityAmbassadorActivity.this).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ((TextView) findCachedView(R.id.tv_EditName)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    InfoFormDialog dialog = CharityAmbassadorActivity.this.getInfoDialog();
                    if (dialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The submit listener is attached on each tap, before the dialog is shown.
                    dialog.setOnSubmitListener(new InfoFormDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String userName, String userAge, String userPhone, String isTimeEnough) {
                            // Wraps the four answers in a CommunityInfoDto and sets it on the DTO
                            // trigger; the first observer in onCreate hands any result on that
                            // stream to handleSubmitResult.
                            CommunityInfoDto dto = new CommunityInfoDto(userName, userAge, userPhone, isTimeEnough);
                            CharityAmbassadorActivity.this.getCharityAmbassadorModel().getCommunityDtoTrigger().setValue(dto);
                            InfoFormDialog submitDialog = CharityAmbassadorActivity.this.getInfoDialog();
                            if (submitDialog == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The form is closed after the DTO is pushed, which in turn lets the
                            // dismiss listener copy the name to the label.
                            submitDialog.dismiss();
                        }
                    });
                    InfoFormDialog shownDialog = CharityAmbassadorActivity.this.getInfoDialog();
                    if (shownDialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    shownDialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return;
        }
        // Reached only if infoDialog were null right after it was assigned.
        Intrinsics.throwNpe();
        throw null;
    }
}
