/*
 * Parameter page for the playerMediaPlayer tag, reusing ParameterPage with its own title and the
 * mediaPlayer help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

/**
 * Page for Media Player Parameter attribute.
 */
public class MediaPlayerParameterPage extends ParameterPage {

	/**
	 * Read once when the class loads, and returned unchanged by getTitle.
	 */
	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;

	public MediaPlayerParameterPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "playerMediaPlayer"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}

	public String getHelpId() {
    	return "mediaPlayer"; //$NON-NLS-1$
	}
}
