/*
 * Builds the first page of the message tool wizard: a read-only combo listing every workspace
 * project, plus two radio buttons. Picking a project reads its description. A project with the
 * webfacing nature locks the radios to the control-file option. Any other project enables both
 * radios and selects the message-file option. Each choice builds a new
 * SelectControlOrMessageFilePage, gives it to MessageToolWizard as the second page, and records
 * the project and a numeric project type in LinkingModule's static state.
 */
package com.ibm.etools.webfacing.messagetool;

import com.ibm.etools.webfacing.WebFacingPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

/*
 * This page lets the user (developer) select the project.  It generates
 * the page for that selection.  Once a project is selected, it makes
 * additional selection screens.
 *
 */
public class SelectProjectPage extends WizardPage {
	private Composite topLevel;
	Combo projectName;
	Button useControlFileButton;
	Button selectMessageFileButton;
	/**
	 * Filled in the same order as the combo items, so a combo selection index is also an index
	 * into this array.
	 */
	IProject[] projects;
	MessageToolWizard messageToolWizard;
	IWorkbench workbench;
	IStructuredSelection selection;
	SelectControlOrMessageFilePage selectControlOrMessageFilePage;


	public SelectProjectPage(IWorkbench workbench, IStructuredSelection selection, MessageToolWizard wizard) {
		super("MessageToolPage1");
		// res is already set here because field initializers run before the constructor body, even
		// though its declaration comes later in the class.
		setTitle(res.getString("SelectProjectPage.Title"));
		// The page stays incomplete until a project is picked, so the wizard cannot move on before
		// LinkingModule has a project.
		setPageComplete(false);
		messageToolWizard = wizard; 
	}

	private ResourceBundle res = WebFacingPlugin.loadResourceBundle("messagetool");
	
	
	public void createControl(Composite parent) {
		topLevel = new Composite(parent,0);
		setControl(topLevel);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns=2;
		topLevel.setLayout(gridLayout);
		Label label1 = new Label(topLevel,0);
		label1.setText(res.getString("SelectProjectPage.Label"));
		projectName = new Combo(topLevel,SWT.BORDER | SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		projectName.setLayoutData(gridData);

		projectName.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
				    IProjectDescription pd = projects[projectName.getSelectionIndex()].getDescription();
					pd.getNatureIds();
					
					// Nature projects get project type 1: both radios are disabled, the control
					// file is shown as chosen, and the second page receives the project.
					if (pd.hasNature("com.ibm.etools.iseries.webfacing.webfacingnature")) {
						selectMessageFileButton.setEnabled(false);
						useControlFileButton.setEnabled(false);
						// In SWT, calling setSelection in code does not fire the buttons'
						// listeners, so this branch updates LinkingModule itself.
						useControlFileButton.setSelection(true);
						selectMessageFileButton.setSelection(false);
						selectControlOrMessageFilePage = new SelectControlOrMessageFilePage(workbench,selection,1); 
						selectControlOrMessageFilePage.setTheProject(projects[projectName.getSelectionIndex()]);						
						messageToolWizard.setSecondPage(selectControlOrMessageFilePage);
						LinkingModule.setProject(projects[projectName.getSelectionIndex()]);
						LinkingModule.setProjectType(1);
					}
					else
					{
						// Other projects get type 3 and page mode 2 by default, but both radios
						// stay enabled so the user can switch.
						selectMessageFileButton.setEnabled(true);
						useControlFileButton.setEnabled(true);
						selectMessageFileButton.setSelection(true);
						useControlFileButton.setSelection(false);
						selectControlOrMessageFilePage = new SelectControlOrMessageFilePage(workbench,selection,2); 
						messageToolWizard.setSecondPage(selectControlOrMessageFilePage);
						LinkingModule.setProject(projects[projectName.getSelectionIndex()]);
						LinkingModule.setProjectType(3);
					}
				// Each project change turns off finishing. If getDescription throws a
				// CoreException, all of these updates are skipped.
				LinkingModule.finishAllowed(false);
				setPageComplete(true);
				}
				catch(CoreException ce)
				{}
			}
			});

		// This runs before any selection event can happen, so the handler above always finds the
		// array filled.
		projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0;i < projects.length; i++)
			{
				projectName.add(projects[i].getName());
			}
			
		Group optionsButtonsGroup = new Group(topLevel, SWT.NONE);
		FillLayout profilesButtonsLayout = new FillLayout();
		profilesButtonsLayout.type = SWT.VERTICAL;
		optionsButtonsGroup.setLayout(profilesButtonsLayout);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		optionsButtonsGroup.setLayoutData(gridData);
			useControlFileButton = new Button(optionsButtonsGroup, SWT.RADIO);
			selectMessageFileButton = new Button(optionsButtonsGroup, SWT.RADIO);
			
		useControlFileButton.setText(res.getString("SelectProjectPage.useControlFileButton.Text"));
		// Only a non-nature project selection enables the radios, so a combo item is already
		// selected when their handlers run.
		useControlFileButton.setEnabled(false);
		useControlFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectControlOrMessageFilePage = new SelectControlOrMessageFilePage(workbench,selection,1); 
				selectControlOrMessageFilePage.setTheProject(projects[projectName.getSelectionIndex()]);						
				messageToolWizard.setSecondPage(selectControlOrMessageFilePage);
				LinkingModule.setProject(projects[projectName.getSelectionIndex()]);
				// A user-chosen control file gets type 2, while the nature case uses type 1; both
				// use page mode 1.
				LinkingModule.setProjectType(2);
				}
			});			

		selectMessageFileButton.setText(res.getString("SelectProjectPage.selectMessageFileButton.Text"));
		selectMessageFileButton.setEnabled(false);
		selectMessageFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectControlOrMessageFilePage = new SelectControlOrMessageFilePage(workbench,selection,2); 
				messageToolWizard.setSecondPage(selectControlOrMessageFilePage);
				LinkingModule.setProject(projects[projectName.getSelectionIndex()]);
				LinkingModule.setProjectType(3);
				}
			});			
		}


}
