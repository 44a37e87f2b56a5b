/*
 * Lets the user pick a target project and one rule set from the rule application JAR, shows that
 * rule set's parameters and XML schema files, and decides whether extraction may go ahead.
 * createControl builds the widgets, fills the rule-set combo, selects its first entry and calls
 * updatePage to fill the parameter table and schema list. validatePage then checks the project,
 * the rule set, the schema list and any schema files already on disk. Listeners on the container
 * selector, the combo and the overwrite checkbox rerun these steps. updatePage has to run before
 * validatePage, because validation re-splits the "name - namespace" entries that updatePage writes
 * into the schema list.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;
import com.ibm.etools.mft.decision.service.ui.wizards.common.ContainerSelector;
import com.ibm.etools.mft.decision.service.ui.wizards.common.ContainerSelectorListener;
import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;
import com.ibm.etools.mft.navigator.UIMnemonics;
import com.ibm.etools.mft.flow.pdhelp.PDHelpUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * WizardPage to select the location for the extracted files and allows
 * the user to overwrite those files.
 */
public class XSDExtractWizardPage extends WizardPage {

	/**
	 * Page identifier passed with the plug-in ID to build the progressive disclosure and per-field
	 * help context IDs.
	 */
	private static String CLASS_ID = XSDExtractWizardPage.class.getSimpleName();

	private IStructuredSelection fStructuredSelection;

	private RuleApplicationImportJAR fRuleApplicationImportJAR;

	private ContainerSelector fContainerSelector;

	private Label fDecisionServiceFileLabel;

	private Combo fRuleSetCombo;

	private Table fParametersTable;

	private List fXSDList;

	private Button fOverwriteExistingFilesButton;

	/**
	 * Mirrors the checkbox and starts false, so by default any schema file already in the target
	 * project blocks completion.
	 */
	private boolean fOverwriteExistingFiles = false;

