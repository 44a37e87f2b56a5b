package com.ibm.etools.websphere.ems.wizards;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * <code>ReceiverBeanDataMappingPage</code> is the data mapping page of the receiver bean
 * update wizard.
 */
 
public class ReceiverBeanDataMappingPage extends DataMappingPage {

	/**
	 * Stores the type identifier and returns the next page when data mapping is chosen;
	 * otherwise there is no next page.
	 */
	public IWizardPage getNextPage() {
		// The base wizard field must be set by setWizard() before this method runs.
		UpdateReceiverDialog wiz = (UpdateReceiverDialog) super.wizard;
		if (super.cmmButton.getSelection()) { 
			wiz.model.ID = super.IDText.getText();
			// Single receive with no reply goes to page 3; every other case goes to page 4.
			if (wiz.model.receiveOne && (! wiz.model.receiverReply)) {
				wiz.page3.onEnterPage();
				return wiz.page3;
			} else {
				wiz.page4.onEnterPage();
				return wiz.page4;					
			}
		}  
		// With no data mapping, the wizard has no further page.
		return null;				
	}
	
	/**
	 * Binds the page to its <code>UpdateReceiverDialog</code> and shows the model's type identifier.
	 */
	public void setWizard(){
		// The cast fails unless the page is inside an UpdateReceiverDialog. IDText must exist and
		// model.ID must not be null.
		super.wizard = (UpdateReceiverDialog) getWizard(); 
		super.IDText.setText(super.wizard.model.ID);	
	}			 	
}
