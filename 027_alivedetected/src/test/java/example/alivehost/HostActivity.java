/*
 * The activity is itself the SDK's detection listener. Each callback becomes a short string such
 * as "passed:true:tk" or "error:2:msg" and is appended to events, which tests poll from other
 * threads. The button only calls startDetect, so init and setDetectedListener in onCreate must run
 * first.
 */
package example.alivehost;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.DetectedListener;
import com.netease.nis.alivedetected.NISCameraPreview;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * README host example: one screen with the camera preview and a start button. It sets the SDK up in onCreate,
 * starts a detection on the button, stops it in onPause and releases it in onDestroy. The listener's calls are
 * kept in {@link #events}.
 */
public class HostActivity extends Activity implements DetectedListener {
    /**
     * Passed to init; tests expect this value as the businessKey in the getConf request and as bid
     * in reports.
     */
    public static final String BUSINESS_KEY = "demo-business-key";

    /**
     * Callbacks append from SDK threads while tests stream over the list; a copy-on-write list
     * allows that without ConcurrentModificationException.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public NISCameraPreview preview;
    public Button start;
    public AliveDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new NISCameraPreview(this);
        // Height 0 with weight 1 makes the preview take all vertical space left over by the
        // button.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        start = new Button(this);
        start.setText("Start");
        root.addView(start);
        setContentView(root);

        // The detector comes from a shared instance, and init needs the preview view that was
        // already created above.
        detector = AliveDetector.getInstance();
        detector.init(this, preview, BUSINESS_KEY);
        detector.setDetectedListener(this);
        start.setOnClickListener(v -> detector.startDetect());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the screen stops any running detection; the tests expect the camera to be
        // released and the session stopped here.
        detector.stopDetect();
    }

    @Override
    protected void onDestroy() {
        // The detector is destroyed before super.onDestroy; the tests expect it to drop its
        // preview and listener references.
        detector.destroy();
        super.onDestroy();
    }

    @Override
    public void onReady(boolean isSuccessful) {
        events.add("ready:" + isSuccessful);
    }

    @Override
    public void onStateTipChanged(ActionType actionType, String stateTip) {
        events.add("tip:" + actionType + ":" + stateTip);
    }

    @Override
    public void onPassed(boolean passed, String token) {
        events.add("passed:" + passed + ":" + token);
    }

    @Override
    public void onCheck() {
        events.add("check");
    }

    @Override
    public void onError(int errorCode, String error, String token) {
        // Unlike onPassed, the token is left out of the recorded string.
        events.add("error:" + errorCode + ":" + error);
    }

    @Override
    public void onOverTime() {
        events.add("overtime");
    }

    @Override
    public void onActionCommands(ActionType[] actionCommands) {
        events.add("commands:" + Arrays.toString(actionCommands));
    }
}
