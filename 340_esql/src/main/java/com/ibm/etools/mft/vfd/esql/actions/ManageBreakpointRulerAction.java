package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.esql.EsqlDebuggerUtil;
import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.ESQLUtils;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLLineBreakpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.jface.text.source.VerticalRuler;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * This is the action of setting breakpoints
 * 
 */
public class ManageBreakpointRulerAction extends Action implements IUpdate {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The rule for breakpoints
	 */
	private IVerticalRulerInfo fRuler;

	/**
	 * The text editor for the breakpoints
	 */
	private ITextEditor fTextEditor;
	
	
	
	/**
	 * The type of the marker
	 */
	private String fMarkerType;
	
	/**
	 * All markers for this breakpoints
	 */
	private List fMarkers;
	
	/**
	 * The string for add breakpoint
	 */
	private String fAddLabel;
	
	/**
	 * The string for remove breakpoint
	 */
	private String fRemoveLabel;

	/**
	 * The resource which breakpoints are on.
	 */
	IResource fResource = null;

	/**
	 * The file to add breakpoints
	 */
	IFile file = null;

	/**
	 * The line to add breakpoints
	 */
	int line = 0;
	
	/**
	 * Breakpoint manager
	 */
	IBreakpointManager fBreakpointManager = DebugPlugin.getDefault()
			.getBreakpointManager();

	/**
	 * Constructor for the class
	 * 
	 * @param ruler the vertical ruler which breakpoints are on
	 * @param editor the text editor which breakpoints are on
	 */
	public ManageBreakpointRulerAction(IVerticalRulerInfo ruler,
			ITextEditor editor) {
		fRuler = ruler;
		fTextEditor = editor;

		fMarkerType = IBreakpoint.BREAKPOINT_MARKER; 
		fAddLabel = ESQLDebugPlugin.getDefault()
			.getResourceString(
					"ManageBreakpointRulerAction.add.label"); //$NON-NLS-1$		
		fRemoveLabel = ESQLDebugPlugin.getDefault()
			.getResourceString(
					"ManageBreakpointRulerAction.remove.label"); //$NON-NLS-1$
	}

	/**
	 * Gets the resource which breakpoints are on
	 * @return
	 */
	protected IResource getResource() {
		IResource r;
		IEditorInput input = fTextEditor.getEditorInput();
		// Classes are loaded lazily by name and cached in static fields; an IFile adapter is
		// preferred, falling back to a plain IResource.
		r= (IResource)input.getAdapter(ifileClass == null ? (ifileClass= loadClass("org.eclipse.core.resources.IFile")) : ifileClass);  //$NON-NLS-1$ 
		if (r == null)
			r= (IResource) input.getAdapter(iresourceClass == null ? (iresourceClass= loadClass("org.eclipse.core.resources.IResource")) : iresourceClass); //$NON-NLS-1$ 
		return r;
	}
	
	/**
	 * Tests whether the given position includes the line currently selected in
	 * the given document.
	 * @param position 
	 * @param document 
	 * @return true if the ruler selected line is included
	 */
	protected boolean includesRulerLine(Position position, IDocument document) {

		if (position != null) {
			try {
				// Compares 0-based lines; a bad offset counts as no match.
				int markerLine = document.getLineOfOffset(position.getOffset());
				int rulerLine = fRuler.getLineOfLastMouseButtonActivity();
				if (rulerLine == markerLine)
					return true;
			} catch (BadLocationException x) {
			}
		}

		return false;
	}

	/**
	 * Returns the vertical ruler info this action works on.
	 * 
	 * @return the vertical ruler info this action works on
	 */
	protected IVerticalRulerInfo getVerticalRulerInfo() {
		return fRuler;
	}

	/**
	 * Returns the editor on which this action works.
	 * 
	 * @return the editor on which this action works
	 */
	protected ITextEditor getTextEditor() {
		return fTextEditor;
	}

	/**
	 * Returns the annotation model for the editor.
	 * 
	 * @return the annotation model
	 */
	protected AbstractMarkerAnnotationModel getAnnotationModel() {
		IDocumentProvider provider  = fTextEditor.getDocumentProvider();
		IAnnotationModel model = provider.getAnnotationModel(fTextEditor.getEditorInput());
		if (model instanceof AbstractMarkerAnnotationModel)
			return (AbstractMarkerAnnotationModel) model;
		return null;
	}

