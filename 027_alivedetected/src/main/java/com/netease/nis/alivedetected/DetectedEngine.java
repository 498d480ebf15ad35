/*
 * Static bridge to the native liveness engine. Its paths are copied from the AliveDetector
 * singleton when the class loads, so AliveDetector.init must run before the class is first used.
 * initEngine starts the engine with those paths and the detector's sensitivity. detectAction turns
 * each camera frame before passing it to faceDetect and reports whether the current action passed.
 * The state-tip methods then read back the engine's state after that frame.
 */
package com.netease.nis.alivedetected;

import com.netease.nis.basesdk.Logger;

/**
 * 活体检测引擎定义
 */
public class DetectedEngine {

    /** 模型文件路径  */
    public static final String modelPath;

    /** 保存图片的路径 */
    public static final String savedImagePath;

    static {
        // Static final fields, so they keep the values that existed at class load, even if a later
        // init changes the detector's paths.
        savedImagePath = AliveDetector.getInstance().savedImagePath;
        Logger.d("DetectedEngine", "sSavedImagePath:" + savedImagePath);
        modelPath = AliveDetector.getInstance().modelPath;
        Logger.d("DetectedEngine", "sModelPath:" + modelPath);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 引擎交互方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 引擎初始化
     * @param actionSequence  动作指令序列
     * @return  初始化是否成功
     */
    public static boolean initEngine(String actionSequence) {
        // A null sequence returns false without calling native code. Any other sequence starts the
        // engine, but its content is not passed on.
        if (actionSequence != null) {
            return  faceDetectionInit(modelPath, savedImagePath, AliveDetector.getInstance().getSensitivity());
        }
        return false;
    }

    /**
     * 引擎销毁
     */
    public static native void destroy();

    /**
     * 获取人脸检测状态提示
     * @return  提示
     */
    public static native String faceGetDetectedStateTip();

    /**
     * 获取人脸检测状态的type
     * @return  type
     */
    public static native int faceGetStateTipType();

    /**
     * 人脸检测
     * @param data  数据
     * @param width 宽
     * @param height    高
     * @param format    格式
     * @param actionCode   动作
     * @return  检测结果，第二位为1表示当前动作通过
     */
    private static native int[] faceDetect(byte[] data, int width, int height, int format, String actionCode);

    /**
     * 人脸检测引擎的初始化
     * @param modelPath 模型存放的路径
     * @return 引擎是否初始化成功
     */
    private static native boolean faceDetectionInit(String modelPath, String savedImagePath, int sensitivity);

    /**
     * Builds a turned copy of a 4:2:0 frame, with a full luma plane followed by interleaved chroma
     * byte pairs. It returns true only when the engine's second result equals 1, which marks the
     * current action as passed.
     */
    public static boolean detectAction(byte[] data, int width, int height, String actionCode) {
        // 4:2:0 size: a luma plane of width*height plus a chroma plane half that size. Example:
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] rotatedData = new byte[width * height * 3 / 2];
        int k = 0;
        //旋转图像数据
        for (int i = width - 1; i >= 0; i--) {
            for (int j = 0; j < height; j++) {
                // The index simplifies to width*(height-1-j) + i, which reads column i from the
                // bottom row up. Example with width 4 and height 2: i=3 reads index 7 and then
                // index 3.
                rotatedData[k++] = data[width * (height - 1) + 2 * i - (width * j + i)];
            }
        }
        //旋转UV数据
        for (int i = width - 1; i > 0; i-=2) {
            for (int j = 0; j < height / 2; j++) {
                // The two bytes read are at column i-1 and column i of chroma row height/2-1-j.
                // Each pair keeps its byte order while rows and columns swap like the luma plane.
                // Example with width 4 and height 2: i=3 reads width*height+2 and width*height+3.
                rotatedData[k++] = data[width * (height / 2 - 1) + 2 * i + width * height - 2 - (width * j + i - 1)];
                rotatedData[k++] = data[width * (height / 2 - 1) + 2 * i + width * height - (width * j + i)];
            }
        }
        // Width and height are passed swapped, because the turned image is height pixels wide.
        int[] results = DetectedEngine.faceDetect(rotatedData, height, width, 4,actionCode);
        // A null or single-element result counts as not passed.
        if (results != null && results.length > 1) {
            return results[1] == 1;
        }
        return false;
    }
}
