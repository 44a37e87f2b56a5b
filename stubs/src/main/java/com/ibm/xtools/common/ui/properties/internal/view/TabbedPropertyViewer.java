// Stand-in: Rational XTools' tabbed properties tab list viewer (com.ibm.xtools.common.ui.properties.internal.view.TabbedPropertyViewer), the Eclipse tab list viewer over the same tab list widget, listing XTools TabDescriptors (the elements its content provider gives) instead of Eclipse tab descriptors.
package com.ibm.xtools.common.ui.properties.internal.view;

import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyList;

/** Shows the tabs of a tabbed property sheet page in its tab list and gives the selected one. */
public class TabbedPropertyViewer extends org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyViewer {

	public TabbedPropertyViewer(TabbedPropertyList list) {
		super(list);
	}

	/** Lists the content provider's elements (tab items) in the tab list. */
	protected void internalRefresh(Object element) {
		((java.util.List) elements).clear();
		Object[] children = getSortedChildren(getRoot());
		list.removeAll();
		for (int i = 0; i < children.length; i++) {
			((java.util.List) elements).add(children[i]);
			mapElement(children[i], list);
		}
		list.setElements(children);
	}
}
