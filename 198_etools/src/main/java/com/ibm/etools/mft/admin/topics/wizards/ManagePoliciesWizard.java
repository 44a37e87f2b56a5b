/*
 * Reuses the topic wizard to edit the policies of an existing topic. Only a policies page is
 * shown, and createObject passes the selected topic and that page's list to the model's setPolicy
 * instead of creating a topic. getTopic and performElementCreation work as in the superclass, so
 * finishing reports success only when the selection holds a topic.
 */
package com.ibm.etools.mft.admin.topics.wizards;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ManagePoliciesWizard extends CreateTopicWizard
{
	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
								    "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
							  		"US Government Users Restricted Rights - Use," +
							  		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
							  		"with Example Corp."; 
										
	/**
	 * This is a separate field because the superclass's pageTwo is private; the superclass's pages
	 * are not built here because addPages is overridden.
	 */
	private CreateTopicWizardPageTwo pageTwo;
		
	
	/**
	 * Constructor for ManagePoliciesWizard.
	 */
	public ManagePoliciesWizard(TopicsModel model) {
		super(model);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		
		pageTwo = new CreateTopicWizardPageTwo(MANAGE_POLICIES_WIZARD_NAME, this);
		pageTwo.setTitle(MANAGE_POLICIES__TITLE);
		pageTwo.setDescription(WIZARD_PAGE2_DESCRIPTION);
		
		addPage(pageTwo);
	}
	
	
	/**
	 * @see MBDAWizard#getIconPath
	 */
	protected String getIconPath()
	{
		return "full/obj16/usercollection_obj"; //$NON-NLS-1$
	}

	protected void createObject() 
	{
		Topic baseTopic = (Topic) getSelection().getFirstElement();
		if (baseTopic != null)
		{
			setCreatedObject(baseTopic);
			getTopicsModel().setPolicy(baseTopic, pageTwo.getNewPoliciesList());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.wizards.MBDAWizard#performElementCreation()
	 */
	protected boolean performElementCreation() 
	{
		if (getTopic() != null)	
			return true;
			
		return false;
	}
	
	public boolean needsPreviousAndNextButtons(){
		// With a single page, no Previous or Next navigation is needed.
		return false;
	}

	public String getContextID(){
		return IContextIDs.MANAGE_POLICIES_WIZARD;
	}
	
	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// This runs after super.init, which sets the create-topic title, so this title replaces
		// it.
		super.init(workbench,selection);
		setWindowTitle(MANAGE_POLICIES_WIZARD_NAME);
	}

}
