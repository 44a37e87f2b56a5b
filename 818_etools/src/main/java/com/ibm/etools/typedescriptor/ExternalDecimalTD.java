/*
 * Declares the external decimal descriptor. It adds to NumberTD a sign format and a sign style
 * taken from ExternalDecimalSignValue, each with get, set, unset and isSet.
 */
package com.ibm.etools.typedescriptor;

public interface ExternalDecimalTD extends NumberTD {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    SignFormatValue getSignFormat();

    void setSignFormat(SignFormatValue value);

    void unsetSignFormat();

    boolean isSetSignFormat();

    ExternalDecimalSignValue getExternalDecimalSign();

    void setExternalDecimalSign(ExternalDecimalSignValue value);

    void unsetExternalDecimalSign();

    boolean isSetExternalDecimalSign();
}
