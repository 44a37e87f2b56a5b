/*
 * Turns palette templates dropped on the canvas into creation factories: the sticky-note id yields
 * a sticky-note factory, and any other string yields a sequence-flow factory. Drops are refused
 * unless the target edit part is a composite.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DND;

/**
 * Template drop target listener that only accepts drops onto a composite.
 * 
 */
public class MFTTemplateTransferDropTargetListener extends
		TemplateTransferDropTargetListener {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public MFTTemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	/**
	 * Non-string templates give a null factory, so nothing is created for them.
	 */
	protected CreationFactory getFactory(Object template) {
		if (!(template instanceof String))
			return null;
		else if (template.equals(StickyNoteNodeCreationTool.OBJECTTYPE_STICKYNOTE))
			return new StickyNoteNodeCreationFactory();
		else
			return new SequenceFlowCreationFactory((String) template);
	}

	/**
	 * @see org.eclipse.gef.dnd.TemplateTransferDropTargetListener#updateTargetRequest()
	 */
	protected void updateTargetRequest() {
		// DROP_NONE is set before the superclass update, which still refreshes the request.
		if (!canDrop())
			getCurrentEvent().detail = DND.DROP_NONE;
		super.updateTargetRequest();
	}

	public boolean canDrop() {
		if (!(getTargetEditPart() instanceof FCBCompositeEditPart))
			return false;
		return true;
	}

}
