/*
 * Provides a Java compilation-unit editor that installs its own source viewer configuration and
 * ruler actions. After the superclass creates its actions, createActions registers breakpoint,
 * bookmark and task ruler actions under fixed ids. The editor owns a
 * QEVJavaSourceViewerConfiguration, which is created in initializeEditor and replaced when the
 * preference store changes. The old configuration is disposed before it is replaced and before the
 * editor is disposed, so its cached hovers and provider are released.
 */
package com.ibm.etools.qev.edit.java;

import com.ibm.etools.qev.internal.edit.BookmarkRulerAction;
import com.ibm.etools.qev.internal.edit.TaskRulerAction;
import com.ibm.etools.qev.nls.ResourceHandler;

import java.util.ResourceBundle;

import org.eclipse.debug.internal.ui.actions.breakpoints.RulerEnableDisableBreakpointAction;
import org.eclipse.debug.ui.actions.ToggleBreakpointAction;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.JavaSourceViewer;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class QEVJavaEditor extends CompilationUnitEditor {

    /**
     * Ids used with setAction and addAction; the bookmark and task ids are registered but this
     * class adds only the two breakpoint ids to the ruler menu.
     */
    public static final String ACTION_NAME_MANAGE_BREAKPOINTS 			= "org.eclipse.jdt.ui.actions.ManageBreakpointRulerAction"; //$NON-NLS-1$
    public static final String ACTION_NAME_ENABLEDISABLE_BREAKPOINTS 	= "org.eclipse.jdt.ui.actions.EnableDisableBreakpointRulerActionDelegate"; //$NON-NLS-1$
    public static final String ACTION_NAME_MANAGE_BOOKMARKS 			= "ManageBookmarks"; //$NON-NLS-1$
    public static final String ACTION_NAME_MANAGE_TASKS 				= "ManageTasks"; //$NON-NLS-1$

    /**
     * Creates and configures a new QEVJavaEditor.
     */
    public QEVJavaEditor() {
        super();
        
        // Custom menu ids make the editor and ruler context menus register under these names
        // instead of the superclass defaults, so menu contributions have to target them.
        setEditorContextMenuId("#QEVJavaEditorContext"); //$NON-NLS-1$
        setRulerContextMenuId("#QEVJavaEditorRulerContext"); //$NON-NLS-1$
    }

    /**
     * Returns the source viewer of this editor.
     */
    public ISourceViewer getTextViewer() {
        return (ISourceViewer) getSourceViewer();
    }
    
    // ==================================================
    // Overriding CompilationUnitEditor Functionality to
    // redirect it to the correct Java views.
    // ==================================================

    protected void createActions() {
        // Runs first so the actions below, stored with setAction, replace any action the
        // superclass stored under the same id.
        super.createActions();

        ResourceBundle resourceBundle = ResourceHandler.getResourceBundle();        
        IAction action = null;
        
        // Now overide the existing Rule Menu Actions.
        
        action = new ToggleBreakpointAction(this, null, getVerticalRuler());
        setAction(ACTION_NAME_MANAGE_BREAKPOINTS, action);
        
        action = new RulerEnableDisableBreakpointAction(this, getVerticalRuler());
        setAction(ACTION_NAME_ENABLEDISABLE_BREAKPOINTS, action);
        
        // The shared resource bundle and a key prefix are handed to the bookmark and task actions,
        // which use the same vertical ruler as the breakpoint actions.
        action= new BookmarkRulerAction(resourceBundle, "Editor.ManageBookmarks.", this, getVerticalRuler()); //$NON-NLS-1$
		setAction(ACTION_NAME_MANAGE_BOOKMARKS, action);
		
		action= new TaskRulerAction(resourceBundle, "Editor.ManageTasks.", this, getVerticalRuler()); //$NON-NLS-1$
		setAction(ACTION_NAME_MANAGE_TASKS, action);

    }

    protected void rulerContextMenuAboutToShow(IMenuManager menu) {
		super.rulerContextMenuAboutToShow(menu);

        // addAction looks these up by the ids registered in createActions, and they are appended
        // after the superclass entries.
        addAction(menu, ACTION_NAME_MANAGE_BREAKPOINTS);
        addAction(menu, ACTION_NAME_ENABLEDISABLE_BREAKPOINTS);        
    }
    
	/*
	 * @see AbstractTextEditor#initializeEditor()
	 */
	protected void initializeEditor() {
		super.initializeEditor();

        JavaTextTools textTools = JavaPlugin.getDefault().getJavaTextTools();
		// The configuration gets the JDT color manager, the editor's current preference store and
		// this editor; setPreferenceStore builds its replacement with the same partitioning name.
		setSourceViewerConfiguration(new QEVJavaSourceViewerConfiguration(textTools.getColorManager(), getPreferenceStore(), this, "___java_partitioning")); //$NON-NLS-1$
	}
	
	/*
	 * @see AbstractTextEditor#setPreferenceStore(IPreferenceStore)
	 */
	protected void setPreferenceStore(IPreferenceStore store) {
        // The current configuration is disposed before the superclass call because it may be
        // replaced below, and its cached hovers would otherwise keep referring to this editor.
        SourceViewerConfiguration sourceConfig = getSourceViewerConfiguration();
		if (sourceConfig instanceof QEVJavaSourceViewerConfiguration) {
			((QEVJavaSourceViewerConfiguration) sourceConfig).dispose();
		}
		super.setPreferenceStore(store);
        sourceConfig = getSourceViewerConfiguration();
		// Any JavaSourceViewerConfiguration, including a QEV one since that type extends it, is
		// swapped for a fresh QEV configuration built on the new store.
		if (sourceConfig instanceof JavaSourceViewerConfiguration) {
	        JavaTextTools textTools = JavaPlugin.getDefault().getJavaTextTools();
			setSourceViewerConfiguration(new QEVJavaSourceViewerConfiguration(textTools.getColorManager(), store, this, "___java_partitioning")); //$NON-NLS-1$
		}
        // Only a JavaSourceViewer receives the new store; any other viewer, or none, is left as it
        // is.
        if (getSourceViewer() instanceof JavaSourceViewer) {
            ((JavaSourceViewer) getSourceViewer()).setPreferenceStore(store);
        }
	}    
    
    /*
     * @see AbstractTextEditor#dispose()
     */
    public void dispose() {
		// Releases the configuration's hovers and provider first, then lets the superclass tear
		// down the editor.
		SourceViewerConfiguration sourceConfig = getSourceViewerConfiguration();
		if (sourceConfig instanceof QEVJavaSourceViewerConfiguration)
			((QEVJavaSourceViewerConfiguration)sourceConfig).dispose();
        super.dispose();
	}    
}
