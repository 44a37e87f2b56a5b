/*
 * Parameter page for the playerMediaPlayer tag. It shows a localized title that is loaded once
 * when the class is loaded.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class MediaPlayerParameterPage extends ParameterPage {

	private static final String TITLE =
			ResourceHandler.getString("UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1");

	public MediaPlayerParameterPage() {
		super();
		tagName = (new StringBuffer()).append(EXTENDED_PREFIX).append("playerMediaPlayer").toString();
	}

	protected String getTitle() {
		return TITLE;
	}
}
