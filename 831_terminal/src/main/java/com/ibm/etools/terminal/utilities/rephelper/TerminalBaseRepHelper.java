package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.utils.EMFUtil;

/**
 * This is the base class for all Terminal message rep helpers.
 * Provides common methods for accessing internal objects.
 */
public abstract class TerminalBaseRepHelper {
	public static final String copyright =
		"Licensed Materials - Property of IBM "//$NON-NLS-1$
      + "5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. "//$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
      + "by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$      
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
	protected IBMTerminalPackage fMSGModelPackage;
	protected MRBaseHelper fMRBaseHelper;

	/**
	 * Initialize both the IBMTerminal Factory and Package
	 */
	public TerminalBaseRepHelper() {
		// The factory from EMFUtil replaces the default created in the field initializer. The
		// package is set only on this path, not by the one-argument constructor.
		this(EMFUtil.getTerminalModelFactory());

		fMSGModelPackage = EMFUtil.getTerminalModelPackage();
	}
	/**
	 * Common constructor initializing the IBMTerminal Factory and MRBaseHelper.
	 */
	public TerminalBaseRepHelper(IBMTerminalFactory factory) {
		// This overwrites the field-initializer factory. A fresh MRBaseHelper is created for every
		// helper.
		fMSGModelFactory = factory;
		fMRBaseHelper = new MRBaseHelper();
	}
	/**
	 * Get the IBMTerminal factory initialized in the constructor. This is a protected
	 * method, subclasses that want to override this and provide additional methods are
	 * free to do so since this general implementation is hidden.
	 * 
	 * @return the IBMTerminalFactory instance for this helper.
	 */
	protected IBMTerminalFactory getTerminalModelFactory() {
		return fMSGModelFactory;
	}
	/**
	 * Access the MRBaseHelper instance initialized in the constructor.
	 * 
	 * @return the MRBaseHelper instance for this TerminalBaseRepHelper.
	 */
	public MRBaseHelper getMRBaseHelper() {
		return fMRBaseHelper;
	}
}
