package com.ibm.etools.sfm.cia.model.utilities.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;
import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

/**
 * Helper base class for managing CICS Adapter model object representations (reps).
 * Derived classes supply the specific rep APIs.
 */
public abstract class AdapterBaseRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2002, 2005" + //$NON-NLS-1$
			" All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// Model factory associated with this class
	//
	protected CICSAdapterFactory fMSGModelFactory = new CICSAdapterFactoryImpl();

	/**
	 * Left null when the factory constructor is used directly, so subclasses using that
	 * constructor must not rely on it.
	 */
	protected CICSAdapterPackage fMSGModelPackage;

	// A standard MRBaseHelper for model navigation etc.
	//
	protected MRBaseHelper fMRBaseHelper;

	/**
	 * Base constructor for this class
	 */
	public AdapterBaseRepHelper() {

		// Delegating first means the field initializer runs and is then replaced by the package's
		// factory; the package field is set only on this path.
		this(CICSAdapterPackage.eINSTANCE.getCICSAdapterFactory());

		fMSGModelPackage = CICSAdapterPackage.eINSTANCE;
	}

	/**
	 * Constructor for this class
	 * 
	 * @param modelFactory The model factory to use when creating model instances.
	 */
	public AdapterBaseRepHelper(CICSAdapterFactory modelFactory) {
		super();
		fMSGModelFactory = modelFactory;
		// A new navigation helper is made per instance, so helpers share no navigation state.
		fMRBaseHelper = new MRBaseHelper();

	}

	/**
	 * Returns the model factory to be used with this class.
	 *
	 * @return CICSAdapterFactory The factory to use when creating model objects
	 *
	 */
	protected CICSAdapterFactory getTerminalModelFactory() {
		return fMSGModelFactory;
	}

	/**
	 * @return Returns the fMRBaseHelper.
	 */
	public MRBaseHelper getMRBaseHelper() {
		return fMRBaseHelper;
	}

}
