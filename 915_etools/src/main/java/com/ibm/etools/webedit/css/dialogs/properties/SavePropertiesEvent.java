package com.ibm.etools.webedit.css.dialogs.properties;

import java.util.EventObject;

import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * Sent when the style properties dialog saves: the properties to apply; a listener that cannot
 * apply them cancels the event, which keeps the dialog open.
 */
public class SavePropertiesEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	public ICSS2Properties properties;
	private boolean canceled;

	public SavePropertiesEvent(Object source) {
		super(source);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
}
