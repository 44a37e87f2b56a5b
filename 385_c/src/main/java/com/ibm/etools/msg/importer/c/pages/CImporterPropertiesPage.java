/*
 * Builds and runs a wizard page where the user picks C compiler and target-layout settings:
 * compiler, code page, floating point format, address size, long double size, byte order, pack
 * level, enum size, string encoding and a padding character. createControl lays out the widgets
 * and then calls performInitialize, which fills the combos, maps each radio button to its option
 * string and loads saved values from the CPlugin preference store. Choosing a compiler reaches
 * setCompilerDefaults through widgetSelected and handleAllEvent, and that method resets the
 * dependent settings. getCompileOptions turns the widget state into a key/value map, while
 * storeValues writes the same settings to a preference store on apply, OK or finish. The padding
 * character combo is enabled and validated only while SPACE string encoding is selected.
 */
package com.ibm.etools.msg.importer.c.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.c.CPlugin;
import com.ibm.etools.msg.importer.c.ICImporterConstants;
import com.ibm.etools.msg.importer.c.ICOptionConstants;
import com.ibm.etools.msg.importer.c.preferences.CPreferencePage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.utilities.validation.physical.PhysicalValidationUtil;
import com.ibm.icu.util.StringTokenizer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Implementing ICOptionConstants lets the option arrays used without a qualifier below
 * (PACK_LEVEL_OPTIONS, SIZE_OF_ENUM_OPTIONS and others) resolve to that interface.
 */
public class CImporterPropertiesPage extends BaseWizardPage implements ICOptionConstants {
	public static final String copyright = "Licensed Material - Property of Northwind Software (c)Copyright Northwind Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

	/**
	 * Supplies the include path list that getCompileOptions and storeValues join into one string,
	 * so it must be set before either of them runs.
	 */
	private CImportOptions fCImportOptions = null;

	// Compiler types
	private static final int MSVC = 1;
	/**
	 * These are selection indices of comboCompiler, in the order performInitialize adds its items.
	 * Index 0 is the unspecified entry, and setCompilerDefaults handles it in its default branch,
	 * where nothing changes.
	 */
	private static final int ICC = 2;
	private static final int AIX_GCC = 3;
	private static final int AIX_XLC = 4;
	private static final int OS390 = 5;

	// Widgets
	public Combo comboCompiler;// Compiler Used to generate the code
	public Text textCompFlags;// Compiler Flags
	public Combo comboCP;
	public Combo comboFPF;
	public Button radioBOLittle;
	public Button radioBOBig;
	public Button radioAS32bit;
	public Button radioAS64bit;
	public Button radioSLD64bit;
	public Button radioSLD128bit;

	public Button radioPL1;
	public Button radioPL2;
	public Button radioPL4;
	public Button radioPL8;
	public Button radioPL16;

	public Button radioSECompact;

	public Button radioSE1;
	public Button radioSE2;
	public Button radioSE4;
	public Button radioSENull;
	public Button radioSESpace;
	
	public Combo comboPaddingCharForString;

	/**
	 * A combo's selection index is used directly as an index into these lists when saving, and
	 * indexOf of a stored string gives the index to select when loading, so the combo items must
	 * be added in the same order as the arrays.
	 */
	private final List COMPILER_VALUES = Arrays.asList(COMPILER_NAME_OPTIONS);
	private final List FLOATING_PT_VALUES = Arrays.asList(FLOATING_POINT_FORMAT_C_OPTIONS);
	private final List CODEPAGE_VALUES = Arrays.asList(CODEPAGE_C_OPTIONS);

	/**
	 * Each map links a radio button to the option string it stands for, and is filled by
	 * initializePreferenceStoreValues. Saving looks up get(button), and loading finds the button
	 * for a stored string through getKey.
	 */
	private final HashMap<Button, String> ADDRESS_SIZE_VALUES = new HashMap<Button, String>(2);
	private final HashMap<Button, String> LONG_DOUBLE_SIZE_VALUES = new HashMap<Button, String>(2);

	private final HashMap<Button, String> BYTE_ORDER_VALUES = new HashMap<Button, String>(2);

	private final HashMap<Button, String> STRING_ENCODING_VALUES = new HashMap<Button, String>(2);

	private final List ALIGNMENT_RULE_TABLE_VALUES = Arrays.asList(ALIGNMENT_RULE_OPTIONS);

	/**
	 * Not tied to any widget. It is set only by setCompilerDefaults and stays 0 until a compiler
	 * with defaults is chosen, and getCompileOptions uses it as an index into
	 * ALIGNMENT_RULE_TABLE_VALUES.
	 */
	private int alignment_rule_selection_index = 0;

	private final HashMap<Button, String> PACK_LEVEL_VALUES = new HashMap<Button, String>(5);

	private final HashMap<Button, String> SIZE_ENUM_VALUES = new HashMap<Button, String>(4);

	/**
	 * Every call to getCompileOptions fills and returns this same map instance, so a map a caller
	 * got earlier has its entries overwritten by the next call.
	 */
	private HashMap<String, Object> propertyMap = new HashMap<String, Object>();

