/*
 * One area code entry that fastjson fills from the list reply through these setters. The picker
 * hands code and country_cn back to its caller.
 */
package com.dorromex.imchat.ui.areacode;

public class AreaCodeBean {
    private String country_cn;
    private String country;
    private String code;

    public String getCountry_cn() {
        return country_cn;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
