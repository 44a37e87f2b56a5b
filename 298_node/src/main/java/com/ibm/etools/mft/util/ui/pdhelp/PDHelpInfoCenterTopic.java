package com.ibm.etools.mft.util.ui.pdhelp;

import org.eclipse.help.IHelpResource;

/**
 * A related help link of property-level help: a label and the href of an information center topic
 * (a topic element of PDHelp.xml).
 */
public class PDHelpInfoCenterTopic implements IHelpResource {

	private final String label;
	private final String href;

	public PDHelpInfoCenterTopic(String label, String href) {
		this.label = label;
		this.href = href;
	}

	public String getLabel() {
		return label;
	}

	public String getHref() {
		return href;
	}
}
