package com.ibm.etools.iseries.rse.ui.actions.errorlist.msg;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is responsible for launching the window/application associated with
 * a message id/text.
 */
public class QSYSErrorListViewOpenMessageAction
	extends SystemBaseAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
    
	// Private members
    private QSYSErrorListViewPart view;

	/**
	 * Constructor for QSYSErrorListViewOpenMessageAction.
	 */
	public QSYSErrorListViewOpenMessageAction(Shell shell, QSYSErrorListViewPart view)
	{
		// No image is given, so the menu item shows the label only.
		super(IBMiUIResources.RESID_ERRORLIST_POPUP_OPEN_LABEL, 
              IBMiUIResources.RESID_ERRORLIST_POPUP_OPEN_TOOLTIP,
			  shell);
		
		this.view = view;
		// This context help id ties the action to the open topic for the error list view.
		setHelp("com.ibm.etools.iseries.rse.ui.errorListView0001");		
	}
    
	/**
	 * @see SystemBaseAction#run()
	 */
	public void run()
	{
        // Get the selection from the table viewer
        IStructuredSelection sel = (IStructuredSelection) 
                      view.getCurrentTableViewer().getSelection();
        
        // Call open message on the selected msg
		view.doOpenMessage(sel.getFirstElement());
	}
}
