/*
 * Validates an element's MRTDS rep using only the shared feature rep checks of
 * MRTDSFeatureRepValidator.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSElementRepHelper;
import org.eclipse.xsd.XSDElementDeclaration;

import java.util.ArrayList;
import java.util.List;

class MRTDSElementRepValidator extends MRTDSFeatureRepValidator{

	public static final String copyright = "Licensed Material - Property of Examplesoft "
	+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use,"
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	static List validate(XSDElementDeclaration xsdE, MRTDSElementRepHelper mrEr, MRTDSMessageSetRep pro) {
		List list = new ArrayList();

		// The parent class qualifier keeps the lookup in MRTDSFeatureRepValidator, so this static
		// method never calls itself. The caller gets a new list holding those diagnostics.
		list.addAll(MRTDSFeatureRepValidator.validate(xsdE, mrEr, pro));
				
		return list;


	}
}
