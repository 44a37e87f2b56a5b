/*
 * Narrows the content dialog's resource tree to one project. A project is shown only if it equals
 * the stored one. Other elements directly under the workspace root are shown only if they are
 * virtual categories of type 5 and the stored project is a pattern authoring project. Deeper down,
 * everything passes except children of library references and shortcuts.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;

import org.eclipse.core.internal.resources.WorkspaceRoot;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ContentDialogViewFilter extends ViewerFilter {

	IProject prj = null;

	public ContentDialogViewFilter(IProject project) {
		super();
		prj = project;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {

		// Select only given project
		if (element instanceof IProject)
			return ((IProject) element).equals(prj);

		// Show only categories of type 5, and only for a Pattern Authoring prj
		if (parentElement instanceof WorkspaceRoot) {
			if (element instanceof VirtualCategory) {
				if (5 == (((VirtualCategory) element).getType())
						&& WorkspaceHelper.isPatternAuthoringProject(prj))
					return true;
			}
			// Every other root-level element is hidden, including type-5 categories when the
			// project is not a pattern authoring project.
			return false;
		}

		// Exclude Libraries
		if (parentElement instanceof LibraryReference)
			return false;

		// Exclude shortcuts
		if (element instanceof NewShortcut)
			return false;
		
		// Deeper elements that are neither below a library reference nor shortcuts are kept.
		return true;
	}

}
