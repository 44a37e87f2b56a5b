/*
 * Builds and drives a wizard page where the user sets the compile properties for a COBOL import:
 * platform, code page, floating-point format, byte order, external decimal sign, quote, truncation
 * and national-symbol options, plus check boxes for init values, level-88 enumerations and null
 * values. createControl lays out the widgets and then calls performInitialize, which fills the
 * combos and seeds both the widgets and propertyMap from the COBOL preference page values. Picking
 * a platform later resets code page, floating-point format, byte order and sign through
 * widgetSelected and setCompilerDefaults. getCompileOptions reads the widgets back into
 * propertyMap, and validatePage ties page completion to the null-character rule.
 */
package com.ibm.etools.msg.importer.wizards.pages.cobol;

import com.ibm.etools.cobol.importer.CobolTypeUtilities;
import com.ibm.etools.msg.cobol2msg.ICobol2MsgOptionConstants;
import com.ibm.etools.msg.editor.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.preferences.CobolPreferencePage;
import com.ibm.etools.msg.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.msgmodel.IMSGModelConstants;
import com.ibm.etools.msg.utilities.validation.physical.PhysicalValidationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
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

public class CobolImporterPropertiesPage extends BaseWizardPage implements IGenMsgDefinitionConstants, ICobol2MsgOptionConstants {
	public final static String copyright = "Licensed Material - Property of Example Vendor "
		+ "5724-E11, 5724-E26 " + "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private CobolImportOptions fCobolImportOptions = null;
	/**
	 * PLUGIN_ID: Stores the plugin Id of this Plugin.
	 */
	public final static String PLUGIN_ID = "com.ibm.etools.msg.importer";
	/**
	 * Compile-time constant that gates the debug method below, so with false every debug call
	 * prints nothing.
	 */
	public final static boolean debug_enable = false;
	
	/**
	 * Widgets are created in createControl and stay null until then, so every accessor and option
	 * reader on this page needs createControl to have run first; comboPS and comboFPF get their
	 * items only in performInitialize.
	 */
	public Combo comboPS = null;
	public Text textCP = null;
	public Combo comboFPF = null;
	/**
	 * Radio buttons are placed in separate composites per option (byte order, decimal sign, quote,
	 * trunc, nsymbol), and SWT makes radios mutually exclusive only among siblings of one parent,
	 * which is what keeps each option to a single choice.
	 */
	public Button radioEBig = null;
	public Button radioELittle = null;
	public Button radioASCII = null;
	public Button radioEBCDIC = null;
	public Button radioEBCDICC = null;
	public Button radioCOSTD = null;
	public Button radioCOOPT = null;
	public Button radioCOBIN = null;
	public Button radioNSDBCS = null;
	public Button radioNSNATIONAL = null;
	public Button radioASINGLE = null;
	public Button radioADOUBLE = null;
	
	public Button checkboxRenderInitAsDefault;
	public Button checkboxCreateEnumerationsForLevel88;
	public Button checkboxCreateNullValuesForAllFields;
	public Combo comboNullEncodingChar;
	
	public Button checkboxSetPaddingChar;
	public Combo comboPaddingCharForString;
	public Combo comboPaddingCharForPackedDecimal;
	
	/**
	 * Shared between performInitialize, which seeds it from preferences, and getCompileOptions,
	 * which overwrites its entries from the widgets and returns this same map instance rather than
	 * a copy.
	 */
	private java.util.HashMap propertyMap = new java.util.HashMap();
	private IFile cobolFile = null;
	
	/**
	 * Prints a tagged line to standard output only when debug_enable is true.
	 */
	protected void debug(String s) {
		if (debug_enable) {
			System.out.println("[CobolImporterPropertiesPage] " + s + ".");
		}
	}
	
	/**
	 * @param pageName
	 */
	public CobolImporterPropertiesPage(String pageName, IStructuredSelection selection, CobolImportOptions fCobolImportOptions) {
		super(pageName, selection);
		this.fCobolImportOptions = fCobolImportOptions;
	}
	
