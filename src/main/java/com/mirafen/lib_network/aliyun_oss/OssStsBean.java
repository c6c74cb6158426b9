package com.mirafen.lib_network.aliyun_oss;

/**
 * The temporary (STS) upload credentials the server hands out for one upload type, with the bucket to
 * put into, the key prefix the object name must start with and the domain the uploaded file is served from.
 * objectName is not sent by the server: the caller builds it from prefix before uploading.
 */
public class OssStsBean {
    public String access_key_id;
    public String access_key_secret;
    public String security_token;
    public String endpoint;
    public String bucket;
    public String prefix;
    public String domain;

    public String objectName;
}
