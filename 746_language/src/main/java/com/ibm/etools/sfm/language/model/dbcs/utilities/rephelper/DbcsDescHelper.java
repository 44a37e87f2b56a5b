/*
 * Wraps a DbcsDesc inclusion rep together with its message-set rep, and builds a fresh DbcsDesc
 * when the caller supplies none. The three constructors all meet in the two-argument one, and
 * getDbcsDesc returns whichever rep was kept or created.
 */
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsFactoryImpl;

public class DbcsDescHelper extends DbcsRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
	"AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Example Corp." + //$NON-NLS-1$
	""; //$NON-NLS-1$

	protected DbcsDesc fInclusionRep;

	protected MRMessageSetRep fMessageSetRep;

	protected DbcsFactory fMSGModelFactory = new DbcsFactoryImpl();

	/**
	 * A null inclRep is replaced by a new DbcsDesc made through a factory local to this
	 * constructor. Only that new rep receives message-set defaults, and only when msgSetRep is
	 * non-null. A rep passed in is kept as it is, and msgSetRep is stored in both cases.
	 */
	public DbcsDescHelper(DbcsDesc inclRep, MRMessageSetRep msgSetRep) {
		DbcsFactory fMSGModelFactory = new DbcsFactoryImpl();
		this.fInclusionRep = inclRep;
		if (this.fInclusionRep == null) {
			this.fInclusionRep = fMSGModelFactory.createDbcsDesc();
			if (msgSetRep != null)
				fInclusionRep.setMessageSetDefaults(msgSetRep);
		}
		this.fMessageSetRep = msgSetRep;
	}

	public DbcsDescHelper(DbcsDesc inclRep) {
		this(inclRep, null);
	}

	public DbcsDescHelper(MRMessageSetRep msgSetRep) {
		this(null, msgSetRep);
	}

	public DbcsDesc getDbcsDesc() {
		return this.fInclusionRep;
	}


}