	/**
	 * Must run after createControl has created the buttons. If the fields were still null, every
	 * put would go to the single null key and each map would keep only its last value.
	 */
	private void initializePreferenceStoreValues() {
		ADDRESS_SIZE_VALUES.put(radioAS32bit, String.valueOf(ADDRESS_SIZE_OPTIONS[0]));
		ADDRESS_SIZE_VALUES.put(radioAS64bit, String.valueOf(ADDRESS_SIZE_OPTIONS[1]));
		LONG_DOUBLE_SIZE_VALUES.put(radioSLD64bit, String.valueOf(SIZE_OF_LONG_DOUBLE_OPTIONS[0]));
		LONG_DOUBLE_SIZE_VALUES.put(radioSLD128bit, String.valueOf(SIZE_OF_LONG_DOUBLE_OPTIONS[1]));
		// These literal strings are what get saved for byte order, and loading compares the stored
		// string against them with getKey.
		BYTE_ORDER_VALUES.put(radioBOLittle, "Little Endian"); //$NON-NLS-1$
		BYTE_ORDER_VALUES.put(radioBOBig, "Big Endian"); //$NON-NLS-1$

		PACK_LEVEL_VALUES.put(radioPL1, String.valueOf(PACK_LEVEL_OPTIONS[0]));
		PACK_LEVEL_VALUES.put(radioPL2, String.valueOf(PACK_LEVEL_OPTIONS[1]));
		PACK_LEVEL_VALUES.put(radioPL4, String.valueOf(PACK_LEVEL_OPTIONS[2]));
		PACK_LEVEL_VALUES.put(radioPL8, String.valueOf(PACK_LEVEL_OPTIONS[3]));
		PACK_LEVEL_VALUES.put(radioPL16, String.valueOf(PACK_LEVEL_OPTIONS[4]));

		SIZE_ENUM_VALUES.put(radioSE1, String.valueOf(SIZE_OF_ENUM_OPTIONS[0]));
		SIZE_ENUM_VALUES.put(radioSE2, String.valueOf(SIZE_OF_ENUM_OPTIONS[1]));
		SIZE_ENUM_VALUES.put(radioSE4, String.valueOf(SIZE_OF_ENUM_OPTIONS[2]));
		SIZE_ENUM_VALUES.put(radioSECompact, String.valueOf(SIZE_OF_ENUM_OPTIONS[3]));

		STRING_ENCODING_VALUES.put(radioSENull, "NULL"); //$NON-NLS-1$
		STRING_ENCODING_VALUES.put(radioSESpace, "SPACE"); //$NON-NLS-1$
	}

	/**
	 * Returns the first key mapped to the given value, or null if there is none.
	 * 
	 * @param map
	 * @param value
	 * @return the key, or null
	 */
	private Object getKey(Map map, Object value) {
		// A linear scan over the keys. The values in each map here are distinct, so at most one
		// key matches; for example, getKey(BYTE_ORDER_VALUES, "Big Endian") returns radioBOBig,
		// and an unknown string returns null, which callers treat as the fallback case.
		Iterator iter = map.keySet().iterator();
		Object key = null;
		while (iter.hasNext()) {
			key = iter.next();
			// Calls equals on the stored value, so a null value in the map would throw; the maps
			// here hold only literals and String.valueOf results.
			if (map.get(key).equals(value))
				return key;
		}
		return null;
	}

	/**
	 * Constructor
	 * 
	 * @param pageName
	 * @param currentSelection
	 * @param importOptions
	 */
	public CImporterPropertiesPage(String pageName, IStructuredSelection currentSelection, CImportOptions importOptions) {
		// Only stores the options object; no widgets exist until createControl runs.
		super(pageName, currentSelection);
		fCImportOptions = importOptions;
	}