	/**
	 * Returns the document currently shown in the editor.
	 * 
	 * @return the document currently shown in the editor
	 */
	protected IDocument getDocument() {
		IDocumentProvider documentProvider = fTextEditor
				.getDocumentProvider();
		return documentProvider.getDocument(fTextEditor.getEditorInput());
	}

	// -----------------IUpdate--------------------------
	/* @see IUpdate#update() */
	public void update() {
		fMarkers = getMarkers();
		// The label reflects only markers on the clicked line, not on the adjusted breakpoint
		// line.
		setText(fMarkers.isEmpty() ? fAddLabel : fRemoveLabel);
		IEditorInput inputEd = getTextEditor().getEditorInput();
		int lnum = getVerticalRulerInfo().getLineOfLastMouseButtonActivity();
		getDocument();

		// If the fRuler.getLineOfLastMouseButtonActitity return invalid
		// breakpoint location, get the nearest valid breakpoint location
		if (inputEd instanceof IFileEditorInput) {
			// A fresh verifier is built each time so its DECLARE state and document content start
			// clean.
			line = new BreakpointLocationVerifier((IFileEditorInput) inputEd)
					.getValidBreakpointLocation(lnum, 0);
		}

		if (line < 0) {
			setEnabled(false);
			return;
		}
		
		if (inputEd instanceof IFileEditorInput) {
			file = ((IFileEditorInput) inputEd).getFile();
			if (file != null){
				fResource = file;
			   	EsqlDebuggerUtil delegator = new EsqlDebuggerUtil();
				// The action is enabled only when the chosen line lies inside a routine known to
				// the debugger utility.
				if (delegator.findRoutineOffsetInfo((IFile)fResource, line)==null){
					setEnabled(false);
				    return;
				}
			}
			else{
				setEnabled(false);
				return;
			}		  
		}
		else{
			setEnabled(false);
			return;
		}		

		setEnabled(true);
	}

	// -----------------IAction--------------------------
	/* @see IAction#run() */
	public void run() {
		// Relies on update() having filled fMarkers; called first it would fail on null.
		if (fMarkers.isEmpty())
			addMarker();
		else
			removeMarkers(fMarkers);
	}

	// ---------------Implementation-------------------------------
	/**
	 * Returns all markers which include the ruler's line of activity.
	 * 
	 * @return the markers which include the ruler's line of activity
	 */
	protected List getMarkers() {
		List breakpoints = new ArrayList();
		IResource resource = getResource();
		IDocument document = getDocument();
		AbstractMarkerAnnotationModel model = getAnnotationModel();

		if (model != null) {
			try {
				// - get the ESQL line breakpoint markers
				IMarker[] markers = null;
				// For a file the search covers that file; otherwise every ESQL breakpoint marker
				// in the workspace is checked.
				if (resource instanceof IFile) {
					markers = resource
							.findMarkers("com.ibm.etools.mft.vfd.esql.ESQLLineBreakpointMarker", //$NON-NLS-1$
									    true, IResource.DEPTH_INFINITE);
				} else {
					markers = ResourcesPlugin.getWorkspace().getRoot()
							.findMarkers(
									"com.ibm.etools.mft.vfd.esql.ESQLLineBreakpointMarker", //$NON-NLS-1$
									true, IResource.DEPTH_INFINITE);
				}
				if (markers != null) {
					IBreakpoint breakpoint = null;
					IBreakpointManager breakpointManager = DebugPlugin
							.getDefault().getBreakpointManager();
					for (int i = 0; i < markers.length; i++) {
						breakpoint = breakpointManager
								.getBreakpoint(markers[i]);
						// Markers without a registered breakpoint are ignored so stale markers are
						// not offered for removal.
						if (breakpoint != null
								&& breakpointManager.isRegistered(breakpoint)) {
							Position position = model
									.getMarkerPosition(markers[i]);
							if (includesRulerLine(position, document))
								breakpoints.add(markers[i]);
						}
					}
				}
			} catch (CoreException x) {
				ESQLUtils.logError(0,
						"can not get breakpoint marker.", x); //$NON-NLS-1$
			}
		}		
		return breakpoints;
	}

