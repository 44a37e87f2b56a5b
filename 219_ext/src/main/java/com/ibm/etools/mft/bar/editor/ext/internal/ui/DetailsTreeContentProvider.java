package com.ibm.etools.mft.bar.editor.ext.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 *
 * Content provider for the details tree.
 * 
 */
public class DetailsTreeContentProvider implements ITreeContentProvider {
	
	private IProject selectedRoot = null;
	
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
		// Empty implementation.
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Only a .project file can set the root. A .project of a project that is neither
		// application nor library keeps the previous root instead of clearing it.
		if (newInput instanceof IFile && ((IFile)newInput).getName().equals(".project")) {
			if (ApplicationLibraryHelper.isApplicationProject(((IFile)newInput).getProject())) {
				selectedRoot = ((IFile)newInput).getProject();
			}
			else if (ApplicationLibraryHelper.isLibraryProject(((IFile)newInput).getProject())) {
				selectedRoot = ((IFile)newInput).getProject();
			}
		}
		else {
			selectedRoot = null;
		}
		
	}

	/**
	 * Unknown elements, and a CoreException thrown part-way, still yield a single placeholder
	 * entry. Null is returned only for other projects under a selected root, the placeholder
	 * itself, and the virtual folder when there is no usable root.
	 */
	public Object[] getChildren(Object parentElement) {
		ArrayList children = new ArrayList();
		ArrayList resources = new ArrayList();
		
		try {
		if (parentElement instanceof IProject) {
			// A project without the library nature shows the placeholder when nothing is selected,
			// and no children when a root is selected.
			if (((IProject)parentElement).getNature("com.ibm.etools.msgbroker.tooling.libraryNature") != null) {
				// library project: collect its child files
				ArrayList dependencies = new ArrayList();
				children.addAll(ApplicationLibraryHelper.getChildrenFilesForLibrary((IProject)parentElement, dependencies, resources));
			}
			else {
				// when a root project is selected, other project nodes have no children
				if (selectedRoot != null) {
					return null;
				}
				else {				
					children.add(BAREditorMessages.BarEditor_BuildPage_DetailsEmpty_Text);
				}
			}
			
			filterChildren(children);
		}
		else if (parentElement instanceof IFile && ((IFile)parentElement).getName().equals(".project")) {
			// this is the .project file for an Application or Library project.
			// report all child resources for this project, as well as the virtual folder (if needed)
			if (ApplicationLibraryHelper.isApplicationProject(((IFile)parentElement).getProject())) {
				// need to include references to libraries as well as children from this project
				ApplicationLibraryHelper.getChildrenForContainer(selectedRoot, children, resources);
				if (referencesLibraries(((IFile)parentElement).getProject())) {
					// only report virtual folder as child if it will be non-empty
					children.add(BAREditorMessages.BarEditor_BuildPage_ReferencedLibrariesRoot_Text);
				}
			}
			else if (ApplicationLibraryHelper.isLibraryProject(((IFile)parentElement).getProject())) {
				// need to include references to libraries as well as children from this project
				ApplicationLibraryHelper.getChildrenForContainer(selectedRoot, children, resources);
				if (referencesLibraries(((IFile)parentElement).getProject())) {
					// only report virtual folder as child if it will be non-empty
					children.add(BAREditorMessages.BarEditor_BuildPage_ReferencedLibrariesRoot_Text);
				}
			}
			filterChildren(children);
			// This returns before the placeholder fallback, so a .project with no children gives
			// an empty array.
			return children.toArray();
		}
		else if (parentElement instanceof String) {			
			// The empty string is the viewer's hidden root and always shows just the placeholder.
			if (((String)parentElement).equals("")) {
				// this is the 'hidden root' element of the details viewer
				children.add(BAREditorMessages.BarEditor_BuildPage_DetailsEmpty_Text);
				return children.toArray();
			}
			else if (((String)parentElement).equals(BAREditorMessages.BarEditor_BuildPage_DetailsEmpty_Text)) {
				// if this is the 'empty' entry we know it has no children, so we can stop right here
				return null;
			}
			else if (((String)parentElement).equals(BAREditorMessages.BarEditor_BuildPage_ReferencedLibrariesRoot_Text)) {
				// The isLibraryProject check also runs when selectedRoot is null, so null reaches
				// it.
				if ((selectedRoot == null || !ApplicationLibraryHelper.isApplicationProject(selectedRoot)) && !ApplicationLibraryHelper.isLibraryProject(selectedRoot)) {
					return null;
				}
				
				// children of the virtual folder are the libraries referenced by the selected root
				children.addAll(ApplicationLibraryHelper.getAllLibrariesReferencedByThisApplicationOrLibrary(selectedRoot, true, null));					
			}
		}		
	} catch (CoreException e) {
		// nothing to do if it fails for some reason
	}
	
		// Guarantees a non-empty result so the viewer always shows at least the placeholder row.
		if (children.isEmpty()) {
			children.add(BAREditorMessages.BarEditor_BuildPage_DetailsEmpty_Text);
		}
		
		return children.toArray();
	}

	/**
	 * Removes any files with java, class or bar extensions from the given list, and adds in the
	 * containing project references instead of .classpath files.
	 */
	private void filterChildren(ArrayList children) {
		List filesToRemove = new ArrayList(); 
		List projectsToAdd = new ArrayList();
		
		// Files without an extension, non-file entries and other extensions are kept. Matching
		// ignores case, so "Foo.JAVA" is removed.
		for (Object child : children) {
			if (child instanceof IFile && ((IFile)child).getFileExtension() != null) {
				if (!(((IFile)child).getFileExtension().toLowerCase().equals("java")) &&
					!(((IFile)child).getFileExtension().toLowerCase().equals("class")) &&
					!(((IFile)child).getFileExtension().toLowerCase().equals("bar"))) {
					
					if (((IFile)child).getFileExtension().toLowerCase().equals("classpath")) {
						// need the owning project in place of this resource						
						filesToRemove.add(child);
						// A .classpath file is replaced by its project. Two .classpath files from
						// one project add that project twice.
						projectsToAdd.add(((IFile)child).getProject());
					}
				}
				else {
					// remove unwanted resource
					filesToRemove.add(child);
				}
			}
		}
		
		// Removal is deferred until after the loop because changing the list while iterating it
		// would throw ConcurrentModificationException.
		if (!filesToRemove.isEmpty()) {
			children.removeAll(filesToRemove);
		}
		
		if (!projectsToAdd.isEmpty()) {
			children.addAll(projectsToAdd);
		}
	}

	/**
	 * Decides whether the virtual "referenced libraries" node is shown, so that folder never
	 * appears empty.
	 */
	private boolean referencesLibraries(IProject project) {
		List projects = ApplicationLibraryHelper.getAllLibrariesReferencedByThisApplicationOrLibrary(project, true, null);
		if (projects == null || projects.isEmpty()) {
			return false;
		}
		else {
			return true;
		}				
	}

	/**
	 * Only files report a parent, their project. Strings and projects return null.
	 */
	public Object getParent(Object element) {
		if (element instanceof IFile) {
			return ((IFile)element).getProject();
		}
		
		return null;
	}

	public boolean hasChildren(Object element) {
		// Every file except .project is a leaf. Other elements go through getChildren, so
		// hasChildren costs a full child lookup.
		if (element instanceof IFile && !(((IFile)element).getName().equals(".project"))) {
			// these elements never have children
			return false;
		}
		else {
			Object[] children = getChildren(element);
			// getChildren may return null, which is treated as having no children.
			return (children == null) ? false : children.length > 0;
		}				
	}

}
