/*
 * Wraps a DBCS structure rep and its message-set rep, and creates a new DbcsStructureRep with
 * message-set defaults when none is supplied. getStructureRep returns the rep that was kept or
 * created.
 */
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsFactoryImpl;

public class DbcsStructureRepHelper extends DbcsRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
	"AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Example Corp." + //$NON-NLS-1$
	""; //$NON-NLS-1$

	protected DbcsStructureRep fStructureRep;

	protected MRMessageSetRep fMessageSetRep;

	/**
	 * This field hides the inherited field of the same name. The constructor creates reps with
	 * this one, while getDbcsFactory returns the inherited factory.
	 */
	protected DbcsFactory fMSGModelFactory = new DbcsFactoryImpl();

	/**
	 * The implicit super() call sets up the inherited factory and package before this body runs.
	 * msgSetRep is stored whether or not a rep was created.
	 */
	public DbcsStructureRepHelper(Class mrClass, DbcsStructureRep inclRep, MRMessageSetRep msgSetRep) {


		this.fStructureRep = inclRep;

		if (this.fStructureRep == null) {
			this.fStructureRep = fMSGModelFactory.createDbcsStructureRep();
			if (msgSetRep != null)
				fStructureRep.setMessageSetDefaults(msgSetRep);
		}
		this.fMessageSetRep = msgSetRep;
	}

	public DbcsStructureRep getStructureRep() {
		return this.fStructureRep;
	}
}
