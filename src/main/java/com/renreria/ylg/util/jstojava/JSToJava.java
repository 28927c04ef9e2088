/*
 * Lets page JavaScript call jsMethod, which only prints the string it gets.
 */
package com.renreria.ylg.util.jstojava;

import android.webkit.JavascriptInterface;

/**
 * Desc: js调用java方法类
 * <p>
 */
public class JSToJava {

    @JavascriptInterface
    public void jsMethod(String result) {
        System.out.println("js返回结果:" + result);
    }
}
