package com.ibm.etools.webedit.validate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.viewer.internal.utils.Logger;

/**
 * Validates the page of a model on request (the Validate action of the page editor): the
 * validators the workbench has for the page's file run on it and leave their problems as markers.
 * A model that is not backed by a workspace file is not validated.
 */
public class HTMLValidationProcessor {

	/** Returns whether the page was validated (false without a workspace file or on failure). */
	public boolean validate(IDOMModel model) {
		IFile file = getFile(model);
		if (file == null || !file.exists())
			return false;
		try {
			ValidationFramework.getDefault().validate(file, new NullProgressMonitor());
			return true;
		} catch (CoreException e) {
			Logger.log(e);
			return false;
		}
	}

	private static IFile getFile(IDOMModel model) {
		if (model == null || model.getBaseLocation() == null)
			return null;
		IPath location = new Path(model.getBaseLocation());
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(location);
		if (file == null && location.segmentCount() > 1)
			file = root.getFile(location);
		return file;
	}
}
