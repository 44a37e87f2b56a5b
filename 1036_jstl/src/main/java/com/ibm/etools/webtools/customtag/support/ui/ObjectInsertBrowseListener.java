package com.ibm.etools.webtools.customtag.support.ui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

/** The Insert button of a condition field: asks for an object and inserts it at the caret. */
public class ObjectInsertBrowseListener extends ObjectBrowseListener {
	public ObjectInsertBrowseListener(Text text) {
		super(text);
	}

	public void handleEvent(Event event) {
		String value = ask(""); //$NON-NLS-1$
		if (value != null)
			fText.insert(value);
	}
}
