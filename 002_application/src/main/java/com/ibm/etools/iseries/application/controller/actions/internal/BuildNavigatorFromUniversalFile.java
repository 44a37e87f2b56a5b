/*
 * Popup-menu action that, after the prerequisite check, builds and opens a navigator from the
 * selected remote files through UniversalRemoteFileConverter. It uses the shell and page of the
 * active workbench window.
 */
package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.iseries.rse.ui.actions.popupmenu.SystemAbstractPopupMenuAction;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import org.eclipse.ui.IWorkbenchWindow;

/**
 * Build and Open Navigator from one or more remote files.
 *
 */
public class BuildNavigatorFromUniversalFile extends SystemAbstractPopupMenuAction {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Constructor for BuildNavigatorFromUniversalFile.
	 */
	public BuildNavigatorFromUniversalFile()
	{
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#run()
	 */
	public void run() {
		if (!SystemGraphicalEditorUtils.checkPreReq()) {
			return;
		}
		
		IWorkbenchWindow window = ISeriesNavActivator.getActiveWorkbenchWindow();
		// Without an active window there is nothing to open the navigator into, so the action
		// returns without a message.
		if (window != null) {
		BuildNavigatorActionHelper.buildandOpenNavigatorForSelection(getSelection(), 
				new UniversalRemoteFileConverter(), window.getShell(), window.getActivePage());
		}
	}
	
	
}
