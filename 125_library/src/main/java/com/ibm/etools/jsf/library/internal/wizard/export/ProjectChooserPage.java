/*
 * Collects the three export inputs: a project, one of its composite folders, and a destination jar
 * path. createControl builds a source group and a destination group. The project combo lists
 * Facelets projects that have composite folders, and the folder combo is refilled from whichever
 * project is selected. Combo, button and checkbox events go to widgetSelected, and typing goes to
 * a modify listener. Both paths revalidate the destination and then call checkComplete. The page
 * counts as complete only when both combos have a selection and validDestination is true. The
 * wizard reads the results through the three getters.
 */
package com.ibm.etools.jsf.library.internal.wizard.export;

import com.ibm.etools.jsf.library.internal.facelet.FaceletsUtil;
import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for choosing the project and composite folder to export,
 * and the destination jar file.
 */
public class ProjectChooserPage extends WizardPage implements SelectionListener {

	private Combo projectCombo;
	private Combo folderCombo;
	private Text destinationText;
	private Button destinationBrowseButton;
	private Button overwriteExistingFilesCheckbox;
	private Label folderLabel;
	/**
	 * Selection passed in from the wizard's init; used only to preselect a project.
	 */
	private IStructuredSelection currentResourceSelection;
	/**
	 * Written only by validateDestination and read by checkComplete; stays false until a non-empty
	 * path has been checked.
	 */
	private boolean validDestination = false;
	