	public void createControl(Composite parent) {
		// Each group uses a two-column grid so that every label is followed by its control on the
		// same row, and each radio set sits in its own nested composite in the second column.
		Composite container = (Composite) getWidgetFactory().createComposite(parent, SWT.NULL, 1);
		String infoTitle = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.CompileInfo.Label");
		Group grp11 = getWidgetFactory().createGroupFillBoth(container, infoTitle, 2);
		
		String title = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Source.Platform");
		
		getWidgetFactory().createLabel(grp11, title);
		comboPS = (Combo) getWidgetFactory().createCombo(grp11, SWT.NULL);
		title = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.CodePage.Label");
		
		getWidgetFactory().createLabel(grp11, title);
		textCP = (Text) getWidgetFactory().createText(grp11);
		title = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Floating.Point.Format.Label");
		
		getWidgetFactory().createLabel(grp11, title);
		comboFPF = (Combo) getWidgetFactory().createCombo(grp11, SWT.NONE);
		String groupLabel = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Storage.Title");
		Composite grp21 = getWidgetFactory().createGroupFillBoth(container, groupLabel, 2);
		String lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.ByteOrder");
		getWidgetFactory().createLabel(grp21, lbl);
		
		Composite container1 = (Composite) getWidgetFactory().createComposite(grp21, SWT.NULL, 2);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.LittleEndian");
		radioELittle = (Button) getWidgetFactory().createRadioButton(container1, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.BigEndian");
		radioEBig = (Button) getWidgetFactory().createRadioButton(container1, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.External.Decimal.Sign");
		getWidgetFactory().createLabel(grp21, lbl);
		
		Composite container2 = (Composite) getWidgetFactory().createComposite(grp21, SWT.NULL, 3);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.ASCII");
		radioASCII = (Button) getWidgetFactory().createRadioButton(container2, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC");
		radioEBCDIC = (Button) getWidgetFactory().createRadioButton(container2, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC.Custom");
		radioEBCDICC = (Button) getWidgetFactory().createRadioButton(container2, lbl);
		
		groupLabel = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Compile.Options");
		Composite grp31 = getWidgetFactory().createGroupFillBoth(container, groupLabel, 2);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Quote");
		getWidgetFactory().createLabel(grp31, lbl);
		
		Composite container4 = (Composite) getWidgetFactory().createComposite(grp31, SWT.NULL, 5);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Double");
		radioADOUBLE = (Button) getWidgetFactory().createRadioButton(container4, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Single");
		radioASINGLE = (Button) getWidgetFactory().createRadioButton(container4, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Trunc");
		getWidgetFactory().createLabel(grp31, lbl);
		
		Composite container5 = (Composite) getWidgetFactory().createComposite(grp31, SWT.NULL, 5);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Std");
		radioCOSTD = (Button) getWidgetFactory().createRadioButton(container5, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Opt");
		radioCOOPT = (Button) getWidgetFactory().createRadioButton(container5, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Bin");
		radioCOBIN = (Button) getWidgetFactory().createRadioButton(container5, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Nsymbol");
		getWidgetFactory().createLabel(grp31, lbl);
		
		Composite container6 = (Composite) getWidgetFactory().createComposite(grp31, SWT.NULL, 5);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.DBCS");
		radioNSDBCS = (Button) getWidgetFactory().createRadioButton(container6, lbl);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.National");
		radioNSNATIONAL = (Button) getWidgetFactory().createRadioButton(container6, lbl);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Render.Default.Values.From.Init.Values");
		// The three check boxes and the null-value composite are added straight to the outer
		// one-column container, so they appear below the three groups.
		checkboxRenderInitAsDefault = getWidgetFactory().createCheckButton(container, lbl);
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Create.Facets.From.Level.88");
		checkboxCreateEnumerationsForLevel88 = getWidgetFactory().createCheckButton(container, lbl);
		
		Composite cmpNullValues = (Composite) getWidgetFactory().createComposite(container, SWT.NULL, 2);
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Values.For.All.Fields");
		
		checkboxCreateNullValuesForAllFields = getWidgetFactory().createCheckButton(cmpNullValues, lbl);
		
		Composite cmpNullEncoding = (Composite) getWidgetFactory().createComposite(cmpNullValues, SWT.NULL, 3);
		// A blank label fills the first of the three columns so the null-character label and combo
		// appear indented under the null-values check box.
		getWidgetFactory().createLabel(cmpNullEncoding, "    ");
		
		lbl = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
			.getString("GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Character.Value");
		getWidgetFactory().createLabel(cmpNullEncoding, lbl);
		comboNullEncodingChar = (Combo) getWidgetFactory().createEditableCombo(cmpNullEncoding, 4);
		// Every edit of the null character re-runs validation, so typing an invalid value marks
		// the page incomplete at once and a valid one restores it.
		comboNullEncodingChar.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});
		// Toggling the null-values check box both enables or disables the null-character combo and
		// revalidates, because whether the character is checked at all depends on this box.
		checkboxCreateNullValuesForAllFields.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				enableDisableNullEncodingCharacterCombo();
				setPageComplete(validatePage());
			}
		});
		// Must run after all widgets exist because it dereferences them; any exception it throws
		// is caught here, so setControl and the first validation still happen even if
		// initialization stopped partway.
		try {
			performInitialize();
		} catch (Exception e) {
		}
		setControl(container);
		// Computes the initial completeness once the control is installed, using whatever null
		// character and check box state initialization left behind.
		setPageComplete(this.validatePage());
	}
	
	/**
	 * Enables the null-character combo only while the null-values check box is selected, so the
	 * combo mirrors the box's current state each time this is called.
	 */
	public void enableDisableNullEncodingCharacterCombo() {
		comboNullEncodingChar.setEnabled(isCreateNullValuesForAllFields());
		
	}
	
	public void enableDisablePaddingCharacterCombo() {
		comboPaddingCharForString.setEnabled(isSetPaddingCharacter());
		comboPaddingCharForPackedDecimal.setEnabled(isSetPaddingCharacter());
		
	}
	
	public boolean validatePage() {
		boolean returnValue = true;
		
		// Clearing the error first removes a message left by an earlier invalid value;
		// validateEncodingNullCharacter sets a new one only if the check fails again.
		this.setErrorMessage(null);
		
		// Returns false only when the null-character check fails; with no other checks, the page
		// is otherwise always complete.
		boolean status = this.validateEncodingNullCharacter(comboNullEncodingChar.getText());
		if (!status) {
			return false;
		}
		return returnValue;
	}
	/**
	 * @param nullEncodingCharacter the null character to check
	 * @return whether the null character is valid
	 */
	public boolean validateEncodingNullCharacter(String nullEncodingCharacter) {
		boolean isValid = true;
		
		// validate null character selection
		// null character selection is required if user has selected
		// to create Null values for all fields
		if (this.isCreateNullValuesForAllFields()) {
			isValid = PhysicalValidationUtil.getInstance().validatePaddingCharacter(nullEncodingCharacter);
			
			if (!isValid)
				this.setErrorMessage(((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin())
					.getString("GenMsgDefinition.WizardPage.Cobol.Importer.Properties.Error.Msg.Invalid.Null.char"));
		}
		return isValid;
	}
	
	/**
	 * @param event
	 * @param global_event
	 * @param widget
	 * @exception Exception
	 */
	public void handleAllEvent(SelectionEvent event, String global_event, Object widget) throws Exception {
		debug(" source : " + widget + " event :" + global_event + ("selection event : " + event));
		setErrorMessage(null);
		
		if (widget == comboPS) {
			setCompilerDefaults();
		}
	}
	
	/**
	 * Receives selection events for the platform combo, which performInitialize registers this
	 * page for, and forwards them tagged as manual; exceptions from the handler are caught and
	 * dropped.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget != null) {
			Widget widget = (Widget) e.widget;
			try {
				this.handleAllEvent(e, "onManual", widget);
			} catch (Exception we) {
			}
		}
	}
	
	/**
	 * Uses the combo's selection index, treating no selection (-1) as index 0, and the index order
	 * matches the order the three platform items are added in performInitialize. For example index
	 * 2 sets code page "037", big-endian byte order and the EBCDIC sign, while 0 and 1 differ only
	 * in byte order. An index above 2 matches no case and leaves every widget unchanged; trunc,
	 * quote and nsymbol are never touched here.
	 */
	private void setCompilerDefaults() {
		int platform_index = 0;
		if (comboPS.getSelectionIndex() >= 0) {
			platform_index = comboPS.getSelectionIndex();
		}
		switch (platform_index) {
			case 0 :
				textCP.setText("ISO8859_1");
				comboFPF.setText("IEEE Non-Extended");
				radioEBig.setSelection(false);
				radioELittle.setSelection(true);
				radioASCII.setSelection(true);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(false);
				break;
			case 1 :
				textCP.setText("ISO8859_1");
				comboFPF.setText("IEEE Non-Extended");
				radioEBig.setSelection(true);
				radioELittle.setSelection(false);
				radioASCII.setSelection(true);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(false);
				break;
			case 2 :
				textCP.setText("037");
				comboFPF.setText("IBM 390 Hexadecimal");
				radioEBig.setSelection(true);
				radioELittle.setSelection(false);
				radioASCII.setSelection(false);
				radioEBCDIC.setSelection(true);
				radioEBCDICC.setSelection(false);
				break;
		}
		
	}
	
	/**
	 * Asks CobolTypeUtilities to validate the code page text; if it throws, the page is marked
	 * incomplete and the exception message is shown through setMessage, otherwise the page is
	 * marked complete and the message cleared.
	 */
	protected void performValidate() throws Exception {
		try {
			CobolTypeUtilities.validateCodepage(textCP.getText());
			setPageComplete(true);
			setMessage(null);
		} catch (Exception ex) {
			setPageComplete(false);
			setMessage(ex.getMessage());
		}
		
	}
	
	/**
	 * Rebuilds the compile options from the current widget state into propertyMap, so entries
	 * seeded from preferences are overwritten. The platform selection entry is not rewritten and
	 * keeps its preference value, the remote byte order is set equal to the local one, and NUMPROC
	 * is always "PFD" whatever the preference held.
	 */
	public java.util.HashMap getCompileOptions() {
		propertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", textCP.getText());
		// Stored as the selection index, the same integer form read from preferences in
		// performInitialize, so the index order of comboFPF items matters.
		propertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", new Integer(comboFPF.getSelectionIndex()));
		if (radioEBig.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Big");
			propertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", "Big");
		} else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Little");
			propertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", "Little");
		}
		// Each radio set falls back to its last value: if neither ASCII nor EBCDIC is selected,
		// including none at all, the sign becomes "EBCDIC Custom", and likewise trunc becomes
		// "BIN", nsymbol "NATIONAL" and quote "DOUBLE".
		if (radioASCII.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "ASCII");
		} else if (radioEBCDIC.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "EBCDIC");
		} else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "EBCDIC Custom");
		}
		if (radioCOSTD.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", "STD");
		} else if (radioCOOPT.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", "OPT");
		} else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", "BIN");
		}
		propertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", "PFD");
		if (radioNSDBCS.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", "DBCS");
		} else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", "NATIONAL");
		}
		if (radioASINGLE.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", "SINGLE");
		} else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", "DOUBLE");
		}
		return propertyMap;
	}
	
	/**
	 * Registers this page as the platform combo's listener, fills the platform and floating-point
	 * combos, then copies each preference into its widget and into propertyMap. The code page,
	 * floating-point format, platform and byte order preferences are cast and used without a null
	 * check, so their absence throws and ends initialization early; the later options are skipped
	 * when absent.
	 */
	protected void performInitialize() throws Exception {
		int setValue;
		comboPS.addSelectionListener(this);
		comboPS.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.Win32.Value"));
		comboPS.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.AIX.Value"));
		comboPS.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.zOS.Value"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Non.Extended.Value"));
		comboFPF.add(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.ImporterProperties.IBM.390.Hex.Value"));
		CobolPreferencePage cobolPP = new CobolPreferencePage();
		java.util.HashMap preferenceMap = cobolPP.getValues();
		Object propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_CODEPAGE");
		textCP.setText((String) propertyValue);
		propertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", propertyValue);
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT");
		setValue = ((Integer) propertyValue).intValue();
		// Programmatic select in SWT does not send a selection event, so selecting the stored
		// platform here does not call setCompilerDefaults and the preference values read here stay
		// in the widgets.
		comboFPF.select(setValue);
		propertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", propertyValue);
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION");
		setValue = ((Integer) propertyValue).intValue();
		comboPS.select(setValue);
		propertyMap.put("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION", propertyValue);
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_ENDIAN");
		// Only an exact, case-sensitive "Big" selects big-endian; any other string, such as "big",
		// falls to little-endian.
		if (((String) propertyValue).compareTo("Big") == 0) {
			radioEBig.setSelection(true);
			radioELittle.setSelection(false);
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Big");
		} else {
			radioEBig.setSelection(false);
			radioELittle.setSelection(true);
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Little");
		}
		// The remote byte order is copied from preferences as is; no widget on this page shows it.
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN");
		propertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", propertyValue);
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN");
		// When a preference is absent its radios keep their creation state and its map entry stays
		// unset until getCompileOptions fills it.
		if (propertyValue != null) {
			if (((String) propertyValue).compareTo("ASCII") == 0) {
				radioASCII.setSelection(true);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(false);
			} else if (((String) propertyValue).compareTo("EBCDIC") == 0) {
				radioASCII.setSelection(false);
				radioEBCDIC.setSelection(true);
				radioEBCDICC.setSelection(false);
			} else if (((String) propertyValue).compareTo("EBCDIC Custom") == 0) {
				radioASCII.setSelection(false);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(true);
			} else {
				// An unrecognised sign value falls back to ASCII, and the trunc, nsymbol and quote
				// blocks below fall back to STD, DBCS and DOUBLE in the same way.
				radioASCII.setSelection(true);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(false);
			}
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", propertyValue);
		}
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_TRUNC");
		if (propertyValue != null) {
			if (((String) propertyValue).compareTo("STD") == 0) {
				radioCOSTD.setSelection(true);
				radioCOOPT.setSelection(false);
				radioCOBIN.setSelection(false);
			} else if (((String) propertyValue).compareTo("OPT") == 0) {
				radioCOSTD.setSelection(false);
				radioCOOPT.setSelection(true);
				radioCOBIN.setSelection(false);
			} else if (((String) propertyValue).compareTo("BIN") == 0) {
				radioCOSTD.setSelection(false);
				radioCOOPT.setSelection(false);
				radioCOBIN.setSelection(true);
			} else {
				radioCOSTD.setSelection(true);
				radioCOOPT.setSelection(false);
				radioCOBIN.setSelection(false);
			}
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", propertyValue);
		}
		// NUMPROC has no widget, so the preference is only stored in the map, and
		// getCompileOptions replaces it with "PFD".
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_NUMPROC");
		if (propertyValue != null) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", propertyValue);
		}
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_NSYMBOL");
		if (propertyValue != null) {
			if (((String) propertyValue).compareTo("DBCS") == 0) {
				radioNSDBCS.setSelection(true);
				radioNSNATIONAL.setSelection(false);
			} else if (((String) propertyValue).compareTo("NATIONAL") == 0) {
				radioNSDBCS.setSelection(false);
				radioNSNATIONAL.setSelection(true);
			} else {
				radioNSDBCS.setSelection(true);
				radioNSNATIONAL.setSelection(false);
			}
			propertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", propertyValue);
		}
		propertyValue = preferenceMap.get("com.ibm.etools.cobol.COBOL_QUOTE");
		if (propertyValue != null) {
			if (((String) propertyValue).compareTo("SINGLE") == 0) {
				radioASINGLE.setSelection(true);
				radioADOUBLE.setSelection(false);
			} else if (((String) propertyValue).compareTo("DOUBLE") == 0) {
				radioASINGLE.setSelection(false);
				radioADOUBLE.setSelection(true);
			} else {
				radioASINGLE.setSelection(false);
				radioADOUBLE.setSelection(true);
			}
			propertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", propertyValue);
		}
		// Runs before the null-character combo is filled so it reflects the check box state as
		// created.
		enableDisableNullEncodingCharacterCombo();
		
		// Items are added in array order, so index 0 of the constant array is both the first
		// choice and the default set just below.
		for (int i = 0; i < IMSGModelConstants.MR_ENCODING_NULL_VALUES.length; i++) {
			comboNullEncodingChar.add(IMSGModelConstants.MR_ENCODING_NULL_VALUES[i]);
		}
		// set default selection
		setNullEncodingCharacter(IMSGModelConstants.MR_ENCODING_NULL_VALUES[0]);
		
		// when the page comes up, keep the focus in the code page field
		textCP.setFocus();
	}
	
	protected void setHelpContextIds() {
	}
	
	/**
	 * Reads the live check box state, so the result follows any later change by the user until the
	 * page is disposed.
	 */
	public boolean isRenderDefaultsFromInitValues() {
		return checkboxRenderInitAsDefault.getSelection();
	}
	
	public boolean isCreateEnumerationsForLevel88() {
		return this.checkboxCreateEnumerationsForLevel88.getSelection();
	}
	
	public boolean isCreateNullValuesForAllFields() {
		return this.checkboxCreateNullValuesForAllFields.getSelection();
	}
	
	public String getNullEncodingCharacter() {
		return this.comboNullEncodingChar.getText();
	}
	
	/**
	 * Replaces the combo text rather than selecting an item, so a value not among the listed items
	 * can be set as well.
	 */
	public void setNullEncodingCharacter(String value) {
		this.comboNullEncodingChar.setText(value);
	}
	
	public boolean isSetPaddingCharacter() {
		return this.checkboxSetPaddingChar.getSelection();
	}
}
