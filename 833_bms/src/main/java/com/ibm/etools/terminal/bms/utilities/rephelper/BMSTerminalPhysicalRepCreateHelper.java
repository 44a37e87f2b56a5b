/*
 * Looks up or creates the BMS terminal reps for includes, structures, messages and message sets,
 * building on the generic physical rep lookups of its base class. Lookups hand the base the
 * owner's rep list, the BMS class and the project rep, and cast what comes back to the BMS type.
 * Helper getters always return a new helper, which falls back to a fresh default rep when no rep
 * was found, while the plain getters return null in that case.
 */
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

public class BMSTerminalPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {

    public static final String copyright = 
			"Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 5724T07 " +  //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2002, 2008 " +
			"All Rights Reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    public BMSTerminalPhysicalRepCreateHelper(MRMsgCollection mrMsgCollection) {
        super(mrMsgCollection);
    }

 
    public BMSTerminalFieldDesc getTerminalInclusionRep( MRBaseInclude baseLocal, MRMessageSetRep projectRep ) {
        // Both arguments are required; a missing include or message set rep yields null rather
        // than a lookup.
        if (baseLocal == null || projectRep == null) {
			return null;
		}
		MRInclusionRep inclusionRep = super.getMRInclusionRep( baseLocal.getMRInclusionRep(), BMSTerminalFieldDesc.class, projectRep);
		return (inclusionRep != null) ? (BMSTerminalFieldDesc)inclusionRep : null;
    }
    
    public BMSTerminalInclusionRepHelper getTerminalInclusionRepHelper(MRBaseInclude mrBaseInclude , MRMessageSetRep projectRep) {
        
		MRInclusionRep inclusionRep = null;
		if (mrBaseInclude != null) {
			inclusionRep = super.getMRInclusionRep( mrBaseInclude.getMRInclusionRep(), BMSTerminalFieldDesc.class, projectRep );
		}
		// A null lookup result, or a null include, makes the helper build a default field
		// description seeded from projectRep when that is non-null.
		return new BMSTerminalInclusionRepHelper( (BMSTerminalFieldDesc)inclusionRep , projectRep);
    }

    public BMSTerminalStructureRep getTerminalStructureRep( MRBaseStructure baseLocal, MRMessageSetRep projectRep ) {
        if (baseLocal == null || projectRep == null) {
			return null;
		}
		MRStructureRep inclusionRep = super.getMRStructureRep( baseLocal.getMRStructureRep(), BMSTerminalStructureRep.class, projectRep);
		return (inclusionRep != null) ? (BMSTerminalStructureRep)inclusionRep : null;
    }
    
    public BMSTerminalStructureRepHelper getTerminalStructureRepHelper( MRBaseStructure baseStructure, MRMessageSetRep projectRep) {
        
		MRStructureRep structureRep = null;
		if (baseStructure != null) {
			structureRep = super.getMRStructureRep( baseStructure.getMRStructureRep(), BMSTerminalStructureRep.class, projectRep );
		}
		// As with inclusions, a missing structure rep leads the helper to create a default one.
		return new BMSTerminalStructureRepHelper( BMSTerminalStructureRep.class, (BMSTerminalStructureRep)structureRep , projectRep);
    }

    public MRMessageRep createMRMessageRep(Class mrClass) {
        // Both arguments are null, so the returned message rep is a new default with no message
        // set defaults applied.
        BMSTerminalMSGRepHelper helper = new BMSTerminalMSGRepHelper(null, null);
        return helper.getMessageRep();
    }
    
    public MRInclusionRep createMRInclusionRep(Class mrClass) {
        BMSTerminalInclusionRepHelper helper = new BMSTerminalInclusionRepHelper(null, null);
        return helper.getInclusionRep();
    }
    
    public MRStructureRep createMRStructureRep(Class mrClass) {
        // mrClass is passed to the structure helper; with null reps it returns a freshly created
        // structure rep.
        BMSTerminalStructureRepHelper helper = new BMSTerminalStructureRepHelper(mrClass, null, null);
        return helper.getStructureRep();
    }
    
    public BMSTerminalMSGRep getTerminalMessageRep( MRMessage message, BMSTerminalMSGSetRep projectRep ) {
        // Only the message is checked; projectRep may be null and is passed to the base lookup as
        // is.
        if (message == null ) {
			return null;
		}
		MRMessageRep messageRep = super.getMRMessageRep( message.getMRMessageRep(), BMSTerminalMSGRep.class , projectRep);
		return (messageRep != null) ? (BMSTerminalMSGRep)messageRep : null;
    }

    public BMSTerminalMSGRepHelper getTerminalMessageRepHelper( MRMessage message, BMSTerminalMSGSetRep projectRep) {
        
		MRMessageRep messageRep = null;
		if (message != null ) {
			messageRep = super.getMRMessageRep( message.getMRMessageRep(), BMSTerminalMSGRep.class, projectRep );
		}
		// Never returns null; without a found message rep the helper creates a default one.
		return new BMSTerminalMSGRepHelper( (BMSTerminalMSGRep)messageRep , projectRep);
    }

    
	public BMSTerminalMSGSetRepHelper getTerminalMessageSetRepHelper( MRMessageSet msgSet) {
		return new BMSTerminalMSGSetRepHelper( msgSet );
	}

	public BMSTerminalMSGSetRep getTerminalMessageSetRep( MRMessageSet msgSet ) {
		// A new helper is built on each call; it returns its own working copy if set, otherwise
		// the base lookup under the BMSTERMINAL name.
		BMSTerminalMSGSetRepHelper helper = new BMSTerminalMSGSetRepHelper( msgSet );
		return helper.getTerminalMSGSetRep();
	}

}
