/*
 * Declares the settings of a bidirectional string descriptor: text type, orientation, symmetric
 * flag, numeral shapes and text shape. Each setting has the get/set/unset/isSet group, and the
 * enum-valued ones use their own enumerator types.
 */
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

public interface Bi_DirectionStringTD extends EObject {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    TypeOfText getTextType();

    void setTextType(TypeOfText value);

    void unsetTextType();

    boolean isSetTextType();

    Orientation getOrientation();

    void setOrientation(Orientation value);

    void unsetOrientation();

    boolean isSetOrientation();
    
    /**
     * Symmetric is a Boolean wrapper rather than a primitive, matching the other flag attributes
     * in these descriptors.
     */
    Boolean getSymmetric();

    void setSymmetric(Boolean value);

    void unsetSymmetric();

    boolean isSetSymmetric();
    
    NumeralShapes getNumeralShapes();

    void setNumeralShapes(NumeralShapes value);

    void unsetNumeralShapes();

    boolean isSetNumeralShapes();
    
    TextShapes getTextShape();

    void setTextShape(TextShapes value);

    void unsetTextShape();

    boolean isSetTextShape();
}
