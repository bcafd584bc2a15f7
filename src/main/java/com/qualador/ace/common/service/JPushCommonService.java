/*
 * Subclass of the JPush SDK's JCommonService that adds nothing, so all behavior is inherited.
 */
package com.qualador.ace.common.service;

import cn.jpush.android.service.JCommonService;

public class JPushCommonService extends JCommonService {
}
