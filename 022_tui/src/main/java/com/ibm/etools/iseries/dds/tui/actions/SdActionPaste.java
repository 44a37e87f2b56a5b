/*
 * Wraps the inherited paste between start and end notices to the model action listener, so
 * everything the paste changes is seen as a single model action.
 */
package com.ibm.etools.iseries.dds.tui.actions;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.tui.ui.actions.PasteAction;

import org.eclipse.ui.IWorkbenchPart;

/**
 * SdEditor View Paste Action.
 */
public class SdActionPaste extends PasteAction {

	public static final String copyright = "© Copyright Example Company 2006, 2008."; //$NON-NLS-1$

	protected IModelActionListener _modelActionListener = null;

/**
 * Creates a paste action.
 */
public SdActionPaste(IWorkbenchPart part, IModelActionListener modelActionListener) {
	super(part);
	// Never checked for null; run relies on it.
	_modelActionListener = modelActionListener;
}
public void run() {
	_modelActionListener.modelActionStarting();
	try {
		super.run();
	} finally {
		// Because this is in finally, a failing paste still sends the ended notice after the
		// starting one.
		_modelActionListener.modelActionEnded();
	}
}
}
