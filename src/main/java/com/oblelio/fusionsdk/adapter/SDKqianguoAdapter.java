/*
 * Connects the YaYaWan channel SDK to the BaseAdapter result flow. Channel init happens in
 * onCreate rather than initSDK: a splash animation runs first, and each of its outcomes then inits
 * the SDK and reports init success. Login, pay and exit callbacks become the base class's
 * afterLoginSDK, afterPaySDK, afterPaySDKFailed and afterExitSDK. Activity lifecycle, result,
 * permission and intent events reach YaYaWan after the base handling, and role data reaches it
 * only for one data type.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWApiCallback;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKqianguoAdapter extends BaseAdapter {

    /**
     * Filled from the most recent successful channel login and null before one.
     */
    protected String mUid;
    protected String mUserName;

    /**
     * Set in onCreate just before the splash animation starts.
     */
    private boolean isInit = false;

    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);
        // YaYaWan's onCreate runs before the animation and the SDK init that follows it.
        YaYaWan.getInstance().onCreate(activity);
        isInit = true;
        // 无论闪屏动画结果如何，都初始化渠道SDK
        YaYaWan.getInstance().anim(activity, new YYWAnimCallBack() {

            @Override
            public void onAnimSuccess(String msg, Object time) {
                YaYaWan.getInstance().initSdk(activity);
                afterInitSDK();
            }

            @Override
            public void onAnimFailed(String msg, Object time) {
                YaYaWan.getInstance().initSdk(activity);
                afterInitSDK();
            }

            @Override
            public void onAnimCancel(String msg, Object time) {
                YaYaWan.getInstance().initSdk(activity);
                afterInitSDK();
            }
        });
    }

    @Override
    public void initSDK(final Activity activity) {
    }


    @Override
    public void login(Activity activity, String paramJson) {
        YaYaWan.getInstance().login(activity, new YYWUserCallBack() {

            @Override
            public void onLogout(Object extendParams) {
                // A logout raised by the channel goes through afterLogoutSDK, which needs the
                // Activity set on the base class.
                afterLogoutSDK();
            }

            @Override
            public void onLoginSuccess(YYWUser yywUser, Object extendParams) {
                mUid = yywUser.uid;
                mUserName = yywUser.userName;
                // The account is identified by uid, and the token map carries exactly two keys,
                // "uid" and "user_name".
                HashMap<String, String> tokens = new HashMap<String, String>();
                tokens.put("uid", mUid);
                tokens.put("user_name", mUserName);
                afterLoginSDK(new ApiLoginAccount(mUid, tokens));
                // The verification query starts only after the login is reported, and both of its
                // callbacks ignore the outcome.
                cardVerify();
            }

            @Override
            public void onLoginFailed(String msg, Object extendParams) {
                // The channel's msg is not passed on; every failure reports -1 with a fixed text,
                // and a cancel is treated the same way.
                afterLoginSDKFailed( -1, "登录失败");
            }

            @Override
            public void onCancel() {
                afterLoginSDKFailed( -1, "登录取消");
            }
        });
    }

    private void cardVerify(){
        YaYaWan.getInstance().doGetVerifiedInfo(getAppActivity(), new YYWApiCallback() {
            @Override
            public void onVerifySuccess(String msg) {

            }

            @Override
            public void onVerifyCancel() {

            }
        });
    }

    @Override
    public int getCardVerifyAge() {
        return 0;
    }

    @Override
    public boolean getIsCardVerify() {
        return false;
    }

    @Override
    public void logout(Activity activity) {
        YaYaWan.getInstance().logout(activity);
        // Success is reported right after asking the channel to log out, without waiting for a
        // channel callback.
        afterLogoutSDK();
    }

    @Override
    public void pay(final Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject extras) {

        // The Fs bill number is passed as both the first and the fourth argument, and the amount
        // is passed as a long from getPayMoneyLong.
        YYWOrder order = new YYWOrder(orderInfo.getFsBillNo(), orderInfo.getGoodsName(),
                orderInfo.getPayMoneyLong(), orderInfo.getFsBillNo());
        YaYaWan.getInstance().pay(activity, order, new YYWPayCallBack() {
            @Override
            public void onPaySuccess(YYWUser yywUser, YYWOrder yywOrder, Object extendParams) {
                // A toast is shown on the paying Activity before the result is reported.
                Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show();
                afterPaySDK();
            }

            @Override
            public void onPayFailed(String msg, Object extendParams) {
                afterPaySDKFailed(-1, msg);
            }

            @Override
            public void onPayCancel(String msg, Object extendParams) {
                // A cancel is reported as a failure with code -1 and the channel's message.
                afterPaySDKFailed(-1, msg);
            }
        });
    }

    @Override
    public void exit(Activity activity) {
        // The exit result is reported only when the channel calls onExit; this callback has no
        // path for a cancelled exit.
        YaYaWan.getInstance().exit(activity, new YYWExitCallback() {

            @Override
            public void onExit() {
                afterExitSDK();
            }
        });
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        // Only data type 3 is sent, both as role data and as data; other types are ignored. Level,
        // server ID and creation time are turned into strings by concatenation, e.g. level 12
        // becomes "12".
        if (gameRoleInfo.getDataType() == 3) {
            YaYaWan.getInstance().setRoleData(activity, gameRoleInfo.getRoleID(), gameRoleInfo.getRoleName(),
                    gameRoleInfo.getRoleLevel() + "", gameRoleInfo.getServerID() + "", gameRoleInfo.getServerName());
            YaYaWan.getInstance().setData(activity, gameRoleInfo.getRoleID(), gameRoleInfo.getRoleName(),
                    gameRoleInfo.getRoleLevel() + "", gameRoleInfo.getServerID() + "",
                    gameRoleInfo.getServerName(), gameRoleInfo.getCreateRoleTime() + "", "1");
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // super runs first, so ThirdComponentsUtil gets each lifecycle event before YaYaWan does.
        super.onDestroy(activity);
        YaYaWan.getInstance().onDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        YaYaWan.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        YaYaWan.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        YaYaWan.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        YaYaWan.getInstance().onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        YaYaWan.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YaYaWan.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YaYaWan.getInstance().onNewIntent(intent);
    }

    @Override
    public void showFloatView(Activity activity, boolean visible) {
    }
}
