package com.renreria.ylg.bean.nwbean;

import com.renreria.ylg.bean.XiashuBean;
import java.util.List;

/**
 * The salesmen the user may move stock to or take it back from (stock/seller/getSeller).
 */
public class StockBean {
    private String code;
    private List<XiashuBean.DataBean.SellersBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<XiashuBean.DataBean.SellersBean> getData() {
        return data;
    }

    public void setData(List<XiashuBean.DataBean.SellersBean> data) {
        this.data = data;
    }
}
