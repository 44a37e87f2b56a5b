package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.nls.Messages;

/** "Open With" action: opens the selected source members for editing in the report designer. */
public class RdEditorOpenWithAction extends SdEditorOpenWithAction {

	/** The report designer's editor id (named like the screen designer's). */
	public static final String REPORT_DESIGNER_ID = "com.ibm.etools.iseries.dds.tui.editor.ReportDesigner"; //$NON-NLS-1$

	public RdEditorOpenWithAction() {
		this(false);
	}

	protected RdEditorOpenWithAction(boolean readOnly) {
		super(Messages.NL_Report_Designer, REPORT_DESIGNER_ID, readOnly);
	}
}
