/*
 * Builds an SWT form for choosing a partitioned data set and one of its members. It reuses the
 * sequential data set fields from HostSDSComposite and adds a member name field, a browse button
 * and an allocate-if-new check box. Edits to the member field are trimmed, uppercased and screened
 * for DBCS text, then stored through setMemberName, which clears the shared validated flag and
 * fires MEMBER_PROPERTY. Validation passes both the data set name and the member to the shared
 * checker, and member-specific return codes are mapped to messages after the superclass has
 * handled its own codes.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.ftt.mvs.client.validation.MVSNameValidationResources;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.ui.wizards.container.PBContainerSelectionDialog;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class HostPDSComposite extends HostSDSComposite {
	private Button pdsBrowseButton = null;
	
    private Text pdsMemberText = null;
	
	private Label memberLabel = null;
	
	private Button allocateCheckBox = null;
	
    // Property identifiers.
    public static final String MEMBER_PROPERTY = "dataset-member"; //$NON-NLS-1$
    public static final String ALLOCPDS_PROPERTY = "alloc-pds"; //$NON-NLS-1$

    protected String pdsMemberName = null;    
    
    /* The maximum member name length */
	public static final int MAX_MEMBER_NAME_SIZE = 8;

	public HostPDSComposite(Composite parent, int style) {
		super(parent, style);
		// Requires a member name, so validating an empty member field yields a return code instead
		// of passing.
		datasetChecker.setMemberNameRequired(true);
	}
	
	@Override
	protected void initialize() {
		super.initialize();
		this.setSize(new Point(509, 113));
	}

	/**
	 * This method initializes dataSetGroup	
	 *
	 */
	@Override
	protected void createDataSetGroup() {
		dataSetGroup = new Group(this, SWT.NONE);
		dataSetGroup.setText(Messages.HostPDSComposite_PDS_GROUP);
		GridLayout gridLayout = new GridLayout();
		// Each row fills three cells; the blank Labels added below pad the unused third cell so
		// the next control starts a new row.
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 0;
		dataSetGroup.setLayout(gridLayout);
		
		createMvsSubProjectCombo();
		
		new Label(dataSetGroup, SWT.NONE);
		
		createHostCodepage();
		
		new Label(dataSetGroup, SWT.NONE);
		
		createDSNameField();
		
		pdsBrowseButton = new Button(dataSetGroup, SWT.NONE);
		pdsBrowseButton.setText(Messages.HostPDSComposite_BROWSE_BUTTON);
		GridData browseButtonData = new GridData();
		pdsBrowseButton.setLayoutData(browseButtonData);
		pdsBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				handleBrowseButtonPressed();				
			}
		});
		
		// The browse handler casts the first selected sub-project without a null check, so
		// browsing stays off when the combo has no entries.
		if (mvsSubProjectCombo.getItemCount() == 0)
			pdsBrowseButton.setEnabled(false);		

		
		memberLabel =new Label(dataSetGroup, SWT.NONE);
		memberLabel.setText(Messages.HostPDSComposite_MEMBER_LABEL);

		pdsMemberText = new Text(dataSetGroup, SWT.BORDER); 
		// Caps typed input at eight characters, the member name maximum.
		pdsMemberText.setTextLimit(MAX_MEMBER_NAME_SIZE);
		
		GridData memberTextData = new GridData();
		memberTextData.horizontalAlignment = GridData.FILL;
		memberTextData.verticalAlignment = GridData.CENTER;
		
		pdsMemberText.setLayoutData(memberTextData);
		
		new Label(dataSetGroup, SWT.NONE); //break (final column)
			
		// Changes only the inserted text: typing "ab " is replaced by "AB", while text that is
		// already uppercase is left as typed.
		pdsMemberText.addVerifyListener(new VerifyListener(){
			public void verifyText(VerifyEvent e) {
				// Trim the input and convert it to uppercase.
				String text = e.text;
				text = text.trim();
				String textToUpperCase = text.toUpperCase();
				if(!textToUpperCase.equals(text)){
					e.text = textToUpperCase;
				}
			}			
		});		

		// Runs after the uppercase listener and vetoes the whole edit when containDBCSChar finds a
		// DBCS character.
		pdsMemberText.addVerifyListener(new VerifyListener(){
			 public void verifyText(VerifyEvent event){
				 if (containDBCSChar(event.text)){
					 event.doit = false;
				 }				 
			 }	
		 });

		// Fires after every accepted edit, so the stored name always follows the field's current
		// text.
		pdsMemberText.addModifyListener(new ModifyListener() {	
			public void modifyText(ModifyEvent e) {
				// update pds member name
				setMemberName(pdsMemberText.getText());				
			}			
		});
		
		
		allocateCheckBox = new Button(dataSetGroup, SWT.CHECK); 
		allocateCheckBox.setText(Messages.HostPDSComposite_ALLOCATE_IF_NEW_CHOICE);
		allocateCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Clears the flag so the new allocation choice forces another validation before
				// the form is treated as valid.
				validated = false; 
				firePropertyChange(ALLOCPDS_PROPERTY, false, new Boolean(allocateCheckBox.getSelection()));	
			}
		});		
	}
	
	/**
	 * This will be called when the browse button for PDS is pressed.
	 */
	protected void handleBrowseButtonPressed() {
			
		// Passed straight to the dialog to choose which kinds of containers it offers; only the
		// resource-project flag is off.
		boolean resourceProjFlag = false;
		boolean mvsProjFlag = true;
		boolean idProjFlag = true;
		boolean folderFlag = true;
		
		// System of the selected MVS sub-project
		LZOSSubProject selectedSubProject = (LZOSSubProject) ((IStructuredSelection) subProjectViewer.getSelection())
		.getFirstElement();
		// The dialog lists only containers on the system of the selected sub-project.
		String SystemName = selectedSubProject.getSystem().getName();
		
		// Bring up the container selection dialog for that system.
		PBContainerSelectionDialog dialog = new PBContainerSelectionDialog(getShell(), getSpecifiedContainer(),
				false, Messages.HostPDSComposite_SELECT_PDS_MSG, resourceProjFlag, mvsProjFlag, idProjFlag, folderFlag, SystemName);
		dialog.setTitle(Messages.HostPDSComposite_SELECT_PDS_TITLE);
		
		dialog.open();

		Object[] selectedFolders = dialog.getResult();	
			
		// A cancelled dialog or empty choice clears the data set name instead of keeping the old
		// one.
		if(selectedFolders == null || selectedFolders.length == 0)
		{
			dsNameText.setText("");
		}		
		else{			
			// Grab the first object in the list
			IPath path = (IPath) selectedFolders[0];
			
			String folderString = path.toString();			
			dsNameText.setText(folderString);					
		}
				
	}
	
	/**
	 * Get the container referenced by the specified full path. The container
	 * may be a folder, project, or the root of the workspace.
	 */
	protected IContainer getSpecifiedContainer() {
		String pathString = null;
		IWorkspace workbench = ResourcesPlugin.getWorkspace();		
		IWorkspaceRoot wsr = workbench.getRoot();
		IStatus result = workbench.validatePath(pathString, IResource.FOLDER | IResource.FILE |
				IResource.PROJECT);
			
		// If there were no problems, check that it is valid.
		if (result.isOK()) {
			IPath path = new Path(pathString);
			File file = new File(pathString);
			if(!file.exists()){
				return null;
			}
			IContainer container = wsr.getFolder(path);
			if(container.getType() == IResource.FILE)
				return container.getParent();
			return container;
		}
		return null;
	}
	
	/**
	 * Retrieve the MVS Member Text.
	 * 
	 */
	public Text getPdsMemberText() {
		return pdsMemberText;
	}

	public void setMemberName(String newmemberName){
		String oldmemberName = pdsMemberName;
		// Stores the name before firing, so listeners that call getMemberName see the new value.
		pdsMemberName = newmemberName;
		validated = false;
		// Firing with the previous name lets listeners compare old and new; the null starting
		// value counts as the old value on the first edit.
		firePropertyChange(MEMBER_PROPERTY, oldmemberName, pdsMemberName);
    }

	public String getMemberName(){
		return pdsMemberName;
	}
	
	@Override
	protected void createHostCodepage(){
		super.createHostCodepage();
	}
	
	@Override
	protected void createMvsSubProjectCombo(){
		super.createMvsSubProjectCombo();
	}
	
	@Override
	protected int callDatasetChecker()
	{
	    // The member text is read straight from the field, so the check uses the shown value even
	    // if no modify event has fired yet.
	    return datasetChecker.validate(dsNameText.getText(), pdsMemberText.getText());
		    
	}
	
	@Override
	protected int processDatasetCheckerRC(int result)
	{
		// The superclass handles the data set name codes first; the codes below are only for the
		// member.
		result = super.processDatasetCheckerRC(result);	
		switch (result)
		{
		case -7: // invalid member name
		       setErrorMessage(MVSNameValidationResources.MVSNameValidation_MemberName_invalidName);
		       break;
		case -6: // invalid characters in member name
			   setErrorMessage(MVSNameValidationResources.MVSNameValidation_invalidChars);
			   break;
		case -5: // member name length out of range
		       setErrorMessage(MVSNameValidationResources.MVSNameValidation_MemberName_invalidNameLength);
		       break;		       		       			   			   			   			   
		// A missing member is shown with setMessage rather than setErrorMessage, as a prompt to
		// enter it rather than an error.
		case -2: // member name missing
		       setMessage(Messages.HostPDSComposite_ENTER_MEMBER_VALIDATE_MSG);
			   break;
		}
		// Returns the code unchanged, so callers still see failures that this switch does not
		// handle.
		return result;
	}	
	
	public Button getAllocateCheckBox(){
		return allocateCheckBox;
	}
}
