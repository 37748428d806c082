/*
 * Gathers device identifiers, the model and a distribution channel, then hands them to the Unity
 * side as one pipe-delimited string. Init must run first: it stores the activity and context,
 * starts an asynchronous OAID lookup, and reads the MAC, both IMEI slots and the model into static
 * fields. wxLogin later reads the channel from manifest metadata and, when Ispack is 0, sends the
 * stored fields to LoginSucceedCallBack on the ChannelManager object. Failed lookups fall back to
 * empty strings or fixed channel codes rather than throwing.
 */
package com.umeng.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.hume.readapk.HumeSDK;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class weixinLogin {
    private static final String m_umeng_appId = "YOUR_UMENG_APP_KEY";
    private static final String m_umeng_channel = "umeng";

    // 友盟分享的相关appId（微信和QQ）
    public static String m_umeng_share_weixin_s1 = "YOUR_WEIXIN_APP_ID";
    private static String m_umeng_share_weixin_s2 = "YOUR_WEIXIN_APP_SECRET";
    private static String m_umeng_share_QQ_s1 = "YOUR_QQ_APP_ID";
    private static String m_umeng_share_QQ_s2 = "YOUR_QQ_APP_KEY";

    static Activity m_activity;
    static Context m_context;
    static String TAG="微信登录";
    private static String imei1="";
    private static String imei2="";
    private static String oaid="";
    private static String mac="";
    private static String channel="";
    private static String model="";

    public static void Init(Context context, Activity activity){
        // The null checks keep the first activity and context stored, so a repeated Init does not
        // replace them.
        if(m_activity==null){m_activity=activity;}
        if(m_context==null){m_context=context;}

        // The listener can fire after Init returns, so oaid stays "" until then, and a null
        // supplier leaves it unchanged.
        MdidSdkHelper.InitSdk(m_activity, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                if(_supplier==null){
                    return;
                }
                oaid = _supplier.getOAID();
            }
        });

        mac=GetMac(m_context);
        imei1=GetIMEI(m_context,0);
        imei2=GetIMEI(m_context,1);
        model=GetSystemModel();
    }
    public static void Preinit(Context context){
    }

    public static void wxLogin(int Ispack){
        // GetChannel reads m_activity, so Init must have run before this.
        channel=GetChannel();
        Log.d("wxLogin", "channel: " + channel);

        if (Ispack==0) {
            // Five empty fields come first, so splitting on '|' puts oaid at index 5, then mac,
            // imei1, imei2, channel and model at 6 through 10.
            UnityPlayer.UnitySendMessage("ChannelManager","LoginSucceedCallBack","|||||"+ oaid +"|"+mac+"|"+imei1+"|"+imei2+"|"+channel+"|"+model+"|");
        }
    }
    public static void InitUmeng(){
    }
    public static String GetSystemModel() {
        String ModelString = android.os.Build.MODEL; //设备型号
        // Spaces are removed, so "Pixel 4" becomes "Pixel4".
        ModelString=ModelString.replaceAll(" ","");
        return ModelString;
    }
    public static String GetIMEI(Context context,int mSimId) {
        String deviceId = "";
        String imei = "";
        Log.d("getDeviceId",mSimId+"===>");
        try{
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 21 the slot argument is ignored, so slots 0 and 1 return the same value
            // there.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                deviceId=mTelephonyManager.getDeviceId();
            }else{
                // getImei(int) is looked up by reflection, and any failure is caught, which leaves
                // deviceId as "".
                Method method = mTelephonyManager.getClass().getMethod("getImei", int.class);
                deviceId = (String)method.invoke(mTelephonyManager, mSimId);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        Log.d("getDeviceId",mSimId+" -> "+deviceId);

        // A null result from the lookup becomes "", so callers never get null.
        if (deviceId!=null)
        {
            imei = deviceId;
        }

        Log.d("imei = ", imei);

        return imei;
    }
    public static String GetMac(Context context) {
        String ID = null;
        //获取到Mac地址
        ID = tryGetWifiMac(context);
        // Colons are stripped and letters uppercased, so "ab:cd:ef:01:23:45" becomes
        // "ABCDEF012345". A null result becomes "".
        if (ID != null) {
            //去掉MAC地址中的冒号
            ID = ID.replace(":", "").toUpperCase();
        } else {
            ID = "";
        }
        Log.d("macID = ", ID);
        return ID;
    }
    /*
     * 尝试从WifiInfo中获取Mac
     */
    private static String tryGetWifiMac(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        String macAddress = null;
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null && connectionInfo.getMacAddress() != null) {

            //6.0规避6.0 MAC地址变为02:00:00:00:00:00，改变方案获取移动设备MAC地址
            if ("02:00:00:00:00:00".equals(connectionInfo.getMacAddress().trim())) {
                macAddress = getLocalMacAddressFromIp();
            } else {
                Log.d("mac", "完全失败，整段垮掉");
                macAddress = connectionInfo.getMacAddress().trim();
            }
        }else{
            Log.d("mac", "wifi 获取失败");
        }
        return macAddress;
    }

    /*
     * 改变方案获取移动设备MAC地址
     */
    private static String getLocalMacAddressFromIp() {
        String mac_s= null;
        try {
            byte[] mac;
            // If no local address is found, or it has no interface, the exception is swallowed and
            // mac_s stays null.
            NetworkInterface ne=NetworkInterface.getByInetAddress(getLocalInetAddress());
            mac=ne.getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (byte b : mac) {
                if (buffer.length() != 0) buffer.append(':');
                String str = Integer.toHexString(b & 0xFF);
                // "0 + str" is string concatenation, so a single hex digit gets a leading zero:
                // byte 0x0A gives "a" and then "0a", which becomes "0A" after toUpperCase.
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            mac_s = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return mac_s;
    }

    /**
     * 获取移动设备本地IP
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni= en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip= ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Keeps the first non-loopback address with no colon in its text (an IPv4
                    // address). Rejected addresses reset ip to null, so the last rejected one is
                    // never returned.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                // Stops at the first interface that produced a match. Otherwise the result stays
                // null.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
    public static String GetChannel()
    {
        // 获取AndroidManifest.xml  中的渠道包输出名
        try {
            ApplicationInfo applicationInfo = m_activity.getPackageManager().getApplicationInfo(m_activity.getPackageName(), PackageManager.GET_META_DATA);
            String _channel = applicationInfo.metaData.getString("APK_CHANNEL");
            //get APK_CHANNEL
            Log.d("AppActivity", "getChannel "+_channel);
            // A missing APK_CHANNEL entry maps to "9".
            if (_channel == null) {
                return "9";
            }
            // For "1000" the HumeSDK channel takes over, and an empty result falls back to "1000".
            if (_channel.equals("1000")) {
                String humeChannel = HumeSDK.getChannel(m_context);
                Log.d("AppActivity", "humeChannel "+humeChannel);
                if (humeChannel.equals("")) {
                    return _channel;
                } else {
                    return  humeChannel;
                }
            } else {
                return _channel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name maps to "1".
            return "1";
        }
    }
}
