/*
 * Declares the descriptor for an address-typed item. It extends the common base descriptor with a
 * permission string, an AddressMode for bit-mode padding, an absolute flag and a link to the
 * descriptor of the addressed type.
 */
package com.ibm.etools.typedescriptor;

public interface AddressTD extends BaseTDType {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public String getPermission();

    public void setPermission(String value);

    public void unsetPermission();

    public boolean isSetPermission();

    public AddressMode getBitModePad();

    public void setBitModePad(AddressMode value);

    public void unsetBitModePad();

    public boolean isSetBitModePad();

    public Boolean getAbsolute();

    public void setAbsolute(Boolean value);

    public void unsetAbsolute();

    public boolean isSetAbsolute();

    /**
     * Unlike the other attributes here, the reference type has no unset or isSet pair, so it can
     * only be read or replaced.
     */
    public BaseTDType getReferenceType();

    public void setReferenceType(BaseTDType value);
}
