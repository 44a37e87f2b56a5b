/*
 * Supplies the editor part's title, section title and section description from the rft message
 * bundle. A missing key shows as the key between exclamation marks.
 */
package com.ibm.etools.portal.server.tools.v6.internal.rft;

public class RFTEditorPart extends
		com.ibm.etools.portal.server.tools.common.ui.editor.RFTEditorPart {

	public RFTEditorPart() {
		super();
	}

	public String getPartTitle() {
		return Messages.getString("RFTEditorPart.0");  //$NON-NLS-1$
	}

	public String getSectionDescription() {
		return Messages.getString("RFTEditorPart.1");  //$NON-NLS-1$
	}

	public String getSectionTitle() {
		return Messages.getString("RFTEditorPart.2");  //$NON-NLS-1$
	}
}
