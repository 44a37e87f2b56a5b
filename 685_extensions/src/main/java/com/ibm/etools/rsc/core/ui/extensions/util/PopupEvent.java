/*
 * An SWT Event that carries a string type, fixed at construction; Add and Delete are the two
 * predefined type values.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import org.eclipse.swt.widgets.Event;

public class PopupEvent extends Event {
	public static final String Add = "add"; //$NON-NLS-1$
	public static final String Delete = "delete"; //$NON-NLS-1$
	String _type;

	public PopupEvent(String type) {
		super();
		_type = type;
	}

	public String getType() {
		return _type;
	}
}
