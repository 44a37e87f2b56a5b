package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.ui.IEditorInput;

/**
 * Implement this interface to provide additional behaviors for
 * the Eclipse text editor. A Java Plugin developer can extend system.editor and override
 * the methods in this file to cause their implementations to run. The
 * default implementation is used when the developer
 * does not provide an override.
 * For example,
 * you might be writing a plugin to contribute RSE runtime support for a new flavor
 * of mainframe supported by RSE, which implies a new remote resource type. In this
 * case, the text editor you choose to use for that resource type may have special
 * logic required, based on the flavor. Your extension point implementation
 * implementing this interface would handle this, and RSE would call into it at various
 * key times over the lifecycle of an editor tab.
 */
public interface ISystemTextEditorProfile
{
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	/**
	 * Perform a "save":
	 * 
	 * @param theEditor - LpexTextEditor
	 * @param monitor - progress monitor
	 */
	public void doSave(LpexTextEditor theEditor, IProgressMonitor monitor);

	/**
	 * The user has pressed the mouse button, and the menu is about to appear. The plugin can
	 * add, update, delete actions here as required.
	 * 
	 * @param theEditor - LpexTextEditor
	 * @param menu - main menu of editor
	 */
	public void editorContextMenuAboutToShow(LpexTextEditor theEditor, IMenuManager menu);

	/**
	 * The Lpex view is being constructed. The plugin can
	 * provide defineCommands, defineActions, associate views as required.
	 * 
	 * @param theEditor - LpexTextEditor
	 * @param lpexView - LpexView
	 */
	public void initializeLpexView(LpexTextEditor theEditor, LpexView lpexView);

	/**
	 * Perform a "save as".
	 * 
	 * @param theEditor - LpexTextEditor
	 * @param monitor - progress monitor
	 */
	public boolean performSaveAs(LpexTextEditor theEditor, IProgressMonitor monitor);

	/**
	 * Perform a "save as".
	 * 
	 * @param theEditor - LpexTextEditor
	 * @param monitor - progress monitor
	 * @param theNewFullName - full name to use for the "Save As" of the new file
	 */
	public boolean performSaveAs(LpexTextEditor theEditor, IProgressMonitor monitor, String theNewFullName);

	/**
	 * Update the editor view profile. 
	 * 
	 * @param theEditor - LpexTextEditor
	 */
	public void updateProfile(LpexTextEditor theEditor);

	/**
	 * Update the editor view profile. 
	 * 
	 * @param theEditor - LpexTextEditor
	 * @param lpexView - LpexView
	 */
	public void updateProfile(LpexTextEditor theEditor, LpexView lpexView);

	/**
	 * Return the bit mask associated with the compilation message class.
	 * 
	 * @return bit mask for the compile message class
	 */
	public abstract long getCompileMessageClassBitMask();

	/**
	 * Return a string used to describe the source type of the editor. For example <b>Java Source</b>
	 * 
	 * @param theEditor - LpexTextEditor
	 * @return source type
	 */
	public abstract String getTitle(LpexTextEditor theEditor);

	/**
	 * Return true if this editor has a local resource.
	 * 
	 * @return true if editing a local resource
	 */
	public abstract boolean isLocal();

	/**
	 * Reset the markers for this text editor.
	 * 
	 * @param theEditor - LpexTextEditor
	 */
	public abstract void resetMarkers(LpexTextEditor theEditor);

	// ---------------------------------------------------
	// BREAKPOINT EDITOR RULER ACTIONS
	// ---------------------------------------------------

	/**
	 * Returns the toggle breakpoint ruler action. At a minimum the action should have an id of IDebugView.TOGGLE_BREAKPOINT_RULER_ACTION
	 * 
	 * @return action the toggle breakpoint ruler action
	 */
	public abstract IAction getBreakpointRulerAction(LpexTextEditor theEditor);

	// ---------------------------------------------------
	// DEBUGGING EDITOR ACTIONS
	// ---------------------------------------------------

	/**
	 * Create the ruler actions for debugging.
	 */
	public abstract void createDebugRulerActions(LpexTextEditor theEditor, IVerticalRuler ruler);

	/**
	 * Create the menu editor actions for debugging.
	 */
	public abstract void createDebugMenuActions(LpexTextEditor theEditor);

	/**
	 * Add the menu editor actions for debugging.
	 * 
	 * @param menu the menu
	 * @param isReadOnly whether or not the editor is in read-only mode
	 * @param lineNumber the line number
	 */
	public abstract void addDebugEditorMenuActions(IMenuManager menu, boolean isReadOnly, int lineNumber);

	/**
	 * Add the ruler editor actions for debugging.
	 * 
	 * @param menu the menu
	 * @param isReadOnly whether or not the editor is in read-only mode
	 * @param lineNumber the line number
	 */
	public abstract void addDebugEditorRulerActions(IMenuManager menu, boolean isReadOnly, int lineNumber);

	/**
	 * Can the file underlying this IEditorPart be debugged?
	 * Some simplistic smarts to help users avoid conflict between
	 * various target/language combinations
	 * 
	 * @param debugTarget - the IDebugTarget that is being set/unset
	 * @return true if the IDebugTarget being set/unset is compatible with this editor
	 */
	public abstract boolean isTargetDebuggable(IDebugTarget debugTarget);

	/**
	 * Get the annotation model for debugger markers.
	 * 
	 * @param debugResource the resource that is being debugged
	 * @param editorInput the IEditorInput currently being debugged
	 */
	public abstract IAnnotationModel getDebuggerMarkerAnnotationModel(IResource debugResource, IEditorInput editorInput);

	public abstract String getTitleToolTip(LpexTextEditor theEditor);

	public abstract boolean isEditorInputIncludedInContextMenu();

	public abstract boolean isUniqueContextMenuManagerRequired();

	public abstract MenuManager createContextMenuManager(String id, String genericMenuId);
}
