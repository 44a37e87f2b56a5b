package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.vfd.esql.ESQLUtils;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Abstract implementation of an action which is added to the popup menu shown
 * for a ruler's context menu. This implementation knows how to determine if a
 * line breakpoint is already installed on the ruler's line
 */
public abstract class AbstractBreakpointRulerAction extends Action implements
		IUpdate {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private IVerticalRulerInfo fInfo;

	private ITextEditor fTextEditor;

	private IBreakpoint fBreakpoint;

	protected IVerticalRulerInfo getInfo() {
		return fInfo;
	}

	protected void setInfo(IVerticalRulerInfo info) {
		fInfo = info;
	}

	protected ITextEditor getTextEditor() {
		return fTextEditor;
	}

	protected void setTextEditor(ITextEditor textEditor) {
		fTextEditor = textEditor;
	}

	protected IResource getResource() {
		IEditorInput input = fTextEditor.getEditorInput();
		IResource resource = (IResource) input
				.getAdapter(iFileClass != null ? iFileClass : (iFileClass = loadClass("org.eclipse.core.resources.IFile")));
		if (resource == null) {
			resource = (IResource) input.getAdapter(iResourceClass != null ? iResourceClass : (iResourceClass = loadClass("org.eclipse.core.resources.IResource")));
		}
		return resource;
	}

	protected IBreakpoint determineBreakpoint() {
		// Only breakpoints registered under the ESQL model presentation ID are looked at.
		IBreakpoint os[] = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(
				"com.ibm.etools.mft.vfd.esql.ESQLModelPresentation");
		for (int i = 0; i < os.length; i++) {
			IBreakpoint breakpoint = os[i];
			if (breakpoint instanceof ILineBreakpoint) {
				ILineBreakpoint lineBreakpoint = (ILineBreakpoint) breakpoint;
				try {
					// The first line breakpoint found on the clicked ruler line is returned. A
					// failure while reading one marker is logged, and the search goes on.
					if (breakpointAtRulerLine(lineBreakpoint))
						return lineBreakpoint;
				} catch (CoreException x) {
					ESQLUtils.logError(0, "Can not get breakpoint marker attribute.", x);
				}
			}
		}
		return null;
	}

	/**
	 * Checks whether a given line breakpoint is at the line selected in the
	 * ruler, comparing the line of the breakpoint's marker position with
	 * {@link IVerticalRulerInfo#getLineOfLastMouseButtonActivity()}.
	 * 
	 * @return whether a line breakpoint exists at the selected line
	 * @exception CoreException
	 *                if querying the line number of the breakpoint fails
	 */
	protected boolean breakpointAtRulerLine(ILineBreakpoint breakpoint)
			throws CoreException {
		AbstractMarkerAnnotationModel annotationModel = getAnnotationModel();
		if (annotationModel != null) {
			Position p = annotationModel.getMarkerPosition(breakpoint.getMarker());
			if (p != null) {
				IDocument document = getTextEditor().getDocumentProvider()
						.getDocument(getTextEditor().getEditorInput());
				try {
					// Document lines are 0-based and breakpoint line numbers are 1-based, so
					// document line 4 corresponds to breakpoint line 5.
					int markerLine = document.getLineOfOffset(p.getOffset());
					int rulerLine = getInfo().getLineOfLastMouseButtonActivity();
					if (rulerLine != markerLine)
						return false;
					if (!getTextEditor().isDirty()) // line numbers in marker
						// correspond to line
						// numbers in editor
						return true;
					else
						// line numbers in marker are preserved in the working
						// copy
						// of the editor - in this case we have to adjust
						// markerLine by one
						return breakpoint.getLineNumber() == markerLine + 1;
				} catch (BadLocationException e) {
					// A position outside the document is logged and treated as no breakpoint on
					// this line.
					ESQLUtils.logError(0, "bad location for breakpoint", e);
				}
			}
		}
		return false;
	}

	protected IBreakpoint getBreakpoint() {
		return fBreakpoint;
	}

	protected void setBreakpoint(IBreakpoint breakpoint) {
		fBreakpoint = breakpoint;
	}

	/**
	 * Returns the annotation model for this action's editor.
	 * 
	 * @return the annotation model or <code>null</code> if none
	 */
	protected AbstractMarkerAnnotationModel getAnnotationModel() {
		// Only marker-based annotation models can map a breakpoint marker to a position. Any other
		// model makes every line test false.
		IAnnotationModel m = fTextEditor.getDocumentProvider().getAnnotationModel(
				getTextEditor().getEditorInput());
		if (m instanceof AbstractMarkerAnnotationModel)
			return (AbstractMarkerAnnotationModel) m;
		return null;
	}
	
    static Class iFileClass;
    static Class iResourceClass;
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classNotFoundException) {
            // A missing platform class is rethrown as an Error, because the action cannot work
            // without it.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
