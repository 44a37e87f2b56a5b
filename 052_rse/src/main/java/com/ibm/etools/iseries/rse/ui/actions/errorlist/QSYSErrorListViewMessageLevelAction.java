/*
 * Menu action that sets the error list view's message level by mapping its fixed id to a level
 * string.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that sets the message level of the error list.
 */
public class QSYSErrorListViewMessageLevelAction extends QSYSSystemBaseAction {

    public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    private QSYSErrorListViewPart view;
	/**
	 * One of none, selected, showing or all; run maps it to the matching string with the level.
	 * prefix.
	 */
	private String id;
    
    /**
     * Constructor for QSYSErrorListViewMessageLevelAction.
     */
    public QSYSErrorListViewMessageLevelAction(String label, String tooltip, ImageDescriptor image, Shell parent,
    					  QSYSErrorListViewPart view, String id) {
        super(label, tooltip, image, parent);
        
        this.view = view;
        this.id = id;
    }
    
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
    	// An id outside the four known values makes run do nothing.
    	if (id.equals("none")) {
    		view.setMessageLevel("level.none");
    	} else if (id.equals("selected")) {
    		view.setMessageLevel("level.selected");
    	} else if (id.equals("showing")) {
    		view.setMessageLevel("level.showing");
    	} else if (id.equals("all")) {
    		view.setMessageLevel("level.all");
    	}
    }


}
