/*
 * Holds the open id and account type for a registration request, and turns them into a String
 * array. It does this by putting both into a map under snake_case keys and passing the map to
 * MsgDigestUtil.sortParametersToArr.
 */
package com.beldelia.lightapi.beans.conformity.register;

import com.beldelia.lightapi.utils.MsgDigestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 免实名认证注册参数
 **/
public class AccountRegisterReq {
    private String openId;
    private Integer accountType;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public String[] msgDigestParameter(){
        Map<String,String> map = new HashMap<>(10);
        map.put("open_id",this.openId);
        // Set accountType before calling msgDigestParameter, because calling toString on a null
        // Integer throws NullPointerException. openId may be null, and it then goes into the map
        // as a null value.
        map.put("account_type",this.accountType.toString());
        return MsgDigestUtil.sortParametersToArr(map);
    }

    @Override
    public String toString() {
        return "AccountRegisterReq{" +
                "openId='" + openId + '\'' +
                ", accountType='" + accountType + '\'' +
                '}';
    }
}
