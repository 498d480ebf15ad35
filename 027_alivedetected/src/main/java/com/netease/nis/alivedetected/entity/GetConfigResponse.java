/*
 * Gson models for the config reply. The outer envelope carries a status code and an AES-encrypted
 * result string, which GetConfigCallback decrypts and parses as Result. Result holds the actions,
 * the upload flags, the token and NosConfig. NosConfig names an upload host and bucket and gives
 * each image to upload an object name paired with its own xNosToken.
 */
package com.netease.nis.alivedetected.entity;

public class GetConfigResponse {
    /**
     * GetConfigCallback decrypts result only when this is 200; any other value is handled as an
     * error, and the raw reply goes to the listener.
     */
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }


    public class Result {
        private String actions;
        private boolean asyncUploadImage;
        private boolean needCloudCheck;
        private String token;
        /**
         * Read only when needHdImage is true, and then prefixed with "0" by GetConfigCallback.
         */
        private String hdActions;
        private boolean needHdImage;
        private NosConfig nosConfig;

        public String getActions() {
            return actions;
        }

        public String getToken() {
            return token;
        }

        public NosConfig getNosConfig() {
            return nosConfig;
        }

        public boolean isNeedCloudCheck() {
            return needCloudCheck;
        }

        public boolean isAsyncUploadImage() {
            return asyncUploadImage;
        }

        public String getHdActions() {
            return hdActions;
        }

        public boolean isNeedHdImage() {
            return needHdImage;
        }
    }

    /**
     * Passed unchanged through onGetConfigSuccess; GetConfigCallback does not check it for null.
     */
    public class NosConfig {
        private String host;
        private String bucketName;
        private AvatarData avatarData;
        private HdAvatarData hdAvatarData;
        /**
         * One entry per check image. It is null when the reply omits the field, because the field
         * has no initializer.
         */
        private CheckImageData[] checkImageDatas;
        private HdActionImageData[] hdActionImageData;

        public String getHost() {
            return host;
        }

        public String getBucketName() {
            return bucketName;
        }

        public AvatarData getAvatarData() {
            return avatarData;
        }

        public CheckImageData[] getCheckImageDatas() {
            return checkImageDatas;
        }

        public HdAvatarData getHdAvatarData() {
            return hdAvatarData;
        }

        public HdActionImageData[] getHdActionImageData() {
            return hdActionImageData;
        }
    }


    public class AvatarData {
        private String objectName;
        /**
         * Each upload descriptor pairs an object name with its own xNosToken, and the same two
         * fields repeat in the classes below.
         */
        private String xNosToken;

        public String getObjectName() {
            return objectName;
        }

        public String getXNosToken() {
            return xNosToken;
        }
    }


    public class HdAvatarData {
        private String action = "hdAvatar";
        private String objectName;
        private String xNosToken;

        public String getObjectName() {
            return objectName;
        }

        public String getXNosToken() {
            return xNosToken;
        }
    }


    public class CheckImageData {
        private String objectName;
        private String xNosToken;

        public String getObjectName() {
            return objectName;
        }

        public String getXNosToken() {
            return xNosToken;
        }
    }


    public class HdActionImageData {
        private String action;
        private String objectName;
        private String xNosToken;

        public String getAction() {
            return action;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getXNosToken() {
            return xNosToken;
        }
    }
}
