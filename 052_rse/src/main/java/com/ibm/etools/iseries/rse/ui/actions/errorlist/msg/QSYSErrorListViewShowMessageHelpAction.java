package com.ibm.etools.iseries.rse.ui.actions.errorlist.msg;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * This action is responsible for popping up a window to show help for the
 * selected message.
 */
public class QSYSErrorListViewShowMessageHelpAction
	extends SystemBaseAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	// Private members
	private QSYSErrorListViewPart view;
    
    /**
     * Constructor for QSYSErrorListViewShowMessageHelpAction
     */
    public QSYSErrorListViewShowMessageHelpAction(Shell shell, 
                                                  QSYSErrorListViewPart view)
    {
        // No image is given, unlike the copy action, so only the label and tooltip show.
        super(IBMiUIResources.RESID_ERRORLIST_POPUP_HELP_LABEL, 
              IBMiUIResources.RESID_ERRORLIST_POPUP_HELP_TOOLTIP, 
              shell);
        
        this.view = view;
		// This context help id is specific to the message help action in the error list popup.
		setHelp("com.ibm.etools.iseries.rse.ui.errorListView0003");		
    }
    
    /**
     * @see SystemBaseAction#run()
     */
    public void run()
    {
        // Launch the message help
        view.doShowMessageHelp();
    }
}
