/*
 * Builds and drives the wizard page where the user picks where report content comes from: the
 * resource already selected in the workbench, a saved master file from the plugin's state
 * directory, or a new master file. The constructor scans the state location for master files and
 * stores them in the shared ReportWizardBean. createControl builds the three radio sections, then
 * findUseCase classifies the starting state and adjustUseCaseAttributes applies it. Each listener
 * recomputes currentUseCase from the bean's selected resource, master file list and report input
 * list, updates the bean, and then calls adjustUseCaseAttributes, which sets radio selection,
 * enablement, the next page and the Next/Finish flags.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizard;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInputList;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ContentMasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFileContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFileLabelProvider;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A WizardPage whose Next target and completion are not fixed: getNextPage and canFlipToNextPage
 * return fields that adjustUseCaseAttributes rewrites on every use-case change.
 */
public class ContentSettingsPage extends WizardPage {

	final static String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright IBM Corp. 2004, 2008."; //$NON-NLS-1$
	/**
	 * Horizontal indent, in pixels, applied to the row under each radio button so it sits visually
	 * inside that option.
	 */
	final static int PARAGRAPH_MARGIN = 20;
	final static int MARGIN_HEIGTH = 8;

	private ReportWizardBean wizardBean = null;

	/**
	 * Read only while building the second section, to set the initial enablement of its label and
	 * list; later calls to setSectionTwo override that enablement.
	 */
	private boolean masterFilesExist = false;

	/**
	 * Stays -1 until createControl runs findUseCase; afterwards holds one of the USE_CASE_* codes
	 * and is passed straight to adjustUseCaseAttributes.
	 */
	private int currentUseCase = -1;

	/**
	 * Ten use-case codes, 1 to 10. In this class the digit group means: 1 = content from the
	 * selected resource, 2 = no report inputs yet, 3 = an existing master file, 4 = a new master
	 * file; the letter picks a variant by whether a resource is selected and whether saved master
	 * files exist.
	 */
	public final int USE_CASE_1a = 1;
	public final int USE_CASE_1b = 2;
	public final int USE_CASE_2a = 3;
	public final int USE_CASE_2b = 4;
	public final int USE_CASE_3a = 5;
	public final int USE_CASE_3b = 6;
	public final int USE_CASE_4a = 7;
	public final int USE_CASE_4b = 8;
	public final int USE_CASE_4c = 9;
	public final int USE_CASE_4d = 10;

	public Button radio1 = null;
	public Label label1 = null;
	private Text entry1 = null;

	public Button radio2 = null;
	public Label label2 = null;
	public List masterFilesLB = null;
	public Button deleteButton = null;

	public Button radio3 = null;

	/**
	 * Both flags are written only through setDialogButtons, and enableFinish also by validatePage;
	 * canFlipToNextPage returns enableNext and setPageComplete receives enableFinish.
	 */
	private boolean enableNext = false;
	private boolean enableFinish = false;

	/**
	 * Alias for this, used to reach the owning ReportWizard when adjustUseCaseAttributes chooses
	 * the next page.
	 */
	private ContentSettingsPage thisPage = null;

	/**
	 * Returned by getNextPage; null until adjustUseCaseAttributes first runs.
	 */
	private IWizardPage nextPage = null;
	
	/**
	 * Holds the list the selection and delete listeners search by name; it is given the bean's
	 * master file list in createSecondSection and a new list after each delete.
	 */
	public MasterFileContentProvider masterFileContentProvider = null;
	/**
	 * Null until createSecondSection runs, which is why adjustUseCaseAttributes checks it before
	 * refreshing.
	 */
	public ListViewer listViewer = null;
	
	/**
	 * Constructor for ContentSettingsPage.
	 * 
	 * @param wizardBean
	 */
	public ContentSettingsPage(ReportWizardBean wizardBean) {

		super(Messages.ContentSettingsPage_Title);
		setTitle(Messages.ContentSettingsPage_Title);
		setDescription(Messages.ContentSettingsPage_Description);

		this.wizardBean = wizardBean;

		thisPage = this;

		// Runs before any control exists so that createSecondSection and findUseCase can read the
		// list from the bean; the list is null when the directory cannot be listed.
		this.wizardBean.setMasterFileList(this.findMasterFiles());
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 15;
		layout.verticalSpacing = 0;
		GridData gd = new GridData();
		container.setLayout(layout);
		container.setLayoutData(gd);
		container.setToolTipText(Messages.Tooltip_ContentSettingsPage);

		// The container uses a one-column GridLayout, so each radio button stacks directly above
		// the section it controls.
		radio1 = this.createRadioButton(container,
				Messages.ContentSettingsPage_resourceContentSelection,
				radioButton1Listener);
		radio1.setToolTipText(Messages.Tooltip_ContentSettingsPageSelectedResource);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				radio1,"com.ibm.etools.msg.reporting.infrastructure.wdoc0010"); //$NON-NLS-1$		
		
