/*
 * Looks up and creates Bi-directional representations for includes, structures, messages and
 * message sets, building on the typed lookups inherited from MRBasePhysicalRepHelper. The plain
 * getters return null for a null input, or when no rep of the wanted Bidi class is found. The
 * helper getters instead always return a new wrapper: they pass the found rep, possibly null, to a
 * helper constructor. That constructor makes a fresh rep from the Bidi factory when given null,
 * and applies message set defaults when a message set rep is supplied. The create methods take the
 * same path with both arguments null.
 */
package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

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
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiStructureRep;

/**
 *  Bi-directional PR Helper
 * this class provides helpful API to create new representation for Structure or MapComponent.
 */
public class BidiPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {
	/**
	 *  Copyright notice.
	 */
	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"AIMCSFM00 5724T07 " +
		"(C) Copyright IBM Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Constructor from the MSR Collection.
     * @param mrMsgCollection the message collection.
     */
    public BidiPhysicalRepCreateHelper(MRMsgCollection mrMsgCollection) {
        super(mrMsgCollection);
    }
    /**
     * @param baseLocal
     * @param projectRep
     * @return the BidiDesc of the include, or null
     */
    public BidiDesc getBidiDesc(MRBaseInclude baseLocal, MRMessageSetRep projectRep) {
        // Both arguments are checked, so a missing project rep yields null rather than reaching
        // the inherited lookup.
        if (null == baseLocal || projectRep == null)
            return null;
        // The lookup is handed the include's inclusion reps, the wanted class and the project rep.
        // The cast on the next line relies on BidiDesc being the class asked for.
        MRInclusionRep inclusionRep = super.getMRInclusionRep(baseLocal.getMRInclusionRep(), BidiDesc.class, projectRep);
        return (inclusionRep != null) ? (BidiDesc) inclusionRep : null;
    }
    /**
     * @param mrBaseInclude
     * @param projectRep
     * @return a helper wrapping the include's BidiDesc
     */
    public BidiDescHelper getBidiDescHelper(MRBaseInclude mrBaseInclude, MRMessageSetRep projectRep) {
    	MRInclusionRep inclusionRep = null;
    	
        if (null != mrBaseInclude)
        	inclusionRep = super.getMRInclusionRep(mrBaseInclude.getMRInclusionRep(), BidiDesc.class, projectRep);
        
        // When nothing is found, or mrBaseInclude is null, the helper receives null and builds a
        // new BidiDesc. That BidiDesc is seeded from projectRep only when projectRep is non-null;
        // unlike getBidiDesc, a null projectRep is not rejected here.
        return new BidiDescHelper((BidiDesc) inclusionRep, projectRep);
    }
    public BidiStructureRep getBidiStructureRep(MRBaseStructure baseLocal, MRMessageSetRep projectRep) {
        if (null == baseLocal || projectRep == null)
            return null;
        // Same pattern as getBidiDesc, but searching the structure's reps for a BidiStructureRep.
        MRStructureRep inclusionRep = super.getMRStructureRep(baseLocal.getMRStructureRep(), BidiStructureRep.class, projectRep);
        return (inclusionRep != null) ? (BidiStructureRep) inclusionRep : null;
    }
    /**
     * @param baseStructure
     * @param projectRep
     * @return a helper wrapping the structure's BidiStructureRep
     */
    public BidiStructureRepHelper getBidiStructureRepHelper(MRBaseStructure baseStructure, MRMessageSetRep projectRep) {
    	MRStructureRep structureRep = null;
    	
        if (null != baseStructure)
        	structureRep = super.getMRStructureRep(baseStructure.getMRStructureRep(), BidiStructureRep.class, projectRep);
        // A null structureRep makes the helper create a new BidiStructureRep, with defaults
        // applied only for a non-null projectRep.
        return new BidiStructureRepHelper(BidiStructureRep.class, (BidiStructureRep) structureRep, projectRep);
    }	
    public MRMessageRep createMRMessageRep(Class mrClass) {
        // With both arguments null, the helper creates a new BidiMessageRep and applies no message
        // set defaults.
        BidiMSGRepHelper helper = new BidiMSGRepHelper(null, null);
        return helper.getMessageRep();
    }
    public MRInclusionRep createMRInclusionRep(Class mrClass) {
        // Returns a newly created BidiDesc, not one found in any model.
        BidiDescHelper helper = new BidiDescHelper(null, null);
        return helper.getBidiDesc();
    }
    public MRStructureRep createMRStructureRep(Class mrClass) {
    	// Yields a freshly created BidiStructureRep without message set defaults.
    	BidiStructureRepHelper helper = new BidiStructureRepHelper(mrClass, null, null);
        return helper.getStructureRep();
    }
    public BidiMessageRep getBidiMessageRep(MRMessage message, BidiMessageSetRep projectRep) {
        // Only message is checked; a null projectRep is passed on to the inherited lookup
        // unchanged.
        if (null == message)
            return null;
        MRMessageRep messageRep =super.getMRMessageRep(message.getMRMessageRep(), BidiMessageRep.class, projectRep);
        return (messageRep != null) ? (BidiMessageRep) messageRep : null;
    }
    
    /**
	 * @param message
	 * @param projectRep
	 * @return a helper wrapping the message's BidiMessageRep
	 */
	public BidiMSGRepHelper getBidiMessageRepHelper(MRMessage message, BidiMessageSetRep projectRep) {
    	MRMessageRep messageRep = null;
    	
        if (null != message)
        	messageRep =super.getMRMessageRep(message.getMRMessageRep(), BidiMessageRep.class, projectRep);
        // When no rep is found, the wrapper creates one, mirroring getBidiDescHelper.
        return new BidiMSGRepHelper((BidiMessageRep) messageRep, projectRep);
    }	

    /**
	 * @param msgSet
	 * @return a helper for the message set's Bi-directional rep
	 */
	public BidiMSGSetRepHelper getBidiMessageSetRepHelper(MRMessageSet msgSet) {
    	// No lookup happens here; callers then use getBidiMSGSetRep or createBidiMSGSetRep on the
    	// returned helper.
    	return new BidiMSGSetRepHelper(msgSet);
    }	
    
    /**
	 * @param msgSet
	 * @return the message set's BidiMessageSetRep, or null
	 */
	public BidiMessageSetRep getBidiMessageSetRep(MRMessageSet msgSet) {
		// The helper is new, so its cached rep is null. The lookup tries the rep named "bidi"
		// first, then a sole rep of class BidiMessageSetRep, and otherwise returns null.
		BidiMSGSetRepHelper helper = new BidiMSGSetRepHelper(msgSet);
    	return helper.getBidiMSGSetRep();
    }	
    
}
