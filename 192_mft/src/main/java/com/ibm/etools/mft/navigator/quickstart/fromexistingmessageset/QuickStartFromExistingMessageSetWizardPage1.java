package com.ibm.etools.mft.navigator.quickstart.fromexistingmessageset;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsPluginMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.quickstartbasic.QuickStartBasicWizardPage1;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class QuickStartFromExistingMessageSetWizardPage1 extends WizardPage {

	private QuickStartFromExistingMessageSetWizard fWizard;
	private QuickStartBasicWizardPage1 fNextPage;

	// SWT dialog control handles
	//
	protected Button fZippedMessageSetRadioButton;
	protected Button fCreateNewMessageSetBasedOnExistingRadioButton;
	protected Button fPreviousRadioButtonSelected;
	protected Text fMessagesetZipFileName;
	protected Button fZipFileBrowseButton;
	protected Combo fZippedMessageSetCombo;
	protected TreeViewer fSourceFileViewer;
	protected List fExistingMSets = new ArrayList();
	protected Combo fBaseMSetCombo;
	protected IWorkspace fWorkspace = null;
	protected IWorkspaceRoot fWorkspaceRoot = null;
	
	protected Label fFromZipFileLabel = null;
	protected Label fMessageSetLabel = null;
	private Label fBaseMessageSetLabel = null;
	protected WorkingSetFilterToggleControl fWSFilter = null;
	private IPath[] fOriginalZippedMessagesetNames=null;
	private String ZIP_FILE_EXTENSION = "zip"; //$NON-NLS-1$


/**
 * Constructor for QuickStartFromExistingMessageSetWizardPage1
 */
public QuickStartFromExistingMessageSetWizardPage1() {
	super("quickstartfromexistingmessageset1", //$NON-NLS-1$
		NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_descriptionTitle,(Object[])null), QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartmset_wizban.gif")); //$NON-NLS-1$
	setDescription(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_description,(Object[])null));
}

