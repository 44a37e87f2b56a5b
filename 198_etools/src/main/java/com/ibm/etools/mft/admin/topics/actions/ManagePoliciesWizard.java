/*
 * Reuses the create-topic wizard to change the policies of an existing topic. Only the policy page
 * is added, and createObject passes the selected topic and that page's policy list to
 * TopicsModel.setPolicy. Lazy creation through getTopic and the null check in
 * performElementCreation work as in the parent class.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.ui.model.Topic;

public class ManagePoliciesWizard extends CreateTopicWizard {
	
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

    private CreateTopicWizardPageTwo pageTwo;
	
	public ManagePoliciesWizard (TopicsModel model){
		super(model);
	}
	/**
	 * Adding the pages to the wizard.
	 */
	public void addPages() {
	
		pageTwo = new CreateTopicWizardPageTwo(WIZARD_NAME, this);
		pageTwo.setDescription(WIZARD_PAGE2_DESCRIPTION);

		// This is the only page, which matches needsPreviousAndNextButtons returning false.
		addPage(pageTwo);
	}
	
	protected String getIconPath() {
		return "full/obj16/usercollection_obj"; 
	}

	/**
	 * Applies the chosen policies to the selected topic.
	 */
	protected void createObject() {
		// With an empty selection, no policy is applied and performElementCreation reports
		// failure.
		Topic _topic = (Topic) getSelection().getFirstElement();
		if (_topic != null) {
			this.setCreatedObject(_topic);
			
			getTopicsModel().setPolicy(_topic, 
									pageTwo.getNewPoliciesList());
		}
	}
	protected boolean performElementCreation() {
		 return (getTopic() != null);
	}
	 public boolean needsPreviousAndNextButtons() {
		return false;
	}
	
	public String getContextID(){
	    return "com.ibm.etools.mft.admin.ManagePoliciesWizard";
	}
}
