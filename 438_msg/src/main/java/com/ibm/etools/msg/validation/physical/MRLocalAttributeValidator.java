/*
 * Validates a local attribute against every custom wire format, TDS and XML message set
 * representation in the message set, merging each per-representation validator's diagnostics into
 * one list. Each loop builds a physical representation helper from the attribute's schema message
 * collection, looks up the attribute's settings for that representation, and delegates to the
 * matching validator. Only the custom wire format step turns an InconsistentType into a TASK523
 * diagnostic, so the remaining representations and loops still run.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSAttributeRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * 
 * Validates the contents of a MRLocalAttribute
 *
 */
class MRLocalAttributeValidator {

	public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
    
	/**
	 * 
	 * @param fMessageSetHelper
	 * @param localAttribute
	 * @param mrLocalAttribute
	 * @return List of Diagnostic. Empty if validation passes
	 */
	static List validate(MSGMessageSetHelper fMessageSetHelper, XSDAttributeDeclaration localAttribute, MRLocalAttribute mrLocalAttribute){
		// Filled by all three loops in turn; it is empty when every representation passes or the
		// message set has none.
		List result = new ArrayList();

		
		for (Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator(); iter.hasNext(); ) {
			MRCWFMessageSetRep mrCWFMsetRep = (MRCWFMessageSetRep)iter.next();
            // The helper is rebuilt for each representation from the schema's message collection,
            // then asked for this attribute's inclusion settings in this representation.
            MRCWFPhysicalRepHelper mrCWFPhysicalRepHelper = new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(localAttribute.getSchema()).getMRMsgCollection());
            MRCWFInclusionRepHelper mrCWFInclusionRepHelper = mrCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(mrLocalAttribute, mrCWFMsetRep);

			// Catching InconsistentType here records TASK523, naming the representation and
			// attribute, and lets the loop move on to the next representation.
			try {
				result.addAll(
				MRCWFInclusionRepValidator.validate(
						localAttribute, 
						localAttribute, 
						mrCWFInclusionRepHelper, 
						mrCWFMsetRep));
			} catch (InconsistentType t) {
			    Object[] inserts = new Object[] {mrCWFMsetRep.getName(), localAttribute.getName()};
			    result.add(DiagnosticFactory.createPhysicalRepDiagnostic(localAttribute, 2, mrCWFMsetRep.getName(), "TASK523", inserts)); //$NON-NLS-1$
			}
			
		}
		
		// TDS representations use an attribute helper rather than an inclusion helper, and no
		// exception is caught around their validator.
		for (Iterator iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator(); iter.hasNext(); ) {
			MRTDSMessageSetRep mrTDSMsetRep = (MRTDSMessageSetRep)iter.next();
            MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(localAttribute.getSchema()).getMRMsgCollection());
            MRTDSAttributeRepHelper mrTDSAttributeRepHelper = mrTDSPhysicalRepHelper.getMRTDSAttributeRepHelper(mrLocalAttribute, mrTDSMsetRep);
			localAttribute.getType();


			result.addAll(
					MRTDSAttributeRepValidator.validate(
							localAttribute, 
							mrTDSAttributeRepHelper, 
							mrTDSMsetRep));
			
		}
		

        for (Iterator iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator(); iter.hasNext(); ) {
            MRXMLMessageSetRep mrXMLMsetRep = (MRXMLMessageSetRep)iter.next();
            // XML representations follow the same pattern as custom wire format, with the
            // attribute passed as both of the first two arguments.
            MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(localAttribute.getSchema()).getMRMsgCollection());
            MRXMLInclusionRepHelper mrXMLInclusionRepHelper = mrXMLPhysicalRepHelper.getMRXMLInclusionRepHelper(mrLocalAttribute, mrXMLMsetRep);

			result.addAll(
					MRXMLInclusionRepValidator.validate(
							localAttribute, 
							localAttribute, 
							mrXMLInclusionRepHelper, 
							mrXMLMsetRep));
        	
        }

		
		// Diagnostics are ordered custom wire format first, then TDS, then XML.
		return result;
	
	}
	

}
