package com.ibm.etools.unix.launch.pdt.editor;

import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;
import com.ibm.debug.pdt.ui.DebugEditorActionContributor;
import com.ibm.debug.pdt.ui.DebuggerMarkerAnnotationModel;
import com.ibm.etools.systems.editor.SystemTextEditorProfileUniversal;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * Editor profile that adds debugger ruler and menu actions and keeps one debugger marker
 * annotation model per profile update.
 */
public class SystemTextEditorProfileUniversaleServer extends SystemTextEditorProfileUniversal {
	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	protected DebugEditorActionContributor _dbgEdContributor = new DebugEditorActionContributor();
	protected SystemeServerDebuggerMarkerAnnotationModel _eServerDebuggerMarkerAnnotationModel;

	/**
	 * Resets debugger markers.
	 * @param editor
	 */
	public void resetMarkers(LpexTextEditor editor) {
		try {
			// A null provider, input or model makes this throw NullPointerException, which the
			// catch turns into a no-op; a model of another type still throws ClassCastException.
			DebuggerMarkerAnnotationModel current = (DebuggerMarkerAnnotationModel)editor.getDocumentProvider().getAnnotationModel(editor.getEditorInput());
			current.resetMarkers();
		}
		catch(NullPointerException nullPointEx) {
			// Ignore
		}
	}
	
	/**
	 * Returns the BreakpointRulerAction....for ruler actions
	 */
	public IAction getBreakpointRulerAction(LpexTextEditor editor) {
		return (IAction) editor.getAction("BreakpointRulerAction"); //$NON-NLS-1$
	}
	
	/**
	 * Creates the debug ruler actions. Only on ruler actions
	 */
	public void createDebugRulerActions(LpexTextEditor editor, IVerticalRuler ruler) {
		_dbgEdContributor.createDebugRulerActions(editor, ruler);
	}
	
	/**
	 * Creates the debug menu actions and registers the actions with the editor	
	 */
	public void createDebugMenuActions(LpexTextEditor editor) {
		_dbgEdContributor.createDebugMenuActions(editor);		
	}
	
	/**
	 * This method is used for adding the debug menu actions to the context menu for the editor.
	 * The context menu will contain ruler actions and menu actions.
	 */
	public void addDebugEditorMenuActions(IMenuManager menu, boolean startedDebug, int baseId) {		
		 // The boolean is passed on as 1 or 0, and baseId is not used.
		 _dbgEdContributor.addDebugEditorMenuActions(menu, startedDebug? 1:0);
	}
	
	/**
	 * This method is used for adding the debug ruler actions
	 */
	public void addDebugEditorRulerActions(IMenuManager menu, boolean startedDebug)
	{
		_dbgEdContributor.addDebugEditorRulerActions(menu, startedDebug? 1:0);		
	}
	
	/**
	 * Returns whether the target is a PICL debug target that has not terminated.
	 */
	public boolean isTargetDebuggable(IDebugTarget dbgtarget) {
		// Only PICL targets count; any other type, or null, gives false before isTerminated is
		// called.
		if (dbgtarget instanceof PICLDebugTarget == false) return false;
		if (dbgtarget.isTerminated()) return false;
		
		return true;
	}
	
	public void initializeLpexView(LpexTextEditor editor, LpexView lpexView) {
		super.initializeLpexView(editor, lpexView);
	}
	
	
	public void updateProfile(LpexTextEditor editor) {
		super.updateProfile(editor);
		IEditorInput inputObj = editor.getEditorInput();
		// The cast assumes a file-based input; any other input type throws ClassCastException
		// here.
		IFile file = ((IFileEditorInput) inputObj).getFile();
		// A new model replaces the old one each time the profile updates, so callers must fetch it
		// again after an update.
		_eServerDebuggerMarkerAnnotationModel = new SystemeServerDebuggerMarkerAnnotationModel(file, inputObj, editor);
	}

	public IAnnotationModel getDebuggerMarkerAnnotationModel(IResource resource, IEditorInput editorInput)
	{
		// Both arguments are ignored; the result is null until updateProfile has run.
		return _eServerDebuggerMarkerAnnotationModel;
	}
}
