/*
 * Checks that the XML name the helper derives for a schema feature is a legal XML name, and
 * returns a new list holding either nothing or a single diagnostic.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for the MRXMLFeatureRep of a physical property namespace.
 *
 *
 */
class MRXMLFeatureRepValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
	 * civName plays no part in the check and is only passed through as the third message argument.
	 * The cast below requires the feature to also be a named component.
	 */
	static List validate(XSDFeature xsdFeature, String civName, MRBaseXMLElementRepHelper mrBXERHelper, MRXMLMessageSetRep mrxmlMessageSetRep){
		List resultList = new ArrayList();
		
		XMLUtilityValidation utilObj = XMLUtilityValidation.getInstance();
		
		String xmlName = mrBXERHelper.getXmlName(xsdFeature);
		
		if(!utilObj.isValidXMLName(xmlName)){
			// The diagnostic is attached to the feature itself and filed under the message set
			// rep's name, which also fills the first message argument.
			resultList.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, mrxmlMessageSetRep.getName(), "TASK616",  //$NON-NLS-1$
					new Object[]{mrxmlMessageSetRep.getName(),((XSDNamedComponent)xsdFeature).getName(),civName}));
		}

		return resultList;
	}
}
