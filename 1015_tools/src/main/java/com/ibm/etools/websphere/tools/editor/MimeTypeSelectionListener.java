/*
 * Handles table selection changes. It hands them to the page's selectMimeEntry, which records the
 * selected row and enables Edit and Remove. Nothing happens while another handler holds the page's
 * updating flag.
 */
package com.ibm.etools.websphere.tools.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MimeTypeSelectionListener extends SelectionAdapter
{

	private final ConfigurationWebEditorPage editorPage;

	MimeTypeSelectionListener(ConfigurationWebEditorPage configurationwebeditorpage)
	{
		editorPage = configurationwebeditorpage;		
	}

	public void widgetSelected(SelectionEvent selectionevent)
	{
		if(editorPage.updating)
			return;
		editorPage.updating = true;
		editorPage.selectMimeEntry();
		editorPage.updating = false;
	}
}
