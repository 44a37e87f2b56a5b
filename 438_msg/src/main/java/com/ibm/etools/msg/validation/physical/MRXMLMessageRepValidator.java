/*
 * Validates the XML names used by a message's XML rep. It checks the ID attribute name only when
 * the render is XMLElementAttrID, then always checks the element name the helper derives for the
 * message. The two checks are independent, so the returned list holds zero, one or two
 * diagnostics. Each is attached to the message and filed under the message set rep's name.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for the MRXMLMessageRep of a physical property namespace.
 *
 *
 */
class MRXMLMessageRepValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	
	static List validate(MRMessage message, MRXMLMessageRep mrxmlMessageRep, 
			MRXMLMessageRepHelper helper, MRXMLMessageSetRep mrxmlMessageSetRep){
		List resultList = new ArrayList();
		
		XMLUtilityValidation utilObj = XMLUtilityValidation.getInstance();
	
		//If render is XMLElementAttrID validate the ID attribute name
		if(mrxmlMessageRep.getRender().getName().equals("XMLElementAttrID")){ //$NON-NLS-1$
			String xmlAttributeName = mrxmlMessageRep.getIdAttrName();
			if(!utilObj.isValidXMLName(xmlAttributeName)){
				resultList.add(DiagnosticFactory.createPhysicalRepDiagnostic(message, 2, mrxmlMessageSetRep.getName(), "TASK514",  //$NON-NLS-1$
						new Object[]{mrxmlMessageSetRep.getName(), mrxmlMessageRep.getName(), xmlAttributeName}));
			}
		}
		
		//Validate for XML name
		String xmlName = helper.getXmlName(message);

		// This runs for every render, including XMLElementAttrID. A message with both names
		// invalid therefore gets two diagnostics, the attribute one first.
		if(!utilObj.isValidXMLName(xmlName)){
			resultList.add(DiagnosticFactory.createPhysicalRepDiagnostic(message, 2, mrxmlMessageSetRep.getName(), "TASK554",  //$NON-NLS-1$
					new Object[]{mrxmlMessageSetRep.getName(),mrxmlMessageRep.getName(),xmlName}));
		}
		return resultList;
	}
}
