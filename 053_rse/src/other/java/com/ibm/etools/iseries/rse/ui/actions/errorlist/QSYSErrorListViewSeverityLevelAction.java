package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Class for all the severity level actions in the Messages view.
 */
public class QSYSErrorListViewSeverityLevelAction extends QSYSSystemBaseAction 
{

	public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved.";

	private QSYSErrorListViewPart view; //the view
	private String id; // the action id to differentiate between the different type of actions
	private boolean isChecked; // checked state of this action
	
	/**
	 * Constructor
	 */
	public QSYSErrorListViewSeverityLevelAction(String label, String tooltip, ImageDescriptor image, Shell parent, QSYSErrorListViewPart view, String id, boolean isChecked) {
		super(label, tooltip, image, parent);
		this.view = view;
		this.id = id;
		// The field and the JFace checked state are both set, since isChecked() reads only the
		// field.
		setIsChecked(isChecked);
		this.setChecked(isChecked);
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.action.IAction#isChecked()
     */
    @Override
    public boolean isChecked() {
        return isChecked;
    }

    // sets the checked state
    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.rse.ui.actions.SystemBaseAction#run()
     */
    public void run() {
    	// The id must be one of the five severity names, or no view setting changes even though
    	// the checked state below still flips.
    	if (id.equals("Information")) view.setShowInformation(!isChecked);
        else if (id.equals("Warning")) view.setShowWarning(!isChecked);
        else if (id.equals("Error")) view.setShowError(!isChecked);
        else if (id.equals("Severe")) view.setShowSevere(!isChecked);
        else if (id.equals("Terminating")) view.setShowTerminating(!isChecked);
        
        // Flipped after the view update, because the setters above use the old value in negated
        // form.
        setIsChecked(!isChecked);
        // The severity menu action is refreshed before the view so it shows the new checked state.
        view.getSevAction().refresh();
        
        // Annotations are filtered before the list refresh, so the refreshed list uses the new
        // severity settings.
        view.filterAnnotations();
        view.refresh();
    }
	
}
