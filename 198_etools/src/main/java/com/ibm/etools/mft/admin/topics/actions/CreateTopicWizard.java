/*
 * Drives a two-page wizard that creates a topic. The first page supplies the parent topic and the
 * name, and the second supplies the policy list. createObject hands all three to the TopicsModel
 * given to the constructor. getTopic calls createObject lazily, and performElementCreation reports
 * success only when getTopic returns a topic. addPages must run before createObject, because
 * createObject reads both page fields.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.ui.model.Topic;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CreateTopicWizard extends MBDAWizard implements INewWizard, ITopicsConstants {
	
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

	// Instance variables:
	private TopicsModel ivTopicsModel;
	
	private CreateTopicWizardPageOne pageOne;

	private CreateTopicWizardPageTwo pageTwo;

	/**
	 * The constructor.
	 */
	public CreateTopicWizard(TopicsModel model) {
		super();
		// The new wizard icon:
		setDefaultPageImageDescriptor(AdminConsolePlugin.getInstance().getIconImageDescriptor("full/wizban/topic_wiz"));
		setNeedsProgressMonitor(true);
		
		// The pages reach this shared model through getTopicsModel, both to fill their tree and to
		// create the topic.
		ivTopicsModel = model;
	}

	/**
	 * Initializes the wizard and sets its window title.
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection selectionIn) {
		super.init(aWorkbench, selectionIn);
		setWindowTitle(WIZARD_NAME);
	}

	/**
	 * Adding the pages to the wizard.
	 */
	public void addPages() {
	
		// Create the pages of the wizard.
		pageOne = new CreateTopicWizardPageOne(WIZARD_NAME, this);
		pageOne.setTitle(WIZARD_PAGE1_TITLE);
		pageOne.setDescription(WIZARD_PAGE1_DESCRIPTION);
	
		pageTwo = new CreateTopicWizardPageTwo(WIZARD_NAME, this);
		pageTwo.setDescription(WIZARD_PAGE2_DESCRIPTION);

	
		// Add the pages
		addPage(pageOne);
		addPage(pageTwo);
	}

	public TopicsModel getTopicsModel() {
		return ivTopicsModel;
	}


	/**
	 * Creates the new topic in the topics model below the chosen parent.
	 */
	protected void createObject() {
		// The selected element, not the new topic, is recorded as the created object. With an
		// empty selection, getFirstElement gives null, nothing is created and getTopic returns
		// null.
		Topic _topic = (Topic) getSelection().getFirstElement();
		if (_topic != null) {
			this.setCreatedObject(_topic);

			getTopicsModel().createTopic(pageOne.getParentTopic(), 
										 pageOne.getTopicName(),
									     pageTwo.getNewPoliciesList());
		}
	}
	
	protected boolean performElementCreation() {
		 // The first call runs createObject through getTopic; a null result reports the creation
		 // as not performed.
		 return (getTopic() != null);
	}

	public Topic getTopic() {
		if (getCreatedObject()==null){
			// Once a created object has been recorded, later calls return it without creating a
			// second topic.
			createObject();
		}
		return (Topic) getCreatedObject();
	}

	protected String getIconPath() {
		return "full/obj16/topic_obj"; 
	}

    public boolean needsPreviousAndNextButtons() {
        return true;
    }
    
    public String getContextID(){
        return "com.ibm.etools.mft.admin.CreateTopicWizard";
    }
}
