package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.IHelpResource;

/**
 * Page-level help content. The related topics start as null until setRelatedHelpTopics is called.
 */
public class PDPageHelpContent implements IPDHelpContent {

	String contextID = null;
	String title = null;
	String shortDescription = null;
	String xhtmlMoreDescription = null;
	IHelpResource[] relatedHelpTopics = null;
	
	
	public PDPageHelpContent(String contextID, String title, String shortDescription, String xhtmlMoreDescription) {
		this.contextID = contextID;
		this.title = title;
		this.shortDescription = shortDescription;
		this.xhtmlMoreDescription = xhtmlMoreDescription;
	}

	
	/**
	 * @return short descriptive text of this page
	 */
	public String getShortPageDescription() {
		return shortDescription;
	}

	
	/**
	 * @return extended descriptive text of this page
	 */
	public String getMorePageDescription() {
		return xhtmlMoreDescription;
	}

	
	/**
	 * @return context ID of F1 help that is associated with this page
	 */
	@Override
	public String getContextID() {
		return contextID;
	}
	

	/**
	 * @return title of this page
	 */
	@Override
	public String getTitle() {
		return title;
	}
	

	/**
	 * @return true if this help object has additional description content, other than short text
	 */
	public boolean hasMoreDescription() {
		// Any non-null value counts as more description, even an empty string.
		if (xhtmlMoreDescription!=null) {
			return true;
		}
		return false;
	}

	
	/**
	 * @return a fully formatted XHTML block string to be used in informational type popups
	 */
	@Override
	public String getFormattedDescription() {
		String xhtmlFormattedText = null;
		if (hasMoreDescription()) {
			xhtmlFormattedText = getMorePageDescription();
		} else {
			// The short text is inserted without escaping, so it must already be valid XHTML. A
			// null short description yields "<p>null</p>".
			xhtmlFormattedText = "<p>" + getShortPageDescription() + "</p>"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return xhtmlFormattedText;
	}

	
	/**
	 * @return relatedHelpTopics
	 */
	@Override
	public IHelpResource[] getRelatedHelpTopics() {
		return relatedHelpTopics;
	}

	
	/**
	 * @param relatedHelpTopics the relatedHelpTopics to set
	 */
	public void setRelatedHelpTopics(IHelpResource[] relatedHelpTopics) {
		this.relatedHelpTopics = relatedHelpTopics;
	}

	
}
