package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.sfm.sfpi.SFChannelInput;
import com.ibm.etools.sfm.sfpi.SFChannelOutput;
import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFFault;
import com.ibm.etools.sfm.sfpi.SFGenerationProperties;
import com.ibm.etools.sfm.sfpi.SFInput;
import com.ibm.etools.sfm.sfpi.SFOperation;
import com.ibm.etools.sfm.sfpi.SFOutput;
import com.ibm.etools.sfm.sfpi.internal.NameChangeListener;
import com.ibm.etools.sfm.sfpi.internal.NameChangeNotifier;
import com.ibm.etools.terminal.common.util.NCNameValidator;

import java.util.List;

import org.eclipse.core.runtime.ListenerList;

/**
 *
 * This class is the implementation of the SFOperation interface
 *
 */

public class SFOperationImpl implements SFOperation, NameChangeNotifier {

   	public static final String copyright = 
	  "Licensed Materials - Property of IBM " +
	  "AIMCSFM00 " +
	  "(C) Copyright IBM Corp. 2008 All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure "+
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	protected String name; // name of the operation
	protected SFInput input; // input message
	protected SFOutput output; // output message
	protected List<SFFault> faults; // 0..n faults
	protected SFGenerationProperties generationProperties; // generation properties
	private ListenerList nameChangeListeners = new ListenerList();

	/**
	 * This method will return a String which is the name of the
	 * operation
	 * 
	 * @return
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * This method will set the name of the operation.  The argument cannot be null
	 * and must be a valid NCName, or an exception will be thrown.
	 * 
	 * @param name
	 * @throws SFException
	 */
	@Override
	public void setName(String name) throws SFException {
		if(name==null) {
			throw new SFException(1001); 
		}
		// Unlike SFMessageImpl, the operation name is neither trimmed nor checked against COBOL
		// rules; it must only be a valid NCName.
		if(!NCNameValidator.isValidNCName(name)) {
			throw new SFException(1200);
		}

		// Listeners are notified before the field changes, so during the callback getName still
		// returns the old name, and a listener that throws keeps it.
		fireNameChanged(name);
		this.name = name;
		
	}

	/**
	 * This method returns the SFInput instance of this operation
	 * 
	 * @return
	 */
	@Override
	public SFInput getInput() {
		return input;
	}

	/**
	 * This method sets the SFInput instance of this operation.
	 * The argument cannot be null or an SFChannelInput, or an
	 * exception will be thrown.
	 * 
	 * @param input
	 * @throws SFException
	 */
	@Override
	public void setInput(SFInput input) throws SFException {
		if(input==null) {
			throw new SFException(1001);
		}
		// Channel inputs are refused with code 1201, so an operation only ever holds a plain
		// SFInput.
		if(input instanceof SFChannelInput) {
			throw new SFException(1201);
		}
		
		this.input = input;
	}

	/**
	 * This method returns the SFOutput instance of this operation
	 * 
	 * @return
	 */
	@Override
	public SFOutput getOutput() {
		return output;
	}

	/**
	 * This method sets the SFOutput instance of this operation. The 
	 * argument cannot be null or an SFChannelOutput, or an exception
	 * will be thrown.
	 * 
	 * @param output
	 * @throws SFException
	 */
	@Override
	public void setOutput(SFOutput output) throws SFException {
		if(output==null) {
			throw new SFException(1001);
		}
		// Channel outputs are refused with code 1201, the same as for channel inputs.
		if(output instanceof SFChannelOutput) {
			throw new SFException(1201);
		}
		this.output = output;
	}

	/**
	 * This method returns the List of SFFault instances of this operation 
	 * 
	 * @return
	 */
	@Override
	public List<SFFault> getFaults() {
		return faults;
	}

	/**
	 * This method sets the list of SFFault instances of this operation.
	 * The argument cannot be null, or an exception will be thrown.
	 * 
	 * @param faults
	 * @throws SFException
	 */
	@Override
	public void setFaults(List<SFFault> faults) throws SFException {
		if(faults==null) {
			throw new SFException(1001);
		}
		
		// The caller's list is stored as given, so later changes to that list are visible through
		// getFaults.
		this.faults = faults;
	}
	
	
	/**
	 * This method returns the SFGenerationProperties instance of this
	 * operation
	 * 
	 * @return
	 */
	@Override
	public SFGenerationProperties getGenerationProperties() {
		return generationProperties;
	}
	
	/**
	 * This method sets the SFGenerationProperties instance of this operation.
	 * The argument cannot be null, or an exception will be thrown.
	 * 
	 * @param genProps
	 * @throws SFException
	 */
	@Override
	public void setGenerationProperties(SFGenerationProperties genProps) throws SFException {
		if(genProps==null) {
			throw new SFException(1001);
		}
		this.generationProperties = genProps;
	}
	
	/*
	 * Name change Listener helper method:
	 */
	
	@Override
	public void addNameChangeListener(NameChangeListener listener) {
		nameChangeListeners.add(listener);
	}
	@Override
	public void removeNameChangeListener(NameChangeListener listener) {
		nameChangeListeners.remove(listener);
	}
	
	protected void fireNameChanged(String newName) throws SFException {
		// Uses a snapshot of the listener array, so listeners can be added or removed while a
		// change is being reported.
		Object[] listeners = nameChangeListeners.getListeners();

		for (int i=0; i < listeners.length; i++) {
			((NameChangeListener)listeners[i]).nameChanged(this,newName);
		}
	}
}
