/*
 * Static helpers for SCA node editors: one checks whether a node property value differs from the
 * value recorded in the SCDL, the other checks whether a node's extractSOAPBody enum holds a
 * nonzero literal.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;

import java.util.Map;

import org.eclipse.emf.ecore.EEnumLiteral;

public class SCAUtils {
    
    public static boolean isValueDifferentFromSCDL(
    		AbstractSCABindingInformation bindInfo,
    		String valueInNode,
    		String modelPropertyName ) {
    	
    	if (bindInfo != null && bindInfo.supportsPropertyConformanceWithSCDL() ) {
    		Map propMap = bindInfo.getPropertiesFromSCDLforValidation();
    		if (propMap != null) {
	    		String valueInSCDL = (String) propMap.get(modelPropertyName);
	    		if (valueInSCDL != null) {
	    			// For example, SCDL "Q1" with node "Q1" gives false, while a null node value
	    			// gives true.
	    			return !valueInSCDL.equals(valueInNode);
	    		} else {
	    			// if it is null in SCDL, we only flag if the value in node is not empty 
	    			return (valueInNode != null && valueInNode.trim().length() != 0) ? true : false;
	    		}  
    		}
    	}
        // Null binding info, no conformance support or no property map all count as different.
        return true;
    }
    
	public static boolean supportsSOAPDomain(FCMBlock fcmNode) {
		EEnumLiteral extractSOAPBody_EnumValueLiteral = (EEnumLiteral)fcmNode.eGet(MOF.getEStructuralFeature(fcmNode, "extractSOAPBody")); //$NON-NLS-1$
		// Every literal except the one with value 0 counts as SOAP domain support.
		return extractSOAPBody_EnumValueLiteral.getValue()!= 0;
	}
      
}
