/*
 * Handles the session-management checkbox. Each click wraps the checkbox's new state in a
 * SetEnableSessionManagementCommand for the page's configuration and runs it through the page's
 * command manager. The page's updating flag blocks re-entry while this runs.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.command.SetEnableSessionManagementCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SessionManagementSelectionListener extends SelectionAdapter
{

	private final ConfigurationWebEditorPage editorPage;

	SessionManagementSelectionListener(ConfigurationWebEditorPage configurationwebeditorpage)
	{
		editorPage = configurationwebeditorpage;		
	}

	public void widgetSelected(SelectionEvent selectionevent)
	{
		 if (editorPage.updating)
		  		return;
		  	editorPage.updating = true;	  	    
		  	// The selection is read after the click, so the command carries the state the user
		  	// just chose.
		  	SetEnableSessionManagementCommand setisenablesessionmanagementcommand = new SetEnableSessionManagementCommand(editorPage.config, new Boolean(editorPage.sessionManagementCheckbox.getSelection()));

		  	// With no command manager the checkbox changes but the configuration does not.
		  	if (editorPage.commandManager != null)
		  	{
		  		editorPage.commandManager.executeCommand(setisenablesessionmanagementcommand);
		  	}		  
		  	editorPage.updating = false;
	}
}
