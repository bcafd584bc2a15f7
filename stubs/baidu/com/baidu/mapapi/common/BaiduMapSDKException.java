// Stand-in for the Baidu Map SDK's initialisation exception.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
}
