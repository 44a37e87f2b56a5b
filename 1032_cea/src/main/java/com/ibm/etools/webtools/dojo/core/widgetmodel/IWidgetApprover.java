package com.ibm.etools.webtools.dojo.core.widgetmodel;

import org.eclipse.wst.jsdt.core.IType;

/**
 * Decides which JavaScript types the Dojo widget model offers as widgets.
 */
public interface IWidgetApprover {

	/** Whether the type is shown as a widget. */
	public boolean isApproved(IType type);
}
