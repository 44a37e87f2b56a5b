/*
 * Supplies labels, images, editor choices and source annotations for CDA debug elements by passing
 * each request on to another model presentation. CDA wrappers around Java debug targets, threads
 * and frames are unwrapped and handed to a delegating presentation obtained from DebugUITools.
 * Other CDA elements are labelled by a presentation created for the model identifier of the object
 * they wrap. A static list of presentation IDs, filled through addRegisteredIDs, decides which
 * sub-model presentations the constructor creates, so an ID must be added before an instance is
 * built to be included.
 */
package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.etools.mft.debug.common.cda.CDADebugPluginImages;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugEditorPresentation;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class CDAModelPresentation extends LabelProvider implements IDebugModelPresentation, IDebugEditorPresentation {
	
	static Logger logger = new Logger(CDAModelPresentation.class);
	
	/**
	 * The <code>String</code> 'copyright' property that is used to provide
	 * the copyright attribution text.
	 */	
	public static final String COPYRIGHT = new StringBuilder("\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern()).toString();
	private static final String PREFIX = "cda_model_presentation";
	
	/**
	 * Shared by every instance and by the static accessors. Being a Vector, concurrent adds are
	 * synchronized, but getRegisteredIDs hands out this live list itself.
	 */
	private static Vector fPresIds = new Vector();
	
	/* Model presentations from all participated features will be stored in this table */
	private HashMap fSubModelPresTable;
	
	/**
	 * Created with no model ID, so the debug UI forwards each call to the presentation registered
	 * for the element's own model. It does the real work for wrapped Java elements, attributes,
	 * value details and annotations.
	 */
	private IDebugModelPresentation fDelegatingModelPresentation;
	
	public CDAModelPresentation() {
		
		// Every ID known to CDADirector first gets a null entry, so the table holds a key for each
		// registered helper even when no presentation is created for it.
		String[] IDs = CDADirector.getRegisteredIDs();
		fSubModelPresTable = new HashMap();
		
		// stub out all the model presentation
		for (int i=0; i < IDs.length; i++) {
			String id = (String) IDs[i];
			fSubModelPresTable.put(id, null);
		}
		
		IDebugModelPresentation modelPres;
		
		// Only IDs also added through addRegisteredIDs get real presentations. An ID in both lists
		// ends up mapped to its presentation, not to null.
		Object[] arrIDs = getRegisteredIDs().toArray();
		for (int i = 0; i < arrIDs.length; i++) {
			String id = (String)arrIDs[i];
			modelPres = DebugUITools.newDebugModelPresentation(id);
			fSubModelPresTable.put(id, modelPres);
		}
		
		modelPres = DebugUITools.newDebugModelPresentation("com.ibm.etools.mft.debug.common.cda");	// Need to temporalily mark new
		// The CDA model's own ID maps to this instance, so a lookup by that ID returns this
		// presentation instead of a new one.
		fSubModelPresTable.put("com.ibm.etools.mft.debug.common.cda", this);
				
		fDelegatingModelPresentation = DebugUITools.newDebugModelPresentation();
	}
	
	/**
	 * Builds a label by testing the element type in a fixed order: debug targets, then Java
	 * threads and frames, then CDA threads, and last any element that wraps another debug object.
	 * An element that is not a CDADebugElement, or for which every step yields nothing, gets null.
	 */
	public String getText(Object element) {
		
		if ( element instanceof CDADebugElement ) {
			CDADebugElement cdaElement = (CDADebugElement) element;
			
			// for the debug target, ask the JDI debug target
			if ( cdaElement instanceof CDADebugTarget ) {
				// A live Java target is labelled by the delegate. The terminated check applies
				// only when there is none, so a terminated target that still has a Java target
				// keeps that target's label.
				IDebugTarget debugTarget = ((CDADebugTarget) cdaElement).getJavaDebugTarget();
				if ( debugTarget != null )
					return fDelegatingModelPresentation.getText(debugTarget);
				if (((CDADebugTarget) cdaElement).isTerminated() ) {
					// The terminated label is the formatted message for this key with an empty
					// argument.
					String terminatedLabel = CDADirector.getFormattedString("CDA.debugTarget.terminated", "");
					return terminatedLabel;
				}
				return cdaElement.getLabel();
			}
				
			// for threads and frames, just get the original JDI object back and ask
			// the JDT ModelPresentation for the label
			if ( cdaElement instanceof CDAJavaThread ) {
				IThread jdiThread = (IThread) ((CDAJavaThread) cdaElement).getSubElement();
				if ( jdiThread != null ) return fDelegatingModelPresentation.getText(jdiThread);
			} else if ( cdaElement instanceof CDAJavaStackFrame ) {
				IStackFrame jdiStackFrame = (IStackFrame) ((CDAJavaStackFrame) cdaElement).getSubElement();
				if ( jdiStackFrame != null ) return fDelegatingModelPresentation.getText(jdiStackFrame);
			}

			String label = "";
			String name = null;

			
			// A CDA thread uses its own label when it has one. A null or empty label, such as "",
			// falls through to the wrapped object's presentation below.
			if ( cdaElement instanceof CDAThread) {
				name = cdaElement.getLabel();
				if (name != null && !name.equals(""))
					return name;
			}
			
			// for all other cda elements, just ask the model presentation
			// of the owning model
			IDebugElement cdaDebugElement = cdaElement.getCDADebugObject();
			
			if ( cdaDebugElement != null ) {
				// A new presentation is created for the wrapped object's model on every call. A
				// null label from it leads to the null return at the end.
				IDebugModelPresentation p = DebugUITools.newDebugModelPresentation(cdaDebugElement.getModelIdentifier());
				if ( p != null ) {
					label = p.getText(cdaDebugElement);
					
					if ( label != null ) 
						return label;
				} 
			}
		}
		
		logger.debug("return no text if reach this line");
		return null;
	}

	/**
	 * Picks an image in the same order as getText. CDA threads get a fixed state icon instead, and
	 * CDA targets without a Java target get the plugin's own target icons.
	 */
	public Image getImage(Object element) {
		try {
			IJavaStackFrame javaFrame = null; 
			Object jdiFrame = null;
			
			// Finds the Java frame behind a CDA frame, or behind the element itself, either
			// directly or through IAdaptable. A DebugException while reading its source name makes
			// the method return no image.
			if (element instanceof CDAStackFrame)
				jdiFrame = ((CDAStackFrame) element).fSubStackFrame;
			else
				jdiFrame = element;

			if (jdiFrame instanceof IJavaStackFrame) {
				javaFrame = (IJavaStackFrame) jdiFrame;
			} else if (jdiFrame instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) jdiFrame;

				if (adaptable != null) {
					javaFrame = (IJavaStackFrame) adaptable
							.getAdapter(IJavaStackFrame.class);
				}
			} 
			if(javaFrame != null){
				String name = javaFrame.getSourceName();
			}
		} catch (DebugException de) {
			String message = de.toString();
			logger.debug(message);
			return null;
		}
		
		if ( element instanceof CDADebugElement ) {
			CDADebugElement cdaElement = (CDADebugElement) element;
		
			// we have a CDA debug target
			if ( cdaElement instanceof CDADebugTarget ) {
				// if we have an underlying debug target, use it to
				// resolve the model presentation
				IDebugTarget debugTarget = ((CDADebugTarget) cdaElement).getJavaDebugTarget();
				if ( debugTarget != null ) {
					return fDelegatingModelPresentation.getImage(debugTarget);	
				}
				
				if (((CDADebugTarget) cdaElement).isTerminated()) {
					return CDADebugPluginImages.getImage("IMG_OBJS_DEBUG_TARGET_TERMINATED");
				}
				return CDADebugPluginImages.getImage("IMG_OBJS_DEBUG_TARGET");
			} 
			
			if (element instanceof CDAThread) {

				CDAThread cdaThread = (CDAThread)element;
				// Suspension is tested before termination, so a thread that reports both shows the
				// paused icon. Any other state shows the running icon.
				if (cdaThread.isSuspended())
					return CDADebugPluginImages.getImage("IMG_OBJS_THREAD_PAUSED");
				if (cdaThread.isTerminated()) {
					return CDADebugPluginImages.getImage("IMG_OBJS_THREAD_TERMINATED");
				}
				
				return CDADebugPluginImages.getImage("IMG_OBJS_THREAD_RUNNING");
			}
				
			// for threads and frames, just get the original JDI object back and ask
			// the JDT ModelPresentation for the label
			if ( cdaElement instanceof CDAJavaThread ) {
				IThread jdiThread = (IThread) ((CDAJavaThread) cdaElement).getSubElement();
				if ( jdiThread != null ) {
					return fDelegatingModelPresentation.getImage(jdiThread);
				}
			} else if ( cdaElement instanceof CDAJavaStackFrame ) {
				IStackFrame jdiStackFrame = (IStackFrame) ((CDAJavaStackFrame) cdaElement).getSubElement();
				if ( jdiStackFrame != null ) {
					return fDelegatingModelPresentation.getImage(jdiStackFrame);
				}
				
			}
			
			IDebugElement cdaDebugObject = cdaElement.getCDADebugObject();
			
			// perhaps the wrapped debug object has a undelrying debug target
			// if so, route to the model presentation for that object, otherwise
			// return the generic CDA debug target image
			if ( cdaDebugObject == null && cdaElement instanceof CDADebugTarget ) {
				IDebugTarget debugTarget = ((CDADebugTarget) element).getJavaDebugTarget();
				if ( debugTarget != null ) {
					return fDelegatingModelPresentation.getImage(debugTarget);
				}
				else {
					if (((CDADebugTarget) cdaElement).isTerminated()) {
						return CDADebugPluginImages.getImage("IMG_OBJS_DEBUG_TARGET_TERMINATED");
					}
					return CDADebugPluginImages.getImage("IMG_OBJS_DEBUG_TARGET");						
				}
			}

			// for all other CDA objects, just ask the owning
			// debug model for the associated model presentation
			if ( cdaDebugObject != null ) {
				// As in getText, a presentation for the wrapped object's model ID supplies the
				// image. A null image falls through to the final null.
				IDebugModelPresentation p = 
					DebugUITools.newDebugModelPresentation(cdaDebugObject.getModelIdentifier());
				if ( p != null ) {
					Image i = p.getImage(cdaDebugObject);
					if ( i != null )
						return i;
				}
			}
		}
		
		logger.debug("return no image if reach this line");
		return null;
	}
	
	/**
	 * A breakpoint opens the file its marker sits on. A breakpoint on a non-file resource, or any
	 * other element, gives no editor input.
	 */
	public IEditorInput getEditorInput(Object element) {    	
		if (element instanceof IBreakpoint) {
			IResource resource= ((IBreakpoint)element).getMarker().getResource();
			if (resource instanceof IFile) {
				IFile file= (IFile) resource;
				return new FileEditorInput(file);
			}
		} else if (element instanceof IFile) {
			return new FileEditorInput((IFile) element);
		}
		return null;
	}

	/**
	 * Chooses the workbench's default editor for a file name, or the default text editor ID when
	 * none is registered. An IFile, or a breakpoint on a file, is looked up by that file's name.
	 * Every other case, including a breakpoint on a non-file resource, uses the input's own name.
	 */
	public String getEditorId(IEditorInput input, Object inputObject) {
		IEditorRegistry editorRegistry = PlatformUI.getWorkbench().getEditorRegistry();
		if (input instanceof IFileEditorInput) {
			// Look up the editor explicitly if the input element is specified.
			if (inputObject instanceof IFile) {
				IFile file= (IFile) inputObject;
				IEditorDescriptor editorDescriptor= editorRegistry.getDefaultEditor(file.getName());
				if (editorDescriptor != null) {
					return editorDescriptor.getId();
				}
				else {
					return "org.eclipse.ui.DefaultTextEditor";
				}
			}
			else if (inputObject instanceof IBreakpoint) {
				IResource resource= ((IBreakpoint) inputObject).getMarker().getResource();
				if ( resource instanceof IFile) {
					IFile file= (IFile) resource;
					IEditorDescriptor editorDescriptor= editorRegistry.getDefaultEditor(file.getName());
					if (editorDescriptor != null) {
						return editorDescriptor.getId();
					}
					else {
						return "org.eclipse.ui.DefaultTextEditor";
					}
				}
			}
		}
		
		IEditorDescriptor editorDescriptor= editorRegistry.getDefaultEditor(input.getName());
		if (editorDescriptor != null) {
			return editorDescriptor.getId();				
		}
		else {
			return "org.eclipse.ui.DefaultTextEditor";
		}
	}  

	
	/**
	 * Attributes are not kept here. They reach only the delegate, so they affect the labels it
	 * produces but not the CDA-specific paths.
	 */
	public void setAttribute(String id, Object value) {
		fDelegatingModelPresentation.setAttribute(id, value);
	}
	

	/**
	 * Value details are computed by the delegate alone, and the delegate calls back the listener.
	 */
	public void computeDetail(IValue value, IValueDetailListener listener) {
		fDelegatingModelPresentation.computeDetail(value, listener);
	}

	/**
	 * Empties the sub-presentation table and disposes the delegate. Later calls that route to the
	 * delegate would reach a disposed presentation.
	 */
	public void dispose() {
		fSubModelPresTable.clear();
		fDelegatingModelPresentation.dispose();
	}
	
	/**
	 * Looks up the presentation the Debug view uses for the given model ID. Returns null when
	 * there is no active window, no active page or no open Debug view, or when the view does not
	 * adapt to IDebugView.
	 */
	protected IDebugModelPresentation getModelPresentation(String id) {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (workbenchWindow == null)
			return null;
		IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();
		if (workbenchPage == null)
			return null;
		IWorkbenchPart part = workbenchPage.findView("org.eclipse.debug.ui.DebugView");
		IDebugView view;
		if (part != null) {
			view = (IDebugView) part.getAdapter(IDebugView.class);
		} else {
			return null;
		}
		
		if (view != null)
			return view.getPresentation(id);

		return null;
	}
	
	/**
	 * Returns the live shared list, so callers see later additions and can change it.
	 */
	public static List getRegisteredIDs() {
		return fPresIds;
	}
	
	/**
	 * Duplicates are not checked. An ID added twice makes the constructor create its presentation
	 * twice, and the second replaces the first in the table.
	 */
	public static void addRegisteredIDs(String id) {
		fPresIds.add(id);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.IDebugEditorPresentation#addAnnotations(org.eclipse.ui.IEditorPart, org.eclipse.debug.core.model.IStackFrame)
	 */
	public boolean addAnnotations(IEditorPart editorPart, IStackFrame frame) {
		
		// Annotations are placed for the stack frame wrapped by a CDA frame. Any other frame, or a
		// delegate that cannot annotate, returns false, which leaves annotation to the debug UI's
		// default handling.
		if ((fDelegatingModelPresentation instanceof IDebugEditorPresentation)
				&& (frame instanceof CDAStackFrame)) {
			CDAStackFrame cdaFrame = (CDAStackFrame) frame;
			IDebugElement element = cdaFrame.getCDADebugObject();
			if (element instanceof IStackFrame) 
				return ((IDebugEditorPresentation) fDelegatingModelPresentation).
					addAnnotations(editorPart, (IStackFrame) element);
		}
		return false;
	}
	

	/** 
	 * (non-Javadoc)
	 * @see org.eclipse.debug.ui.IDebugEditorPresentation#removeAnnotations(org.eclipse.ui.IEditorPart, org.eclipse.debug.core.model.IThread)
	 */
	public void removeAnnotations(IEditorPart editorPart, IThread thread) {
		// Mirrors addAnnotations: only a CDA thread wrapping an IThread has its annotations
		// removed by the delegate, and anything else is ignored.
		if ((fDelegatingModelPresentation instanceof IDebugEditorPresentation)
				&& (thread instanceof CDAThread)) {
			CDAThread cdaThread = (CDAThread) thread;
			IDebugElement element = cdaThread.getCDADebugObject();
			if (element instanceof IThread) 
				((IDebugEditorPresentation)fDelegatingModelPresentation).
					removeAnnotations(editorPart, (IThread) element);
		}
	}
}