	/**
	 * @param pageName
	 */
	protected ProjectChooserPage(String pageName,IStructuredSelection selection) {
		super(pageName);
		currentResourceSelection = selection;
	}
	
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);
		
		createSourceGroup(composite);

		createDestinationGroup(composite);
		
		setControl(composite);
				
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.ibm.etools.jsf.library.ExportFaceletCompositesChooseProject"); //$NON-NLS-1$
	}
	
	private void createSourceGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(1, false));
		group.setText(Messages.ProjectChooserPage_SourceGroup);
		
		Composite comboComposite = new Composite(group, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		comboComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		comboComposite.setLayoutData(data);
		
		Label projectLabel = new Label(comboComposite, SWT.NONE);
		projectLabel.setText(Messages.ProjectChooserPage_Project);
		
		projectCombo = new Combo(comboComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		projectCombo.setLayoutData(data);
		projectCombo.addSelectionListener(this);
		// Filled before the folder combo is created, because populateFolderCombo reads the project
		// combo's current text to pick its project.
		populateProjectCombo();
				
		folderLabel = new Label(comboComposite, SWT.NONE);
		folderLabel.setText(Messages.ProjectChooserPage_FolderLabel);
		folderCombo = new Combo(comboComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		folderCombo.setLayoutData(data);
		// With no preselected project this leaves the folder combo empty until the user picks one.
		populateFolderCombo();
		
	}
	
	private void createDestinationGroup(Composite parent) {

		Composite destinationComposite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(3, false);
		destinationComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		destinationComposite.setLayoutData(data);

		// SWT also fires this listener when setText is called, so a path chosen through Browse is
		// validated here as well.
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyTextEntry(e.widget);
				checkComplete();
			}
		};
		
		Label destinationLabel = new Label(destinationComposite, SWT.NONE);
		destinationLabel.setText(Messages.ProjectChooserPage_Destination);

		destinationText = new Text(destinationComposite, SWT.BORDER);
		destinationText.addModifyListener(modifyListener);
		destinationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		destinationBrowseButton = new Button(destinationComposite, SWT.PUSH);
		destinationBrowseButton.setText(Messages.ProjectChooserPage_DestinationBrowse);
		// The browse button and the checkbox share this page as their listener; widgetSelected
		// tells them apart by event source.
		destinationBrowseButton.addSelectionListener(this);
		destinationBrowseButton.setEnabled(true);

	    Composite overwriteComposite = new Composite(parent, SWT.NULL);
	    GridLayout overwriteLayout = new GridLayout(1, false);
	    overwriteComposite.setLayout(overwriteLayout);
	    GridData overwriteData = new GridData(GridData.FILL_HORIZONTAL);
	    overwriteComposite.setLayoutData(overwriteData);

	    overwriteExistingFilesCheckbox = new Button(overwriteComposite, SWT.CHECK | SWT.LEFT);
	    overwriteExistingFilesCheckbox.addSelectionListener(this);
	    overwriteExistingFilesCheckbox.setText(Messages.ProjectChooserPage_OverwriteExisting);
	    overwriteExistingFilesCheckbox.setEnabled(true);	    
	}
	
	private void handleDestinationBrowseButtonPressed() {
		
		FileDialog dialog = new FileDialog(destinationText.getShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String[] { "*.jar" }); //$NON-NLS-1$	
		// Proposes the folder name as the file name; for folder comps the dialog starts with
		// comps, with *.jar as the filter.
		String fileName = folderCombo.getText();	
		dialog.setFileName(fileName);
		fileName = dialog.open();

		// open returns null on cancel, and the existing text is then left as it was.
		if (fileName != null) {
			destinationText.setText(fileName);
		}
		// Runs even after a cancel; widgetSelected then calls checkComplete with the result.
		validateDestination();
	}
	
	
	private void populateProjectCombo() {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = workspaceRoot.getProjects();
		for (int i = 0; i < projects.length; i++) {
			IProject prj = projects[i];
			if (JsfProjectUtil.isFaceletsProject(prj)) {
				// Only a null list excludes a project, so a project whose composite-folder list is
				// empty still appears.
				if(FaceletsUtil.getFaceletCompositeFolders(prj) != null)
					projectCombo.add(prj.getName());
			}
		}
		// Preselection must come after every name is added, because it searches the combo's items.
		setProjectComboToCurrentSelection();
	}
	
	private void populateFolderCombo() {
		// Cleared first so that switching projects never leaves the previous project's folders
		// behind.
		folderCombo.removeAll();
		String projectName = projectCombo.getText();
		// A read-only combo with nothing selected reports empty text, so the folder combo stays
		// empty.
		if(projectName == null || "".equals(projectName)){ //$NON-NLS-1$
			return;
		}
		
		IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
		List<IFolder> compositeFolders = FaceletsUtil.getFaceletCompositeFolders(currentProject);
		if(compositeFolders != null){
			Iterator<IFolder> iter = compositeFolders.iterator();
			while(iter.hasNext()){
				folderCombo.add(iter.next().getName());
			}
		}
		// Selects the first folder so the page can become complete without an explicit folder
		// choice.
		if(folderCombo.getItemCount() > 0)
			folderCombo.select(0);
	}
	
	// Required by SelectionListener
	
	public void widgetDefaultSelected(SelectionEvent e) {
		// Handled the same as widgetSelected
		widgetSelected(e);
	}
		
	/**
	 * Dispatches by source, and then every selection event ends in checkComplete.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == projectCombo) {
			populateFolderCombo();
		}
		else {
			if (e.getSource() == destinationBrowseButton) {
				handleDestinationBrowseButtonPressed();
			}
			else { 		
				if(e.getSource() == overwriteExistingFilesCheckbox){
					validateDestination();
				}
			}
		}
		
		checkComplete();
	}
	
	
	/**
	 * The modify listener is attached only to the destination text, so only that widget triggers
	 * validation here.
	 */
	private void verifyTextEntry(Widget w) {
		if (destinationText == w) {
			validateDestination();
		}
	}
	
	/*
	 * Try to default the project to the one currently selected by the user.
	 */
	private boolean setProjectComboToCurrentSelection() {
		// Each false return leaves the project combo with no selection, so the folder combo stays
		// empty.
		if (currentResourceSelection == null || 
				currentResourceSelection.isEmpty()) {
			return false;
		}
		Object selection = currentResourceSelection.getFirstElement();
		// Only a project element qualifies; selecting a file or folder inside a project does not
		// preselect anything.
		if (selection == null || !(selection instanceof IProject)) {
			return false;
		}
		
		IProject selectedProject = (IProject) selection;		
				
		if (null == FaceletsUtil.getFaceletCompositeFolders(selectedProject)) {
			 return false;
		}
		 
		String selectedPrjName = selectedProject.getName();
		if (selectedPrjName == null || "".equals(selectedPrjName)) { //$NON-NLS-1$
			return false;
		}
		// Find the project in the list...
		String []projectNames = projectCombo.getItems();
		// Matches by name against the combo entries, which have already passed the Facelets and
		// composite-folder filter.
		for (int i=0; i<projectNames.length; i++) {
			if (selectedPrjName.equals(projectNames[i])) {
				// Found it so set the selection
				projectCombo.select(i);
				return true;				
			}
		}
		// Didn't find it
		return false;
	}

	private void validateDestination() {
		// Starts out valid with no error shown, and each check below can turn that off.
		validDestination = true;
	    setErrorMessage(null);

	    String jarPath = destinationText.getText();
	    
		// An empty path is invalid but shows no message, so the page simply stays incomplete.
		if(jarPath == null || "".equals(jarPath)){ //$NON-NLS-1$
			validDestination = false;
			return;
		}
		// Sets a message for a missing .jar suffix and then carries on to the existence check
		// below.
		if (!jarPath.endsWith(".jar")) { //$NON-NLS-1$
			validDestination = false;
			setErrorMessage(Messages.ProjectChooserPage_NotJar);
		}
		File file = new File(jarPath);
		// An existing file is accepted only when overwrite is checked. For an existing /tmp/a.jar
		// with the box unchecked, the error names that path.
		if (file.exists()) {
			if (overwriteExistingFilesCheckbox.getSelection()) {
				validDestination = true;
				return;
			}
			else {
				validDestination = false;
				setErrorMessage(NLS.bind(Messages.ProjectChooserPage_OverwriteNotEnabled, jarPath));
				return;
			}
		}
	}

	private void checkComplete() {
		// getSelectionIndex returns -1 when nothing is selected; any one of these three conditions
		// keeps Finish disabled.
		if(projectCombo.getSelectionIndex() == -1 ||
				folderCombo.getSelectionIndex() == -1 ||
				!validDestination)
			setPageComplete(false);
		else
			setPageComplete(true);
	}
	
	/**
	 * The getters read live widget text, so they must be called while the page's controls still
	 * exist.
	 */
	public String getJarLocation(){
		return destinationText.getText();
	}
	
	public String getProjectName(){
		return projectCombo.getText();
	}
	
	public String getFolderName(){
		return folderCombo.getText();
	}


	
	
}