public void createControl(Composite parent) {
	// 
	// The top-level composite contains two children, the left composite and
	// the right composite.
	//
	fWorkspace = ResourcesPlugin.getWorkspace();
	fWorkspaceRoot = fWorkspace.getRoot();
	Object imageRegistry = null;
	Composite nameComposite = null;
	Composite firstColumnComposite = null;
	Composite buttonComposite = new Composite(parent, SWT.NULL);
	buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
	GridLayout layout = new GridLayout(2, false);
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	buttonComposite.setLayout(layout);
	//
	// Create the left composite called "firstColumnComposite", which contains the following:
	// - radio button "Import zipped messageset"
	// + label "from zipped messageset file"
	// + textfield "name of .zip file containing messageset"
	// + label "messageset"
	// + combo "messageset to import"
	// - radio button "Create new messageset based on this value"
	// + label "messageset"
	// + combo "source of messageset"
	// + (working set filter control)
	//
	// The right composite holds the "Browse" pushbutton.
	//
	firstColumnComposite = new Composite(buttonComposite, SWT.NULL);
	firstColumnComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
	GridLayout firstColumnCompositeLayout = new GridLayout(2, false);
	firstColumnCompositeLayout.marginHeight = 0;
	firstColumnCompositeLayout.marginWidth = 0;
	firstColumnComposite.setLayout(firstColumnCompositeLayout);
	Composite secondFirstColumnComposite = new Composite(buttonComposite, SWT.NULL);
	secondFirstColumnComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
	GridLayout secondFirstColumnCompositeLayout = new GridLayout(1, false);
	secondFirstColumnCompositeLayout.marginHeight = 0;
	secondFirstColumnCompositeLayout.marginWidth = 0;
	secondFirstColumnComposite.setLayout(secondFirstColumnCompositeLayout);
    //
	// radiobutton#0 "Import zipped messageset"
	//
	fZippedMessageSetRadioButton = new Button(firstColumnComposite, SWT.RADIO);
	fZippedMessageSetRadioButton.setText(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_importZippedMessageSet_RadioButton,(Object[])null));
	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 2;
	fZippedMessageSetRadioButton.setLayoutData(gd);
	//
	// label#0 "from zipped file:"
	//
	fFromZipFileLabel = new Label(firstColumnComposite, SWT.NONE);
	fFromZipFileLabel.setText(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_importZippedMessageSet_ZIPFileLabel,(Object[])null));
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gd.horizontalIndent = 15;
	gd.horizontalSpan = 1;
	fFromZipFileLabel.setLayoutData(gd);
	//
	// text#0 "name of .zip file containing messageset"
	//
	fMessagesetZipFileName = new Text(firstColumnComposite, SWT.BORDER);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 1;
	fMessagesetZipFileName.setLayoutData(gd);
	fMessagesetZipFileName.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// The text property has changed. Refresh
			// the messageset file list.
			populateZippedMessageSetCombo();
			setPageComplete(validatePage());
		}
	});
	//
	// pushbutton#0 "Browse"
	//
	Label spaceLabel = new Label(secondFirstColumnComposite, SWT.NONE);
	spaceLabel.setText("");
	spaceLabel.setLayoutData(new GridData(GridData.BEGINNING));
	fZipFileBrowseButton = new Button(secondFirstColumnComposite, SWT.PUSH);
	fZipFileBrowseButton.setText(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_importZippedMessageSet_BrowseButton,(Object[])null));
	gd = new GridData(GridData.BEGINNING);
	fZipFileBrowseButton.setLayoutData(gd);
	fZipFileBrowseButton.addSelectionListener(new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			handleZipFileBrowseButtonPressed();
			populateZippedMessageSetCombo();
			setPageComplete(validatePage());
		}
	});
	//
	// label#1 "messageset"
	//
	fMessageSetLabel = new Label(firstColumnComposite, SWT.NONE);
	fMessageSetLabel.setText(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_importZippedMessageSet_ZippedMessageSetLabel,(Object[])null));
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gd.horizontalIndent = 15;
	gd.horizontalSpan = 1;
	fMessageSetLabel.setLayoutData(gd);
	//
	// combo#0 "messageset to import list"
	//
	fZippedMessageSetCombo = new Combo(firstColumnComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 1;
	fZippedMessageSetCombo.setLayoutData(gd);
	SelectionAdapter selChange = new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e) {
			setPageComplete(validatePage());
		}
	};
	fZippedMessageSetCombo.addSelectionListener(selChange);
	//
	// label#spacer
	//
	spaceLabel = new Label(firstColumnComposite, SWT.NONE);
	spaceLabel.setText("");
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 2;
	spaceLabel.setLayoutData(gd);
	//
	// radiobutton#1 "Create new messageset based on messageset"
	//
    fExistingMSets = MSGMessageSetUtils.getAllMessageSets();
	fCreateNewMessageSetBasedOnExistingRadioButton = new Button(firstColumnComposite, SWT.RADIO);
	fCreateNewMessageSetBasedOnExistingRadioButton.setText(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_createNewMessageSetBasedOnExistingMessageSet_RadioButton,(Object[])null));
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 2;
	fCreateNewMessageSetBasedOnExistingRadioButton.setLayoutData(gd);
	//
	// label#1 "Messageset:"
	//
	fBaseMessageSetLabel = new Label(firstColumnComposite, SWT.NONE);
	fBaseMessageSetLabel.setText(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_BaseMSet_Label,(Object[])null));
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gd.horizontalIndent = 15;
	gd.horizontalSpan = 1;
	fBaseMessageSetLabel.setLayoutData(gd);
	//
	// messageset combo
	//
	fBaseMSetCombo = new Combo(firstColumnComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);	
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 1;
	fBaseMSetCombo.setLayoutData(gd);
	fBaseMSetCombo.addSelectionListener(selChange);
	//
	// working set filter toggle control
	//
	fWSFilter = new WorkingSetFilterToggleControl();
	fWSFilter.addToggleListener( new WorkingSetFilterToggleListener() {
		public void workingSetFilterEnabled() {
			// User has decided to filter the view by working sets.
			// Preserve the current combo selection (if the project
			// is excluded, we will not fail) then re-build the combo
			// contents
			String current = fBaseMSetCombo.getText();
			// Rebuilding the combo clears its items. The earlier text is then set back; on a
			// read-only combo, text that is no longer among the items is simply not selected, and
			// no error follows.
			populateBaseMessageSetCombo(false);
			fBaseMSetCombo.setText(current);
		}
		public void workingSetFilterDisabled() {
			// User has decided to disable filtering the view by working sets
			// Preserve the current combo selection (if the project
			// is excluded, we will not fail) then re-build the combo
			// contents
			String current = fBaseMSetCombo.getText();
			populateBaseMessageSetCombo(true);
			fBaseMSetCombo.setText(current);
		}
	});
	Composite wsFilterComposite = fWSFilter.create(firstColumnComposite);
	if ( wsFilterComposite != null ){
		GridData wsfcgd = new GridData(GridData.FILL_HORIZONTAL);
		wsfcgd.horizontalSpan = 2;
		wsfcgd.horizontalIndent = 15;
		wsFilterComposite.setLayoutData(wsfcgd);
		fWSFilter.getCheckbox().setEnabled(false);
	}

	// The page starts in zip import mode. The working set filter checkbox stays disabled until the
	// other mode is chosen.
	fZippedMessageSetRadioButton.setSelection(true);
	enableImportZippedMessageSetFields(true);
	enableCreateNewMessageSetBasedOnExistingMessageSetFields(false);
	SelectionAdapter sae = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// On the first radio event there is no earlier selection yet, so the clicked button
			// counts as the previous one. This suppresses the enable/disable toggle on that first
			// click.
			if (fPreviousRadioButtonSelected == null) {
				fPreviousRadioButtonSelected = (Button) e.getSource();
			}
			if (e.getSource() == fZippedMessageSetRadioButton) {
				// Import a zipped messageset.
				if (fPreviousRadioButtonSelected != fZippedMessageSetRadioButton) {
					// The selected action has actually changed.
					// adjust UI state:
					enableImportZippedMessageSetFields(true);
					enableCreateNewMessageSetBasedOnExistingMessageSetFields(false);
					// We are importing a zipped messageset.
					// Disable the Working Set Filter.
					if ( fWSFilter.getCheckbox() != null ){
						fWSFilter.getCheckbox().setEnabled(false);
					}
				}
			} else { // the "create new messageset based on messageset" radio button must have been selected
				if (e.getSource() == fCreateNewMessageSetBasedOnExistingRadioButton) {
					if (fPreviousRadioButtonSelected != fCreateNewMessageSetBasedOnExistingRadioButton) {
					    // adjust UI state:
						enableImportZippedMessageSetFields(false);
						enableCreateNewMessageSetBasedOnExistingMessageSetFields(true);
						// We are creating a new messageset based on an existing messageset.
						// Enable the Working Set Filter.
						if ( fWSFilter.getCheckbox() != null ){
							fWSFilter.getCheckbox().setEnabled(true);
						}
					}
				}
			}
			// Remember the action that was just selected.
			fPreviousRadioButtonSelected = (Button) e.getSource();
			setPageComplete(validatePage());
		}

	};
	//
	// Handle the case in which there are no messagesets
	// in "create a new messageset based on an existing messageset" mode.
	// Disable the radio button for the "create a new messageset based on an existing messageset"
	// mode and put "no messagesets" in the combo.
	//
	if (fExistingMSets.size() == 0) {
		fCreateNewMessageSetBasedOnExistingRadioButton.setEnabled(false);
		populateBaseMessageSetCombo(false);
	}
	fZippedMessageSetRadioButton.addSelectionListener(sae);
	fCreateNewMessageSetBasedOnExistingRadioButton.addSelectionListener(sae);
	setControl(buttonComposite);
	setPageComplete(validatePage());
	setErrorMessage((String) null);
	setMessage((String) null);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(
		parent,
		"com.ibm.etools.mft.quickstartwizards.StartFromExistingWizard");
	return;
}
protected void populateZippedMessageSetCombo() {
	// This function is called when:
	// - the "source .zip file" text (or directory or user selection by means of
	//   the "Browse" dialog button) is changed
	// - a new radio button is selected.
	//
	turnOnWaitCursor();
	if (fZippedMessageSetCombo.getItemCount() > 0) {
		fZippedMessageSetCombo.removeAll();
	}
	String zn = fMessagesetZipFileName.getText();
	// The extension test runs before the file check, so text without ".zip" never reaches the
	// disk.
	if ( nameEndsWithZIPFileExtension(zn) && zipFileNameIsValid(zn)){
		String[] messagesetlist = getFormattedMessageSetNamesInCurrentlySelectedZipFile();
		if (messagesetlist != null) {
			if (messagesetlist.length != 0) {
				for (int i = 0; i < messagesetlist.length; ++i) {
					fZippedMessageSetCombo.add(messagesetlist[i], i);
				}
			} else {
				fZippedMessageSetCombo.add(
					NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_importZippedMessageSet_NoMessageSetsInZip,(Object[])null));
			}
			// The first item is selected whether it is a real message set or the "no message sets"
			// placeholder.
			fZippedMessageSetCombo.select(0);
		}
	}
	turnOffWaitCursor();
}

