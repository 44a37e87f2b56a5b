/*
 * Handles the Add button of the web configuration page. It opens a MIME type dialog over the
 * editor's shell and, if the dialog closes with return code 0, runs an AddMimeMappingCommand for
 * the page's configuration through the page's command manager. It never touches the table itself,
 * and the page's updating flag blocks other page handlers while it runs.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.command.AddMimeMappingCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.part.EditorPart;

final class AddMimeTypeSelectionListener extends SelectionAdapter
{

	private final ConfigurationWebEditorPage editorPage;

	AddMimeTypeSelectionListener(ConfigurationWebEditorPage configurationwebeditorpage)
	{
		editorPage = configurationwebeditorpage;		
	}

	public void widgetSelected(SelectionEvent selectionevent)
	{

		  // A handler already in progress owns the flag, so this click is ignored rather than
		  // opening a second dialog.
		  if(editorPage.updating)
              return;
          editorPage.updating = true;
          MimeTypeDialog mimetypedialog = new MimeTypeDialog(((EditorPart)editorPage).getEditorSite().getShell());
          mimetypedialog.open();
          if(mimetypedialog.getReturnCode() == 0)
          {
              AddMimeMappingCommand addmimemappingcommand = new AddMimeMappingCommand(editorPage.config, mimetypedialog.getMimeTypeInfo());
              // Without a command manager the dialog result is dropped and the configuration is
              // left unchanged.
              if(editorPage.commandManager != null)
                  editorPage.commandManager.executeCommand(addmimemappingcommand);
          }
          editorPage.updating = false;
	}
}
