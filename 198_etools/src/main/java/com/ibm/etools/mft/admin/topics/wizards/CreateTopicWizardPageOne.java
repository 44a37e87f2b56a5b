/*
 * Builds the first page of the topic-creation wizard: a tree of the model's topics for choosing a
 * parent, and a text field for the new topic's name. Each tree selection of a topic and each edit
 * of the name reruns validatePage. validatePage checks the parent slot and then the name slot of
 * ivValidationErrors, handing each to the base class. The name check depends on the chosen parent,
 * because a duplicate is found by asking that parent for a child with the same label.
 */
package com.ibm.etools.mft.admin.topics.wizards;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.TopicsViewer;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.MbdaWizardPage;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class CreateTopicWizardPageOne extends MbdaWizardPage implements ModifyListener, ITopicsConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
	"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract " +
	"with Example Corp."; 
		
	private Text			ivTopicName;
	private Topic	ivParentTopic;

	
	private TopicsViewer ivTopicsViewer;
	
	/**
	 * These are indexes into ivValidationErrors and are also the commands passed to
	 * validatePage(int); the constructor's array has one slot for each.
	 */
	private static final int INVALID_PARENT_TOPIC = 0;
	private static final int INVALID_TOPIC_NAME = 1;
	/**
	 * Constructor for CreateTopicWizardPageOne.
	 * 
	 * @param pageName
	 */
	public CreateTopicWizardPageOne(String pageName, MBDAWizard wizard) {
		super(pageName, wizard);
		ivValidationErrors = new String [2];
		// The page starts incomplete, which in JFace keeps Next and Finish disabled until an
		// error-free message clears it.
		setPageComplete(false);
		
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		super.createControl(parent);		

		Composite topComposite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		gl.verticalSpacing = 15;
		gl.horizontalSpacing = 5;
		topComposite.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		
		Composite topicsBox = new Composite(topComposite, SWT.NONE);
		topicsBox.setLayoutData(data);
		gl = new GridLayout();
		gl.numColumns = 1;
		gl.horizontalSpacing = 5;
		gl.verticalSpacing = 5;
		topicsBox.setLayout(gl);
  		
	  	data = new GridData();
	  	Label parentLabel = new Label(topicsBox,SWT.NONE);
	  	parentLabel.setText(WIZARD_PAGE1_PARENT_LABEL);
	  	parentLabel.setLayoutData(data);
	  	
		
		// SWT.MULTI allows several topics to be selected; the listener below uses whichever topic
		// MbdaModelUtil returns for the selection.
		Tree tree = new Tree(topicsBox,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		
		ivTopicsViewer = new TopicsViewer(tree, getModel());
		ivTopicsViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
			 */
			public void selectionChanged(
				SelectionChangedEvent event) {
				Topic topic = MbdaModelUtil.
									getSelectedTopic((IStructuredSelection)event.getSelection());
				// A selection without a topic keeps the previously chosen parent and skips
				// revalidation.
				if (topic != null)
				{
					setParentTopic(topic);
					validatePage();
				}
			}
		});
		
		data = new GridData(GridData.FILL_BOTH);
				
		// The tree's preferred height is 225 pixels, and FILL_BOTH still lets it grow with the
		// dialog.
		data.heightHint = 225;
		tree.setLayoutData(data);
	
		data = new GridData(GridData.FILL_BOTH);
		Composite nameBox = new Composite(topComposite, SWT.WRAP);
		nameBox.setLayoutData(data);
		gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 15;
		gl.horizontalSpacing = 5;
		nameBox.setLayout(gl);

  		data = new GridData();
  		Label topicNameLabel = new Label(nameBox,SWT.NONE);
  		topicNameLabel.setText(WIZARD_PAGE1_TOPIC_NAME);
  		topicNameLabel.setLayoutData(data);

		data = new GridData(GridData.FILL_HORIZONTAL);
		ivTopicName = new Text(nameBox, SWT.BORDER);
		ivTopicName.addModifyListener(this);
		ivTopicName.setLayoutData(data);
		ivTopicName.setFocus();
				
		setControl(topComposite);
	}


	public void modifyText(ModifyEvent evt)	{
		validatePage();
	}
	
	/**
	 * Completeness follows the message: null makes the page complete, and any message makes it
	 * incomplete.
	 */
	public void setErrorMessage(String message)	{
		super.setErrorMessage(message);
		if(message==null)
			setPageComplete(true);
		else
			setPageComplete(false);
	}	
	
	public String getTopicName() 		{	return ivTopicName.getText();	}
	public Topic	getParentTopic() 	{   return ivParentTopic;		}
	
	private void setParentTopic(Topic topic) 
	{
		ivParentTopic = topic;
	}
	
	private TopicsModel getModel()
	{
		// The parent must be a CreateTopicWizard, or the cast throws.
		return ((CreateTopicWizard)getParent()).getTopicsModel();
	}
	 /**
	 * @see MbdaWizardPage#getFocusedControl
	 */
	protected Control getFocusedControl()
	{	
		return ivTopicName;
	}

	private void validateParentTopic()
	{
		if (getParentTopic() == null)
		{
			// A non-null slot marks the check as failing; no message text is given for a missing
			// parent.
			ivValidationErrors[INVALID_PARENT_TOPIC] = ""; //$NON-NLS-1$
		}
		else
		{
			ivValidationErrors[INVALID_PARENT_TOPIC] = null;
		}
		
	}
	private void validateTopicName() 
	{
    	String topicName = getTopicName();
    	
		// An empty name fails in the same way, without a message.
		if(topicName == null || topicName.length() == 0)
		{

            ivValidationErrors[INVALID_TOPIC_NAME] = ""; //$NON-NLS-1$
           
		} 
		else 
		{				
			Object matchingChild = null;
		
			// no parent selected yet: the parent validation reports that
			Topic parentTopic = getParentTopic();
			// For example, if the parent has a child labelled "Sports", typing "Sports" finds it
			// and sets the duplicate message.
			if (parentTopic != null)
				matchingChild = parentTopic.getChildLabelled(topicName);
			
			if(matchingChild != null)				
	            ivValidationErrors[INVALID_TOPIC_NAME] = DUPLICATE_CHILD_TOPIC_NAME;
						
			else {											
	            ivValidationErrors[INVALID_TOPIC_NAME] = null;			    
			}		
		}
	}

	/**
	 * If the page becomes visible and the selected element is a topic, select it in the tree,
	 * expand it one level and use it as the parent topic.
	 */	
	public void setVisible(boolean visible) 
	{
		super.setVisible(visible);
		
		if (visible)
		{
			Topic selectedTopic 
				= MbdaModelUtil.getSelectedTopic(getSelection());
			
			if (selectedTopic != null)
			{
				// Passing true reveals the selected topic in the tree; expandToLevel then shows
				// its direct children.
				ivTopicsViewer.getViewer().setSelection(getSelection(), true);
				ivTopicsViewer.getTreeViewer().expandToLevel(
					selectedTopic, 1);
					
				setParentTopic(selectedTopic);
			}
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#validatePage(int)
	 */
	protected void validatePage(int command) {
		if (command == INVALID_PARENT_TOPIC)
		{
			validateParentTopic();
		}
		else if (command==INVALID_TOPIC_NAME)
		{
			validateTopicName();
		}
		
		// The slot is updated first, so the base class sees this command's current result.
		super.validatePage(command);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
	 */
	public void dispose() {
		ivTopicsViewer.dispose();
		super.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#initialValidation()
	 */
	protected void initialValidation() {
		// Only the name slot is filled here; the parent slot stays as it is until validatePage
		// runs.
		validateTopicName();
	}
	
	private void validatePage()
	{
		// The parent is checked first and then the name.
		validatePage(INVALID_PARENT_TOPIC);
		validatePage(INVALID_TOPIC_NAME);
		
	}
	
}