private String[] getFormattedMessageSetNamesInCurrentlySelectedZipFile() {
	String[] messageSetList = (String[])null;
	// Cleared first so that a failed or empty read leaves no stale paths from an earlier zip
	// behind.
	fOriginalZippedMessagesetNames = null;
	Vector v = new Vector();
	Vector w = new Vector();
	ZipFile zf = null;
	try {
		zf = new ZipFile(fMessagesetZipFileName.getText());
		Enumeration enu = zf.entries();
		ZipEntry ze = null;
		while ( enu.hasMoreElements() ){
			ze = (ZipEntry)enu.nextElement();
			if ( ze.getName().endsWith("messageSet.mset")){  //$NON-NLS-1$
				IPath entryZipPath = new Path(ze.getName());
				// Only entries one or two folders deep are kept: "messageSet.mset" at the root,
				// "set/messageSet.mset", or "project/set/messageSet.mset". Anything deeper or
				// shallower is skipped, so the display list and the saved paths stay the same
				// length.
				if ( entryZipPath.segmentCount() < 2 || entryZipPath.segmentCount() > 3){
					continue;
				}
				// Dropping the file name leaves the folder path. For "proj/set/messageSet.mset"
				// this gives "proj/set", which validatePage splits into project "proj" and message
				// set "set".
				IPath mlistname = entryZipPath.removeLastSegments(1);
				w.add(mlistname);
				if ( mlistname.segmentCount() == 1 ){
					// The item belongs in the root of the zip file. 
					String prjName = mlistname.segment(0);
					// To make the item appear as though it is in the directory we want the user
					// to associate with it, we append the segment and 
					// leading separators.
					IPath usableListName = new Path("").addTrailingSeparator().append(prjName);
					v.add(usableListName.toString());
				} else {
					// The message set folder is nested within a project folder;
					// show the whole path with a leading separator.
					IPath usableListName = new Path("").addTrailingSeparator().append(mlistname);
					v.add(usableListName.toString());
				}
			}
		}

		if ( v.size() > 0 ){
			messageSetList = (String[]) v.toArray(new String[0]);	
		}
		if ( w.size() > 0 ) {
			// The original paths are kept in the same order as the display names, so a combo index
			// maps straight to its source path.
			fOriginalZippedMessagesetNames = (IPath[])w.toArray(new Path[0]);
		}
		
		// The close happens only on the success path; when reading throws, the zip file is not
		// closed here.
		zf.close();

	} catch (IOException e) {
		String title = NLS.bind(QuickStartWizardsPluginMessages.Error_readingMessageSetZipFile_title,(Object[])null);
		String errorMessage = NLS.bind(QuickStartWizardsPluginMessages.Error_readingMessageSetZipFile_message,
				 				new Object[] {fMessagesetZipFileName.getText(), e.getMessage()});		
		// The log entry is written before the dialog opens, so the failure is recorded even if the
		// dialog is dismissed without being read.
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", 4, errorMessage, e);
		QuickstartwizardsPlugin.getDefault().getLog().log(status);
		MessageDialog.openError(Display.getCurrent().getActiveShell(),title, errorMessage);		

	} finally {
		zf = null; // Remove the references to allow garbage collection.
		v.clear();
		v = null;
		w.clear();
		w = null;
	}

		
	return messageSetList;
}
/**
 * Return true if !fileName null and has len > 0
 * and if file name is an existing file.
 */
