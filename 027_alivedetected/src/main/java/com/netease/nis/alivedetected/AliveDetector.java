/*
 * Singleton that runs one liveness-detection session around the camera preview and the native
 * engine. init must come first: it sets up logging, the crash and error reporters, the model and
 * image paths and the request helper, and copies the model files. setDetectedListener then links
 * the preview's callbacks back to this object, and startDetect arms a timeout timer and posts the
 * config request. The config reply arrives in onGetConfigSuccess, which stores the token, action
 * commands and upload settings before starting the preview. Frames then report through the
 * DetectListener methods until onNativeDetectedPassed either reports success or posts a cloud
 * check, and onError or a failed onReady stop the session.
 */
package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.netease.nis.alivedetected.report.CrashReporter;
import com.netease.nis.alivedetected.report.DetectorUtils;
import com.netease.nis.alivedetected.report.ErrorReporter;
import com.netease.nis.alivedetected.report.ModelCopyThread;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * ClassName:AliveDetector
 * Function: 活体检测SDK核心类，该类封装了和Detected引擎的交互以及对外
 * 提供的Api。
 */
public class AliveDetector implements DetectListener {

    /** Log tag */
    public static final String TAG = "AliveDetector";
    /**
     * Sent as the version header of the config request and recorded in error reports.
     */
    public static final String SDK_VERSION = "3.0.4";

    /** 检测敏感度 */
    public static final int SENSITIVITY_EASY = 0;
    /**
     * setSensitivity accepts only these three values, and the chosen one is passed to the engine
     * when it is initialised.
     */
    public static final int SENSITIVITY_NORMAL = 1;
    public static final int SENSITIVITY_HARD = 2;

    /**
     * Created lazily by getInstance; every other class reaches the detector through it.
     */
    public static AliveDetector instance;
    /** 是否debug模式 */
    public static boolean sIsDebug = false;

    /** 检测参数 */
    public int sensitivity = SENSITIVITY_NORMAL;
    /**
     * 120 * 1000 = 120000 ms, which is two minutes. It is read only when startDetect schedules the
     * timer, so setTimeOut changes the next session, not one already running.
     */
    public long timeoutMillis = 120 * 1000;
    /**
     * Holds the application context taken in init, so the singleton never keeps the caller's
     * Activity.
     */
    public Context context;

    /**
     * 本次检测的token
     */
    public String token;

    /**
     * 活体检测动作指令
     */
    public String actionCommands;

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 摄像头预览View
     */
    public NISCameraPreview cameraPreview;

    /**
     * Set by init to the app's internal "models" directory with a trailing separator.
     * DetectedEngine copies it once, when that class is first loaded.
     */
    public String modelPath;
    /**
     * Ends in a separator, so file names such as "frontalPic.jpg" are appended directly to it.
     */
    public String savedImagePath;

    /** 事件回调接口 */
    public DetectedListener detectedListener;
    /**
     * Created in init with the business key; startDetect and onNativeDetectedPassed both use it,
     * so init must run before them.
     */
    public ApiRequestBuilder helper;

    /**
     * A new Timer is made on each start. It is cancelled either when the native checks pass or
     * when stopDetect runs.
     */
    public Timer timeoutTimer;
    /** 停止标志位 */
    public boolean stopped = true;
    /** 是否需要服务器端检测 */
    public boolean needCloudCheck;
    /**
     * The last action type passed to onStateTipChanged.
     */
    public ActionType currentAction;

    /**
     * One character per action code whose HD photo must be uploaded; the preview splits it
     * character by character.
     */
    public String hdActions;

    /**
     * Upload bucket, object names and tokens from the config reply, used by the preview when it
     * uploads photos.
     */
    public GetConfigResponse.NosConfig nosConfig;

    /**
     * 获取单例
     * @return 单例实例
     */
    public static AliveDetector getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (AliveDetector.class) {
                if (instance == null) {
                    instance = new AliveDetector();
                }
            }
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // SDK初始化方法，设置一些参数
    ///////////////////////////////////////////////////////////////////////////

