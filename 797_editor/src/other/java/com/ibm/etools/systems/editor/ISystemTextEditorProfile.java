package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.ui.IEditorInput;

/**
 * Operations that change per profile and that an LPEX-based system text editor delegates to,
 * covering saving, markers, menus and debugging.
 */
public interface ISystemTextEditorProfile 
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	// ----------------------
	// PROFILE-SPECIFIC OPERATIONS...
	// ----------------------

	/**
	 * Return the title string for the given editor.
	 * @param editor Editor that is being edited
	 */
	public String getTitle(LpexTextEditor editor);

	/**
	 * Call-back method for updating this profile when a compile is about to happen.
	 * It is recommended users utilize this method for updating any profile properties
	 * based on changes that have occurred to the file or environment since the
	 * editor was opened, or the profile was modified.  
     * @param editor Editor that is being edited
	 */
	public void updateProfile(LpexTextEditor editor);

	/**
	 * Return the bit mask of compile message classes for this profile.
	 */ 
	public long getCompileMessageClassBitMask();

	/**
	 * Carry out the save for this profile.
     * @param editor Editor that is being edited
	 */
	public void doSave(LpexTextEditor editor, IProgressMonitor monitor);
	
	/**
	 * Initialize an LpexView in preparation for an editing session
	 */
	public void initializeLpexView(LpexTextEditor editor, LpexView view);
	
	/**
	 * Perform a Save As on the file.
	 * If this doesn't apply to this profile, just return false.
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor);
	
	/**
	 * Perform a Save As on the file to the given location.
	 * If this doesn't apply to this profile, just return false.
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String newFileLocation);
	
	/**
	 * Return true if this is a local file.
	 */
	public boolean isLocal();

	// ----------------------------
	// MARKER-SPECIFIC OPERATIONS...
	// ----------------------------
	
	/**
	 * Associate breakpoint ruler action with this editor
	 */
	public IAction getBreakpointRulerAction(LpexTextEditor editor);

	/**
	 * Reset the ruler marker information
	 */
	public void resetMarkers(LpexTextEditor editor);

	//-----------------------------------
	// GUI SIDE - ACTION-SPECIFIC OPERATIONS...
	//-----------------------------------
	
	/**
	 * Define all actions for the editor context menu
	 */
	public void editorContextMenuAboutToShow(LpexTextEditor editor, IMenuManager menu);
	
	//-----------------------------------
	// MISC
	//-----------------------------------
	/**
	 * Returns the IAnnotationModel used for the debugger markers of the given resource and input.
	 */
	public IAnnotationModel getDebuggerMarkerAnnotationModel(IResource resource, IEditorInput input);
	
	//-----------------------------------
	// DEBUG
	//-----------------------------------


	/**
	 * Fills the editor's Debug menu.
	 */
	public void createDebugMenuActions(LpexTextEditor editor);
	
	/**
	 * Used to create the debug ruler actions for the editor.
	 */
	public void createDebugRulerActions(LpexTextEditor editor,IVerticalRuler verticalRuler);
	
	/**
	 * Adds specific debugging actions to the specified menu.
	 */
	public void addDebugEditorMenuActions(IMenuManager menu, boolean isRemoteEditor, int eventLocation);

	/**
	 * Adds specific debugging ruler actions to the specified menu.
	 */
	public void addDebugEditorRulerActions(IMenuManager menu, boolean isRemoteEditor, int eventLocation);
	
	/**
	 * Returns whether the given debug target can be debugged from this profile.
	 */
	public boolean isTargetDebuggable(IDebugTarget debugTarget);
}
