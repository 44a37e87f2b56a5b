// Stand-in: Rational XTools' tabbed properties widget factory (com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory); it is the Eclipse tabbed properties widget factory (a forms toolkit on the current display) under the XTools name.
package com.ibm.xtools.common.ui.properties;

/** Creates the widgets of tabbed property sections in the property sheet's look. */
public class TabbedPropertySheetWidgetFactory extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory {
	public TabbedPropertySheetWidgetFactory() {
		super();
	}
}
