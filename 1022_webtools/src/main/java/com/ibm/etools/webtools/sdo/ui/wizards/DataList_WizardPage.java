/*
 * List wizard page that, each time it is shown, synchronizes the SDO region data's fields model
 * and installs it as the page's model, reaching the data through the owning wizard.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.wizards.List_WizardPage;
import com.ibm.etools.webtools.wizards.IWebRegionWizard;

public class DataList_WizardPage extends List_WizardPage{

	/**
	 * Constructor for DataList_WizardPage.
	 */
	public DataList_WizardPage() {
		super();		
	}
	
	/**
	 * Constructor for DataList_WizardPage.
	 * @param model Model this wizard page will work with
	 */	
	public DataList_WizardPage(ICodeGenModel model) {
		super(model);
	}

	public void setVisible(boolean value){
		super.setVisible(value);
		if(value){
			// Synchronizing comes before setModel so that the model handed to the page is the
			// updated one.
			getSDOData().synchronizeFieldsDataModel();
			setModel(getSDOData().getFieldsDataModel());
		}
	}

	ISDOData getSDOData(){
		return (ISDOData)((IWebRegionWizard)getWizard()).getRegionData();
	}

}
