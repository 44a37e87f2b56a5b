package com.ibm.etools.webedit.editor.internal.spellcheck;

import org.eclipse.swt.widgets.Shell;

/**
 * The options dialog a spell check target offers.
 */
public interface SpellCheckOptionDialog {
	public void open(Shell parent);
}
