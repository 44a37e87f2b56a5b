package com.ibm.etools.attrview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Attributes view framework: the host contents are shown in (the attributes view, or the properties
 * view's page): the composite they go in, the widget factory, the active part, and data the
 * contributors keep per view.
 */
public interface AttributesView {
	Composite getPageContainer();
	AVWidgetFactory getWidgetFactory();
	IWorkbenchPart getActivePart();
	AVGlobalActionProvider getGlobalActionProvider();
	Object getData(Object key);
	void setData(Object key, Object data);
	void removeData(Object key);
	/** shows the contents again for the current selection */
	void refreshContents();
	IWorkbenchSite getSite();
	org.eclipse.ui.IActionBars getActionBars();
}
