/*
 * Collects physical-format diagnostics for one local element. For each MRCWF message set rep it
 * picks an inclusion rep helper and runs MRCWFInclusionRepValidator on it. The helper comes from
 * the MRM base type under the element when there is one, and from the local element otherwise. For
 * each MRTDS message set rep it runs the element rep validator and then the inclusion rep
 * validator. All results go into one new list, MRCWF results ahead of MRTDS ones; the list is
 * empty when there are no reps of either kind.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSElementRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRLocalElementValidator {

	public static final String copyright = "Licensed Material - Property of Examplesoft " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
	 * Returns a raw List of diagnostics. An InconsistentType is not thrown back to the caller; it
	 * is turned into a diagnostic instead.
	 */
	static List validate(MessageSetHelper msh,
			XSDElementDeclaration xsdE, MRLocalElement localElement) {
		List list = new ArrayList();

		//Loop through MRCWF message set reps
		for(Iterator j = msh.getMRCWFMessageSetRep().iterator(); j.hasNext();)
		{
			MRCWFMessageSetRep pro = (MRCWFMessageSetRep) j.next();
			MRCWFPhysicalRepHelper proxy = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdE.getSchema()).getMRCWFPhysicalRepHelper();
			MRCWFInclusionRepHelper mrcwfInclusionRepHelper;
			// an element with an MRM base type takes its inclusion rep from that base type
			XSDConcreteComponent baseTypeUnderElement = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(xsdE);
			// The base type may sit in another schema, so that schema's own collection adapter
			// maps it to the MR object, which is then cast to MRBaseInclude.
			if (baseTypeUnderElement != null) {
				mrcwfInclusionRepHelper = proxy.getMRCWFInclusionRepHelper((MRBaseInclude) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(baseTypeUnderElement.getSchema()).getMRMapperHelper().getOrCreateAndAddMRObject(baseTypeUnderElement), pro);
			}
			else {
				mrcwfInclusionRepHelper = proxy.getMRCWFInclusionRepHelper(localElement, pro);
			}
			// If the inclusion validation throws InconsistentType, none of that rep's results are
			// added. It is reported as one TASK523 diagnostic naming the rep and the element, and
			// the loop goes on to the next rep.
			try {
				list.addAll(MRCWFInclusionRepValidator.validate(xsdE, xsdE, mrcwfInclusionRepHelper, pro));
			} catch (InconsistentType e) {
				Object [] strings = {pro.getName(), ((XSDNamedComponent) xsdE).getName()};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdE, 2, pro.getName(), "TASK523", strings));
			}			
		}
		/* end of loop through MRCWF message set reps */
		
		//Loop through MRTDS message set reps
		for(Iterator k = msh.getMRTDSMessageSetRep().iterator(); k.hasNext();)
		{
			MRTDSMessageSetRep pro = (MRTDSMessageSetRep) k.next();
			MRTDSPhysicalRepHelper proxy = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdE.getSchema()).getMRTDSPhysicalRepHelper();
			
			// Unlike the MRCWF loop, both MRTDS helpers are looked up from the local element
			// itself, with no base type substitution.
			MRTDSElementRepHelper mrtdsElementRepHelper = proxy.getMRTDSElementRepHelper(localElement, pro);
			MRTDSInclusionRepHelper mrtdsInclusionRepHelper = proxy.getMRTDSInclusionRepHelper(localElement, pro);

			list.addAll(MRTDSElementRepValidator.validate(xsdE, mrtdsElementRepHelper, pro));
			list.addAll(MRTDSInclusionRepValidator.validate(xsdE, mrtdsInclusionRepHelper, pro));
		}
		/* end of loop through MRTDS message set reps */

		return list;

	}

}
