package com.ibm.etools.webedit.dialogs.insert;

import java.util.Iterator;

/**
 * The table editor the insert dialogs' list editors extend (the keyword list here, the Dojo list and tab pane
 * editors in other plug-ins): AbstractTableEditor opened to subclasses outside this package.
 */
public abstract class AbstractListEditor extends AbstractTableEditor {

	protected AbstractListEditor(IPartContainer olc, Iterator initialData) {
		super(olc, initialData);
	}
}
