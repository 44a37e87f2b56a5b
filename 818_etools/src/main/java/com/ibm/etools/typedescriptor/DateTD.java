/*
 * Declares the date descriptor, which adds one codepage attribute to the base descriptor. The
 * codepage has get, set, unset and isSet, so an absent codepage can be detected.
 */
package com.ibm.etools.typedescriptor;

public interface DateTD extends BaseTDType {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    String getCodepage();

    void setCodepage(String value);

    void unsetCodepage();

    boolean isSetCodepage();
    
}
