/*
 * Lets the user edit the code generation options through two groups: an RDB schema group driven by
 * an RDBSchemaSelection widget, and a compatibility level group with a drop-down and a read-only
 * description. The widgets start from the current values in EsqlCodeGenerationOptions. performOk
 * copies the chosen values into those static options and into the plugin preference store, while
 * performDefaults resets the widgets without saving. The schema widget reports validity back
 * through handleRDBSchemaSelectionChange, which enables or blocks OK.
 */
package com.ibm.etools.mft.esql.preference;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class EsqlCodeGenerationPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, RDBSchemaSelectionListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String PROPERTY_QUALIFIER = "Preference.CodeGeneration.";
	private static final ResourceBundle fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();

	private static final String compLevel21Desc = fBundle.getString("Preference.CodeGeneration.CompatibilityLevel.v21.note");
	private static final String compLevel50Desc = fBundle.getString("Preference.CodeGeneration.CompatibilityLevel.v50.note");

	/**
	 * Created in createContents, so performDefaults and performOk rely on the page contents having
	 * been built first.
	 */
	private RDBSchemaSelection rdbSchemaSelector;
	Combo compLevelList;
	Text compLevelDesc;

	/**
	 * Parallel to compLevelDescs: the same index gives a level's combo text and its description,
	 * so the two arrays must keep the same order and length; index 0 is the 5.0 level and index 1
	 * the 2.1 level.
	 */
	private static final String[] compLevelTexts = new String[] { EsqlCodeGenerationOptions.choiceCompLevel50,
			EsqlCodeGenerationOptions.choiceCompLevel21};

	static final String[] compLevelDescs = new String[] { compLevel50Desc, compLevel21Desc };

	/**
	 * Constructor
	 */
	public EsqlCodeGenerationPreferencePage() {
		super();
		setDescription(fBundle.getString(PROPERTY_QUALIFIER + "Page.Description"));
		setPreferenceStore(((AbstractUIPlugin) EsqlPlugin.getInstance()).getPreferenceStore());
	}

	/**
	 * Provide our own control for this page.
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		// Creates a grouping
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group rdbSchemaGroup = new Group(container, SWT.NULL);
		GridLayout rdbSchemaLayout = new GridLayout();
		rdbSchemaGroup.setLayout(rdbSchemaLayout);
		GridData rdbSchemaLayoutData = new GridData(GridData.FILL_BOTH);
		rdbSchemaLayoutData.verticalAlignment = GridData.BEGINNING;
		rdbSchemaGroup.setLayoutData(rdbSchemaLayoutData);
		rdbSchemaGroup.setText(fBundle.getString(PROPERTY_QUALIFIER + "RDBSchema"));

		Composite rdbSchemaSelectionComposite = new Composite(rdbSchemaGroup, SWT.NULL);
		// Passes this page as the listener, so the selector can call
		// handleRDBSchemaSelectionChange.
		rdbSchemaSelector = new RDBSchemaSelection(rdbSchemaSelectionComposite, this,
				EsqlCodeGenerationOptions.getRDBSchemaOption(), EsqlCodeGenerationOptions.getRDBSchemaUserSpecified());

		Group compatibilityLevelGroup = new Group(container, SWT.NULL);
		GridLayout compatibilityLevelLayout = new GridLayout();
		compatibilityLevelGroup.setLayout(compatibilityLevelLayout);
		GridData compatibilityLevelLayoutData = new GridData(GridData.FILL_BOTH);
		compatibilityLevelLayoutData.verticalAlignment = GridData.BEGINNING;
		compatibilityLevelGroup.setLayoutData(compatibilityLevelLayoutData);
		compatibilityLevelGroup.setText(fBundle.getString(PROPERTY_QUALIFIER + "CompatibilityLevel"));

		Composite compatibilityLevelComposite = new Composite(compatibilityLevelGroup, SWT.NULL);
		createCompatibilityLevelComposition(compatibilityLevelComposite);

		return container;
	}

	private void createCompatibilityLevelComposition(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parent.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		compLevelList = new Combo(parent, 16);
		compLevelDesc = new Text(parent, SWT.V_SCROLL | SWT.READ_ONLY | SWT.WRAP | SWT.MULTI);
		gridData = new GridData(GridData.FILL_BOTH);
		// Sized to show about eight lines of description before scrolling, at a width hint of 500.
		gridData.heightHint = 8 * compLevelDesc.getLineHeight();
		gridData.widthHint = 500;
		compLevelDesc.setLayoutData(gridData);

		compLevelList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The combo items were added in compLevelTexts order, so the selection index also
				// indexes compLevelDescs.
				compLevelDesc.setText(compLevelDescs[compLevelList.getSelectionIndex()]);
			}
		});

		// Must run after both widgets exist, since selecting a level also fills the description.
		initializeCompatibilityLevel();
	}

	private void initializeCompatibilityLevel() {
		for (int i = 0; i < compLevelTexts.length; i++) {
			compLevelList.add(compLevelTexts[i]);
		}

		// Items are added first so that select has entries to choose from.
		selectCompatibilityLevel(EsqlCodeGenerationOptions.getCompatibilityLevelOption());
	}

	private void selectCompatibilityLevel(String levelText) {
		// falls back to the first entry when the level is unknown
		int index = 0;
		for (int i = 0; i < compLevelTexts.length; i++) {
			// For example, a stored level equal to choiceCompLevel21 matches at i = 1, which
			// selects the second item and shows compLevel21Desc.
			if (compLevelTexts[i].equals(levelText)) {
				index = i;
				break;
			}
		}
		compLevelList.select(index);
		compLevelDesc.setText(compLevelDescs[index]);
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Sets the default settings for this page.
	 */
	protected void performDefaults() {
		// Only the schema option returns to its default; the schema text passed is the currently
		// held user-specified name, and nothing is saved until performOk.
		rdbSchemaSelector.setSelection(EsqlCodeGenerationOptions.getDefaultRDBSchemaOption(),
				EsqlCodeGenerationOptions.getRDBSchemaUserSpecified());
		selectCompatibilityLevel(EsqlCodeGenerationOptions.getDefaultCompatibilityLevelOption());

		super.performDefaults();
	}

	/**
	 * Saves the new settings when this page is exited
	 */
	public boolean performOk() {
		IPreferenceStore store = ((AbstractUIPlugin) EsqlPlugin.getInstance()).getPreferenceStore();

		int rdbSchemaOption = rdbSchemaSelector.getSelection();
		EsqlCodeGenerationOptions.setRDBSchemaOption(rdbSchemaOption);
		store.setValue(EsqlCodeGenerationOptions.keyRDBSchemaOption, rdbSchemaOption);

		// The user-defined schema name is saved only for that choice; for the other choices, the
		// previously stored name stays in the store and in the options.
		if (rdbSchemaOption == EsqlCodeGenerationOptions.choiceRDBSchemaUserDefined) {
			String rdbSchemaUserSpecified = rdbSchemaSelector.getUserDefiniedSchema();
			EsqlCodeGenerationOptions.setRDBSchemaUserSpecified(rdbSchemaUserSpecified);
			store.setValue(EsqlCodeGenerationOptions.keyRDBSchemaUserSpecified, rdbSchemaUserSpecified);
		}

		// Saves the level's display text, not its index, so the options and the store hold the
		// same string that selectCompatibilityLevel compares against on load.
		String compLevelOption = compLevelTexts[compLevelList.getSelectionIndex()];
		EsqlCodeGenerationOptions.setCompatibilityLevelOption(compLevelOption);
		store.setValue(EsqlCodeGenerationOptions.keyCompLevelOption, compLevelOption);

		return super.performOk();
	}

	public void handleRDBSchemaSelectionChange(boolean isValid) {
		// An invalid schema entry makes the page invalid, which blocks OK until it is corrected.
		setValid(isValid);
	}
}
