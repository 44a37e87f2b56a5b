package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * The TerminalMSGRepHelper encapsulates the TerminalMSGRep representation object.
 * Provides special constructors to initialize the TerminalMSGRep object's default values.
 * Provides access to the TerminalMSGRep object and it's default values.
 */
public class TerminalMSGRepHelper {
	public static final String copyright =
		"Licensed Materials - Property of IBM "//$NON-NLS-1$
      + "5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. "//$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
      + "by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$      
	protected TerminalMSGRep fMessageRep;
	protected TerminalMSGSetRep fMessageSetRep;

	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl(); 

	/**
	 * Initialize the TerminalMSGRepHelper internal object, the
	 * tmr and msr representation objects can be null. If tmr is null
	 * a default TerminalMSGRep is created for initialization and returned
	 * when requested.
	 * 
	 * @param tmr The TerminalMSGRep representation object for this helper
	 * @param msr The TerminalMSGSetRep representation object for this helper.
	 */
	public TerminalMSGRepHelper(TerminalMSGRep tmr, TerminalMSGSetRep msr) {
		fMessageRep = tmr;
		// Defaults from msr are applied only when a new TerminalMSGRep is created here. A supplied
		// tmr is left untouched.
		if (fMessageRep == null) {
			fMessageRep = fMSGModelFactory.createTerminalMSGRep();
			if (msr != null) {
				fMessageRep.setMessageSetDefaults(msr);
			}
		}

		// This may be null. It is kept for callers, whether or not it was used for defaults.
		fMessageSetRep = msr;
	}

	/**
	 * Initialize the TerminalMSGRepHelper internal object with no 
	 * TerminalMSGSetRep object.
	 * 
	 * @param tmr The TerminalMSGRep to be encapsulated in this helper.
	 */
	public TerminalMSGRepHelper(TerminalMSGRep tmr) {
		this(tmr, null);
	}

	/**
	 * Initialize the TerminalMSGRepHelper internal object with the TerminalMSGSetRep
	 * provided and create a default TerminalMSGRep object for this helper.
	 * 
	 * @param msr The TerminalMSGSetRep representation object for this helper.
	 */
	public TerminalMSGRepHelper(TerminalMSGSetRep msr) {
		this(null, msr);
	}
	/**
	 * Access the fMessageRep TerminalMSGRep instance for this helper.
	 * 
	 * @return the TerminalMSGRep that this TerminalMSGRepHelper manages.
	 */
	public TerminalMSGRep getMessageRep() {
		return fMessageRep;
	}
}
