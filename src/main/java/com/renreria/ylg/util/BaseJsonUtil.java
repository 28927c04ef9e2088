/*
 * Static helpers that read single fields from NoHttp JSON responses. Each response helper turns
 * response.get() back into text, parses it with Gson into a bean and returns one field, so
 * response.get() must be non-null. getMsg and getMessage read the same field.
 */
package com.renreria.ylg.util;

import com.google.gson.Gson;
import com.renreria.ylg.bean.JsonBean;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

public class BaseJsonUtil {


    public static String getError(Response<JSONObject> response) {

        // Each call builds a new Gson instance.
        return new Gson().fromJson(response.get().toString(),JsonBean.class).getError();
    }
    //获取数据解析状态简洁版
    public static String getErrorSimple(Response<JSONObject> response) {

        return new Gson().fromJson(response.get().toString(),JsonBeanSimple.class).getError();
    }
    public static String getMsge(Response<JSONObject> response) {

        return new Gson().fromJson(response.get().toString(),JsonBeanSimple.class).getMsg();
    }
    public static String getMsg(Response<JSONObject> response) {

        return new Gson().fromJson(response.get().toString(),CommenJson.class).getMessage();
    }
    public static String getMessage(Response<JSONObject> response) {

        return new Gson().fromJson(response.get().toString(),CommenJson.class).getMessage();
    }


    //获取iv
    public static String getIv(Response<JSONObject> response) {
        return new Gson().fromJson(response.get().toString(),JsonBean.class).getIv();
    }

    //获取xy
    public static String getXy(Response<JSONObject> response) {
        return new Gson().fromJson(response.get().toString(),JsonBean.class).getXy();
    }
    /**
     * 获取数组
     */
    public static String getJsonAryStr(String result) {
        // Returns the "items" array as JSON text, so {"items":[1,2]} gives "[1,2]". Unparsable
        // input, a missing key or a non-array value is logged and yields null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.getJSONArray("items").toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取数组
     */
    public static String getJsonAryStr1(String result) {
        // Same as getJsonAryStr, but reads the "data" array.
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.getJSONArray("data").toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
