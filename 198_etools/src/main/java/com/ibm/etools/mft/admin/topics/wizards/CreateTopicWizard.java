/*
 * Drives a two-page wizard that adds a child topic to a TopicsModel: the first page collects a
 * parent topic and a name, and the second collects a list of policies. The model given to the
 * constructor is kept here, and the pages reach it through getTopicsModel. performElementCreation
 * asks getTopic, which runs createObject once. createObject reads both pages and passes the
 * parent, name and policies to the model's createTopic.
 */
package com.ibm.etools.mft.admin.topics.wizards;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CreateTopicWizard extends MBDAWizard implements INewWizard, ITopicsConstants{

	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
								    "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
							  		"US Government Users Restricted Rights - Use," +
							  		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
							  		"with Example Corp."; 
	/**
	 * Model that topics are created in; page one reads it by casting its parent to this class.
	 */
	private TopicsModel ivTopicsModel;
	private CreateTopicWizardPageOne pageOne;
	private CreateTopicWizardPageTwo pageTwo;
		
	
	/**
	 * Constructor for CreateTopicWizard.
	 */
	public CreateTopicWizard(TopicsModel model) {
		super();
		setDefaultPageImageDescriptor(AdminConsolePluginUtil.getIconImageDescriptor("full/wizban/topic_wiz"));
		setNeedsProgressMonitor(true);
		ivTopicsModel = model;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench,selection);
		setWindowTitle(WIZARD_NAME);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		
		pageOne = new CreateTopicWizardPageOne(WIZARD_NAME, this);
		pageOne.setTitle(WIZARD_PAGE1_TITLE);
		pageOne.setDescription(WIZARD_PAGE1_DESCRIPTION);
		
		pageTwo = new CreateTopicWizardPageTwo(WIZARD_NAME, this);
		pageTwo.setDescription(WIZARD_PAGE2_DESCRIPTION);
		
		addPage(pageOne);
		addPage(pageTwo);
	}
	
	public TopicsModel getTopicsModel()
	{
		return ivTopicsModel;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.wizards.MBDAWizard#createObject()
	 */
	protected void createObject() 
	{
		// The selection's first element must be a Topic or the cast throws; an empty selection
		// yields null, so nothing is created, getTopic returns null and performElementCreation
		// reports false.
		Topic baseTopic = (Topic) getSelection().getFirstElement();
		if (baseTopic != null)
		{
			// The object recorded here is the selected topic itself, not one made by the model,
			// and getTopic returns it.
			setCreatedObject(baseTopic);
			getTopicsModel().createTopic(pageOne.getParentTopic(), pageOne.getTopicName(), pageTwo.getNewPoliciesList());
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
	
	/**
	* Returns the Topic that was created by this wizard.
	*/
	public Topic getTopic()
	{
		// createObject runs only while no object is recorded, so once a topic has been stored,
		// later calls do not ask the model to create again.
		if (getCreatedObject() == null)
		{
			createObject();
		}
		return (Topic) getCreatedObject();
	}
	
	/**
	 * @see MBDAWizard#getIconPath
	 */
	protected String getIconPath()
	{
		return "full/obj16/topic_obj"; //$NON-NLS-1$
	}

	public boolean needsPreviousAndNextButtons()
	{
		return true;
	}

	public String getContextID()
	{
		return IContextIDs.CREATE_TOPIC_WIZARD;
	}

}
