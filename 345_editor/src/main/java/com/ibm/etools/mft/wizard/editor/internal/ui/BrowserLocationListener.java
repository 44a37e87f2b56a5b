package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;

import java.net.URI;

import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.ui.PlatformUI;

public class BrowserLocationListener implements LocationListener {

	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2010, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public void  changing(org.eclipse.swt.browser.LocationEvent event) {
		
		String url = this.getUrl(event);
		String BLANK = "blank";

		// "about:blank" reaches here as "blank" and is left to the browser.
		if (url != null && !url.equals(BLANK)) {
			
			try {
				/*
				 * File URLs ending with "?everything=false" are left to the
				 * browser; other file URLs are opened in the help system.
				 */
				if (url.startsWith("file://") && !url.endsWith("?everything=false")) { //$NON-NLS-1$ //$NON-NLS-2$

					URI uri = new URI(url);

					if (uri != null) {
						String path = uri.getPath();
						PlatformUI.getWorkbench().getHelpSystem()
								.displayHelpResource(path);						
						// Clearing doit stops the browser from loading the file itself once the
						// help system has it.
						event.doit = false;
					}
				}
			} catch (Exception e) {

				// If URI parsing or the help call fails before doit is cleared, the browser
				// navigates as normal.
				Activator.log(e);
			}
		}

	}

	/**
	 * For example, "about:blank" gives "blank"; other locations, including null, are returned
	 * unchanged.
	 */
	private String getUrl(org.eclipse.swt.browser.LocationEvent event) {
		String url = null;
		if (event.location != null && event.location.startsWith("about:")) { //$NON-NLS-1$
			url = event.location.substring("about:".length()); //$NON-NLS-1$
		} else {
			url = event.location;
		}
		return url;
	}

	public void changed(org.eclipse.swt.browser.LocationEvent event) {

	}
}
