package com.ibm.etools.iseries.perspective.isv.sample1;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesProjectPropertiesModel;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Property page that changes the stored properties in the iSeries project
 * for this sample.  When the user chooses 'OK', the properties are stored
 * in the iSeries project using the project's properties model.
 */
public class ProjectISVPropertyPage extends PropertyPage {
	
	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

    private ISVPropertiesComposite propertiesComposite;
    private AbstractISeriesProject iSeriesProject = null;
    
    private Listener modifyListener = new Listener() {
        public void handleEvent(Event e) {
			setValid(validatePage());                
        }
    };    
   
	protected Control createContents(Composite parent) {
    	
		// The element must be an iSeries project, or this cast throws a ClassCastException.
		iSeriesProject = (AbstractISeriesProject)getElement();    	
		
    	propertiesComposite = new ISVPropertiesComposite(parent);
    	
    	updateListeners();
    	
        // The widgets are filled only after updateListeners, so the modify listener also fires
        // during this initial fill.
        performDefaults();
    	
    	setValid(validatePage());
    	       
        return propertiesComposite;

    }

    private void initializeDefaults() {	
    
    	IISeriesProjectPropertiesModel propertyModel = iSeriesProject.getPropertiesModel(); 
    	
		// A missing string property is shown as an empty text field.
		String text = ((IISeriesPropertiesModel)propertyModel).getProperty("com.ibm.etools.iseries.perspective.isv.sample1.myString",""); //$NON-NLS-1$ //$NON-NLS-2$
		propertiesComposite.getStringTextField().setText(text);
		Boolean isChecked = ((IISeriesPropertiesModel)propertyModel).getBooleanProperty("com.ibm.etools.iseries.perspective.isv.sample1.myBoolean"); //$NON-NLS-1$
				
		// A missing Boolean property is shown as unchecked.
		if (isChecked == null) {
			isChecked = Boolean.FALSE;
		}
		propertiesComposite.getCheckBoxButton().setSelection(isChecked.booleanValue());
		
    }
    
    private void updateListeners() {
        propertiesComposite.getStringTextField().addListener(SWT.Modify, modifyListener);
        // The check box is hooked on SWT.Modify rather than SWT.Selection, unlike in
        // NewProjectISVBuildPage.
        propertiesComposite.getCheckBoxButton().addListener(SWT.Modify, modifyListener);
    }

	private boolean validatePage() {
		return true;
    }

    protected void performDefaults() {
		super.performDefaults();

		initializeDefaults();
		
    }

    public boolean performOk() {
       // OK always returns true, so the dialog closes whether or not the save succeeded.
       storeValues();
       return true;
    }

	// Store the values fetched from the Widgets as part of the iSeries projects
	// persistent properties.
    private void storeValues() {
    	
    	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
    		protected void execute(IProgressMonitor monitor) throws CoreException {
    			doStroreValues(monitor);
    		}
    	};
    	   	
    	try {
    		// Runs in the UI thread (fork false) and can be cancelled; every exception from the
    		// operation is swallowed, so a failed save gives no feedback.
    		new ProgressMonitorDialog(getShell()).run(false, true, op);
    	} catch (InterruptedException e) {
    	} catch (InvocationTargetException e) {
    	} catch (Exception e) {
    	}
    	   	
    }
    
	//---------------------------------------------------------------------
	/**
	 * Performs store actions. To be run in the UI thread using
	 * an IRunnableWithProgress.
	 */
	final void doStroreValues(IProgressMonitor monitor) throws CoreException {
				
		// Both values are always set; the model is written to disk only if it reports itself
		// dirty.
		IISeriesProjectPropertiesModel propertyModel = iSeriesProject.getPropertiesModel();
    	
    	// Store the String value
		String newStringValue = propertiesComposite.getStringTextField().getText();
		((IISeriesPropertiesModel)propertyModel).setProperty("com.ibm.etools.iseries.perspective.isv.sample1.myString", newStringValue); //$NON-NLS-1$
		
		// store the Boolean value
		((IISeriesPropertiesModel)propertyModel).setBooleanProperty("com.ibm.etools.iseries.perspective.isv.sample1.myBoolean",propertiesComposite.getCheckBoxButton().getSelection()); //$NON-NLS-1$

		// Have the property model save values to disk
    	if(((IISeriesPropertiesModel)propertyModel).isDirty()) {
    		((IISeriesPropertiesModel)propertyModel).save(monitor);
    	}
    	
    }
    
}
