// Stand-in for DSBridge's DWebView (X5 flavour), on the X5 WebView: keeps the JavaScript objects
// added by namespace and serves the call path of DSBridge's page script,
// window._dsbridge.call("namespace.method", "{\"data\":arg,\"_dscbstub\":callback}").
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub has no callHandler, unlike DSBridge's DWebView, so Java code cannot call handlers that
 * the page registers.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Only this bridge object is registered. DSBridge also adds its own methods under the _dsb
        // namespace, such as hasNativeMethod and dsinit. In this stub, page calls to those find no
        // object, log an error and answer with code -1.
        super.addJavascriptInterface(new JsBridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    private void evaluateOnMain(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /** The object that the page reaches as window._dsbridge. */
    public class JsBridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String namespace = "";
                int dot = methodName.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = methodName.substring(0, dot);
                    methodName = methodName.substring(dot + 1);
                }
                Object jsb = javaScriptNamespaceInterfaces.get(namespace);
                if (jsb == null) {
                    Log.e("dsBridge", "no JavaScript object for namespace \"" + namespace + "\"");
                    return ret.toString();
                }
                JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
                Object arg = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                Method method = find(jsb.getClass(), methodName, true);
                boolean async = method != null;
                if (method == null) {
                    method = find(jsb.getClass(), methodName, false);
                }
                if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                    Log.e("dsBridge", "no @JavascriptInterface method " + methodName + " in namespace \"" + namespace + "\"");
                    return ret.toString();
                }
                method.setAccessible(true);
                if (async) {
                    method.invoke(jsb, arg, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            if (callback == null) {
                                return;
                            }
                            try {
                                JSONObject data = new JSONObject().put("code", 0).put("data", retValue);
                                evaluateOnMain(callback + "(" + data + ".data);delete window." + callback);
                            } catch (JSONException e) {
                                Log.e("dsBridge", "answer", e);
                            }
                        }
                    });
                    ret.put("code", 0);
                } else {
                    Object value = method.invoke(jsb, arg);
                    ret.put("code", 0).put("data", value);
                }
            } catch (Exception e) {
                Log.e("dsBridge", "call " + methodName, e);
            }
            return ret.toString();
        }

        private Method find(Class<?> cls, String name, boolean async) {
            try {
                return async ? cls.getMethod(name, Object.class, CompletionHandler.class) : cls.getMethod(name, Object.class);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }
}