private boolean zipFileNameIsValid(String fileName) {
	boolean isValid=false;
	if ( fileName != null ) {
		fileName = fileName.trim();
	}
	if ( fileName != null && fileName.length() > 0 ){
		File f = new File(fileName);
		// isFile already returns false for a missing path, so a directory or a nonexistent name is
		// rejected here.
		if ( f.isFile() ) {
			isValid = f.exists();
		}
		f = null;
	}
	return isValid;
}
/**
 * If !name null and len > 0 
 * and if name ends with "."+ZIP_FILE_EXTENSION
 * then return true else return false. 
 */
private boolean nameEndsWithZIPFileExtension(String name) {
	boolean ret = false;
	if (name != null && name.trim().length() > 0) {
		// Ensure that the file name ends with the
		// suffix '.zip' before proceeding.
		ret = name.trim().toUpperCase().endsWith("." + ZIP_FILE_EXTENSION.toUpperCase()); //$NON-NLS-1$
	}
	return ret;
}

/**
 * Validate the page
 * 
 * @return boolean return value
 */
protected boolean validatePage() {
	String projName = null;
	String msetName = null;
	IStatus vStatus = null;
	String emsg = null;

	setErrorMessage(null);
	setMessage(null);

	// The next page is read on every validation, because this method also pushes the chosen names
	// into it.
	fNextPage = (QuickStartBasicWizardPage1) getNextPage();

	if (fZippedMessageSetRadioButton.getSelection()) {
		String zn = fMessagesetZipFileName.getText().trim();

		if (zn.equals("")) { //$NON-NLS-1$
			setMessage( NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_zipFileFieldIsEmpty,(Object[])null));
			// Nothing more to do.
			return false;
		}
		if (!nameEndsWithZIPFileExtension(zn)) {
			setErrorMessage(
				NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_invalidZipFileName,(Object[])null));
				return false;
		}
		//
		// Ensure that the identified file exists. Report an error
		// if the zip file does not exist.
		//
		if (!zipFileNameIsValid(zn)) {
			setErrorMessage(
				NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_zipFileDoesNotExist,(Object[])null));
			return false;
		} 
		// After the earlier checks pass, an empty combo means populateZippedMessageSetCombo got
		// null back, which happens when reading the zip failed.
		if ( fZippedMessageSetCombo.getItemCount() == 0 ){
			setErrorMessage(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_zipFileHasNoMessageSets,(Object[])null));
			return false;			
		}
		//
		// If this page of the wizard is importing a zipped messageset, we want to 
		// ensure that the messageset project name as well as the messageset name
		// are valid.
		// getOriginalPathOfSelectedZippedMessageSet() may return null if nothing
		// is selected or no names were read from the zip file, so check for null.
		IPath dn = getOriginalPathOfSelectedZippedMessageSet();
		if ( dn != null ) {
			// Two segments name both a project and a message set. One segment names only the
			// message set, and the project name is left for the next page.
			if ( dn.segmentCount() == 2 ){
				projName = dn.segment(0);
				msetName = dn.segment(1);
			} else {
				if ( dn.segmentCount() == 1 ){
					msetName = dn.segment(0);
				}
			}
		}
		if ( projName != null ){
			vStatus = fWorkspace.validateName(projName, IResource.PROJECT);
			if (!vStatus.isOK()) {
				setErrorMessage(vStatus.getMessage());
				return false;
			}
			IProject newproj = fWorkspaceRoot.getProject(projName);
			// Importing would create this project, so a name that already exists in the workspace
			// is rejected.
			if (newproj.exists()) {
				emsg = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_ErrorExistingProject,new Object[] {projName});			
				setErrorMessage(emsg);
				return false;
			}
		}
		if ( msetName != null ){
			vStatus = WorkbenchUtil.getWorkspace().validateName(msetName, IResource.FOLDER);
			if (!vStatus.isOK()) {
				setErrorMessage(vStatus.getMessage());
				return false;
			}
		}
		if ( fNextPage != null ){
			String ast = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_zippedMessageSetProject_HelpTextToAppend,(Object[])null);
			// The fields on the next page are locked and filled from the zip path. The appended
			// help text shows that the value came from the zip.
			if ( msetName != null ){
				fNextPage.getMessageSetNameTextField().setEnabled(false);
				fNextPage.setMessageSetName(msetName);
				fNextPage.getMessageSetNameTextField().setText(fNextPage.getMessageSetName()+" "+ast); //$NON-NLS-1$
			}
			if ( projName != null ) {
				fNextPage.getMessageSetProjectNameTextField().setEnabled(false);
				fNextPage.setMessageSetProjectName(projName);
				fNextPage.getMessageSetProjectNameTextField().setText(fNextPage.getMessageSetProjectName() +" "+ ast); //$NON-NLS-1$
			}
		}
	} else {
		// Switching to "based on existing" unlocks those fields and clears what zip mode put
		// there, then lets the next page fill them in again.
		if ( fCreateNewMessageSetBasedOnExistingRadioButton.getSelection() && fNextPage != null){
			fNextPage.getMessageSetProjectNameTextField().setEnabled(true);
			fNextPage.getMessageSetNameTextField().setEnabled(true);
			fNextPage.getMessageSetProjectNameTextField().setText(""); //$NON-NLS-1$
			fNextPage.getMessageSetNameTextField().setText(""); //$NON-NLS-1$					
			fNextPage.setMessageSetProjectName(""); //$NON-NLS-1$
			fNextPage.setMessageSetName(""); //$NON-NLS-1$					
			fNextPage.performAutoFill_on_MessageSetFields_and_validatePage();						
		}
	}

	//
	// Basic validation complete.
	// If we made it here, this page is valid.
	setErrorMessage(null);
	setMessage(null);
	return true;

}
public IFolder getBaseMessageSet(){
	IFolder msetFolder = null;
	// Don't puke if no messagesets or no selection ....
	if ( fBaseMSetCombo.getItemCount() > 0 && 
			fBaseMSetCombo.getSelectionIndex() != -1 &&
				!fBaseMSetCombo.getItem(fBaseMSetCombo.getSelectionIndex()).equals(
						NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_NoMessageSetsInWorkspace, null))){
		if ( fExistingMSets.size() > 0 ) {
			// The combo position is used as an index into fExistingMSets, so this relies on the
			// combo listing message sets in the same order and number as that list; with the
			// working set filter on, the combo can hold fewer items than the list and the
			// positions can differ.
			msetFolder = (IFolder) fExistingMSets.get(fBaseMSetCombo.getSelectionIndex());
		} 
	}
	return msetFolder;
}

