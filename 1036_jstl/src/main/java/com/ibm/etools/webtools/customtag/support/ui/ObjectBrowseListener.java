package com.ibm.etools.webtools.customtag.support.ui;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/** The Browse button of an attribute field: asks for the object (expression) and puts it in the field. */
public class ObjectBrowseListener implements Listener {
	protected final Text fText;
	private final CCombo fCombo;

	public ObjectBrowseListener(Text text) {
		fText = text;
		fCombo = null;
	}

	public ObjectBrowseListener(CCombo combo) {
		fText = null;
		fCombo = combo;
	}

	/** The value the user entered, starting from the given one; null when cancelled. */
	protected String ask(String initial) {
		InputDialog dialog = new InputDialog(fText != null ? fText.getShell() : fCombo.getShell(), "Object", "Expression:", initial, null); //$NON-NLS-1$ //$NON-NLS-2$
		return dialog.open() == Window.OK ? dialog.getValue() : null;
	}

	public void handleEvent(Event event) {
		String value = ask(fText != null ? fText.getText() : fCombo.getText());
		if (value != null && fText != null)
			fText.setText(value);
		else if (value != null)
			fCombo.setText(value);
	}
}
