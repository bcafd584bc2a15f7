// Stand-in for the Baidu Map SDK's coordinate type.
package com.baidu.mapapi;

public enum CoordType { BD09LL }
