package com.ibm.etools.sfm.sfpi;

import java.util.List;

/**
 * An interface used to represent a Operation.
 * 
 */
public interface SFOperation {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Returns a string representing the name of the operation's file.
	 * 
	 * @return A string representing the name.
	 */
	public String getName();

	/**
	 * Sets the operation's name.
	 * 
	 * @param name The operation's filename.
	 * 
	 * @throws SFException If name is empty or if the operation has already been created.
	 */
	public void setName(String name) throws SFException;

	/**
	 * Returns the SFInput object associated with this operation.
	 * 
	 * @return SFInput object associated with this operation.
	 */
	public SFInput getInput();

	/**
	 * Sets the SFInput object associated with this operation.
	 * 
	 * @param input The input message to this operation.
	 * 
	 * @throws SFException If there's an issue with the input
	 */
	public void setInput(SFInput input) throws SFException;

	/**
	 * Returns the SFOutput object associated with this operation.
	 * 
	 * @return SFOutput object associated with this operation.
	 */
	public SFOutput getOutput();

	/**
	 * Sets the SFOutput object associated with this operation.
	 * 
	 * @param output The output message from this operation.
	 * 
	 * @throws SFException If there's an issue with the output message.
	 */
	public void setOutput(SFOutput output) throws SFException;

	/**
	 * Returns a list of the SFFault objects associated with this operation.
	 * 
	 * @return a list of the SFFault objects associated with this operation.
	 */
	public List<SFFault> getFaults();

	/**
	 * Sets the SFFault list for this operation.
	 * 
	 * @param faults The list of faults for this operation.
	 * 
	 * @throws SFException If there's an issue with the input
	 */
	public void setFaults(List<SFFault> faults) throws SFException;

	/**
	 * Returns the SFGenerationProperties for this operation.
	 * 
	 * @return an SFGenerationProperties object.
	 */
	public SFGenerationProperties getGenerationProperties();

	/**
	 * Sets the SFGenerationProperties for this operation.
	 * 
	 * @param genProperties The generation properties object to be set.
	 * 
	 * @throws SFException If there's an issue with the input
	 */
	public void setGenerationProperties(SFGenerationProperties genProperties) throws SFException;
}