	/**
	 * Creates a new marker for the line of activity.
	 * 
	 */
	protected void addMarker() {
		IEditorInput inputEd = getTextEditor().getEditorInput();
		int lnum = getVerticalRulerInfo().getLineOfLastMouseButtonActivity();
		getDocument();

		// If the fRuler.getLineOfLastMouseButtonActitity return invalid
		// breakpoint location, get the nearest valid breakpoint location
		if (inputEd instanceof IFileEditorInput) {
			// Recomputed here rather than reusing update()'s result because the ruler click may
			// have changed since.
			line = new BreakpointLocationVerifier((IFileEditorInput) inputEd)
					.getValidBreakpointLocation(lnum, 0);
		}

		if (line < 0) {
			return;
		}
			
		if (inputEd instanceof IFileEditorInput) {
			file = ((IFileEditorInput) inputEd).getFile();
			if (file != null) {
				fResource = file;
				EsqlDebuggerUtil delegator = new EsqlDebuggerUtil();
				if (delegator.findRoutineOffsetInfo((IFile)fResource, line)==null){
					return;
				}
				// Prevents a second breakpoint on the same resource and line; the comparison is by
				// reference and against the stored lineNumber attribute, defaulting to 0.
				if(!this.existed(fResource,line)){
				// create a new breakpoint
					try {
						HashMap attributes = new HashMap();
						ESQLLineBreakpoint breakpoint = new ESQLLineBreakpoint(fResource,line,0, true, attributes);
						
                        fBreakpointManager.addBreakpoint(breakpoint);
					} catch (DebugException de){
				        ESQLUtils.logError(0,
								"can not add breakpoint marker.", de); //$NON-NLS-1$
			            ESQLUtils.displayError(11,de);
			            return;
					} catch (CoreException e) {
						// Show breakpoint add errors.
						ESQLUtils.logError(0,
								"can not add breakpoint marker.", e); //$NON-NLS-1$
						 ESQLUtils.displayError(11,e);
						return;
					}

					// force repaint
					if (fRuler instanceof VerticalRuler) {
						AbstractMarkerAnnotationModel model = getAnnotationModel();
						((VerticalRuler)fRuler).setModel(model);
						((VerticalRuler)fRuler).update();
					}

				}

			}

		}
	}
	
	/**
	 * Returns true if a matching breakpoint, false otherwise.
	 * @param resource IResource
	 * @param lnum int
	 * @return boolean
	 */
	protected boolean existed(IResource resource, int lnum){
		IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints("com.ibm.etools.mft.vfd.esql.ESQLModelPresentation");//$NON-NLS-1$
		for(int i=0; i<breakpoints.length; i++){
			IResource bpResource = breakpoints[i].getMarker().getResource();
			int bpLineNumber = breakpoints[i].getMarker().getAttribute("lineNumber", 0); //$NON-NLS-1$
			if(bpResource == resource){
				if(lnum == bpLineNumber){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Remove the given markers.
	 * 
	 * @param markers
	 *            the markers to remove
	 */
	protected void removeMarkers(List markers) {
		IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
		try {
			Iterator e = markers.iterator();
			while (e.hasNext()) {
				IMarker marker = (IMarker) e.next();
				  // Every marker passed in is expected to map to a breakpoint; the loop stops at
				  // the first failure and later markers stay.
				  IBreakpoint breakpoint = breakpointManager.getBreakpoint(marker);	                   
	                breakpointManager.removeBreakpoint(breakpoint, true);
			}
		} catch (CoreException x) {
			// Show breakpoint remove errors.
			ESQLUtils.logError(0,
					"can not remove breakpoint marker.", x); //$NON-NLS-1$
		    ESQLUtils.displayError(12,x);
		}
	}

	private static Class ifileClass;
	private static Class iresourceClass;

	/**
	 * Wraps the checked lookup failure in an error so callers need no catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
