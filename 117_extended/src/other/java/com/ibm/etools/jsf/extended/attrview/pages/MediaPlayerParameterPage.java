/*
 * Provides the Parameter page for the extended playerMediaPlayer tag, reusing ParameterPage with a
 * localized generic-player parameter title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class MediaPlayerParameterPage extends ParameterPage{
	private static final String	TITLE = Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;
	public MediaPlayerParameterPage() {
		super();
		tagName = EXTENDED_PREFIX+"playerMediaPlayer"; //$NON-NLS-1$
	}
	protected String getTitle() {
		return TITLE;
	}
}
