/*
 * Hands out sequential ids by appending a pre-incremented counter to a prefix, so the first id
 * ends in 1.
 */
package com.ibm.etools.siteedit.internal.builder.site.bean;

public class NavMenuId {
    private String prefix;
    private int id;
    public NavMenuId(String prefix) {
        this.prefix = prefix;
        this.id = 0;
    }
    public String getId() {
        return prefix + ++id;
    }
}
