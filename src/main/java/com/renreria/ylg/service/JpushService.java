package com.renreria.ylg.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送后台服务
 */
public class JpushService extends JCommonService {
}
