package com.ibm.etools.sfm.cia.model.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

/**
 * AdapterStructureRepHelper
 * 
 * This is a utility class (helper) for reps which reference an individual 
 * structure representation (AdapterTypeRep) within a CICS Adapter model.
 */
public class AdapterStructureRepHelper extends AdapterBaseRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2002, 2005" + //$NON-NLS-1$
			" All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected AdapterTypeRep fStructureRep;

	protected MRMessageSetRep fMessageSetRep;

	/**
	 * Shadows the inherited factory field, so the factory chosen in the base constructor is not
	 * used for creation here.
	 */
	protected CICSAdapterFactory fMSGModelFactory = new CICSAdapterFactoryImpl();

	/**
	 * Constructor
	 * 
	 * @param aClass
	 * @param xRep
	 * @param msgRep
	 */
	public AdapterStructureRepHelper(
			Class aClass,
			AdapterTypeRep xRep,
			MRMessageSetRep msgRep
	) {
		super();

		this.fStructureRep = xRep;

		// Without a given rep, create one with the message set defaults
		if (this.fStructureRep == null) {
			this.fStructureRep = fMSGModelFactory.createAdapterTypeRep();

			if (msgRep != null) {
				this.fStructureRep.setMessageSetDefaults(msgRep);
			}
		}

		this.fMessageSetRep = msgRep;
	}

	/**
	 * Returns the structureRep of this AdapterStructureRepHelper
	 *
	 * @return AdapterTypeRep the structureRep
	 */
	public AdapterTypeRep getStructureRep() {
		return fStructureRep;
	}

}
