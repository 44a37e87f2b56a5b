/*
 * Builds a wizard page for a new MFS table and also serves as a custom property supplier for the
 * same table. createControl stacks four areas vertically: a prompt label, a grid of column labels
 * with three combos, a row of add, remove and edit buttons, and a single-select conditions list;
 * none of these widgets is filled or given listeners here. getCustomProperties describes five
 * properties, and getPropertyValues reads those same five keys back from the wizard's dialog
 * settings. The listener and validation callbacks do nothing, and the page always reports itself
 * complete.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomEnumerationProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.mfseditor.adapters.MfsTableAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.TuiUiPlugin;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Wizard page that gathers the conditions and properties of a new MFS table.
 */
public class NewMFSTablePage extends WizardPage implements
		ICustomPropertySupplier, ModifyListener, SelectionListener {

	// Wizard fields
	public static final String PROP_CAPTION = "caption"; //$NON-NLS-1$

	public static final String PROP_LABEL_LENGTH = "labelLength"; //$NON-NLS-1$

	public static final String PROP_LABEL_FILLER = "labelFiller"; //$NON-NLS-1$

	/**
	 * These key strings serve both as property ids in getCustomProperties and as dialog-settings
	 * keys in getPropertyValues, so changing one changes both lookups.
	 */
	public static final String PROP_LABEL = "label"; //$NON-NLS-1$

	public static final String PROP_OPERAND = "operand"; //$NON-NLS-1$

	public static final String PROP_OPERATOR = "operator"; //$NON-NLS-1$

	public static final String PROP_VALUE = "value"; //$NON-NLS-1$

	public static final String PROP_ACTION = "action"; //$NON-NLS-1$

	private boolean isBIDI = false;

	/**
	 * The widget fields stay null until createControl runs.
	 */
	private Combo Operand;

	private Combo Operator;

	private Combo action;
	
	private List conditions;
	
	private Button add, remove, edit;

    /**
     * Resolved once when the class loads and shared by every instance, so the plugin singleton
     * must already exist before this class is first used.
     */
    private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
    /**
	 * The constructor.
	 */
	public NewMFSTablePage(String pageName) {
		super(pageName);
		this.setTitle(bundle.getString("MFS_Editor_Table_Properties")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The root composite has one column, so each child composite added below stacks vertically
		// in creation order.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		Composite labelComposite = new Composite(composite, SWT.NONE);
		labelComposite.setLayout(new GridLayout(1, false));
		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(bundle.getString("MFS_Editor_Select_Conditions"));
		
		//Create a group for choosing various conditions
		Composite comp = new Composite(composite, SWT.NONE);
		// The four-column grid fills row by row: the four labels below take the first row, and the
		// three combos take the first three cells of the second row.
		comp.setLayout(new GridLayout(4, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		comp.setLayoutData(gridData);
		
		Label cond = new Label(comp, SWT.NONE);
		cond.setText(bundle.getString("MFS_Editor_Condition_Name"));
		
		Label operator = new Label(comp, SWT.NONE);
		operator.setText(bundle.getString("MFS_Editor_Select_Operator"));
		
		Label operand = new Label(comp, SWT.NONE);
		operand.setText(bundle.getString("MFS_Editor_Select_Operand"));
		
		Label Action = new Label(comp, SWT.NONE);
		Action.setText(bundle.getString("MFS_Editor_Select_Action"));
		
		// Read-only combos only accept their own items, and none are added here, so this combo and
		// Operator start empty.
		Operand = new Combo(comp, SWT.DROP_DOWN|SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		Operand.setLayoutData(gridData);
		
		Operator = new Combo(comp, SWT.DROP_DOWN|SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		Operator.setLayoutData(gridData);
		
		// Unlike the other two combos, this one is not read-only, so free text can be typed into
		// it.
		action = new Combo(comp, SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		action.setLayoutData(gridData);
		
		//Create a composite for all the add remove and edit buttons
		Composite comp2 = new Composite(composite, SWT.NONE);
		// Holds the three push buttons in a four-column grid centred across the page; no selection
		// listeners are attached to them.
		comp2.setLayout(new GridLayout(4, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = SWT.CENTER;
		gridData.horizontalSpan = 2;
		comp2.setLayoutData(gridData);
		
		add = new Button(comp2, SWT.PUSH);
		add.setText(bundle.getString("MFS_Editor_Add"));
		remove = new Button(comp2, SWT.PUSH);
		remove.setText(bundle.getString("MFS_Editor_Remove"));
		edit = new Button(comp2, SWT.PUSH);
		edit.setText(bundle.getString("MFS_Editor_Edit"));
		
		//Create composite for conditions
		Composite comp3 = new Composite(composite, SWT.NONE);
		comp3.setLayout(new GridLayout(4, false));
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		comp3.setLayoutData(gridData);
		
		// Single selection allows at most one condition to be selected at a time; the size hints
		// ask for a 500 by 100 pixel area.
		conditions = new List(comp3,SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.heightHint = 100;
		gridData.widthHint = 500;
		conditions.setLayoutData(gridData);
		
		// WizardPage requires setControl before the wizard can display the page.
		setControl(composite);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.dynamicgui.list.ICustomPropertySupplier#applyPropertyValues(java.util.Map)
	 */
	public void applyPropertyValues(Map values) {
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing.

	}

	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		// All five properties go into one list titled from the bundle, which becomes the only list
		// in the returned container.
		CustomPropertiesList list = new CustomPropertiesList(bundle.getString("MFS_Editor_Table"));
		MfsUiPlugin.getInstance()
				.getPreferenceStore();

		list.add(new CustomStringProperty(PROP_LABEL,bundle.getString("MFS_Editor_Label"), "")); //$NON-NLS-1$ //$NON-NLS-2$
		// The operand choices and the operator choices each pass the same strings for both arrays.
		list.add(new CustomEnumerationProperty(PROP_OPERAND, bundle.getString("MFS_Editor_Operand"),
				new String[] { "LENGTH", "DATA" } , new String[] { "LENGTH", "DATA" })); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new CustomEnumerationProperty(PROP_OPERATOR, bundle.getString("MFS_Editor_Operator"),
				new String[] { "number", "DEFN", "SPACE", "FLOAT" } , new String[] { "number", "DEFN", "SPACE", "FLOAT" })); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new CustomStringProperty(PROP_VALUE, bundle.getString("MFS_Editor_Value"), "")); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new CustomStringProperty(PROP_ACTION, bundle.getString("MFS_Editor_Action"), "")); //$NON-NLS-1$ //$NON-NLS-2$
		container.addList(list);
		return container;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {

	}

	public Map getPropertyValues() {
		Hashtable ret = new Hashtable();
		// A null wizard throws here, outside any try block, so the exception reaches the caller; a
		// null settings object instead fails inside each try below and yields an empty string.
		IDialogSettings settings = this.getWizard().getDialogSettings();
		MfsUiPlugin.getInstance()
				.getPreferenceStore();
		TuiUiPlugin.getInstance()
				.getPreferenceStore();
		try {
			Object obj = settings.get(PROP_LABEL);
			// String concatenation turns a missing key, which returns null, into the literal text
			// "null" rather than an empty string; the empty string is stored only when an
			// exception is thrown.
			ret.put(PROP_LABEL, obj + ""); //$NON-NLS-1$
		} catch (Exception e) {
			ret.put(PROP_LABEL, ""); //$NON-NLS-1$
		}
		
		try {
			
			Object obj = settings.get(PROP_OPERAND);
			ret.put(PROP_OPERAND, obj + "");
		} catch (Exception e) {
			ret.put(PROP_OPERAND, ""); 
		}
		
		try {
			Object obj = settings.get(PROP_OPERATOR);
			ret.put(PROP_OPERATOR, obj + "");
		} catch (Exception e) {
			ret.put(PROP_OPERATOR, "");
		}
		
		try {
			Object obj = settings.get(PROP_VALUE);
			ret.put(PROP_VALUE, obj + "");
		} catch (Exception e) {
			ret.put(PROP_VALUE, "");
		}
		
		try {
			Object obj = settings.get(PROP_ACTION);
			ret.put(PROP_ACTION, obj + "");
		} catch (Exception e) {
			ret.put(PROP_ACTION, "");
		}
		
		return ret;
	}

	/**
	 * Returns null for every map without inspecting the values, so callers receive no status
	 * object.
	 */
	public IStatus validateValues(Map values) {
		// do nothing
		return null;
	}

	public void modifyText(ModifyEvent e) {

	}

	/**
	 * Builds a fresh table through the EMF factory singleton and wraps it in an adapter; nothing
	 * entered on the page is copied into the new table.
	 */
	public MfsTableAdapter createTableAdapter() {
		MFSTable mfsTable = MFSFactory.eINSTANCE.createMFSTable();
		MfsTableAdapter newAdapter = new MfsTableAdapter(mfsTable);

		return newAdapter;
	}

	public void setBIDI(boolean flag) {
		isBIDI = flag;
	}

	/**
	 * Overriding this to return true lets the wizard finish whether or not any conditions were
	 * entered.
	 */
	public boolean isPageComplete() {
		return true;
	}
}
