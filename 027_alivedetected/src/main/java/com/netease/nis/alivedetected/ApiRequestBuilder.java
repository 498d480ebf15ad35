/*
 * Builds the encrypted parameter maps for the two liveness requests, a config fetch and a check,
 * and keeps the session state that the response callbacks share. Each request puts its fields into
 * a JSON object and encrypts that text with AES under aesKey. It then encrypts aesKey itself with
 * RSA under the embedded key string and returns the pair as d and rk. buildGetConfigParams makes a
 * fresh aesKey and buildCheckParams reuses it, so the config request must be built first on the
 * same instance. token is filled in by GetConfigCallback and read back here for the check.
 */
package com.netease.nis.alivedetected;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nis.basesdk.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestBuilder {
    public final String getConfigUrl = "https://verify.dun.163.com/v1/liveperson/getConf";
    public final String checkUrl = "https://verify.dun.163.com/v1/liveperson/check";
    public final Gson gson = new GsonBuilder().create();
    public final String businessKey;
    /**
     * Written by GetConfigCallback from a successful config reply and sent with every check
     * request.
     */
    public String token;
    public String aesKey;

    public ApiRequestBuilder(String businessKey) {
        this.businessKey = businessKey;

    }

    /**
     * 构建获取配置文件的参数
     */
    public final Map<String, String> buildGetConfigParams(String businessKey) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("businessKey", businessKey);
        params.put("nonce", EncryptUtil.getRandomString(32));
        params.put("timestamp", System.currentTimeMillis());
        params.put("version", "3.0.4");
        params.put("sdkType", 1);
        // A new 16-char key is made for each config request. The callbacks decrypt with whatever
        // aesKey holds when the reply arrives, so building another config request before the first
        // reply is handled breaks decryption of that reply.
        aesKey = EncryptUtil.getRandomString(16);
        String d = EncryptUtil.AESEncrypt(params.toString(), aesKey);
        String rk = EncryptUtil.RSAEncrypt(aesKey, "MIIBIjANBgkqhkiG9w0HEGPKGMVNHO1TQHBJPoYVWDZGiSGQEOjzlMgb4GPahijy47orS8wZfI/PFx/hWRlY7pPL8Tx/NdMvqqRWuAlmKVcScODc/IvKvpsj40iJbqzgUPukNYL+DGc8FTWQkHTMdf4AGnx6UTgBqgtNqVI5Gj7QnG2VVmwLgHdEuh0PGSE+v7jyVfjM9l1va36GmF/nVcUa0//1s754KbXB2INu9ZTN9Mwg6NhyBT1iNZ6mQ6DgDPY3IM4B2V+EIwpsKNYccSt6OtOlwQeJz4x/V+s+Mek39jLbSmmRthxSbHBffQ/bMUIcA2RckGL1vQA3igd6UzZVe/PmnUyclcMFrf4acEq2jJQNSbUrPHGKHeI/JbRJATSCWIMB");
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("d", d);
        requestParams.put("rk", rk);
        return requestParams;

    }


    /**
     * 构建调用check接口的参数
     */
    public final Map<String, String> buildCheckParams(String businessKey) throws JSONException {

        JSONObject params = new JSONObject();
        params.put("businessKey", businessKey);
        params.put("timestamp", System.currentTimeMillis());
        params.put("nonce", EncryptUtil.getRandomString(32));
        params.put("version", "3.0.4");
        params.put("picType", "1");
        // Until a config reply has stored a token, this is null, and JSONObject.put with a null
        // value removes the key, so the field is left out.
        params.put("token", token);
        params.put("sdkType", 1);
        String osType = Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        params.put("model", osType);
        params.put("systemVersion", systemVersion);

        String d = EncryptUtil.AESEncrypt(params.toString(), aesKey);
        String rk = EncryptUtil.RSAEncrypt(aesKey, "MIIBIjANBgkqhkiG9w0HEGPKGMVNHO1TQHBJPoYVWDZGiSGQEOjzlMgb4GPahijy47orS8wZfI/PFx/hWRlY7pPL8Tx/NdMvqqRWuAlmKVcScODc/IvKvpsj40iJbqzgUPukNYL+DGc8FTWQkHTMdf4AGnx6UTgBqgtNqVI5Gj7QnG2VVmwLgHdEuh0PGSE+v7jyVfjM9l1va36GmF/nVcUa0//1s754KbXB2INu9ZTN9Mwg6NhyBT1iNZ6mQ6DgDPY3IM4B2V+EIwpsKNYccSt6OtOlwQeJz4x/V+s+Mek39jLbSmmRthxSbHBffQ/bMUIcA2RckGL1vQA3igd6UzZVe/PmnUyclcMFrf4acEq2jJQNSbUrPHGKHeI/JbRJATSCWIMB");
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("d", d);
        requestParams.put("rk", rk);
        return requestParams;
    }
}
