/*
 * Handles the cookies checkbox. On each click it wraps the checkbox's new state in a
 * SetEnableCookiesCommand for the page's configuration and runs it through the page's command
 * manager. The page's updating flag blocks re-entry while this runs.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.command.SetEnableCookiesCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CookiesSelectionListener extends SelectionAdapter
{

	private final ConfigurationWebEditorPage editorPage;

	CookiesSelectionListener(ConfigurationWebEditorPage configurationwebeditorpage)
	{
		editorPage = configurationwebeditorpage;		
	}

	public void widgetSelected(SelectionEvent selectionevent)
	{
		 if (editorPage.updating)
		 {
		 	return;
		 }
		  	editorPage.updating = true;	  
		  	// getSelection is read after the click, so the command carries the new checked state,
		  	// not the previous one.
		  	SetEnableCookiesCommand setenablecookiescommand = new SetEnableCookiesCommand(editorPage.config, new Boolean(editorPage.cookiesCheckbox.getSelection()));		  	

		  	// With no command manager the checkbox changes but the configuration does not.
		  	if (editorPage.commandManager != null)
		  	{
		  		editorPage.commandManager.executeCommand(setenablecookiescommand);
		  	}		  
		  	editorPage.updating = false;
	}
}
