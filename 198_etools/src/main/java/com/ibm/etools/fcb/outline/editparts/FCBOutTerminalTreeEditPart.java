/*
 * Shows a terminal wrapper as a tree entry that groups the node's links leaving from that
 * terminal. Its children come from the wrapper's getConnections, and its label from the wrapper's
 * getDisplayName.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.fcb.outline.FCBDecorationHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public class FCBOutTerminalTreeEditPart extends FCBVisibleTreeEditPart {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";


	public FCBOutTerminalTreeEditPart(FCBOutTerminalWrapper model) {
		super(model);
	}

	protected List primGetModelChildren() {
		// The wrapper builds a new list on each call from the node's current outbound links.
		return ((FCBOutTerminalWrapper) getModel()).getConnections();
	}

	protected Image getImage() {		
		return FCBDecorationHelper
				.getDecoratedImage(FCBUtils
						.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminal_outline.gif"),
						getModel());
	}

	protected String getText() {
		return ((FCBOutTerminalWrapper) getModel()).getDisplayName();
	}
}
