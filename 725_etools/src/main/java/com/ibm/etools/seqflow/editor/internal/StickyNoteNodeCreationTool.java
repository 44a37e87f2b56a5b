/*
 * Palette creation tool whose new objects come from a StickyNoteNodeCreationFactory, typed by the
 * shared "Note" constant.
 */
package com.ibm.etools.seqflow.editor.internal;

import org.eclipse.gef.tools.CreationTool;

/**
 * A sticky note creation tool.
 */
public class StickyNoteNodeCreationTool extends CreationTool {

	public static final String OBJECTTYPE_STICKYNOTE = "Note"; //$NON-NLS-1$

	public StickyNoteNodeCreationTool(String nodeURI) {
		super(new StickyNoteNodeCreationFactory());
	}

}
