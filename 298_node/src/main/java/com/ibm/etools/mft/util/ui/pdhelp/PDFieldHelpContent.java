package com.ibm.etools.mft.util.ui.pdhelp;

import org.eclipse.help.IHelpResource;

/**
 * Property-level help of one field (a fieldHelp entry of PDHelp.xml).
 */
public class PDFieldHelpContent implements IPDHelpContent {

	private String contextID;
	private String title;
	private String descriptionHTML;
	private IHelpResource[] relatedHelpTopics;

	/**
	 * Related topics stay null until setRelatedHelpTopics is called.
	 */
	public PDFieldHelpContent(String contextID, String title, String descriptionHTML) {
		this.contextID = contextID;
		this.title = title;
		this.descriptionHTML = descriptionHTML;
	}

	public String getContextID() {
		return contextID;
	}

	public String getTitle() {
		return title;
	}

	public String getFormattedDescription() {
		return descriptionHTML;
	}

	public IHelpResource[] getRelatedHelpTopics() {
		return relatedHelpTopics;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFormattedDescription(String descriptionHTML) {
		this.descriptionHTML = descriptionHTML;
	}

	public void setRelatedHelpTopics(IHelpResource[] relatedHelpTopics) {
		this.relatedHelpTopics = relatedHelpTopics;
	}
}
