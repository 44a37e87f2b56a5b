package com.ibm.etools.iseries.perspective.isv.sample1;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.ui.AbstractISVWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This wizard page is used when a new project is created.  It collects the String and the Boolean
 * property values from the user, associated with the ISV my sample property constants. 
 * 
 * @see ISVPropertiesComposite
*/
public class NewProjectISVBuildPage extends AbstractISVWizardPage {
	
	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

    private ISVPropertiesComposite propertiesComposite;
    /**
     * Every change to the text field or check box caches both values again and marks the page
     * complete.
     */
    private Listener listener = new Listener() {
        public void handleEvent(Event e){
			setPageComplete(validatePage());                
        }
    };    

    /**
     * Constructor for NewProjectISVBuildPage.
     */
    public NewProjectISVBuildPage() {
        super();
        setTitle(ISeriesPerspectiveISVSamplesPlugin.getResourceString("ProjectWizard.ISVBuildPage.title")); //$NON-NLS-1$
        setDescription(ISeriesPerspectiveISVSamplesPlugin.getResourceString("ProjectWizard.ISVBuildPage.description")); //$NON-NLS-1$

    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
    	
    	propertiesComposite = new ISVPropertiesComposite(parent);
    	  	
		updateListeners();
    	
    	// Runs once before any user input, so empty text and "false" are cached even if the user
    	// never touches the controls.
    	setPageComplete(validatePage());
    	
        setControl(propertiesComposite);

    }

    /**
     * Hooks a listener for changes to the Text widget and the check box.
     */
    private void updateListeners() {
		// The listeners can only be added after the composite exists, because its getters return
		// the widgets it created.
		propertiesComposite.getStringTextField().addListener(SWT.Modify, listener);
		propertiesComposite.getCheckBoxButton().addListener(SWT.Selection, listener);
    }

	/**
	 * Obtains the input String values from the user and the returns true.
	 * The values fetched from the Text Widgets are 'cached' in the parent
	 * class for later retrieval.
	 */
    private boolean validatePage() {
    	     	
		cacheProperty("com.ibm.etools.iseries.perspective.isv.sample1.myString", propertiesComposite.getStringTextField().getText());		 //$NON-NLS-1$
		// The Boolean is stored as the string "true" or "false".
		cacheProperty("com.ibm.etools.iseries.perspective.isv.sample1.myBoolean", new Boolean(propertiesComposite.getCheckBoxButton().getSelection()).toString()); //$NON-NLS-1$
		
        return true;
        
    }

	public void resourceCreated(AbstractISeriesResource iSeriesResource) {
		System.out.println("iSeries Resource created, perform post processing"); //$NON-NLS-1$
	}	
	
}
