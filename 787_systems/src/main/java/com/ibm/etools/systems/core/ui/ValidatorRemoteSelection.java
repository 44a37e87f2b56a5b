package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;

/**
 * Base class for validators of a set of selected remote objects.
 */
public abstract class ValidatorRemoteSelection implements IValidatorRemoteSelection {

    public static final String copyright = "(c) Copyright Acme Widgets 2002.";

	/**
	 * Constructor
	 */
	public ValidatorRemoteSelection()
	{
		 
	}
	
	/**
	 * Implemented by subclasses to validate the selected remote objects.
	 */
	public abstract SystemMessage isValid(SystemConnection conn, Object[] objSelection, ISystemRemoteElementAdapter adapters[]);

}
