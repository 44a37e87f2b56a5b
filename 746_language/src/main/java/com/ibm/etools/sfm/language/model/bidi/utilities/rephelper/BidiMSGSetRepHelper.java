package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiFactoryImpl;

import java.util.Calendar;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 *  Bi-directional MRMessageSetRepresentation Helper
 */
public class BidiMSGSetRepHelper extends MRBaseMessageSetRepHelper {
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

	// Constants used in getting and setting the name of the MessagesetRep
	public static final String BIDI = "bidi";//$NON-NLS-1$
	  
	/**
	 * the reference to the Bi-directional Message Set Representation object.
	 */
	protected BidiMessageSetRep fMessageSetRep;
    /**
	 *	Interface to the EMF factory.
	 */
	protected BidiFactory fMSGModelFactory = new BidiFactoryImpl();

	/**
	 * Constructor from a message set.
	 * @param messageSet The message set holding the Bi-directional MRMessageSetRep.
	 */
	public BidiMSGSetRepHelper(MRMessageSet messageSet) {
		super(messageSet);
	}
    /**
     * Constructor without a message set.
     */
    public BidiMSGSetRepHelper(){
    	// With no message set, lookups through the superclass have nothing to search.
    	super(null);
    }
	/**
	 * @return the BidiMessageSetRep instance
	 */
	public BidiMessageSetRep getBidiMSGSetRep() {
		// first check cached version of the local var -> optimisation
		if (fMessageSetRep != null)
			return fMessageSetRep;
		// try to look for the msgsetrep with the name attribute "bidi"
		if (super.getMRMessageSetRep(BIDI) != null) {
			// The rep named "bidi" is cast with no type check; a rep of another type under that
			// name would throw ClassCastException.
			return (BidiMessageSetRep) super.getMRMessageSetRep(BIDI);
		}
		// Look for reps of the type - if only one is found.
		List reps = super.getMRMessageSetRep(BidiMessageSetRep.class);
		// Matching by type is used only when exactly one rep of that type exists; with zero or
		// several, null is returned.
		if (reps.size() == 1){
			return (BidiMessageSetRep) reps.get(0);
		} 
		// otherwise there is no usable rep
			return null;
	}
	/**
	 * Loads the message set in the folder or creates a new one, then adds a "bidi" rep and saves
	 * it to messageSet.sfmset. It returns the new rep, or null if the save fails.
	 */
	public BidiMessageSetRep createBidiMSGSetRep(IFolder folder){
		// save folder as message set file
		IFile fMSetFile = folder.getFile("messageSet.sfmset");//$NON-NLS-1$
		
		// create a BidiMessageSet rep. The default name is "bidi"
		String repName= "bidi";//$NON-NLS-1$
        ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
		
		// first attempt to load an existing message set
		MRMessageSet mrMessageSet = null;
		try {
			// Any load failure is treated the same as finding no message set, and a new one is
			// created.
			mrMessageSet = resourceSet.loadMessageSet(folder);
		} catch (Exception e ) {
			// ignore - create the message set anew
		}
		// create the blank message set if load failed
		if (mrMessageSet == null) {
		    mrMessageSet = resourceSet.createMessageSet(folder);
		    // apply the default message set id data
		    MRMessageSetID messageSetID =MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
		    // Current time in milliseconds since the epoch.
		    Long longTime = new Long(Calendar.getInstance().getTime().getTime());
		    // intValue keeps only the low 32 bits of the millisecond time, so the repository id
		    // can be negative and can repeat.
		    Integer time = new Integer(longTime.intValue());
		    short shortOne = new Short("1").shortValue();//$NON-NLS-1$
		    messageSetID.setLevel(shortOne);
		    messageSetID.setMessageSetId(shortOne);
		    messageSetID.setRepositoryId(time);
		    // The new id is both added to the list and made current, so the set has exactly one
		    // id, at level 1 with id 1.
		    mrMessageSet.getMRMessageSetID().add(messageSetID);
		    mrMessageSet.setCurrentMessageSetId(messageSetID);
		    // initialise the base message set levels model version No.
		    mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());
		} /* end-if mrMessageSet == null */
		// flag as namespaces enabled by default.
		mrMessageSet.setNamespacesEnabled(true);
		// proceed to add the Bi-directional message set rep.
		BidiMessageSetRep rep = fMSGModelFactory.createBidiMessageSetRep();
		rep.setName(repName);
		// A new "bidi" rep is added on each call, even when the loaded set already has one.
		mrMessageSet.getMRMessageSetRep().add(rep);
		// save changes
		try {
			ResourceSetHelper resourceSetHelper =
				MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(), 1);
			// Saving relies on the message set already belonging to a resource; otherwise
			// eResource returns null and the NullPointerException is caught below.
			resourceSetHelper.saveEMFFile(null, mrMessageSet, fMSetFile, 1000);
		} catch (Exception e) {
			// ignore
			rep = null;
		}
		
		return rep;
	}
}
