package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomEnumerationProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.emf.mfs.MFSCompression;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFormatType;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that collects the name, format type and compression of a new MFS division under the
 * device held by adapter. The page stays incomplete until modifyText has accepted a name and a
 * type has been selected.
 */
public class NewMFSDivisionPage extends WizardPage implements ICustomPropertySupplier, ModifyListener, SelectionListener, VerifyListener
{

	private MfsDeviceAdapter adapter;
	private boolean isBIDI = false;

	private Combo typeCombo;
	private Combo compCombo;
	private Text nameTxt;

	/**
	 * Shared by all instances and resolved when the class loads, so the plugin and its resource
	 * bundle must already be available at that point.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	/**
	 * Constructor for NewMFSDivisionPage.
	 */
	public NewMFSDivisionPage(String pageName, MfsDeviceAdapter adapter) {
		super(pageName);
		setTitle(bundle.getString("MFS_Division_Properties")); //$NON-NLS-1$
		this.adapter = adapter;
	}

	/**
	 *  Initializes the controls shown by this page.
	 */
	public void createControl(Composite parent) {
		// Controls are built from list 0 of getCustomProperties(), so the property keys used below
		// must match the ones registered there.
		CustomPropertiesComposite composite = new CustomPropertiesComposite(parent, getCustomProperties().getList(0), new DynamicControlFactory(), new DynamicPlaceholderFactory(), new GeneratorHints());
		TuiUiPlugin.getInstance().getPreferenceStore();
		GridData data = new GridData();
		data.widthHint = 150;

		// getControl() is still null here, so getPropertyValues() returns an empty table and no
		// initial values are applied.
		composite.setValues(getPropertyValues());

		// add the workbench help to the name
		nameTxt = (Text) composite.getControl(MfsDivisionAdapter.MFS_DIVISION_NAME);
		// Eight matches the length given to the name property. verifyText compares against this
		// limit when it counts a DBCS character as two.
		nameTxt.setTextLimit(8);
		nameTxt.setLayoutData(data);
		nameTxt.addVerifyListener(this);
		nameTxt.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			nameTxt,
			"com.ibm.etools.mfseditor.ui.mfs_outline_division_name"); //$NON-NLS-1$

