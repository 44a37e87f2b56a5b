/*
 * Action that clears entries from the error list view: either every entry or only the current one,
 * as chosen by removeAll at construction.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that removes either the current entry or all entries from the error list.
 */
public class QSYSErrorListViewRemoveAction extends QSYSSystemBaseAction {

    public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * True routes run to the view's removeAll and false to removeCurrent; the flag is fixed after
     * construction.
     */
    private boolean removeAll = false;
    private QSYSErrorListViewPart view;
    
    /**
     * Constructor for QSYSErrorListViewRemoveAction.
     */
    public QSYSErrorListViewRemoveAction(String label, String tooltip, ImageDescriptor image, Shell parent,
    					  boolean removeAll, QSYSErrorListViewPart view) {
        super(label, tooltip, image, parent);
        
        this.removeAll = removeAll;
        this.view = view;
    }
    
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
    	if (removeAll) {
    		view.removeAll();
    	} else {
    		view.removeCurrent();
    	}
    }
    

}