protected void handleZipFileBrowseButtonPressed() {
	FileDialog fd = new FileDialog(fMessagesetZipFileName.getShell());
	String initialPreference = fMessagesetZipFileName.getText().trim();
	if (!initialPreference.equals("")) { //$NON-NLS-1$
		File path = new File(initialPreference);
		if (path.exists()) {
			// Both branches start the dialog in the parent folder. A path with no parent gives
			// null here, and getPath on it would throw.
			if (path.isFile()) {
				fd.setFilterPath(path.getParentFile().getPath());
			} else {
				fd.setFilterPath(path.getParentFile().getPath());
			}
		}
	}
	String[] filterNames = getFileDialogFileFilters();
	if (filterNames != null) {
		fd.setFilterExtensions(filterNames);
	}
	String selectedZipFileName = fd.open();
	// A cancelled dialog returns null and leaves the text unchanged. Setting the text fires the
	// modify listener, so the combo is rebuilt a second time by the caller.
	if (selectedZipFileName != null) {
		fMessagesetZipFileName.setText(selectedZipFileName);
	}
}

protected String[] getFileDialogFileFilters() {
	return new String[] { "*."+ZIP_FILE_EXTENSION }; //$NON-NLS-1$
}

protected void enableImportZippedMessageSetFields(boolean enable) {
	fFromZipFileLabel.setEnabled(enable);
	fMessageSetLabel.setEnabled(enable);
	fZipFileBrowseButton.setEnabled(enable);
	fMessagesetZipFileName.setEnabled(enable);
	// Either change of mode empties the zip file name, so the modify listener runs again and
	// rebuilds the zip combo.
	fMessagesetZipFileName.setText(""); //$NON-NLS-1$
	fZippedMessageSetCombo.setEnabled(enable);
	// On enable the combo is rebuilt from the zip name, which was just emptied, so it ends up
	// empty. On disable it is cleared.
	if (enable == true) {
		populateZippedMessageSetCombo();
	} else {
		fZippedMessageSetCombo.removeAll();
	}

}
protected void enableCreateNewMessageSetBasedOnExistingMessageSetFields(boolean enable) {
    fBaseMessageSetLabel.setEnabled(enable);
    if ( enable == true ){
    	boolean filterOFF = false;
    	// The checkbox exists only if the filter control created its composite. Without it, the
    	// active working set is used.
    	if ( fWSFilter.getCheckbox() != null ){
    		filterOFF = !(fWSFilter.getCheckbox().getSelection());
    	}
    	populateBaseMessageSetCombo(filterOFF);
    } else {
    	fBaseMSetCombo.removeAll();
    }
    fBaseMSetCombo.setEnabled(enable);
}
protected void populateBaseMessageSetCombo(boolean showAll) {
	turnOnWaitCursor();
	if (fBaseMSetCombo.getItemCount() > 0) {
		fBaseMSetCombo.removeAll();
	}
	// fExistingMSets is read once in createControl and is not refreshed here, so the choice
	// between the list and the placeholder reflects the workspace as it was when the page was
	// built.
	if ( fExistingMSets.size() > 0 ) {		
		for ( IProject p : showAll ? WorkingSetUtil.getHelper().getAllProjects()
				: WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet() ) {
			if ( MessageSetUtils.isMessageSetProject(p)){
				// Each message set project adds only its first message set folder, listed by its
				// full workspace path.
				fBaseMSetCombo.add(MessageSetUtils.getFirstMessageSetFolder(p).getFullPath().toString());
			}
		}

	} else {
		fBaseMSetCombo.add(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardFromExistingMessageSet_NoMessageSetsInWorkspace,(Object[])null));
	}
	// The first item is always selected, so getSelectionIndex is not -1 whenever the combo has
	// items.
	fBaseMSetCombo.select(0);
	turnOffWaitCursor();
}

