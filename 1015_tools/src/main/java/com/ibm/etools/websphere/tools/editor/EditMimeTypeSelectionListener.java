/*
 * Handles the Edit button of the web configuration page. It looks up the configuration entry at
 * the page's selected row and opens a MIME type dialog pre-filled with its type and extension
 * string. If the dialog returns code 0, it runs an EditMimeTypeCommand for that position through
 * the page's command manager. The table row is replaced only when the page's property-change
 * listener receives editMimeType.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.ejs.models.base.config.applicationserver.MimeEntry;
import com.ibm.ejs.models.base.config.applicationserver.gen.MimeEntryGen;
import com.ibm.etools.websphere.tools.command.EditMimeTypeCommand;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.part.EditorPart;

final class EditMimeTypeSelectionListener extends SelectionAdapter
{

	private final ConfigurationWebEditorPage editorPage;

	EditMimeTypeSelectionListener(ConfigurationWebEditorPage configurationwebeditorpage)
	{
		editorPage = configurationwebeditorpage;
	}

	public void widgetSelected(SelectionEvent selectionevent)
	{
		 
	          // An index of -1 means no row is selected, for example right after a remove, so
	          // there is nothing to edit.
	          if(editorPage.updating || editorPage.index < 0) {
					return;
				}
	          editorPage.updating = true;
	          // The table row number is used directly as the configuration entry position, which
	          // works only while both keep the same order.
	          MimeEntry mimeentry = editorPage.config.getMimeEntry(editorPage.index);
	    		// A missing entry opens no dialog; it is only logged when logging is on.
	    		if(mimeentry != null)
	          {
	              String s = WASConfigurationModifier.getMimeExtensionStr(mimeentry);
	              MimeTypeInfo mimetypeinfo = new MimeTypeInfo(((MimeEntryGen)mimeentry).getType(), s);
	              MimeTypeDialog mimetypedialog = new MimeTypeDialog(((EditorPart)editorPage).getEditorSite().getShell(), mimetypeinfo);
	              mimetypedialog.open();
	              if(mimetypedialog.getReturnCode() == 0)
	              {
	                  MimeTypeInfo mimetypeinfo1 = mimetypedialog.getMimeTypeInfo();
	                  // The position is the page index captured when the button was clicked, and
	                  // the dialog's edited info replaces the entry there.
	                  EditMimeTypeCommand editmimetypecommand = new EditMimeTypeCommand(editorPage.config, editorPage.index, mimetypeinfo1);
	                  if(editorPage.commandManager != null)
	                      editorPage.commandManager.executeCommand(editmimetypecommand);
	              }
	          } else
	          if(Logger.isLog())
	              Logger.println(2, this, "createPartControl()", "Error: cannot find the mime entry");
	          // Reset on both the found and not-found paths, so later handlers are not blocked.
	          editorPage.updating = false;
	}
}
