package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * <code>OptimizeResultsEditorPartInput</code> is the editor input for the Optimize results editor. It supplies
 * the name, tool tip and image of the editor; it does not exist on disk and is not persistable.
 */
public class OptimizeResultsEditorPartInput
		implements
			IEditorInput {

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean exists() {
		// The input has no backing resource, so it is never offered in the recently opened list.
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return FrameworkUI.getSharedImages().getImageDescriptor("optimize.editor");
	}

	public String getName() {
		return Messages.ResultsEditorPartName;
	}

	public String getToolTipText() {
		return Messages.ResultsEditorPartTooltip;
	}

	public IPersistableElement getPersistable() {
		// Returning null means the editor is not restored when the workbench restarts.
		return null;
	}
}
