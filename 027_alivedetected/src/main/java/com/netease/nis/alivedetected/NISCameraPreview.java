/*
 * Camera preview view that drives the session frame by frame. Before frames arrive, prepareAction
 * turns the detector's commands into the action sequence and resets the per-session state. Each
 * frame first tries to start the engine, then checks the action at actionIndex. When an action
 * passes, its photos are uploaded using the detector's upload settings and the frame thread waits
 * briefly. The engine's state tip goes to eventCallback. Once actionIndex reaches actionCount, the
 * native pass is reported once.
 */
package com.netease.nis.alivedetected;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import com.netease.cloud.nos.yidun.core.WanNOSObject;
import com.netease.cloud.nos.yidun.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.yidun.exception.InvalidParameterException;
import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.netease.nis.alivedetected.report.DetectorUtils;
import com.netease.nis.basesdk.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ClassName: NISCameraPreview
 * Function: 自定义的摄像头预览类。
 */
public class NISCameraPreview extends com.netease.nis.alivedetected.preview.BasePreview {

    /**
     * The context given to the constructor. It is also used for the photo uploads.
     */
    public final Context context;
    /**
     * Set by AliveDetector.setDetectedListener. Every frame callback reports through it, so it
     * must be set before frames arrive.
     */
    public DetectListener eventCallback;

    /**
     * Indexed by action code: code "2" selects "leftPic.jpg", and in hdImageNames "hdLeftPic.jpg".
     */
    public final String[] imageNames = {"frontalPic.jpg", "rightPic.jpg", "leftPic.jpg", "mouthPic.jpg", "eyePic.jpg"};
    public final String[] hdImageNames = {"hdFrontalPic.jpg", "hdRightPic.jpg", "hdLeftPic.jpg", "hdMouthPic.jpg", "hdEyePic.jpg"};
    /**
     * 动作指令序列
     */
    public String[] actionCodes;
    /**
     * Always starts with "0"; each character is one action code.
     */
    public String actionSequence;
    /**
     * Equals the sequence length, for example 3 for "013".
     */
    public int actionCount;
    /**
     * Null when the config gave no HD actions; then no HD photo is uploaded.
     */
    public List<String> hdUploadActions;

    /**
     * Index of the action being checked. It is not advanced in this class.
     */
    public AtomicInteger actionIndex;
    /**
     * When true, frames are ignored. It is set when all actions are done and cleared by
     * startDetect and prepareAction.
     */
    public volatile boolean nativePassed = false;
    /**
     * The frame thread waits on this lock for up to 500 ms after a passed action.
     */
    public final Object frameLock = new Object();
    /**
     * Counts failed engine starts; reset by prepareAction.
     */
    public int initRetries = 0;
    /**
     * Set after the engine starts. AliveDetector.stopDetect destroys the engine only while this
     * flag is true.
     */
    public boolean initSuccess = false;