		this.createFirstSection(container);

		radio2 = this.createRadioButton(container,
				Messages.ContentSettingsPage_masterContentSelection,
				radioButton2Listener);
		radio2.setToolTipText(Messages.Tooltip_ContentSettingsPageExistingMasterFile);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				radio2,"com.ibm.etools.msg.reporting.infrastructure.wdoc0012"); //$NON-NLS-1$		
		
		this.createSecondSection(container);

		radio3 = this.createRadioButton(container,
				Messages.ContentSettingsPage_newContentSelection,
				radioButton3Listener);
		radio3.setToolTipText(Messages.Tooltip_ContentSettingsPageNewMasterFile);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				radio3,"com.ibm.etools.msg.reporting.infrastructure.wdoc0015"); //$NON-NLS-1$

		
		// Set defaults.
		currentUseCase = findUseCase();
		// Must run after all three sections are built, because it enables, disables and selects
		// widgets in every section.
		adjustUseCaseAttributes(currentUseCase);

		// Set initial setting of Finish, since low level default setting of
		// isPageComplete is true.
		setPageComplete(enableFinish);

		// Hands the finished tree to JFace; the wizard shows this composite as the page body.
		setControl(container);

	}

	// Button Listeners
	private SelectionListener radioButton1Listener = new SelectionListener() {
		// Picks 1a if any saved master files exist and 1b otherwise, so the master file list stays
		// enabled only when there is something in it. It then drops any master file choice and
		// makes the selected resource the single report input.
		public void widgetSelected(SelectionEvent e) {

			ArrayList masterFileList = wizardBean.getMasterFileList();

			if (masterFileList == null || masterFileList.isEmpty()) {
				currentUseCase = USE_CASE_1b;
			} else {
				currentUseCase = USE_CASE_1a;
			}
			adjustUseCaseAttributes(currentUseCase);

			// Unselect and reset the List Box
			masterFilesLB.deselectAll();
			// Cleared so that a later switch to an existing master file starts from the first
			// entry in adjustSelectedMasterFile.
			wizardBean.setSelectedMasterFile(null);

			// Use the selected resource as the only report input
			wizardBean.getReportInputList().removeAll();
			// removeAll comes first so the list ends up holding exactly one input, the selected
			// resource.
			ReportResource reportResource = new ReportResource(wizardBean
					.getSelectedIResource());
			wizardBean.getReportInputList().addReportInput(
					new ReportInput(reportResource, wizardBean));

		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	private SelectionListener radioButton2Listener = new SelectionListener() {
		public void widgetSelected(SelectionEvent e) {
			// Turned on here for immediate feedback; adjustUseCaseAttributes for 3a or 3b also
			// enables it through setSectionTwo.
			deleteButton.setEnabled(true);

			ArrayList masterFileList = wizardBean.getMasterFileList();
			// Defaults the choice to the first master file so there is content to load before the
			// user clicks a list entry.
			if (masterFileList != null && !masterFileList.isEmpty()) {
				wizardBean.setSelectedMasterFile((MasterFile) masterFileList
						.get(0));
			} // endif there are files, assume that the 1st one at head of list
				// will be selected, so set to first element in list for a good
				// default.

			File masterFile = wizardBean.getSelectedMasterFile()
					.getRawMasterFile();
			// Replaces the bean's report input list before adjustUseCaseAttributes runs, because
			// 3a and 3b enable Finish only when that list is not empty.
			setMasterFileContent(masterFile);

			// With a resource selected, 3a keeps the first radio enabled so the user can switch
			// back to it; 3b disables it.
			if (wizardBean.getSelectedIResource() != null) {
				currentUseCase = USE_CASE_3a;
			} else {
				currentUseCase = USE_CASE_3b;
			}

			adjustUseCaseAttributes(currentUseCase);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	private SelectionListener radioButton3Listener = new SelectionListener() {
		public void widgetSelected(SelectionEvent e) {

			IResource selectedIResource = wizardBean.getSelectedIResource();
			ArrayList masterFileList = wizardBean.getMasterFileList();

			// The four cases cover every combination: resource and files gives 4a, files only
			// gives 4b, resource only gives 4c, neither gives 4d. The list box is deselected only
			// where files exist and could have been selected.
			if ((selectedIResource != null)
					&& (masterFileList != null && !masterFileList.isEmpty())) {
				currentUseCase = USE_CASE_4a;

				// Unselect and reset the List Box
				masterFilesLB.deselectAll();
				wizardBean.setSelectedMasterFile(null);

			} else if ((selectedIResource == null)
					&& (masterFileList != null && !masterFileList.isEmpty())) {
				currentUseCase = USE_CASE_4b;

				// Unselect and reset the List Box
				masterFilesLB.deselectAll();
				wizardBean.setSelectedMasterFile(null);

			} else if ((selectedIResource != null)
					&& (masterFileList == null || masterFileList.isEmpty())) {
				currentUseCase = USE_CASE_4c;

			} else if ((selectedIResource == null)
					&& (masterFileList == null || masterFileList.isEmpty())) {
				currentUseCase = USE_CASE_4d;
			}

			// Inputs are cleared and, when a resource is selected, refilled with just that
			// resource, so Finish can be enabled in 4a and 4c while 4b and 4d start with an empty
			// list and Finish disabled.
			wizardBean.getReportInputList().removeAll();

			if (selectedIResource != null) {

				ReportResource reportResource = new ReportResource(wizardBean
						.getSelectedIResource());

				if (reportResource != null) {
					wizardBean.getReportInputList().addReportInput(
							new ReportInput(reportResource, wizardBean));

				}
			}

			adjustUseCaseAttributes(currentUseCase);
		}

		public void widgetDefaultSelected(SelectionEvent e) {

		}
	};

	private SelectionListener masterFilesListener = new SelectionListener() {
		// Maps the clicked list label back to a MasterFile by comparing names with the first
		// selected string; the list is single-selection, so that is the only one. If several files
		// share the name, the last match wins; with no match masterFile stays null and
		// setMasterFileContent leaves the bean unchanged.
		public void widgetSelected(SelectionEvent e) {
			deleteButton.setEnabled(true);

			String[] selection = masterFilesLB.getSelection();
			Iterator iterator = masterFileContentProvider.getMasterFileList().iterator();
			File masterFile = null;
			while (iterator.hasNext()) {
				MasterFile mf = (MasterFile) iterator.next();
				if (mf.getName().equals(selection[0])) {
					wizardBean.setSelectedMasterFile(mf);
					masterFile = wizardBean.getSelectedMasterFile()
							.getRawMasterFile();
				}
			}

			setMasterFileContent(masterFile);

			if (wizardBean.getSelectedIResource() != null) {
				currentUseCase = USE_CASE_3a;
			} else {
				currentUseCase = USE_CASE_3b;
			}

			adjustUseCaseAttributes(currentUseCase);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	private SelectionListener deleteListener = new SelectionListener() {
		public void widgetSelected(SelectionEvent e) {

			// Deletion runs only with exactly one selected entry; zero or several selected entries
			// take the fault path, which reports the multi-selection messages through
			// ReportingManager.handleFault.
			String[] selection = masterFilesLB.getSelection();

			ArrayList masterFileList = null;

			if (selection.length == 1) {
				// deleteMasterFile removes the file from the list and from disk;
				// setSelectedMasterFile then publishes the shorter list and loads the first
				// remaining file's inputs.
				masterFileList = deleteMasterFile(selection);
				setSelectedMasterFile(masterFileList);

				// The next use case follows from what is left: resource and a remaining file gives
				// 3a, resource only gives 1b, a remaining file only gives 3b, nothing gives 2b.
				// For example, deleting the last file with no resource selected lands in 2b, which
				// selects the new-master-file option and disables Finish.
				if (wizardBean.getSelectedIResource() != null) {
					if (wizardBean.getSelectedMasterFile() != null) {
						currentUseCase = USE_CASE_3a;
					} else {
						currentUseCase = USE_CASE_1b;
					}
				} else {
					if (wizardBean.getSelectedMasterFile() != null) {
						currentUseCase = USE_CASE_3b;
					} else {
						currentUseCase = USE_CASE_2b;
					}
				}
				adjustUseCaseAttributes(currentUseCase);
			} else {
				String faultLocn = ContentSettingsPage.class.getName();
				String trouble = Messages.ContentSettingsPage_multiSelectionError;
				String solution = Messages.ContentSettingsPage_multiSelectionSolution;
				ReportingManager.handleFault(
						faultLocn,
						1,
						3,
						ReportPlugin.getDefault(), null, trouble, null, solution);
			}
			
			// Refreshes the viewer after its list changed, then validatePage recomputes Finish
			// from the bean; it runs after adjustUseCaseAttributes, so its result is the one that
			// stands.
			listViewer.refresh();

			validatePage();

		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	// Widget Constructors
	private Button createRadioButton(Composite parent, String text,
			SelectionListener listener) {
		// Each radio button shares the parent's single column and gets its listener at creation,
		// so selection events reach the page as soon as it is shown.
		Button button = new Button(parent, SWT.RADIO);
		GridData gd = new GridData();
		button.setLayoutData(gd);
		button.setText(text);
		button.addSelectionListener(listener);
		return button;
	}

	/**
	 * Builds an indented two-column row holding a label and a read-only text field; setSectionOne
	 * fills the field with the selected resource's file system path.
	 */
	private void createFirstSection(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		container.setLayout(layout);
		container.setLayoutData(gd);

		Composite container2 = new Composite(container, SWT.NONE);
		GridLayout layout2 = new GridLayout(2, false);
		layout2.marginWidth = 0;
		container2.setLayout(layout2);
		GridData gd2 = new GridData();
		gd2.horizontalIndent = PARAGRAPH_MARGIN;
		gd2.grabExcessHorizontalSpace = true;
		gd2.horizontalAlignment = GridData.FILL;
		container2.setLayoutData(gd2);

		label1 = new Label(container2, SWT.RIGHT);
		gd = new GridData();
		label1.setLayoutData(gd);
		label1.setText(Messages.ContentSettingsPage_resourceLabel);

		entry1 = new Text(container2, SWT.BORDER);
		entry1.setEditable(false);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		entry1.setLayoutData(gd);
		entry1.setToolTipText(Messages.Tooltip_ContentSettingsPageSelection);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				entry1,"com.ibm.etools.msg.reporting.infrastructure.wdoc0011"); //$NON-NLS-1$			
		
	}

	/**
	 * Builds an indented three-column row: label, single-selection master file list, and Delete
	 * button. A JFace ListViewer wraps the SWT list and draws its entries from the master file
	 * content provider and label provider.
	 */
	private void createSecondSection(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		container.setLayout(layout);
		container.setLayoutData(gd);

		Composite container2 = new Composite(container, SWT.NONE);
		GridLayout layout2 = new GridLayout(3, false);
		layout2.marginWidth = 0;
		container2.setLayout(layout2);
		GridData gd2 = new GridData();
		gd2.grabExcessHorizontalSpace = true;
		gd2.horizontalIndent = PARAGRAPH_MARGIN;
		gd2.horizontalAlignment = GridData.FILL;
		container2.setLayoutData(gd2);

		label2 = new Label(container2, SWT.RIGHT);
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		label2.setLayoutData(gd);

		label2.setText(Messages.ContentSettingsPage_listLabel);
		label2.setEnabled(masterFilesExist);

		masterFilesLB = new List(container2, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.SINGLE);
		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.heightHint = 60;
		masterFilesLB.setLayoutData(gd);
		if (masterFilesExist == false) {
			masterFilesLB.setEnabled(false);
		}

		masterFilesLB.addSelectionListener(masterFilesListener);

		listViewer = new ListViewer (masterFilesLB);
		// Hash lookup lets the viewer map elements to list items by hashing instead of scanning,
		// which refresh relies on.
		listViewer.setUseHashlookup (true);

		masterFileContentProvider = new MasterFileContentProvider();
		masterFileContentProvider.setMasterFileList(wizardBean.getMasterFileList());
		
		listViewer.setContentProvider (masterFileContentProvider);
		listViewer.setLabelProvider (new MasterFileLabelProvider());
		listViewer.setInput (wizardBean.getMasterFileList());
		
		masterFilesLB.setToolTipText(Messages.Tooltip_ContentSettingsPageMasterFilesList);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				masterFilesLB,"com.ibm.etools.msg.reporting.infrastructure.wdoc0013"); //$NON-NLS-1$			
		
		// Delete Button
		deleteButton = new Button(container2, SWT.PUSH | SWT.TOP);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = false;
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.verticalAlignment = GridData.BEGINNING;
		deleteButton.setLayoutData(gd);
		deleteButton.setText(Messages.ContentSettingsPage_deleteButton);
		ReportWizardUtils.setDefaultButtonSize(deleteButton);

		// A freshly built list has no selection, so the Delete button starts disabled.
		boolean isEnabled = false;
		if (masterFilesLB.getSelectionCount() > 0) {
			isEnabled = true;
		}
		deleteButton.setEnabled(isEnabled);
		deleteButton.addSelectionListener(deleteListener);
		deleteButton.setToolTipText(Messages.Tooltip_ContentSettingsPageMasterFileDelete);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				deleteButton,"com.ibm.etools.msg.reporting.infrastructure.wdoc0014"); //$NON-NLS-1$		
		
	}

	/**
	 * Returns whatever adjustUseCaseAttributes last chose: layoutSettingsPage for 1a and 1b,
	 * contentsEditPage for every other use case.
	 */
	public IWizardPage getNextPage() {
		return nextPage;
	}

	public boolean canFlipToNextPage() {
		return enableNext;
	}

	/**
	 * Recomputes only Finish. When content comes from the selected resource (the flag
	 * setSectionOne sets when the first radio is selected), Finish needs both a resource and a
	 * report input; otherwise it needs a non-empty report input list. Next is left as it was.
	 */
	public void validatePage() {

		if (wizardBean.isGenerateDocumentationFromSelectedResource()) {

			if (wizardBean.getSelectedIResource() == null
					|| wizardBean.getReportInput() == null) {
				enableFinish = false;
			} else {
				enableFinish = true;
			}
		} else {
			if (wizardBean.getReportInputList() == null || wizardBean.getReportInputList().isEmpty()) {
					enableFinish = false;
			} else {
				enableFinish = true;
			}
		}
		
		// Notify system
		setPageComplete(enableFinish);

	}

	/**
	 * Looks in the MasterFile directory under the plugin's state location, creating it if absent,
	 * and wraps every file whose name ends with the MasterFile extension. It returns null when the
	 * directory cannot be created or listed, an empty list when nothing matches, and keeps the
	 * order listFiles gives.
	 */
	private ArrayList<MasterFile> findMasterFiles() {

		ArrayList masterFiles = null;

		IPath workingDir = (ReportPlugin.getDefault()).getStateLocation();

		File masterFileDirectory = workingDir.append(
				MasterFile.getDirectory()).toFile();
		// The mkdirs result is not checked here; the exists test below handles a directory that
		// still is not there.
		if (!masterFileDirectory.exists()) {
			masterFileDirectory.mkdirs();
		}

		if (masterFileDirectory.exists()) {
			File[] masterFileArray = masterFileDirectory.listFiles();

			if (masterFileArray != null) {

				masterFiles = new ArrayList();

				for (int i = 0; i < masterFileArray.length; i++) {

					String fileName = masterFileArray[i].getName();
					if (fileName.endsWith(MasterFile.getExtension())) {
						masterFiles.add(new MasterFile(masterFileArray[i]));

					} // endif has the master file extension
				} // endfor
			} // endif anything was found in the directory
		} // endif the directory exists

		return masterFiles;

	}

	/**
	 * Yields a group 1 or group 2 code only. A non-empty report input list means content is
	 * already given (1a with saved files, 1b without); an empty one gives 2a or 2b. A null master
	 * file list counts as empty, so for example inputs present and a null list give 1b.
	 */
	public int findUseCase() {
		int useCase = -1; // NoValue

		if (!wizardBean.getReportInputList().isEmpty()) {
			ArrayList masterFileList = wizardBean.getMasterFileList();
			if (masterFileList != null) {
				if (!masterFileList.isEmpty()) {
					useCase = USE_CASE_1a;
				} else {
					useCase = USE_CASE_1b;
				}
			} else {
				useCase = USE_CASE_1b;
			}
		} else if (wizardBean.getReportInputList().isEmpty()) {
			ArrayList masterFileList = wizardBean.getMasterFileList();
			if (masterFileList != null) {
				if (!masterFileList.isEmpty()) {
					useCase = USE_CASE_2a;
				} else {
					useCase = USE_CASE_2b;
				}
			} else {
				useCase = USE_CASE_2b;
			}
		}
		return useCase;
	}

	/**
	 * Maps a use-case code onto the whole page: selection and enablement of all three sections,
	 * the next page, and the Next/Finish flags. Every branch enables Next; Finish varies. A code
	 * matching no branch changes nothing but the viewer refresh.
	 */
	public void adjustUseCaseAttributes(int useCase) {

		boolean set = true;
		boolean clear = false;
		boolean enable = true;
		boolean disable = false;
		boolean adjust = true;

		// Clean up state of master file designator.
		if (listViewer != null) {
			// Refreshing first makes the list show the content provider's current entries before
			// any selection is set on it.
			listViewer.refresh();
		}

		if (useCase == USE_CASE_1a) {

			setSectionOne(set, enable, adjust);
			setSectionTwo(clear, enable, disable, disable);
			setSectionThree(clear, enable);
			// Group 1 goes straight to layout settings with Finish enabled, since the selected
			// resource already serves as the report input.
			setNextPage(((ReportWizard) thisPage.getWizard()).layoutSettingsPage);
			setDialogButtons(enable, enable);

		} // endif use case 1a

		else if (useCase == USE_CASE_1b) {

			setSectionOne(set, enable, adjust);
			setSectionTwo(clear, disable, disable, disable);
			setSectionThree(clear, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).layoutSettingsPage);
			setDialogButtons(enable, enable);

		} // endif use case 1b

		else if (useCase == USE_CASE_2a) {

			setSectionOne(clear, disable, disable);
			setSectionTwo(clear, enable, disable, disable);
			setSectionThree(set, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			// Group 2 has no inputs yet, so Finish stays off; include-referenced-files goes back
			// to its initial value because no master file attributes apply.
			setDialogButtons(enable, disable);

			// Reset to the initial include-referenced-files setting.
			wizardBean
					.setIncludeReferencedFiles(wizardBean
							.getInitial_IncludeReferencedFiles());

		} // endif use case 2a

		else if (useCase == USE_CASE_2b) {

			setSectionOne(clear, disable, disable);
			setSectionTwo(clear, disable, disable, disable);
			setSectionThree(set, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			setDialogButtons(enable, disable);

			// Reset to the initial include-referenced-files setting.
			wizardBean
					.setIncludeReferencedFiles(wizardBean
							.getInitial_IncludeReferencedFiles());

		} // endif use case 2b

		else if (useCase == USE_CASE_3a) {

			setSectionOne(clear, enable, disable);
			// Makes sure the bean holds a member of the master file list and the list box
			// highlights it before section two is enabled. It reads the first entry, so the master
			// file list must not be empty here.
			adjustSelectedMasterFile();
			setSectionTwo(set, enable, enable, enable);
			setSectionThree(clear, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			// Finish depends on whether the chosen master file yielded any report inputs.
			if (wizardBean.getReportInputList().isEmpty()) {
				setDialogButtons(enable, disable);
			} else {
				setDialogButtons(enable, enable);
			}

		} // endif use case 3a

		else if (useCase == USE_CASE_3b) {

			setSectionOne(clear, disable, disable);
			adjustSelectedMasterFile();
			setSectionTwo(set, enable, enable, enable);
			setSectionThree(clear, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			if (wizardBean.getReportInputList().isEmpty()) {
				setDialogButtons(enable, disable);
			} else {
				setDialogButtons(enable, enable);
			}

		} // endif use case 3b

		else if (useCase == USE_CASE_4a) {

			// Group 4 starts a new master file; Finish is enabled only if radioButton3Listener
			// added the selected resource as an input.
			setSectionOne(clear, enable, disable);
			setSectionTwo(clear, enable, disable, disable);
			setSectionThree(set, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			if (wizardBean.getReportInputList().isEmpty()) {
				setDialogButtons(enable, disable);
			} else {
				setDialogButtons(enable, enable);
			}

			// Reset to the initial include-referenced-files setting.
			wizardBean
					.setIncludeReferencedFiles(wizardBean
							.getInitial_IncludeReferencedFiles());

		} // endif use case 4a
		else if (useCase == USE_CASE_4b) {

			setSectionOne(clear, disable, disable);
			setSectionTwo(clear, enable, disable, disable);
			setSectionThree(set, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			if (wizardBean.getReportInputList().isEmpty()) {
				setDialogButtons(enable, disable);
			} else {
				setDialogButtons(enable, enable);
			}

			// Reset to the initial include-referenced-files setting.
			wizardBean
					.setIncludeReferencedFiles(wizardBean
							.getInitial_IncludeReferencedFiles());

		} // endif use case 4b
		else if (useCase == USE_CASE_4c) {

			setSectionOne(clear, enable, disable);
			setSectionTwo(clear, disable, disable, disable);
			setSectionThree(set, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			if (wizardBean.getReportInputList().isEmpty()) {
				setDialogButtons(enable, disable);
			} else {
				setDialogButtons(enable, enable);
			}

			// Reset to the initial include-referenced-files setting.
			wizardBean
					.setIncludeReferencedFiles(wizardBean
							.getInitial_IncludeReferencedFiles());

		} // endif use case 4c

		else if (useCase == USE_CASE_4d) {

			setSectionOne(clear, disable, disable);
			setSectionTwo(clear, disable, disable, disable);
			setSectionThree(set, enable);
			setNextPage(((ReportWizard) thisPage.getWizard()).contentsEditPage);
			if (wizardBean.getReportInputList().isEmpty()) {
				setDialogButtons(enable, disable);
			} else {
				setDialogButtons(enable, enable);
			}

			// Reset to the initial include-referenced-files setting.
			wizardBean
					.setIncludeReferencedFiles(wizardBean
							.getInitial_IncludeReferencedFiles());


		} // endif use case 4d

	}

	/**
	 * Besides the widgets, this sets the bean's generate-from-selected-resource flag to match the
	 * radio's selection, which validatePage later reads. The path text is refreshed on every call
	 * while a resource is selected.
	 */
	private void setSectionOne(boolean isSelected, boolean enableButton,
			boolean enableSection) {

		radio1.setSelection(isSelected);
		radio1.setEnabled(enableButton);

		label1.setEnabled(enableSection);
		entry1.setEnabled(enableSection);

		if (wizardBean.getSelectedIResource() != null) {
			entry1.setText(wizardBean.getSelectedIResource().getLocation()
					.toOSString());

		}

		if (isSelected) {
			wizardBean.setGenerateDocumentationFromSelectedResource(true);
		} else {
			wizardBean.setGenerateDocumentationFromSelectedResource(false);
		}

	}

	/**
	 * The Delete button is switched separately from the list so that a list can be browsable while
	 * Delete stays off, as in 1a.
	 */
	private void setSectionTwo(boolean isSelected, boolean enableButton,
			boolean enableSection, boolean enableDelete) {

		radio2.setSelection(isSelected);
		radio2.setEnabled(enableButton);
		label2.setEnabled(enableSection);
		masterFilesLB.setEnabled(enableSection);
		
		deleteButton.setEnabled(enableDelete);

	}

	private void setSectionThree(boolean isSelected, boolean enableButton) {

		radio3.setSelection(isSelected);
		radio3.setEnabled(enableButton);

	}

	private void setNextPage(IWizardPage nextPage) {
		this.nextPage = nextPage;

	}

	/**
	 * Stores both flags and pushes Finish through setPageComplete; JFace reads enableNext through
	 * canFlipToNextPage when it updates the buttons.
	 */
	private void setDialogButtons(boolean enableNext, boolean enableFinish) {

		this.enableNext = enableNext;
		this.enableFinish = enableFinish;
		setPageComplete(enableFinish);
	}

	/**
	 * Keeps the bean's chosen master file in the list and highlights it. With no choice, or a
	 * choice no longer in the list (indexOf gives -1), it falls back to index 0; for example, with
	 * three files and a removed choice, the first file is chosen and row 0 is highlighted.
	 */
	private void adjustSelectedMasterFile() {
		int themaster = -1;
		
		ArrayList masterFileList = wizardBean.getMasterFileList();
		MasterFile selectedMasterFile = wizardBean.getSelectedMasterFile();
		if (selectedMasterFile == null) {
			wizardBean.setSelectedMasterFile((MasterFile) masterFileList.get(0));
			themaster = 0;
		} else {
			themaster = masterFileList.indexOf(selectedMasterFile);
			
			// Fall back to the first master file if the selected one is not
			// in the list.
			if (themaster < 0) {
				themaster = 0;
				wizardBean.setSelectedMasterFile((MasterFile) masterFileList.get(0));
			}
		}
		
		masterFilesLB.setSelection(themaster);

	}

	/**
	 * Loads a master file into the bean: a null or missing file leaves the bean untouched.
	 * Otherwise its report inputs replace the bean's list, and the includeReferencedFiles
	 * attribute sets the flag: exactly "true" gives true, any other value gives false (the match
	 * is case-sensitive, so "TRUE" gives false), and a missing attribute or attribute set restores
	 * the initial value.
	 */
	private void setMasterFileContent(File masterFile) {
		if (masterFile != null) {
			
			if (!masterFile.exists()) {
				return;
			}
			wizardBean.setReportInputList(null);

			ContentMasterFile cmf = new ContentMasterFile(
					0, masterFile, wizardBean);
			ReportInputList list = cmf.getReportInputList();
			
			wizardBean.setReportInputList(list);

			// Set the include-referenced-files flag from the master file
			// attributes.
			Properties metaDataAttributes = cmf.getAttributes();

			if (metaDataAttributes != null) {
				String value = (String) metaDataAttributes
						.get("includeReferencedFiles"); //$NON-NLS-1$
				if (value != null) {
					if (value.equals("true")) { //$NON-NLS-1$
						wizardBean.setIncludeReferencedFiles(true);
					} else {
						wizardBean.setIncludeReferencedFiles(false);
					}
				} else {
					wizardBean
							.setIncludeReferencedFiles(wizardBean
									.getInitial_IncludeReferencedFiles());
				}
			} else {
				wizardBean
						.setIncludeReferencedFiles(wizardBean
								.getInitial_IncludeReferencedFiles());
			}
		} // endif not null

	}

	
	/**
	 * Finds the entry whose name equals the selected label (the last match if names repeat),
	 * removes it from the provider's list, clears the bean's report inputs and deletes its file
	 * from disk. With no match the list comes back unchanged.
	 */
	private ArrayList<MasterFile> deleteMasterFile(String[] selection) {

		// Remove from List
		ArrayList masterFileList = masterFileContentProvider.getMasterFileList();
		// Find element in list
		Iterator iterator = masterFileList.iterator();
		MasterFile masterFile = null;
		while (iterator.hasNext()) {
			MasterFile mf = (MasterFile) iterator.next();
			if (mf.getName().equals(selection[0])) {
				masterFile = mf;
			}
		}

		if (masterFile != null) {
			masterFileList.remove(masterFile);
			wizardBean.getReportInputList().removeAll();
			File file = masterFile.getRawMasterFile();
			file.delete();

		} // endif not null
		return masterFileList;
	}

	
	/**
	 * Publishes the list to both the content provider and the bean, then chooses its first entry
	 * only if that file still exists on disk, and otherwise chooses nothing. A chosen file's
	 * report inputs are loaded into the bean; unlike setMasterFileContent, its
	 * include-referenced-files attribute is not read here.
	 */
	private void setSelectedMasterFile(ArrayList<MasterFile> masterFileList) {
		MasterFile selectedMasterFile = null;

		masterFileContentProvider.setMasterFileList(masterFileList);
		
		wizardBean.setMasterFileList(masterFileList);

		if (masterFileList != null) {
			File file = null;
			if (!masterFileList.isEmpty() && masterFileList.size() > 0) {
				selectedMasterFile = (MasterFile) masterFileList.get(0);
				file = selectedMasterFile.getRawMasterFile();
			}
			if (file != null && file.exists()) {
				wizardBean.setSelectedMasterFile(selectedMasterFile);
			} else {
				wizardBean.setSelectedMasterFile(null);
			}
		} else {
			wizardBean.setSelectedMasterFile(null);
		}

		// Read back from the bean so loading follows the choice actually stored, which is null for
		// an empty list, a null list or a missing first file.
		selectedMasterFile = wizardBean.getSelectedMasterFile();
		if (selectedMasterFile != null) {
			ContentMasterFile cmf = new ContentMasterFile(
					0, selectedMasterFile
							.getRawMasterFile(), wizardBean);
			ReportInputList list = cmf.getReportInputList();
			wizardBean.setReportInputList(list);
		}
	}

}
