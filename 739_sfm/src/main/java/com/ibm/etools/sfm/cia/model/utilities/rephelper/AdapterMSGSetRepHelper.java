package com.ibm.etools.sfm.cia.model.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

import java.util.Calendar;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * AdapterMSGSetRepHelper
 * 
 * This is a utility class (helper) for finding and creating AdapterMessageSetReps
 * within a MessageSet.
 */
public class AdapterMSGSetRepHelper extends MRBaseMessageSetRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2002, 2005" + //$NON-NLS-1$
			" All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The name given to the CICS Adapter message set rep.
	 */
	public static final String CICSADAPTER = "CICSAdapter"; //$NON-NLS-1$

	/**
	 * The CICS Adapter message set rep managed by this class.
	 */
	protected AdapterMessageSetRep fMessageSetRep;

	/**
	 * The model factory that is used with object creation methods in this class
	 */
	protected CICSAdapterFactory fMSGModelFactory = new CICSAdapterFactoryImpl();

	/**
	 * Constructor
	 * @param fMessageSet
	 */
	public AdapterMSGSetRepHelper(MRMessageSet fMessageSet) {
		super(fMessageSet);

	}

	/**
	 * Constructor without a message set.
	 */
	public AdapterMSGSetRepHelper() {
		super(null);
	}

	/**
	 *  Returns the existing CICS Adapter message set rep: the one named
	 *  CICSADAPTER, or else the only rep of this type in the message set.
	 *  Returns null if none is found.
	 * @return AdapterMessageSetRep
	 */
	public AdapterMessageSetRep getCICSAdapterMSGSetRep() {
		// A cached rep wins, though nothing shown ever assigns this field, so lookup normally goes
		// to the message set.
		if (fMessageSetRep != null) {
			return this.fMessageSetRep;
		} else if (null != super.getMRMessageSetRep(CICSADAPTER)) {
			return (AdapterMessageSetRep) super.getMRMessageSetRep(CICSADAPTER);
		} else {
			List msGSetRepList = super.getMRMessageSetRep(AdapterMessageSetRep.class);
			// With zero or several reps of this type and none named CICSADAPTER, the choice is
			// ambiguous and null is returned.
			if (msGSetRepList.size() == 1) {
				return (AdapterMessageSetRep) msGSetRepList.get(0);
			}
			// Return null no MessageSetRep Available
			return null;
		}
	}

	/**
	 * Creates a CICS Adapter message set rep in the message set of the folder,
	 * creating the message set first if it cannot be loaded, and saves it.
	 * @param folder The folder of the message set.
	 * @return AdapterMessageSetRep or null if saving failed
	 */
	public AdapterMessageSetRep createCICSAdapterMSGSetRep(IFolder folder) {
		IFile file = folder.getFile("messageSet.mset"); //$NON-NLS-1$

		// Messageset may already be created and we
		// have been invoked to add a Rep
		// get/create message set
		ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(folder);

		MRMessageSet messageSet = null;

		// Any load failure is treated the same as a missing message set, so a corrupt file leads
		// to a fresh message set being created.
		try {
			messageSet = resourceSetHelper.loadMessageSet(folder);
		} catch (Exception e) {
			// Fall through; messageset stays null and is created below
		}

		if (null == messageSet) {
			messageSet = resourceSetHelper.createMessageSet(folder);

			MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();

			// The current time in milliseconds seeds the repository ID.
			Long lidValue = new Long(Calendar.getInstance().getTime().getTime());

			// intValue keeps only the low 32 bits of the milliseconds, so the ID can be negative
			// and is not unique over time.
			Integer rid = new Integer(lidValue.intValue());
			// Level and message set ID both start at 1 for a new message set.
			Short tme = new Short("1"); //$NON-NLS-1$
			messageSetID.setLevel(tme);

			messageSetID.setMessageSetId(tme);
			messageSetID.setRepositoryId(rid);
			messageSet.getMRMessageSetID().add(messageSetID);

			// The new ID must be both in the ID list and marked current for the set to be
			// consistent.
			messageSet.setCurrentMessageSetId(messageSetID);
		}

		// Enable namespaces on the message set
		messageSet.setNamespacesEnabled(true);

		// Create a CICS Adapter LangLevel object and add it
		// to the collection in the set
		AdapterMessageSetRep newCICSAdapterRep = fMSGModelFactory.createAdapterMessageSetRep();

		// Named CICSADAPTER so a later getCICSAdapterMSGSetRep finds it by name.
		newCICSAdapterRep.setName(CICSADAPTER);

		// Added even when a rep of this name already exists, so calling this twice gives duplicate
		// reps.
		messageSet.getMRMessageSetRep().add(newCICSAdapterRep);

		// Save the messageset (and this rep) to disk

		try {
			// On a failed save the rep stays attached to the in-memory message set, though null is
			// returned.
			MSGResourceSetHelperFactory.getResourceSetHelper(messageSet.eResource().getResourceSet(), 1)
					.saveEMFFile(null, messageSet, file, 1000);
		} catch (Exception e) {
			newCICSAdapterRep = null;
		}

		return newCICSAdapterRep;
	}

}
