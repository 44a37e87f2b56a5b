package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiFactoryImpl;

/**
 *  Base class for the Bi-directional representation helpers.
 */
public abstract class BidiBaseRepHelper {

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
	 *    interface to the EMF factory for BIDI.
	 */
    protected BidiFactory fMSGModelFactory = new BidiFactoryImpl();
    /**
     * interface to the EMF package for BIDI.
     */
    protected BidiPackage fMSGModelPackage;
    /**
     * Generic helper to resolve a MRBaseStructure from a MRInclusionRep
     */
    protected MRBaseHelper fMRBaseHelper;

    /**
     * Default Constructor
     */
    public BidiBaseRepHelper() {
        // The factory comes from the shared package instance here, replacing the field's own
        // initial factory; the package field is set only on this path.
        this(BidiPackage.eINSTANCE.getBidiFactory());
        this.fMSGModelPackage = BidiPackage.eINSTANCE;
    }

    /**
     * Constructor
     * @param msgFactory the EMF factory to use
     */
    public BidiBaseRepHelper(BidiFactory msgFactory) {
        // Assigning here overrides the field initializer, so the passed factory is the one
        // getBidiFactory returns.
        this.fMSGModelFactory = msgFactory;
        // Each helper gets its own MRBaseHelper; nothing here shares it between instances.
        this.fMRBaseHelper = new MRBaseHelper();
    }

    /**
     * @return the EMF factory interface.
     */
    protected BidiFactory getBidiFactory() {
        return this.fMSGModelFactory;
    }

    /**
     * @return Returns the Generic helper to resolve a MRBaseStructure from a MRInclusionRep.
     */
    public MRBaseHelper getMRBaseHelper() {
        return this.fMRBaseHelper;
    }

   
}
