package com.ibm.etools.webtools.customtag.support.ui;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Text;

/** The Browse button of a data list field: asks for the list (expression) and puts it in the field. */
public class ListBrowseListener extends ObjectBrowseListener {

	public ListBrowseListener(Text text) {
		super(text);
	}

	protected String ask(String initial) {
		InputDialog dialog = new InputDialog(fText.getShell(), "List", "Expression:", initial, null); //$NON-NLS-1$ //$NON-NLS-2$
		return dialog.open() == Window.OK ? dialog.getValue() : null;
	}
}
