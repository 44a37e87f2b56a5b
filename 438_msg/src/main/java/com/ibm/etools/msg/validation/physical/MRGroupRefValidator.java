/*
 * Checks a model group reference against each custom wire format message set representation in the
 * message set, collecting diagnostics into one list rather than throwing. For each representation
 * it looks up the group reference's inclusion settings, then checks the leading and trailing skip
 * counts, the string byte alignment, and the repeat settings. The repeat checks cover four things:
 * whether a count and a reference are both given, the range of the count, whether -1 is placed on
 * the last member, how the count compares with the particle's maxOccurs, and whether a repeat
 * reference points to an allowed integer element.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Validates the contents of a MRGroupRef
 *
 */
class MRGroupRefValidator {
    
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * 
	 * @param fMessageSetHelper
	 * @param groupRef
	 * @param mrGroupRef
	 * @return List of Diagnostic. Empty if validation passes
	 */
	static List validate(MSGMessageSetHelper fMessageSetHelper, XSDModelGroupDefinition groupRef, MRGroupRef mrGroupRef){
		
		// Returned to the caller; it stays empty when every check passes, and also when the
		// message set has no custom wire format representations.
		List result = new ArrayList();
		
		// The name is taken from the resolved group definition, not the reference itself, and goes
		// into every diagnostic below along with the representation name.
		String groupName = groupRef.getResolvedModelGroupDefinition().getName();	
		
		
        Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator();
        while (iter.hasNext()) {
            MRCWFMessageSetRep mrCWFMsetRep = (MRCWFMessageSetRep) iter.next();
            // Built from the message collection of the group reference's schema; the inclusion
            // helper then holds this representation's settings for this group reference, which
            // every check below reads.
            MRCWFPhysicalRepHelper mrCWFPhysicalRepHelper = new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(groupRef.getSchema()).getMRMsgCollection());
            MRCWFInclusionRepHelper helper = mrCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(mrGroupRef, mrCWFMsetRep);

            // leading skip count
			Integer leadingSkipCount = helper.getSkipCountLeading();
            // A missing skip count counts as 0 and passes; -1 or 1000000000 would report TASK608,
            // with the bounds 0 and 999999999 as inserts.
            int leadingSkipCounti = (leadingSkipCount == null) ? 0 : leadingSkipCount.intValue();
            if (leadingSkipCounti < 0 || leadingSkipCounti > 999999999) {
                Object[] inserts = new Object[] { mrCWFMsetRep.getName(), groupName, String.valueOf(0), String.valueOf(999999999) };
                result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK608", inserts)); //$NON-NLS-1$
            }

            // trailing skip count
			Integer trailingSkipCount = helper.getSkipCountTrailing();
            // Same rule as the leading count, reported as TASK609.
            int trailingSkipCounti = (trailingSkipCount == null) ? 0 : trailingSkipCount.intValue();
            if (trailingSkipCounti < 0 || trailingSkipCounti > 999999999) {
                Object[] inserts = new Object[] { mrCWFMsetRep.getName(), groupName, String.valueOf(0), String.valueOf(999999999) };
                result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK609", inserts)); //$NON-NLS-1$
            }


            // string byte alignment
            if (helper.getStringByteAlignment() == null) {
                // No default alignment is assumed; a missing value is reported as TASK528.
                Object[] inserts = new Object[] { mrCWFMsetRep.getName(), groupName };
                result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK528", inserts)); //$NON-NLS-1$
            }

            Integer repeatCount = helper.getRepeatCount(groupRef);
			// The 0 used for an unset count is never checked itself, because each branch below
			// first tests repeatCount for null.
			int repeatCounti = (repeatCount == null) ? 0 : repeatCount.intValue();

			XSDFeature repeatReference = helper.getRepeatRef();
			
			// Stays 0 when the group reference is not held by a particle, so any explicitly set
			// repeat count other than 0 then gives TASK712W.
			int maxOccursi = 0;
			if (groupRef.eContainer() instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle)groupRef.eContainer();
				
				maxOccursi = particle.getMaxOccurs();
			}
			

			// Giving both a count and a reference reports TASK544; the count checks below still
			// run, and the reference check is skipped because it sits in the else branch.
			if (repeatReference != null && repeatCount != null) { 
			    Object[] inserts = new Object[] { mrCWFMsetRep.getName(), groupName };
			    result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK544", inserts)); //$NON-NLS-1$
			}

			if (repeatCount != null) {
				// A count of -2 or lower reports TASK543; -1 is accepted only when the group
				// reference is the last member of its group, otherwise TASK625.
				if (repeatCounti < -1) {
				    Object[] inserts = new Object[] { mrCWFMsetRep.getName(), groupName, new Integer(repeatCounti) };
				    result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK543", inserts)); //$NON-NLS-1$
				} else if (repeatCounti == -1) {
					if (!XSDHelper.getXSDGeneralUtil().isLastMemberOfGroup(groupRef)) {
						result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK625", //$NON-NLS-1$
						        new Object[] {mrCWFMsetRep.getName(), groupName, TaskListMessages.getInstance().getString("TASK500.5")})); //$NON-NLS-1$
					}
				}
				
				// Applies only when the inclusion representation has its own repeat count set. A
				// count of 3 with maxOccurs 5 gives TASK712W carrying both numbers; a count of 3
				// with maxOccurs 3 gives TASK722W. Both use severity 1, where the other checks use
				// 2.
				if (helper.getMRCWFInclusionRep().isSetRepeatCount()) {
					if (repeatCounti != maxOccursi) {
						result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 1, mrCWFMsetRep.getName(), "TASK712W", //$NON-NLS-1$
						        new Object[] {mrCWFMsetRep.getName(), groupName, TaskListMessages.getInstance().getString("TASK500.5"), new Integer(repeatCounti), new Integer(maxOccursi)})); //$NON-NLS-1$
					} else {
						result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 1, mrCWFMsetRep.getName(), "TASK722W", //$NON-NLS-1$
						        new Object[] {mrCWFMsetRep.getName(), groupName, TaskListMessages.getInstance().getString("TASK500.5"), new Integer(repeatCounti)})); //$NON-NLS-1$
					}
				}
			} else if (repeatReference != null) {
				// A repeat reference without a count must be one of the integer elements found
				// above the group reference in the same scope, otherwise TASK619.
				List candidateTargets = XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveInTheHierarchyAndInTheSameScope(groupRef);
				
				if (!candidateTargets.contains(repeatReference)) {
				    result.add(DiagnosticFactory.createPhysicalRepDiagnostic(groupRef, 2, mrCWFMsetRep.getName(), "TASK619", //$NON-NLS-1$
				            new Object[] {mrCWFMsetRep.getName(), groupName, TaskListMessages.getInstance().getString("TASK500.1")})); //$NON-NLS-1$
				}
				
			}
		}

		// Holds the diagnostics of all representations in the order the helper returned them.
		return result;

	}
	
	
}
