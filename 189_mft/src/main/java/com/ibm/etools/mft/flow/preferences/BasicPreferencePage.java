/*
 * Lets the user pick a default version tag from a combo whose items come from a comma-separated
 * list kept in the plugin's preference store. createContents builds a two-column grid with a
 * label, the combo and a spanning note, then initializeValues fills the combo and selects the
 * stored default. performOk hands off to storeValues, which writes the combo text back and
 * rebuilds the stored list, appending the chosen tag when it is new. performDefaults empties the
 * stored tag and reselects it, and every getter and setter needs the combo to exist first.
 */
package com.ibm.etools.mft.flow.preferences;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class BasicPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage, SelectionListener {

	private Combo fDefaultVersionTagCombo;
	private String fDefaultVersionTag;
	/**
	 * Raw comma-separated string as read from the store, split later by setVersionsList.
	 */
	private String fVersionsTagList;

	public BasicPreferencePage() {
		// Get the preference store for the message flow editor
		setPreferenceStore(MsgFlowToolingPlugin.getInstance().getPreferenceStore());
	}

	public boolean performOk() {

		storeValues();
		return true;

	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite.setLayout(gl);

		Label label = new Label(composite, SWT.NONE);
		label.setText(MsgFlowToolingPlugin
				.getString("MessageFlowPreferences.defaultVersionTagLabel"));

		fDefaultVersionTagCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN);

		fDefaultVersionTagCombo.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		fDefaultVersionTagCombo.addSelectionListener(this);
		// Must follow the combo's creation, since loading the list sets the combo's items and
		// selection.
		initializeValues();

		// General Note
		Composite noteComp = createNoteComposite(composite.getFont(), composite,
				MsgFlowToolingPlugin.getString("Preference.note"), MsgFlowToolingPlugin
						.getString("MessageFlowPreferences.preferencePageNote"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		noteComp.setLayoutData(gd);

		return composite;
	}

	protected void performDefaults() {

		super.performDefaults();
		initializeDefaults(); // initialize to the default values.
	}

	private void initializeDefaults() {
		// get the defaults as stored in the preference store
		IPreferenceStore store = getPreferenceStore();

		// Reset the default version tag
		store.setValue(
				"default_version_tag",
				"");
		setDefaultVersionTag(store
				.getString("default_version_tag"));

	}

	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();

		String oldVersion = store
				.getString("default_version_tag");
		String version = getDefaultVersionTag();
		// Skips the write when the tag is unchanged.
		if (!oldVersion.equals(version)) {
			store.setValue(
					"default_version_tag",
					version);
		}

		String oldVersionsList = store
				.getString("version_tag_list");
		String[] versionsListTable = getVersionsTagList();
		String versionsList = "";
		boolean isAlreadyStored = false;
		// Rebuilds the list from the combo items, each followed by a comma; items "a" and "b" with
		// a typed tag "c" give "a,b,c,", and the trailing comma is dropped again by split when
		// read back.
		for (int i = 0; i < versionsListTable.length; i++) {
			if (version.equals(versionsListTable[i]))
				isAlreadyStored = true;
			versionsList += versionsListTable[i] + ",";
		}
		if (!isAlreadyStored) {
			versionsList += version + ",";
		}

		if (!oldVersionsList.equals(versionsList)) {
			store.setValue(
					"version_tag_list",
					versionsList);
		}
	}

	public void init(IWorkbench workbench) {
	}

	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * The combo is editable (DROP_DOWN without READ_ONLY), so this can be a newly typed tag rather
	 * than one of the items.
	 */
	public String getDefaultVersionTag() {
		return fDefaultVersionTagCombo.getText();
	}

	public String[] getVersionsTagList() {
		String[] versionsListTable = fDefaultVersionTagCombo.getItems();
		return versionsListTable;
	}

	public void setDefaultVersionTag(String version) {
		// indexOf gives -1 for an unknown tag, and SWT ignores an out-of-range select, leaving the
		// current selection as it was.
		int i = fDefaultVersionTagCombo.indexOf(version);
		fDefaultVersionTagCombo.select(i);
	}

	public void setVersionsList() {
		// An empty stored list splits into one empty string, so the combo then holds a single
		// blank item.
		String[] versionsListTable = fVersionsTagList.split(",");
		fDefaultVersionTagCombo.setItems(versionsListTable);
	}

	public void widgetSelected(SelectionEvent e) {
		int i = fDefaultVersionTagCombo.getSelectionIndex();
		fDefaultVersionTag = fDefaultVersionTagCombo.getItem(i);
	}

	private void initializeValues() {

		IPreferenceStore store = MsgFlowToolingPlugin.getInstance().getPreferenceStore();

		fVersionsTagList = store
				.getString("version_tag_list");
		setVersionsList();

		fDefaultVersionTag = store
				.getString("default_version_tag");

		setDefaultVersionTag(fDefaultVersionTag);

	}

	protected int convertVerticalDLUsToPixels(Control control, int dlus) {
		// Measures the control's own font, since a vertical dialog unit is an eighth of the
		// character height; a height of 16 pixels gives 2 pixels per unit, so 4 units become 8
		// pixels.
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		int height = gc.getFontMetrics().getHeight();
		// Disposes the GC straight after measuring because it holds a native resource.
		gc.dispose();
		double verticalDialogUnitSize = height * 0.125;
		return (int) Math.round(dlus * verticalDialogUnitSize);
	}

}
