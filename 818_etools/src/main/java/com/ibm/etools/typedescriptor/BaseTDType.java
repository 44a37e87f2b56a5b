/*
 * Declares the attributes shared by the descriptor types that extend it: address unit, width,
 * alignment, nickname and byte order. Each attribute has get, set, unset and isSet, so an absent
 * value can be told apart from one that was set.
 */
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

public interface BaseTDType extends EObject {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    AddrUnitValue getAddrUnit();

    void setAddrUnit(AddrUnitValue value);

    void unsetAddrUnit();

    boolean isSetAddrUnit();

    /**
     * Width is a primitive int and so cannot be null, which leaves isSetWidth as the only way to
     * tell whether a width was given.
     */
    int getWidth();

    void setWidth(int value);

    void unsetWidth();

    boolean isSetWidth();

    AlignType getAlignment();

    void setAlignment(AlignType value);

    void unsetAlignment();

    boolean isSetAlignment();
    
    String getNickname();

    void setNickname(String value);

    void unsetNickname();

    boolean isSetNickname();
    
    Boolean getBigEndian();
    
    void setBigEndian(Boolean value);
    
    void unsetBigEndian();
    
    boolean isSetBigEndian();
}
