/*
 * Supplies labels, images and editor choices for the simulator debug model in the debug UI. A
 * SimDebugTarget with a Java child gets its text from the standard Java debug model presentation.
 * Otherwise it uses the element's own label, and any other object gets an empty string. Editor
 * input and editor id come from a file, or from the resource of a breakpoint's marker. When the
 * registry has no default editor for the name, the default text editor is used.
 */
package com.ibm.etools.mft.debug.common.sim;

import com.ibm.etools.mft.debug.common.cda.CDADebugPluginImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class SimModelPresentation extends LabelProvider implements IDebugModelPresentation{

	public static final String COPYRIGHT = ISimConstants.COPYRIGHT;

	public String getText(Object element) {
		if (element instanceof SimDebugElement) {
			SimDebugElement simElement = (SimDebugElement) element;
			if (simElement instanceof SimDebugTarget) {
				// A new Java model presentation is created on every call rather than kept.
				IDebugTarget javaTarget = (IDebugTarget) ((SimDebugTarget) simElement).getSubElement();
				if (javaTarget != null && javaTarget instanceof IJavaDebugTarget) {
					return DebugUITools.newDebugModelPresentation(
						"org.eclipse.jdt.debug").getText( //$NON-NLS-1$
						javaTarget);
				} else {
					// Falls back to getLabel, which is empty for SimDebugTarget.
					return simElement.getLabel();
				}
			}
		}
		
		return ""; //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		if (element instanceof SimDebugElement) {
			SimDebugElement simElement = (SimDebugElement) element;
			// The Java image is used only for an element that is itself an IJavaDebugTarget and
			// has no sub-element. A SimDebugTarget whose Java target is set fails this test and
			// gets the generic image.
			if (simElement.getSubElement() == null && simElement instanceof IJavaDebugTarget) {
				// If it is a java debug target, default it.
				IJavaDebugTarget javaTarget = (IJavaDebugTarget) simElement;
				if (javaTarget != null) {
					return DebugUITools.newDebugModelPresentation(
						"org.eclipse.jdt.debug").getImage( //$NON-NLS-1$
						javaTarget);
				}
			} 
		} 
		
		// Every other case, including objects outside this model, gets the generic debug target
		// image.
		return CDADebugPluginImages.getImage("IMG_OBJS_DEBUG_TARGET"); //$NON-NLS-1$
	}

	public void setAttribute(String attribute, Object value) {
	}
	
	/**
	 * @see IDebugModelPresentation#getEditorInput(Object)
	 */
	public IEditorInput getEditorInput(Object element) {
		// A breakpoint opens the file its marker sits on. A breakpoint on a resource that is not a
		// file, or any other object, yields null.
		if (element instanceof IBreakpoint) {
			IBreakpoint breakpoint = (IBreakpoint)element;
			IResource resource= breakpoint.getMarker().getResource();
			if (resource instanceof IFile) {
				return new FileEditorInput((IFile)resource);
			}
		} 
		else if (element instanceof IFile) {
			return new FileEditorInput((IFile) element);
		} 
		
		return null;
	}
	
	protected IDebugModelPresentation getModelPresentation(String id) {
		IDebugModelPresentation presentation = null;
		// Walks the active window, its page and the debug view, and returns that view's
		// presentation for the id. If any step is missing, the result is null.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				IWorkbenchPart part = page.findView("org.eclipse.debug.ui.DebugView"); //$NON-NLS-1$
				if (part != null) {
					IDebugView view = (IDebugView)part.getAdapter(IDebugView.class);
					if (view != null) {
						presentation = view.getPresentation(id);
					}
				}
			}
		}
		return presentation;
	}
	
	/**
	 * @see IDebugModelPresentation#getEditorId(IEditorInput, Object)
	 */
	public String getEditorId(IEditorInput input, Object element) {
		// For a file input, the name is taken from the element's file or from the breakpoint
		// marker's file. Otherwise, and for file inputs whose element is neither, the input's own
		// name is used, so input must not be null.
		IEditorRegistry editorReg = PlatformUI.getWorkbench().getEditorRegistry();
		if (input instanceof IFileEditorInput) {
			if (element instanceof IFile) {
				IFile file = (IFile)element;
				IEditorDescriptor defaultEditor= editorReg.getDefaultEditor(file.getName());
				if (defaultEditor != null){
					return defaultEditor.getId();
				}
				else{
					return "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
				}				
			} 
			else if (element instanceof IBreakpoint) {
				IBreakpoint breakpoint= (IBreakpoint)element;
				IResource resource= breakpoint.getMarker().getResource();
				if (resource instanceof IFile) {
					IFile file = (IFile)resource;
					IEditorDescriptor defaultEditor= editorReg.getDefaultEditor(file.getName());
					if (defaultEditor != null){
						return defaultEditor.getId();
					}
					else{
						return "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
					}	
				}
			}
		}
	
		// For example, a name with no registered default editor falls through to the default text
		// editor id.
		IEditorDescriptor defaultEditor = editorReg.getDefaultEditor(input.getName());
		if (defaultEditor != null){
			return defaultEditor.getId();
		}
		else{
			return "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
		}	
	}
	
	/**
	 * Does nothing, and the listener is never called.
	 */
	public void computeDetail(IValue value, IValueDetailListener listener) {
	}

	public void dispose() {
	}

}
