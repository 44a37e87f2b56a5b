package com.ibm.etools.webedit.dialogs.insert;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogPage;

/** A tab page of a multipage insert dialog: what it will insert, and a reload from the dialog's state. */
public interface IInsertPage extends IDialogPage {
	/** The elements (IInsertElement) the page will insert, or null. */
	Iterator getList();

	/** Shows the dialog's state again (another bean loaded, a class changed). */
	void refresh();
}
