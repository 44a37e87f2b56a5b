/*
 * Does the same value rewrite as the FloatTD helper, but for the defaultFloatType attribute of a
 * PlatformCompilerInfo. During XMI content loading, four "iee"-prefixed names become their "ieee"
 * forms. All values then flow on to the inherited setXMIValue. The object, the feature and any
 * other attribute are never altered.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.xmi.xmi2.impl.XMIContentHelperImpl;

public class TypeDescriptorPlatformInfoRenameHelper extends XMIContentHelperImpl {
private final static String copyright =
    ("Licensed Material - Property of Examplesoft "
    + "<<PART NUMBER - 5724-D15>> "
    + "(C) Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Examplesoft Corp.").intern();



    public void setXMIValue(RefObject theValueObject, RefStructuralFeature theFeature, String value)
    {
       
       // The cast to EAttribute below depends on this check. Objects that are not
       // PlatformCompilerInfo skip the rewrite entirely.
       if ( (theValueObject instanceof PlatformCompilerInfo) &&
           (theFeature instanceof EAttribute) ){

           String attrName = ((EAttribute) theFeature).getName();
          // The rewrite applies only to this attribute name, so a floatType attribute seen here is
          // not rewritten. Calling startsWith means value must be non-null for this attribute.
          if ( attrName.equals("defaultFloatType") && 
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
       // This is the single exit point. For example, "ieeExtendedIntel" is passed on as
       // "ieeeExtendedIntel", while any unmatched value is passed on unchanged.
       super.setXMIValue(theValueObject, theFeature, value);
}
}
