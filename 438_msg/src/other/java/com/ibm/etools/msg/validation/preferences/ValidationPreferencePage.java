/*
 * Preference page showing one row per validation key: a label, a severity combo and a priority
 * combo in three columns. Rows and their current selections come from the helper, and the two
 * combo lists are filled in parallel so index i in both belongs to the same key. Choosing ignore
 * as a severity disables that row's priority combo. Selections reach the store only in performOk,
 * which maps indices through SEVERITY and PRIORITY and offers a full workspace rebuild if anything
 * changed since the last save.
 */
package com.ibm.etools.msg.validation.preferences;

import com.ibm.etools.msg.builder.IMSGBuilderConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.AbstractMSGPreferencePage;
import com.ibm.etools.msg.validation.MSGValidationPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.actions.GlobalBuildAction;

public class ValidationPreferencePage extends AbstractMSGPreferencePage implements SelectionListener {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Parallel to fSeverityCombos: index i in both lists holds the same key's combos, and
	 * enablePriorityCombos pairs them by that index.
	 */
	private List fPriorityCombos = new ArrayList();
	private List fSeverityCombos = new ArrayList();
	/**
	 * Set by any combo selection or by restoring defaults; it makes performOk offer a rebuild and
	 * is cleared after each save.
	 */
	private boolean fDirtyPreferencePage = false;

	public ValidationPreferencePage() {
		super(MSGValidationPlugin.getPlugin().getPreferenceStore());
	}


