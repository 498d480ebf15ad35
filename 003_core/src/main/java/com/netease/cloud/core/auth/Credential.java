/*
 * Loads an access key and a secret key from a text file in a fixed subfolder of the directory
 * named by the USERPROFILE environment variable. The file's first line is skipped, and the keys
 * are read from the second and third lines after prefixes of fixed length. Both loaders return
 * this same object, so calls can be chained, and the setters let keys be given directly instead.
 */
package com.netease.cloud.core.auth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * this class will set accessKey and secretKey by load the default credential
 * 
 *
 */
public class Credential {

	private String accessKey;
	private String secretKey;

	public Credential loadDefaultCredential() throws FileNotFoundException,
			IOException {
		this.loadFile("credential.txt");
		return this;
	}

	public Credential loadUserCredential(String fileName)
			throws FileNotFoundException, IOException {
		this.loadFile(fileName);
		return this;
	}

	/**
	 * The path uses backslash separators. A missing second or third line makes readLine return
	 * null and throws NullPointerException. A line shorter than its prefix (11 or 14 characters)
	 * throws StringIndexOutOfBoundsException.
	 */
	private void loadFile(String fileName) throws FileNotFoundException,
			IOException {
		String userProfile = System.getenv("USERPROFILE");
		String userPathTemp = userProfile + "\\.NetEaseCloud\\";
		File file = new File(userPathTemp + fileName);
		InputStreamReader inputStream = new InputStreamReader(
				new FileInputStream(file));
		BufferedReader bufferedReader = new BufferedReader(inputStream);
		bufferedReader.readLine();
		this.accessKey = bufferedReader.readLine().substring(11);
		this.secretKey = bufferedReader.readLine().substring(14);
		bufferedReader.close();
	}

	public String getAccessKey() {
		return this.accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return this.secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

}
