/*
 * Copies objects one at a time from a source OSS bucket to a NOS bucket. It lists source keys page
 * by page, starting from a resume marker. Each object is streamed into a NOS upload, and the tool
 * waits for the upload to finish. Progress is saved to a local file named after the source bucket,
 * so a rerun continues where the last run stopped. init must run first, because it configures
 * logging and fills the static config that main reads.
 */
package com.netease.cloud.nos.tool;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.ListObjectsRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.OSSObjectSummary;
import com.aliyun.oss.model.ObjectListing;
import com.netease.cloud.auth.BasicCredentials;
import com.netease.cloud.auth.Credentials;
import com.netease.cloud.services.nos.NosClient;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.transfer.TransferManager;
import com.netease.cloud.services.nos.transfer.Upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class NosTool {
	private static Logger logger = Logger.getLogger(NosTool.class);
	public static Config config = null;
	
	public static boolean init() {
		String conf = System.getProperty("nos.purger.log4j.path", "conf/log4j.xml");
        DOMConfigurator.configure(NosTool.class.getClassLoader().getResource(conf));
        //日志记录器优先级从高到低顺序为：FATAL>ERROR>WARN>INFO>DEBUG
        
        config = Config.loadConfig();
        
		return true;
	}
	
    /**
     * Returns the saved marker, decoded as UTF-8, from the file in the working directory named
     * after the bucket. It returns null when that file is absent or cannot be read, and a null
     * marker makes listing start from the first key.
     */
    private static String getMarker(String bucketName) {
    	File file = new File(bucketName);
    	if (file.exists()) {
    		FileInputStream inputStream = null;
    		try {
    			inputStream = new FileInputStream(file);
    			byte[] content = new byte[1024*4];
    			int total = 0;
    			int length = 0;
    			while((length = inputStream.read(content, total, content.length - total)) != -1) {
    				total += length;
    			}
    			return new String(content, 0, total, "UTF-8");
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			} finally {
				if (null != inputStream) {
					try {
						inputStream.close();
					} catch (IOException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}
    	}
    	
    	return null;
    }
    
    /**
     * Null or empty arguments are ignored. Otherwise the file's contents are replaced with the new
     * marker.
     */
    private static void setMarker(String bucketName, String marker) {
    	if (null == bucketName || bucketName.isEmpty()) {
    		return;
    	}
    	
    	if (null == marker || marker.isEmpty()) {
    		return;
    	}
    	
    	File file = new File(bucketName);
    	FileOutputStream outputStream = null;
    	try {
    		outputStream = new FileOutputStream(file);
    		outputStream.write(marker.getBytes("UTF-8"));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		} finally {
			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
    }
    
	public static void main(String[] args) {
		init();
		
		Credentials credentials = new BasicCredentials(config.nosAccessKey, config.nosSecretKey);
		NosClient nosClient = new NosClient(credentials);
		nosClient.setEndpoint(config.nosHost);
		TransferManager tx = new TransferManager(nosClient);
		
		//创建OSSClient实例、获取文件列表
		OSSClient ossClient = new OSSClient(config.aliyunHost, config.aliyunAccessKey, config.aliyunSecretKey);
		ossClient.setEndpoint(config.aliyunHost);
		
		String nextMarker = getMarker(config.aliyunBucket);
		long counter = 0;
		ObjectListing objectListing = null;
		logger.info("start to transfer oss bucket '" + config.aliyunBucket + "' to nos bucket '" + config.nosBucket + "'");
		logger.info("start marker is " + nextMarker);
		try {
			String lastKey = null;
			do {
				// Each page lists keys after nextMarker, so keys already covered by a saved marker
				// are skipped.
				objectListing = ossClient.listObjects(new ListObjectsRequest(config.aliyunBucket).withMarker(nextMarker));
				List<OSSObjectSummary> sums = objectListing.getObjectSummaries();
		    
				for (OSSObjectSummary s : sums) {
					String flag = "success";
					try {
						OSSObject ossObject = ossClient.getObject(config.aliyunBucket, s.getKey());
						InputStream input = ossObject.getObjectContent();
						ossObject.getObjectMetadata().getContentLength();
				
						ObjectMetadata metadata = new ObjectMetadata();
						// The upload is given the source length, so it knows the size of the
						// incoming stream.
						metadata.setContentLength(ossObject.getObjectMetadata().getContentLength());
						Upload upload = tx.upload(config.nosBucket, s.getKey(), input, metadata);
						// Uploads run serially. A failing object is logged as "fail", the loop
						// moves on, and lastKey advances only on success.
						upload.waitForUploadResult();
						
						lastKey = s.getKey();
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
						flag = "fail";
					}
					
					logger.info("transfer " + (++counter) + " object:" + s.getKey() + " " + flag);
				}
				
				// The next-page marker is saved after every page, so a crash resumes at the
				// following page.
				nextMarker = objectListing.getNextMarker();
				if (null != nextMarker && !nextMarker.isEmpty()) {
					setMarker(config.aliyunBucket, nextMarker);
					logger.info("save marker: " + nextMarker);
				}
			
			} while (objectListing.isTruncated());
			
			// After the last page, whose next marker is empty, the last successfully copied key is
			// saved. A rerun then lists only keys after it, and if nothing new was added it copies
			// nothing.
			if (lastKey != null) {
				setMarker(config.aliyunBucket, lastKey);
				logger.info("save marker: " + lastKey);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
    
    
		logger.info("transfer done!");
    

		ossClient.shutdown();
		
        // Exits the process explicitly rather than waiting on any threads that are still running.
        System.exit(0);
	}

}
