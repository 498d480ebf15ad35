// Stand-in (stubs/alive-engine) for the native liveness detection engine, which can't be had here; see the README.
package stubs.nis.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the liveness SDK's native detection engine (a device binary that can't be had): a Robolectric
 * shadow of com.netease.nis.alivedetected.DetectedEngine's natives. Register it in robolectric.properties
 * (shadows=...) with com.netease.nis.alivedetected among the instrumented packages.
 * <p>
 * After init, each action passes on its (2 + sensitivity)-th frame: the frame's luma plane is then saved as the
 * action's snapshot and its HD twin (JPEG, grey) in the saved-image folder, and the state tip turns to passed
 * (type 2); before that the tip (type 0) counts the frames.
 */
@Implements(className = "com.netease.nis.alivedetected.DetectedEngine", isInAndroidSdk = false)
public class ShadowDetectedEngine {
    private static final String[] IMAGES = {"frontalPic.jpg", "rightPic.jpg", "leftPic.jpg", "mouthPic.jpg", "eyePic.jpg"};
    private static final String[] HD_IMAGES = {"hdFrontalPic.jpg", "hdRightPic.jpg", "hdLeftPic.jpg", "hdMouthPic.jpg", "hdEyePic.jpg"};

    private static String imageDir;
    private static int framesNeeded;
    private static String action;
    private static int frames;
    private static int tipType;
    private static String tip = "";

    @Implementation
    protected static synchronized boolean faceDetectionInit(String modelPath, String savedImagePath, int sensitivity) {
        if (savedImagePath == null) {
            return false;
        }
        imageDir = savedImagePath;
        framesNeeded = 2 + sensitivity;
        action = null;
        return true;
    }

    @Implementation
    protected static synchronized int[] faceDetect(byte[] data, int width, int height, int format, String actionCode) {
        if (imageDir == null) {
            return null;
        }
        if (!actionCode.equals(action)) {
            action = actionCode;
            frames = 0;
        }
        frames++;
        int code = Integer.parseInt(actionCode);
        if (frames < framesNeeded) {
            tipType = 0;
            tip = "action " + actionCode + ": hold on (" + frames + "/" + framesNeeded + ")";
            return new int[]{1, 0};
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, width, height, java.util.Arrays.copyOf(data, width * height));
        try {
            new File(imageDir).mkdirs();
            ImageIO.write(image, "jpg", new File(imageDir, IMAGES[code]));
            ImageIO.write(image, "jpg", new File(imageDir, HD_IMAGES[code]));
        } catch (IOException e) {
            tipType = 1;
            tip = "snapshot not saved: " + e;
            return new int[]{0, 0};
        }
        tipType = 2;
        tip = "action " + actionCode + " passed";
        return new int[]{1, 1};
    }

    @Implementation
    protected static synchronized int faceGetStateTipType() {
        return tipType;
    }

    @Implementation
    protected static synchronized String faceGetDetectedStateTip() {
        return tip;
    }

    @Implementation
    protected static synchronized void destroy() {
        imageDir = null;
        action = null;
        tipType = 0;
        tip = "";
    }

    @Resetter
    public static synchronized void reset() {
        destroy();
    }
}
