/*
 * Shows a front camera preview on this SurfaceView and hands each preview frame to a subclass on a
 * background thread. startPreview opens and orients the camera, picks a preview size from the
 * view's measured size, starts the preview, creates a worker HandlerThread with a Handler on its
 * looper, then calls prepareAction. Camera frames reach onPreviewFrame(byte[], Camera), which
 * stores the bytes in extras under "data" and posts a Message. The handler reads them back and
 * calls the abstract four-argument onPreviewFrame with the preview width and height. Later surface
 * changes restart the preview, and surfaceDestroyed or stopPreview quit the worker thread and
 * release the camera.
 */
package com.netease.nis.alivedetected.preview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.netease.nis.alivedetected.NISCameraPreview;

import java.io.IOException;
import java.util.List;

public abstract class BasePreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public Camera camera;
    public SurfaceHolder surfaceHolder;

    public Camera.Parameters parameters;


    public Bundle extras = new Bundle();
    public android.os.Handler handler;

    public HandlerThread handlerThread;

    /**
     * Stays true until the first surfaceChanged; that call only clears it, and later calls
     * reattach the display and restart the preview.
     */
    public boolean firstChange = true;


    public BasePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePreview(Context context) {
        super(context);
        init();
    }


    public BasePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Frames are posted only while the worker thread is alive and not interrupted, so frames that
     * arrive after stopPreview has quit it are not sent.
     */
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (extras != null && handler != null) {
            extras.putByteArray("data", data);
            Message msg = Message.obtain();
            msg.setData(extras);
            if (handlerThread != null && handlerThread.isAlive() && !handlerThread.isInterrupted()) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 子类需要按照自己的需求来实现该方法
     * 其实就是预览帧数据的回调方法
     *
     * @param data          回调帧数据
     * @param camera        相机实例
     * @param cameraW       回调帧数据宽度
     * @param cameraH       回调帧数据高度
     */
    public abstract void onPreviewFrame(Camera camera, byte[] data, int cameraW, int cameraH);

    //create后主动触发一次
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("CameraPreview","==============surfaceCreated==============");
    }

    //在surface的大小发生改变时激发
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("CameraPreview","==============surfaceChanged==============");
        if(!firstChange) {
            if (surfaceHolder.getSurface() == null) {
                return;
            }

            try {
                // Preview must be stopped before the display is set again; errors are ignored
                // because the preview may not be running yet.
                camera.stopPreview();
            } catch (Exception e) {

            }

            try {
                if (camera != null) {
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        firstChange = false;
    }

    //在surface销毁的时候销毁
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("CameraPreview","==============surfaceDestroyed==============");
        // Removing the callback keeps this view from getting further surface events once its
        // surface is gone.
        holder.removeCallback(this);
        stopPreview();

    }

    /**
     * 初始化基本的预览参数
     */
    public final void init() {
        // Called from every constructor, so the holder and its callback are always set before any
        // surface event.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void startPreview(){
        Log.d("CameraPreview","==============startPreview==============");
        if (camera == null){
            Camera.CameraInfo info = new Camera.CameraInfo();

            // Keeps the index of the first front-facing camera; it stays -1 if none is found.
            int frontCameraId = -1;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    frontCameraId = i;
                    break;
                }
            }
            try {
                camera = Camera.open(frontCameraId);
                Log.d("CameraPreview","frontCameraId:" + frontCameraId);
            } catch (RuntimeException  e) {
                e.printStackTrace();
                Log.e("CameraPreview","open camera failed:" + e.getMessage());
                camera = null;
            }

            // the camera is only configured when it could be opened
            if (camera != null) {
                int degrees = 0;
                // Maps the display rotation constant to degrees so it can be combined with the
                // sensor orientation.
                int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_0: degrees = 0; break;
                    case Surface.ROTATION_90: degrees = 90; break;
                    case Surface.ROTATION_180: degrees = 180; break;
                    case Surface.ROTATION_270: degrees = 270; break;
                }

                int result;
                android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
                android.hardware.Camera.getCameraInfo(frontCameraId, cameraInfo);
                // Example: a front camera with orientation 270 at rotation 0 gives
                // (270+0)%360=270, then (360-270)%360=90; a back camera with orientation 90 at
                // rotation 90 gives (90-90+360)%360=0.
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (cameraInfo.orientation + degrees) % 360;
                    result = (360 - result) % 360;  // compensate the mirror
                } else {  // back-facing
                    result = (cameraInfo.orientation - degrees + 360) % 360;
                }
                Log.e("preview","result is"+result);
                camera.setDisplayOrientation(result);

                parameters = camera.getParameters();
                List<Camera.Size> list = parameters.getSupportedPreviewSizes();
                Camera.Size maxSize = null;
                int surfW = this.getMeasuredWidth();
                int surfH = this.getMeasuredHeight();
                if(list != null){
                    for (Camera.Size s : list) {
                        Log.d("CameraPreview","camera support size width:" + s.width + " height:" + s.height);
                    }

                    // Sizes are compared against the surface's height-to-width ratio as
                    // width/height, with a tolerance of 0.2. For a 1080x1920 surface, refVal is
                    // about 1.778: 1920x1080 passes with a height gap of 0, while 640x480 (ratio
                    // 1.333) is skipped.
                    double REFERENCE_LENGTH = 0.2;
                    double refVal = (double)surfH/surfW;
                    double wDiff = Double.MAX_VALUE;
                    for (Camera.Size s : list) {
                        Camera.Size size = s;
                        double curRatio = (double)size.width/size.height;
                        if(Math.abs(curRatio - refVal) > REFERENCE_LENGTH){
                            continue;
                        }
                        //这里选择最接近屏幕宽度的就行
                        if(Math.abs(size.height - surfW) < wDiff){
                            wDiff = Math.abs(size.height - surfW);
                            maxSize = s;
                        }
                    }

                    // When no size is within the ratio tolerance, the ratio is ignored and the
                    // size whose height is closest to the surface width is taken.
                    if(maxSize == null){
                        wDiff = Double.MAX_VALUE;
                        for (Camera.Size s : list) {
                            Camera.Size size = s;
                            if(Math.abs(size.height - surfW) < wDiff){
                                wDiff = Math.abs(size.height - surfW);
                                maxSize = s;
                            }
                        }
                    }
                }
                Log.d("CameraPreview","surfaceview width:" + this.getWidth()+" surfaceview height:" + this.getHeight() +" choose width:" + maxSize.width + " choose height:" + maxSize.height);
                parameters.setPreviewSize(maxSize.width, maxSize.height);
                camera.setParameters(parameters);
                int format = parameters.getPreviewFormat();
                camera.setPreviewCallback(this);
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("CameraPreview","setPreviewDisplay failed:" + e.getMessage());

                }
            }
        }else{
            // An already opened camera is only stopped here, then restarted below without being
            // reconfigured.
            camera.stopPreview();
        }
        if (camera != null){
            camera.startPreview();
        }

        // Each call creates a new worker thread, and handler is replaced with one bound to its
        // looper.
        handlerThread = new HandlerThread("work");
        handlerThread.start();

        handler = new android.os.Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                byte[] data = msg.getData().getByteArray("data");
                if (data != null) {
                    // Width and height come from the preview size set on parameters, so they match
                    // the buffer layout the camera delivers.
                    onPreviewFrame(camera, data,  parameters.getPreviewSize().width, parameters.getPreviewSize().height);
                }
            }
        };

        //开始活体检测
        ((NISCameraPreview) this).prepareAction();

    }

    public void stopPreview(){
        Log.d("CameraPreview","==============stopPreview==============");
        if (handlerThread != null){
            // quit stops the looper and drops pending frame messages; interrupt also makes the
            // alive check in onPreviewFrame fail.
            handlerThread.quit();
            handlerThread.interrupt();
        }
        if (camera != null){
            camera.stopPreview();
            // The preview callback is cleared before release so no frame arrives for a released
            // camera; setting camera to null makes the next startPreview open it again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
