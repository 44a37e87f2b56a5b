/*
 * Provides a copy item for the error list view's pop-up menu, with a label, a tooltip, the
 * workbench's standard copy icon and a help id. Running it only calls the view's doCopyMessages,
 * so the view decides which messages are copied and where they go.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist.msg;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class is responsible for copying messages from the Error List View.
 */
public class QSYSErrorListViewCopyMessageAction
	extends SystemBaseAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
    
	// Private members
    private QSYSErrorListViewPart view;

	/**
	 * Constructor for QSYSErrorListViewCopyMessageAction.
	 */
	public QSYSErrorListViewCopyMessageAction(Shell shell, QSYSErrorListViewPart view)
	{
		// The icon is looked up in the workbench's shared images by the key "IMG_TOOL_COPY".
		// PlatformUI.getWorkbench() needs a running workbench, so this action can only be built
		// inside the UI.
		super(IBMiUIResources.RESID_ERRORLIST_POPUP_COPY_LABEL, 
              IBMiUIResources.RESID_ERRORLIST_POPUP_COPY_TOOLTIP, 
              PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY"), 
              shell);
		
		this.view = view;
		// The help id links this menu item to its context help topic.
		setHelp("com.ibm.etools.iseries.rse.ui.errorListView0002");		
	}
    
	/**
	 * @see SystemBaseAction#run()
	 */
	public void run()
	{
		view.doCopyMessages();
	}
}
