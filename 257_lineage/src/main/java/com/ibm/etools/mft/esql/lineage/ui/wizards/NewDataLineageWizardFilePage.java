/*
 * Builds and checks the one page of a wizard that gathers settings for generating data lineage CSV
 * output. The page collects the project, an optional namespace-URI mapping CSV file, which CSV
 * kinds to produce (per message flow and/or data source), the schema scope for data-source output,
 * and the output location. Most widget handlers push the new value straight into the owning
 * NewDataLineageWizard through its setters, then call isPageValid so the page-complete state
 * follows the current choices. createControl must run before any handler: it fetches the wizard,
 * builds every widget, fills the project, library and mset combos from the workspace, and restores
 * the remembered namespace-file and export-directory histories. saveSettings writes those two
 * histories back, newest first and capped at five entries each.
 */
package com.ibm.etools.mft.esql.lineage.ui.wizards;

import com.ibm.etools.mft.esql.lineage.DataLineagePlugin;
import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateNamespaceMappingFileOperation;
import com.ibm.etools.mft.esql.lineage.util.ResourceTreeSelectionDialog;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;

/**
 * Listens to its own shared buttons and combos: widgetSelected dispatches on the event source. The
 * check boxes and most radio buttons instead carry their own anonymous listeners inside
 * createControl.
 */
