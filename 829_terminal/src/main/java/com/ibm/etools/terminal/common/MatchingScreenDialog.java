/*
 * Shows the given screen names in a single-selection list and keeps the one the user picks. The
 * constructor copies the names into an array and takes the first as the answer. createDialogArea
 * fills the list from that same array, so a list index is also an array index. okPressed reads the
 * selection back through that index before the dialog closes.
 */
package com.ibm.etools.terminal.common;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks the user which of several recognized screens the host screen is, when more than one
 * matches. getMatchingScreen() is the chosen name (the first one when the dialog is cancelled).
 */
public class MatchingScreenDialog extends Dialog {
	private final String[] names;
	private String matchingScreen;
	private List list;

	public MatchingScreenDialog(Shell parent, Collection screenNames) {
		super(parent);
		// A null collection gives an empty array. String.valueOf turns each element into text, so
		// a null element becomes "null".
		names = new String[screenNames == null ? 0 : screenNames.size()];
		int i = 0;
		if (screenNames != null) {
			for (Iterator it = screenNames.iterator(); it.hasNext();) {
				names[i++] = String.valueOf(it.next());
			}
		}
		// With no names, the answer stays null.
		matchingScreen = names.length > 0 ? names[0] : null;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("MatchingScreenTitle")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite c = (Composite) super.createDialogArea(parent);
		new Label(c, SWT.NONE).setText(TerminalMessages.getMessage("MatchingScreenMessage")); //$NON-NLS-1$
		list = new List(c, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		list.setItems(names);
		if (names.length > 0) list.select(0);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 120;
		list.setLayoutData(gd);
		return c;
	}

	protected void okPressed() {
		// The selection has to be read before super.okPressed, because that closes the dialog and
		// disposes the list. An index of -1, meaning nothing is selected, keeps the earlier
		// answer.
		int i = list.getSelectionIndex();
		if (i >= 0) matchingScreen = names[i];
		super.okPressed();
	}

	public String getMatchingScreen() {
		return matchingScreen;
	}
}