public IPath getOriginalPathOfSelectedZippedMessageSet(){
	IPath msn = null;
	int selectedComboIndex = fZippedMessageSetCombo.getSelectionIndex();
	if ( selectedComboIndex == -1 || fOriginalZippedMessagesetNames == null ){
		return msn;
	}
	// The combo index is used directly as an index into the saved paths; this holds only while the
	// combo was filled from the same zip scan, entry for entry in the same order, and fails when
	// the single "no message sets" placeholder item is selected, because the array is null then.
	msn = (IPath)fOriginalZippedMessagesetNames[selectedComboIndex];
	return msn;
}
public QuickStartFromExistingMessageSetWizard getMyWizard() {
	// Looked up lazily, because the wizard is not attached to the page yet when the constructor
	// runs.
	if ( fWizard == null ) {
		fWizard = (QuickStartFromExistingMessageSetWizard) getWizard();
	}
	return fWizard;
}
public void turnOnWaitCursor(){
	getMyWizard().turnOnWaitCursor();
}
public void turnOffWaitCursor(){
	getMyWizard().turnOffWaitCursor();
}
public Button getZippedMessageSetRadioButton() {
	return fZippedMessageSetRadioButton;
}
public Button getCreateNewMessageSetBasedOnExistingMessageSetRadioButton() {
	return fCreateNewMessageSetBasedOnExistingRadioButton;
}
public Text getZippedMessageSetFileNameTextField() {
	return fMessagesetZipFileName;
}
}
