/*
 * Lets the user pick import definitions in a CheckedTwinBox: the left list shows every definition
 * from the ImportOptions, items moved to the right are the ones to import, and checked items are
 * the ones to create messages for. The page also takes a prefix for types and groups. Every prefix
 * edit and every select/deselect click runs validatePage, which rewrites the ImportOptions
 * selections from the twin box and copies the prefix into the options. createControl must run
 * before setImportOptions, because setImportOptions uses the twin box that createControl builds.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.SelectDeselectButtons;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class GenMsgBaseTwinSelectionPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

	// Required Controls
	private SelectDeselectButtons fSelectDeselect;	
	private Text fPrefixForTypesAndGroups;
	
	/**
	 * Holds ImportDefinitionAndMessageName items. The right contents become the selected
	 * definitions and the checked contents become the create-message definitions in
	 * updateSelectionList.
	 */
	protected CheckedTwinBox fStructDefinitions;
	private ImportOptions fImportOptions = null;
	
	/**
	 * 
	 * Constructor for GenMsgBaseTwinSelectionPage.
	 * 
	 * @param pageName
	 */
	public GenMsgBaseTwinSelectionPage(String pageName, IStructuredSelection selection, ImportOptions io) {
		super(pageName, selection);
		fImportOptions = io;
	}

	public void setImportOptions(ImportOptions io) {
		fImportOptions = io;
		// Needs createControl to have run first, since fStructDefinitions is only assigned there.
		fStructDefinitions.setRightContents(null); // clear any previous selections
		fStructDefinitions.setLeftContents(io.getImportDefinitions().toArray());
	}

	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	public void createControl(Composite p) {
		Composite container = getWidgetFactory().createComposite(p, 1);
		Label label = null;

		String message = ""; //$NON-NLS-1$

		fStructDefinitions = new CheckedTwinBox(container, SWT.NONE);
		fStructDefinitions.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Every non-null element is cast to ImportDefinitionAndMessageName, so only objects of
		// that type may be put into the twin box.
		fStructDefinitions.setLabelProvider(new LabelProvider() {
			public String getText(Object ele) {
				if (ele == null) {
					return ""; //$NON-NLS-1$
				}
				return ((ImportOptions.ImportDefinitionAndMessageName) ele).getDefinitionName();
			}
		});
		fStructDefinitions.setLabelText(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_SOURCE_STRUCTURES_LABEL, null),
				NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_IMPORTRD_STRUCTURES_LABEL, null));

		String message2 = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_CREATE_MESSAGES_FOR_ALL_IMPORTED_STRUCTURES;

		fSelectDeselect = new SelectDeselectButtons(container, getWidgetFactory(), SWT.NONE);
		GridLayout selectAllLayout = new GridLayout();
		selectAllLayout.numColumns = 2;
		fSelectDeselect.setLayout(selectAllLayout);
		fSelectDeselect.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		fSelectDeselect.addListenerToSelectAllButton(this);
		fSelectDeselect.addListenerToDeselectAllButton(this);

		// Enable the select/deselect buttons only while something is on the right side
		SelectionAdapter filler = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fSelectDeselect.setButtonsEnabled(fStructDefinitions.getRightContents().length > 0);
			}
		};
		// The same listener is attached for button indices 1 through 4, so after any of those
		// twin-box buttons is pressed the enablement is recomputed from the right side's current
		// length. It does not call validatePage, so moving items does not by itself update the
		// ImportOptions.
		fStructDefinitions.addListenerToButtons(2, filler);
		fStructDefinitions.addListenerToButtons(3, filler);
		fStructDefinitions.addListenerToButtons(1, filler);
		fStructDefinitions.addListenerToButtons(4, filler);
		// The invisible separator still takes up a row in the grid layout, so it acts only as
		// vertical spacing.
		label = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
		label.setVisible(false);

		message = IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_PREFIX_FOR_TYPES_LABEL;
		new Label(container, SWT.NONE).setText(message);
		fPrefixForTypesAndGroups = new Text(container, SWT.BORDER);
		fPrefixForTypesAndGroups.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));

		Link link = new Link(container, 0);
		link.setText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_CONFIGURE_PREFIX_FOR_MESSAGES);
		link.setEnabled(true);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Passing the same page id as the only displayed id limits the dialog to that
				// single preference page.
				PreferenceDialog prefDialog = PreferencesUtil.createPreferenceDialogOn(getShell(), "com.ibm.etools.msg.editor.MSGEditorPreferencePage", //$NON-NLS-1$
						new String[] { "com.ibm.etools.msg.editor.MSGEditorPreferencePage" }, null);
				prefDialog.open();
			}
		});
	
		// performInitialize attaches the prefix listener. Any exception from it is ignored so that
		// setControl and the first validation still run.
		try {
			performInitialize();
		} catch (Exception e) {
		}

		setControl(container);
		// createControl calls validatePage, which dereferences getImportOptions(), so the options
		// passed to the constructor must be non-null by this point. Because validatePage always
		// returns true, the page starts complete.
		setPageComplete(validatePage());
	}

	/**
	 * Always returns true. Its real work is the side effect of syncing the selections and the
	 * prefix into the ImportOptions.
	 */
	public boolean validatePage() {
		boolean result = true;
		updateSelectionList();
		getImportOptions().setPrefixForTypesAndGroups(fPrefixForTypesAndGroups.getText());
		return result;
	}

	public void updateSelectionList() {

		// Both clears run first so the options mirror exactly the current twin box state. For
		// example, a definition moved back to the left after an earlier validation stops being
		// selected.
		getImportOptions().clearAllSelections();
		getImportOptions().clearAllMessageSelections();
		Object[] rightItems = fStructDefinitions.getRightContents();
		for (int i = 0; i < rightItems.length; i++) {
			ImportOptions.ImportDefinitionAndMessageName defAndMsg = (ImportOptions.ImportDefinitionAndMessageName) rightItems[i];
			getImportOptions().setDefinitionToSelected(defAndMsg.getDefinitionName());
		}
		Object[] checkedItems = fStructDefinitions.getCheckedContents();
		for (int i = 0; i < checkedItems.length; i++) {
			ImportOptions.ImportDefinitionAndMessageName defAndMsg = (ImportOptions.ImportDefinitionAndMessageName) checkedItems[i];
			getImportOptions().setCreateMessageForDefinition(defAndMsg.getDefinitionName());
		}
		fSelectDeselect.setButtonsEnabled(rightItems.length > 0);
	}

	/**
	 * Serves both buttons. Any source other than the select-all button counts as deselect, so all
	 * right items are either selected and checked, or unselected and unchecked. Revalidating
	 * afterwards pushes the new create-message flags into the options.
	 */
	public void widgetSelected(SelectionEvent e) {
		boolean selectAll = (e.widget == fSelectDeselect.getSelectAll());
		fStructDefinitions.selectAllRightContents(selectAll);
		fStructDefinitions.setCheckRightContents(selectAll);
		setPageComplete(validatePage());
	}

	/**
	 * Called from createControl after the text field exists. The listener revalidates on every
	 * edit, so the options' prefix always matches the field.
	 */
	protected void performInitialize() throws Exception {

		fPrefixForTypesAndGroups.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});
	}
}
