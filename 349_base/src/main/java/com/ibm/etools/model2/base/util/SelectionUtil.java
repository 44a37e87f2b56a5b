/*
 * Resolves the current workbench selection to an Eclipse project. getProject first normalizes the
 * incoming selection through getStructuredSelection, which can fall back to the selection service,
 * the active editor's file, or the only project in the workspace. It then walks the elements and
 * tries, in order, a resource, an adapted resource, an EMF object, an ItemProvider's EObject
 * parent, and finally a Java element from getInitialJavaElement. That last step has its own
 * fallbacks: the active part's view input, then the only Java project. Every method is static and
 * reads live workbench state, so callers need a running workbench.
 */
package com.ibm.etools.model2.base.util;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.viewsupport.IViewPartInputProvider;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.contentoutline.ContentOutline;

public class SelectionUtil {

	/**
	 * Expects an active workbench window to exist, since its page is read without a check.
	 */
	private static IWorkbenchPage getActivePage() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window= workbench.getActiveWorkbenchWindow();
		return window.getActivePage();
	}
	
	/**
	 * Looks only at the first element of the selection, whatever element the caller is examining.
	 * Resources are climbed parent by parent until one adapts to a usable Java element, and the
	 * project level is reached through JavaCore.create.
	 */
	private static IJavaElement getInitialJavaElement(IStructuredSelection selection) {
		IJavaElement jelem= null;
		Object selectedElement= selection.getFirstElement();
		
		if (selectedElement instanceof IAdaptable) {
			IAdaptable adaptable= (IAdaptable) selectedElement;
			// try to get a Java element
			jelem= (IJavaElement)adaptable.getAdapter(IJavaElement.class);
			if (isReturnable(jelem)) {
				return jelem;
			}

			// try to get a resource
			IResource resource= (IResource) adaptable.getAdapter(IResource.class);
			// The workspace root is skipped because climbing from it would never reach a
			// project-type resource.
			if (resource != null && resource.getType() != IResource.ROOT) {
				while (resource.getType() != IResource.PROJECT) {
					jelem= (IJavaElement) resource.getAdapter(IJavaElement.class);
					if (isReturnable(jelem)) {
						return jelem;
					}
					resource= resource.getParent();
				}
				// After the loop the resource is the project itself, so this wraps it as a Java
				// project.
				jelem= JavaCore.create(resource);
				if (isReturnable(jelem)) {
					return jelem;
				}
			}
		}
		
		// Use the active editor when the outline view is active
		Object obj=	getActivePage().getActivePart();
		// The outline view's content belongs to the editor behind it, so that editor is asked for
		// its input instead.
		if(obj instanceof ContentOutline) {
			obj	= getActivePage().getActiveEditor();
		}
		
		if (obj instanceof IViewPartInputProvider) {
			Object elem= ((IViewPartInputProvider)obj).getViewPartInput();
			if (elem instanceof IJavaElement) {
				return (IJavaElement) elem;
			}
		}
		
		// Fall back to the only Java project in the workspace, if there is exactly one
		try {		
			IJavaProject[] allProjects = JavaCore.create(
				ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects();
			// With zero or several Java projects the choice is ambiguous, so null is returned; a
			// JavaModelException also ends in null.
			if (allProjects.length != 1)
				return null;
			return allProjects[0];
		} catch (JavaModelException e) {
		}
		return null;
	}
	
	/**
	 * Returns the project of the first non-null element that resolves to one, or null if none
	 * does.
	 */
	public static IProject getProject(ISelection a_selection) {
		IStructuredSelection	selection = getStructuredSelection(a_selection);

		Iterator it = selection.iterator();
		while(it.hasNext()) {
			Object element = it.next();
			if (element!=null) {
				if (element instanceof IResource) {
					//	This may be the easiest.
					return	((IResource)element).getProject();
				} else if (element instanceof IAdaptable) {
					IResource	res = (IResource) ((IAdaptable)element).getAdapter(IResource.class);
					if (res!=null) {
						return	res.getProject();
					}
				}
				// An IAdaptable that yields no resource falls through to the EMF checks here.
				if (element instanceof EObject) {
					IProject	project = ProjectUtilities.getProject((EObject)element);
					if (project!=null) {
						return	project;
					}
				}
				if (element instanceof ItemProvider) {
					Object	parent = ((ItemProvider)element).getParent(EObject.class);
					if (parent instanceof EObject) {
						IProject	project = ProjectUtilities.getProject((EObject)parent);
						if (project!=null) {
							return	project;
						}
					}
				}

				// Because getInitialJavaElement reads the selection's first element, this gives
				// the same answer for every iteration; a null result moves on to the next element.
				IJavaElement	elem = getInitialJavaElement(selection);
				if (elem==null) {
					continue;
				} else {
					IJavaProject	javaProject = elem.getJavaProject();
					if (javaProject!=null) {
						return	javaProject.getProject();
					}
				}
			}
		}
		
		return	null;
	}


	/**
	 * A non-empty structured selection is returned as is. Otherwise the fallback is the selection
	 * service's structured selection, even if empty. Next comes the active editor's file, then the
	 * sole workspace project. With two projects and nothing else, the result is EMPTY.
	 */
	public static IStructuredSelection	getStructuredSelection(ISelection a_selection) {
		if (a_selection==null || ! (a_selection instanceof IStructuredSelection)
				|| a_selection.isEmpty()) {
			IWorkbenchWindow	window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if(window != null) {
				a_selection = window.getSelectionService().getSelection();
				if (a_selection!=null) {
					if (a_selection instanceof IStructuredSelection) {
						return (IStructuredSelection)a_selection;
					}
				}
			}
			
			// Reached when there is no window or when the service selection is not structured.
			IWorkbenchPart	part = window != null ? window.getPartService().getActivePart() : null;
			if (part instanceof IEditorPart) {
				IEditorInput	editorInput = ((IEditorPart)part).getEditorInput();
				if (editorInput instanceof IFileEditorInput) {
					return	new StructuredSelection(((IFileEditorInput)editorInput).getFile());
				}
			}
			
			IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			if (allProjects.length != 1) {
				return	StructuredSelection.EMPTY;
			} else {
				a_selection = new StructuredSelection(allProjects[0]);
				return (IStructuredSelection)a_selection;
			}
		}
		
		return (IStructuredSelection)a_selection;
	}
	
	
	
	/**
	 * The workspace-level Java model element is rejected so callers keep searching for something
	 * more specific.
	 */
	private static final boolean isReturnable(IJavaElement jelem) {
		return jelem != null && jelem.getElementType() != IJavaElement.JAVA_MODEL;
	}
}
