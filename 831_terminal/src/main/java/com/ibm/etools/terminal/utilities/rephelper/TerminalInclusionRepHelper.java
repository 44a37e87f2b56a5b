package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * The TerminalInclusionRepHelper encapsulates the FieldDesc representation object.
 * Provides special constructors to initialize the FieldDesc default values.
 * Provides access to the FieldDesc and it's default values.
 */
public class TerminalInclusionRepHelper extends TerminalBaseRepHelper {
	public static final String copyright =
		"Licensed Materials - Property of IBM "//$NON-NLS-1$
      + "5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. "//$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
      + "by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$      
	protected FieldDesc fInclusionRep;
	protected MRMessageSetRep fMessageSetRep;

	/**
	 * This field hides the base-class fMSGModelFactory of the same name. getTerminalModelFactory
	 * still returns the base-class field, not this one.
	 */
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl(); 
	/**
	 * Initialize the TerminalInclusionRepHelper internal object, the
	 * fMRBaseHelper is initialized in the base class.
	 */
	public TerminalInclusionRepHelper(FieldDesc ir, MRMessageSetRep msr) {
			
		IBMTerminalFactory factory = new IBMTerminalFactoryImpl();
		fInclusionRep = ir;

		//Create the inclusion rep if none provided.
		if (fInclusionRep == null) {
			// Message set defaults are applied only to a newly created FieldDesc. A FieldDesc
			// passed in is kept as is, even when msr is given.
			fInclusionRep = factory.createFieldDesc();
			if (msr != null) {
				fInclusionRep.setMessageSetDefaults(msr);
			}
		}

		// This is stored even when it is null, and even when ir was supplied.
		fMessageSetRep = msr;
	}

	/**
	 * Initialize the TerminalInclusionRepHelper internal object with no 
	 * MRMessageSetRep object.
	 */
	public TerminalInclusionRepHelper(FieldDesc ir) {
		this(ir, null);
	}

	/**
	 * Initialize the TerminalInclusionRepHelper internal object with the MRMessageSetRep
	 * provided and create a default FieldDesc object for this helper.
	 */
	public TerminalInclusionRepHelper(MRMessageSetRep msr) {
		this(null, msr);
	}
	/**
	 * Access the FieldDesc for this helper.
	 */
	public FieldDesc getInclusionRep() {
		return fInclusionRep;
	}
}
