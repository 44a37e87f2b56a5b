package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlwizard.NewConnectionWizardPage;

public class SQLJConnectionPage extends NewConnectionWizardPage {
	/**
	 * Included by default. NewSQLJWizardPage clears this when skeleton generation is chosen.
	 */
	private boolean pageIncluded = true;
	
	
	public SQLJConnectionPage() {
		super("connection_page"); //$NON-NLS-1$
	}

	/*
	 * @see WizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		
		// An excluded page must report complete so it never blocks Finish.
		if(!isPageIncluded()) {
			return true;
		}
		
		// If the page is included, then return the results of the
		// validation.
		return determinePageCompletion();
	}

	protected boolean determinePageCompletion() {

		setErrorMessage(null);
		boolean complete = false;
		
		// Did the user select an existing connection?  If so,
		// return true.
		if(((ISQLJWizard)getWizard()).getSelectStatementPage().isUseExisting()) {
		    complete = true;
		}
		else {
		    // Pass the current text in the fields off to the super class for
		    // validation.
			complete = validatePage();
		    
		    if(complete) {
			    try {
				    // Check that the database for the entered connection
				    // info is loaded.
				    complete = isDatabaseLoaded();	    
			    }
			    catch(NullPointerException npe) {
			        // Treat a missing connection setup as incomplete.
			        complete = false;
			    }
		    }
		}
		
		
		return complete;
	}

    public boolean isPageIncluded() {
        return pageIncluded;
    }

    public void setPageIncluded(boolean pageIncluded) {
        this.pageIncluded = pageIncluded;
    }
}
