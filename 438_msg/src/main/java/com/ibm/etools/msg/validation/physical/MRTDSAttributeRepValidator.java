/*
 * Validates an attribute's MRTDS rep using only the shared feature rep checks of
 * MRTDSFeatureRepValidator.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSAttributeRepHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;

import java.util.ArrayList;
import java.util.List;

class MRTDSAttributeRepValidator extends MRTDSFeatureRepValidator {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
	+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use,"
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	static List validate(XSDAttributeDeclaration xsdA, MRTDSAttributeRepHelper mrAr, MRTDSMessageSetRep pro) {
		List list = new ArrayList();

		// Qualifying the call with the parent class makes Java look up validate there, so it
		// cannot resolve back to this overload and recurse. Its results are copied into a new
		// list.
		list.addAll(MRTDSFeatureRepValidator.validate(xsdA, mrAr, pro));
				
		return list;

	}
}
