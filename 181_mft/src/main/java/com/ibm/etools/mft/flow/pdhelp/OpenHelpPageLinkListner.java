/*
 * Opens the help page a hyperlink stands for in the workbench help system when the link is
 * activated.
 */
package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;

class OpenHelpPageLinkListner implements IHyperlinkListener {
	
	String helpPageURL = null;
	
	public OpenHelpPageLinkListner() {
	}

	public void setHelpPageURL(String helpPageURL) {
		this.helpPageURL = helpPageURL;
	}
	public void linkActivated(HyperlinkEvent e) {
		// Until setHelpPageURL is called the URL is null and activation does nothing.
		if (helpPageURL != null) {
			PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpPageURL);
		}
	}

	public void linkEntered(HyperlinkEvent e) {

	}

	public void linkExited(HyperlinkEvent e) {

	}
}