		// The type combo gets a modify listener as well, so changing the selection runs the
		// page-complete check again.
		typeCombo = (Combo) composite.getControl(MfsDivisionAdapter.MFS_DIVISION_FORMAT_TYPE);
		typeCombo.setLayoutData(data);
		typeCombo.addSelectionListener(this);
		typeCombo.addModifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			typeCombo,
			"com.ibm.etools.mfseditor.ui.mfs_ outline_division_type"); //$NON-NLS-1$

		compCombo = (Combo) composite.getControl(MfsDivisionAdapter.MFS_DIVISION_COMPRESSION);
		compCombo.setLayoutData(data);
		compCombo.addSelectionListener(this);
		// Compression starts out disabled. Only widgetSelected enables it, and only for a printer
		// device with the output type selected.
		compCombo.setEnabled(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			compCombo,
			"com.ibm.etools.mfseditor.ui.mfs_ outline_division_compression"); //$NON-NLS-1$

		// finally add the control
		setControl(composite);

		// The page starts incomplete because no valid name has been entered yet.
		setPageComplete(false);
	}

	public void applyPropertyValues(java.util.Map values)
	{
		// do nothing
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Device types beginning with "3270P" are treated as printers. getCustomProperties uses
		// the same test to offer only the output type.
		boolean printer = adapter.getType().startsWith("3270P"); //$NON-NLS-1$

		if (e.getSource() == typeCombo) {
			// Items are compared by their localized label, so this string must match the label
			// used in getCustomProperties.
			if (printer && typeCombo.getItem(typeCombo.getSelectionIndex()).equals(bundle.getString("_UI_MFSFormatType_output_literal"))) { //$NON-NLS-1$
				compCombo.setEnabled(true);
			} else {
				compCombo.setEnabled(false);
			}
		}
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}

	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		CustomPropertiesList list = new CustomPropertiesList();
		MfsUiPlugin.getInstance().getPreferenceStore();

		/*
		* We add three properties.
		* This maybe will look weird, but a group of values makes sense in so much as these properties
		* must be enabled or disabled at the same time.
		*/

		/*
		* First property: the division name
		*/
		CustomStringProperty name = new CustomStringProperty(MfsDivisionAdapter.MFS_DIVISION_NAME, bundle.getString("MFS_Editor_Name"), 8); //$NON-NLS-1$
		list.add(name);

		/*
		* Second property: the division type
		*/
		String[] divTypes = new String[0];
		// divTypes and types are parallel arrays. Each label at index i maps to the model value at
		// the same index.
		Object[] types = new Object[0];

		// Printer devices cannot have input division
		if (adapter.getType().startsWith("3270P")) { //$NON-NLS-1$
			divTypes = new String[] { bundle.getString("_UI_MFSFormatType_output_literal")}; //$NON-NLS-1$
			types = new Object[] { MFSFormatType.OUTPUT_LITERAL};
		}
		// display devices can have both.
		else {
			divTypes = new String[] {
				bundle.getString("_UI_MFSFormatType_inout_literal"), //$NON-NLS-1$
				bundle.getString("_UI_MFSFormatType_output_literal")}; //$NON-NLS-1$
			types = new Object[] { MFSFormatType.INOUT_LITERAL, MFSFormatType.OUTPUT_LITERAL};
		}
		// Printers get only the output type. Display devices get inout first, then output.
		CustomEnumerationProperty type =
			new CustomEnumerationProperty(
				MfsDivisionAdapter.MFS_DIVISION_FORMAT_TYPE,
				bundle.getString("MFS_Editor_Type"), //$NON-NLS-1$
		divTypes, types);
		list.add(type);

		/*
		 * Third property. Compression flag which is enabled when output division is
		 * selected.
		 */
		CustomEnumerationProperty comp =
			new CustomEnumerationProperty(
				MfsDivisionAdapter.MFS_DIVISION_COMPRESSION,
				bundle.getString("MFS_Editor_Compression"), //$NON-NLS-1$
		new String[] { "", bundle.getString("MFS_COMPRESSION_FIXED"), bundle.getString("MFS_COMPRESSION_SHORT"), bundle.getString("MFS_COMPRESSION_ALL") }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		new Object[] { "", //$NON-NLS-1$
		MFSCompression.FIXED_LITERAL, MFSCompression.SHORT_LITERAL, MFSCompression.ALL_LITERAL });
		list.add(comp);

		container.add(list);
		return container;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// do nothing
	}

	/**
	 * Return the current property values from the page.
	 * 
	 * @return Map
	 */
	public Map getPropertyValues() {
		Hashtable ret = new Hashtable();

		// Before createControl has run, or if the control is some other type, this returns an
		// empty table.
		if (getControl() instanceof CustomPropertiesComposite) {
			ret = ((CustomPropertiesComposite) getControl()).getValues();
		}
		return ret;
	}

	/**
	 * Validate the values currently displayed on the page.
	 * 
	 * @return IStatus
	 */
	public IStatus validateValues(Map values) {
		// Child statuses are collected here. With one child that child is returned directly, with
		// none the result is null, and only two or more return the MultiStatus.
		IStatus multiStatus = new MultiStatus("com.ibm.etools.mfseditor.ui", IStatus.ERROR, "", null); //$NON-NLS-1$ //$NON-NLS-2$
		Object key;
		IStatus status;
		Set prop = values.keySet();
		Iterator it = prop.iterator();

		while (it.hasNext()) {
			key = it.next();

			// Every value is passed through toString(), so a null value in the map would throw
			// here.
			status = validateValues(values.get(key).toString());

			if (status != null)
				((MultiStatus) multiStatus).add(status);
		}

		if (multiStatus.getChildren().length == 1)
			return multiStatus.getChildren()[0];
		else if (multiStatus.getChildren().length == 0)
			return null;

		return multiStatus;
	}
	/**
	 * Validate a single value displayed on the page.
	 * 
	 * @return IStatus
	 */
	 public IStatus validateValues(String name) {
		 return null;
	 }

	/**
	 * @see VerifyListener#verifyText(VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {
		// Allow deleting without any checks
		if ( (e.keyCode == SWT.BS) || (e.keyCode == SWT.DEL)) {
			return;
		}
		/* Verify the name field. Name length is limited to 8 characters
		 * DBCS, a DBCS counts as 2 bytes
		 */
		if (e.getSource() == nameTxt) {
			// The count is taken before the insertion. A DBCS character adds one more, so it fills
			// two of the eight positions. For example, 7 existing characters plus a DBCS character
			// gives 8, which is not over the limit.
			int length = nameTxt.getText().length();
			// If we have a DBCS char, add the length of 1
			if (MfsCharacterFunctions.isDBCSChar(e.character, null))
				length += 1;
			// Disable it, if we would be at the limit
			if (length > nameTxt.getTextLimit()) {
				e.doit = false;
				return;
			}
		}
		// don't allow a digit at the first position, or illegal characters
		if ( (e.start == 0 && Character.isDigit(e.character)) || !isCharacterValid(e.character)) {
			e.doit = false;
			return;
		}
		// text is always uppercase
		e.text = e.text.toUpperCase(Locale.US);
	}
	/**
	 * Checks if a name is valid.
	 */
	private boolean isNameValid(String name) {
		// An empty name gets through the character loop and goes straight to the uniqueness check.
		int length = name.length();

		for (int i = 0; i < length; i++) {
			// Special handling for the first character.
			if (i == 0) {
				// we don't allow digits
				if (Character.isDigit(name.charAt(i)))
					return false;
			}
			// name contains any illegal character
			if (!isCharacterValid(name.charAt(i)))
				return false;
		}

		// check, if we have a unique name, if we are there at all
		if (adapter != null) {
			// A duplicate sets its own message here, but modifyText then replaces it with the
			// generic invalid-name message.
			if (!MfsModelFunctions.checkForUniqueName(name, adapter)) {
				setErrorMessage(bundle.getString("MFS_Properties_Duplicate_Name")); //$NON-NLS-1$
				return false;
			}
		}

		// reset error message
		setErrorMessage(null);
		return true;
	}
	/**
	 * Is a character a letter, digit or special symbol?
	 */
	private boolean isCharacterValid(char c) {
		// This uses Java's Unicode letter and digit tests, so letters outside ASCII are accepted
		// too.
		if (Character.isLetterOrDigit(c))
			return true;

		if (Character.isWhitespace(c))
			return false;

		// Apart from letters and digits, only '$', '#' and '@' are allowed.
		if (c == '$' || c == '#' || c == '@')
			return true;

		return false;
	}
	/*
	 * @see ModifyListener#modifyText(ModifyEvent)  
	 */
	public void modifyText(ModifyEvent e) {
		// Check the name and that a division type has been selected
		String name = nameTxt.getText();
		// Space, '.' and '_' are rejected explicitly, in addition to the character checks in
		// isNameValid.
		if (name.indexOf(" ") != -1 || name.indexOf('.') != -1 || name.indexOf('_') != -1
			|| !isNameValid(name)) {
			setPageComplete(false);
			setErrorMessage(bundle.getString("MFS_Editor_Error_Invalid_Name")); //$NON-NLS-1$
			return;
		}
		// A valid name alone is not enough; a format type must also be selected.
		if (typeCombo.getSelectionIndex() == -1) {
			setPageComplete(false);
			return;
		}
		setErrorMessage(null);
		setPageComplete(true);
	}
	/**
	 * Creates a division object which will be returned from here, the object has
	 * been build on the page.
	 *
	 * @return MfsDivisionAdapter The adapter for the new division
	 */
	public MfsDivisionAdapter createDivisionAdapter() {
		// Obtain the EMF division
		MFSDivision mfsDivision = MFSFactory.eINSTANCE.createMFSDivision();

		// Obtain the properties map for the division
		Map props = getPropertyValues();

		// Create the adapter for the new division
		MfsDivisionAdapter newAdapter = new MfsDivisionAdapter(mfsDivision);
		// The parent is set before the values are applied.
		newAdapter.setParent(adapter);
		// Apply the values
		newAdapter.applyPropertyValues(props);
		// Return the new division adapter

		return newAdapter;
	}

	public void setBIDI(boolean flag) {
		this.isBIDI = flag;
	}
}
