/*
 * Bridges a game's SDK calls to the Matrix game-center SDK. The game constructs one instance with
 * its context, activity and SDKCallback, then calls init, login, pay, logout and the other entry
 * points. Each entry point fills an Intent or Bundle with Matrix extras and launches it through
 * Matrix. An IDispatcherCallback parses the JSON reply into a small JSON string keyed by SDKConfig
 * names, and the sdkCall* methods forward that string to the callback. Login and account change
 * store the access token that pay later sends, and pay stores the order that payEnd reports back.
 */
package com.quavotia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.psdk.QPushAgent;
import com.qihoo.stat.QHStatDo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCall{
	/**
	 * Static, so every instance shares the context and activity of the most recently constructed
	 * SDKCall, and the Matrix calls below use them.
	 */
	private static Context mContext =null;	//上下文
	private static Activity mActivity =null;	//上下文
	/**
	 * Points at the last constructed instance; every sdkCall* and call* method goes through it, so
	 * calling one before any constructor has run throws NullPointerException.
	 */
	private static SDKCall mInstance = null;
	private SDKCallback sdkCallback;
	
    /**
     * Empty until login or changeAccount succeeds; pay sends whatever this holds as access_token,
     * so a pay before any login sends an empty token.
     */
    private String qhAccessToken = "";
    /**
     * Set by pay from the parsed params and read by payEnd, so it holds the order of the latest
     * pay call.
     */
    public String quavotiaOrder = "";
	
	/**
	 * Each of these forwarders hands one result to the callback of the latest constructed
	 * instance, which is not necessarily this one.
	 */
	public void sdkCallInit(Boolean isSuccess) {
		mInstance.sdkCallback.sdkInit(isSuccess);
	}
	
	public void sdkCallExit(Boolean isSuccess) {
		mInstance.sdkCallback.sdkExit(isSuccess);
	}
		
	public void sdkCallFastLogin(String userData) {
		mInstance.sdkCallback.sdkFastLogin(userData);
	}	
	
	public void sdkCallLogin(String userData) {
		mInstance.sdkCallback.sdkLogin(userData);
	}
	
	public void sdkCallBindAccount(String bindData) {
		mInstance.sdkCallback.sdkBindAccount(bindData);
	}
	
	public void sdkCallLogout(String logoutData) {
		mInstance.sdkCallback.sdkLogout(logoutData);
	}
	
	public void sdkCallPay(String payData) {
		mInstance.sdkCallback.sdkPay(payData);
	}
	
	public void sdkCallChangeAccount(String userData) {
		mInstance.sdkCallback.sdkChangeAccount(userData);
	}
	
	public void sdkCallRelogin(String userData) {
		mInstance.sdkCallback.sdkRelogin(userData);
	}
	
	public void sdkCallRestartApp(){
		mInstance.sdkCallback.sdkRestartApp();
	}
	
	public void callCreatFloatButton(String params){
		mInstance.sdkCallback.callCreatFloatButton(params);
	}
	
	public void callShowFloatButton(){
		mInstance.sdkCallback.callShowFloatButton();
	}
	
	public void callHideFloatButton(){
		mInstance.sdkCallback.callHideFloatButton();
	}
	
	public void callDestoryFloatButton(){
		mInstance.sdkCallback.callDestoryFloatButton();
	}
	
	/**
	 * Overwrites the shared static fields, so a second construction redirects every later result
	 * to the new SDKCallback.
	 */
	public SDKCall(Context context, Activity activity,SDKCallback callback) {
		mContext = context;
		mActivity = activity;
		mInstance = this;
		mInstance.sdkCallback = callback;
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
	
	/**
	 * Opens the Matrix exit screen and returns true at once; the user's choice arrives later in
	 * onFinished.
	 */
	public boolean onExit(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", true);
        bundle.putInt("function_code", 2050);
        Intent intent = new Intent(mContext, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(mContext, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                     // which 0 means the user cancelled, and nothing is reported; any other value,
                     // including -1 when the key is missing, reports exit with true. A reply that
                     // isn't JSON is only logged, so no exit result is sent.
                     int which = jsonData.optInt("which", -1);
                    switch (which) {
                        case 0:   return; //取消退出
                        default: // 确认退出
                            mInstance.sdkCallExit(true);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	
		return true;
	}
	
	public void finish() {
		
	}

	public void onDestroy() {
		// Releases Matrix, then ends the whole process with System.exit(0) three seconds later.
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		Matrix.destroy(mContext);
		
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 3000);

	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}
	
	public void init(){
        // Matrix.init has to run before login, pay or any other Matrix call; success is reported
        // once it returns, since no result is checked here.
        Matrix.init(mActivity);
        mInstance.sdkCallInit(true);
    }
	
	public void createFloatButton(String params){
		
	}
	
	public void showFloatButton(){
		
	}
	
	public void hideFloatButton(){
		
	}
	
	public void destroyFloatButton(){
		
	}
	
	public void fastLogin(){

	}
	
	/**
	 * Launches the Matrix login screen; the outcome reaches sdkCallLogin as {"state":"failed"} or
	 * {"state":"success","token":...}, and the token is also kept for pay.
	 */
	public void login(){
        Intent intent = new Intent(mContext, ContainerActivity.class);
        intent.putExtra("function_code", 257); // 调用360账号登录接口
        intent.putExtra("screen_orientation", true); // 是否横屏显示
        intent.putExtra("login_show_close_icon", false); // 是否显示关闭登录界面的按钮
        intent.putExtra("support_offline", false); // 是否显示离线游戏按钮
        intent.putExtra("show_autologin_switch", true); // 是否显示记住密码和自动登录开关
        intent.putExtra("hide_wellcom", false); // 是否隐藏欢迎界面
        intent.putExtra("show_dlg_on_failed_autologin", true); // 自动登录失败时，是否显示登录界面

        // Matrix SDK向360账号中心发送登录消息，登录完成后360账号中心返回登录结果，通过回调函数onFinished方法携带出来
		Matrix.execute(mContext, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    
                    // Only errno 0 is success and needs data.access_token. A missing errno reads
                    // as -1; it, and 1 (the screen was closed), count as failure.
                    int errno = jsonData.optInt("errno", -1);
                    if (0 != errno) { // 登录失败 
                        JSONObject objData = new JSONObject();
                        try {
                            objData.put(SDKConfig.STATE, SDKConfig.STATE_FAILED);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mInstance.sdkCallLogin(objData.toString());
                       return;
                    } else{
                       // 解析errno错误码，-1登录界面退出，0登录成功，1登录界面被主动关闭
                       // 登录成功后获取360账号接口调用需要的access_token
                       qhAccessToken = jsonData.getJSONObject("data").getString("access_token");
                    
                       // Reached only after the token lookup above succeeded; if data or
                       // access_token is missing, that lookup throws JSONException, the outer
                       // catch logs it, and sdkCallLogin never fires.
                       JSONObject objData = new JSONObject();
                       try {
                           objData.put(SDKConfig.STATE, SDKConfig.STATE_SUCCESS);
                           objData.put(SDKConfig.TOKEN, qhAccessToken);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       mInstance.sdkCallLogin(objData.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}
	
    public void bindAccount(String data) {
	}
	
	/**
	 * Reports success whatever Matrix returns, since the reply data is never parsed.
	 */
	public void logout(String customData) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 265); // 调用360账号登出接口
        // Unlike login, this passes the activity and an Intent with no target class to
        // Matrix.execute.
        Matrix.execute(mActivity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                JSONObject objData = new JSONObject();
                try {
                    objData.put(SDKConfig.STATE, SDKConfig.STATE_SUCCESS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                 mInstance.sdkCallLogout(objData.toString());
            }
        });
	}
	
	/**
	 * Parses the game's params with JsonData, fills the Matrix pay Bundle, and maps the reply's
	 * error_code either to payEnd or to a relogin request.
	 */
	public void pay(String params){	

	    JsonData data = new JsonData(params);
        quavotiaOrder = data.getOrder();
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", true);
        bundle.putString("ui_background_pictrue", "");
        bundle.putString("access_token", qhAccessToken);
        bundle.putString("qihoo_user_id", data.getPlatformUID());
        // The price is truncated to a whole number before it is scaled by 100, so "6.5" gives 6 *
        // 100 = 600 and amount "600".
        bundle.putString("amount", String.valueOf(Double.valueOf(data.getProductPrice()).intValue() * 100));
        bundle.putString("rate", "10");
        bundle.putString("product_name", data.getProductName());
        try {
            // product_id carries the price as Double.toString renders it, so "6" becomes "6.0".
            bundle.putString("product_id", Double.valueOf(data.getProductPrice()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putString("product_id", "error product id");
        }
        bundle.putString("notify_uri", data.getNotifyUrl());
        bundle.putString("app_name", mActivity.getString(R.string.app_name));
        bundle.putString("app_user_name", data.getPlayerName());
        bundle.putString("app_user_id", data.getPlayerID());
        // The order goes into both ext fields unchanged, while app_order_id drops every
        // underscore, so "a_b_3" becomes "ab3".
        bundle.putString("app_ext_1", quavotiaOrder);
        bundle.putString("app_ext_2", quavotiaOrder);
        bundle.putString("app_order_id", quavotiaOrder.replaceAll("_", ""));

        bundle.putInt("function_code", 1025); // 有token的情况下调用支付接口
        Intent intent = new Intent(mContext, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(mContext, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // optInt without a default reads a missing or non-numeric error_code as 0,
                    // which takes the success branch. Codes not listed in the switch send no
                    // result at all.
                    int errorCode = jsonData.optInt("error_code");
                    switch (errorCode) {
                        case 0: // 支付成功
                            mInstance.payEnd(true);
                            break;
                        case -1:// 支付失败
                            mInstance.payEnd(false);
                            break;
                        case -2:// 支付取消
                            mInstance.payEnd(false);
                            break;
                        case 1:// 支付进行中
                            mInstance.payEnd(false);
                            break;
                        // An expired or invalid token skips payEnd: the user gets a toast on the
                        // UI thread, and the game is asked to log in again through sdkCallRelogin
                        // with a failed state.
                        case 4009911: // token过期
                        case 4010201: // token 无效
                        {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext,"登录已失效，请重新登录",Toast.LENGTH_LONG).show();
                                }
                            });
                            
                            JSONObject objData = new JSONObject();
                            try {
                                objData.put(SDKConfig.STATE, SDKConfig.STATE_FAILED);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mInstance.sdkCallRelogin(objData.toString());
                        }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
         });
	}
	
	/**
	 * Sends {"state":"success" or "failed","order":quavotiaOrder} to the game; the toasts go
	 * through runOnUiThread so that they show on the UI thread whichever thread calls this.
	 */
	public void payEnd(boolean payState){

		JSONObject objData = new JSONObject();
		try {
			if(payState){
				objData.put(SDKConfig.STATE, SDKConfig.STATE_SUCCESS);
				mActivity.runOnUiThread(new Runnable(){
	    	         @Override
	    	         public void run() {
	    	        	 Toast.makeText(mActivity, R.string.sdk_pay_result_success, Toast.LENGTH_SHORT).show();
	    	         }
	    	    });
			}else{
				objData.put(SDKConfig.STATE, SDKConfig.STATE_FAILED);
				mActivity.runOnUiThread(new Runnable(){
	    	         @Override
	    	         public void run() {
	    	        	 Toast.makeText(mActivity, R.string.sdk_pay_result_failed, Toast.LENGTH_SHORT).show();
	    	         }
	    	    });
			}
			
			// The order is added in both branches, so the game can match failures as well as
			// successes to its order.
			objData.put(SDKConfig.ORDER, quavotiaOrder);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mInstance.sdkCallPay(objData.toString());
	}
	
	public void userCenter(String params){

	}
	
	/**
	 * Follows the same flow as login, but uses function code 258, invokeActivity and
	 * sdkCallChangeAccount; a successful switch replaces the stored token that pay sends.
	 */
	public void changeAccount(String params){

        Intent intent = new Intent(mContext, ContainerActivity.class);
        intent.putExtra("screen_orientation", true); // 是否横屏显示
        intent.putExtra("function_code", 258); // 调用360账号切换接口
        intent.putExtra("login_show_close_icon", false); // 是否显示关闭登录界面的按钮
        intent.putExtra("support_offline", false); // 是否显示离线游戏按钮
        intent.putExtra("hide_wellcom", false); // 是否隐藏欢迎界面

        // Matrix SDK向360账号中心发送登录消息，登录完成后360账号中心返回登录结果，通过回调函数onFinished方法携带出来
        Matrix.invokeActivity(mContext, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    
                    // Same errno rule as login: any errno but 0, or none, counts as failure.
                    int errno = jsonData.optInt("errno", -1);
                    if (0 != errno) { // 登录失败 
                        JSONObject objData = new JSONObject();
                        try {
                            objData.put(SDKConfig.STATE, SDKConfig.STATE_FAILED);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mInstance.sdkCallChangeAccount(objData.toString());
                       return;
                    } else{
                       // 解析errno错误码，-1登录界面退出，0登录成功，1登录界面被主动关闭
                       // 登录成功后获取360账号接口调用需要的access_token
                       qhAccessToken = jsonData.getJSONObject("data").getString("access_token");
                    
                       // As in login, reached only when the token lookup succeeded; a missing
                       // token ends in the outer catch with no result sent.
                       JSONObject objData = new JSONObject();
                       try {
                           objData.put(SDKConfig.STATE, SDKConfig.STATE_SUCCESS);
                           objData.put(SDKConfig.TOKEN, qhAccessToken);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       mInstance.sdkCallChangeAccount(objData.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}
	
	public void registerData(String params){
		JsonData userData = new JsonData(params);
	}
	
	/**
	 * Reports the player to QHStatDo, then sets the player ID as the push alias; level and VIP are
	 * passed as text by appending "".
	 */
	public void loginData(String params){
		JsonData userData = new JsonData(params);
		
		QHStatDo.player(userData.getPlayerID(), 0, 0, "qihoo360", userData.getPlayerLevel()+"", userData.getServerName(), userData.getPlayerVIP()+"");
		QHStatDo.role(userData.getPlayerName());
		QPushAgent.setAlias(mContext, userData.getPlayerID());
	}
	
	public void levelupData(String params){
		JsonData userData = new JsonData(params);
	}
	
	public void shareData(String params){
		JsonData userData = new JsonData(params);
	}
	
	public void extraData(String params){
		JsonData userData = new JsonData(params);
	}
}
