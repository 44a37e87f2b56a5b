/*
 * Provides a remove item for the error list view's pop-up menu, with a label, a tooltip and a help
 * id but no image. Running it calls the view's doRemoveMessages, so the view chooses which
 * messages are removed and refreshes its own table.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist.msg;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is responsible for removing messages from the Error List View
 */
public class QSYSErrorListViewRemoveMessageAction
	extends SystemBaseAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	
    private QSYSErrorListViewPart view;
    
	/**
	 * Constructor for QSYSErrorListViewRemoveMessageAction.
	 */
	public QSYSErrorListViewRemoveMessageAction(Shell shell, QSYSErrorListViewPart view)
	{
		// Unlike the copy action, this uses the superclass constructor without an image
		// descriptor.
		super(IBMiUIResources.RESID_ERRORLIST_POPUP_REMOVE_LABEL, 
              IBMiUIResources.RESID_ERRORLIST_POPUP_REMOVE_TOOLTIP,
			  shell);
        
        // The view is set once here and is read only by run.
        this.view = view;
		// The help id ties this item to its context help topic. The message actions in this
		// package use ids that differ only in the trailing number.
		setHelp("com.ibm.etools.iseries.rse.ui.errorListView0004");		
	}
    
	/**
	 * @see SystemBaseAction#run()
	 */
	public void run()
	{
		// Remove the messages
		view.doRemoveMessages();
	}
}