	/**
	 * Builds a header row (title, then an empty cell and the two column headings) followed by one
	 * row per key.
	 */
	protected Control createContents(Composite superParent) {
		Composite parent = (Composite) super.createContents(superParent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		parent.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(data);

		// Initialize the page

		Label validationSettingsLabel = createLabel(parent, NLS.bind(IMSGBuilderConstants.PREF_MSET_VALIDATION_SETTINGS,
				null), SWT.NONE);
		GridData validationSettingsDescriptionData = (GridData) validationSettingsLabel.getLayoutData();
		// The title spans all three columns so the headings start on a new row.
		validationSettingsDescriptionData.horizontalSpan = 3;

		// An empty but non-null label fills the first column so the headings sit above the combos.
		createLabel(parent, "", SWT.NONE); //$NON-NLS-1$

		createLabel(parent, NLS.bind(IMSGBuilderConstants.PREF_SEVERITY_COLUMN_NAME, null),
				SWT.NONE);
		createLabel(parent, NLS.bind(IMSGBuilderConstants.PREF_PRIORITY_COLUMN_NAME, null),
				SWT.NONE);

		String keys[] = ValidationPreferenceHelper.getInstance().getAllKeys();

		for (int i = 0; i < keys.length; i++) {
			createChoice(parent, keys[i], null);
		}

		// Runs after all rows exist, disabling priority for rows whose stored severity is ignore.
		initCombos();

		return parent;
	}

	/**
	 * Creates 2 Combos and 1 Label
	 */
	private void createChoice(Composite parent, String key, String message) {
		// The label text may come from an extension through getMSGString's fallback.
		new Label(parent, SWT.NONE).setText(ValidationPreferenceHelper.getInstance().getMSGString(key));

		Combo fSeverityCombo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		fSeverityCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// The key travels on the combo itself, which is how performOk and performDefaults find the
		// preference to write or reset.
		fSeverityCombo.setData(key);
		fSeverityCombo.addSelectionListener(this);

		fSeverityCombo.setItems(ValidationPreferenceHelper.getInstance().getSeverityTranslatedValues());
		String severity = ValidationPreferenceHelper.getInstance().getSeverity(key);
		fSeverityCombo.select(ValidationPreferenceHelper.getInstance().getSeverityIndex(severity));

		Combo fPriorityCombo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		fPriorityCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		fPriorityCombo.setData(key);
		fPriorityCombo.setItems(ValidationPreferenceHelper.getInstance().getPriorityTranslatedValues());
		String priority = ValidationPreferenceHelper.getInstance().getPriority(key);
		fPriorityCombo.select(ValidationPreferenceHelper.getInstance().getPriorityIndex(priority));
		fPriorityCombo.addSelectionListener(this);

		// Both combos are added together, keeping the two lists aligned by index.
		fPriorityCombos.add(fPriorityCombo);
		fSeverityCombos.add(fSeverityCombo);
	}

	public Label createLabel(Composite parent, String message, int alignment) {
		Label result = new Label(parent, alignment);
		// A null message gives an invisible "." label that still fills its grid cell.
		if (message != null) {
			result.setText(message);
		}
		else {
			result.setText("."); //$NON-NLS-1$
			result.setVisible(false);
		}
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		result.setLayoutData(data);

		return result;
	}

	/**
	 * Only changes combo selections from store defaults; nothing is written until performOk.
	 * Marking dirty makes OK offer a rebuild even if defaults equal the current values.
	 */
	protected void performDefaults() {
		fDirtyPreferencePage = true;
		for (Iterator it = fSeverityCombos.iterator(); it.hasNext();) {
			Combo fSeverityCombo = (Combo) it.next();
			String key = (String) fSeverityCombo.getData();
			String defaultSeverity = getPreferenceStore().getDefaultString(key + ValidationPreferenceHelper.SEVERITY_POSTFIX);
			fSeverityCombo.select(ValidationPreferenceHelper.getInstance().getSeverityIndex(defaultSeverity));

		}
		for (Iterator it = fPriorityCombos.iterator(); it.hasNext();) {
			Combo fPriorityCombo = (Combo) it.next();
			String key = (String) fPriorityCombo.getData();
			String defaultPriority = getPreferenceStore().getDefaultString(key + ValidationPreferenceHelper.PRIORITY_POSTFIX);
			fPriorityCombo.select(ValidationPreferenceHelper.getInstance().getPriorityIndex(defaultPriority));
		}
		// Reapplies enablement, since a default severity may be ignore.
		initCombos();

		super.performDefaults();
	}


	public boolean performOk() {
		for (Iterator it = fSeverityCombos.iterator(); it.hasNext();) {
			Combo fSeverityCombo = (Combo) it.next();
			// The index maps back through SEVERITY, relying on the same order as the translated
			// list; setSeverity then resets default-equal values.
			String severity = ValidationPreferenceHelper.SEVERITY[fSeverityCombo.getSelectionIndex()];
			String key = (String) fSeverityCombo.getData();
			ValidationPreferenceHelper.getInstance().setSeverity(key, severity);
		}
		for (Iterator it = fPriorityCombos.iterator(); it.hasNext();) {
			Combo fPriorityCombo = (Combo) it.next();
			String priority = ValidationPreferenceHelper.PRIORITY[fPriorityCombo.getSelectionIndex()];
			String key = (String) fPriorityCombo.getData();
			ValidationPreferenceHelper.getInstance().setPriority(key, priority);
		}
		// The rebuild question appears only when a combo changed or defaults were restored since
		// the last save.
		if (fDirtyPreferencePage) {
			// prompt the user if we should rebuild the workspace
			if (WorkbenchUtil.displayQuestion(NLS.bind(IMSGBuilderConstants.REBUILD_WORKSPACE_DIALOG_TITLE, null), NLS.bind(
					IMSGBuilderConstants.REBUILD_WORKSPACE_DIALOG_MESSAGE, null))) {
				GlobalBuildAction rebuildAction = new GlobalBuildAction(WorkbenchUtil.getActiveWorkbenchWindow(),
						IncrementalProjectBuilder.FULL_BUILD);
				rebuildAction.doBuild();
			}
		}
		// Cleared whether or not the user chose to rebuild.
		fDirtyPreferencePage = false;
		return true;
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Fires for both combo kinds; only a severity combo changes enablement, but either one marks
	 * the page dirty.
	 */
	public void widgetSelected(SelectionEvent e) {
		enablePriorityCombos(e.widget);
		fDirtyPreferencePage = true;
	}

	private void initCombos() {
		for (Iterator it = fSeverityCombos.iterator(); it.hasNext();) {
			Combo fSeverityCombo = (Combo) it.next();
			enablePriorityCombos(fSeverityCombo);
		}
	}

	/**
	 * Returns true when the widget is a severity combo, false otherwise, so a priority combo
	 * passes through unchanged.
	 */
	private boolean enablePriorityCombos(Widget sourceScreenItem) {
		for (int i = 0; i < fSeverityCombos.size(); i++) {
			Combo fSeverityCombo = (Combo) fSeverityCombos.get(i);
			if (sourceScreenItem == fSeverityCombo) {
				Combo fPriorityCombo = null;
				try {
					fPriorityCombo = (Combo) fPriorityCombos.get(i);
					// For example, selection index 3 maps to SEVERITY_IGNORE and disables the
					// paired priority combo.
					if (ValidationPreferenceHelper.SEVERITY_IGNORE.equals(ValidationPreferenceHelper.SEVERITY[fSeverityCombo
							.getSelectionIndex()])) {
						fPriorityCombo.setEnabled(false);
					}
					else if (!fPriorityCombo.isEnabled()) {
						fPriorityCombo.setEnabled(true);
					}
				} catch (Exception e) {
					// nothing we can do;
				}
				return true;
			}
		}
		return false;
	}
}
