/*
 * Filled by fastjson through the setters from the list_account reply. id is what bill_cash sends
 * as account_id, and checked starts false for each parsed entry unless the reply carries it.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

/**
 * A withdrawal account as getUserAccount returns it; checked is the client's selection.
 */
public class ExtractAccountBean {
    private String id;
    private String account;
    private String name;
    private String account_type;
    /**
     * Primitive, so it reads false rather than null before anything sets it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
