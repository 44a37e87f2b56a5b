/*
 * Declares the floating-point descriptor, which adds one float-format attribute of type FloatValue
 * to the base descriptor. The attribute has the usual get/set/unset/isSet group.
 */
package com.ibm.etools.typedescriptor;

public interface FloatTD extends BaseTDType {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    FloatValue getFloatType();

    void setFloatType(FloatValue value);

    void unsetFloatType();

    boolean isSetFloatType();
}
