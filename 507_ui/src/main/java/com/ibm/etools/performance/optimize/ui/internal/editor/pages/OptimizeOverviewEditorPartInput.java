/*
 * An editor input that stands for the workspace rather than a file. exists returns false, so the
 * workbench leaves it out of recently opened lists. getPersistable returns null, so it is not
 * restored across sessions. The name, tooltip and icon come from the plug-in's messages and shared
 * images.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.pages;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Used to discern between actual file the editor is associated with and workspace.
 *
 */
public class OptimizeOverviewEditorPartInput implements IEditorInput {

	public Object getAdapter(Class adapter) {
		// Adapter requests go to the platform adapter manager, so adapters registered for this
		// type are returned.
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return FrameworkUI.getSharedImages().getImageDescriptor("optimize.editor"); //$NON-NLS-1$
	}

	public String getName() {
		return Messages.OverviewEditorPartName;
	}

	public String getToolTipText() {
		return Messages.OverviewEditorPartTooltip;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

}
