/*
 * Builds a wizard page where the user sets options for importing COBOL source, and turns those
 * choices into a map of option values. createControl lays out every widget, attaches listeners,
 * then calls performInitialize. performInitialize fills the combos and seeds both the widgets and
 * propertyMap from the COBOL preference page values. Edits to the null and padding combos, and
 * toggling the null-values checkbox, rerun validatePage to set page completion and the error
 * message. Picking a platform in comboPS resets several fields to fixed defaults, and
 * getCompileOptions reads the widgets back into propertyMap.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import com.ibm.etools.cobol.importer.CobolTypeUtilities;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.cobol.CobolPlugin;
import com.ibm.etools.msg.importer.cobol.ICobolOptionConstants;
import com.ibm.etools.msg.importer.cobol.preferences.CobolPreferencePage;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.utilities.validation.physical.PhysicalValidationUtil;

import java.util.HashMap;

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

public class CobolImporterPropertiesPage extends BaseWizardPage implements IGenMsgDefinitionConstants, ICobolOptionConstants {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public final static boolean debug_enable = false;

	protected void debug(String msg) {
	}

	// data to import
	private CobolImportOptions fCobolImportOptions = null;
	/**
	 * Widgets are created in createControl and read back by getCompileOptions and the is/get
	 * accessors, so none of them may be touched before createControl has run.
	 */
	public Combo comboPS;
	public Text textCP;
	public Combo comboFPF;
	public Button radioEBig;
	public Button radioELittle;
	public Button radioASCII;
	public Button radioEBCDIC;
	public Button radioEBCDICC;
	public Button radioCOSTD;
	public Button radioCOOPT;
	public Button radioCOBIN;
	public Button radioNSDBCS;
	public Button radioNSNATIONAL;
	public Button radioASINGLE;
	public Button radioADOUBLE;
	public Button checkboxRenderInitAsDefault;
	public Button checkboxCreateEnumerationsForLevel88;
	public Button checkboxCreateNullValuesForAllFields;
	public Combo comboNullEncodingChar;
	public Button checkboxSetPaddingChar;
	public Combo comboPaddingCharForString;
	public Combo comboPaddingCharForPackedDecimal;

	/**
	 * Option values keyed by property name. performInitialize seeds it from the preferences, and
	 * getCompileOptions overwrites most keys from the widgets and returns this same instance.
	 */
	private HashMap propertyMap = new HashMap();

	private IFile cobolFile = null;

	/**
	 * Creates a Wizard page whose visual components allow the user
	 * to specify the generate message definition properties. 
	 * 
	 * @param pageID identifies the page within its wizard. 
	 */
	public CobolImporterPropertiesPage(String pageID, IStructuredSelection selection, CobolImportOptions importOptions) {
		// Passes the id and selection to BaseWizardPage; no widget exists until createControl
		// runs.
		super(pageID, selection);
		fCobolImportOptions = importOptions;
	}

	/**	 
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite;
		Group compilerInfo;
		Group storageInfo;
		Group compOptInfo;
		Composite compositeBO;
		Composite compositeED;
		Composite compositeQuote;
		Composite compositeTrunc;
		Composite compositeNsymbl;
		Composite compositeNullEncoding;
		Composite compositeNullChar;
		Composite compositePaddingChar;

		String label = ""; //$NON-NLS-1$

		// One column, so the three groups, the two checkboxes and the null and padding rows stack
		// vertically.
		composite = getWidgetFactory().createComposite(parent, SWT.NULL, 1);

		//==================
		//Compiler Options 
		//==================
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.CompileInfo.Label"); //$NON-NLS-1$
		// Each group has two columns: a label on the left and its control or radio composite on
		// the right.
		compilerInfo =
			getWidgetFactory().createGroupFillHorizontal(
				composite,
				label,
				2);
		// Platform Selection
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Source.Platform"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compilerInfo, label);
		comboPS = getWidgetFactory().createCombo(compilerInfo, SWT.NONE);
		// Code page
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.CodePage.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compilerInfo, label);
		textCP = getWidgetFactory().createText(compilerInfo);
		// Floating point format
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Floating.Point.Format.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compilerInfo, label);
		comboFPF = getWidgetFactory().createCombo(compilerInfo, SWT.NONE);

		//==================
		//Storage formats
		//==================
		//Byte Order
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Storage.Title"); //$NON-NLS-1$
		storageInfo =
			getWidgetFactory().createGroupFillHorizontal(
				composite,
				label,
				2);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.ByteOrder"); //$NON-NLS-1$
		getWidgetFactory().createLabel(storageInfo, label);

		// Each radio set gets its own composite because SWT makes radio buttons exclusive among
		// siblings of one parent. If they shared storageInfo, choosing a byte order would clear
		// the decimal sign choice.
		compositeBO = getWidgetFactory().createComposite(storageInfo, SWT.NULL, 2);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.LittleEndian"); //$NON-NLS-1$
		radioELittle = getWidgetFactory().createRadioButton(compositeBO, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.BigEndian"); //$NON-NLS-1$
		radioEBig = getWidgetFactory().createRadioButton(compositeBO, label);

		//External Decimal Sign
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.External.Decimal.Sign"); //$NON-NLS-1$
		getWidgetFactory().createLabel(storageInfo, label);

		// Three columns hold the three sign choices on one row; getCompileOptions treats the third
		// as the fallback when neither of the others is selected.
		compositeED = getWidgetFactory().createComposite(storageInfo, SWT.NULL, 3);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.ASCII"); //$NON-NLS-1$
		radioASCII = getWidgetFactory().createRadioButton(compositeED, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC"); //$NON-NLS-1$
		radioEBCDIC = getWidgetFactory().createRadioButton(compositeED, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC.Custom"); //$NON-NLS-1$
		radioEBCDICC = getWidgetFactory().createRadioButton(compositeED, label);

		//==================
		//Compile Options
		//==================
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Compile.Options"); //$NON-NLS-1$
		compOptInfo =
			getWidgetFactory().createGroupFillHorizontal(
				composite,
				label,
				2);

		//Cobol Quote option
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Quote"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compOptInfo, label);

		// Quote, trunc and nsymbol each sit in a separate composite, so the three radio sets stay
		// independent of one another.
		compositeQuote = getWidgetFactory().createComposite(compOptInfo, SWT.NULL, 5);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Double"); //$NON-NLS-1$
		radioADOUBLE = getWidgetFactory().createRadioButton(compositeQuote, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Single"); //$NON-NLS-1$
		radioASINGLE = getWidgetFactory().createRadioButton(compositeQuote, label);

		//Cobol Trunc option
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Trunc"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compOptInfo, label);

		compositeTrunc = getWidgetFactory().createComposite(compOptInfo, SWT.NULL, 5);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Std"); //$NON-NLS-1$
		radioCOSTD = getWidgetFactory().createRadioButton(compositeTrunc, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Opt"); //$NON-NLS-1$
		radioCOOPT = getWidgetFactory().createRadioButton(compositeTrunc, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Bin"); //$NON-NLS-1$
		radioCOBIN = getWidgetFactory().createRadioButton(compositeTrunc, label);

		//Cobol Nsymbl option
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Nsymbol"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compOptInfo, label);

		compositeNsymbl = getWidgetFactory().createComposite(compOptInfo, SWT.NULL, 5);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.DBCS"); //$NON-NLS-1$
		radioNSDBCS = getWidgetFactory().createRadioButton(compositeNsymbl, label);
		label = CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.National"); //$NON-NLS-1$
		radioNSNATIONAL = getWidgetFactory().createRadioButton(compositeNsymbl, label);

		//====================
		//Render defaults 
		//====================
		label =
			CobolPlugin.getPlugin().getString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Render.Default.Values.From.Init.Values"); //$NON-NLS-1$
		// Read only through isRenderDefaultsFromInitValues; nothing on this page reacts to it.
		checkboxRenderInitAsDefault = getWidgetFactory().createCheckButton(composite, label);

		//====================
		//Create enumerations for level 88
		//====================
		label =
			CobolPlugin.getPlugin().getString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Create.Facets.From.Level.88"); //$NON-NLS-1$
		checkboxCreateEnumerationsForLevel88 = getWidgetFactory().createCheckButton(composite, label);

		//====================
		//Null encoding options 
		//====================
		compositeNullEncoding = getWidgetFactory().createComposite(composite, SWT.NULL, 2);
		// The checkbox goes in the first cell of the two-column row, and the null character row
		// goes in the second cell.
		label =
			CobolPlugin.getPlugin().getString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Values.For.All.Fields"); //$NON-NLS-1$
		this.checkboxCreateNullValuesForAllFields = getWidgetFactory().createCheckButton(compositeNullEncoding, label);
		// Three columns: an indent label, the caption, then the combo.
		compositeNullChar = getWidgetFactory().createComposite(compositeNullEncoding, SWT.NULL, 3);
		// Four spaces serve as an indent spacer in the first column.
		label = "    "; //$NON-NLS-1$
		getWidgetFactory().createLabel(compositeNullChar, label);
		label =
			CobolPlugin.getPlugin().getString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Character.Value"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compositeNullChar, label);
		comboNullEncodingChar = getWidgetFactory().createEditableCombo(compositeNullChar, 4);
		// Any edit, including setText during performInitialize, revalidates, so an invalid null
		// character marks the page incomplete at once.
		comboNullEncodingChar.addModifyListener(new ModifyListener() {
			/**
			 * Reacts to a change to the comboNullEncodingChar.
			 * 
			 * @param e the triggering event
			 */
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());

			}
		});
		// Toggling the checkbox both enables or disables the null character combo and revalidates,
		// since the null character is only checked while the box is ticked.
		this.checkboxCreateNullValuesForAllFields.addSelectionListener(new SelectionAdapter() {
			/**
			 * Reacts to a change to the checkboxCreateNullValuesForAllFields.
			 * 
			 * @param evt the triggering event
			 */
			public void widgetSelected(SelectionEvent evt) {
				enableDisableNullEncodingCharacterCombo();
				setPageComplete(validatePage());
			}
		});

		//====================
		//Padding character options 
		//====================
		compositePaddingChar = getWidgetFactory().createComposite(composite, 3);
		label =
			CobolPlugin.getPlugin().getString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Pad.Char.For.String"); //$NON-NLS-1$
		getWidgetFactory().createLabel(compositePaddingChar, label);
		comboPaddingCharForString = getWidgetFactory().createEditableCombo(compositePaddingChar, 4);
		// Revalidates on every edit, just as the null character combo does.
		comboPaddingCharForString.addModifyListener(new ModifyListener() {
			/**
			 * Reacts to a change to the comboPaddingCharForString.
			 * 
			 * @param e the triggering event
			 */
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());

			}
		});
		
		//Initialize the dialog page
		try {
			// Runs only after every widget exists, because the setText calls it makes fire the
			// modify listeners, and validatePage reads both combos. An exception ends
			// initialization at that step and is caught here, so the page still opens with the
			// remaining widgets unfilled.
			performInitialize();
		}

		catch (Exception e) {
		}

		setControl(composite);
		// Sets the starting completion state from the values performInitialize placed in the
		// combos.
		this.setPageComplete(this.validatePage());
	}

	public void enableDisableNullEncodingCharacterCombo() {
		// The combo is enabled exactly while the create-null-values checkbox is ticked.
		comboNullEncodingChar.setEnabled(this.isCreateNullValuesForAllFields());
	}
	
	public void enableDisablePaddingCharacterCombo() {
		// Always enables the padding combo, with no condition.
		comboPaddingCharForString.setEnabled(true);
	}
	/**
	 * Validate the page fields.
	 * 
	 * @return boolean is the page valid
	 */
	public boolean validatePage() {
		String nullChar;
		String paddingChar;
		boolean pageValid = true;
		// Cleared first, so a message left by an earlier failed check disappears once the input is
		// fixed; each check that fails then sets its own message.
		setErrorMessage(null);
		nullChar = comboNullEncodingChar.getText();
		// The null character is checked before the padding character, so when both are bad only
		// the null character message shows. Example: with null values on and both combos invalid,
		// the method returns false here and the padding check never runs.
		pageValid = this.validateEncodingNullCharacter(nullChar);
		if (pageValid == false) {
			return false;
		}
		
		paddingChar = this.comboPaddingCharForString.getText();
		pageValid = this.validatePaddingCharacter(paddingChar);
		if (pageValid == false) {
			return false;
		}

		return pageValid;
	}

	/**
	 * Validates the Null encoding character.
	 */
	public boolean validateEncodingNullCharacter(String nullChar) {		
		boolean valid = true;
		// With the checkbox unticked, any text passes, including empty text.
		if (this.isCreateNullValuesForAllFields() == true) {
			// The null character is tested with the same padding character rule from
			// PhysicalValidationUtil.
			valid = PhysicalValidationUtil.getInstance().validatePaddingCharacter(nullChar);
			if (!valid) {
				this.setErrorMessage(CobolPlugin.getPlugin().getString(
				"GenMsgDefinition.WizardPage.Cobol.Importer.Properties.Error.Msg.Invalid.Null.char"));			 //$NON-NLS-1$	
			}			
		}

		return valid;
	}

	/**
	 * Validates the padding character.
	 */
	public boolean validatePaddingCharacter(String paddingChar) {	
		// Checked with no condition, matching the padding combo, which is always enabled.
		boolean valid = PhysicalValidationUtil.getInstance().validatePaddingCharacter(paddingChar);
		if (!valid) {
			this.setErrorMessage(CobolPlugin.getPlugin().getString(
			"GenMsgDefinition.WizardPage.Cobol.Importer.Properties.Error.Msg.Invalid.Pad.char"));			 //$NON-NLS-1$	
		}
		return valid;
	}
	
	public void handleAllEvent(SelectionEvent e, String event, Object source) throws Exception {
		debug(
			" source : " //$NON-NLS-1$
				+ source
				+ " event :" //$NON-NLS-1$
				+ event
				+ "selection event : " //$NON-NLS-1$
				+ e); //$NON-NLS-1$
		// Only a selection on comboPS changes any values; events from other sources just clear the
		// error message.
		setErrorMessage(null);
		if (source == comboPS) //$NON-NLS-1$
		{
			setCompilerDefaults();
		}

	}
	/**
	 * Receives SWT selection events, since performInitialize registers this page as the comboPS
	 * listener. A null widget is ignored, and exceptions from handling are caught and dropped.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget != null) {
			Object source = e.widget;
			try {
				handleAllEvent(e, "onManual", source); //$NON-NLS-1$
			}

			catch (Exception e1) {
			}
		}
	}
	private void setCompilerDefaults() {
		int iValue = 0;
		// With no selection, getSelectionIndex gives -1, which is mapped to 0, so the first
		// platform's defaults apply.
		if (comboPS.getSelectionIndex() >= 0) {
			iValue = comboPS.getSelectionIndex();
		}
		else {
			iValue = 0;
		}
		// Indices follow the order in which performInitialize adds platform entries. Example:
		// selecting the third entry gives 2, which sets its code page and format text, big-endian
		// and EBCDIC sign. Indices above 2 hit default and change nothing. Trunc, quote and
		// nsymbol are never reset here.
		switch (iValue) {
			case 0 :
				{
					//Windows
					textCP.setText("ISO8859_1"); //$NON-NLS-1$
					comboFPF.setText("IEEE Non-Extended"); //$NON-NLS-1$
					radioEBig.setSelection(false);
					radioELittle.setSelection(true);
					radioASCII.setSelection(true);
					radioEBCDIC.setSelection(false);
					radioEBCDICC.setSelection(false);
					break;
				}
			case 1 :
				{
					//AIX
					textCP.setText("ISO8859_1"); //$NON-NLS-1$
					comboFPF.setText("IEEE Non-Extended"); //$NON-NLS-1$
					radioEBig.setSelection(true);
					radioELittle.setSelection(false);
					radioASCII.setSelection(true);
					radioEBCDIC.setSelection(false);
					radioEBCDICC.setSelection(false);
					break;
				}
			case 2 :
				{
					//OS 390
					textCP.setText("037"); //$NON-NLS-1$
					comboFPF.setText("IBM 390 Hexadecimal"); //$NON-NLS-1$
					radioEBig.setSelection(true);
					radioELittle.setSelection(false);
					radioASCII.setSelection(false);
					radioEBCDIC.setSelection(true);
					radioEBCDICC.setSelection(false);
					break;
				}
			default :
				break;
		}
	}
	protected void performValidate() throws Exception {
		// Code page problems are reported through setMessage with the exception text. Success
		// clears the message and marks the page complete.
		try {
			// Validate the code page from the text box
			CobolTypeUtilities.validateCodepage(textCP.getText());
			// If successful, clear the message
			setPageComplete(true);
			setMessage(null);
		} catch (Exception x) {

			setPageComplete(false);
			setMessage(x.getMessage());
		}
	}
	public HashMap getCompileOptions() {
		// Rebuilds the options from the current widgets. Keys not written here, such as platform
		// selection, keep the value performInitialize stored.
		propertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", textCP.getText()); //$NON-NLS-1$
		// Stored as the boxed selection index, which is -1 when no entry is selected.
		propertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", new Integer(comboFPF.getSelectionIndex())); //$NON-NLS-1$


		// Remote endian always mirrors local endian here, replacing the preference value
		// performInitialize stored for it.
		if (radioEBig.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Big"); //$NON-NLS-1$ //$NON-NLS-2$
			propertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", "Big"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Little"); //$NON-NLS-1$ //$NON-NLS-2$
			propertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", "Little"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Falls back to EBCDIC Custom whenever neither of the first two buttons is selected.
		if (radioASCII.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (radioEBCDIC.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "EBCDIC"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "EBCDIC Custom"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// BIN is chosen whenever neither STD nor OPT is selected.
		if (radioCOSTD.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", "STD"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (radioCOOPT.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", "OPT"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", "BIN"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Fixed to PFD, replacing any preference value stored during initialization.
		propertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", "PFD"); //$NON-NLS-1$ //$NON-NLS-2$

		// Anything but the DBCS button yields NATIONAL; the quote option below likewise yields
		// DOUBLE unless SINGLE is selected.
		if (radioNSDBCS.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", "DBCS"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", "NATIONAL"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (radioASINGLE.getSelection()) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", "SINGLE"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		else {
			propertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", "DOUBLE"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// File extension entries are constant: the cbl, ccp and cob entries get FP and the cpy
		// entry gets DS.
		propertyMap.put("com.ibm.etools.cobol.COBOL_EXTENSION_CBL", "FP"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMap.put("com.ibm.etools.cobol.COBOL_EXTENSION_CCP", "FP"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMap.put("com.ibm.etools.cobol.COBOL_EXTENSION_COB", "FP"); //$NON-NLS-1$ //$NON-NLS-2$
		propertyMap.put("com.ibm.etools.cobol.COBOL_EXTENSION_CPY", "DS"); //$NON-NLS-1$ //$NON-NLS-2$

		// The same map instance is returned on every call, so a caller holding it sees later
		// rebuilds.
		return propertyMap;
	}

	protected void performInitialize() throws Exception {
		int iValue = 0;
		// Registers the page as the selection listener, so choosing a platform reaches
		// widgetSelected and then setCompilerDefaults.
		comboPS.addSelectionListener(this);

		// The entries must exist before select is called below, and their order fixes the indices
		// that setCompilerDefaults switches on.
		comboPS.add(
			CobolPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.Win32.Value")); //$NON-NLS-1$
		comboPS.add(
			CobolPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.AIX.Value")); //$NON-NLS-1$
		comboPS.add(
			CobolPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.zOS.Value")); //$NON-NLS-1$

		// The floating point entries must likewise exist before comboFPF.select applies the
		// preference index.
		comboFPF.add(
			CobolPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Non.Extended.Value")); //$NON-NLS-1$
		comboFPF.add(
			CobolPlugin.getMSGString(
				"GenMsgDefinition.WizardPage.ImporterProperties.IBM.390.Hex.Value")); //$NON-NLS-1$

		// Initialize values from cobol preference page
		CobolPreferencePage prefPage = new CobolPreferencePage();
		// A new preference page supplies the stored defaults as a map of property name to String
		// or Integer values.
		HashMap defaultValues = prefPage.getValues();

		// Code Page
		String work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_CODEPAGE"); //$NON-NLS-1$
		// Each value is shown in its widget and also copied into propertyMap, so keys that
		// getCompileOptions does not rewrite keep the preference value.
		textCP.setText(work);
		propertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", work); //$NON-NLS-1$

		// Floating Point Format			
		//We are using combo box so we no need to check if value is true or false (don't need to use  if statement)

		Integer fpValue =
			(Integer) defaultValues.get("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT"); //$NON-NLS-1$

		// Unboxing throws if the preference map has no such entry, which ends initialization at
		// this point.
		iValue = fpValue.intValue();
		comboFPF.select(iValue);
		propertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", fpValue); //$NON-NLS-1$

		//Platform Selection
		Integer psValue =
			(Integer) defaultValues.get("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION"); //$NON-NLS-1$
		iValue = psValue.intValue();
		comboPS.select(iValue);
		propertyMap.put("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION", psValue); //$NON-NLS-1$

		//Local endian
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_ENDIAN"); //$NON-NLS-1$

		// Only an exact "Big" selects big-endian; any other value selects little-endian and stores
		// "Little".
		if (work.compareTo("Big") == 0) //$NON-NLS-1$
			{
			radioEBig.setSelection(true);
			radioELittle.setSelection(false);
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Big"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			radioEBig.setSelection(false);
			radioELittle.setSelection(true);
			propertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", "Little"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		//Remote endian
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN"); //$NON-NLS-1$

		// Remote endian has no widget; it is stored exactly as read.
		propertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", work); //$NON-NLS-1$

		//External Decimal Sign
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN"); //$NON-NLS-1$

		// A null value skips both the buttons and the map entry. An unrecognized value selects
		// ASCII, but the raw string is still stored.
		if (work != null) {
			if (work.compareTo("ASCII") == 0) //$NON-NLS-1$
				{
				radioASCII.setSelection(true);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(false);
			}
			else if (work.compareTo("EBCDIC") == 0) //$NON-NLS-1$
				{
				radioASCII.setSelection(false);
				radioEBCDIC.setSelection(true);
				radioEBCDICC.setSelection(false);
			}
			else if (work.compareTo("EBCDIC Custom") == 0) //$NON-NLS-1$
				{
				radioASCII.setSelection(false);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(true);
			}
			else {
				radioASCII.setSelection(true);
				radioEBCDIC.setSelection(false);
				radioEBCDICC.setSelection(false);
			}

			propertyMap.put(
				"com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", //$NON-NLS-1$
				work);
		}

		//Cobol Trunc option
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_TRUNC"); //$NON-NLS-1$

		// Same pattern as the decimal sign: an unknown value selects STD while the raw string goes
		// into the map.
		if (work != null) {
			if (work.compareTo("STD") == 0) //$NON-NLS-1$
				{
				radioCOSTD.setSelection(true);
				radioCOOPT.setSelection(false);
				radioCOBIN.setSelection(false);
			}
			else if (work.compareTo("OPT") == 0) //$NON-NLS-1$
				{
				radioCOSTD.setSelection(false);
				radioCOOPT.setSelection(true);
				radioCOBIN.setSelection(false);
			}
			else if (work.compareTo("BIN") == 0) //$NON-NLS-1$
				{
				radioCOSTD.setSelection(false);
				radioCOOPT.setSelection(false);
				radioCOBIN.setSelection(true);
			}
			else {
				radioCOSTD.setSelection(true);
				radioCOOPT.setSelection(false);
				radioCOBIN.setSelection(false);
			}

			propertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", work); //$NON-NLS-1$
		}

		//Cobol Numproc option
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_NUMPROC"); //$NON-NLS-1$

		// NUMPROC has no widget; it is copied only when present.
		if (work != null) {
			propertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", work); //$NON-NLS-1$
		}

		//Cobol Nsymbol option
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_NSYMBOL"); //$NON-NLS-1$

		// Unknown values select NATIONAL but keep the raw string in the map.
		if (work != null) {
			if (work.compareTo("DBCS") == 0) //$NON-NLS-1$
				{
				radioNSDBCS.setSelection(true);
				radioNSNATIONAL.setSelection(false);
			}
			else if (work.compareTo("NATIONAL") == 0) //$NON-NLS-1$
				{
				radioNSDBCS.setSelection(false);
				radioNSNATIONAL.setSelection(true);
			}
			else {
				radioNSDBCS.setSelection(false);
				radioNSNATIONAL.setSelection(true);
			}

			propertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", work); //$NON-NLS-1$
		}

		//Cobol Quote option
		work = (String) defaultValues.get("com.ibm.etools.cobol.COBOL_QUOTE"); //$NON-NLS-1$

		// Unknown values select DOUBLE but keep the raw string in the map.
		if (work != null) {
			if (work.compareTo("SINGLE") == 0) //$NON-NLS-1$
				{
				radioASINGLE.setSelection(true);
				radioADOUBLE.setSelection(false);
			}
			else if (work.compareTo("DOUBLE") == 0) //$NON-NLS-1$
				{
				radioASINGLE.setSelection(false);
				radioADOUBLE.setSelection(true);
			}
			else {
				radioASINGLE.setSelection(false);
				radioADOUBLE.setSelection(true);
			}

			propertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", work); //$NON-NLS-1$
		}
		
		// Sets the enabled state from the checkbox before any text is placed in the combos.
		enableDisableNullEncodingCharacterCombo();
		enableDisablePaddingCharacterCombo();	
		
		// Fills the null combo from the model constants. The setText just below fires its modify
		// listener, so validatePage runs during initialization.
		for (int i = 0; i < IMSGModelConstants.MR_ENCODING_NULL_VALUES.length; i++) {
			comboNullEncodingChar.add(IMSGModelConstants.MR_ENCODING_NULL_VALUES[i]);	
		}
		
		setNullEncodingCharacter(IMSGModelConstants.MR_ENCODING_NULL_VALUES[0]); 
		
		for (int i = 0; i < IMSGModelConstants.MR_PADDING_CHARACTER_VALUES.length; i++) {
			comboPaddingCharForString.add(IMSGModelConstants.MR_PADDING_CHARACTER_VALUES[i]);	
		}
		
		// The first padding entry becomes the starting text, which also triggers a validation
		// through the modify listener.
		setPaddingCharacterForString(IMSGModelConstants.MR_PADDING_CHARACTER_VALUES[0]);
			
		// Focus starts on the code page field.
		textCP.setFocus();
	}

	protected void setHelpContextIds() {
	}
	
	public boolean isRenderDefaultsFromInitValues() {
		return this.checkboxRenderInitAsDefault.getSelection();
	}
	
	public boolean isCreateEnumerationsForLevel88() {
		return this.checkboxCreateEnumerationsForLevel88.getSelection();		
	}

	/**
	 * This value decides both whether the null combo is enabled and whether
	 * validateEncodingNullCharacter checks anything.
	 */
	public boolean isCreateNullValuesForAllFields() {
		return this.checkboxCreateNullValuesForAllFields.getSelection();				
	}

	/**
	 * Returns the combo text as shown, not a list index.
	 */
	public String getNullEncodingCharacter() {
		return this.comboNullEncodingChar.getText();
	}
	
	public void setNullEncodingCharacter(String nullEncodingCharacter) {
		this.comboNullEncodingChar.setText(nullEncodingCharacter);
	}
	
	public String getPaddingCharacterForString() {
		return this.comboPaddingCharForString.getText();
	}
	
	public void setPaddingCharacterForString(String paddingCharacter) {
		this.comboPaddingCharForString.setText(paddingCharacter);
	}
}
