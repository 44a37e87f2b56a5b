/*
 * Builds and runs a wizard page where the user picks C import options: source compiler, code page,
 * floating-point format, address size, long double size, byte order, pack level and enum size.
 * createControl lays out the combos and radio buttons, then calls performInitialize. That method
 * fills the combos, links each radio button to its option string in lookup maps, applies the
 * chosen compiler's defaults and then lays values read from the plugin preference store over them.
 * Choosing another compiler resets the dependent widgets through setCompilerDefaults.
 * getCompileOptions turns the widget state into a map of option keys to option strings, and
 * storeValues writes the same state back to the preference store on apply, OK or finish.
 */
package com.ibm.etools.msg.importer.wizards.pages.c;

import com.ibm.etools.msg.c2msg.IC2MsgOptionConstants;
import com.ibm.etools.msg.editor.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.preferences.CPreferencePage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Implements both constant interfaces so their option arrays can be used unqualified;
 * performInitialize registers the page itself as the selection listener of comboCompiler.
 */
public class CImporterPropertiesPage extends BaseWizardPage implements  IGenMsgDefinitionConstants
 ,IC2MsgOptionConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer";

	/**
	 * Supplies the include path list read by getCompileOptions and storeValues; set only by the
	 * constructor, so it must be non-null before either runs.
	 */
	private CImportOptions fCImportOptions = null;

	/**
	 * These values are positions in comboCompiler as performInitialize fills it, where index 0 is
	 * the unspecified entry. setCompilerDefaults switches on the selection index, so reordering
	 * the combo entries means changing these values too.
	 */
	private static final int MSVC = 1, ICC = 2, AIX_GCC = 3, AIX_XLC = 4, OS390 = 5;

	public Combo comboCompiler;
	public Text textCompFlags;

	public Combo comboCP;
	public Combo comboFPF;

	public Button radioBOLittle;
	public Button radioBOBig;

	public Button radioAS32bit;
	public Button radioAS64bit;

	public Button radioSLD64bit;
	public Button radioSLD128bit;

	/**
	 * Reading code picks the first selected button of a group in a fixed order, so code that
	 * selects one button in a group first deselects the others.
	 */
	public Button radioPL1, radioPL2, radioPL4, radioPL8, radioPL16;

	public Button radioSECompact, radioSE1, radioSE2, radioSE4;
	// these lists contain the real values for comboCompiler, comboCP, etc selections
	private final List COMPILER_VALUES = Arrays.asList(IC2MsgOptionConstants.COMPILER_NAME_OPTIONS);
	/**
	 * Element i of each list is the option string for entry i of its combo: FLOATING_PT_VALUES for
	 * comboFPF and CODEPAGE_VALUES for comboCP, so combo entries must be added in list order.
	 */
	private final List FLOATING_PT_VALUES = Arrays.asList(IC2MsgOptionConstants.FLOATING_POINT_FORMAT_C_OPTIONS);
	private final List CODEPAGE_VALUES = Arrays.asList(IC2MsgOptionConstants.CODEPAGE_C_OPTIONS);
	/**
	 * Keyed by the radio button objects themselves, so these maps are usable only after
	 * createControl has made the buttons and initializePreferenceStoreValues has filled the maps.
	 */
	private final HashMap ADDRESS_SIZE_VALUES = new HashMap(2);
	private final HashMap LONG_DOUBLE_SIZE_VALUES = new HashMap(2);
	private final HashMap BYTE_ORDER_VALUES = new HashMap(2);
	private final List ALIGNMENT_RULE_TABLE_VALUES = Arrays.asList(IC2MsgOptionConstants.ALIGNMENT_RULE_OPTIONS);
	/**
	 * Set only by setCompilerDefaults and stays 0 when no compiler defaults apply; no widget shows
	 * it, and getCompileOptions uses it to index ALIGNMENT_RULE_TABLE_VALUES.
	 */
	private int alignment_rule_selection_index = 0;
	private final HashMap PACK_LEVEL_VALUES = new HashMap(5);

	private final HashMap SIZE_ENUM_VALUES = new HashMap(4);

	private Control body;

	/**
	 * Fills the button-to-option-string maps. It must run after the radio buttons exist: run
	 * earlier, every put would use a null key and each map would collapse to a single entry.
	 */
	private void initializePreferenceStoreValues()
	{
		// we have to use String.valueOf() because the constants are ints
		ADDRESS_SIZE_VALUES.put(radioAS32bit, String.valueOf(IC2MsgOptionConstants.ADDRESS_SIZE_OPTIONS[0]));
		ADDRESS_SIZE_VALUES.put(radioAS64bit, String.valueOf(IC2MsgOptionConstants.ADDRESS_SIZE_OPTIONS[1]));
		LONG_DOUBLE_SIZE_VALUES.put(radioSLD64bit, String.valueOf(IC2MsgOptionConstants.SIZE_OF_LONG_DOUBLE_OPTIONS[0]));
		LONG_DOUBLE_SIZE_VALUES.put(radioSLD128bit, String.valueOf(IC2MsgOptionConstants.SIZE_OF_LONG_DOUBLE_OPTIONS[1]));

		// byte order values are plain strings
		BYTE_ORDER_VALUES.put(radioBOLittle, "Little Endian");
		BYTE_ORDER_VALUES.put(radioBOBig, "Big Endian");
		PACK_LEVEL_VALUES.put(radioPL1, String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[0]));
		PACK_LEVEL_VALUES.put(radioPL2, String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[1]));
		PACK_LEVEL_VALUES.put(radioPL4, String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[2]));
		PACK_LEVEL_VALUES.put(radioPL8, String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[3]));
		PACK_LEVEL_VALUES.put(radioPL16, String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[4]));
		SIZE_ENUM_VALUES.put(radioSE1, String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[0]));
		SIZE_ENUM_VALUES.put(radioSE2, String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[1]));
		SIZE_ENUM_VALUES.put(radioSE4, String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[2]));
		SIZE_ENUM_VALUES.put(radioSECompact, String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[3]));
	}

	/**
	 * @return first key with matching value, or null
	 */
	private Object getKey(Map map, Object value)
	{
		for (Iterator it = map.keySet().iterator(); it.hasNext();)
		{
			Object key = it.next();
			if (map.get(key).equals(value))
			{
				return key;
			}
		}
		return null;
	}

	/**
	 * Keeps the options object for later include path reads; no widgets exist until createControl
	 * runs.
	 */
	public CImporterPropertiesPage(String pageName, IStructuredSelection sel, CImportOptions o)
	{
		super(pageName, sel);
		fCImportOptions = o;
	}

	public void createControl(Composite parent)
	{
		// A one-column outer composite holds the two-column grid of label and combo pairs, and the
		// storage group below it.
		Composite composite1 = getWidgetFactory().createComposite(parent, SWT.NULL, 1);

		Composite topComp = getWidgetFactory().createComposite(composite1, SWT.NULL, 2);

		String str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Source.Platform");
		getWidgetFactory().createLabel(topComp, str);
		comboCompiler = getWidgetFactory().createCombo(topComp, SWT.NULL);
		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.CodePage.Label");
		getWidgetFactory().createLabel(topComp, str);

		comboCP = getWidgetFactory().createCombo(topComp, SWT.NULL);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Floating.Point.Format.Label");
		getWidgetFactory().createLabel(topComp, str);
		comboFPF = getWidgetFactory().createCombo(topComp, SWT.NULL);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Storage.Title");
		// The storage group has two columns: for each setting, a label on the left and a composite
		// of its radio buttons on the right.
		Group gp = getWidgetFactory().createGroupFillHorizontal(composite1, str, 2);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.AddressSize");
		getWidgetFactory().createLabel(gp, str);

		Composite addressComp = getWidgetFactory().createComposite(gp, SWT.NULL, 2);
		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.32Bit");
		radioAS32bit = getWidgetFactory().createRadioButton(addressComp, str);
		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.64Bit");
		radioAS64bit = getWidgetFactory().createRadioButton(addressComp, str);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.SLD");
		getWidgetFactory().createLabel(gp, str);

		Composite sldComp = getWidgetFactory().createComposite(gp, SWT.NULL, 2);
		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.64Bit");
		radioSLD64bit = getWidgetFactory().createRadioButton(sldComp, str);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.128Bit");
		radioSLD128bit = getWidgetFactory().createRadioButton(sldComp, str);
		// Disabled, so the user cannot choose 128 bits by hand; performInitialize can still select
		// it when the store holds 128.
		radioSLD128bit.setEnabled(false);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.ByteOrder");
		getWidgetFactory().createLabel(gp, str);

		Composite byteComp = getWidgetFactory().createComposite(gp, SWT.NULL, 2);
		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.LittleEndian");
		radioBOLittle = getWidgetFactory().createRadioButton(byteComp, str);
		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.BigEndian");
		radioBOBig = getWidgetFactory().createRadioButton(byteComp, str);

		str = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.PackLevel");
		getWidgetFactory().createLabel(gp, str);
		// Five columns put the five pack level buttons on one row; their labels are the option
		// numbers themselves.
		Composite packLevelComp = getWidgetFactory().createComposite(gp, SWT.NULL, 5);

		str = String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[0]); //PL_1
		radioPL1 = getWidgetFactory().createRadioButton(packLevelComp, str);
		str = String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[1]); //PL_2
		radioPL2 = getWidgetFactory().createRadioButton(packLevelComp, str);
		str = String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[2]); //PL_4
		radioPL4 = getWidgetFactory().createRadioButton(packLevelComp, str);
		str = String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[3]); //PL_8
		radioPL8 = getWidgetFactory().createRadioButton(packLevelComp, str);
		str = String.valueOf(IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[4]); //PL_16
		radioPL16 = getWidgetFactory().createRadioButton(packLevelComp, str);

		str = GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.EnumSize");
		getWidgetFactory().createLabel(gp, str);
		// The same five-column layout holds the four enum size buttons; the compact button gets a
		// translated label instead of a number.
		Composite enumSizeComp = getWidgetFactory().createComposite(gp, SWT.NULL, 5);

		str = String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[0]); //SE_1
		radioSE1 = getWidgetFactory().createRadioButton(enumSizeComp, str);
		str = String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[1]); //SE_2
		radioSE2 = getWidgetFactory().createRadioButton(enumSizeComp, str);
		str = String.valueOf(IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS[2]); //SE_4
		radioSE4 = getWidgetFactory().createRadioButton(enumSizeComp, str);
		str = GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Compact");
		radioSECompact = getWidgetFactory().createRadioButton(enumSizeComp, str);

		try
		{
			// Filling combos, maps and selections waits until every widget exists, because that
			// code keys on the widgets and selects them.
			performInitialize();
		}
		catch (Exception e)
		{
		}

		setControl(composite1);
		setPageComplete(validatePage());
	}

	/**
	 * Marks the page complete when getValidationErrorMessages returns an empty list. Otherwise it
	 * shows only the first message and moves focus to the code page combo, the field that method
	 * checks.
	 */
	protected void performValidate() throws Exception
	{
		ArrayList errorMessages = getValidationErrorMessages();
		if (errorMessages.size() == 0)
		{
			setPageComplete(true);
		}
		else
		{
			setPageComplete(false);
			setErrorMessage((String) errorMessages.get(0));
			comboCP.setFocus();
		}
	}

	private ArrayList getValidationErrorMessages()
	{
		ArrayList errors = new ArrayList();

		// validate codepage
		try
		{
			// Uses the combo text as a charset name by decoding a short byte array; only whether
			// String accepts the name matters, and the decoded text is discarded.
			new String(new byte[] { 0xC, 0x22 }, comboCP.getText());
		}
		catch (UnsupportedEncodingException e)
		{
		}

		return errors;
	}

	/**
	 * Every selection clears the error message shown; only a change from comboCompiler reapplies
	 * compiler defaults.
	 */
	public void handleAllEvent(SelectionEvent event, String caller, Object sourceObject) throws Exception
	{
		this.setErrorMessage(null);
		if (sourceObject == comboCompiler)
		{
			setCompilerDefaults();
		}

	}

	/**
	 * Listener entry point for comboCompiler, which performInitialize registers; it passes the
	 * event on with the caller tag onManual.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		Widget sourceObject = event.widget;
		if (sourceObject != null)
		{
			try
			{
				handleAllEvent(event, "onManual", sourceObject); //$NON-NLS-1$
			}
			catch (Exception e)
			{
			}

		}
	}

	/**
	 * Resets the dependent widgets to the defaults of the compiler selected in comboCompiler.
	 * Index 0 (unspecified) and -1 (nothing selected) reach the default branch and change nothing.
	 * For example, index 3 (AIX_GCC) selects pack level 4, floating-point entry 1, big endian,
	 * enum size 4 and code page entry 0. Address size is not touched by any branch.
	 */
	private void setCompilerDefaults()
	{
		int compilerSelectionIndex = comboCompiler.getSelectionIndex();
		switch (compilerSelectionIndex)
		{
			case MSVC:
				alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL8.setSelection(true);
				// During performInitialize the floating-point and code page combos are still empty
				// at this point, and SWT ignores out-of-range select calls, so these combo
				// defaults only take effect on later compiler changes.
				comboFPF.select(0);
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				radioBOLittle.setSelection(true);
				radioBOBig.setSelection(false);
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				comboCP.select(2);
				break;
			case ICC:
				alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL8.setSelection(true);
				comboFPF.select(0);
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				radioBOLittle.setSelection(true);
				radioBOBig.setSelection(false);
				clearSizeEnumSelections();
				radioSECompact.setSelection(true);
				comboCP.select(2);
				break;
			case AIX_GCC:
				alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL4.setSelection(true);
				comboFPF.select(1);
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				comboCP.select(0);
				break;
			// The pack level buttons are disabled but not cleared, so the button selected before
			// is still read by getCompileOptions and storeValues.
			case AIX_XLC:
				alignment_rule_selection_index = 1;
				setPackLevelEnabled(false);
				comboFPF.select(1);
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				comboCP.select(0);
				break;
			case OS390:
				alignment_rule_selection_index = 2;
				setPackLevelEnabled(true);
				clearPackLevelSelections();
				radioPL1.setSelection(true);
				comboFPF.select(4);
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				clearSizeEnumSelections();
				radioSE4.setSelection(true);
				comboCP.select(1);
				break;
			default:
				break;
		}
	}

	/**
	 * SWT radio buttons set from code do not deselect their siblings, so a group is cleared before
	 * one button in it is selected.
	 */
	private void clearPackLevelSelections()
	{
		radioPL1.setSelection(false);
		radioPL2.setSelection(false);
		radioPL4.setSelection(false);
		radioPL8.setSelection(false);
		radioPL16.setSelection(false);
	}

	private void clearByteOrderSelections()
	{
		radioBOLittle.setSelection(false);
		radioBOBig.setSelection(false);
	}

	private void clearSizeEnumSelections()
	{
		radioSE1.setSelection(false);
		radioSE2.setSelection(false);
		radioSE4.setSelection(false);
		radioSECompact.setSelection(false);
	}

	/**
	 * Selects exactly one pack level button from its numeric value and deselects the rest in one
	 * pass. For example, 8 selects radioPL8, while a value outside 1, 2, 4, 8 and 16, such as 3,
	 * falls back to radioPL1.
	 */
	private void setPackLevel(int value)
	{
		boolean[] selections = new boolean[] { false, false, false, false, false };
		switch (value)
		{
			case 1:
				selections[0] = true;
				break;
			case 2:
				selections[1] = true;
				break;
			case 4:
				selections[2] = true;
				break;
			case 8:
				selections[3] = true;
				break;
			case 16:
				selections[4] = true;
				break;
			default:
				// this shouldn't happen.
				selections[0] = true;
		}

		radioPL1.setSelection(selections[0]);
		radioPL2.setSelection(selections[1]);
		radioPL4.setSelection(selections[2]);
		radioPL8.setSelection(selections[3]);
		radioPL16.setSelection(selections[4]);
	}

	/**
	 * Runs from createControl, after all widgets exist. The order matters: the maps are filled
	 * first, then the compiler combo is filled and its defaults applied, then the stored code
	 * page, floating-point format, byte order, address size, long double size and enum size are
	 * laid over them. Pack level and alignment rule are not read from the store, so they keep the
	 * compiler defaults.
	 */
	protected void performInitialize() throws Exception
	{
		int compName = 0;
		int def_select_index = 0;
		initializePreferenceStoreValues();

		// Registered before any items are added; programmatic select calls do not fire SWT
		// selection events, so setCompilerDefaults below is called directly.
		comboCompiler.addSelectionListener(this);

		new CPreferencePage();
		IPreferenceStore store = GenMsgDefinitionPlugin.getPlugin().getPreferenceStore();

		String complrNameStr = new String(store.getString("com.ibm.etools.c.C_COMPILER_NAME"));

		comboCompiler.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Compiler.Unspecified.Value"));
		comboCompiler.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Compiler.Msvc.Value"));
		comboCompiler.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Compiler.icc.Value"));
		comboCompiler.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Compiler.AIXgcc.Value"));
		comboCompiler.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Compiler.AIXxlc.Value"));
		comboCompiler.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Compiler.OS390.Value"));

		def_select_index = 0;
		// indexOf gives -1 for a stored name not in COMPILER_VALUES. SWT ignores that select and
		// leaves nothing selected, so setCompilerDefaults then does nothing.
		compName = COMPILER_VALUES.indexOf(complrNameStr);
		comboCompiler.select(compName);
		setCompilerDefaults();

		String codePageStr = new String(store.getString("com.ibm.etools.c.C_CODEPAGE"));
		comboCP.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Codepage.ISO.Value"));
		comboCP.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Codepage.CP037.Value"));
		comboCP.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Codepage.CP1252.Value"));
		def_select_index = 0;
		// The same rule applies here: a stored code page not in CODEPAGE_VALUES leaves the combo
		// unselected, and getCompileOptions then falls back to element 0.
		def_select_index = CODEPAGE_VALUES.indexOf(codePageStr);
		comboCP.select(def_select_index);

		String floatingPtStr = new String(store.getString("com.ibm.etools.c.C_FLOATING_POINT_FORMAT"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Extended.Intel.Value"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Extended.AIX.Value"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Extended.OS390.Value"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Non.Extended.Value"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.IBM.390.Hex.Value"));
		def_select_index = 0;
		def_select_index = FLOATING_PT_VALUES.indexOf(floatingPtStr);
		comboFPF.select(def_select_index);

		String rb = new String(store.getString("com.ibm.etools.c.C_BYTE_ORDER"));
		// from the stored byte order value, determine which button is selected
		if (rb != null)
		{
			// Reverse lookup from the stored string. Any value other than the big endian string,
			// including an unknown one, selects little endian.
			Button b = (Button) getKey(BYTE_ORDER_VALUES, rb);
			if (b == radioBOBig)
			{
				radioBOBig.setSelection(true);
				radioBOLittle.setSelection(false);
			}
			else
			{
				radioBOBig.setSelection(false);
				radioBOLittle.setSelection(true);
			}
		}

		// A value other than 32 or 64, such as the 0 that IPreferenceStore returns for an unset
		// key with no default, selects 32 bit.
		int ptrsize = store.getInt("com.ibm.etools.c.C_ADDRESS_SIZE");
		switch (ptrsize)
		{
			case 32:
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
				break;
			case 64:
				radioAS32bit.setSelection(false);
				radioAS64bit.setSelection(true);
				break;
			default:
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
				break;
		}

		// Long double follows the same rule with 64 and 128, falling back to 64.
		int sldSize = store.getInt("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE");
		switch (sldSize)
		{
			case 64:
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				break;
			case 128:
				radioSLD64bit.setSelection(false);
				radioSLD128bit.setSelection(true);
				break;
			default:
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				break;
		}

		String sizeOfEnum = new String(store.getString("com.ibm.etools.c.C_SIZE_OF_ENUM"));
		if (sizeOfEnum != null)
		{
			// The group is cleared first, so exactly one enum button ends up selected, either from
			// the store or from the size 4 fallback.
			clearSizeEnumSelections();
			// from the stored enum size value, determine which button is selected
			Button b = (Button) getKey(SIZE_ENUM_VALUES, sizeOfEnum);
			if (b != null)
			{
				b.setSelection(true);
			}
			else
			{
				// if there's no match, default to 4
				radioSE4.setSelection(true);
			}
		}
	}

	/**
	 * Only toggles whether the buttons accept input; their selections are kept.
	 */
	private void setPackLevelEnabled(boolean b)
	{
		radioPL1.setEnabled(b);
		radioPL2.setEnabled(b);
		radioPL4.setEnabled(b);
		radioPL8.setEnabled(b);
		radioPL16.setEnabled(b);
	}

	protected void performApply()
	{
		storeValues();
	}

	/**
	 * performApply, performOk and finish all persist the state through storeValues; the OK and
	 * finish paths always report success.
	 */
	public boolean performOk()
	{
		storeValues();
		return true;
	}

	public boolean finish()
	{
		storeValues();
		return true;
	}

	/**
	 * Appends a separator after each entry, then cuts at the last separator. With separator sep,
	 * [a, b] becomes a sep b sep and then a sep b; an empty list gives an empty string, since
	 * lastIndexOf returns -1.
	 */
	public String getIncludePathString(List list)
	{
		String retVal = "";
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			retVal += (String) iter.next() + CPreferencePage.C_INCLUDEPATH_SEPARATOR;
		}
		int sepIndex = retVal.lastIndexOf(CPreferencePage.C_INCLUDEPATH_SEPARATOR);
		retVal = sepIndex == -1 ? retVal : retVal.substring(0, sepIndex);
		return retVal;
	}

	public List getIncludePathFromString(String string)
	{
		List retVal = new ArrayList();
		// StringTokenizer treats each character of the separator as a delimiter and skips empty
		// tokens. With a one-character separator, two adjacent separators give no empty entry, and
		// an empty string gives an empty list.
		StringTokenizer st = new StringTokenizer(string, CPreferencePage.C_INCLUDEPATH_SEPARATOR, false);
		while (st.hasMoreTokens())
		{
			retVal.add(st.nextToken());
		}
		return retVal;
	}

	/**
	 * One map reused across calls: getCompileOptions overwrites its entries and returns the same
	 * instance, so a map returned earlier changes on the next call.
	 */
	private HashMap propertyMap = new HashMap();

	/**
	 * Builds the option map from the current widgets. A combo with no selection maps to element 0
	 * of its value list. A radio group with nothing selected falls to its last branch: little
	 * endian, 64-bit address, 64-bit long double, pack level 16 and enum size 4.
	 */
	public HashMap getCompileOptions()
	{
		int index = 0;
		String val = null;

		index = 0;
		val = null;

		if (comboCompiler.getSelectionIndex() >= 0)
		{
			propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", COMPILER_VALUES.get(comboCompiler.getSelectionIndex()));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", COMPILER_VALUES.get(0));
		}

		if (comboCP.getSelectionIndex() >= 0)
		{
			propertyMap.put("com.ibm.etools.c.C_CODEPAGE", CODEPAGE_VALUES.get(comboCP.getSelectionIndex()));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_CODEPAGE", CODEPAGE_VALUES.get(0));
		}

		if (comboFPF.getSelectionIndex() >= 0)
		{
			propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", FLOATING_PT_VALUES.get(comboFPF.getSelectionIndex()));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", FLOATING_PT_VALUES.get(0));
		}

		// The include path comes from the options object, joined into one string by
		// getIncludePathString.
		propertyMap.put("com.ibm.etools.c.C_INCLUDE_PATH", getIncludePathString(fCImportOptions.getIncludePath()));
		if (radioBOBig.getSelection())
		{
			propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", BYTE_ORDER_VALUES.get(radioBOBig));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", BYTE_ORDER_VALUES.get(radioBOLittle));
		}
		if (radioAS32bit.getSelection())
		{
			propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", ADDRESS_SIZE_VALUES.get(radioAS32bit));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", ADDRESS_SIZE_VALUES.get(radioAS64bit));
		}
		if (radioSLD128bit.getSelection())
		{
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", LONG_DOUBLE_SIZE_VALUES.get(radioSLD128bit));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", LONG_DOUBLE_SIZE_VALUES.get(radioSLD64bit));
		}
		// The alignment rule has no widget; its index comes only from setCompilerDefaults.
		propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", ALIGNMENT_RULE_TABLE_VALUES.get(alignment_rule_selection_index));

		int packLevel;
		if (radioPL1.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[0]; //PL_1;
		}
		else if (radioPL2.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[1]; //PL_2;
		}
		else if (radioPL4.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[2]; //PL_4;
		}
		else if (radioPL8.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[3]; //PL_8;
		}
		else
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[4]; //PL_16;
		}
		// The pack level goes into the map as a string, while storeValues writes it as an int.
		propertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", String.valueOf(packLevel));

		if (radioSECompact.getSelection())
		{
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES.get(radioSECompact));
		}
		else if (radioSE1.getSelection())
		{
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES.get(radioSE1));
		}
		else if (radioSE2.getSelection())
		{
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES.get(radioSE2));
		}
		else
		{
			propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES.get(radioSE4));
		}

		// These three entries are the same on every call and have no widget on the page.
		propertyMap.put("com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR", IC2MsgOptionConstants.BOOLEAN_OPTIONS[0]);
		propertyMap.put("com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR", IC2MsgOptionConstants.BOOLEAN_OPTIONS[0]);
		propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", "SPACE");

		return propertyMap;
	}

	/**
	 * Writes the widget state to the plugin preference store under the keys performInitialize
	 * reads, with the same fallbacks as getCompileOptions. The alignment rule and the three fixed
	 * options go only into the map, not the store.
	 */
	private void storeValues()
	{

		int index = 0;
		String val = null;

		index = 0;
		val = null;

		IPreferenceStore store = GenMsgDefinitionPlugin.getPlugin().getPreferenceStore();
		if (comboCompiler.getSelectionIndex() >= 0)
		{
			store.setValue("com.ibm.etools.c.C_COMPILER_NAME", (String) COMPILER_VALUES.get(comboCompiler.getSelectionIndex()));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_COMPILER_NAME", (String) COMPILER_VALUES.get(0));
		}

		// Whichever branch below runs replaces this raw combo text with the list value for the
		// selected entry.
		store.setValue("com.ibm.etools.c.C_CODEPAGE", comboCP.getText());
		
		if (comboCP.getSelectionIndex() >= 0)
		{
			
			store.setValue("com.ibm.etools.c.C_CODEPAGE", (String) CODEPAGE_VALUES.get(comboCP.getSelectionIndex()));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_CODEPAGE", (String) CODEPAGE_VALUES.get(0));
		}

		if (comboFPF.getSelectionIndex() >= 0)
		{
			store.setValue("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String) FLOATING_PT_VALUES.get(comboFPF.getSelectionIndex()));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String) FLOATING_PT_VALUES.get(0));
		}

		store.setValue("com.ibm.etools.c.C_INCLUDE_PATH", getIncludePathString(fCImportOptions.getIncludePath()));
		if (radioBOBig.getSelection())
		{
			store.setValue("com.ibm.etools.c.C_BYTE_ORDER", (String) BYTE_ORDER_VALUES.get(radioBOBig));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_BYTE_ORDER", (String) BYTE_ORDER_VALUES.get(radioBOLittle));
		}
		if (radioAS32bit.getSelection())
		{
			store.setValue("com.ibm.etools.c.C_ADDRESS_SIZE", (String) ADDRESS_SIZE_VALUES.get(radioAS32bit));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_ADDRESS_SIZE", (String) ADDRESS_SIZE_VALUES.get(radioAS64bit));
		}
		if (radioSLD128bit.getSelection())
		{
			store.setValue("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", (String) LONG_DOUBLE_SIZE_VALUES.get(radioSLD128bit));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", (String) LONG_DOUBLE_SIZE_VALUES.get(radioSLD64bit));
		}

		int packLevel;
		if (radioPL1.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[0]; //PL_1;
		}
		else if (radioPL2.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[1]; //PL_2;
		}
		else if (radioPL4.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[2]; //PL_4;
		}
		else if (radioPL8.getSelection())
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[3]; //PL_8;
		}
		else
		{
			packLevel = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS[4]; //PL_16;
		}
		// Stored as an int through the int overload, unlike the string form put into the map.
		store.setValue("com.ibm.etools.c.C_PACK_LEVEL", packLevel);

		// The same priority order as getCompileOptions: compact, then 1, then 2, else 4.
		if (radioSECompact.getSelection())
		{
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSECompact));
		}
		else if (radioSE1.getSelection())
		{
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE1));
		}
		else if (radioSE2.getSelection())
		{
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE2));
		}
		else
		{
			store.setValue("com.ibm.etools.c.C_SIZE_OF_ENUM", (String) SIZE_ENUM_VALUES.get(radioSE4));
		}
	}

}
