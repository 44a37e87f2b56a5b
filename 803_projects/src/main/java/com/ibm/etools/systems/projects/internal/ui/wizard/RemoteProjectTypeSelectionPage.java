package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The wizard page for selecting a project type.
 */

public class RemoteProjectTypeSelectionPage
    extends WizardPage
{
	/**
	 * Page ID
	 */
	public static final String PAGE_ID = "RemoteProjectTypeSelectionPage"; //$NON-NLS-1$
	
	/**
	 * Replaced by update, so callers must not hold on to an earlier form.
	 */
	private ProjectTypeSelectionForm projectTypeSelectionForm; // Reference to the the main form
	private Composite comp;
	private int flags;
	private int defaultProjectType;
	
	/**
	 * Creates a new {@link RemoteProjectTypeSelectionPage} with the given flags and default project type.
	 */
	public RemoteProjectTypeSelectionPage(int flags, int defaultProjectType)
	{
		super(PAGE_ID);
		this.flags = flags;
		this.defaultProjectType = defaultProjectType;
		setTitle(ProjectsUIResources.RemoteProjectTypeSelectionPage_Description);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{		
		initializeDialogUnits(parent);
		// Handed to the form so its validation messages show in this page's message area.
		RSEDialogPageMessageLine messageLine = new RSEDialogPageMessageLine(this);
		
		comp = new Composite(parent, SWT.NONE);
		comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		comp.setLayout(new GridLayout(1, false));		
        
        // Set before the form is built so the page already has its control while the form is being
        // constructed.
        setControl(comp); 
        
		projectTypeSelectionForm = new ProjectTypeSelectionForm(comp, SWT.NONE, flags, defaultProjectType);
		// Any change in the form re-runs validation and updates whether the page is complete.
		projectTypeSelectionForm.setListener(new Listener(){
			public void handleEvent(Event event)
			{
					setPageComplete(validatePage());
			}										 
		});
		projectTypeSelectionForm.setMessageLine(messageLine);
		setPageComplete(validatePage());
	}
	
	/**
	 * Throws the old form away and builds a new one with new flags and default type. The listener
	 * and message line added in createControl are not attached to the new form. Must not be called
	 * before createControl, since comp and the form are still null.
	 */
	public void update(int flags, int defaultProjectType) {
		projectTypeSelectionForm.dispose();
		projectTypeSelectionForm = new ProjectTypeSelectionForm(comp, SWT.NONE, flags, defaultProjectType);
		comp.layout();
	}
	
	/**
	 * Returns the currently selected project type
	 * 
	 * @return The project type
	 */
	public ProjectTypeSelectionForm.ProjectType getSelectedProjectType()
	{
		return projectTypeSelectionForm.getSelectedProjectType();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Next depends only on completeness, whatever pages may follow.
		return isPageComplete();
	}
	
	/**
	 * Validate the contents of the page. If any part of the page is invalid
	 * false will be returned, otherwise true will be returned.
	 * @return true if the page is valid, false otherwise
	 */
	private boolean validatePage()
	{
		// Check user inputs
		if(!projectTypeSelectionForm.validate()) {
			// On failure, messages are left as the form set them.
			return false;
		}
		
		setErrorMessage(null);
		setMessage(null);
		
		return true;
	}
	
	/**
	 * Initialize focus on the page control.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
    	super.setVisible(visible);
        if(visible) {
			Control control = getControl();
			// setFocus can fail while the page is still being shown, so it is tried once more
			// after pending UI events have run.
			if (!control.setFocus()) {
				postSetFocus(control);
			}
        }
    }
    
    /**
     * Asynchronously process the setting of focus in the control.
     */
    private void postSetFocus(final Control control)
    {
    	Display d = control.getDisplay();
    	if (d != null) {
    		d.asyncExec(new Runnable() {
		        public void run()
		        {
		        	control.setFocus();
		        }
    		});
    	}
    }
}
