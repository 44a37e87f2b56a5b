package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiFactoryImpl;

/**
 *  Bi-directional MRMessageRepresentation Helper
 */
public class BidiMSGRepHelper {
	/**
	 *  Copyright notice.
	 */
	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"AIMCSFM00 5724T07 " +
		"(C) Copyright IBM Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * the reference to the Bi-directional Message Representation object.
	 */
	protected BidiMessageRep fMessageRep;
    /**
     *	MessageSetRepresentation added to the helper in order to cache this determinant.
     */
    protected BidiMessageSetRep fMessageSetRep;

	/**
	 * The Bi-directional MRMessage Representation helper needs to be supplied with a non-null MessageRepresentation.
	 * If the MessageRepresentation is null, then this constructor will create a new Bi-directional Message Representation,
	 * from the Bi-directional Factory.
	 * @param msgRep The original MRMessageRep.
	 * @param msgSetRep a convenience optimisation, if it is known, that the caller as the message set rep - otherwise the message may have to resolve it.
	 */
	public BidiMSGRepHelper(BidiMessageRep msgRep, BidiMessageSetRep msgSetRep) {
		this.fMessageRep = msgRep;
		// A null message rep is replaced by a new one, so getMessageRep never returns null.
		if (this.fMessageRep == null) {
			// This uses the field factory; field initializers run before the constructor body, so
			// it is already set here, even though the declaration comes later in the file.
			this.fMessageRep = this.fMSGModelFactory.createBidiMessageRep();
            // Defaults are applied only to a newly created rep, and only when a message set rep is
            // given.
            if (msgSetRep != null)
			    this.fMessageRep.setMessageSetDefaults(msgSetRep);
		}
		// The message set rep is stored even when null, which leaves this helper without a cached
		// value.
		this.fMessageSetRep = msgSetRep;
	}

    /**
     * The Bi-directional Message Representation helper needs to be supplied with a non-null MessageRepresentation.
     * If the MessageRepresentation is null, then this constructor will create a new Bi-directional Message Representation,
     * from the Bi-directional Factory.
     * @param msgRep The original MRMessageRep.
     */
    public BidiMSGRepHelper(BidiMessageRep msgRep) {
        // Delegates with no message set rep, so a newly created rep gets no message set defaults.
        this(msgRep, null);
    }

	/**
	 * The Bi-directional Message Rep helper needs to be supplied with the Bi-directional Message Set Representation.
	 * @param msgSetRep the original MSR.
	 */
	public BidiMSGRepHelper(BidiMessageSetRep msgSetRep) {
		this(null, msgSetRep);
	}

	/**
	 * @return the message representation instance
	 */
	public BidiMessageRep getMessageRep() {
		return this.fMessageRep;
	}

    /**
     *	Interface to the EMF factory.
     */
    protected BidiFactory fMSGModelFactory = new BidiFactoryImpl();

}
