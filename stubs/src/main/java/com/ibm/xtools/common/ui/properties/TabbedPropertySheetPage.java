// Stand-in: Rational XTools' tabbed property sheet page (com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage), the fork of the Eclipse tabbed properties view; the page is the Eclipse one, which finds its tabs and sections by the contributor's id, with the XTools widget factory.
package com.ibm.xtools.common.ui.properties;

/** A property sheet page that shows the sections contributed for the contributor's id in tabs. */
public class TabbedPropertySheetPage extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

	private TabbedPropertySheetWidgetFactory widgetFactory;

	public TabbedPropertySheetPage(ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor) {
		super(tabbedPropertySheetPageContributor);
	}

	/** The factory the sections create their widgets with; made on first use, disposed with the page. */
	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		if (widgetFactory == null) {
			widgetFactory = new TabbedPropertySheetWidgetFactory();
		}
		return widgetFactory;
	}

	public void dispose() {
		super.dispose();
		if (widgetFactory != null) {
			widgetFactory.dispose();
			widgetFactory = null;
		}
	}
}
