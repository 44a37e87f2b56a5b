/*
 * Editor input for the overview page that is not backed by any resource. Its name, tooltip and
 * icon come from the message bundle and the shared images. Adapter requests are passed to the
 * platform adapter manager.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input for an editor used to display the overview page in an editor instance.
 * 
 */
public class OptimizeOverviewEditorPartInput implements IEditorInput
{

	public Object getAdapter(Class adapter)
	{
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public boolean exists()
	{
		return false;
	}

	public ImageDescriptor getImageDescriptor()
	{
		return FrameworkUI.getSharedImages().getImageDescriptor(
				"optimize.editor"); //$NON-NLS-1$
	}

	public String getName()
	{
		return Messages.OverviewEditorPartName;
	}

	public IPersistableElement getPersistable()
	{
		// Returning null tells the workbench that this input cannot be saved and restored between
		// sessions.
		return null;
	}

	public String getToolTipText()
	{
		return Messages.OverviewEditorPartTooltip;
	}
}
