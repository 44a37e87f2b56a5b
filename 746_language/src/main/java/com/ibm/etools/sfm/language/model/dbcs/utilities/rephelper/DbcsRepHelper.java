/*
 * Abstract base for the DBCS rep helpers. It holds the factory that builds reps, an MRBaseHelper
 * and the DBCS package. The no-argument constructor takes the factory from the package singleton
 * and records the package. The other constructor uses the factory it is given and leaves the
 * package unset.
 */
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsFactoryImpl;

public  abstract class DbcsRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
	"AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Example Corp." + //$NON-NLS-1$
	""; //$NON-NLS-1$

	protected DbcsFactory fMSGModelFactory = new DbcsFactoryImpl();

	protected MRBaseHelper fMRBaseHelper;

	protected DbcsPackage fMSGModelPackage;

	public DbcsRepHelper() {
		this(DbcsPackage.eINSTANCE.getDbcsFactory());
		this.fMSGModelPackage = DbcsPackage.eINSTANCE;
	}

	/**
	 * The field initializer runs before this body, so the argument replaces the default factory,
	 * even when the argument is null.
	 */
	public DbcsRepHelper(DbcsFactory msgFactory) {
		this.fMSGModelFactory = msgFactory;
		this.fMRBaseHelper = new MRBaseHelper();
	}

	protected DbcsFactory getDbcsFactory() {
		return fMSGModelFactory;
	}

	public MRBaseHelper getMRBaseHelper() {
		return this.fMRBaseHelper;
	}
}
