/*
 * Runs on the timer thread when the detection time limit expires. It stops detection, tells the
 * detected listener that time ran out, and reports the action that was under way.
 */
package com.netease.nis.alivedetected;

import com.netease.nis.alivedetected.report.ErrorReporter;

import java.util.TimerTask;

public class DetectTimeoutTask extends TimerTask {

    public final AliveDetector detector;

    public DetectTimeoutTask(AliveDetector aliveDetector) {
        detector = aliveDetector;
    }

    @Override
    public void run() {
        detector.stopDetect();
        if (detector.detectedListener != null) {
            detector.detectedListener.onOverTime();
        }
        if (detector.cameraPreview != null) {
            ActionType actionType = detector.cameraPreview.getCurrentAction();
            // The camera preview's current action takes precedence over detector.currentAction.
            // Nothing is reported when both are null or when the preview itself is null.
            if (detector.currentAction != null || actionType != null) {
                ErrorReporter.getInstance().reportError("2", detector.token, "", actionType == null ? detector.currentAction.getActionTip() : actionType.getActionTip());
            }
        }
    }
}
