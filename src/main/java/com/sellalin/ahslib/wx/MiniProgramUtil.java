package com.sellalin.ahslib.wx;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Opens a page of the WeChat mini program, signed in with the user's token.
 */
public final class MiniProgramUtil {
    /** The mini program's bill page. */
    public static final String billPath = "/pages/bill/index";

    /** The mini program's original id. */
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID";

    private MiniProgramUtil() {
    }

    public static void launch(Context context, String path, String token, IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "尚未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path + (path.contains("?") ? "&" : "?") + "token=" + token;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