    /**
     * SDK初始化方法
     * @param context   对应调用方的Activity实例
     * @param cameraPreview 摄像头预览View
     * @param businessKey   业务id
     *
     */
    public void init(Context context, NISCameraPreview cameraPreview, String businessKey) {
        // Logging is set from sIsDebug here, so setDebugMode only has an effect if it is called
        // before init.
        Logger.enableLog(sIsDebug);
        Logger.setTag(TAG);

        this.context = context.getApplicationContext();
        this.cameraPreview = cameraPreview;
        helper = new ApiRequestBuilder(businessKey);

        /* 初始化崩溃收集，只执行一次 */
        CrashReporter crashReporter = CrashReporter.InstanceHolder.instance;
        // The static flag limits crash-reporter setup to the first init in the process. Reports go
        // to the external "nCrash" folder, or to the internal files directory when external
        // storage is unavailable and getExternalFilesDir returns null.
        if (!CrashReporter.enabled) {
            if (this.context.getExternalFilesDir("nCrash") != null) {
                crashReporter.initialize(this.context.getExternalFilesDir("nCrash").toString());
            } else {
                crashReporter.initialize(this.context.getFilesDir().toString());
            }
            crashReporter.appId = businessKey;
            crashReporter.context = this.context;
            CrashReporter.enabled = true;
        }

        /* 初始化模型路径 */
        modelPath = this.context.getFileStreamPath("models").getAbsolutePath() + File.separator;

        /* 初始化图片保存路径 */
        String sdcard = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        // Images are saved in "nis/images/" under the app's external Pictures folder, for example
        // ".../Pictures/nis/images/".
        String imgPath = sdcard + "/nis/images" + File.separator;
        File file = new File(imgPath);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
        savedImagePath = imgPath;

        /* 初始化模型文件 */
        new ModelCopyThread(this.context, "models", modelPath).start();

        // Device details are filled in once here and sent with every later error report.
        ErrorReporter errorReporter = ErrorReporter.getInstance();
        errorReporter.info.bizId = businessKey;
        //错误上报所需的设备信息
        String ip = DetectorUtils.getLocalIp(errorReporter.context = this.context.getApplicationContext());
        String dns = DetectorUtils.getDnsInfo(errorReporter.context);
        errorReporter.info.ip = ip;
        errorReporter.info.dns = dns;
        errorReporter.info.extra.model = Build.MODEL;
        errorReporter.info.extra.os = Build.VERSION.RELEASE;
        errorReporter.info.extra.version = SDK_VERSION;


    }


    /**
     * 设置回调接口
     * @param listener  回调接口
     */
    public void setDetectedListener(DetectedListener listener) {
        // A null listener is rejected with an exception. The preview is wired to this detector
        // only if init has already supplied one.
        if (listener != null) {
            detectedListener = listener;
            if (cameraPreview != null) {
                cameraPreview.setEventCallback(this);
            }
        } else {
            throw new IllegalArgumentException("alive detector listener is not allowed to be null");
        }
    }

    /**
     * 开启检测，开启之前需要先进行SDK的初始化以及相关回调接口的设置
     */
    public void startDetect() {
        // Calls made while a session is running are ignored, because stopped is false until
        // stopDetect runs.
        if (stopped) {
            if (cameraPreview != null) {
                // Clears the flag left by the last session, so frames are checked again.
                cameraPreview.setIsNativeDetectedPassed(false);
            }
            /* 开启超时定时器 */
            timeoutTimer = new Timer("timeout");
            // If the session is still running after timeoutMillis, DetectTimeoutTask fires with
            // this detector.
            timeoutTimer.schedule(new DetectTimeoutTask(this), timeoutMillis);
            stopped = false;
            /* 获取配置信息 */
            Map<String, String> postDataParams = null;
            // If the parameters can't be built, the error is reported with code 1 and the method
            // returns. onError calls stopDetect, which cancels the timer just armed and sets
            // stopped again.
            try {
                postDataParams = helper.buildGetConfigParams(helper.businessKey);
            } catch (Exception e) {
                e.printStackTrace();
                onError(1, e.toString());
                ErrorReporter.getInstance().reportError("1", helper.token, "","");
                return;
            }
            // Device details travel as HTTP headers, and the business parameters go in the form
            // body.
            Map<String,String> getHeaders = new HashMap<>();
            getHeaders.put("terminal", "1");
            getHeaders.put("version", AliveDetector.SDK_VERSION);
            getHeaders.put("model", Build.MODEL);
            getHeaders.put("osVersion", Build.VERSION.RELEASE);
            // Asynchronous: the reply is handled by GetConfigCallback, which holds the helper and
            // this detector.
            HttpUtil.doPostRequestByForm(helper.getConfigUrl, postDataParams,getHeaders, new GetConfigCallback(helper, this));

        }
    }

