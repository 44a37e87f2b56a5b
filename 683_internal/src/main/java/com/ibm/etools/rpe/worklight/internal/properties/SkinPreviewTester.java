package com.ibm.etools.rpe.worklight.internal.properties;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.worklight.internal.WorklightProjectUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A simple property tester for Worklight skin and environment editors
 */
public class SkinPreviewTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if ("SkinsAvailable".equals(property)) { //$NON-NLS-1$
			try {
				IWorkbench iw = PlatformUI.getWorkbench();
				if (iw == null)
					return false;
				IWorkbenchWindow iww = iw.getActiveWorkbenchWindow();
				if (iww == null)
					return false;
				IWorkbenchPage iwp = iww.getActivePage();
				if (iwp == null)
					return false;
				IEditorPart iep = iwp.getActiveEditor();
				// Only editors implementing IEditorContext can supply the file path used below.
				if (iep == null || !(iep instanceof IEditorContext))
					return false;
	
				IEditorContext editor = (IEditorContext) iep;
	
				// verify we have a file path - that we have edited and saved a file
	
				IPath fp = editor.getFilePath();
				if (fp == null)
					return false;
	
				// the resource could be null if the file hasn't been saved or isn't seen by the workspace resource model
				IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(fp);
				if (res == null) // we don't have a file!
					return false;
	
				IProject proj = res.getProject();
				if (!WorklightProjectUtil.isWorklightProject(proj)) // return if not a Worklight project
					return false;
	
				// verify that we're accessing a file that is inside an environment or skin folder
				org.eclipse.core.resources.IFolder folder = WorklightProjectUtil.getEnvironmentOrSkinFolder(fp);
				if (folder == null) {
					return false;
				}
				return true;
			}
			catch (Exception e) {
				return false; // should happen sparsely, a error tolerant way to return invisibility for the tester
			}

		} else {
			// unexpected property
			return false;
		}
	}

}
