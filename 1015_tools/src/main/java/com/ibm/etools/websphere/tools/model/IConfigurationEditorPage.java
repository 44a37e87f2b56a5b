package com.ibm.etools.websphere.tools.model;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.editor.ICommandManager;

import org.eclipse.ui.IEditorPart;

/**
 * This interface defines a contract between surface and model pages and
 * appropriate pages in the configuration editor.
 */
public interface IConfigurationEditorPage extends IEditorPart {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Sets the command manager to use to execute and undo commands.
	 */
	public void setCommandManager (ICommandManager commandMgr);			


	/**
	 * Sets the configuration for page and initializes the components of the
	 * page with matching values from configuration.
	 */	
	public void setConfiguration (ServerConfiguration sConfig);
}
