/*
 * Holds the help shown for one control in a popup: its own help content, which may be null, and
 * the shared help links used as a fallback.
 */
package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.IHelpResource;

class PDPopupDialogControlContent {

	private IPDHelpContent controlHelp;
	private IHelpResource[] sharedF1HelpLinks;
	
	public PDPopupDialogControlContent(IPDHelpContent controlHelp, IHelpResource[] sharedF1HelpLinks) {
		this.controlHelp = controlHelp;
		this.sharedF1HelpLinks = sharedF1HelpLinks;
	}
	
	
	public IPDHelpContent getPDHelpContent() {
		return controlHelp;
	}
	
	
	/**
	 * @return controls information center links
	 */
	public IHelpResource[] getRelatedHelpTopics() {
		IHelpResource[] infoCenterLinks = null;
		if (controlHelp!=null) {
			infoCenterLinks = controlHelp.getRelatedHelpTopics();
		}
		// An empty array counts as missing, so the shared links are used instead; the result can
		// still be null when both are absent.
		if (infoCenterLinks==null || infoCenterLinks.length==0) {
			infoCenterLinks = this.sharedF1HelpLinks;
		}

		return infoCenterLinks;
	}
	
}
