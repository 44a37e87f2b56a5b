/*
 * Action that steps through the error list view in a single direction, fixed by the isBack flag
 * given at construction.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that moves back or forward in the error list.
 */
public class QSYSErrorListViewGoAction extends QSYSSystemBaseAction {

    public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * True sends run to the view's goBack and false sends it to goForward; the flag is never
     * changed after construction.
     */
    private boolean isBack;
    private QSYSErrorListViewPart view;
    
    /**
     * Constructor for QSYSErrorListViewGoAction.
     */
    public QSYSErrorListViewGoAction(String label, String tooltip, ImageDescriptor image, Shell parent, boolean isBack,
    					  QSYSErrorListViewPart view) {
        super(label, tooltip, image, parent);
        
        this.isBack = isBack;
        this.view = view;
    }
    
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
    	if (isBack) {
    		view.goBack();
    	} else {
    		view.goForward();
    	}
    }
    

}
