/*
 * Rewrites one attribute value while XMI content is read into a FloatTD object. Four floatType
 * values that begin with "iee" are replaced by their "ieee" spellings. Every value, changed or
 * not, is then handed to the inherited setXMIValue. Only the local value variable changes; the
 * object and the feature pass through as given.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.xmi.xmi2.impl.XMIContentHelperImpl;

public class TypeDescriptorFloatTDRenameHelper extends XMIContentHelperImpl {
private final static String copyright =
    ("Licensed Material - Property of Examplesoft "
    + "<<PART NUMBER - 5724-D15>> "
    + "(C) Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Examplesoft Corp.").intern();



    public void setXMIValue(RefObject theValueObject, RefStructuralFeature theFeature, String value)
    {
       
       // Both type checks must pass before the cast below. Any other object or feature kind goes
       // straight to the superclass call.
       if ( (theValueObject instanceof FloatTD) &&
           (theFeature instanceof EAttribute) ){

           String attrName = ((EAttribute) theFeature).getName();
          // The prefix test skips most values early. A value that starts with "iee" but matches
          // none of the four names, such as "ieeeExtendedAIX", stays as it is. Value must not be
          // null at this point.
          if ( attrName.equals("floatType") && 
                value.startsWith("iee") ){
                 if ( value.equals("ieeExtendedIntel") ) {
                      value = "ieeeExtendedIntel";
                 } else if ( value.equals("ieeExtendedAIX") ) {
                      value = "ieeeExtendedAIX";
                 } else if ( value.equals("ieeExtendedOS390") ) {
                      value = "ieeeExtendedOS390";
                 } else if ( value.equals("ieeExtendedAS400") ) {
                      value = "ieeeExtendedAS400";
                 }
           }
       }
       // Every path reaches this call, so the superclass always gets a value; for example,
       // "ieeExtendedOS390" arrives here as "ieeeExtendedOS390".
       super.setXMIValue(theValueObject, theFeature, value);
}
}
