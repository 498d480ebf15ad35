/*
 * Computes a request signature from an SdkRequest and returns the request's headers with the
 * signing headers added. createSignature runs its steps in a fixed order: take the time, add host
 * and the common X-163 headers, and hash a canonical request built from the method, path, sorted
 * query, sorted lowercase headers and body digest. That hash is wrapped in a string to sign
 * together with the time and credential scope. A key is derived by chaining HMAC-SHA256 over the
 * date, region, service and a fixed suffix, and the string to sign is then HMACed with it. The
 * signature and the signed-header list go into the headers only after signing, so they are not
 * part of what is signed.
 */
package com.netease.cloud.core.auth;

import com.netease.cloud.core.model.SdkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignV2 {

	// the access key id
	private String accessKey;
	// the secret key
	private String secretKey;
	// the http request method
	private String httpRequestMethod;

	// the service name
	private String serviceName;
	// the canonical uri
	private String canonicalURI;
	private String region;
	private String host;

	private String date;
	private String dateAndTime;
	/**
	 * Semicolon-joined list of the sorted lowercase header names, set while the canonical request
	 * is built and later sent as X-163-SignedHeaders.
	 */
	private String signedHeaders;
	private String signature;
	private Map<String, Object> queryParameters = new HashMap<String, Object>();
	private Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Filled by createCanonicalHeaders and read by createSignedHeaders. It is never cleared, so a
	 * second createSignature call on the same instance still holds the keys from the first.
	 */
	private Map<String, String> lowerCaseHeaders = new HashMap<String, String>();

	Logger logger = LoggerFactory.getLogger(SignV2.class);
	private static final String ENCODING = "UTF-8";
	private static final DateTimeFormatter ISO8601_DATE_FORMAT = DateTimeFormat
			.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC();
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat
			.forPattern("yyyyMMdd").withZoneUTC();
	private static final String SIGNATURE_METHOD = "HMAC-SHA256";
	private static final String SPECFIC_STRING = "163_request";
	private static final String SIGNATURE_VERSION = "2.0";

	/**
	 * Keeps the query and header maps that the request returned, so the headers added during
	 * signing are put into that same map.
	 */
	public SignV2(SdkRequest request) {
		logger.debug("SignV2 initalize");
		this.secretKey = request.getSecretKey();
		this.accessKey = request.getAccessKey();
		this.httpRequestMethod = request.getHttpRequestMethod();
		this.serviceName = request.getServiceName();
		this.canonicalURI = request.getCanonicalURI();
		this.region = request.getRegion();
		this.host = request.getHost();
		this.queryParameters = request.getQueryParameters();
		this.headers = request.getHeaders();
	}

	/**
	 * The time must be taken before the common headers are added, because the credential header
	 * uses the date. Those headers must exist before the canonical request is built so that the
	 * signature covers them.
	 */
	public Map<String, String> createSignature(String requestBodyString) {

		getTimestamp();

		AddCanonicalCommonParameters();

		String hashedCanonicalRequest = createCanonicalRequest(
				queryParameters, headers, requestBodyString);
		logger.debug("Success create hashedCanonicalRequest\n{}",
				hashedCanonicalRequest);

		String stringToSign = createStringToSign(hashedCanonicalRequest);
		logger.debug("Success create stringToSign\n{}", stringToSign);

		byte[] signingKey = createSignatureKey(this.secretKey);
		logger.debug("Success create signingKey");

		this.signature = calculateSignature(signingKey, stringToSign);
		logger.debug("Success create signature: {}", this.signature);

		addOtherHeaders();
		logger.info("Success create signature with SignV2");
		return headers;
	}

	/** get the current timestamp */
	private void getTimestamp() {
		// One instant feeds both formats, so the day in the scope always matches the full
		// timestamp, even across UTC midnight.
		DateTime now = DateTime.now();
		this.dateAndTime = now.toString(ISO8601_DATE_FORMAT);
		this.date = now.toString(DATE_FORMAT);
	}

	/** create the canonical request to sign */
	private String createCanonicalRequest(Map<String, Object> parameters,
			Map<String, String> headers, String requestBodyString) {
		StringBuilder builder = new StringBuilder();

		builder.append(this.httpRequestMethod + "\n");
		builder.append(this.canonicalURI + "\n");
		builder.append(createCanonicalQueryString(parameters) + "\n");
		builder.append(createCanonicalHeaders(headers) + "\n");
		// Must follow createCanonicalHeaders, which fills lowerCaseHeaders.
		this.signedHeaders = createSignedHeaders(this.lowerCaseHeaders);
		builder.append(signedHeaders + "\n");
		// The last line is the hex SHA-256 of the body; a null body is hashed as the empty string.
		builder.append(encodeHex(createDigest(requestBodyString)));

		logger.debug("CanonicalRequest: \n{}", builder.toString());
		// The return value is the hex digest of the whole canonical request, not its text.
		return encodeHex(createDigest(builder.toString()));
	}

	/** add other headers like the x-163-* series headers */
	private void addOtherHeaders() {

		headers.put("X-163-SignedHeaders", this.signedHeaders);
		headers.put("X-163-Signature", this.signature);
	}

	private String createCanonicalQueryString(Map<String, Object> parameters) {
		String[] keys = parameters.keySet().toArray(new String[0]);
		Arrays.sort(keys);

		StringBuilder builder = new StringBuilder();

		// Parameters with a null value are skipped here, as in SdkHttpRequest.createUri, so the
		// signed query matches the one that is sent. Example: {b=2, a="x y", c=null} gives
		// a=x%20y&b=2.
		for (String key : keys) {
			if (parameters.get(key) != null)
				builder.append(encode(key))
						.append("=")
						.append(encode(parameters.get(key).toString()))
						.append("&");
		}
		// no parameters with a value give an empty query string
		if (builder.length() == 0) {
			return "";
		}
		// Drops the trailing ampersand.
		return builder.toString().substring(0, builder.length() - 1);
	}

	private String createCanonicalHeaders(Map<String, String> headers) {
		for (String key : headers.keySet()) {
			// Names that differ only in case map to one lowercase key, and the value put last
			// wins.
			lowerCaseHeaders.put(key.toLowerCase(), headers.get(key));
		}

		String[] keys = lowerCaseHeaders.keySet().toArray(new String[0]);
		Arrays.sort(keys);
		StringBuilder builder = new StringBuilder();

		for (String key : keys) {
			// Each line is name:value, with the value trimmed and inner runs of spaces collapsed,
			// so "  a   b " is written as a:a b. The last header line also ends in a newline, and
			// the canonical request adds another after it.
			builder.append(key)
					.append(":")
					.append(trimAll(this.lowerCaseHeaders.get(key)))
					.append("\n");
		}
		return builder.toString();
	}

	private String createSignedHeaders(Map<String, String> lowerCaseHeaders) {
		String[] keys = lowerCaseHeaders.keySet().toArray(new String[0]);

		Arrays.sort(keys);
		StringBuilder builder = new StringBuilder();
		for (String key : keys) {
			builder.append(key.toLowerCase()).append(";");
		}
		// Never empty here, because the common headers are added before this runs; an empty map
		// would make substring throw.
		return builder.toString().substring(0, builder.length() - 1);
	}

	private byte[] createDigest(String inputString) {
		if (null == inputString) {
			inputString = "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(inputString.getBytes("utf-8"));

			byte[] buffer = md.digest();
			return buffer;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null only when SHA-256 or UTF-8 is unavailable; encodeHex would then throw
		// NullPointerException.
		return null;
	}

	/** add common parameters of all kind of request */
	private void AddCanonicalCommonParameters() {

		// The lowercase host header is added so that the host is always signed.
		headers.put("host", host);

		StringBuilder builder = new StringBuilder();

		// Credential scope in the form accessKey/yyyyMMdd/region/service/163_request. The same
		// scope, without the access key, appears in the string to sign.
		builder.append(this.accessKey + "/")
				.append(this.date + "/")
				.append(this.region + "/")
				.append(this.serviceName + "/")
				.append(SPECFIC_STRING);

		headers.put("X-163-Credential", builder.toString());
		headers.put("X-163-Date", this.dateAndTime);
		headers.put("X-163-SignatureVersion", SIGNATURE_VERSION);
		headers.put("X-163-SignatureMethod", SIGNATURE_METHOD);
		// A fresh random nonce on each call, so two signatures of the same request differ.
		headers.put("X-163-SignatureNonce", UUID.randomUUID().toString());
	}

	private String createStringToSign(String hashedCanonicalRequest) {
		StringBuilder builder = new StringBuilder();
		// Four lines: the algorithm name, the ISO 8601 UTC time, the scope and the hex
		// canonical-request hash, with no trailing newline.
		builder.append(SIGNATURE_METHOD + "\n")
				.append(this.dateAndTime + "\n")
				.append(this.date + "/" + this.region + "/"
						+ this.serviceName + "/" + SPECFIC_STRING + "\n")
				.append(hashedCanonicalRequest);
		return builder.toString();
	}

	/**
	 * 
	 * kSigning =
	 * HmacSHA256("163_request",HmacSHA256(serviceName,HmacSHA256(region,HmacSHA256
	 * (date, "163"+ secretKey))));
	 * 
	 */
	private byte[] createSignatureKey(String key) {

		byte[] keySecret = ("163" + key).getBytes();
		try {
			byte[] keyDate = HmacSHA256(date, keySecret);
			byte[] keyRegion = HmacSHA256(region, keyDate);
			byte[] keyService = HmacSHA256(serviceName, keyRegion);
			byte[] keySigning = HmacSHA256(SPECFIC_STRING, keyService);
			return keySigning;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if any HMAC step fails. calculateSignature then catches the resulting key
		// error and yields a null signature.
		return null;
	}

	private String calculateSignature(byte[] signingKey, String stringToSign) {

		String signature = null;
		try {
			signature = encodeHex(HmacSHA256(stringToSign, signingKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signature;
	}

	private String encode(String inputString) {
		String encodeString = "";
		try {
			// URLEncoder produces form encoding, so the replacements turn + into %20, * into %2A
			// and %7E back into ~. For example, "a b*~" becomes a%20b%2A~.
			encodeString = URLEncoder.encode(inputString, ENCODING)
					.replace("+", "%20").replace("*", "%2A")
					.replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return encodeString;
	}

	private String trimAll(String inputString) {

		if (null == inputString) {
			return "";
		}
		inputString = inputString.trim();
		// Only space characters are collapsed; tabs and other whitespace inside the value stay as
		// they are.
		return inputString.replaceAll(" +", " ");
	}

	/**
	 * The data is encoded as UTF-8, and the key bytes are used as given.
	 */
	static byte[] HmacSHA256(String data, byte[] key) throws Exception {
		String algorithm = "HmacSHA256";
		Mac mac = Mac.getInstance(algorithm);
		mac.init(new SecretKeySpec(key, algorithm));
		return mac.doFinal(data.getBytes(ENCODING));
	}

	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Writes two lowercase hex digits per byte, high nibble first. The masks drop the sign
	 * extension of negative bytes, so -1 (0xFF) gives ff and 0x3F gives 3f.
	 */
	private String encodeHex(byte[] data) {
		int l = data.length;
		char[] out = new char[l << 1];
		for (int i = 0, j = 0; i < l; i++) {
			out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
			out[j++] = DIGITS[0x0F & data[i]];
		}
		return new String(out);
	}
}
