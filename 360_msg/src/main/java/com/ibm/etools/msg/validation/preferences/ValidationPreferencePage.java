/*
 * Builds a preferences page with one row per validation key from ValidationPreferenceHelper, where
 * each row holds a label, a severity combo and a priority combo. The two combos of a row share an
 * index in two parallel lists, and each stores its key as widget data. Selecting any combo marks
 * the page dirty, and a severity of "SEVERITY_IGNORE" disables the matching priority combo.
 * performOk writes every selection back through the helper and, if the page is dirty, offers a
 * full workspace rebuild. createContents must run first, because the lists it fills are what
 * performOk and performDefaults walk.
 */
package com.ibm.etools.msg.validation.preferences;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.AbstractMSGPreferencePage;
import com.ibm.etools.msg.validation.MSGValidationPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IncrementalProjectBuilder;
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

/**
 * The page is the selection listener for its own combos, so widgetSelected receives both severity
 * and priority changes.
 */
public class ValidationPreferencePage extends AbstractMSGPreferencePage implements SelectionListener {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * fPriorityCombos and fSeverityCombos are parallel lists: element i of each belongs to the
	 * same key, and enablePriorityCombos pairs the two combos by that index.
	 */
	private List fPriorityCombos = new ArrayList();
	private List fSeverityCombos = new ArrayList();
	/**
	 * Set by any combo selection or by Restore Defaults, this flag decides whether performOk
	 * offers a rebuild; performOk clears it after saving.
	 */
	private boolean fDirtyPreferencePage = false;

	/**
	 * Create the preference page.
	 */
	public ValidationPreferencePage() {
		// The plugin's preference store also supplies the default strings that performDefaults
		// reads.
		super(MSGValidationPlugin.getPlugin().getPreferenceStore());
	}

	protected Control createContents(Composite parent) {
		Composite composite = (Composite) super.createContents(parent);
		GridLayout layout = new GridLayout();
		// The three columns are the key label, the severity combo and the priority combo, and the
		// header rows below fill them in that order.
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		String textLabel = MSGValidationPlugin.getMSGString("Preference.Validation.MessageSetValidationSettings"); //$NON-NLS-1$
		// createLabel always attaches a GridData, so the cast on the next line works and the title
		// spans the whole row.
		Label label = this.createLabel(composite, textLabel, SWT.NONE);
		((GridData) label.getLayoutData()).horizontalSpan = 3;

		// This empty label fills the first column, so the two column headings line up above the
		// severity and priority combos.
		this.createLabel(composite, "", SWT.NONE); //$NON-NLS-1$

		textLabel = MSGValidationPlugin.getMSGString("Preference.Validation.Severity.ColumnName"); //$NON-NLS-1$
		this.createLabel(composite, textLabel, SWT.NONE);

		textLabel = MSGValidationPlugin.getMSGString("Preference.Validation.Priority.ColumnName"); //$NON-NLS-1$
		this.createLabel(composite, textLabel, SWT.NONE);

		// One row is created per key, in the order the helper returns them.
		String keys[] = ValidationPreferenceHelper.getInstance().getAllKeys();
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			this.createChoice(composite, key, null);
		}

		// Sets each priority combo's enabled state from its loaded severity; it runs after all
		// rows exist because it looks up the pairs by list index.
		this.initCombos();

