package com.ibm.etools.iseries.contexts.ui;

import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Composite;

/**
 * Library prompt for remote contexts that reports the connection
 *  chosen through its browse action.
 */
public class QSYSLibraryContextPrompt extends QSYSLibraryPrompt 
{

	/**
	 * Constructor
	 * @param parent Parent composite
	 */    
	public QSYSLibraryContextPrompt(Composite parent) 
	{
		// The browse action is set up by the superclass, so getHost reports null until it exists.
		super(parent);
	}
	
	/**
	 * @return the SystemConnection object corresponding to the selected connection.
	 * May return null
	 */
	public IHost getHost()
	{
		// return the connection selected in the browse action
		if (browseAction != null)
			return browseAction.getSelectedConnection();
		else
			return null;
	}
	
	

}