public class NewDataLineageWizardFilePage extends WizardPage implements
		SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Name of the dialog-settings section, under the plugin's settings, that holds both histories;
	 * restoreSettings creates the section when it is absent.
	 */
	private static final String DATA_LINEAGE_WIZARD_SECTION = "DataLineageWizardSection";
	private static final String EXPORT_DIRECTORY_SETTINGS = "ExportDirectorySettings";
	private static final String NS_MAPPING_FILE_SETTINGS = "NamespaceMappingFileSettings";
	/**
	 * Largest number of remembered export directories; addToHistory drops the entry that would sit
	 * at this index.
	 */
	private static final int EXPORT_DIRECTORY_SETTINGS_HISTORY_LENGTH = 5;
	private static final int NS_MAPPING_FILE_SETTINGS_HISTORY_LENGTH = 5;
	/**
	 * Width hint, in pixels, for the external directory combo built in createDestinationGroup.
	 */
	protected static final int SIZING_TEXT_FIELD_WIDTH = 250;

	/**
	 * Workbench selection the wizard was opened with; it yields the starting project and is handed
	 * to the message flow selection dialog.
	 */
	private IStructuredSelection fSelection;

	/**
	 * Despite its name, this holds the currently chosen project: widgetSelected replaces it
	 * whenever the project combo changes, and it drives both validation and which data-source
	 * options are enabled.
	 */
	private IProject fInitialProject = null;

	/**
	 * Library chosen for schema type 2; null means none is chosen, which isPageValid reports as a
	 * missing library.
	 */
	private IProject fLibraryProject = null;

	/**
	 * Message set project chosen for schema type 3; null is reported by isPageValid as a missing
	 * mset.
	 */
	private IProject fMsetProject = null;

	/**
	 * Flow picked through the browse dialog; it is kept while "all flows" is selected, so
	 * switching back to a single flow restores it into the text field and the wizard.
	 */
	private IFile fMsgflowFile = null;

	/**
	 * Owning wizard, assigned at the start of createControl; every listener and validation step
	 * dereferences it.
	 */
	private NewDataLineageWizard wiz = null;

	private Combo fProjCombo;
	private Combo fLibraryCombo;
	private Combo fMsetCombo;
	/**
	 * Editable combo holding the path of the namespace mapping CSV; an empty value is accepted by
	 * validation.
	 */
	private Combo fNsCombo;

	private Composite projectComp;
	private Composite libraryComp;
	private Composite msetComp;
	private Composite msgflowComp;
	/**
	 * Holds the inline/separate subflow radios; enabled together with the mapping CSV check box.
	 */
	private Group inlineGroup;

	protected Button mappingButton;
	protected Button dataSourceButton;
	protected Button separateSubflowButton;
	protected Button inlineSubflowButton;
	protected Button allReferencedButton;
	protected Button selectLibraryButton;
	protected Button selectMsetButton;
	protected Button nsBrowseButton;
	protected Button nsGenButton;
	protected Button allMsgflowButton;
	protected Button singleMsgflowButton;

	private Label libLabel;
	private Label msetLabel;
	private Label msgflowLabel;

	private Label folderLabel;
	protected Text fFolderText;
	private Text fMsgflowText;

	protected Combo fDirectoryCombo;

	protected Label fDirectoryLabel;

	protected Button fFolderButton;

	protected Button fExternalTargetButton;
	protected Button fWorkspaceTargetButton;
	protected Button fBrowseDirectoryButton;

	protected Button fMsgflowButton;

	/**
	 * True means output goes to the file-system directory in fDirectoryCombo, false means the
	 * workspace folder in fFolderText; it is kept in step with both radio buttons and mirrored
	 * into the wizard by setUseExternal.
	 */
	private boolean useExternal = true;

	/**
	 * Section loaded by restoreSettings; saveSettings stores nothing while this is null.
	 */
	private IDialogSettings dialogSettings = null;

	/**
	 * Starts incomplete, so the wizard cannot advance or finish until createControl runs its
	 * closing validation.
	 */
	protected NewDataLineageWizardFilePage(String pageName,
			IStructuredSelection selection) {
		super(pageName);
		setPageComplete(false);
		fSelection = selection;
		setTitle(DataLineagePluginMessages.NewDataLineageWizard_FilePage_description);
		setDescription(DataLineagePluginMessages.NewDataLineageWizard_FilePage_message);
	}

	/**
	 * Lays the page out top to bottom (project, namespace file, CSV kinds, output location) inside
	 * a scrolled composite, then fills the combos, restores history and validates once.
	 */
	@Override
	public void createControl(Composite parent) {

		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						parent,
						"com.ibm.etools.mft.esql.lineage.DataLineageDocumentsWizard");

		// Cast fails with a ClassCastException if this page is added to any other kind of wizard.
		wiz = (NewDataLineageWizard) getWizard();

		// ----------------------------------------------------------
		ScrolledComposite rootcomposite = new ScrolledComposite(parent,
				SWT.H_SCROLL | SWT.V_SCROLL);
		// Together with setContent and setMinSize at the end of this method, this makes scrollbars
		// appear only when the page is smaller than its content.
		rootcomposite.setExpandHorizontal(true);
		rootcomposite.setExpandVertical(true);
		rootcomposite.setLayout(new GridLayout(1, false));
		rootcomposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite composite = new Composite(rootcomposite, SWT.NULL);
		GridLayout topLayout = new GridLayout();
		topLayout.numColumns = 1;
		composite.setLayout(topLayout);

		GridData gd1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite.setLayoutData(gd1);

		projectComp = new Composite(composite, SWT.NULL);
		GridData gd2 = new GridData(SWT.FILL, SWT.FILL, true, true);
		projectComp.setLayoutData(gd2);
		topLayout = new GridLayout();
		topLayout.numColumns = 2;
		topLayout.marginHeight = 1;
		projectComp.setLayout(topLayout);

		// project selection (combo)
		Label label = new Label(projectComp, SWT.NULL);
		label.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_projectLabel);

		fProjCombo = new Combo(projectComp, SWT.READ_ONLY | SWT.BORDER);
		GridData gdCombo1 = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		fProjCombo.setLayoutData(gdCombo1);

		// Only a project that passes isValidProject is shown; getProjectForSelection returns a
		// full path such as "/Proj", and makeRelative turns it into "Proj". refreshProjects later
		// clears the combo, which is why the project is set again near the end.
		fInitialProject = getInitialProject(fSelection);
		if (fInitialProject != null && isValidProject(fInitialProject)) {
			IPath fInitProjPath = getProjectForSelection(fSelection);
			fProjCombo.setText(fInitProjPath.makeRelative().toString());
		}

		{/* Name Space Mapping File */
			Composite fileCsvMappingComp = new Composite(composite, SWT.NULL);
			GridData gdFCMappingComp = new GridData(SWT.FILL, SWT.FILL, true,
					true);
			gdFCMappingComp.verticalIndent = 10;
			fileCsvMappingComp.setLayoutData(gdFCMappingComp);
			GridLayout gdFCMappingCompLayout = new GridLayout();
			gdFCMappingCompLayout.numColumns = 4;
			gdFCMappingCompLayout.marginHeight = 1;
			fileCsvMappingComp.setLayout(gdFCMappingCompLayout);

			Label fSchemaFileLabel = new Label(fileCsvMappingComp, SWT.NULL);
			fSchemaFileLabel
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_NSURIMappingFile);

			// Editable rather than read-only so a path can be typed as well as browsed for or
			// picked from history.
			fNsCombo = new Combo(fileCsvMappingComp, SWT.BORDER);
			GridData gdFCMappingCombo = new GridData(SWT.FILL, SWT.BEGINNING,
					true, false);
			fNsCombo.setLayoutData(gdFCMappingCombo);
			fNsCombo.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					// Revalidating on each keystroke also pushes the path into the wizard, because
					// isPageValid starts with checkNamespacePrefixFile.
					setPageComplete(isPageValid());
				}
			});
			nsBrowseButton = new Button(fileCsvMappingComp, SWT.PUSH);
			nsBrowseButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_NSBrowse);
			nsBrowseButton.setEnabled(true);
			nsBrowseButton.addSelectionListener(this);

			nsGenButton = new Button(fileCsvMappingComp, SWT.PUSH);
			nsGenButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_NSGenerate);
			// Starts disabled; checkNamespacePrefixFile and handleFileBrowseButtonPressed toggle
			// it afterwards.
			nsGenButton.setEnabled(false);
			nsGenButton.addSelectionListener(this);

		}

		Group opGroup = new Group(composite, SWT.SHADOW_NONE);
		GridLayout opLayout = new GridLayout();
		GridData opGd = new GridData(GridData.FILL_HORIZONTAL);
		opGd.verticalIndent = 10;
		opGd.horizontalSpan = 2;
		opGroup.setLayout(opLayout);
		opGroup.setLayoutData(opGd);
		opGroup.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_CSVTypeGroupLabel);

		{// ------------------ Mapping CSV start
			Composite csvTypeComp = new Composite(opGroup, SWT.NULL);
			GridLayout csvgdTypeCom = new GridLayout();
			GridData csvtypeComGD = new GridData(GridData.FILL_HORIZONTAL);
			csvtypeComGD.verticalIndent = 2;
			csvtypeComGD.horizontalSpan = 2;
			csvTypeComp.setLayoutData(csvtypeComGD);
			csvgdTypeCom.marginHeight = 1;
			csvgdTypeCom.numColumns = 2;
			csvTypeComp.setLayout(csvgdTypeCom);
			/* Mapping CSV check box start */
			mappingButton = new Button(csvTypeComp, SWT.CHECK | SWT.RIGHT);
			mappingButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_CSVType_MessageFlow);
			// Initial state is read from the wizard's public field, so reopening the page reflects
			// the wizard's current choice.
			mappingButton.setSelection(wiz.IsMappingCSVTypeSelected);
			mappingButton.setEnabled(true);
			mappingButton.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Besides recording the choice, unchecking disables every flow-scope and
					// subflow radio, since they only matter for mapping output.
					if (e.getSource().equals(mappingButton)) {
						wiz.setIsMappingCSVTypeSelected(mappingButton
								.getSelection());

						setPageComplete(isPageValid());
						allMsgflowButton
								.setEnabled(wiz.IsMappingCSVTypeSelected);
						singleMsgflowButton
								.setEnabled(wiz.IsMappingCSVTypeSelected);
						inlineGroup
								.setEnabled(wiz.IsMappingCSVTypeSelected);
						separateSubflowButton
								.setEnabled(wiz.IsMappingCSVTypeSelected);
						inlineSubflowButton
								.setEnabled(wiz.IsMappingCSVTypeSelected);
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			/* Mapping CSV check box end */

			inlineGroup = new Group(csvTypeComp, SWT.SHADOW_NONE);
			GridLayout iGroupLayout = new GridLayout();
			GridData iGroupGd = new GridData(GridData.FILL_HORIZONTAL);
			iGroupGd.horizontalIndent = 20;
			iGroupGd.horizontalSpan = 2;
			inlineGroup.setLayout(iGroupLayout);
			inlineGroup.setLayoutData(iGroupGd);
			inlineGroup
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_subflowGroupTitle);

			Composite subflowTypeComp = new Composite(inlineGroup, SWT.NULL);
			GridLayout subflowgdTypeCom = new GridLayout();
			GridData typeComGD = new GridData(GridData.FILL_HORIZONTAL);
			typeComGD.horizontalIndent = 16;
			typeComGD.horizontalSpan = 2;
			subflowTypeComp.setLayoutData(typeComGD);
			subflowgdTypeCom.marginHeight = 1;
			subflowTypeComp.setLayout(subflowgdTypeCom);
			// The subflow radios share one parent, so SWT keeps them mutually exclusive and also
			// sends an event to the button being deselected.
			inlineSubflowButton = new Button(subflowTypeComp, SWT.RADIO);
			inlineSubflowButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_inlineSubflowInMainFlowOption);
			inlineSubflowButton.setSelection(wiz.isInlineSubflow());
			inlineSubflowButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The getSelection test skips the event sent to the deselected button, so the
					// flag is set only by the newly chosen radio.
					if (e.getSource().equals(inlineSubflowButton)
							&& inlineSubflowButton.getSelection()) {
						wiz.setInlineSubflow(true);
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			inlineSubflowButton
					.setEnabled(wiz.IsMappingCSVTypeSelected);

			separateSubflowButton = new Button(subflowTypeComp, SWT.RADIO);
			separateSubflowButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_separateCSVForSubflowOption);
			// Starts as the opposite of the inline radio, so exactly one of the pair is selected.
			separateSubflowButton.setSelection(!wiz.isInlineSubflow());
			separateSubflowButton
					.setEnabled(wiz.IsMappingCSVTypeSelected);
			separateSubflowButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(separateSubflowButton)
							&& separateSubflowButton.getSelection()) {
						wiz.setInlineSubflow(false);
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			Composite allMsgflowTypeComp = new Composite(csvTypeComp, SWT.NULL);
			GridLayout allMsgflowgdTypeCom = new GridLayout();
			GridData allMsgflowComGD = new GridData(GridData.FILL_HORIZONTAL);
			allMsgflowComGD.verticalIndent = 2;
			allMsgflowComGD.horizontalIndent = 16;
			allMsgflowComGD.horizontalSpan = 2;
			allMsgflowTypeComp.setLayoutData(allMsgflowComGD);
			allMsgflowTypeComp.setLayout(allMsgflowgdTypeCom);

			allMsgflowButton = new Button(allMsgflowTypeComp, SWT.RADIO);
			allMsgflowButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_generateAllMsgflows);
			// Starts selected exactly when the wizard's inline-subflow flag is set;
			// singleMsgflowButton takes the opposite value.
			allMsgflowButton.setSelection(wiz.isInlineSubflow());
			allMsgflowButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(allMsgflowButton)
							&& allMsgflowButton.getSelection()) {
						wiz.setIsAllMsgflow(true);
						// Clears only the wizard's flow file; fMsgflowFile keeps the last pick so
						// the single-flow radio can restore it.
						wiz.setMsgflowFile(null);
						msgflowLabel.setEnabled(false);
						fMsgflowText.setEnabled(false);
						fMsgflowButton.setEnabled(false);

						setPageComplete(isPageValid());
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			allMsgflowButton
					.setEnabled(wiz.IsMappingCSVTypeSelected);

			singleMsgflowButton = new Button(allMsgflowTypeComp, SWT.RADIO);
			singleMsgflowButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_generateSingleMsgflows);
			singleMsgflowButton.setSelection(!wiz.isInlineSubflow());
			singleMsgflowButton
					.setEnabled(wiz.IsMappingCSVTypeSelected);
			singleMsgflowButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(singleMsgflowButton)
							&& singleMsgflowButton.getSelection()) {
						wiz.setIsAllMsgflow(false);
						msgflowLabel.setEnabled(true);
						fMsgflowText.setEnabled(true);
						
						// Restores a flow picked earlier, so the user need not browse again after
						// toggling between all and single flows.
						if (fMsgflowFile != null) {
							fMsgflowText.setText(fMsgflowFile.getFullPath()
									.toPortableString());
							wiz.setMsgflowFile(fMsgflowFile);
						}
						fMsgflowButton.setEnabled(true);
						
						setPageComplete(isPageValid());
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			msgflowComp = new Composite(allMsgflowTypeComp, SWT.NULL);
			GridData msgflowCompGD = new GridData(GridData.FILL_HORIZONTAL);
			msgflowCompGD.horizontalIndent = 18;
			msgflowComp.setLayoutData(msgflowCompGD);
			GridLayout msgflowTypeGridLayout = new GridLayout();
			msgflowTypeGridLayout.numColumns = 3;
			msgflowComp.setLayout(msgflowTypeGridLayout);

			msgflowLabel = new Label(msgflowComp, SWT.NULL);
			msgflowLabel
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_Msgflow);
			msgflowLabel
					.setEnabled(wiz.getSchemaType() == 3);

			fMsgflowText = new Text(msgflowComp, SWT.BORDER);
			GridData gdMsgflow = new GridData(GridData.FILL_HORIZONTAL);
			fMsgflowText.setLayoutData(gdMsgflow);
			// Not editable: the path changes only through the browse dialog, which keeps this text
			// and the wizard's flow file in step.
			fMsgflowText.setEditable(false);
			fMsgflowText.setEnabled(singleMsgflowButton.getSelection());

			fMsgflowButton = new Button(msgflowComp, SWT.PUSH);
			fMsgflowButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_MsgflowBrowse);
			GridData allMsgflowGD = new GridData();
			// Uses the larger of 61 dialog units and the button's natural width, so short labels
			// still get a standard-sized button.
			allMsgflowGD.widthHint = getButtonWidthHint(fMsgflowButton);
			fMsgflowButton.setLayoutData(allMsgflowGD);
			fMsgflowButton.setEnabled(singleMsgflowButton.getSelection());
			fMsgflowButton.addSelectionListener(this);

		}// ------------------ Mapping CSV end

		{// ------------------ DataSource CSV start
			Composite dataSourceComp = new Composite(opGroup, SWT.NULL);
			GridLayout dataSourceTypeShellgdTypeCom = new GridLayout();
			GridData dataSourceShellComGD = new GridData(GridData.FILL_HORIZONTAL);
			dataSourceShellComGD.verticalIndent = 12;
			dataSourceShellComGD.horizontalSpan = 2;
			dataSourceComp.setLayoutData(dataSourceShellComGD);
			dataSourceTypeShellgdTypeCom.marginHeight = 1;
			dataSourceTypeShellgdTypeCom.numColumns = 2;
			dataSourceComp.setLayout(dataSourceTypeShellgdTypeCom);

			/* Data source csv check box */

			dataSourceButton = new Button(dataSourceComp, SWT.CHECK | SWT.RIGHT);
			dataSourceButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_CSVType_DataSource);
			// Enabled only when the wizard already has the data-source type selected; the box then
			// lets the user turn that output off and on again.
			dataSourceButton.setSelection(wiz.IsDataSourceCSVTypeSelected);
			dataSourceButton
					.setEnabled(wiz.IsDataSourceCSVTypeSelected);
			dataSourceButton.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(dataSourceButton)) {
						wiz.setIsDataSourceCSVTypeSelected(dataSourceButton
								.getSelection());

						// Must run before validation because it may reset the schema type to 0
						// when the selected scope is no longer allowed.
						enableDataSourceOptions();

						setPageComplete(isPageValid());
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			Composite schemaTypeComp = new Composite(dataSourceComp, SWT.NULL);
			GridLayout gdSchemaTypeCom = new GridLayout();
			GridData schemaTypeComGD = new GridData(GridData.FILL_HORIZONTAL);
			schemaTypeComGD.horizontalIndent = 16;
			schemaTypeComGD.horizontalSpan = 2;
			schemaTypeComp.setLayoutData(schemaTypeComGD);
			schemaTypeComp.setLayout(gdSchemaTypeCom);

			allReferencedButton = new Button(schemaTypeComp, SWT.RADIO);
			allReferencedButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_AllSchemaReferenced);
			// Schema types: 1 all referenced schemas, 2 one library, 3 one message set project;
			// each radio starts selected when the wizard holds its number.
			allReferencedButton
					.setSelection(wiz.getSchemaType() == 1);
			allReferencedButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Choosing this scope disables both the library and mset pickers, since
					// neither applies.
					if (e.getSource().equals(allReferencedButton)
							&& allReferencedButton.getSelection()) {
						wiz.setSchemaType(1);
						libLabel.setEnabled(false);
						fLibraryCombo.setEnabled(false);
						msetLabel.setEnabled(false);
						fMsetCombo.setEnabled(false);

						setPageComplete(isPageValid());
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			allReferencedButton.setEnabled(canAllReferencedButtonEnabled());

			selectLibraryButton = new Button(schemaTypeComp, SWT.RADIO);
			selectLibraryButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_IndividualLibrary);
			selectLibraryButton
					.setSelection(wiz.getSchemaType() == 2);
			selectLibraryButton.setEnabled(canSelectLibraryButtonEnabled());
			selectLibraryButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(selectLibraryButton)
							&& selectLibraryButton.getSelection()) {
						wiz.setSchemaType(2);
						libLabel.setEnabled(true);
						fLibraryCombo.setEnabled(true);
						msetLabel.setEnabled(false);
						fMsetCombo.setEnabled(false);
						// Reads the combo's current text instead of waiting for a combo selection;
						// an empty combo leaves the library null, which isPageValid then reports.
						if (fLibraryCombo.getText().isEmpty()) {
							fLibraryProject = null;
							wiz.setLibraryProject(null);
						} else {
							// The workspace root returns a project handle for any name; the
							// project is not checked for existence here.
							fLibraryProject = ResourcesPlugin.getWorkspace()
									.getRoot().getProject(fLibraryCombo.getText());
							wiz.setLibraryProject(fLibraryProject);
						}

						setPageComplete(isPageValid());
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			libraryComp = new Composite(schemaTypeComp, SWT.NULL);
			GridData gdLibComp = new GridData(GridData.FILL_HORIZONTAL);
			gdLibComp.horizontalIndent = 18;
			libraryComp.setLayoutData(gdLibComp);
			GridLayout gdLibLayout = new GridLayout();
			gdLibLayout.numColumns = 2;
			libraryComp.setLayout(gdLibLayout);

			libLabel = new Label(libraryComp, SWT.NULL);
			libLabel.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_library);
			libLabel.setEnabled(canSelectLibraryButtonEnabled());

			// Read-only and filled by fill_all_libraries_from_workspace, which selects the first
			// library found.
			fLibraryCombo = new Combo(libraryComp, SWT.READ_ONLY | SWT.BORDER);
			GridData gdLibCombo = new GridData(GridData.FILL_HORIZONTAL);
			fLibraryCombo.setLayoutData(gdLibCombo);
			fLibraryCombo
					.setEnabled(wiz.getSchemaType() == 2);

			selectMsetButton = new Button(schemaTypeComp, SWT.RADIO);
			selectMsetButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_MsetProject);
			selectMsetButton
					.setSelection(wiz.getSchemaType() == 3);
			selectMsetButton.setEnabled(canSelectMsetButtonEnabled());
			selectMsetButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(selectMsetButton)
							&& selectMsetButton.getSelection()) {
						wiz.setSchemaType(3);
						libLabel.setEnabled(false);
						fLibraryCombo.setEnabled(false);
						msetLabel.setEnabled(true);
						fMsetCombo.setEnabled(true);
						if (fMsetCombo.getText().isEmpty()) {
							fMsetProject = null;
							wiz.setMsetProject(null);
						} else {
							fMsetProject = ResourcesPlugin.getWorkspace()
									.getRoot().getProject(fMsetCombo.getText());
							wiz.setMsetProject(fMsetProject);
						}

						setPageComplete(isPageValid());
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			msetComp = new Composite(schemaTypeComp, SWT.NULL);
			GridData gdMsetComp = new GridData(GridData.FILL_HORIZONTAL);
			gdMsetComp.horizontalIndent = 18;
			msetComp.setLayoutData(gdMsetComp);
			GridLayout gdMsetLayout = new GridLayout();
			gdMsetLayout.numColumns = 2;
			msetComp.setLayout(gdMsetLayout);

			msetLabel = new Label(msetComp, SWT.NULL);
			msetLabel
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_Mset);
			msetLabel
					.setEnabled(wiz.getSchemaType() == 3);

			fMsetCombo = new Combo(msetComp, SWT.READ_ONLY | SWT.BORDER);
			GridData gdMsetCombo = new GridData(GridData.FILL_HORIZONTAL);
			fMsetCombo.setLayoutData(gdMsetCombo);
			fMsetCombo
					.setEnabled(wiz.getSchemaType() == 3);

		}// ------------------ DataSource CSV end

		// Output location section: an external directory (with history) or a workspace folder,
		// chosen by two radio buttons.
		Group locGroup = new Group(composite, SWT.SHADOW_NONE);
		{// ------------------ Output location start
			GridLayout locLayout = new GridLayout();
			GridData locGd = new GridData(GridData.FILL_HORIZONTAL);
			locGd.verticalIndent = 5;
			locGd.horizontalSpan = 2;
			locGroup.setLayout(locLayout);
			locGroup.setLayoutData(locGd);
			locGroup.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_GroupLabel);

			Composite exportComp = new Composite(locGroup, SWT.NULL);
			GridLayout exportgdTypeCom = new GridLayout();

			GridData exportGD = new GridData(GridData.FILL_HORIZONTAL);
			exportGD.verticalIndent = 1;
			exportGD.horizontalSpan = 3;
			exportComp.setLayoutData(exportGD);
			exportgdTypeCom.marginHeight = 1;
			exportgdTypeCom.numColumns = 3;
			exportComp.setLayout(exportgdTypeCom);

			// This radio and fWorkspaceTargetButton sit in different composites, so SWT does not
			// make them exclusive; widgetSelected keeps them opposite by hand.
			fExternalTargetButton = new Button(exportComp, SWT.RADIO | SWT.LEFT);
			fExternalTargetButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_ExportOption);

			GridData externalButtonGd = new GridData(GridData.FILL_HORIZONTAL);
			externalButtonGd.horizontalSpan = 3;
			fExternalTargetButton.setLayoutData(externalButtonGd);
			// Pushes the starting choice into the wizard before any handler can run.
			fExternalTargetButton.setSelection(useExternal);
			fExternalTargetButton.addSelectionListener(this);

			/* init */
			setUseExternal(useExternal);

			// Creates fDirectoryLabel, fDirectoryCombo and fBrowseDirectoryButton, which
			// widgetSelected enables and disables later.
			createDestinationGroup(exportComp);

			Composite exportComp1 = new Composite(locGroup, SWT.NULL);
			GridLayout exportgdTypeCom1 = new GridLayout();

			GridData exportGD1 = new GridData(GridData.FILL_HORIZONTAL);
			exportGD1.verticalIndent = 1;
			exportGD1.horizontalSpan = 3;
			exportComp1.setLayoutData(exportGD1);
			exportgdTypeCom1.marginHeight = 1;
			exportgdTypeCom1.numColumns = 3;
			exportComp1.setLayout(exportgdTypeCom1);

			fWorkspaceTargetButton = new Button(exportComp1, SWT.RADIO | SWT.LEFT);
			fWorkspaceTargetButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_CSVFileLocation);

			GridData workspaceButtonGd = new GridData(GridData.FILL_HORIZONTAL);
			workspaceButtonGd.horizontalSpan = 3;
			fWorkspaceTargetButton.setLayoutData(workspaceButtonGd);
			fWorkspaceTargetButton.setSelection(!useExternal);
			fWorkspaceTargetButton.addSelectionListener(this);

			Composite workspaceCopy = new Composite(exportComp1, SWT.NULL);
			GridLayout copytypeLayout = new GridLayout();
			copytypeLayout.numColumns = 3;
			copytypeLayout.marginHeight = 1;
			workspaceCopy.setLayout(copytypeLayout);

			GridData copGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_FILL);
			copGD.horizontalIndent = 18;
			copGD.horizontalSpan = 3;
			workspaceCopy.setLayoutData(copGD);

			folderLabel = new Label(workspaceCopy, SWT.NULL);
			folderLabel
					.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_ExportWorkspaceLocation);
			folderLabel.setEnabled(!useExternal);

			// Read-only: only handleFolderBrowseButtonPressed or the default below sets its text.
			fFolderText = new Text(workspaceCopy, SWT.READ_ONLY | SWT.BORDER);
			GridData gdFolderGD = new GridData(GridData.FILL_HORIZONTAL);
			gdFolderGD.widthHint = 200;
			fFolderText.setLayoutData(gdFolderGD);
			fFolderText.setEnabled(!useExternal);

			fFolderButton = new Button(workspaceCopy, SWT.PUSH);
			fFolderButton
					.setText(DataLineagePluginMessages.NewDataLineageWizard_FilePage_browse);
			GridData fFolderButtonGD = new GridData();
			fFolderButtonGD.widthHint = getButtonWidthHint(fFolderButton);
			fFolderButton.setLayoutData(fFolderButtonGD);
			fFolderButton.setEnabled(!useExternal);
			fFolderButton.addSelectionListener(this);

			// Default workspace folder is the project name, a slash, then the lineage folder-name
			// message; for a project "Flows" the path starts with "Flows/". Without a project the
			// wizard's folder is left as it was, and isPageValid needs it to be non-null.
			String temp = "";
			if (fInitialProject != null) {
				temp = fInitialProject.getName() + "/"
						+ DataLineagePluginMessages.DataLineage_FolderName;
				fFolderText.setText(temp);
				// getFolder returns a handle whether or not the folder exists yet.
				wiz.setLocationFolder(ResourcesPlugin.getWorkspace().getRoot()
						.getFolder(new Path(temp)));
			}
		}// ------------------ Output location end

		initializeDialogUnits(projectComp);

		// Fills the project, library and mset combos with the working-set filter applied; this
		// clears the project text set earlier.
		refreshProjects(false);

		// Each refill empties the project combo, so both toggle handlers save and restore the
		// typed text; the library and mset combos are refilled too and jump back to their first
		// entry.
		final WorkingSetFilterToggleControl wsfControl = new WorkingSetFilterToggleControl();
		wsfControl
				.addToggleListener(new WorkingSetFilterToggleListener() {
					public void workingSetFilterEnabled() {
						String currentSelection = fProjCombo.getText();
						refreshProjects(false);
						fProjCombo.setText(currentSelection);
					}

					public void workingSetFilterDisabled() {
						String currentSelection = fProjCombo.getText();
						refreshProjects(true);
						fProjCombo.setText(currentSelection);
					}
				});

		// Added to the project combo before the page itself, so it sees the selection first.
		SelectionListener modelNameSelectionListener = new WorkingSetFilterToggleSelectionListener(
				wsfControl) {
			public void widgetSelected(final SelectionEvent se) {
				// Acts only when working sets are in use but filtering is off, the case where a
				// project outside the active working set can be picked; the chosen project is
				// passed to checkIResource.
				if (WorkingSetUtil.getHelper().hasWorkingSetEnabled()
						&& !wsfControl.isFilteringEnabled()) {
					Combo modelNameCombo = (Combo) (se.getSource());
					final IProject project = ResourcesPlugin.getWorkspace()
							.getRoot().getProject(modelNameCombo.getText());
					checkIResource(project);
				} else {
					return;
				}
			}
		};

		fProjCombo.addSelectionListener(modelNameSelectionListener);

		// create may return null; layout data is applied only when a control was made.
		Composite toggleComposite = wsfControl.create(projectComp);
		if (toggleComposite != null) {
			GridData toggleControlGD = new GridData(GridData.FILL_HORIZONTAL);
			toggleControlGD.horizontalSpan = 3;
			toggleComposite.setLayoutData(toggleControlGD);
		}

		// Must follow the widget creation above, because it adds history entries to fNsCombo and
		// fDirectoryCombo.
		restoreSettings();

		// Sets the project text again after the refill, mapping the project's physical container
		// back to its logical container name.
		if (fInitialProject != null && isValidProject(fInitialProject)) {
			IPath fInitProjPath = getProjectForSelection(fInitialProject);
			IProject fInitProj = NewWizardUtils
					.getLogicalContainer(fInitProjPath.makeRelative()
							.toString());
			fProjCombo.setText(fInitProj.getName());
		}

		// From here on, project, library and mset choices go through widgetSelected, which updates
		// the fields and revalidates.
		fProjCombo.addSelectionListener(this);
		fLibraryCombo.addSelectionListener(this);
		fMsetCombo.addSelectionListener(this);
		// Wizard receives the starting project even when it is null or not valid; validation then
		// blocks completion.
		wiz.setProject(fInitialProject);

		// Min size is computed from the fully built content so the scrolled composite knows when
		// to scroll.
		rootcomposite.setContent(composite);
		rootcomposite.setMinSize(composite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));

		setControl(rootcomposite);

		setErrorMessage(null);

		// Sets the starting page-complete state from every current value.
		setPageComplete(isPageValid());

	}

	/**
	 * Checks in order: namespace file, CSV kind plus project, flow or scope choice, location
	 * folder, then the external directory. It clears messages first so only the current problem
	 * shows. Example: mapping checked, single-flow mode, nothing browsed gives the missing-flow
	 * error and false.
	 */
	public boolean isPageValid() {

		setMessage(null);
		setErrorMessage(null);
		boolean isPageComplete = false;
		// A non-empty path that does not exist stops validation early with a warning rather than
		// an error.
		isPageComplete = checkNamespacePrefixFile();
		if (!isPageComplete) {
			setMessage(
					DataLineagePluginMessages.NewDataLineageWizard_FilePage_NSFileNotExist,
					WizardPage.WARNING);
			return isPageComplete;
		}

		// isValidProject(null) is false, so no project means incomplete even when a CSV kind is
		// chosen.
		isPageComplete = (wiz.IsMappingCSVTypeSelected || wiz.IsDataSourceCSVTypeSelected)
				&& isValidProject(fInitialProject);
			if (isPageComplete) {
				// In single-flow mode only the flow file is checked; the data-source scope checks
				// below run only in all-flows mode.
				if (!wiz.isAllMsgflow()) {
					if (fMsgflowText.getText().trim().isEmpty() || wiz.getMsgflowFile() == null) {
					setErrorMessage(DataLineagePluginMessages.NewDataLineageWizard_FilePage_ErrorMissingMsgflow);
					isPageComplete = false;
				}
				} else {
					// Type 0 or less means no scope is chosen, for example after
					// enableDataSourceOptions reset it because the chosen scope became
					// unavailable.
					if (wiz.IsDataSourceCSVTypeSelected) {
						if (wiz.getSchemaType() <= 0) {
							setErrorMessage(DataLineagePluginMessages.NewDataLineageWizard_FilePage_ErrorDataSourceOption);
							isPageComplete = false;
						} else {
							if (wiz.getSchemaType() == 2) {
								if (fLibraryProject == null) {
									setErrorMessage(DataLineagePluginMessages.NewDataLineageWizard_FilePage_ErrorMissingLibrary);
									isPageComplete = false;
								}
							} else if (wiz.getSchemaType() == 3) {
								if (fMsetProject == null) {
									setErrorMessage(DataLineagePluginMessages.NewDataLineageWizard_FilePage_ErrorMissingMset);
									isPageComplete = false;
								} 
							}
						}
					}
				}
			}

		// A location folder is required even when output goes to an external directory.
		isPageComplete &= (wiz.getLocationFolder() != null);
		// External path rules: blank fails silently, a path starting with a backslash or with two
		// slashes (such as a network share path) is rejected, then workspace conflicts are checked
		// and the directory must exist on disk.
		if (isPageComplete && useExternal) {
			String dest = fDirectoryCombo.getText().trim();
			if (dest == null || dest.isEmpty()) {
				isPageComplete = false;
			} else if (fDirectoryCombo.getText().startsWith("\\")
					|| fDirectoryCombo.getText().startsWith("//")) {
				isPageComplete = false;
				setErrorMessage(DataLineagePluginMessages.Error_SpecifyExternalFolder);
			} else {
				// May leave a warning about overlapping a project while still returning true.
				isPageComplete = validateDestinationGroup();
				if (isPageComplete) {
					// Existence is checked against the untrimmed combo text.
					File f = new File(fDirectoryCombo.getText());
					if (!f.exists()) {
						setErrorMessage(DataLineagePluginMessages.Error_ExternalFolderNotExist);
						isPageComplete = false;
					} else {
						isPageComplete = true;
					}
				}
			}
		}

		return isPageComplete;
	}

	/**
	 * Returns false for an empty value (message only) or a path naming a workspace root entry that
	 * starts with a non-alphanumeric character (error and focus). It returns true for a path
	 * inside a project, with a warning.
	 */
	protected boolean validateDestinationGroup() {
		// no destination
		String destinationValue = getDestinationValue();
		if (destinationValue.length() == 0) {
			setMessage(DataLineagePluginMessages.Error_EnterDestinationDirectory);
			return false;
		}
		// conflicting destination
		String conflictingDestination = getConflictingContainerNameFor(destinationValue);
		// Example: with the workspace at "/ws", "/ws" itself or "/ws/.metadata" is refused.
		if (conflictingDestination != null) {
			setErrorMessage(NLS.bind(
					DataLineagePluginMessages.Error_ExportConflictDirectory,
					conflictingDestination));
			giveFocusToDestination();
			return false;
		}
		// overlapping destination
		String conflictingProject = getOverlappingProjectName(destinationValue);
		// A directory that maps to a workspace container is allowed but warned about, since output
		// written there lands inside that project.
		if (conflictingProject != null) {
			String message = NLS
					.bind(DataLineagePluginMessages.Warning_MayDamageProject,
							conflictingProject);
			setMessage(message, WARNING);
		} else {
			setMessage(null);
		}
		return true;
	}

	protected String getDestinationValue() {
		return fDirectoryCombo.getText().trim();
	}

	/**
	 * Asks the workspace for every container mapped to this file-system location and names the
	 * project of the first one; null when none match.
	 */
	private String getOverlappingProjectName(String location) {
		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		IContainer[] containers = wsroot.findContainersForLocation(new Path(
				location));
		if (containers.length > 0) {
			// pick the first project
			return containers[0].getProject().getName();
		}
		return null;
	}

	protected void giveFocusToDestination() {
		fDirectoryCombo.setFocus();
	}

	/**
	 * Compares the location with the workspace root. Example with root "/ws": "/ws" returns "ws";
	 * "/ws/.metadata/x" strips the one root segment, leaving ".metadata/x", whose first character
	 * "." is not alphanumeric, so ".metadata" is returned; "/ws/Proj" and "/other" return null.
	 */
	protected String getConflictingContainerNameFor(String location) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath rootPath = root.getLocation();
		IPath testPath = new Path(location);

		if (testPath.equals(rootPath)) {
			return rootPath.lastSegment();
		}
		// True when every root segment matches, meaning the location lies inside the workspace
		// root.
		if (testPath.matchingFirstSegments(rootPath) == rootPath.segmentCount()) {
			testPath = testPath.removeFirstSegments(rootPath.segmentCount());
			String firstSegmentName = testPath.segment(0);
			char firstChar = firstSegmentName.charAt(0);
			if (Character.isLetterOrDigit(firstChar)) {
				return null;
			}
			return firstSegmentName;
		}
		return null;
	}

	/**
	 * "All referenced schemas" needs nothing but the data-source CSV kind.
	 */
	private boolean canAllReferencedButtonEnabled() {
		return wiz.IsDataSourceCSVTypeSelected;
	}

	/**
	 * Library scope needs the data-source CSV kind and a current project carrying the application
	 * nature.
	 */
	private boolean canSelectLibraryButtonEnabled() {
		if (wiz.IsDataSourceCSVTypeSelected
				&& NavigatorUtils.projectHasThisNature(fInitialProject,
						"com.ibm.etools.msgbroker.tooling.applicationNature", true)) {
			return true;
		}
		return false;
	}

	/**
	 * Message set scope needs the data-source kind and a current project with the message broker
	 * project nature that has neither the application nor the library nature.
	 */
	private boolean canSelectMsetButtonEnabled() {
		if (wiz.IsDataSourceCSVTypeSelected
				&& fInitialProject != null
				&& NavigatorUtils.projectHasThisNature(fInitialProject,
						"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)
				&& !NavigatorUtils.projectHasThisNature(fInitialProject,
						"com.ibm.etools.msgbroker.tooling.applicationNature", true)
				&& !NavigatorUtils.projectHasThisNature(fInitialProject,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true)) {
			return true;
		}
		return false;
	}

	/**
	 * Recomputes which scope radios may be used after the project or data-source choice changes,
	 * then reconciles the wizard's schema type with that result.
	 */
	private void enableDataSourceOptions() {
		boolean allReferenced = false;
		boolean library = false;
		boolean mset = false;

		// An allowed picker is re-enabled only if its radio is selected; a disallowed picker is
		// always disabled.
		if (wiz.IsDataSourceCSVTypeSelected) {
			allReferenced = canAllReferencedButtonEnabled();
			allReferencedButton.setEnabled(allReferenced);
			library = canSelectLibraryButtonEnabled();
			selectLibraryButton.setEnabled(library);
			if (library) {
				if (selectLibraryButton.getSelection()) {
					libLabel.setEnabled(true);
					fLibraryCombo.setEnabled(true);
				}
			} else {
				libLabel.setEnabled(false);
				fLibraryCombo.setEnabled(false);
			}

			mset = canSelectMsetButtonEnabled();
			selectMsetButton.setEnabled(mset);
			if (mset) {
				if (selectMsetButton.getSelection()) {
					msetLabel.setEnabled(true);
					fMsetCombo.setEnabled(true);
				}
			} else {
				msetLabel.setEnabled(false);
				fMsetCombo.setEnabled(false);
			}
		} else {
			allReferencedButton.setEnabled(false);
			selectLibraryButton.setEnabled(false);
			libLabel.setEnabled(false);
			fLibraryCombo.setEnabled(false);
			selectMsetButton.setEnabled(false);
			msetLabel.setEnabled(false);
			fMsetCombo.setEnabled(false);
		}

		// schema types: 1 = all referenced, 2 = library, 3 = message set, 0 = undecided
		if ((wiz.getSchemaType() == 1 && !allReferenced)
				|| (wiz.getSchemaType() == 2 && !library)
				|| (wiz.getSchemaType() == 3 && !mset)) {
			// The chosen scope is no longer allowed, so the type becomes undecided. The radio
			// stays selected, though, so a later call with the scope allowed again restores its
			// number through the branch below. Example: type 2, switch to a project without the
			// application nature gives 0; switch back gives 2.
			wiz.setSchemaType(0);
		} else {
			// Also handles type 0: whichever radio is still selected supplies the number, and with
			// none selected the type stays as it was.
			if (allReferencedButton.getSelection()) {
				wiz.setSchemaType(1);
			} else if (selectLibraryButton.getSelection()) {
				wiz.setSchemaType(2);
			} else if (selectMsetButton.getSelection()) {
				wiz.setSchemaType(3);
			}
		}
	}

	/**
	 * Null when no working-set action group exists; otherwise the working set of the active
	 * navigator, which may itself be null.
	 */
	protected IWorkingSet getActiveWorkingSet() {
		IWorkingSet fWorkingSet = null;
		if (WorkingSetActionGroup.getInstance() == null) {
			return fWorkingSet;
		}
		fWorkingSet = WorkingSetActionGroup.getInstance().getWorkingSet(
				WorkingSetActionGroup.getInstance().getActiveNavigator());
		return fWorkingSet;

	}

	/**
	 * Keeps only input projects that the active working set lists as open, existing projects, in
	 * input order. With no working set or an empty one the input list itself is returned
	 * unchanged.
	 */
	private List<IProject> filter_list_against_current_working_set_if_any(
			List<IProject> input_list) {
		List<IProject> result = input_list;
		IWorkingSet working_set = getActiveWorkingSet();
		if (working_set == null) { // consider all
			return result;
		}

		// Non-project elements of the working set are ignored, so a set holding only folders
		// filters every project out.
		IAdaptable[] raw_working_set_elements = working_set.getElements();
		if (raw_working_set_elements == null
				|| raw_working_set_elements.length <= 0) { // consider all
			return result;
		}

		List<IProject> working_set_projects = new ArrayList<IProject>();
		IProject project = null;

		for (int i = 0; i < raw_working_set_elements.length; i++) {
			if (raw_working_set_elements[i] instanceof IProject) {
				project = (IProject) raw_working_set_elements[i];
				if (project.exists() && project.isOpen()) {
					working_set_projects.add(project);
				}
			}

		}
		// A new list is built, so the input list is never modified when filtering applies.
		result = new ArrayList<IProject>();
		for (IProject p : input_list) {
			if (working_set_projects.contains(p))
				result.add(p);
		}

		return result;
	}

	/**
	 * Rebuilds the project combo from all projects with the library, application or message broker
	 * project nature, optionally filtered by working set, sorted by name.
	 */
	private void fill_projects_all_appropriate_projects_from_workspace(
			boolean ignore_the_working_set_filter_even_if_it_is_active) {
		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}

		List<IProject> all_projects = get_MB_and_Application_and_Library_projects();
		if (!ignore_the_working_set_filter_even_if_it_is_active) {
			all_projects = filter_list_against_current_working_set_if_any(all_projects);
		}
		if (all_projects == null || all_projects.size() <= 0) {
			return;
		}
		// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
		Collections.sort(all_projects, new Comparator<IProject>() {
			public int compare(IProject p1, IProject p2) {
				return p1.getName().compareTo(p2.getName());
			}
		});

		String path = null;
		for (IProject project : all_projects) {
			path = project.getName();
			fProjCombo.add(path);
		}
	}

	/**
	 * Rebuilds the library combo the same way; fLibraryProject is not changed here and is updated
	 * only when the library combo or radio is selected.
	 */
	private void fill_all_libraries_from_workspace(
			boolean ignore_the_working_set_filter_even_if_it_is_active) {

		if (fLibraryCombo.getItemCount() > 0) {
			fLibraryCombo.removeAll();
		}

		List<IProject> all_libraries = get_Library_projects();
		if (!ignore_the_working_set_filter_even_if_it_is_active) {
			all_libraries = filter_list_against_current_working_set_if_any(all_libraries);
		}
		if (all_libraries == null || all_libraries.size() <= 0) {
			return;
		}

		Collections.sort(all_libraries, new Comparator<IProject>() {
			public int compare(IProject p1, IProject p2) {
				return p1.getName().compareTo(p2.getName());
			}
		});

		String name = null;
		for (IProject project : all_libraries) {
			name = project.getName();
			fLibraryCombo.add(name);
		}

		// Reached only with at least one library, so index 0 exists.
		fLibraryCombo.select(0);
	}
	
	/**
	 * Rebuilds the mset combo from projects with the mset nature, filtered, sorted by name, first
	 * entry selected when any exist.
	 */
	private void fill_all_mset_from_workspace(
			boolean ignore_the_working_set_filter_even_if_it_is_active) {

		if (fMsetCombo.getItemCount() > 0) {
			fMsetCombo.removeAll();
		}

		List<IProject> all_mset = get_mset_projects();
		if (!ignore_the_working_set_filter_even_if_it_is_active) {
			all_mset = filter_list_against_current_working_set_if_any(all_mset);
		}
		if (all_mset == null || all_mset.size() <= 0) {
			return;
		}

		Collections.sort(all_mset, new Comparator<IProject>() {
			public int compare(IProject p1, IProject p2) {
				return p1.getName().compareTo(p2.getName());
			}
		});

		String name = null;
		for (IProject project : all_mset) {
			name = project.getName();
			fMsetCombo.add(name);
		}

		fMsetCombo.select(0);
	}

	// determine the list of selectable projects
	protected void refreshProjects(
			boolean ignore_the_working_set_filter_even_if_it_is_active) {

		if (fProjCombo.getItemCount() > 0) {
			fProjCombo.removeAll();
		}

		// The three fills run in this order, and each clears its own combo first.
		fill_projects_all_appropriate_projects_from_workspace(ignore_the_working_set_filter_even_if_it_is_active);
		fill_all_libraries_from_workspace(ignore_the_working_set_filter_even_if_it_is_active);
		fill_all_mset_from_workspace(ignore_the_working_set_filter_even_if_it_is_active);
	}

	/**
	 * Gathers every library-nature project among those WorkspaceHelper reports as referenced by
	 * the input project, then appends the input project itself if it is not already there.
	 */
	protected List<IProject> get_Library_projects_in_scope_plus_starting_project(
			IProject input_project) {
		List<IProject> result = new ArrayList<IProject>();

		// Cast requires the helper to return a HashSet.
		HashSet<IProject> projects = (HashSet<IProject>) WorkspaceHelper
				.getAllReferencedProjects(input_project);
		if (projects != null && projects.size() > 0) {
			for (IProject p : projects) {
				if (NavigatorUtils.projectHasThisNature(p,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true)
						&& !result.contains(p)) {
					result.add(p);
				}
			}
		}

		if (!result.contains(input_project)) {
			result.add(input_project);
		}

		return result;
	}

	/**
	 * Like the library-only variant, but also keeps referenced projects with the message broker
	 * project nature that lack the application nature; the input project is appended last if
	 * missing.
	 */
	protected List<IProject> get_MB_and_Library_projects_in_scope_plus_starting_project(
			IProject input_project) {
		List<IProject> result = new ArrayList<IProject>();

		HashSet<IProject> projects = (HashSet<IProject>) WorkspaceHelper
				.getAllReferencedProjects(input_project);
		if (projects != null && projects.size() > 0) {
			for (IProject p : projects) {
				if (NavigatorUtils.projectHasThisNature(p,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true)) {
					if (!result.contains(p)) {
						result.add(p);
					}
				} else if (NavigatorUtils.projectHasThisNature(p,
						"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)
						&& !NavigatorUtils.projectHasThisNature(p,
								"com.ibm.etools.msgbroker.tooling.applicationNature",
								true)) {
					result.add(p);
				}

			}
		}

		if (!result.contains(input_project)) {
			result.add(input_project);
		}

		return result;
	}

	/**
	 * Scans every project WorkingSetHelper knows of, keeping those with the library, application
	 * or message broker project nature, in the helper's order.
	 */
	protected List<IProject> get_MB_and_Application_and_Library_projects() {
		List<IProject> result = new ArrayList<IProject>();

		List<IProject> projects = WorkingSetHelper.getInstance()
				.getAllProjects();
		if (projects != null && projects.size() > 0) {
			for (IProject p : projects) {
				if (NavigatorUtils.projectHasThisNature(p,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true)
						|| NavigatorUtils.projectHasThisNature(p,
								"com.ibm.etools.msgbroker.tooling.applicationNature", true)) {
					if (!result.contains(p)) {
						result.add(p);
					}
				} else if (NavigatorUtils.projectHasThisNature(p,
						"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)) {
					result.add(p);
				}
			}
		}
		return result;
	}
	
	/**
	 * Projects with the mset nature, in the helper's order, unfiltered by working set.
	 */
	protected List<IProject> get_mset_projects() {
		List<IProject> result = new ArrayList<IProject>();
		List<IProject> projects = WorkingSetHelper.getInstance()
				.getAllProjects();
		if (projects != null && projects.size() > 0) {
			for (IProject project1 : projects) {
				if (NavigatorUtils.projectHasThisNature(project1,
						"com.ibm.etools.msg.validation.msetnature", true)) {
					result.add(project1);
				}
			}
		}
		return result;
	}

	/**
	 * Library-nature projects from the whole workspace, duplicates skipped.
	 */
	protected List<IProject> get_Library_projects() {
		List<IProject> result = new ArrayList<IProject>();

		List<IProject> projects = WorkingSetHelper.getInstance()
				.getAllProjects();
		if (projects != null && projects.size() > 0) {
			for (IProject p : projects) {
				if (NavigatorUtils.projectHasThisNature(p,
						"com.ibm.etools.msgbroker.tooling.libraryNature", true)
						&& !result.contains(p)) {
					result.add(p);
				}
			}
		}
		return result;
	}

	/**
	 * Dispatches on the event source and, whatever the source, finishes by revalidating the page.
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		Object from = e.getSource();
		if (from == fProjCombo) {
			// Changing the project also resets the wizard's location folder to the default lineage
			// folder under that project and recomputes the scope options.
			fInitialProject = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(fProjCombo.getText());
			wiz.setProject(fInitialProject);
			String temp = fInitialProject.getName() + "/"
					+ DataLineagePluginMessages.DataLineage_FolderName;
			wiz.setLocationFolder(ResourcesPlugin.getWorkspace().getRoot()
					.getFolder(new Path(temp)));
			enableDataSourceOptions();
		} else if (from == nsBrowseButton) {
			handleFileBrowseButtonPressed();
		} else if (from == nsGenButton) { // Generate button
			// An empty namespace path makes Generate do nothing beyond the final revalidation.
			String rootDirectoryName = fNsCombo.getText();
			if (!rootDirectoryName.isEmpty()) {
				try {
					/*
					 * mapping file generation is determined by Generate button
					 */
					GenerateNamespaceMappingFileOperation mappingOp = new GenerateNamespaceMappingFileOperation(
							rootDirectoryName, true, wiz);
					// Runs the generation forked and cancelable in the wizard container, then
					// reports the operation's result in an information dialog.
					getContainer().run(true, true, mappingOp);

					if (mappingOp.isResult())
						MessageDialog
								.open(MessageDialog.INFORMATION,
										getContainer().getShell(),
										DataLineagePluginMessages.Information,
										DataLineagePluginMessages.NamespaceMappingFileIsGenerated,
										SWT.SHEET);
					else {
						MessageDialog
								.open(MessageDialog.INFORMATION,
										getContainer().getShell(),
										DataLineagePluginMessages.Information,
										DataLineagePluginMessages.Error_NamespaceMappingFileIsNotGenerated,
										SWT.SHEET);
					}
				} catch (Exception ex) {
					// Any failure, including cancellation surfacing as an exception from run,
					// shows a general error dialog and is logged with its stack trace to the
					// plugin log.
					wiz.displayErrorDialog(DataLineagePluginMessages.ExceptionOccurred);
					DataLineagePlugin
							.getInstance()
							.getLog()
							.log(new Status(Status.ERROR,
									"com.ibm.etools.mft.esql.lineage", 0,
									ex.getMessage(), ex)); //$NON-NLS-1$
				}
			}
		} else if (from == fMsgflowButton) {
			// The text field and the wizard are updated only when the dialog returns a resource.
			fMsgflowFile = (IFile) this.selectMessageFlowsDialog(fSelection);
			if (fMsgflowFile != null) {
				fMsgflowText.setText(fMsgflowFile.getFullPath()
						.toPortableString());
				wiz.setMsgflowFile(fMsgflowFile);
			}

		} else if (from == fLibraryCombo) {
			// The combo is read-only, so its text is always one of the listed library names.
			fLibraryProject = ResourcesPlugin
					.getWorkspace().getRoot().getProject(fLibraryCombo.getText());
			wiz.setLibraryProject(fLibraryProject);
		} else if (from == fMsetCombo) {
			fMsetProject = ResourcesPlugin
					.getWorkspace().getRoot().getProject(fMsetCombo.getText());
			wiz.setMsetProject(fMsetProject);
		} else if (from == fFolderButton) {
			handleFolderBrowseButtonPressed();
		} else if (from == fWorkspaceTargetButton) {
			// Both location radios are synced by hand, since they live in different composites;
			// each branch flips the other radio and the enablement of both groups.
			useExternal = !fWorkspaceTargetButton.getSelection();
			fExternalTargetButton.setSelection(useExternal);
			fDirectoryLabel.setEnabled(useExternal);
			fDirectoryCombo.setEnabled(useExternal);
			fBrowseDirectoryButton.setEnabled(useExternal);
			setUseExternal(useExternal);
			folderLabel.setEnabled(!useExternal);
			fFolderText.setEnabled(!useExternal);
			fFolderButton.setEnabled(!useExternal);
		} else if (from == fExternalTargetButton) {
			useExternal = fExternalTargetButton.getSelection();
			fDirectoryLabel.setEnabled(useExternal);
			fDirectoryCombo.setEnabled(useExternal);
			fBrowseDirectoryButton.setEnabled(useExternal);
			setUseExternal(useExternal);
			fWorkspaceTargetButton.setSelection(!useExternal);
			folderLabel.setEnabled(!useExternal);
			fFolderText.setEnabled(!useExternal);
			fFolderButton.setEnabled(!useExternal);
		} else if (from == fBrowseDirectoryButton) {
			handleDestinationBrowseButtonPressed();
		} else if (from == fDirectoryCombo) {
			// Picking a history entry stores the trimmed directory in the wizard like typing does.
			handleDirectoryTextModified();
		}

		// Every source, including ones with no branch above, ends in revalidation.
		setPageComplete(isPageValid());
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Get the input project for the selection relative to the workspace, or null if it cannot be calculated. For
	 * example: /schematest
	 * 
	 * @param selection
	 * @return An IPath relative to the workspace, or null.
	 */
	protected IPath getProjectForSelection(IStructuredSelection selection) {
		// Delegates to getInitialProject, so the same navigator-element rules decide the project.
		IProject selectedProject = getInitialProject(selection);

		if (selectedProject != null) {
			return selectedProject.getFullPath();
		}

		return null;
	}

	/**
	 * Maps the project to its physical container; null when there is none.
	 */
	protected IPath getProjectForSelection(IProject selectedProject) {
		IProject selectedP = NewWizardUtils.getPhysicalContainer(
				selectedProject, false);
		if (selectedP != null) {
			return selectedP.getFullPath();
		}

		return null;
	}

	/**
	 * Get the selected IProject or null.
	 * 
	 * @return IProject or null.
	 */
	protected IProject getInitialProject(IStructuredSelection selection) {
		// The size test uses the argument but the first element is read from fSelection; each call
		// in this class passes fSelection. The specific navigator types are tested before the
		// IAdaptable fallback, and anything unmatched yields null.
		IProject selectedProject = null;

		if (selection != null && selection.size() > 0) {
			Object firstElement = fSelection.getFirstElement();

			if (firstElement instanceof LibraryNamespace) {
				Object parentElement = ((LibraryNamespace) firstElement).getParent();

				/* the library or application project is selected */
				if (parentElement instanceof IProject) {
					selectedProject = (IProject) parentElement;
				} /* application's message set folder is selected */
				else if (parentElement instanceof AbstractVirtualFolder) {
					selectedProject = (IProject) ((AbstractVirtualFolder) parentElement)
							.getParent();
				}
			} else if (firstElement instanceof FlowNamespace) {
				Object parentElement = ((FlowNamespace) firstElement).getParent();

				/* the message broker or application project is selected */
				if (parentElement instanceof IProject) {
					selectedProject = (IProject) parentElement;
				} /* application's message flow folder is selected */
				else if (parentElement instanceof AbstractVirtualFolder) {
					selectedProject = (IProject) ((AbstractVirtualFolder) parentElement)
							.getParent();
				}
			} else if (firstElement instanceof AbstractVirtualFolder) {
				selectedProject = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) firstElement);
			} else if (firstElement instanceof NewShortcut) {
				Object parentElement = ((NewShortcut) firstElement).getParent();

				/* the message broker or application project is selected */
				if (parentElement instanceof IProject) {
					selectedProject = (IProject) parentElement;
				}
			} else if (firstElement instanceof IAdaptable) {

				// For other adaptable elements the project of the adapted resource is used; no
				// resource gives null.
				IResource resource = NavigatorUtils.getAdaptedResource(firstElement);
				if (resource != null) {
					selectedProject = resource.getProject();
				}
			}
		}

		return selectedProject;
	}

	/**
	 * Walks up nested virtual folders recursively until it meets a message set folder (whose
	 * parent is taken as the project) or a project; any other parent yields null.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder f) {

		IProject project = null;
		Object tempU = f.getParent();

		/* nested virtual folder */
		if (tempU instanceof AbstractVirtualFolder) {
			project = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) tempU);
		} /* application's message set folder is selected */
		else if (tempU instanceof MessageSetFolder) {
			project = (IProject) ((MessageSetFolder) tempU).getParent();
		} /* the message broker project is selected */
		else if (tempU instanceof IProject) {
			project = (IProject) tempU;
		}

		return project;
	}

	/**
	 * Returns the project named by the combo's first path segment once validateProject accepts the
	 * text; "/Proj/" yields "Proj". Any exception while building the path yields null.
	 */
	protected IProject getProject() {
		String filterPath = fProjCombo.getText();
		if (!validateProject(filterPath)) {
			return null;
		}
		try {
			IPath root = new Path(filterPath);
			IProject selectedProject = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(root.segments()[0]);
			return selectedProject;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Null gives false; otherwise the project's physical container must be a message broker,
	 * application or library project.
	 */
	private boolean isValidProject(IProject proj) {
		boolean result = false;
		if (proj != null) {
			IProject phyContainer = NewWizardUtils.getPhysicalContainer(proj,
					false);
			result = (WorkspaceHelper.isMessageBrokerProject(phyContainer)
					|| WorkspaceHelper.isApplicationProject(phyContainer) || WorkspaceHelper
					.isLibraryProject(phyContainer));
		}
		return result;
	}

	/**
	 * Rejects null, empty or "/" text, strips one leading and one trailing slash ("/Proj/" becomes
	 * "Proj"), then requires a valid project name and an existing project, setting an error
	 * message on each failure.
	 */
	protected boolean validateProject(String text) {

		boolean result = true;

		if (text == null || text.equals("") || text.equals("/")) {

			setErrorMessage(DataLineagePluginMessages.NewDataLineageWizard_FilePage_error_invalidProjectPath);
			return false;
		}

		if (text.startsWith("/")) {
			text = text.substring(1, text.length());
		}

		if (text.endsWith("/")) {
			text = text.substring(0, text.length() - 1);
		}

		// A failed status with a blank message does not stop the check; the existence test below
		// still runs.
		IStatus status = ResourcesPlugin.getWorkspace().validateName(text,
				IResource.PROJECT);

		if (status.isOK() == false) {
			String msg = status.getMessage();
			if (msg != null && !msg.isEmpty()) {
				setErrorMessage(msg);
				return false;
			}
		}
		IProject tempProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(text);
		if (tempProject == null || !tempProject.exists()) {
			setErrorMessage(DataLineagePluginMessages.NewDataLineageWizard_FilePage_error_invalidProjectPath);
			return false;
		}

		return result;
	}

	/**
	 * Takes the larger of 61 horizontal dialog units and the button's preferred width.
	 */
	private int getButtonWidthHint(Button fCopyButton) {
		int widthHint = convertHorizontalDLUsToPixels(61);
		return Math.max(widthHint,
				fCopyButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}

	/**
	 * Builds the label, editable directory combo and browse button for external output, indented
	 * under the external radio.
	 */
	protected void createDestinationGroup(Composite parent) {
		// font and font data to use for all widgets in the group
		Font font = parent.getFont();

		Composite destinationSelectionGroup = new Composite(parent, SWT.NULL);
		GridLayout subtypeLayout = new GridLayout();
		subtypeLayout.numColumns = 3;
		subtypeLayout.marginHeight = 1;
		destinationSelectionGroup.setLayout(subtypeLayout);

		GridData externalComGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		externalComGD.horizontalIndent = 22;
		externalComGD.horizontalSpan = 3;
		destinationSelectionGroup.setLayoutData(externalComGD);
		destinationSelectionGroup.setFont(font);

		// destination specification group
		fDirectoryLabel = new Label(destinationSelectionGroup, SWT.NONE);
		fDirectoryLabel
				.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_ExportLocation);
		fDirectoryLabel.setFont(font);

		fDirectoryCombo = new Combo(destinationSelectionGroup, SWT.DROP_DOWN
				| SWT.BORDER);
		GridData destinationNameValueCombGD = new GridData(GridData.FILL_HORIZONTAL);
		destinationNameValueCombGD.widthHint = SIZING_TEXT_FIELD_WIDTH;
		fDirectoryCombo.setLayoutData(destinationNameValueCombGD);
		fDirectoryCombo.setFont(font);
		fDirectoryCombo.addSelectionListener(this);

		// Keeps the wizard's export directory in step with every edit, including setText calls
		// from the browse dialog, and revalidates.
		ModifyListener nameModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleDirectoryTextModified();
				setPageComplete(isPageValid());
			}
		};
		fDirectoryCombo.addModifyListener(nameModifyListener);

		fBrowseDirectoryButton = new Button(destinationSelectionGroup, SWT.PUSH);
		fBrowseDirectoryButton
				.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_ExportBrowse);
		fBrowseDirectoryButton.addSelectionListener(this);
		fBrowseDirectoryButton.setFont(font);
		setButtonLayoutData(fBrowseDirectoryButton);

		// Initial enablement follows useExternal; later changes come from the radio branches in
		// widgetSelected.
		fDirectoryLabel.setEnabled(useExternal);
		fDirectoryCombo.setEnabled(useExternal);
		fBrowseDirectoryButton.setEnabled(useExternal);
	}

	/**
	 * Stores the trimmed text, so surrounding spaces never reach the wizard.
	 */
	protected void handleDirectoryTextModified() {
		String dest = fDirectoryCombo.getText().trim();
		wiz.setExportDirectory(dest);
	}

	/**
	 * Opens a folder tree rooted at the current project; only an IFolder result is accepted, and
	 * it updates both the text field and the wizard's folder handle.
	 */
	private void handleFolderBrowseButtonPressed() {

		// The filter shows open projects and every folder and file; a null project is hidden.
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(
				getShell(), IResource.FOLDER, fInitialProject,
				new ResourceTreeSelectionDialog.DefaultResourceFilter() {

					protected boolean filterProject(Viewer fViewer,
							Object element, final IProject project) {
						// To perform project filtering
						if (null == project) {
							return false;
						}
						if (project.isOpen()) {
							return true;
						}
						return false;
					}

					@Override
					protected boolean filterFolder(Viewer fViewer,
							Object element, final IFolder folder) {
						return true;

					}

					@Override
					protected boolean filterFile(Viewer fViewer,
							Object element, final IFile file) {
						return true;
					}
				},
				"com.ibm.etools.mft.esql.lineage.DataLineageFolderSelection");
		dialog.setBlockOnOpen(true);
		if (dialog.open() == Window.OK) {
			// Choosing a project or file leaves the current folder unchanged.
			if (dialog.getFirstResult() instanceof IFolder) {
				String temp = ((IFolder) dialog.getFirstResult()).getFullPath()
						.toPortableString();
				fFolderText.setText(temp);
				wiz.setLocationFolder(ResourcesPlugin.getWorkspace().getRoot()
						.getFolder(new Path(temp)));
			}
		}
	}

	/**
	 * Parameter shadows the field; only the wizard is updated here.
	 */
	protected void setUseExternal(boolean useExternal) {
		wiz.setUseExternal(useExternal);
	}

	/**
	 * Opens a file dialog starting at the current directory when that exists, then adds the chosen
	 * path to the combo's items if new and selects it.
	 */
	void handleLocationBrowseButtonPressed() {

		FileDialog dialog = new FileDialog(fDirectoryCombo.getShell());
		String dirName = fDirectoryCombo == null ? "" : fDirectoryCombo//$NON-NLS-1$
				.getText().trim();
		if (!dirName.isEmpty() && (new File(dirName)).exists()) {
			dialog.setFilterPath(new Path(dirName).toOSString());
		}
		String selectedDirectory = dialog.open();

		if (selectedDirectory != null) {
			if (fDirectoryCombo.indexOf(selectedDirectory) < 0) {// does not exist yet
				fDirectoryCombo.add(selectedDirectory);
			}
			int index = fDirectoryCombo.indexOf(selectedDirectory);
			fDirectoryCombo.select(index);
		}

	}

	/**
	 * Open a directory browser so that the user can specify the export destination directory
	 */
	protected void handleDestinationBrowseButtonPressed() {
		// Cancel returns null and changes nothing; on OK the error is cleared and the combo text
		// set, which fires the modify listener.
		DirectoryDialog dialog = new DirectoryDialog(getContainer().getShell(),
				SWT.SAVE | SWT.SHEET);
		dialog
				.setMessage(DataLineagePluginMessages.Export_SelectDirectory);
		dialog
				.setText(DataLineagePluginMessages.NewDataLineageWizard_LocPage_ExportLocationTitle);
		dialog
				.setFilterPath(DataLineagePluginMessages.NewDataLineageWizard_LocPage_ExportLocationTitle);

		String selectedDirectory = dialog.open();
		if (selectedDirectory != null) {
			setErrorMessage(null);
			setDestinationValue(selectedDirectory);
		}
	}

	/**
	 * Set the contents of the destination specification widget to the passed directory path.
	 */
	protected void setDestinationValue(String fileName) {
		// Setting the text triggers the combo's modify listener, so the wizard and page state
		// update too.
		fDirectoryCombo.setText(fileName);
	}

	/**
	 * Loads the section, creating it on first use, then fills both history combos in stored order
	 * and selects the first, most recent, entry.
	 */
	protected void restoreSettings() {
		DataLineagePlugin plugin = DataLineagePlugin.getInstance();
		IDialogSettings pluginDlgSettings = plugin.getDialogSettings();
		dialogSettings = pluginDlgSettings
				.getSection(DATA_LINEAGE_WIZARD_SECTION);
		if (dialogSettings == null) {
			dialogSettings = pluginDlgSettings
					.addNewSection(DATA_LINEAGE_WIZARD_SECTION);
		}

		// For Mapping File
		String[] namespaceFileHistory = dialogSettings
				.getArray(NS_MAPPING_FILE_SETTINGS);
		// Empty namespace entries are kept, unlike directory entries, because saveSettings stores
		// a blank namespace path.
		if (namespaceFileHistory != null) {
			for (int i = 0; i < namespaceFileHistory.length; i++) {
				if (namespaceFileHistory[i] != null) {
					fNsCombo.add(namespaceFileHistory[i]);
				}
			}
			if (fNsCombo.getItems().length > 0) {
				fNsCombo.select(0);
			}
		}

		// For Export CSV location
		String[] directoryHistory = dialogSettings
				.getArray(EXPORT_DIRECTORY_SETTINGS);
		if (directoryHistory != null) {
			for (int i = 0; i < directoryHistory.length; i++) {
				if (directoryHistory[i] != null
						&& !directoryHistory[i].isEmpty()) {
					fDirectoryCombo.add(directoryHistory[i]);
				}
			}
			if (fDirectoryCombo.getItems().length > 0) {
				fDirectoryCombo.select(0);
			}
		}
	}

	/**
	 * A directory is saved only when non-blank, but the namespace path is saved even when blank;
	 * each goes to the front of its history.
	 */
	protected void saveSettings() {
		String dirName = fDirectoryCombo.getText().trim();
		if (dialogSettings != null && dirName.length() > 0) {
			String[] directoryHistory = dialogSettings
					.getArray(EXPORT_DIRECTORY_SETTINGS);
			if (directoryHistory == null) {
				directoryHistory = new String[0];
			}
			directoryHistory = addToHistory(directoryHistory, dirName,
					EXPORT_DIRECTORY_SETTINGS_HISTORY_LENGTH, true);
			dialogSettings.put(EXPORT_DIRECTORY_SETTINGS, directoryHistory);
		}

		String nsFileName = fNsCombo.getText().trim();
		if (dialogSettings != null) {
			String[] nsFileNameHistory = dialogSettings
					.getArray(NS_MAPPING_FILE_SETTINGS);
			if (nsFileNameHistory == null) {
				nsFileNameHistory = new String[0];
			}
			nsFileNameHistory = addToHistory(nsFileNameHistory, nsFileName,
					NS_MAPPING_FILE_SETTINGS_HISTORY_LENGTH, true);
			dialogSettings.put(NS_MAPPING_FILE_SETTINGS, nsFileNameHistory);
		}
	}

	/**
	 * Example with a limit of 5: [a,b,c,d,e] plus "f" at the front becomes [f,a,b,c,d,e], then
	 * index 5 ("e") is dropped, giving [f,a,b,c,d]. Adding "b" instead moves it to the front:
	 * [b,a,c,d,e].
	 */
	protected String[] addToHistory(String[] history, String newEntry,
			int histoyLength, boolean isFirst) {
		// Only the first equal entry is removed, so an existing entry moves instead of
		// duplicating.
		ArrayList<String> entries = new ArrayList<String>(Arrays.asList(history));
		entries.remove(newEntry);
		if (isFirst) {
			entries.add(0, newEntry);
		} else {
			entries.add(newEntry);
		}

		// Removes a single entry, which suffices when the stored history already held at most
		// histoyLength entries.
		if (histoyLength > 0 && entries.size() > histoyLength) {
			entries.remove(histoyLength);
		}
		history = new String[entries.size()];
		entries.toArray(history);
		return history;
	}

	/**
	 * Browses for a CSV file; a chosen name lacking ".csv" gets it appended ("map" becomes
	 * "map.csv") and Generate is enabled, while cancel disables Generate.
	 */
	private void handleFileBrowseButtonPressed() {

		FileDialog dialog = new FileDialog(fNsCombo.getShell());

		dialog.setFilterExtensions(getFilterExpression());

		String fileName = dialog.open();
		if (fileName != null) {
			if (!fileName.endsWith(".csv")) {
				fileName = fileName + ".csv";
			}
			fNsCombo.setText(fileName);

			nsGenButton.setEnabled(true);
		}

		else {
			nsGenButton.setEnabled(false);
		}

	}

	private String[] getFilterExpression() {
		return new String[] { "*.csv" };
	}

	/**
	 * Always pushes the raw path to the wizard first. An empty path is valid with Generate
	 * disabled; an existing file is valid; any other non-empty path is invalid, yet Generate stays
	 * enabled for it.
	 */
	private boolean checkNamespacePrefixFile() {
		String namespaceFilePath = fNsCombo.getText();
		wiz.setNamespaceMappingFilePath(namespaceFilePath);
		if (namespaceFilePath.isEmpty()) {
			nsGenButton.setEnabled(false);
			return true;
		}
		File f = new File(namespaceFilePath);
		if (f.exists()) {
			nsGenButton.setEnabled(true);
			return true;
		}
		nsGenButton.setEnabled(true);
		return false;
	}

	/**
	 * Lets the user pick one flow file. With inline subflows only message flow files are offered,
	 * otherwise subflow files too; the result must be a single element adapted to IResource.
	 */
	private IResource selectMessageFlowsDialog(IStructuredSelection selection) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] noFilters = { "*.msgflow" };
		String[] multipleFilters = { "*.msgflow", "*.subflow" };
		ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(
				wiz.getShell(),
				root,
				true,
				new String[] {
						"com.ibm.etools.mft.flow.messageflownature",
						"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature" },
				IResource.FILE | IResource.FOLDER,
				(wiz.isInlineSubflow() ? noFilters : multipleFilters),
				selection,
				DataLineagePluginMessages.SelectMessageFlowDialog_title,
				DataLineagePluginMessages.SelectMessageFlowDialog_desc, true,
				wiz.isInlineSubflow());

		// Cancel, or more than one selected element, returns null.
		if (dialog.open() == IDialogConstants.OK_ID) {
			if (dialog.getResult().length == 1) {
				Object result = dialog.getResult()[0];
				if (result instanceof IAdaptable) {
					return (IResource) ((IAdaptable) result)
							.getAdapter(IResource.class);
				}
			}
		}
		return null;
	}

}
