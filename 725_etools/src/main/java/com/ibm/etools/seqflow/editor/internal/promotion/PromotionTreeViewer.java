/*
 * Tree viewer for the promotion dialog: it allows single selection, adds move-only drag and drop
 * over LocalTransfer, and passes NodeTreeViewer's change hooks on to the dialog. addGroup and
 * addProperty call both hooks, while remove calls only contentsUpdated.
 */
package com.ibm.etools.seqflow.editor.internal.promotion;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class PromotionTreeViewer extends NodeTreeViewer {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private PromotionDialog dialog;

	/**
	 * Constructor that calls the super constructor with the given
	 * parameters.
	 */
	public PromotionTreeViewer(Composite parent, Shell shell,
			ResourceBundle bundle, String propertyQualifier,
			PromotionDialog dialog) {
		// SWT.SINGLE fits the base class, whose add, remove and mouse handling act only on the
		// first selected item.
		super(parent, shell, bundle, propertyQualifier, SWT.SINGLE);
		this.dialog = dialog;
		// Must follow the dialog assignment, because the drop adapter is handed the dialog field.
		addDragAndDrop();
	}

	/**
	 * Adds drag and drop support to this tree viewer
	 */
	public void addDragAndDrop() {
		// The drag adapter puts the selection captured at dragStart into the LocalTransfer data.
		addDragSupport(DND.DROP_MOVE,
				new Transfer[] { LocalTransfer.getInstance() },
				new PromotionDragAdapter(this));
		addDropSupport(DND.DROP_MOVE,
				new Transfer[] { LocalTransfer.getInstance() },
				new PromotionDropAdapter(this, dialog));

	}

	public void enableButtons() {
		dialog.enableTargetTreeButtons(true);
	}

	public void contentsUpdated() {
		dialog.setComplete(true);
	}
}
