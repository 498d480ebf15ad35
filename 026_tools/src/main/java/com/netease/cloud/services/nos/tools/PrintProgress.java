/*
 * Sums the bytes reported by each transfer progress event for one key and rewrites a single
 * console line with the percentage, refreshing at most every 500 ms; finished() then overwrites
 * that line with a completion message.
 */
package com.netease.cloud.services.nos.tools;

import com.netease.cloud.services.nos.model.ProgressEvent;
import com.netease.cloud.services.nos.model.ProgressListener;

import java.text.DecimalFormat;

import org.apache.log4j.Logger;

class PrintProgress implements ProgressListener {
	private static Logger logger = Logger.getLogger(PrintProgress.class);

    /**
     * Gives two decimals with no forced leading zero, so 37.5 prints as 37.50 and 0.5 as .50.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    private long curReadBytes = 0;
    private boolean finished = false;
    private String key;
    private long totalLength;
    /**
     * Starts at 0, so the first event always passes the 500 ms check.
     */
    private long lastTime;

    public PrintProgress(String key, long totalLength) {
        this.key = key;
        this.totalLength = totalLength;
    }

    @Override
    public synchronized void progressChanged(ProgressEvent progressEvent) {
    	logger.debug("key transfered: " + progressEvent.getBytesTransfered());
		curReadBytes +=	progressEvent.getBytesTransfered();
		// Refresh the console output at most every 500 ms
		if(System.currentTimeMillis()-lastTime<500){
			return;
		}
		lastTime = System.currentTimeMillis();
        double progress = 1.0;
        // A total of zero or less shows 100%; otherwise, for example, 300 of 1000 bytes gives
        // 30.00%.
        if(totalLength > 0) {
            progress = (double)curReadBytes/totalLength;
            if(progress>1.0)
                progress = 1.0;
        }
        progress = progress*100;
        if(!finished) {
        	
    		logger.debug("curReadBytes: " + curReadBytes);
            System.out.print("\r");
            System.out.print("upload " + key + ", progress:" + df.format(progress) + "%    ");
            System.out.flush();
            // After 100% is printed, later events still add bytes but print nothing.
            if(progress >= 100.00)
                finished = true;
        }
    }

    public void finished() {
        System.out.print("\r");
        System.out.print("upload " + key + " finished                                         ");
        System.out.println();
    }
}