	/**
	 * @param parent
	 */
	public void createControl(Composite parent) {
		// Layout: a one-column tab holding a two-column label/combo grid, followed by a Storage
		// group of label and radio-row pairs.
		Composite tab = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		Group g;
		String title;

		Composite g2 = getWidgetFactory().createComposite(tab, SWT.NONE, 2);
		final String s_obj_platform = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_SOURCE_PLATFORM;
		getWidgetFactory().createLabel(g2, s_obj_platform);
		comboCompiler = getWidgetFactory().createCombo(g2, SWT.NONE);
		final String s_obj_codepage = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_LABEL;
		getWidgetFactory().createLabel(g2, s_obj_codepage);
		comboCP = getWidgetFactory().createCombo(g2, SWT.NONE);
		final String s_obj_fpf = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_FLOATING_POINT_FORMAT_LABEL;
		getWidgetFactory().createLabel(g2, s_obj_fpf);
		comboFPF = getWidgetFactory().createCombo(g2, SWT.NONE);

		// Storage Group
		title = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_STORAGE_TITLE;
		g = getWidgetFactory().createGroupFillHorizontal(tab, title, 2);
		final String s_obj_AS = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_ADDRESSSIZE;
		getWidgetFactory().createLabel(g, s_obj_AS);

		// Each radio row gets its own composite because SWT makes radio buttons exclusive only
		// among siblings with the same parent, so a user's click deselects only the other buttons
		// in that row.
		Composite c = getWidgetFactory().createComposite(g, SWT.NONE, 2);

		final String s_obj_32b = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_32BIT;
		radioAS32bit = getWidgetFactory().createRadioButton(c, s_obj_32b);

		final String s_obj_64b = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_64BIT;
		radioAS64bit = getWidgetFactory().createRadioButton(c, s_obj_64b);

		// SLD rows
		final String s_obj_sld = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_SLD;
		getWidgetFactory().createLabel(g, s_obj_sld);

		c = getWidgetFactory().createComposite(g, SWT.NONE, 2);
		final String s_obj_sld64b = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_64BIT;
		radioSLD64bit = getWidgetFactory().createRadioButton(c, s_obj_sld64b);
		final String s_obj_sld128b = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_128BIT;
		radioSLD128bit = getWidgetFactory().createRadioButton(c, s_obj_sld128b);
		// The user cannot click 128-bit, but performInitialize still selects it when the stored
		// size is 128, and getCompileOptions then reports it.
		radioSLD128bit.setEnabled(false);

		// Byte Order rows
		final String s_obj_bo = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_BYTEORDER;
		getWidgetFactory().createLabel(g, s_obj_bo);

		c = getWidgetFactory().createComposite(g, SWT.NONE, 2);
		final String s_obj_BOL = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_LITTLEENDIAN;
		radioBOLittle = getWidgetFactory().createRadioButton(c, s_obj_BOL);
		final String s_obj_BOB = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_BIGENDIAN;
		radioBOBig = getWidgetFactory().createRadioButton(c, s_obj_BOB);

		// Pack Level Rows
		final String s_obj_pl = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_PACKLEVEL;
		getWidgetFactory().createLabel(g, s_obj_pl);

		c = getWidgetFactory().createComposite(g, SWT.NONE, 5);
		radioPL1 = getWidgetFactory().createRadioButton(c, String.valueOf(PACK_LEVEL_OPTIONS[0]));
		radioPL2 = getWidgetFactory().createRadioButton(c, String.valueOf(PACK_LEVEL_OPTIONS[1]));
		radioPL4 = getWidgetFactory().createRadioButton(c, String.valueOf(PACK_LEVEL_OPTIONS[2]));
		radioPL8 = getWidgetFactory().createRadioButton(c, String.valueOf(PACK_LEVEL_OPTIONS[3]));
		radioPL16 = getWidgetFactory().createRadioButton(c, String.valueOf(PACK_LEVEL_OPTIONS[4]));

		// Size of Enum Rows
		final String s_obj_se = NLS.bind(ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_ENUMSIZE, null);
		getWidgetFactory().createLabel(g, s_obj_se);

		c = getWidgetFactory().createComposite(g, SWT.NONE, 5);

		final String s_obj_se1 = String.valueOf(SIZE_OF_ENUM_OPTIONS[0]);
		radioSE1 = getWidgetFactory().createRadioButton(c, s_obj_se1);

		final String s_obj_se2 = String.valueOf(SIZE_OF_ENUM_OPTIONS[1]);
		radioSE2 = getWidgetFactory().createRadioButton(c, s_obj_se2);

		final String s_obj_se4 = String.valueOf(SIZE_OF_ENUM_OPTIONS[2]);
		radioSE4 = getWidgetFactory().createRadioButton(c, s_obj_se4);

		final String s_obj_comp = NLS.bind(ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPACT, null);
		radioSECompact = getWidgetFactory().createRadioButton(c, s_obj_comp);

		// String Encoding Row
		final String s_obj_se_encoding = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_STRING_ENCODING;
		getWidgetFactory().createLabel(g, s_obj_se_encoding);

		c = getWidgetFactory().createComposite(g, 2);
		// String Encoding Radio Buttons
		final String s_obj_se_encodingNull = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_STRING_ENCODING_NULL;
		radioSENull = getWidgetFactory().createRadioButton(c, s_obj_se_encodingNull);
		final String s_obj_se_encodingSPACE = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_STRING_ENCODING_SPACE;
		radioSESpace = getWidgetFactory().createRadioButton(c, s_obj_se_encodingSPACE);
		
		// SWT sends a selection event to a radio button both when it gains and when it loses
		// selection, so this one listener also runs when the user clicks NULL, keeping the padding
		// combo's enabled state and the page's validity in step.
		radioSESpace.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableDisablePaddingCharacterCombo();				
				setPageComplete(validatePage());			
			}
		});

		// Padding Char For String Combo
		c = getWidgetFactory().createComposite(g, 2);
		final String s_obj_pad_char = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_PAD_CHAR_FOR_STRINGS;
		getWidgetFactory().createLabel(c, s_obj_pad_char);
		comboPaddingCharForString = getWidgetFactory().createEditableCombo(c, SWT.DROP_DOWN);
		// Revalidates on every text change, which includes typing and the programmatic setText
		// that performInitialize makes through setPaddingCharacterForString.
		comboPaddingCharForString.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {				
				setPageComplete(validatePage());
			}});

		// Any failure during initialization is discarded, and the page is still installed with
		// whatever state was reached.
		try {
			performInitialize();
		} catch (Exception e) {
			// Nothing to do.
		}

		// The page control is set before the first validation; validatePage reads the padding
		// combo and the SPACE radio, and both already exist at this point.
		setControl(tab);
		setPageComplete(validatePage());
	}

	/**
	 * Enables the padding character combo only when SPACE string encoding is selected.
	 */
	public void enableDisablePaddingCharacterCombo() {
		
		// Enabled exactly when the SPACE radio is selected.
		comboPaddingCharForString.setEnabled(isSetPaddingCharacter());		
	}

	/**
	 * Clears any earlier error first so a stale message does not remain. The padding character is
	 * the only value checked, and its result is returned as is.
	 */
	public boolean validatePage() {
		boolean isValid = true;
		setErrorMessage(null);
		isValid = validatePaddingCharacter(comboPaddingCharForString.getText());
		if (!isValid) {
			return false;
		}
		return true;
	}

	/**
	 * Check valid padding char value. 
	 * 
	 * @param paddingCharacter
	 * @return boolean 
	 */
	public boolean validatePaddingCharacter(String paddingCharacter) {
		boolean isValid = true;
		// With NULL encoding selected, any combo text is accepted, and the method returns true
		// without calling the validation utility.
		if(isSetPaddingCharacter()) {
			PhysicalValidationUtil physicalValidationUtil = PhysicalValidationUtil.getInstance();
			isValid = physicalValidationUtil.validatePaddingCharacter(paddingCharacter);
			if(!isValid) {
				setErrorMessage(NLS.bind(ICImporterConstants._UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_ERROR_MSG_INVALID_PAD_CHAR, null));
			}
		}
		return isValid;
	}

	/**
	 * @throws Exception
	 */
	protected void performValidate() throws Exception {
		// An empty list marks the page complete. Otherwise the first message is shown and focus
		// moves to the code page combo, because the code page is the only field
		// getValidationErrorMessages examines.
		ArrayList array = getValidationErrorMessages();
		if (array.size() == 0) {
			// Set page to complete.
			setPageComplete(true);
		} else {
			setPageComplete(false);
			setErrorMessage((String) array.get(0));
			comboCP.setFocus();// Set the focus only for error fields.
		}
	}

	/**
	 * Checks that the entered code page can decode bytes.
	 * 
	 * @return the list of error messages
	 */
	private ArrayList getValidationErrorMessages() {
		// Decodes two sample bytes using the code page combo's text as a charset name; an unknown
		// charset name makes the String constructor throw UnsupportedEncodingException, which is
		// caught here.
		ArrayList retval = new ArrayList();
		try {
			byte[] dummy = new byte[2];
			dummy[0] = (byte) 12;
			dummy[1] = (byte) 34;
			new String(dummy, comboCP.getText());
		} catch (UnsupportedEncodingException e) {
			// An unsupported code page is not reported.
		}
		return retval;
	}

	/** Handle events that occur in UI
	 * @param event
	 * @param activation
	 * @param target
	 * @throws Exception
	 */
	public void handleAllEvent(SelectionEvent event, String activation, Object target) throws Exception {
		// The error message is cleared on every event. Only a change of comboCompiler applies
		// compiler defaults, but the padding combo's enabled state is refreshed for any target.
		setErrorMessage(null);
		// Compiler combo events
		if (target == comboCompiler) {
			setCompilerDefaults();
		}
		
		// Refresh the padding character combo state.
		enableDisablePaddingCharacterCombo();
	}

	/**
	 * @param event
	 */
	public void widgetSelected(SelectionEvent event) {
		// This is called when a selection is performed via clicking the object.
		if (event.widget != null) {
			// Forwards the event with the activation "onManual". handleAllEvent decides only by
			// the target widget, and any exception it throws is dropped here.
			Widget widget = event.widget;												
			try {
				handleAllEvent(event, "onManual", widget); //$NON-NLS-1$
			} catch (Exception e) {
				// Nothing to do
			}
		}
	}

	/**
	 * Applies the default settings of the selected compiler.
	 */
	private void setCompilerDefaults() {
		// Switches on the combo index. For example, index 3 (AIX_GCC) sets alignment index 2, pack
		// level 4, floating point item 1, 64-bit long double, big endian, enum size 4, NULL
		// encoding and code page item 0.
		switch (comboCompiler.getSelectionIndex()) {
			case MSVC: {
				// Alignment
				this.alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				// Calling setSelection(true) in code does not deselect the other radios in the
				// row, so the group is cleared first to leave a single selection.
				clearPackLevelSelections();
				radioPL8.setSelection(true);
				// FPF
				comboFPF.select(0);
				// SLD
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				// Byte Order
				radioBOLittle.setSelection(true);
				radioBOBig.setSelection(false);
				// Size of Enum
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				// String Encoding
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				// Code Page
				comboCP.select(2);
				break;
			}
			case ICC: {
				// Alignment
				this.alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL8.setSelection(true);
				// FPF
				comboFPF.select(0);
				// SLD
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				// Byte Order
				radioBOLittle.setSelection(true);
				radioBOBig.setSelection(false);
				// Size of Enum
				clearSizeEnumSelections();
				radioSECompact.setSelection(true);
				// String Encoding
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				// Code Page
				comboCP.select(2);
				break;
			}
			case AIX_GCC: {
				// Alignment
				this.alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL4.setSelection(true);
				// FPF
				comboFPF.select(1);
				// SLD
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				// Byte Order
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				// Size of Enum
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				// String Encoding
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				// Code Page
				comboCP.select(0);
				break;
			}
			case AIX_XLC: {
				// Alignment
				this.alignment_rule_selection_index = 1;
				// Disables the pack level radios but leaves their selection as it was, and
				// getCompileOptions still reads the selection of disabled buttons.
				setPackLevelEnabled(false);
				// FPF
				comboFPF.select(1);
				// SLD
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				// Byte Order
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				// Size of Enum
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				// String Encoding
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				// Code Page
				comboCP.select(0);
				break;
			}
			case OS390: {
				// Alignment
				this.alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL1.setSelection(true);
				// FPF
				comboFPF.select(4);
				// SLD
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				// Byte Order
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				// Size of Enum
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				// String Encoding
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				// Code Page
				comboCP.select(1);
				break;
			}
			// Index 0 (unspecified) or -1 (no selection) leaves every widget and the alignment
			// index unchanged.
			default: {
				break;
			}
		}

	}

	/**
	 * Needed before selecting a pack level in code, since setSelection does not clear a radio's
	 * siblings.
	 */
	private void clearPackLevelSelections() {
		radioPL1.setSelection(false);
		radioPL2.setSelection(false);
		radioPL4.setSelection(false);
		radioPL8.setSelection(false);
		radioPL16.setSelection(false);
	}

	/**
	 * Deselects both byte order radios, leaving neither selected.
	 */
	private void clearByteOrderSelections() {
		radioBOLittle.setSelection(false);
		radioBOBig.setSelection(false);
	}

	/**
	 * Clears all four enum size radios so that one can then be selected alone.
	 */
	private void clearSizeEnumSelections() {
		radioSE1.setSelection(false);
		radioSE2.setSelection(false);
		radioSE4.setSelection(false);
		radioSECompact.setSelection(false);
	}

	/**
	 * Deselects both string encoding radios.
	 */
	private void clearStringEncodingSelections() {
		radioSENull.setSelection(false);
		radioSESpace.setSelection(false);
	}

	/**
	 * @param i
	 */
	private void setPackLevel(int i) {
		// Maps a numeric pack level to one of the five radios and writes all five, so exactly one
		// ends up selected. For example, 4 sets radios[2] and so radioPL4, while an unlisted value
		// such as 3 selects radioPL1.
		boolean[] radios = new boolean[5];
		switch (i) {
			case 1: {
				radios[0] = true;
				break;
			}
			case 2: {
				radios[1] = true;
				break;
			}
			case 4: {
				radios[2] = true;
				break;
			}
			case 8: {
				radios[3] = true;
				break;
			}
			case 16: {
				radios[4] = true;
				break;
			}
			default: {
				// This is the default value for pack level.
				radios[0] = true;
				break;
			}
		}
		// Set the values.
		radioPL1.setSelection(radios[0]);
		radioPL2.setSelection(radios[1]);
		radioPL4.setSelection(radios[2]);
		radioPL8.setSelection(radios[3]);
		radioPL16.setSelection(radios[4]);

	}

	/**
	 * @throws Exception
	 */
	protected void performInitialize() throws Exception {
		// Initialize the GUI.
		int index = 0;

		// The button-to-string maps must exist before the stored strings below are matched with
		// getKey.
		initializePreferenceStoreValues();

		// Add listeners
		comboCompiler.addSelectionListener(this);
		IPreferenceStore store = CPlugin.getPlugin().getPreferenceStore();

		String compiler = new String(store.getString("com.ibm.etools.c.C_COMPILER_NAME")); //$NON-NLS-1$

		// Compiler
		final String s_obj_compiler = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_UNSPECIFIED_VALUE;
		comboCompiler.add(NLS.bind(s_obj_compiler, null));

		final String s_obj_compiler1 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_MSVC_VALUE;
		comboCompiler.add(NLS.bind(s_obj_compiler1, null));

		final String s_obj_compiler2 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_ICC_VALUE;
		comboCompiler.add(NLS.bind(s_obj_compiler2, null));

		final String s_obj_compiler3 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_GCC_VALUE;
		comboCompiler.add(NLS.bind(s_obj_compiler3, null));

		final String s_obj_compiler4 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_XLC_VALUE;
		comboCompiler.add(NLS.bind(s_obj_compiler4, null));

		final String s_obj_compiler5 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_OS390_VALUE;
		comboCompiler.add(NLS.bind(s_obj_compiler5, null));

		index = 0;

		// indexOf returns -1 when the stored name is not in COMPILER_VALUES. SWT's Combo.select
		// ignores out-of-range indices, so nothing is selected and setCompilerDefaults takes its
		// default branch.
		index = COMPILER_VALUES.indexOf(compiler);
		comboCompiler.select(index);
		// Runs before comboCP and comboFPF have any items, so the code page and floating point
		// values come from the stored preferences read below. The radio settings it makes can also
		// be replaced by the stored values that follow.
		setCompilerDefaults();

		// Code Page
		String cp = new String(store.getString("com.ibm.etools.c.C_CODEPAGE")); //$NON-NLS-1$

		final String s_obj_cp = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_ISO_VALUE;
		comboCP.add(NLS.bind(s_obj_cp, null));

		final String s_obj_cp1 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_CP037_VALUE;
		comboCP.add(NLS.bind(s_obj_cp1, null));

		final String s_obj_cp2 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_CP1252_VALUE;
		comboCP.add(NLS.bind(s_obj_cp2, null));

		index = 0;

		// A stored code page that is not in CODEPAGE_VALUES gives -1, which leaves the combo with
		// no selection.
		index = CODEPAGE_VALUES.indexOf(cp);

		comboCP.select(index);

		// Floating Point Format
		String fpf = new String(store.getString("com.ibm.etools.c.C_FLOATING_POINT_FORMAT")); //$NON-NLS-1$

		// IEEE extended
		final String s_obj_fpf = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_INTEL_VALUE;
		comboFPF.add(NLS.bind(s_obj_fpf, null));

		final String s_obj_fpf1 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_AIX_VALUE;
		comboFPF.add(NLS.bind(s_obj_fpf1, null));

		final String s_obj_fpf2 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_OS390_VALUE;
		comboFPF.add(NLS.bind(s_obj_fpf2, null));

		final String s_obj_fpf3 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_NON_EXTENDED_VALUE;
		comboFPF.add(NLS.bind(s_obj_fpf3, null));

		final String s_obj_fpf4 = ICImporterConstants._UI_WIZARD_PAGE_IMPORTER_PROPERTY_IBM_390_HEX_VALUE;
		comboFPF.add(NLS.bind(s_obj_fpf4, null));

		index = 0;

		index = FLOATING_PT_VALUES.indexOf(fpf);
		comboFPF.select(index);

		// Byte Order
		String bo = new String(store.getString("com.ibm.etools.c.C_BYTE_ORDER")); //$NON-NLS-1$
		if (bo != null) {
			// Only an exact stored "Big Endian" selects big endian; any other string, including an
			// unset value, selects little endian.
			if (((Button) getKey(BYTE_ORDER_VALUES, bo)) == radioBOBig) {
				radioBOBig.setSelection(true);
				radioBOLittle.setSelection(false);
			} else {
				// If this value == "Little Endian" or if the key is not found.
				radioBOBig.setSelection(false);
				radioBOLittle.setSelection(true);
			}

		}

		// Address Size
		int as = store.getInt("com.ibm.etools.c.C_ADDRESS_SIZE"); //$NON-NLS-1$
		switch (as) {
			case 32: {
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
				break;
			}
			case 64: {
				radioAS32bit.setSelection(false);
				radioAS64bit.setSelection(true);
				break;
			}
			default: {
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
				break;
			}
		}
		// Size of Long Double
		int sld = store.getInt("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE"); //$NON-NLS-1$
		// Same scheme as address size: only 128 selects 128-bit, and 0 or any other value selects
		// 64-bit.
		switch (sld) {
			case 64: {
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				break;
			}
			case 128: {
				radioSLD64bit.setSelection(false);
				radioSLD128bit.setSelection(true);
				break;
			}
			default: {
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				break;
			}
		}

		// Size of Enum
		String enumOfSize = new String(store.getString("com.ibm.etools.c.C_SIZE_OF_ENUM")); //$NON-NLS-1$

		if (enumOfSize != null) {
			// Select the matching size of enum button manually.
			Button currentButton = (Button) getKey(SIZE_ENUM_VALUES, enumOfSize);
			if (currentButton != null) {
				currentButton.setSelection(true);
			} else {
				radioSE4.setSelection(true);
			}
		}

		// String Encoding
		String strEncoding = new String(store.getString("com.ibm.etools.c.C_STRING_ENCODING")); //$NON-NLS-1$

		if (strEncoding != null) {
			// Only a stored "NULL" selects NULL; any other value, including an unset one, selects
			// SPACE and so enables the padding combo.
			if (((Button) getKey(STRING_ENCODING_VALUES, strEncoding)) == radioSENull) {
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
			} else {
				// If this value == "SPACE" or if the key is not found.
				radioSENull.setSelection(false);
				radioSESpace.setSelection(true);
			}
		}
		
		// Runs after the string encoding radios are set so that the combo's enabled state matches
		// them.
		enableDisablePaddingCharacterCombo();		

		// Offers every padding value from IMSGModelConstants as a drop-down choice; the combo
		// stays editable, so other text can also be typed.
		for (int inx = 0; inx < IMSGModelConstants.MR_PADDING_CHARACTER_VALUES.length; inx++) {
			comboPaddingCharForString.add(IMSGModelConstants.MR_PADDING_CHARACTER_VALUES[inx]);
		}

		// Default padding character
		setPaddingCharacterForString(IMSGModelConstants.MR_PADDING_CHARACTER_VALUES[1]);
	}

	/**
	 * @param b
	 */
	private void setPackLevelEnabled(boolean b) {
		// Changes only whether the radios are enabled; their selection stays as it is.
		radioPL1.setEnabled(b);
		radioPL2.setEnabled(b);
		radioPL4.setEnabled(b);
		radioPL8.setEnabled(b);
		radioPL16.setEnabled(b);
	}

	/**
	 * Apply, OK and finish all save through storeValues; performOk and finish return true without
	 * consulting validatePage.
	 */
	protected void performApply() {
		storeValues();
	}

	public boolean performOk() {
		storeValues();
		return true;
	}

	public boolean finish() {
		storeValues();
		return true;
	}

	/**
	 * @param list
	 * @return the include path entries joined by the separator
	 */
	public String getIncludePathString(List list) {
		// Appends a separator after each entry and then cuts at the last one. For example, with
		// separator S, ["a","b"] becomes "aSbS" and then "aSb"; an empty list gives "", where
		// lastIndexOf is -1, so it is returned unchanged. Each element is cast to String.
		Iterator iter;
		String retval = ""; //$NON-NLS-1$
		iter = list.iterator();
		while (iter.hasNext()) {
			retval += (String) iter.next() + CPreferencePage.C_INCLUDEPATH_SEPARATOR;
		}

		// delete the last separator
		int index = retval.lastIndexOf(CPreferencePage.C_INCLUDEPATH_SEPARATOR);
		if (index == -1)
			return retval;
		else
			return retval.substring(0, index);

	}

	/**
	 * @param includePathS
	 * @return the include path entries
	 */
	public List getIncludePathFromString(String includePathS) {

		List includePathList = new ArrayList();
		// Delimiters are not returned as tokens, so runs of separators produce no empty entries;
		// this reverses getIncludePathString for non-empty entries that contain no separator.
		StringTokenizer strTok = new StringTokenizer(includePathS, CPreferencePage.C_INCLUDEPATH_SEPARATOR, false);
		while (strTok.hasMoreTokens()) {
			includePathList.add(strTok.nextToken());
		}

		return includePathList;
	}

	/**
	 * @return the import options selected on this page
	 */
	public HashMap getCompileOptions() {
		// 0 is the threshold because getSelectionIndex returns -1 when nothing is selected, and
		// that case falls back to list entry 0.
		int index = 0;
		// Compiler
		if (comboCompiler.getSelectionIndex() >= index) {
			// The combo index selects the list entry; for example, selection 3 stores
			// COMPILER_VALUES.get(3).
			propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", ((String) COMPILER_VALUES.get(comboCompiler.getSelectionIndex()))); //$NON-NLS-1$
		} else {
			propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", (String) COMPILER_VALUES.get(0)); //$NON-NLS-1$
		}

		// Code Page
		if (comboCP.getSelectionIndex() >= index) {
			propertyMap.put("com.ibm.etools.c.C_CODEPAGE", (String) CODEPAGE_VALUES.get(comboCP.getSelectionIndex())); //$NON-NLS-1$
		} else {
			propertyMap.put("com.ibm.etools.c.C_CODEPAGE", (String) CODEPAGE_VALUES.get(0)); //$NON-NLS-1$
		}

		// Floating Point Format
		if (comboFPF.getSelectionIndex() >= index) {
			propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String) FLOATING_PT_VALUES.get(comboFPF.getSelectionIndex())); //$NON-NLS-1$
		} else {
			propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String) FLOATING_PT_VALUES.get(0)); //$NON-NLS-1$
		}

		// IncludePath
		propertyMap.put("com.ibm.etools.c.C_INCLUDE_PATH", getIncludePathString(fCImportOptions.getIncludePath())); //$NON-NLS-1$

		// Byte Order
		if (radioBOBig.getSelection()) { // Big Endian
			propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", (String) BYTE_ORDER_VALUES.get(radioBOBig)); //$NON-NLS-1$
		} else { // Default - Little Endian
			propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", (String) BYTE_ORDER_VALUES.get(radioBOLittle)); //$NON-NLS-1$
		}

		// Address Size
		if (radioAS32bit.getSelection()) { // 32 bit
			propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", (String) ADDRESS_SIZE_VALUES.get(radioAS32bit)); //$NON-NLS-1$
		} else { // Default - 64 bit
			propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", (String) ADDRESS_SIZE_VALUES.get(radioAS64bit)); //$NON-NLS-1$
		}

		// Size of Long Double
		if (radioSLD128bit.getSelection()) { // 128 bit
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", (String) LONG_DOUBLE_SIZE_VALUES.get(radioSLD128bit)); //$NON-NLS-1$
		} else { // Default - 64 bit
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", (String) LONG_DOUBLE_SIZE_VALUES.get(radioSLD64bit)); //$NON-NLS-1$
		}

		// Alignment Rule - Non user driven
		propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", (String) ALIGNMENT_RULE_TABLE_VALUES.get(alignment_rule_selection_index)); //$NON-NLS-1$

		// Pack Level
		int packLevelVal = 0;
		// The first selected radio in the order 1, 2, 4, 8 wins, and with none selected the level
		// is PACK_LEVEL_OPTIONS[4]. The value is put in the map as a String.
		if (radioPL1.getSelection()) { // 1
			packLevelVal = PACK_LEVEL_OPTIONS[0];
		} else if (radioPL2.getSelection()) { // 2
			packLevelVal = PACK_LEVEL_OPTIONS[1];
		} else if (radioPL4.getSelection()) { // 4
			packLevelVal = PACK_LEVEL_OPTIONS[2];
		} else if (radioPL8.getSelection()) { // 8
			packLevelVal = PACK_LEVEL_OPTIONS[3];
		} else { // Default - 16
			packLevelVal = PACK_LEVEL_OPTIONS[4];
		}
		propertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", String.valueOf(packLevelVal)); //$NON-NLS-1$

		// Size of Enum
		if (radioSECompact.getSelection()) { // Compact
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSECompact)); //$NON-NLS-1$
		} else if (radioSE1.getSelection()) { // size 1
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE1)); //$NON-NLS-1$
		} else if (radioSE2.getSelection()) { // size 2
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE2)); //$NON-NLS-1$
		} else { // Default - 4
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE4)); //$NON-NLS-1$
		}

		// String Encoding
		if (radioSENull.getSelection()) { // null
			propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", (String) STRING_ENCODING_VALUES.get(radioSENull)); //$NON-NLS-1$
		} else { // Default - space
			propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", (String) STRING_ENCODING_VALUES.get(radioSESpace)); //$NON-NLS-1$
		}

		// Exception at parse error option
		propertyMap.put("com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR", ICOptionConstants.BOOLEAN_OPTIONS[0]); //$NON-NLS-1$

		// Unknown data types as errors option
		propertyMap.put("com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR", ICOptionConstants.BOOLEAN_OPTIONS[0]); //$NON-NLS-1$
		return propertyMap;
	}

	/**
	 * Saves the page settings into the preference store.
	 */
	private void storeValues() {
		int index = 0;
		// Writes to the GenMsgDefinitionPlugin preference store, while performInitialize reads
		// from the CPlugin store. Combo values are saved through the same index-to-list lookup,
		// with the same fallback to entry 0, as in getCompileOptions.
		IPreferenceStore store = GenMsgDefinitionPlugin.getPlugin().getPreferenceStore();
		if (comboCompiler.getSelectionIndex() >= index) {
			store.setValue("com.ibm.etools.c.C_COMPILER_NAME", ((String) COMPILER_VALUES.get(comboCompiler.getSelectionIndex()))); //$NON-NLS-1$
		} else {
			store.setValue("com.ibm.etools.c.C_COMPILER_NAME", (String) COMPILER_VALUES.get(0)); //$NON-NLS-1$
		}
		store.setValue("com.ibm.etools.c.C_CODEPAGE", comboCP.getText()); //$NON-NLS-1$
		// Code Page
		if (comboCP.getSelectionIndex() >= index) {
			store.setValue("com.ibm.etools.c.C_CODEPAGE", (String) CODEPAGE_VALUES.get(comboCP.getSelectionIndex())); //$NON-NLS-1$
		} else {
			store.setValue("com.ibm.etools.c.C_CODEPAGE", (String) CODEPAGE_VALUES.get(0)); //$NON-NLS-1$
		}

		// Floating Point Format
		if (comboFPF.getSelectionIndex() >= index) {
			store.setValue("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String) FLOATING_PT_VALUES.get(comboFPF.getSelectionIndex())); //$NON-NLS-1$
		} else {
			store.setValue("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String) FLOATING_PT_VALUES.get(0)); //$NON-NLS-1$
		}

		// IncludePath
		store.setValue("com.ibm.etools.c.C_INCLUDE_PATH", getIncludePathString(fCImportOptions.getIncludePath())); //$NON-NLS-1$

		// Byte Order
		if (radioBOBig.getSelection()) { // Big Endian
			store.setValue("com.ibm.etools.c.C_BYTE_ORDER", (String) BYTE_ORDER_VALUES.get(radioBOBig)); //$NON-NLS-1$
		} else { // Default - Little Endian
			store.setValue("com.ibm.etools.c.C_BYTE_ORDER", (String) BYTE_ORDER_VALUES.get(radioBOLittle)); //$NON-NLS-1$
		}

		// Address Size
		if (radioAS32bit.getSelection()) { // 32 bit
			store.setValue("com.ibm.etools.c.C_ADDRESS_SIZE", ADDRESS_SIZE_VALUES.get(radioAS32bit)); //$NON-NLS-1$
		} else { // Default - 64 bit
			store.setValue("com.ibm.etools.c.C_ADDRESS_SIZE", ADDRESS_SIZE_VALUES.get(radioAS64bit)); //$NON-NLS-1$
		}

		// Size of Long Double
		if (radioSLD128bit.getSelection()) { // 128 bit
			store.setValue("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", LONG_DOUBLE_SIZE_VALUES.get(radioSLD128bit)); //$NON-NLS-1$
		} else { // Default - 64 bit
			store.setValue("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", LONG_DOUBLE_SIZE_VALUES.get(radioSLD64bit)); //$NON-NLS-1$
		}

		// Pack Level
		int packLevelVal = 0;
		if (radioPL1.getSelection()) { // 1
			packLevelVal = PACK_LEVEL_OPTIONS[0];
		} else if (radioPL2.getSelection()) { // 2
			packLevelVal = PACK_LEVEL_OPTIONS[1];
		} else if (radioPL4.getSelection()) { // 4
			packLevelVal = PACK_LEVEL_OPTIONS[2];
		} else if (radioPL8.getSelection()) { // 8
			packLevelVal = PACK_LEVEL_OPTIONS[3];
		} else { // Default - 16
			packLevelVal = PACK_LEVEL_OPTIONS[4];
		}
		// The pack level is saved through the int overload of setValue here, while
		// getCompileOptions puts it in the map as a String.
		store.setValue("com.ibm.etools.c.C_PACK_LEVEL", packLevelVal); //$NON-NLS-1$

		// Size of Enum
		if (radioSECompact.getSelection()) { // Compact
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSECompact)); //$NON-NLS-1$
		} else if (radioSE1.getSelection()) { // size 1
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE1)); //$NON-NLS-1$
		} else if (radioSE2.getSelection()) { // size 2
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE2)); //$NON-NLS-1$
		} else { // Default - 4
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE4)); //$NON-NLS-1$
		}

		// String Encoding
		if (radioSENull.getSelection()) { // null
			store.setValue("com.ibm.etools.c.C_STRING_ENCODING", (String) STRING_ENCODING_VALUES.get(radioSENull)); //$NON-NLS-1$
		} else { // Default - space
			store.setValue("com.ibm.etools.c.C_STRING_ENCODING", (String) STRING_ENCODING_VALUES.get(radioSESpace)); //$NON-NLS-1$
		}
	}

	/**
	 * Returns whether a padding character applies, i.e. SPACE string encoding is selected.
	 * 
	 * @return boolean
	 */
	public boolean isSetPaddingCharacter() {		
		// Both enableDisablePaddingCharacterCombo and validatePaddingCharacter depend on this
		// single check of the SPACE radio.
		return radioSESpace.getSelection();		
	}
	
	/**
	 * Returns the current value of padding character for string.
	 * 
	 * @return String
	 */
	public String getPaddingCharacterForString() {
		// Returns whatever text is in the combo, whether chosen from the list or typed.
		return comboPaddingCharForString.getText();
	}

	/**
	 * Sets the padding character for string option.
	 * 
	 * @param paddingCharForString
	 */
	public void setPaddingCharacterForString(String paddingCharForString) {
		// Setting the text fires the combo's modify listener, which revalidates the page.
		comboPaddingCharForString.setText(paddingCharForString);
	}

}
