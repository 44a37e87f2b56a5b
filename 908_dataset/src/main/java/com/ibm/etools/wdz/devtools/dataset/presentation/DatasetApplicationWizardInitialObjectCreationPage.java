package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Single wizard page; all input and validation live in DatasetApplicationComposite, which this
 * page delegates to.
 */
public class DatasetApplicationWizardInitialObjectCreationPage extends WizardPage {

	protected DatasetPackage datasetPackage = DatasetPackage.eINSTANCE;
	
	protected DatasetFactory datasetFactory = datasetPackage.getDatasetFactory();
	
	
	/**
	 * A list of an object type names for the menu.
	 */
	protected List initialObjectNames;

	/**
	 * The control for the object name.
	 */
	protected Combo initialObjectField;

	/**
	 * A list of an encodings for the menu.
	 */
	protected List encodings;

	/**
	 * The control for the encoding.
	 */
	protected Combo encodingField;
	
	/**
	 * The DatasetApplication for the wizard page.
	 */
	protected DatasetApplication datasetApplication;
	
	
	/**
	 * The Dataset for the wizard page
	 */
	protected Dataset dataset;

	
	/**
	 * The composite holding the page's content
	 */
	protected DatasetApplicationComposite applicationContainer;

	/**
	 * Constructor used to create the page
	 * @param pageId The title id used
	 */
	public DatasetApplicationWizardInitialObjectCreationPage(String pageId) {
		super(pageId);
	}

	/**
	 * Creates the layout
	 * @param parent The Composite that this object should be added to
	 */
	@Override
	public void createControl(Composite parent) {
		applicationContainer = new DatasetApplicationComposite(parent , SWT.NONE);		
		setControl(applicationContainer);
		// Re-evaluates completeness whenever the composite reports a changed error, keeping the
		// Finish button in step with validation.
		applicationContainer.addMessageListener(new DatasetApplicationMessageAdapter() {
			@Override
			public void errorMessageChanged() {
				setErrorMessage(applicationContainer.getErrorMessage());
				setPageComplete(isPageValid());
			}});

		// Shows any error straight away so an initially invalid form explains why Finish is
		// disabled.
		if (!isPageValid()) {
			this.setErrorMessage(this.applicationContainer.getErrorMessage());
		}
		setPageComplete(isPageValid());
	}
		


	/**	
	 * Notify the composite that a validation should be performed
	 * @return the result of DatasetApplicationComposite.isCompositeValid()
	 */
	protected boolean validatePage() {
		boolean result = false;
		// Called before createControl this throws NullPointerException, since applicationContainer
		// is set only there.
		result          = applicationContainer.isCompositeValid();
		return result;
	}

	/**	
	 * Determines if page is complete
	 * @return the result of this.validatePage()
	 */
	public boolean isPageValid() {
		boolean result = validatePage();
		return result;
	}

	/**
	 * Return the DatasetApplication.
	 * @return the dataset application
	 */
	public DatasetApplication getDatasetApplication() {
		return applicationContainer.getDatasetApplication();
	}
	
	/**
	 * Return the cobol program name
	 * @return the cobol program name
	 */
	public String getProgramName() {
		return applicationContainer.getProgramName();
	} 
	
	/**
	 * Return the copy book name
	 * @return the copy book name
	 */
	public String getCopyBookName() {
		return applicationContainer.getCopyBookName();
	}

	/**
	 * Return the driver program name
	 * @return the driver program name
	 */
	public String getDriverProgramName() {
		return applicationContainer.getDriverProgramName();
	}

    
	
}
