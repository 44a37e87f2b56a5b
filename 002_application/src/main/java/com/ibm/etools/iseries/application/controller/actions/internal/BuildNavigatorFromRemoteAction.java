/*
 * Popup-menu action that, after the prerequisite check, builds and opens a navigator from the
 * selected remote objects. It uses the native collector converter, the action's own shell and the
 * page of the active part's site.
 */
package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.rse.ui.actions.popupmenu.SystemAbstractPopupMenuAction;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

/**
 * Build and Open Navigator from one or more remote files/libraries/etc.
 *
 */
public class BuildNavigatorFromRemoteAction extends SystemAbstractPopupMenuAction {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Constructor for BuildNavigatorFromRemoteAction.
	 */
	public BuildNavigatorFromRemoteAction()
	{
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#run()
	 */
	public void run() {
		if (!SystemGraphicalEditorUtils.checkPreReq()) {
			return;
		}
		
			BuildNavigatorActionHelper.buildandOpenNavigatorForSelection(getSelection(), 
					new I5OSNativeCollectorResourceConverter(), getShell(), getActivePart().getSite().getPage());
	}
	
}
