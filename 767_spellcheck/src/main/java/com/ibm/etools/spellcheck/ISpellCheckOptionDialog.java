package com.ibm.etools.spellcheck;

import org.eclipse.swt.widgets.Shell;

/**
 * An ISpellCheckOptionDialog wraps a system dialog responsible for accepting customized
 * Spell Check user-specified actions.
 */

public interface ISpellCheckOptionDialog {
	/**
	 * Opens the dialog and waits for user inputs.
	 * 
	 * @param parent the parent shell for the dialog
	 */
	public void open(Shell parent);
}
