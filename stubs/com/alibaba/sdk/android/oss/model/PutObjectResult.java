/* Stand-in for the Aliyun OSS Android SDK's PutObjectResult. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
