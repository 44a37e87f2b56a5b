/*
 * Opens a filter dialog over the editor's current process hierarchy and, when the user confirms,
 * applies the chosen criteria to that hierarchy's root node. The editor is kept so that the viewer
 * and its input are looked up each time the action runs, not once at construction.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeRoot;
import com.ibm.etools.multicore.tuning.views.hotspots.view.FilterDialog;
import com.ibm.etools.multicore.tuning.views.hotspots.view.HotspotsEditor;
import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyViewer;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Action for opening the filter dialog.
 */
public class OpenFilterDialogAction extends Action {

	private final HotspotsEditor editor;

	public OpenFilterDialogAction(HotspotsEditor editor) {

		this.editor = editor;

		setImageDescriptor(Activator.getImageDescriptor("icons/etool16/filterdialog_edit.gif"));
		setToolTipText(Messages.NL_OpenFilterDialogAction_tooltip);
	}

	@Override
	public void run() {

		ProcessHierarchyViewer viewer = editor.getProcessHierarchyViewer();
		ProfileNodeRoot root = viewer.getInput();

		FilterDialog dialog = new FilterDialog(editor.getSite().getShell(), root);
		// Only an OK result applies the filter, so cancelling leaves the root unchanged; the
		// dialog is built with the same root that it filters.
		if (dialog.open() == Dialog.OK) {
			root.applyFilter(dialog.getFilterCriteria());
		}
	}
}
