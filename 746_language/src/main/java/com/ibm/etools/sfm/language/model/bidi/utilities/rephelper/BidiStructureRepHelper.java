package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiStructureRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiFactoryImpl;

/**
 *  Bi-directional StructureRepresentation Helper
 */
public class BidiStructureRepHelper extends BidiBaseRepHelper {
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
	 * the reference to the Bi-directional structure representation object.
	 */
	protected BidiStructureRep fStructureRep;
    /**
     * A reference to the MessageSetRep in order to search for the multi-built, generic
     * object, such as a MSRT as items belong only to their MSRT.
     */
    protected MRMessageSetRep fMessageSetRep;
	/**
	 *	Interface to the EMF factory.
	 */
    protected BidiFactory fMSGModelFactory = new BidiFactoryImpl();

    /**
     * Constructor from an a structure representation.
     * @param mrClassParam the original mrClass.
     * @param structureRep the original structure representation.
     * @param messageSetRep the message set extension for BIDI
     */
    public BidiStructureRepHelper(Class mrClassParam, BidiStructureRep structureRep, MRMessageSetRep messageSetRep) {
    	// The superclass constructor sets its own factory; creation below uses this class's field
    	// factory instead.
    	super();
        this.fStructureRep = structureRep;
        // A null structure rep is replaced by a new one, so getStructureRep never returns null.
        if (this.fStructureRep == null) {
        	fStructureRep = fMSGModelFactory.createBidiStructureRep();
            // Defaults are applied only to a newly created rep.
            if (messageSetRep != null)
                fStructureRep.setMessageSetDefaults(messageSetRep);
        }
        // The message set rep is stored even when null.
        this.fMessageSetRep = messageSetRep;
    }

    /**
     * @return the BidiStructureRep
     */
    public BidiStructureRep getStructureRep() {
    	return this.fStructureRep;
    }

}
