/*
 * Handles the Remove button. It runs a RemoveMimeMappingCommand for the selected row's position
 * through the page's command manager. It then clears the page's selection state and disables Edit
 * and Remove. The row leaves the table only when the page's listener receives removeMimeType.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.command.RemoveMimeMappingCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveMimeTypeSelectionListener extends SelectionAdapter
{

	private final ConfigurationWebEditorPage editorPage;

	RemoveMimeTypeSelectionListener(ConfigurationWebEditorPage configurationwebeditorpage)
	{
		editorPage = configurationwebeditorpage;
	}

	public void widgetSelected(SelectionEvent selectionevent)
	{
		  // Both conditions are needed: a busy handler or no selection (index -1) makes the click
		  // a no-op.
		  if(!editorPage.updating && editorPage.index >= 0)
	      {
	          editorPage.updating = true;
	          RemoveMimeMappingCommand removemimemappingcommand = new RemoveMimeMappingCommand(editorPage.config, editorPage.index);
	          if(editorPage.commandManager != null)
	              editorPage.commandManager.executeCommand(removemimemappingcommand);
	          // The removed row no longer exists, so the old index must not be reused by a later
	          // edit or remove.
	          editorPage.index = -1;
	          editorPage.editButton.setEnabled(false);
	          editorPage.removeButton.setEnabled(false);
	          editorPage.updating = false;
	      }
	}
}
