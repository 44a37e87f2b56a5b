/*
 * Checks the physical formats of one local group. For each MRCWF message set rep it first warns
 * when the group has wildcards. It then range-checks the leading and trailing skip counts and
 * requires a string byte alignment. It also checks that a repeat count and a repeat reference are
 * not both set and that whichever is set is valid. For each MRTDS message set rep it hands the
 * group's structure rep helper and compositor to MRTDSStructureRepValidator. Every diagnostic is
 * added to one new list in that order.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import com.ibm.etools.msg.validation.TaskListMessages;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRLocalGroupValidator {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
		+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	static List validate(MessageSetHelper msh, XSDModelGroup xsdG, MRLocalGroup localGroup) {
		List list = new ArrayList();

		// The compositor is read once and is used only by the MRTDS structure check.
		String mode = XSDHelper.getModelGroupHelper().getCompositor(localGroup);
		// Passed as the second message argument of each MRCWF diagnostic below.
		String string = "";

		//Loop through MRCWF message set reps
		for(Iterator j = msh.getMRCWFMessageSetRep().iterator(); j.hasNext();)
		{
			MRCWFMessageSetRep proxy = (MRCWFMessageSetRep) j.next();
			// The wildcard check does not depend on the rep, so a group with wildcards gets one
			// TASK700W warning per MRCWF rep.
			if (MSDPhysicalFormatValidator.getWildcards(xsdG, null, null)) {
				Object [] strings = {proxy.getName(), ""};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 1, proxy.getName(), "TASK700W", strings));
			}
			MRCWFPhysicalRepHelper mrcwfPhysicalRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdG.getSchema()).getMRCWFPhysicalRepHelper();
			MRCWFInclusionRepHelper mrcwfInclusionRepHelper = mrcwfPhysicalRepHelper.getMRCWFInclusionRepHelper(localGroup, proxy);
	
			Integer skipCountLeading = mrcwfInclusionRepHelper.getSkipCountLeading();
			// A missing skip count counts as 0 and passes. The allowed range is 0 to 999999999
			// inclusive, so -1 or 1000000000 gives TASK608, with both bounds passed as message
			// arguments.
			int skipLeading = skipCountLeading == null ? 0 : skipCountLeading.intValue();
			if (skipLeading < 0 || skipLeading > 999999999) {
				Object [] strings = {proxy.getName(), string, String.valueOf(0), String.valueOf(999999999)};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 2, proxy.getName(), "TASK608", strings));
			}
	
			Integer skipCountTrailing = mrcwfInclusionRepHelper.getSkipCountTrailing();
			// Same rule as the leading count, reported as TASK609.
			int skipTrailing = skipCountTrailing == null ? 0 : skipCountTrailing.intValue();
			if (skipTrailing < 0 || skipTrailing > 999999999) {
				Object [] strings = {proxy.getName(), string, String.valueOf(0), String.valueOf(999999999)};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 2, proxy.getName(), "TASK609", strings));
			}
			
			if (mrcwfInclusionRepHelper.getStringByteAlignment() == null) {
				Object [] strings = {proxy.getName(), string};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 2, proxy.getName(), "TASK528", strings));
			}
	
			// rc stays 0 when no repeat count is set, but it is only tested when a count exists.
			int rc = 0;
			Integer repeatCount = mrcwfInclusionRepHelper.getRepeatCount(xsdG);
			if(repeatCount != null)
				rc = repeatCount.intValue();
			XSDElementDeclaration xsdElementDeclaration = mrcwfInclusionRepHelper.getRepeatRef();
			
			// When both a fixed count and a reference are set, TASK544 is reported once and
			// neither value is checked further. When neither is set, nothing is reported.
			if (xsdElementDeclaration != null && repeatCount != null) {
				Object [] strings = {proxy.getName(), string};
				list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 2, proxy.getName(), "TASK544", strings));
			} 
			else if (repeatCount != null) {
				// Only negative counts are rejected, so a count of 0 passes.
				if (rc < 0) {
					Object [] strings = {proxy.getName(), string};
					list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 2, proxy.getName(), "TASK543", strings));
				}
			}
			else if (xsdElementDeclaration != null) {
				// the repeat reference must be an integer element above and in the same scope
				List accetableElements = XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(xsdG);
				// A reference outside that list gives TASK619. Its third argument is the message
				// text stored under TASK500.1.
				if (!accetableElements.contains(xsdElementDeclaration)) {
					String finalValue  = TaskListMessages.getInstance().getString("TASK500.1");

					Object [] strings = {proxy.getName(), string, finalValue};
					list.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdG, 2, proxy.getName(), "TASK619", strings));
					
				}
			}
		}
		/* end of loop through MRCWF message set reps */
		
		//Loop through MRTDS message set reps
		for(Iterator k = msh.getMRTDSMessageSetRep().iterator(); k.hasNext();)
		{
			MRTDSMessageSetRep proxy = (MRTDSMessageSetRep) k.next();
			MRTDSPhysicalRepHelper mrtdsPhysicalRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdG.getSchema()).getMRTDSPhysicalRepHelper();
			// Each MRTDS rep gets its own structure rep helper for the same group, and all of that
			// rep's diagnostics come from MRTDSStructureRepValidator.
			list.addAll(MRTDSStructureRepValidator.validate(proxy, mrtdsPhysicalRepHelper.getMRTDSStructureRepHelper(localGroup, proxy), xsdG, localGroup, mode, xsdG));
		}
		/* end of loop through MRTDS message set reps */

	return list;
	}

}
