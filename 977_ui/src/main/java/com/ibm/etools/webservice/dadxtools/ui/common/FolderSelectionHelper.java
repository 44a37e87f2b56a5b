package com.ibm.etools.webservice.dadxtools.ui.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/** Turns a typed workspace path into a folder, or lets the user pick one. */
public class FolderSelectionHelper
{
	/** The existing project or folder at that workspace path, or null (also for an empty path). */
	public IContainer getSpecifiedContainer(String pathString)
	{
		if (pathString == null || pathString.trim().length() == 0)
			return null;
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(pathString.trim()));
		return resource instanceof IContainer && resource.getType() != IResource.ROOT ? (IContainer)resource : null;
	}

	/** Asks for a folder, starting at initial; the chosen workspace path, or null when cancelled. */
	public IPath queryForContainer(IContainer initial, String message)
	{
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(Display.getCurrent().getActiveShell(), initial, false, message);
		if (dialog.open() != Window.OK)
			return null;
		Object[] result = dialog.getResult();
		return result != null && result.length > 0 ? (IPath)result[0] : null;
	}
}
