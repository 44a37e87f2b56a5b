/*
 * A relationship action that opens the chosen end's source read-only, with its own label and help
 * context.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class BrowseSourceFromRelationshipAction extends OpenSourceFromRelationshipAction {
	public static final String copyright = "\u00a9 Copyright Northwind Labs 2003, 2008.";

	public BrowseSourceFromRelationshipAction(Shell shell, ISelection selection, boolean openTarget) {
		super(shell, selection, openTarget);
		// Runs after the superclass constructor, so the readonly flag that run passes to the
		// editor is true.
		setReadOnly(true);

		// Set the Help context ID for this action
		IWorkbench workbench = PlatformUI.getWorkbench();
		// Replaces the open-source help context set by the superclass constructor with the browse
		// one.
		workbench.getHelpSystem().setHelp(this, ISeriesNavActivator.getDefault().getSymbolicName() + ".browseSourceAction"); //$NON-NLS-1$
	}

	public String getText() {
		return SystemGraphicalEditorMessages.BrowseSource; 
	}
}
