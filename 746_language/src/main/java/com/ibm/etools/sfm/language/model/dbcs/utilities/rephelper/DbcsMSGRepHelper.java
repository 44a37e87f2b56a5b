/*
 * Holds a DBCS message rep and its message-set rep, and creates a new DbcsMessageRep when the
 * caller passes none. Both single-argument constructors delegate to the two-argument one, passing
 * null for the part they lack, and getMessageRep returns the rep that was kept or created.
 */
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsFactoryImpl;

public class DbcsMSGRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
	"AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Example Corp." + //$NON-NLS-1$
	""; //$NON-NLS-1$

	protected DbcsMessageRep fMessageRep;

	protected DbcsMessageSetRep fMessageSetRep;

	protected DbcsFactory fMSGModelFactory = new DbcsFactoryImpl();

	/**
	 * Defaults are copied only into a rep made here, never into one passed in. A null msgSetRep
	 * leaves a created rep without defaults. msgSetRep is stored either way.
	 */
	public DbcsMSGRepHelper(DbcsMessageRep msgRep, DbcsMessageSetRep msgSetRep) {

		this.fMessageRep = msgRep;
		if (this.fMessageRep == null) {
			this.fMessageRep = fMSGModelFactory.createDbcsMessageRep();
			if (msgSetRep != null)
				fMessageRep.setMessageSetDefaults(msgSetRep);
		}
		this.fMessageSetRep = msgSetRep;
	}

	public DbcsMSGRepHelper(DbcsMessageRep msgRep) {
		this(msgRep, null);
	}

	public DbcsMSGRepHelper(DbcsMessageSetRep msgSetRep) {
		this(null, msgSetRep);
	}

	public DbcsMessageRep getMessageRep() {
		return this.fMessageRep;
	}


}
