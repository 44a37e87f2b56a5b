package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiFactoryImpl;

/**
 *  Bi-directional Inclusion Representation Factory
 *  Instanciator
 */
public class BidiDescHelper extends BidiBaseRepHelper {
	/**
	 * Copyright
	 */
	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"AIMCSFM00 5724T07 " +
		"(C) Copyright IBM Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * the reference to the BidiDesc object.
	 */
	protected BidiDesc fInclusionRep;
	/**
	 * A reference to the MessageSetRep in order to search for the multi-built, generic
	 * object, such as a MSRT as items belong only to their MSRT.
	 */
	protected MRMessageSetRep fMessageSetRep;
    /**
     *    interface to the EMF factory for BIDI.
     */
    protected BidiFactory fMSGModelFactory = new BidiFactoryImpl();



	/**
	 * Constructor from an inclusion representation.
	 * @param inclRep the original inclusion representation.
	 * @param msgSetRep the message set representation extension for Bi-directional language
	 */
	public BidiDescHelper(BidiDesc inclRep, MRMessageSetRep msgSetRep) {
		super();
		// This local factory shadows the field, so the new BidiDesc comes from a fresh
		// BidiFactoryImpl, not from the factory set by the base constructor.
		BidiFactory fMSGModelFactory = new BidiFactoryImpl();
		this.fInclusionRep = inclRep;
		// A null inclusion rep is replaced by a new BidiDesc, so getBidiDesc never returns null.
		if (this.fInclusionRep == null) {
			this.fInclusionRep = fMSGModelFactory.createBidiDesc();
            // Message set defaults are applied only to a newly created rep; a rep passed in is
            // kept as it is.
            if (msgSetRep != null)
                fInclusionRep.setMessageSetDefaults(msgSetRep);
		}
		// The message set rep is stored even when it is null.
		this.fMessageSetRep = msgSetRep;
	}


    /**
     * Constructor from an inclusion representation.
     * @param inclRep the original inclusion representation.
     */
    public BidiDescHelper(BidiDesc inclRep) {
        this(inclRep, null);
    }


	/**
	 * Constructor from a message set representation.
	 * @param msgSetRep the original message set representation.
	 */
	public BidiDescHelper(MRMessageSetRep msgSetRep) {
		this(null, msgSetRep);
	}



	/**
	 * @return the inclusionRep
	 */
	public BidiDesc getBidiDesc() {
		return this.fInclusionRep;
	}



   
}
