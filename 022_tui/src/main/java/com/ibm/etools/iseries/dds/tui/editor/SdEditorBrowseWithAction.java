package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.nls.Messages;

/** "Browse With" action: opens the selected source members read-only in the screen designer. */
public class SdEditorBrowseWithAction extends SdEditorOpenWithAction {

	public SdEditorBrowseWithAction() {
		super(Messages.NL_Screen_Designer, SCREEN_DESIGNER_ID, true);
	}
}