    /**
     * 停止检测，停止时先将相机关闭，再释放引擎
     */
    public void stopDetect() {

        // Guards against stopping twice, because onNativeDetectedPassed and onError can both reach
        // here.
        if (!stopped) {
            if (timeoutTimer != null) {
                // cancel stops the timer thread, and purge drops the timeout task still queued on
                // it.
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            stopped = true;
            // The camera is stopped before the engine is destroyed. The engine is destroyed only
            // if the preview reports that it initialised it, so destroy is never called on an
            // engine that was never set up.
            mIsReady = false;
            if (cameraPreview != null) {
                cameraPreview.stopPreview();
                if (cameraPreview != null && cameraPreview.getIsInitSuccess()) {
                    DetectedEngine.destroy();
                }
            }
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Detaches the preview from its parent, which must be a ViewGroup, and drops both
        // references. A new init and listener are then needed before the next detection.
        if (cameraPreview != null) {
            ((ViewGroup) cameraPreview.getParent()).removeView(cameraPreview);
            cameraPreview = null;
        }
        if (detectedListener != null) {
            detectedListener = null;
        }
    }

    /** 自定义超时时间 */
    public void setTimeOut(long time) {
        // In milliseconds; it is read on the next startDetect.
        timeoutMillis = time;
    }

    /** 设置debug模式 */
    public void setDebugMode(boolean isDebug) {
        // Read by init, so set it before init.
        sIsDebug = isDebug;
    }

    /** 设置检测敏感度 */
    public void setSensitivity(int sensitivity) {
        // Any value other than the three constants is ignored, and the current sensitivity is
        // kept.
        if (sensitivity == SENSITIVITY_EASY
                || sensitivity == SENSITIVITY_NORMAL
                || sensitivity == SENSITIVITY_HARD) {
            this.sensitivity = sensitivity;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 底层回调接口，一般不对外直接调用
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取检测敏感度
     * @return 敏感度
     */
    public int getSensitivity() {
        // DetectedEngine.initEngine reads this when it initialises the native engine.
        return sensitivity;
    }

    /**
     * 获取高清动作指令
     * @return 高清动作指令
     */
    public String getHdActions(){
        // Returns the HD action codes stored by onGetConfigSuccess. It is null until the config
        // reply arrives.
        return hdActions;
    }
    /** 引擎是否就绪 */
    public volatile boolean mIsReady = false;
    /** 引擎初始化完成时回调 */
    @Override
    public void onReady(boolean isSuccessful) {
        // Initialisation failed: the session is stopped first, then the listener is told.
        if (!isSuccessful) {
            stopDetect();
        }
        if (detectedListener != null) {
            detectedListener.onReady(isSuccessful);
        }
    }

    /**
     * 人脸检测状态发生更新时回调
     */
    @Override
    public void onStateTipChanged(ActionType actionType, String tips) {
        // Stored so the detector remembers the action last shown to the user.
        currentAction = actionType;
        if (detectedListener != null) {
            detectedListener.onStateTipChanged(actionType,tips);
        }
    }

    /**
     * Called with the config reply. The fields must be set before startPreview, because the
     * preview's prepareAction reads actionCommands and getHdActions from this singleton. Each
     * character of "0" + commands becomes an action type. Example: commands "13" give "013", which
     * maps to STRAIGHT_AHEAD, TURN_HEAD_TO_RIGHT and OPEN_MOUTH. A character outside '0' to '4'
     * leaves a null entry.
     */
    @Override
    public void onGetConfigSuccess(String accessToken, String actionCommands, boolean async, boolean needCheck, String HDActions, GetConfigResponse.NosConfig nosConfig){//DetectListener接口回调函数
        this.token = accessToken;
        this.actionCommands = actionCommands;
        if (detectedListener != null) {
            // 动作序列总是以正视前方开头
            String sequence = "0" + this.actionCommands;
            ActionType[] actionTypes;
            if (TextUtils.isEmpty(sequence)) {
                actionTypes = null;
            } else {
                actionTypes = new ActionType[sequence.length()];
                for (int i = 0; i < sequence.length(); i++) {
                    if (sequence.charAt(i) == '0') {
                        actionTypes[i] = ActionType.ACTION_STRAIGHT_AHEAD;
                    } else if (sequence.charAt(i) == '1') {
                        actionTypes[i] = ActionType.ACTION_TURN_HEAD_TO_RIGHT;
                    } else if (sequence.charAt(i) == '2') {
                        actionTypes[i] = ActionType.ACTION_TURN_HEAD_TO_LEFT;
                    } else if (sequence.charAt(i) == '3') {
                        actionTypes[i] = ActionType.ACTION_OPEN_MOUTH;
                    } else if (sequence.charAt(i) == '4') {
                        actionTypes[i] = ActionType.ACTION_BLINK_EYES;
                    }
                }
            }
            detectedListener.onActionCommands(actionTypes);
        }
        // Read later by onNativeDetectedPassed to decide between reporting success now and asking
        // the server.
        this.needCloudCheck = needCheck;
        this.hdActions = HDActions;
        this.nosConfig = nosConfig;
        if (cameraPreview != null) {
            /* 开启相机预览 */
            cameraPreview.startPreview();
        }
    }

    /**
     * The local engine has passed every action. The timeout is cancelled first, so the timer can't
     * fire during the cloud check. Without a cloud check, onPassed(true, token) is reported at
     * once. Otherwise the listener is told a check has begun and the check form is posted, with
     * CheckCallback handling the reply. In every path the session ends with stopDetect.
     */
    @Override
    public void onNativeDetectedPassed() {
        //本地引擎检测通过
        if (detectedListener != null) {
            detectedListener.onStateTipChanged(ActionType.ACTION_PASSED,"本地引擎探测通过，将进行云端检测");
        }
        // 停止超时定时器
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
        if (!needCloudCheck) {
            if (detectedListener != null) {
                detectedListener.onPassed(true, token);
            }
        } else {
            detectedListener.onCheck();
            // 请求最终检测结果
            Map<String, String> postDataParams = null;
            try {
                postDataParams = helper.buildCheckParams(helper.businessKey);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("AliveDetectedHelper", "调用check接口检测出错:" + e.toString());
                onError(1, e.toString());
                ErrorReporter.getInstance().reportError("1", helper.token, "", "");
                stopDetect();
                return;
            }
            HttpUtil.doPostRequestByForm(helper.checkUrl, postDataParams, null, new CheckCallback(helper, this));
        }
        stopDetect();
    }

    /**
     * Forwards the error with the session token, then ends the session.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (detectedListener != null) {
            detectedListener.onError(errorCode,errorMsg,token);
        }
        stopDetect();
}

    /**
     * Forwards the final verdict together with the token of this session.
     */
    @Override
    public void onPassed(boolean passed) {
        if (detectedListener != null) {
            detectedListener.onPassed(passed,token);
        }
    }

    static {
        // The libraries load once, when this class is initialised. DetectedEngine's static block
        // calls getInstance, so this class is initialised before it.
        System.loadLibrary("c++_shared");
        System.loadLibrary("nenn");
        System.loadLibrary("alive_detected");
    }
}
