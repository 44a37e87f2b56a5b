/*
 * Builds the leaf items of the support menus. One kind opens a fixed address in a workbench
 * browser when chosen, and the other starts the workbench help search. Both attach an SWT
 * selection listener, so no work happens until the item is selected.
 */
package com.ibm.etools.support.search;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.internal.actions.HelpSearchAction;

public final class SupportSearchUtils {

	public static void createSupportMenuItemLink(Menu mnuParent, final String topMenuItemText, final String urlToFetch) {
		MenuItem mnuSupport = new MenuItem(mnuParent, SWT.NONE);
		mnuSupport.setText(topMenuItemText);
		mnuSupport.addListener(SWT.Selection, new Listener() {
			public void handleEvent(final Event evt) {
				try {

					// The address is parsed only on selection, so a malformed one surfaces as a
					// logged error when clicked, not while the menu is built.
					URL url = new URL(urlToFetch);
					IWebBrowser b = PlatformUI.getWorkbench().getBrowserSupport().createBrowser(SupportSearchMessages.openSupportMenu_BROWSER_ID);
					b.openURL(url);
				} catch (Exception e) {
					Status status = new Status(IStatus.ERROR, "com.ibm.etools.support.search", "Could not create support url link:" + urlToFetch, e);
					SupportSearchPlugin.getDefault().getLog().log(status);
				}
			}
		});
	}

	public static void createSearchMenuItem(Menu mnuParent) {
		MenuItem mnuSearch = new MenuItem(mnuParent, SWT.NONE);
		mnuSearch.setText(SupportSearchMessages.openSupportMenu_SEARCH);
		mnuSearch.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event evt) {
				new HelpSearchAction().run();
			}
		});
	}

}