    /**
     * All three constructors keep the given context for later photo uploads.
     */
    public NISCameraPreview(Context context) {
        super(context);
        this.context = context;
    }

    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NISCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Runs once per camera frame.
     */
    @Override
    public void onPreviewFrame(Camera camera, byte[] data, int width, int height){
        // Until the engine starts, each frame retries initEngine. The first ten failures are
        // silent; every failure after that reports onReady(false).
        if (!initSuccess) {
            boolean ret = DetectedEngine.initEngine(actionSequence);
            if (ret) {
                eventCallback.onReady(true);
                initSuccess = true;
            } else if (++initRetries > 10) {
                eventCallback.onReady(false);
            }
        }
        // Frames are checked only after the engine has started and before every action has passed.
        if (initSuccess && !nativePassed) {
            if (actionIndex.get() < actionCount) {
                // The code for the action at the current index, for example "1" at index 1 of
                // "013".
                String actionCode = actionCodes[actionIndex.get()];
                if(DetectedEngine.detectAction(data, width, height, actionCode)){
                    Logger.d("NISCameraPreview","当前动作序号是："+actionIndex);
                    // Repeats the index check made before the frame was analysed.
                    if(actionIndex.get() < actionCount){
                        //如果当前动作需要上传高清照到云端
                        if(hdUploadActions!=null&&this.hdUploadActions.contains(actionCode)){
                            // Example: code "3" gives savedImagePath + "hdMouthPic.jpg".
                            String hdImagePath = actionIndex.get() < actionSequence.length() ? AliveDetector.getInstance().savedImagePath +
                                    hdImageNames[Integer.parseInt(actionCode)]: "";
                            Context context = this.context;
                            GetConfigResponse.NosConfig nosConfig = AliveDetector.getInstance().nosConfig;
                            WanNOSObject wanNOSObject = new WanNOSObject();
                            wanNOSObject.setNosBucketName(nosConfig.getBucketName());
                            String xNosToken = "";
                            Log.d("AliveDetector", "actionIndex:" + actionCode);
                            // Code "0" uses the avatar entry's token and object name. Other codes
                            // search the action image entries, and the last entry whose action
                            // matches wins.
                            if ("0".equals(actionCode)) {
                                xNosToken = nosConfig.getHdAvatarData().getXNosToken();
                                wanNOSObject.setNosObjectName(nosConfig.getHdAvatarData().getObjectName());
                            } else {
                                GetConfigResponse.HdActionImageData[] hdActionImageData = nosConfig.getHdActionImageData();
                                for (GetConfigResponse.HdActionImageData hdActionImageDatum : hdActionImageData) {
                                    if (actionCode.equals(hdActionImageDatum.getAction())) {
                                        xNosToken = hdActionImageDatum.getXNosToken();
                                        wanNOSObject.setNosObjectName(hdActionImageDatum.getObjectName());
                                    }
                                }
                            }
                            // A failed HD upload is only logged; it doesn't stop the session.
                            try {
                                DetectorUtils.uploadFile(context, wanNOSObject, xNosToken, hdImagePath, new com.netease.nis.alivedetected.report.ImageUploadCallback());
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e("AliveDetector", "上传高清照失败:" + e.toString());
                            }
                        }
                        int actionIndex1 = this.actionIndex.get();
                        // Picks the regular photo name from the sequence character at the current
                        // index; an index past the sequence gives an empty path.
                        String imagePath = actionIndex1 < actionSequence.length() ? AliveDetector.getInstance().savedImagePath +
                                imageNames[Integer.parseInt(String.valueOf(actionSequence.charAt(actionIndex1)))] : "";
                        Logger.d("NISCameraPreview", "当前动作照路径为:"+imagePath);
                        try {
                            // Passes the current index to the upload. If the upload parameters are
                            // rejected, the error is reported with code 3.
                            DetectorUtils.uploadSnapshot(context, imagePath, AliveDetector.getInstance().nosConfig, actionIndex.get(),
                                    new ImageUploadCallback(this, imagePath));
                        } catch (InvalidParameterException | InvalidChunkSizeException e) {
                            e.printStackTrace();
                            Logger.e("NISCameraPreview", "上传图片到nos服务器失败:" + e.toString());
                            eventCallback.onError(3, e.toString());
                        }
                        try {
                            // Blocks this frame thread for up to 500 ms; a notify on frameLock
                            // ends the wait early.
                            synchronized (frameLock) {
                                frameLock.wait(500);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            eventCallback.onError(1, e.toString());
                        }
                    }
                    Logger.d("NISCameraPreview","单个动作检测通过");
                }
                //如果所有的动作都没有检测完，则继续检测
                if(actionIndex.get()<actionCount){
                    // State 0 shows the tip for the current action, 1 shows it as ACTION_ERROR,
                    // and 2 shows it as ACTION_PASSED. Any other value sends no tip.
                    int detectState = DetectedEngine.faceGetStateTipType();
                    switch (detectState) {
                        case 0:
                            String currentActionCode = actionCode;
                            // Sends a tip only when the code maps to an action type.
                            if(DetectorUtils.toActionType(currentActionCode)!=null)
                                eventCallback.onStateTipChanged(DetectorUtils.toActionType(actionCode), DetectedEngine.faceGetDetectedStateTip());
                            break;
                        case 1:
                            eventCallback.onStateTipChanged(ActionType.ACTION_ERROR, DetectedEngine.faceGetDetectedStateTip());
                            break;
                        case 2:
                            eventCallback.onStateTipChanged(ActionType.ACTION_PASSED, DetectedEngine.faceGetDetectedStateTip());
                            break;
                    }
                }
                //如果所有动作都检测完了
                else{
                    // Setting nativePassed before the callback means later frames skip detection,
                    // so the pass is reported only once.
                    nativePassed = true;
                    eventCallback.onNativeDetectedPassed();
                }
            } else {
                // Reached when the index is already past the last action when the frame begins.
                nativePassed = true;
                eventCallback.onNativeDetectedPassed();
            }
        }
    }

    /**
     * Called by startPreview for each session: the detector's action commands, led by "0" (look straight
     * ahead), become the sequence that frames are checked against, and hdUploadActions the action codes whose
     * HD photo is uploaded. The engine is initialised again on the next frame.
     */
    public void prepareAction() {
        AliveDetector detector = AliveDetector.getInstance();
        // Example: commands "13" give the sequence "013" and actionCodes {"0","1","3"}.
        actionSequence = "0" + detector.actionCommands;
        actionCodes = new String[actionSequence.length()];
        for (int i = 0; i < actionCodes.length; i++) {
            actionCodes[i] = String.valueOf(actionSequence.charAt(i));
        }
        actionCount = actionCodes.length;
        String hdActions = detector.getHdActions();
        hdUploadActions = null;
        if (hdActions != null) {
            hdUploadActions = new ArrayList<>();
            // Each character of hdActions becomes one entry. Example: "03" gives {"0","3"}.
            for (char c : hdActions.toCharArray()) {
                hdUploadActions.add(String.valueOf(c));
            }
        }
        // A fresh index at 0, and the engine flags are cleared so the next frame starts the engine
        // again.
        actionIndex = new AtomicInteger(0);
        initRetries = 0;
        initSuccess = false;
        nativePassed = false;
    }

    /**
     * Called from AliveDetector.setDetectedListener with the detector itself.
     */
    public void setEventCallback(DetectListener eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void setIsNativeDetectedPassed(boolean isNativeDetectedPassed) {
        nativePassed = isNativeDetectedPassed;
    }

    /**
     * Returns null before prepareAction has run, and after the last action has passed.
     */
    public ActionType getCurrentAction(){
        return ((actionIndex != null && actionIndex.get() < actionCount)
                ?  DetectorUtils.toActionType(actionCodes[actionIndex.get()]) : null);
    };

    /**
     * Read by AliveDetector.stopDetect to decide whether the engine must be destroyed.
     */
    public boolean getIsInitSuccess() {
        return initSuccess;
    }

}
