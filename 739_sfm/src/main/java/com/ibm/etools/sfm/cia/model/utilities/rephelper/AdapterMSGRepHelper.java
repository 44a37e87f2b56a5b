package com.ibm.etools.sfm.cia.model.utilities.rephelper;

import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

/**
 * Helper class for CICS Adapter message reps. If no rep is given,
 * a new one is created with the defaults of the message set rep.
 */
public class AdapterMSGRepHelper {
	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2002, 2005" + //$NON-NLS-1$
			" All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// Members who reference the classes this class is a helper for 
	//
	protected AdapterMessageRep fMessageRep;

	/**
	 * Stays null when only a message rep is given; nothing here derives it from the rep.
	 */
	protected AdapterMessageSetRep fMessageSetRep;

	/**
	 * The model factory associated with this class
	 */
	protected CICSAdapterFactory fMSGModelFactory = new CICSAdapterFactoryImpl();

	/**
	 * Constructor
	 * 
	 * @param fieldRep
	 * @param msgRep
	 */
	public AdapterMSGRepHelper(AdapterMessageRep fieldRep, AdapterMessageSetRep msgRep) {
		super();

		this.fMessageRep = fieldRep;

		if (this.fMessageRep == null) {
			// Uses this class's own factory field, which is initialized before the constructor
			// body runs, so it is never null here.
			this.fMessageRep = fMSGModelFactory.createAdapterMessageRep();

			// Only a freshly created rep gets the message set defaults; an existing rep keeps its
			// own settings.
			if (msgRep != null) {
				this.fMessageRep.setMessageSetDefaults(msgRep);
			}
		}

		this.fMessageSetRep = msgRep;
	}

	/**
	 * Constructor
	 * @param fieldRep AdapterMessageRep
	 */
	public AdapterMSGRepHelper(AdapterMessageRep fieldRep) {
		this(fieldRep, null);
	}

	/**
	 * Constructor
	 * @param msgRep AdapterMessageSetRep
	 */
	public AdapterMSGRepHelper(AdapterMessageSetRep msgRep) {
		this(null, msgRep);
	}

	/**
	 * Returns the message rep of this AdapterMSGRepHelper
	 *
	 * @return AdapterMessageRep the message rep
	 */
	public AdapterMessageRep getMessageRep() {
		return this.fMessageRep;
	}

}
