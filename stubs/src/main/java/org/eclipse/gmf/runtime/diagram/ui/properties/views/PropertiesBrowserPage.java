/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.properties.views;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/** The tabbed Properties page of a diagram editor. */
public class PropertiesBrowserPage extends TabbedPropertySheetPage
{
    public PropertiesBrowserPage(ITabbedPropertySheetPageContributor contributor)
    {
        super(contributor);
    }
}
