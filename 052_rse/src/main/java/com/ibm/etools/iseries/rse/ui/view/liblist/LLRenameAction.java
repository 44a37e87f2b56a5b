package com.ibm.etools.iseries.rse.ui.view.liblist;

import org.eclipse.rse.internal.ui.actions.SystemCommonRenameAction;
import org.eclipse.swt.widgets.Shell;

/**
 * This action represents the Rename ... Action
 */
public class LLRenameAction extends SystemCommonRenameAction {
	
	private LibraryListTableViewer _llViewer;
	
	
	/**
	 * Constructor for LLRenameAction
	 */
	public LLRenameAction(Shell parent, LibraryListTableViewer viewer) {
		super(parent, viewer);
		_llViewer = viewer;
	}
	
	/**
	 * Renames, then refreshes the library list viewer
	 */
	@Override
	public void run() {
		// Refreshes after the rename so the table shows the new name; the same viewer is also
		// given to the base action.
		super.run();
		_llViewer.refresh();
	}
	
}
