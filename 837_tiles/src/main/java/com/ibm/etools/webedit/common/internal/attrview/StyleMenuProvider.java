package com.ibm.etools.webedit.common.internal.attrview;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Menu;

/**
 * The menu of a style button of the attributes view: the items offered for a pair (style rules or
 * properties that apply to it), their labels, and what picking one does.
 */
public interface StyleMenuProvider {
	Object[] getMenuItems(Object pair);
	ILabelProvider getMenuLabelProvider(Object pair);
	void handleMenuSelected(Menu menu, int index, Object pair);
}
