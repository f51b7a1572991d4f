/*
 * A bean naming the kind of page to open, with the type held as a string.
 */
package com.renrimex.blockchain.model.bean;

/**
 * The kind of page to open, e.g. "web".
 */
public class TargetPage {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
