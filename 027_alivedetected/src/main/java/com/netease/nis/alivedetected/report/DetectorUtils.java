/*
 * Static helpers shared by the detector's reporting code. They copy a bundled asset tree to disk,
 * map action codes to ActionType, and read the device's IP and DNS settings as dotted strings for
 * the report builders. Snapshot upload picks the upload token and object name for an action from
 * the server-supplied NOS config, then hands the file to the WanAccelerator uploader. That
 * uploader's outcome is forwarded to the caller's ResponseCallBack.
 */
package com.netease.nis.alivedetected.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.netease.cloud.nos.yidun.core.AcceleratorConf;
import com.netease.cloud.nos.yidun.core.CallRet;
import com.netease.cloud.nos.yidun.core.Callback;
import com.netease.cloud.nos.yidun.core.UploadTaskExecutor;
import com.netease.cloud.nos.yidun.core.WanAccelerator;
import com.netease.cloud.nos.yidun.core.WanNOSObject;
import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DetectorUtils {


    /**
     * 复制文件
     *
     * @param src  源文件路径
     * @param dest 目标路径
     */
    public static void copyAssets(Context context, String src, String dest) {
        // Any failure, including a missing asset, is only logged, so callers get no signal that
        // the copy did not happen.
        try {
            String[] files = context.getAssets().list(src);
            // A non-empty listing means src is a directory, so each child is copied recursively
            // with matching paths. An empty listing falls to the file branch, so an empty asset
            // directory is opened as a file and fails into the log.
            if (files.length > 0) {
                File file = new File(dest);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String name : files) {
                    copyAssets(context, src + File.separator + name, dest + File.separator + name);
                }
            } else {
                InputStream is = context.getAssets().open(src);
                FileOutputStream fos = new FileOutputStream(new File(dest));
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AliveDetector", "复制文件失败:" + e.toString());
        }
    }

    /**
     * 将动作编号转换为动作类型
     */
    public static ActionType toActionType(String actionType) {
        // Codes outside "0" to "6", and null, leave type null, so callers must handle a null
        // result.
        ActionType type = null;
        if ("0".equals(actionType)) {
            type = ActionType.ACTION_STRAIGHT_AHEAD;
        } else if ("1".equals(actionType)) {
            type = ActionType.ACTION_TURN_HEAD_TO_RIGHT;
        } else if ("2".equals(actionType)) {
            type = ActionType.ACTION_TURN_HEAD_TO_LEFT;
        } else if ("3".equals(actionType)) {
            type = ActionType.ACTION_OPEN_MOUTH;
        } else if ("4".equals(actionType)) {
            type = ActionType.ACTION_BLINK_EYES;
        } else if ("5".equals(actionType)) {
            type = ActionType.ACTION_ERROR;
        } else if ("6".equals(actionType)) {
            type = ActionType.ACTION_PASSED;
        }
        return type;
    }

    public static String getLocalIp(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        String localIp = null;
        // Without an active, connected network, or on a network that is neither mobile nor Wi-Fi,
        // the result stays null.
        if (networkInfo != null && networkInfo.isConnected()){
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                try {
                    Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
                    while (enNetI.hasMoreElements()) {
                        NetworkInterface netI =enNetI.nextElement();
                        Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()){
                            InetAddress mInetAddress = enumIpAddr.nextElement();
                            // On mobile data the first non-loopback IPv4 address found on any
                            // interface is returned, in the order the enumeration yields them.
                            if ( !mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address){
                                localIp = mInetAddress.getHostAddress();
                                return localIp;
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                localIp = intToIp(ipAddress);
            }
        }
        return localIp;
    }

    public static String getDnsInfo(Context context){
        String dnsInfo = null;
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null){
            DhcpInfo info = manager.getDhcpInfo();
            String dns1 = intToIp(info.dns1);
            String dns2 = intToIp(info.dns2);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("dns1:" + dns1);
            stringBuilder.append(" dns2:" + dns2);
            dnsInfo = stringBuilder.toString();
        }
        return dnsInfo;
    }

    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    public static void uploadSnapshot(Context context, String path, GetConfigResponse.NosConfig config,int actionIndex,
                                      HttpUtil.ResponseCallBack callBack){
        WanNOSObject object = new WanNOSObject();
        object.setNosBucketName(config.getBucketName());
        String uploadToken;
        Log.d("AliveDetector", "actionIndex:"+actionIndex);
        // Index 0 selects the avatar entry. Index n selects checkImageDatas[n - 1], so index 2
        // uses element 1. An index past the array length throws ArrayIndexOutOfBoundsException.
        if (actionIndex == 0){
            uploadToken = config.getAvatarData().getXNosToken();
            object.setNosObjectName(config.getAvatarData().getObjectName());
        }else {
            GetConfigResponse.CheckImageData[] checkImageDatas = config.getCheckImageDatas();
            uploadToken = checkImageDatas[actionIndex - 1].getXNosToken();
            object.setNosObjectName(checkImageDatas[actionIndex - 1].getObjectName());
        }
        // The executor returned by uploadFile is dropped here, so this path keeps no handle to the
        // task.
        uploadFile(context, object, uploadToken, path, callBack);
    }

    public static UploadTaskExecutor uploadFile(Context context, WanNOSObject object,
                                                 String token, String path, HttpUtil.ResponseCallBack callBack) {
        object.setContentType("image/jpeg");
        object.setUploadToken(token);
        File file = new File(path);
        AcceleratorConf conf = new AcceleratorConf();
        // 32 * 1024 gives 32768-byte chunks. setConf is a static setting on WanAccelerator, so it
        // applies to uploads beyond this one.
        conf.setChunkSize(32 * 1024);
        WanAccelerator.setConf(conf);
        return WanAccelerator.putFileByHttps(context, file, file.getAbsoluteFile(),
                null, object, new Callback() {
                    @Override
                    public void onUploadContextCreate(Object o, String oldUploadContext, String newUploadContext) {
                        // called when upload context is created
                        Logger.d("AliveDetector", "context create: " + o + ", newUploadContext: " + newUploadContext);
                    }

                    @Override
                    public void onProcess(Object o, long current, long total) {
                        // called on upload progress
                        Logger.d("AliveDetector", "on process: " + current + ", total: " + total);
                    }

                    @Override
                    public void onSuccess(CallRet callRet) {
                        // called when upload success
                        callBack.onSuccess(callRet.getResponse());
                    }

                    @Override
                    public void onFailure(CallRet callRet) {
                        // called when upload fail
                        Logger.e("AliveDetector", "on failure code: " + callRet.getHttpCode() + ", msg:" + callRet.getResponse() + ", context:" + callRet.getUploadContext()+ ", param:" + callRet.getFileParam());
                        // Every upload failure reaches the caller as error code 3 with the server
                        // response. A cancelled task only reaches the empty onCanceled below, so
                        // the caller's callback is never invoked.
                        callBack.onError(3, callRet.getResponse());
                    }

                    @Override
                    public void onCanceled(CallRet callRet) {
                        //called when the upload task is canceled
                    }
                });
    }
}
