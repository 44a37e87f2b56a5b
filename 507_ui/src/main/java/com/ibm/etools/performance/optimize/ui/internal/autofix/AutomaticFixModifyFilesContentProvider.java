/*
 * Feeds a virtual TreeViewer with the files to be modified, shown under the projects that own
 * them. inputChanged groups an IFile[] input into a project-to-files map. The viewer then calls
 * updateElement and updateChildCount lazily, and the project rows read that map, so the input must
 * be set before rows are requested. Top-level rows come from the input array by index, and each
 * project's rows come from the map.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ILazyTreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class AutomaticFixModifyFilesContentProvider implements ILazyTreeContentProvider {
	
	/**
	 * The viewer this provider pushes elements and child counts into, through replace and
	 * setChildCount.
	 */
	private final TreeViewer treeViewer;
	
	public AutomaticFixModifyFilesContentProvider(TreeViewer fileViewer) {
		super();
		treeViewer = fileViewer;
	}
	
	
	/**
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
		affectedFilesCache.clear();
	}
	
	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(final Viewer viewer, Object oldInput, final Object newInput) {
		// Input of any other type leaves the previous grouping in place.
		if (newInput instanceof IFile[]) {
			buildResourceModel((IFile[])newInput);
		}
	}
	
	private final void buildResourceModel(final IFile[] input) {
		// Clears the map first so that files from an earlier input do not stay under their
		// projects.
		affectedFilesCache.clear();
		for (IFile file : input) {
			//Add project file to cache
			IProject fileProject = file.getProject();
			// Files keep their input order within each project. A file that appears twice in the
			// input is listed twice.
			ArrayList<IFile> filesForProject = affectedFilesCache.get(fileProject);
			if (filesForProject == null) {
				filesForProject = new ArrayList<IFile>();
				affectedFilesCache.put(fileProject, filesForProject);
			}
			filesForProject.add(file);
		}
	}

	/**
	 * @see ILazyTreeContentProvider#updateElement(Object, int)
	 */
	public void updateElement(Object parent, int index) {
		Object element = null;
		// At the root, index i maps to the project of files[i]. An index past the end leaves
		// element null, and nothing is replaced.
		if (parent instanceof IFile[]) {
			IFile[] files = (IFile[])parent;
			//Naive lazy update but don't know what to even setup efficient update
			if (files.length > 0 && index < files.length)
			{
				IFile file = files[index];
				element = file.getProject();
			}
		}
		else if (parent instanceof IProject) {
			// Child i of a project is the i-th file grouped under it, in input order.
			ArrayList<IFile> files = affectedFilesCache.get(parent);
			element = files.get(index);
		}
		
		if (element != null) {
			treeViewer.replace(parent, index, element);
			// Passing -1 forces a setChildCount, because no real count equals -1. For example, a
			// project with 2 files gets setChildCount(project, 2), and a file gets 0, which marks
			// it as a leaf.
			updateChildCount(element, -1);
		}
	}

	/**
	 * @see ILazyTreeContentProvider#updateChildCount(Object, int)
	 */
	public void updateChildCount(Object element, int currentChildCount) {
		int newChildCount = 0;
		if (element instanceof IFile[]) {
			//Its either an array of files in no structure or no files
			IFile[] files = (IFile[])element;
			// A non-empty array reports exactly one root child, and an empty array reports none.
			if (files.length > 0)
				newChildCount = 1;
		}
		else if (element instanceof IProject) {
			ArrayList<IFile> files = affectedFilesCache.get(element);
			newChildCount = files.size();
		}

		// The viewer is only told when the count differs from the one it already reports.
		if (newChildCount != currentChildCount) {
			treeViewer.setChildCount(element,  newChildCount);
		}
	}

	/**
	 * @see ILazyTreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		Object parent = null;
		// Uses the workspace parent, so a file's parent is its containing folder or project.
		if (element instanceof IResource) {
			parent = ((IResource)element).getParent();
		}
		return parent;
	}
	
	//Files to be modified, grouped by their owning project
	private final Map<IProject, ArrayList<IFile>> affectedFilesCache = new HashMap<IProject, ArrayList<IFile>>();
}