		return composite;
	}

	private void createChoice(Composite composite, String key, String value) {

		// The row label text comes from the helper's message lookup for the key, not from the key
		// itself.
		new Label(composite, SWT.NONE).setText(ValidationPreferenceHelper.getInstance().getMSGString(key));

		Combo severityCombo = new Combo(composite, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		severityCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// The key stored as widget data is how performOk and performDefaults map a combo back to
		// its preference.
		severityCombo.setData(key);
		severityCombo.addSelectionListener(this);
		severityCombo.setItems(ValidationPreferenceHelper.getInstance().getSeverityTranslatedValues());

		String severity = ValidationPreferenceHelper.getInstance().getSeverity(key);
		// The stored severity string is turned into a position in the translated item list by
		// getSeverityIndex.
		severityCombo.select(ValidationPreferenceHelper.getInstance().getSeverityIndex(severity));

		Combo priorityCombo = new Combo(composite, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		priorityCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		priorityCombo.setData(key);
		priorityCombo.setItems(ValidationPreferenceHelper.getInstance().getPriorityTranslatedValues());

		String priority = ValidationPreferenceHelper.getInstance().getPriority(key);
		priorityCombo.select(ValidationPreferenceHelper.getInstance().getPriorityIndex(priority));
		priorityCombo.addSelectionListener(this);

		// Both combos are added in the same call, which keeps the two lists index-aligned.
		fPriorityCombos.add(priorityCombo);
		fSeverityCombos.add(severityCombo);
	}

	/**
	 * A null text gives an invisible "." label, so the cell still takes up space without showing
	 * anything.
	 */
	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		if (text != null) {
			label.setText(text);
		} else {
			label.setText("."); //$NON-NLS-1$
			label.setVisible(false);
		}
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Marks the page dirty so that OK offers a rebuild even if the user changes nothing after
	 * restoring defaults.
	 */
	protected void performDefaults() {
		fDirtyPreferencePage = true;

		Iterator iter = fSeverityCombos.iterator();
		while (iter.hasNext()) {
			Combo combo = (Combo) iter.next();
			String key = (String) combo.getData();

			// The default is read under key + ".Severity", for example "X.Severity" for key "X".
			// The value is a severity string that getSeverityIndex maps to a combo position.
			String defaultIndex = this.getPreferenceStore().getDefaultString(key + ".Severity"); //$NON-NLS-1$
			combo.select(ValidationPreferenceHelper.getInstance().getSeverityIndex(defaultIndex));
		}

		iter = fPriorityCombos.iterator();

		while (iter.hasNext()) {
			Combo combo = (Combo) iter.next();
			String key = (String) combo.getData();

			// The priority default uses the ".Priority" suffix on the same key.
			String defaultIndex = this.getPreferenceStore().getDefaultString(key + ".Priority"); //$NON-NLS-1$
			combo.select(ValidationPreferenceHelper.getInstance().getPriorityIndex(defaultIndex));
		}

		// SWT's Combo.select does not fire selection events, so the priority enabled states are
		// refreshed here explicitly.
		this.initCombos();

		super.performDefaults();
	}

	public boolean performOk() {

		Iterator iter = fSeverityCombos.iterator();
		while (iter.hasNext()) {
			Combo combo = (Combo) iter.next();
			// The selection index is used directly into SEVERITY, so this relies on the translated
			// items being in the same order as that array.
			String severity = ValidationPreferenceHelper.SEVERITY[combo.getSelectionIndex()];
			String key = (String) combo.getData();

			ValidationPreferenceHelper.getInstance().setSeverity(key, severity);
		}

		iter = fPriorityCombos.iterator();

		while (iter.hasNext()) {
			Combo combo = (Combo) iter.next();
			// The priority is saved the same way, with PRIORITY indexed by the combo's selection.
			String severity = ValidationPreferenceHelper.PRIORITY[combo.getSelectionIndex()];
			String key = (String) combo.getData();

			ValidationPreferenceHelper.getInstance().setPriority(key, severity);
		}

		// The rebuild question is asked only when a combo changed or defaults were restored; a yes
		// answer runs a FULL_BUILD through GlobalBuildAction.
		if (fDirtyPreferencePage) {

			String title = MSGValidationPlugin.getMSGString("Preference.Validation.RebuildWorkspace.Dialog.Title"); //$NON-NLS-1$
			String message = MSGValidationPlugin.getMSGString("Preference.Validation.RebuildWorkspace.Dialog.Message"); //$NON-NLS-1$

			if (WorkbenchUtil.displayQuestion(title, message)) {
				GlobalBuildAction action = new GlobalBuildAction(WorkbenchUtil.getActiveWorkbenchWindow(), IncrementalProjectBuilder.FULL_BUILD);
				action.doBuild();
			}
		}

		// The flag is cleared whatever the user answered, so a second OK without changes does not
		// ask again.
		fDirtyPreferencePage = false;

		// Returning true lets the dialog accept the page.
		return true;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// For a severity combo this updates its paired priority combo; a priority combo matches no
		// severity entry and nothing changes. Either way the page becomes dirty.
		this.enablePriorityCombos(e.widget);
		fDirtyPreferencePage = true;
	}

	private void initCombos() {

		// Runs the enable check once for every severity combo.
		Iterator iter = fSeverityCombos.iterator();
		while (iter.hasNext()) {
			Combo combo = (Combo) iter.next();
			this.enablePriorityCombos(combo);
		}
	}

	/**
	 * Finds the widget in the severity list by identity and uses the same index for the priority
	 * combo. Returns true if the widget was a severity combo and false otherwise.
	 */
	private boolean enablePriorityCombos(Widget widget) {

		for (int i = 0; i < fSeverityCombos.size(); i++) {
			Combo severityCombo = (Combo) fSeverityCombos.get(i);
			if (widget == severityCombo) {
				try {
					Combo priorityCombo = (Combo) fPriorityCombos.get(i);
					String severity = ValidationPreferenceHelper.SEVERITY[severityCombo.getSelectionIndex()];

					// Only the stored "SEVERITY_IGNORE" value disables priority; any other
					// severity enables it if it is not already enabled.
					if ("SEVERITY_IGNORE".equals(severity)) { //$NON-NLS-1$
						priorityCombo.setEnabled(false);
					} else if (!priorityCombo.isEnabled()) {
						priorityCombo.setEnabled(true);
					}

				} catch (Exception ex) {
					// Ignore
				}
				// Any exception in the lookup is swallowed, but the widget still counts as found.
				return true;
			}
		}
		return false;
	}
}
