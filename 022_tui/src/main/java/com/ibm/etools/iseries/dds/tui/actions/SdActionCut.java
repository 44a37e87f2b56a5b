/*
 * Wraps the inherited cut so the model action listener is told when the cut starts and when it
 * ends, letting the listener treat the whole cut as one bracketed model change.
 */
package com.ibm.etools.iseries.dds.tui.actions;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.tui.ui.actions.CutAction;

import org.eclipse.ui.IWorkbenchPart;

/**
 * SdEditor View Cut Action.
 */
public class SdActionCut extends CutAction {

	public static final String copyright = "© Copyright Example Company 2006, 2008."; //$NON-NLS-1$

	protected IModelActionListener _modelActionListener = null;

/**
 * Creates a cut action.
 */
public SdActionCut(IWorkbenchPart part, IModelActionListener modelActionListener) {
	super(part);
	// Must be non-null, because run calls it without a check.
	_modelActionListener = modelActionListener;
}
public void run() {
	_modelActionListener.modelActionStarting();
	try {
		super.run();
	} finally {
		// Sits in finally so the end notice always pairs with the start notice, even when
		// super.run throws.
		_modelActionListener.modelActionEnded();
	}
}
}
