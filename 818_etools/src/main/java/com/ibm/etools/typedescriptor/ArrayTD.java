/*
 * Declares the array-layout settings of a type descriptor: alignment kind, stride, whether the
 * stride is counted in bits, and the upper and lower bounds. Each attribute comes as a
 * get/set/unset/isSet group, so a caller can ask whether a value was given, not only read it.
 */
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

public interface ArrayTD extends EObject {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    AlignType getAlignmentKind();

    void setAlignmentKind(AlignType value);

    void unsetAlignmentKind();

    boolean isSetAlignmentKind();
    
    /**
     * Stride and both bounds are typed as String, not as a number, and StrideInBit is a separate
     * Boolean beside the stride.
     */
    String getStride();

    void setStride(String value);

    void unsetStride();

    boolean isSetStride();

    Boolean getStrideInBit();

    void setStrideInBit(Boolean value);

    void unsetStrideInBit();

    boolean isSetStrideInBit();
    
    String getUpperBound();

    void setUpperBound(String value);

    void unsetUpperBound();

    boolean isSetUpperBound();
    
    String getLowerBound();

    void setLowerBound(String value);

    void unsetLowerBound();

    boolean isSetLowerBound();
}
