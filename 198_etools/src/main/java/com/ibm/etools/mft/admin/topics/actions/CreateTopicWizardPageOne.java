/*
 * First wizard page: the user picks a parent topic in a tree and types a child name, and the page
 * keeps its completeness in step with both. The tree's selection listener and the text field's
 * modify listener each call validatePage. That method checks the parent and then the name, stores
 * each result in a two-slot ivValidationErrors array indexed by the INVALID_ constants, and passes
 * each index on to the superclass. Completeness follows the error message through the
 * setErrorMessage override. When the page is shown, it preselects the topic from the wizard's own
 * selection.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.AbstractTopicsTreeViewerWrapper;
import com.ibm.etools.mft.admin.topics.ui.TopicsViewer;
import com.ibm.etools.mft.admin.ui.StructuredViewerWrapper;
import com.ibm.etools.mft.admin.ui.TreeViewerWrapper;
import com.ibm.etools.mft.admin.ui.model.Topic;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;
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
	
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

	
	// Instance variables:
	private Text        ivTopicName;
	/**
	 * Set from tree selections or from the wizard's selection when the page is shown. It stays
	 * null until one of these yields a topic, and a later selection without a topic does not clear
	 * it.
	 */
	private Topic		ivParentTopic;
	private TopicsViewer ivTopicsViewer;
	
	// Index identifiers used for validation
	private static final int INVALID_PARENT_TOPIC       = 0; 
	/**
	 * These index ivValidationErrors, so both must stay below its length of 2.
	 */
	private static final int INVALID_TOPIC_NAME         = 1;
	
	/**
	 * Constructor for CreateTopicWizardPageOne
	 * 
	 * 		
	 * @param pageName java.lang.String The name of this page
	 */
	public CreateTopicWizardPageOne(
		String     pageName,
		MBDAWizard callingWizard) {
		
		super(pageName, callingWizard);
		// One slot per validation index constant; null in a slot means that check passed.
		ivValidationErrors = new String[2];
		setPageComplete(false); // Prevents user from pressing finish before doing other tasks.
	}
	
	/**
	 * Create the page controls
	 */
	public void createControl(Composite parent) {

		super.createControl(parent);
		
		// Create the container.
		Composite topPageComposite = new Composite(parent, SWT.NULL);
		GridLayout topPageCompositeLayout = new GridLayout();
		topPageCompositeLayout.numColumns= 1;
		topPageCompositeLayout.verticalSpacing = 15;
		topPageCompositeLayout.horizontalSpacing = 5;
		topPageComposite.setLayout(topPageCompositeLayout);

		
		GridData topPageCompositeData = new GridData(GridData.FILL_BOTH);
		
		// Create the parent topic composite:
		Composite parentComposite = new Composite(topPageComposite, SWT.NULL);
		parentComposite.setLayoutData(topPageCompositeData);
	
		GridLayout parentCompositeLayout = new GridLayout();
		parentCompositeLayout.numColumns = 1;
		parentCompositeLayout.horizontalSpacing = 5;
		parentCompositeLayout.verticalSpacing = 5;
		parentComposite.setLayout(parentCompositeLayout);
		
		GridData labelData = new GridData();
		
		Label parentLabel = new Label(parentComposite, SWT.NONE);
		parentLabel.setText(WIZARD_PAGE1_PARENT_LABEL);
		parentLabel.setLayoutData(labelData);
		
		Tree currentTopicsTree = new Tree(parentComposite,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER );
		
		
		// The tree is filled from the wizard's model, so getParent must already return the
		// CreateTopicWizard when the controls are built.
		ivTopicsViewer = new TopicsViewer(currentTopicsTree, getModel() );
			
		
		((StructuredViewerWrapper)ivTopicsViewer).addSelectionChangedListener(
				new ISelectionChangedListener(){
					public void selectionChanged(SelectionChangedEvent event) {
						Topic _parentTopic = 
							MbdaModelUtil.getSelectedTopic((IStructuredSelection) event.getSelection());
						
						// Selections that hold no topic are ignored, so the parent chosen before
						// is kept and validation is not rerun.
						if (_parentTopic != null) {
							setParentTopic(_parentTopic);
							validatePage();
						}
					}
				}
		);
		GridData treeData = new GridData(GridData.FILL_BOTH);
		treeData.heightHint = 225;
		currentTopicsTree.setLayoutData(treeData);
		

		GridData topicNameCompositeData = new GridData(GridData.FILL_BOTH);
		// Create the topic naming composite:
		Composite topicNameComposite = new Composite(topPageComposite, SWT.WRAP);
		topicNameComposite.setLayoutData(topicNameCompositeData);
	
		GridLayout topicNameCompositeLayout = new GridLayout();
		topicNameCompositeLayout.numColumns = 2;
		topicNameCompositeLayout.verticalSpacing = 15;
		topicNameCompositeLayout.horizontalSpacing = 5;
		topicNameComposite.setLayout(topicNameCompositeLayout);
		
		GridData labelDataTopicName = new GridData();
		
		Label label1 = new Label(topicNameComposite, SWT.NONE);
		label1.setText(WIZARD_PAGE1_TOPIC_NAME);
		label1.setLayoutData(labelDataTopicName);
		
		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		
		ivTopicName = new Text(topicNameComposite, SWT.BORDER);
		ivTopicName.addModifyListener(this);
		
		ivTopicName.setLayoutData(nameData);
		// Focus starts in the name field, the same control that getFocusedControl returns.
		ivTopicName.setFocus();
			
		setControl(topPageComposite);
	}

	/**
	 * Modifytext event handler
	 */
	public void modifyText(ModifyEvent aModifyEvent) {
		validatePage();
	}

	public  void setErrorMessage(String newMessage){
		// Overridden so the page can decide whether it is complete
		// or not based on whether the message is set.
		
		super.setErrorMessage(newMessage);
		if (newMessage == null){
			// Completeness depends on the message alone: null makes the page complete, and any
			// non-null message marks it incomplete.
			setPageComplete(true);
		}
		else {
			setPageComplete(false);
		}
	}

	/**
	 * Get the parameter value and return it as a String.
	 */
	public String getTopicName() {
		return ivTopicName.getText();
	}

	/**
	 * Returns the selected parent topic.
	 */
	public Topic getParentTopic() {
		return ivParentTopic;
	}

	/**
	 * Sets the parent topic.
	 */
	private void setParentTopic(Topic parentTopic) {
		ivParentTopic = parentTopic;
	}

	private TopicsModel getModel(){
		return ((CreateTopicWizard)this.getParent()).getTopicsModel();
	}

	protected Control getFocusedControl() {
		return ivTopicName;
	}

	private void validateParentTopic(){
		if (getParentTopic()== null) {
			ivValidationErrors[INVALID_PARENT_TOPIC]="";  //Disable finished but don't display error message
		} else {
			ivValidationErrors[INVALID_PARENT_TOPIC]=null;
		}
	}

    private void validateTopicName(){
        
        String topicName = getTopicName();
        if (topicName == null || topicName.length() == 0) {
            ivValidationErrors[INVALID_TOPIC_NAME]="";  //Disable finished but don't display error message
        } else {
            
            // Duplicates are checked only among the chosen parent's direct children. For example,
            // a parent with a child labelled "A" and the name "A" gives
            // DUPLICATE_CHILD_TOPIC_NAME. With no parent yet, any non-empty name passes here, and
            // the parent check holds the page back instead.
            if (getParentTopic() != null && getParentTopic().getChildLabelled(topicName) != null) {
                ivValidationErrors[INVALID_TOPIC_NAME] = IWizardsConstants.DUPLICATE_CHILD_TOPIC_NAME;
            } else {
                ivValidationErrors[INVALID_TOPIC_NAME]=null;
            }
        }
    }
	
	/**
	 * The user can create a topic directly below a selected topic.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		
		// The selection read here is the wizard's selection. When it holds a topic, the tree
		// selects it and expands it one level so its children show, and it becomes the parent
		// without waiting for a click.
		if (visible){
			Topic _parentTopic = 
				MbdaModelUtil.getSelectedTopic(getSelection());
			
			if (_parentTopic != null) {
				// Tell the viewer to select this Topic.
				((StructuredViewerWrapper)ivTopicsViewer).getViewer().setSelection(
						getSelection(),true);
				// Expand this topic by one level.
				((TreeViewerWrapper)ivTopicsViewer).getTreeViewer().expandToLevel(
						_parentTopic,1);
				// Finally, set the parent.
				setParentTopic(_parentTopic);
			}
		}
	}

	
	/**
	 * Each index runs only its own check before the superclass handles that slot; other indexes go
	 * straight to the superclass.
	 */
	protected void validatePage(int index) {
		if (index==INVALID_PARENT_TOPIC) {
			 validateParentTopic();
		} else if (index==INVALID_TOPIC_NAME) {
		    validateTopicName();
		}
		super.validatePage(index);
	}
		
	public void dispose() {
		((AbstractTopicsTreeViewerWrapper)ivTopicsViewer).dispose();
		// The viewer wrapper is disposed before the page's own controls.
		super.dispose();
	}

	protected void initialValidation() {
		// Only the name is checked at first. While the field is still empty, its slot is marked as
		// failing, which matches the incomplete state set in the constructor.
		validateTopicName();
	}

	private void validatePage() {
		// The parent is checked before the name, and both listeners reach the checks through this
		// method.
		validatePage(INVALID_PARENT_TOPIC);
		validatePage(INVALID_TOPIC_NAME);
	}
	
}