	/**
	 * Class constructor
	 * 
	 * @param pageName
	 *            the name of this page
	 * @param structuredSelection
	 *            the object selected on which the extraction wizard was executed
	 * @param ruleApplicationImportJAR
	 *            the Rule Application import JAR file
	 */
	public XSDExtractWizardPage(String pageName,
			IStructuredSelection structuredSelection,
			RuleApplicationImportJAR ruleApplicationImportJAR) {
		super(pageName);

		setTitle(Messages.XSD_Extract_Title);
		setDescription(Messages.XSD_Extract_Description);

		this.fStructuredSelection = structuredSelection;

		this.fRuleApplicationImportJAR = ruleApplicationImportJAR;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createControl(Composite parent) {
		// Forces the wizard shell to a fixed size whenever this page builds its controls.
		getShell().setSize(550, 625);

		Composite contentComposite = new Composite(parent, SWT.NONE);
		contentComposite.setLayout(new GridLayout(1, true));

		// Workspace/Project

		fContainerSelector = new ContainerSelector(contentComposite, true, true, true, false, this.fStructuredSelection);
		fContainerSelector.addListener(new ContainerSelectorListener() {

			@Override
			public void containerSelected(ContainerSelector selector) {
				validatePage();
			}
		});

		fContainerSelector.setProgressiveDisclosureIDs("com.ibm.etools.mft.decision.service.ui", CLASS_ID); //$NON-NLS-1$

		Composite containerComposite = fContainerSelector.getComposite();

		// Decision Service

		Label decisionServiceLabel = new Label(containerComposite, SWT.NONE);
		decisionServiceLabel.setText(Messages.XSD_Extract_DecisionService);

		fDecisionServiceFileLabel = new Label(containerComposite, SWT.NONE);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.horizontalIndent += 5;
		fDecisionServiceFileLabel.setLayoutData(gd);

		// Expects the first selected element to be a DecisionServiceFile, or the cast throws; the
		// label shows only the last segment of that file's location, which is the file name.
		DecisionServiceFile decisionService = (DecisionServiceFile)fStructuredSelection.getFirstElement();
		fDecisionServiceFileLabel.setText(decisionService.getFile().getLocation().lastSegment());

		// Rule Set

		Label ruleSetLabel = new Label(containerComposite, SWT.NONE);
		ruleSetLabel.setText(Messages.XSD_Extract_RuleSet);

		fRuleSetCombo = new Combo(containerComposite, SWT.READ_ONLY);

		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 2;
		fRuleSetCombo.setLayoutData(gd2);

		// Adds one entry per rule set, keyed by its canonical path; updatePage passes the selected
		// text back to getRuleSet(String) to look the rule set up.
		for (RuleApplicationImportJAR.ApplicationRuleSet applicationRuleSet : fRuleApplicationImportJAR.getRuleSets().values()) {
			fRuleSetCombo.add(applicationRuleSet.getCanonicalPath());
		}

		fRuleSetCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// updatePage runs first so that validatePage checks the schema list of the newly
				// chosen rule set rather than the previous one.
				updatePage();
				validatePage();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				updatePage();
				validatePage();
			}
		});
		fRuleSetCombo.setData(
				"PDControlHelp", //$NON-NLS-1$
				PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", CLASS_ID, //$NON-NLS-1$
						"ruleset")); //$NON-NLS-1$

		// Create Details Composite

		Composite detailsComposite = new Composite(contentComposite, SWT.NONE);

		GridLayout gl = new GridLayout(1, false);
		gl.marginLeft = 0;
		gl.marginWidth = 0;
		detailsComposite.setLayout(gl);
		detailsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Parameter Table

		Label parametersLabel = new Label(detailsComposite, SWT.NONE);
		parametersLabel.setText(Messages.XSD_Extract_Parameters);

		fParametersTable = new Table(detailsComposite, SWT.BORDER | SWT.FULL_SELECTION);
		fParametersTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fParametersTable.setHeaderVisible(true);
		fParametersTable.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				// Clears the row selection when focus leaves, since the table is only for display.
				fParametersTable.setSelection(-1);
			}

			@Override
			public void focusGained(FocusEvent e) {
			}
		});

		TableColumn parameterNameColumn = new TableColumn(fParametersTable, SWT.NONE);
		parameterNameColumn.setText(Messages.XSD_Extract_Parameter_Name);

		TableColumn parameterTypeColumn = new TableColumn(fParametersTable, SWT.NONE);
		parameterTypeColumn.setText(Messages.XSD_Extract_Parameter_Type);

		TableColumn parameterDirectionColumn = new TableColumn(fParametersTable, SWT.NONE);
		parameterDirectionColumn.setText(Messages.XSD_Extract_Parameter_Direction);

		fParametersTable.setData(
				"PDControlHelp", //$NON-NLS-1$
				PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", CLASS_ID, //$NON-NLS-1$
						"parameters")); //$NON-NLS-1$

		// XML Schema List

		Label schemasLabel = new Label(detailsComposite, SWT.NONE);
		schemasLabel.setText(Messages.XSD_Extract_XMLSchemaFiles);
		fXSDList = new List(detailsComposite, SWT.SINGLE | SWT.BORDER);
		fXSDList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fXSDList.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				fXSDList.setSelection(-1);
			}

			@Override
			public void focusGained(FocusEvent e) {
			}
		});

		fXSDList.setData(
				"PDControlHelp", //$NON-NLS-1$
				PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", CLASS_ID, //$NON-NLS-1$
						"xmlschemas")); //$NON-NLS-1$

		// Overwrite Existing Files

		fOverwriteExistingFilesButton = new Button(detailsComposite, SWT.CHECK);
		fOverwriteExistingFilesButton.setText(Messages.XSD_Extract_OverwriteExistingXMLSchemas);
		fOverwriteExistingFilesButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Copies the checkbox state before revalidating, because it decides whether
				// existing schema files block the page.
				fOverwriteExistingFiles = fOverwriteExistingFilesButton.getSelection();
				validatePage();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				fOverwriteExistingFiles = fOverwriteExistingFilesButton.getSelection();
				validatePage();
			}
		});

		fOverwriteExistingFilesButton.setData(
				"PDControlHelp", //$NON-NLS-1$
				PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", CLASS_ID, //$NON-NLS-1$
						"overwrite")); //$NON-NLS-1$

		// Finish initializing UI

		if (fRuleSetCombo.getItemCount() > 0) {
			fRuleSetCombo.select(0);
		}

		UIMnemonics.setWizardPageMnemonics(parent);

		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(parent, "com.ibm.etools.mft.decision.service.ui.DecisionServiceXSDExtractWizard"); //$NON-NLS-1$

		PDHelpUtils.activateProgressiveDisclosureForWizardPageFields(contentComposite);

		setControl(contentComposite);

		setErrorMessage(null);
		// The page starts incomplete; only validatePage can mark it complete.
		setPageComplete(false);

		updatePage();

		// Validation runs only when a project is already selected, so the page opens without an
		// error message when none is.
		if (getSelectedContainer() != null) {
			validatePage();
		}
	}

	/**
	 * Get the target container for the extracted files
	 * 
	 * @return the selected target container for the extracted files
	 */
	public IProject getSelectedContainer() {
		return fContainerSelector.getSelectedContainer();
	}

	/**
	 * Get the rule set to process
	 * 
	 * @return the name of the rule set to process
	 */
	public String getRuleSet() {
		// Returns null when the decision service has no rule sets; validatePage reports that case
		// and updatePage leaves the details empty.
		if (fRuleSetCombo.getItemCount() == 0) {
			return null;
		}
		return fRuleSetCombo.getText();
	}

	/**
	 * Helper to validate the user's entries
	 */
	private void validatePage() {
		// Checks run in order and the first failure sets its message, marks the page incomplete
		// and returns.
		setErrorMessage(null);

		if (!fContainerSelector.isValidSelection()) {
			// Falls back to a generic message when the selector reports no message of its own.
			if (fContainerSelector.getErrorMessage() == null) {
				setErrorMessage(Messages.Importer_Project_Not_Specified);
			} else {
				setErrorMessage(fContainerSelector.getErrorMessage());
			}

			setPageComplete(false);
			return;
		}

		if (getRuleSet() == null) {
			setErrorMessage(NLS.bind(Messages.XSD_Extract_NoRuleSetsInDecisionService, fDecisionServiceFileLabel.getText()));
			setPageComplete(false);
			return;
		}

		if (fXSDList.getItemCount() == 0) {
			setErrorMessage(NLS.bind(Messages.XSD_Extract_NoXMLSchemasInRuleSet, getRuleSet()));
			setPageComplete(false);
			return;
		}

		// Rebuilds the path each schema would be extracted to and rejects the page if that file
		// exists while overwrite is off.
		for (String xsdExtract : fXSDList.getItems()) {
			try {
				String[] xsdInformation = xsdExtract.split(" - "); //$NON-NLS-1$

				IPath schemaFilePath = null;

				// Exactly two parts means the entry carries a namespace; an entry without " - ",
				// or one whose namespace itself contains " - ", takes the local branch and uses
				// the first part as the file name.
				if (xsdInformation.length == 2) {
					// XML Schema file originates from a URL
					URL url = new URL(xsdInformation[1]);

					// For example, a namespace URL with host h and file part /a/b gives "h/a/b",
					// then "h.a.b" once both slash kinds become dots, so the schema path is
					// project location/h.a.b/name.
					StringBuilder path = new StringBuilder(String.valueOf(url.getHost()));
					path.append(url.getFile());

					String schemaTargetNamespacePath = path.toString().replace('\\', '.');
					schemaTargetNamespacePath = schemaTargetNamespacePath.replace('/', '.');

					// Dereferences the selected project directly; the earlier isValidSelection
					// check comes before this loop.
					schemaFilePath = getSelectedContainer().getLocation().append(schemaTargetNamespacePath).append(xsdInformation[0]);
				} else {
					// XML Schema file is local
					schemaFilePath = getSelectedContainer().getLocation().append(xsdInformation[0]);
				}

				// An existing file is acceptable only when the user has ticked the overwrite
				// checkbox.
				if (schemaFilePath.toFile().exists() && !fOverwriteExistingFiles) {
					setErrorMessage(NLS.bind(Messages.XSD_Extract_XMLSchemaExists, xsdInformation[0]));
					setPageComplete(false);
					return;
				}
			} catch (MalformedURLException ex) {
				// Continue to next entry for validation
			}
		}

		// Reached only when every check passed for all schema entries.
		setPageComplete(true);
	}

	/**
	 * Clears and refills the parameter table and the schema list from the rule set currently
	 * selected in the combo.
	 */
	private void updatePage() {
		fParametersTable.removeAll();
		fXSDList.removeAll();

		if (getRuleSet() == null) {
			return;
		}

		RuleApplicationImportJAR.ApplicationRuleSet ruleSet = fRuleApplicationImportJAR.getRuleSet(getRuleSet());

		for (RuleApplicationImportJAR.ApplicationRuleSet.RuleSetParameter rsp : ruleSet.getParameters().values()) {
			TableItem tableItem = new TableItem(fParametersTable, SWT.NONE);

			// splitFullSchemaName is used here as returning namespace at index 0 and local name at
			// index 1, so parts ["ns","T"] display as "T {ns}".
			String[] nameParts = fRuleApplicationImportJAR.splitFullSchemaName(rsp.getXmlType());
			StringBuilder displayType = new StringBuilder(String.valueOf(nameParts[1]));
			displayType.append(" {").append(nameParts[0]).append("}"); //$NON-NLS-1$ //$NON-NLS-2$

			tableItem.setText(new String[] { rsp.getName(), displayType.toString(), rsp.getDirection() });
		}

		for (TableColumn tableColumn : fParametersTable.getColumns()) {
			// Resizes each column to its contents after all rows have been added.
			tableColumn.pack();
		}

		Iterator<String> schemas = ruleSet.getSchemaNames();

		while (schemas.hasNext()) {
			String[] schemaNames = fRuleApplicationImportJAR.splitFullSchemaName(schemas.next());

			// These two formats are the ones validatePage splits on " - "; an empty namespace
			// gives a plain name, which validatePage treats as a local file.
			if (schemaNames[0].isEmpty()) {
				// The schema does not have a Target Namespace
				fXSDList.add(schemaNames[1]);
			} else {
				// The schema has a Target Namespace
				fXSDList.add(schemaNames[1] + " - " + schemaNames[0]); //$NON-NLS-1$
			}
		}
	}
}
