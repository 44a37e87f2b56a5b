/*
 * Finds or creates the DBCS rep of a message set. getDbcsMSGSetRep searches the reps that the base
 * helper knows for the set given at construction. createDbcsMSGSetRep instead works from a folder:
 * it loads or creates the message set there, adds a rep named by DBCS when none exists, and saves
 * the set back to its file. The shared DBCS name is what lets a rep created through a folder be
 * found by name later.
 */
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsFactoryImpl;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.EList;

public class DbcsMSGSetRepHelper extends MRBaseMessageSetRepHelper {
	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
	"AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Example Corp." + //$NON-NLS-1$
	""; //$NON-NLS-1$

	/**
	 * Name that marks the DBCS rep inside a message set; both the lookup and the creation match on
	 * it.
	 */
	public static final String DBCS = "DBCSModel";

	protected DbcsMessageSetRep fMessageSetRep;

	protected DbcsFactory fMSGModelFactory = new DbcsFactoryImpl();


	public DbcsMSGSetRepHelper(MRMessageSet messageSet) {
		super(messageSet);
	}

	public DbcsMSGSetRepHelper() {
		super((MRMessageSet) null);
	}

	/**
	 * Lookup order is the cached field, then a rep named DBCS, then the single rep of class
	 * DbcsMessageSetRep. If there are zero or two or more reps of that class, the result is null.
	 */
	public DbcsMessageSetRep getDbcsMSGSetRep() {
		if (this.fMessageSetRep != null)
			return this.fMessageSetRep;
		else if (super.getMRMessageSetRep(DBCS) != null) {
			return (DbcsMessageSetRep)super.getMRMessageSetRep(DBCS);
		}else {
			List reps = super.getMRMessageSetRep(DbcsMessageSetRep.class);
			if ((reps.size() == 1)) {
				return (DbcsMessageSetRep) reps.get(0);
			}
		}
		return null;
	}

	public DbcsMessageSetRep createDbcsMSGSetRep(IFolder folder) {

		IFile fMSetFile = folder.getFile("messageSet.sfmset"); //$NON-NLS-1$
		ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
		MRMessageSet mrMessageSet = null;
		try {
			// A load that throws is treated like a load that finds nothing, so both cases lead to
			// creating a new message set.
			mrMessageSet = resourceSet.loadMessageSet(folder);
		}
		catch (Exception e) {
		}
		// No message set could be loaded: create one with an initial message set ID
		if (mrMessageSet == null) {
			mrMessageSet = resourceSet.createMessageSet(folder);
			MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
			// Milliseconds since the epoch, narrowed to int, so only the low 32 bits become the
			// repository ID.
			Long longTime = new Long(Calendar.getInstance().getTime().getTime());
			Integer time = new Integer(longTime.intValue());
			short shortOne = new Short("1"); //$NON-NLS-1$
			messageSetID.setLevel(shortOne);
			messageSetID.setMessageSetId(shortOne);
			messageSetID.setRepositoryId(time);
			mrMessageSet.getMRMessageSetID().add(messageSetID);
			mrMessageSet.setCurrentMessageSetId(messageSetID);
		}

		mrMessageSet.setNamespacesEnabled(true);
		DbcsMessageSetRep rep = fMSGModelFactory.createDbcsMessageSetRep();
		rep.setName(DBCS);
		EList list = mrMessageSet.getMRMessageSetRep();
		Iterator iter = list.iterator();
		boolean dbcsModelExist = false;
		while (iter.hasNext()) {
			Object element = iter.next();
			// Reps of other kinds are skipped; only a DbcsMessageSetRep whose name equals DBCS
			// counts as already existing.
			if (!(element instanceof DbcsMessageSetRep)) {
				continue;
			}
			DbcsMessageSetRep dbcsRep = (DbcsMessageSetRep) element;
			if (dbcsRep.getName().equals(DBCS)) {
				dbcsModelExist = true;
				break;
			}
		}

		// If a DBCS rep already exists, the new rep is returned without being attached or saved.
		// Otherwise it is added first and then saved. If saving throws, null is returned, even
		// though the rep stays in the in-memory list.
		if (!dbcsModelExist) {
			mrMessageSet.getMRMessageSetRep().add(rep);
			try {
				ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(),1);
				resourceSetHelper.saveEMFFile(null,mrMessageSet,fMSetFile,1000);
			}
			catch (Exception e) {
				rep = null;
			}
		}
		return rep;
	}

}
