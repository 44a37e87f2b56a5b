/*
 * Supplies the editor part's title, section title and section description from this package's
 * message bundle, using keys RFTEditorPart.0 to RFTEditorPart.2; an absent key shows as the key
 * wrapped in exclamation marks.
 */
package com.ibm.etools.portal.server.ui.v61.internal.rft;

public class RFTEditorPart extends com.ibm.etools.portal.server.ui.v61.internal.ui.editor.RFTEditorPart {

	/**
	 * @see com.ibm.etools.portal.server.ui.v61.internal.ui.editor.RFTEditorPart#getPartTitle()
	 */
	public String getPartTitle() {
		return Messages.getString("RFTEditorPart.0");
	}

	/**
	 * @see com.ibm.etools.portal.server.ui.v61.internal.ui.editor.RFTEditorPart#getSectionDescription()
	 */
	public String getSectionDescription() {
		return Messages.getString("RFTEditorPart.1");
	}

	public String getSectionTitle() {
		return Messages.getString("RFTEditorPart.2");
	}

}
