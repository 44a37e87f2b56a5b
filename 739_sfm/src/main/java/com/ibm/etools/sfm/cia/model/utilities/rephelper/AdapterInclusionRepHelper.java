package com.ibm.etools.sfm.cia.model.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

/**
 * Helper class for managing CICS Adapter inclusion reps. If no rep is given,
 * a new one is created with the defaults of the message set rep.
 */
public class AdapterInclusionRepHelper extends AdapterBaseRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2002, 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Never null after construction: a missing rep is replaced by a newly created one.
	 */
	protected AdapterInclusionRep fInclusionRep;

	protected MRMessageSetRep fMessageSetRep;

	/**
	 * The model factory associated with this class
	 */
	protected CICSAdapterFactory fMSGModelFactory = new CICSAdapterFactoryImpl();

	/**
	 * Constructor
	 * 
	 * @param inclRep
	 * @param msgRep
	 */
	public AdapterInclusionRepHelper(AdapterInclusionRep inclRep, MRMessageSetRep msgRep) {
		super();

		// A separate factory instance is used here rather than the inherited or shadowing field;
		// both create the same rep type.
		CICSAdapterFactory factory = new CICSAdapterFactoryImpl();

		this.fInclusionRep = inclRep;

		if (this.fInclusionRep == null) {
			this.fInclusionRep = factory.createAdapterInclusionRep();

			// Defaults are applied only to a newly created rep; a rep passed in is kept unchanged
			// even when a message set rep is given.
			if (msgRep != null) {
				this.fInclusionRep.setMessageSetDefaults(msgRep);
			}
		}

		// Stored even when null, so a helper built from an existing rep alone has no message set
		// rep.
		this.fMessageSetRep = msgRep;
	}

	/**
	 * Constructor
	 * @param inclRep AdapterInclusionRep
	 */
	public AdapterInclusionRepHelper(AdapterInclusionRep inclRep) {
		this(inclRep, null);
	}

	/**
	 * Constructor
	 * @param msgRep MRMessageSetRep
	 */
	public AdapterInclusionRepHelper(MRMessageSetRep msgRep) {
		this(null, msgRep);
	}

	/**
	 * Returns the inclusionRep of this AdapterInclusionRepHelper
	 *
	 * @return AdapterInclusionRep the inclusionRep
	 */
	public AdapterInclusionRep getInclusionRep() {
		return this.fInclusionRep;
	}

}
