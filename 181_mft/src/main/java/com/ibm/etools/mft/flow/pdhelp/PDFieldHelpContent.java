/*
 * Holds help content for one field: context ID, title, HTML description and related help topics.
 * One constructor takes these directly; the other derives them from F1 help. Setters replace
 * everything but the context ID.
 */
package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.IContext;
import org.eclipse.help.IHelpResource;

public class PDFieldHelpContent implements IPDHelpContent {

	String contextID;
	String title;
	String descriptionHTML;
	IHelpResource[] relatedHelpTopics;

	/**
	 * Related topics stay null with this constructor until setRelatedHelpTopics is called.
	 */
	public PDFieldHelpContent(String contextID, String title, String descriptionHTML) {
		super();
		this.title = title;
		this.descriptionHTML = descriptionHTML;
		this.contextID = contextID;
	}

	/**
	 * fieldHelpContent must not be null, as its related topics are read directly.
	 */
	public PDFieldHelpContent(String contextID, IContext fieldHelpContent ) {
		super();

		// Title and description are looked up by context ID, not read from fieldHelpContent; only
		// the related topics come from it.
		this.title =
			F1HelpUtils.getControlTitleFromF1HelpContent(contextID);

		this.descriptionHTML = F1HelpUtils
				.getControlDescriptionFromF1HelpContent(contextID);
		this.relatedHelpTopics = fieldHelpContent.getRelatedTopics();

		this.contextID = contextID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.pdhelp.IPDHelpContent#getTitle()
	 */
	public String getTitle() {
		return title;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.pdhelp.IPDHelpContent#getFormattedDescription()
	 */
	public String getFormattedDescription() {
		return descriptionHTML;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.pdhelp.IPDHelpContent#getRelatedHelpTopics()
	 */
	public IHelpResource[] getRelatedHelpTopics() {
		return relatedHelpTopics;
	}

	public String getContextID() {
		return contextID;
	}

	public void setRelatedHelpTopics(IHelpResource[] relatedHelpTopics) {
		this.relatedHelpTopics = relatedHelpTopics;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setFormattedDescription(String descriptionHTML) {
		this.descriptionHTML = descriptionHTML;
	}
	
}
