package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is the action associated with each dropdown selection for the severity sub-menu.  The text
 * of this menu action reflects the severity to include in the table.
 */
public class QSYSErrorListViewSeverityLevelAction
	extends QSYSSystemBaseAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	
	private QSYSErrorListViewPart view;
	private String id;
	private boolean isChecked;
	
	/**
	 * Constructor for QSYSErrorListViewSeverityLevelAction.
	 */
	public QSYSErrorListViewSeverityLevelAction(String label, 
			                                    String tooltip, 
	                                            ImageDescriptor image, 
	                                            Shell shell,
	                                            QSYSErrorListViewPart view,
	                                            String id, 
	                                            boolean isChecked) 
	{
		super(label, tooltip, image, shell);
		this.view = view;
		this.id = id;
		// The private flag is the source of truth for run, and setChecked keeps the displayed
		// check mark in step with it.
		setIsChecked(isChecked);
	    setChecked(isChecked);
	}

	/**
	 * This overrides the inherited checked state with the private flag, which only setIsChecked
	 * changes.
	 */
	public boolean isChecked() 
	{
		return isChecked;
	}

	public void setIsChecked(boolean checked)
	{
		isChecked = checked;
	}

	public void run() 
	{
		// The id must match one of these five literals exactly, as passed by the severity
		// sub-menu; any other id skips the view update but still flips the flag and refreshes.
		if (id.equals("Information"))
		{
			// The view is told to show the opposite of the current state, so a checked item hides
			// that severity and an unchecked one shows it.
			view.setShowInformation(!isChecked);
		}
		else if (id.equals("Warning"))
	    {
	    	view.setShowWarning(!isChecked);
	    }
	    else if (id.equals("Error"))
	    {
	    	view.setShowError(!isChecked);
	    }
	    else if (id.equals("Severe"))
	    {
	    	view.setShowSevere(!isChecked);
	    }
	    else if (id.equals("Terminating"))
	    {
	    	view.setShowTerminating(!isChecked);
	    }
		
		// Change the state
		setIsChecked(!isChecked);
		
		// Let the sub-menu know that it needs to be updated 
		view.getSevAction().refresh();
		
		// Now refresh the view
		view.refresh();
	}
}
