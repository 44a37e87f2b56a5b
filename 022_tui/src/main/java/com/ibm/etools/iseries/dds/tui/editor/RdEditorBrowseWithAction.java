package com.ibm.etools.iseries.dds.tui.editor;

/** "Browse With" action: opens the selected source members read-only in the report designer. */
public class RdEditorBrowseWithAction extends RdEditorOpenWithAction {

	public RdEditorBrowseWithAction() {
		super(true);
	}
}
