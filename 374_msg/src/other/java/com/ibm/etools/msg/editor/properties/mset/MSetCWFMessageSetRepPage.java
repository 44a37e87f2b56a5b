/*
 * Builds the properties page for a binary (CWF) wire-format representation of a message set, and
 * writes the user's edits back to that representation. createContents lays out collapsible
 * sections of label-and-editor rows, each editor seeded from fMRCWFMessageSetRep.
 * validateFieldEditor checks the editor the user just changed. updateModel appends set commands
 * for changed editors to one properties command, then defers to the superclass.
 * resetPhysicalFromat replaces the representation with a freshly created one of the same name.
 * Every method reads the shared field fMRCWFMessageSetRep, so after a reset all later editors and
 * commands aim at the new object.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Adds the CWF-specific editors to the inherited physical-format page; any editor it does not own
 * is handed to the superclass for validation and model updates.
 */
public class MSetCWFMessageSetRepPage extends MSetPhysicalFormatPage {
	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
			"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	// target object
	protected MRCWFMessageSetRep fMRCWFMessageSetRep;

	// editors
	protected IntegerFieldEditor fDefaultCCSID;
	/**
	 * The enum editors hold the literal name of an EMF enum value; updateModel turns that name
	 * back into the literal with the kind's get method.
	 */
	protected EnumLabelValueFieldEditor fByteOrder;
	protected EnumLabelValueFieldEditor fPackedDecimalByteOrder;
	protected EnumLabelValueFieldEditor fFloatFormat;
	/**
	 * An editable combo, so the user can type a value outside the supplied list;
	 * validateByteAlignmentPad checks whatever is entered.
	 */
	protected EditableEnumComboFieldEditor fByteAlignmentPad;
	protected EnumLabelValueFieldEditor fOutputPolicyForMissingElements;
	protected BooleanFieldEditor fTruncateFixedLengthStrings;
	protected TextFieldEditor fBooleanTrueValue;
	protected TextFieldEditor fBooleanFalseValue;
	protected TextFieldEditor fBooleanNullValue;
	protected EnumLabelValueFieldEditor fPackedDecimalPositiveCode;

	/**
	 * msgSetRep must not be null, because its name is read for the superclass call before the
	 * field is assigned.
	 */
	public MSetCWFMessageSetRepPage(MessageSetNode messageSetNode, MRCWFMessageSetRep msgSetRep) {
		super(messageSetNode, msgSetRep.getName());
		// Set target for this properties page
		fMRCWFMessageSetRep = msgSetRep;

		setTitle(fMRCWFMessageSetRep.getName());
		// Five sections are declared in total: createContents builds four itself and calls
		// super.createContents in the middle of them.
		setTotalNumberOfSections(5);

		// Create unique id for the page which corresponds to the target object
		setUniqueID(generateUniqueIDForThisPage(messageSetNode.getMessageSet(), msgSetRep));
	}

	/**
	 * Only appends commands, so nothing changes in the message set until cmd executes. The old
	 * representation's name and default status are captured first, because the replacement must
	 * keep both. Example: if default rep "R1" is reset, cmd holds three commands in order: remove
	 * old R1, add new R1, then set the default to new R1.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {
		String name = fMRCWFMessageSetRep.getName();
		boolean isDefault = false;
		// Compares by identity, so only this exact object counts as the current default.
		if (fMessageSetHelper.getMessageSet().getDefaultRep() == fMRCWFMessageSetRep) {
			isDefault = true;
		}
		cmd.appendRemoveCmd(fMessageSetHelper.getMessageSet(),
				fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRCWFMessageSetRep);

		MRMessageSetRepHelper util = new MRMessageSetRepHelper(fMessageSetHelper.getMessageSet());
		// The field is reassigned at once, before cmd runs, so getMRMessageSetWireFormatRep and
		// later editor updates already refer to the new object.
		fMRCWFMessageSetRep = util.createMRCWFMessageSetRep(name);

		cmd.appendAddCmd(fMessageSetHelper.getMessageSet(),
				fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRCWFMessageSetRep);

		// Without this step the message set's default would still point at the representation that
		// the first command removes.
		if (isDefault) {
			cmd.appendSetCmd(fMessageSetHelper.getMessageSet(),
					fMSGCoreModelPackage.getMRMessageSet_DefaultRep(), fMRCWFMessageSetRep);
		}
	}

	@Override
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
		// Returns whichever object the field holds now, which changes after resetPhysicalFromat.
		return fMRCWFMessageSetRep;
	}

	@Override
	protected void createContents(Composite parent) {
		// Restarts the index at zero so each rebuild reads the saved expansion state of the first
		// section first.
		fSectionIndex = 0;
		int numberOfColumnsForThisSection;
		// Drops the previous section list, so that calling createContents again does not keep
		// sections from an earlier build.
		if (fSections != null) {
			fSections.clear();
			fSections = null;
		}
		fSections = new Vector<Section>();

		ExpansionAdapter gAdapter = createExpansionAdapterForSection();
		Section leSection = null;

		TextFieldEditor teEditor;
		Composite leForm;
		GridData fgd;
		Label gl;

		// A note that the physical format applies only to some domains is placed above all the
		// sections.
		getWidgetFactory().createPhysicalFormatAppliesToDomain_LabelInComposite(parent,
				1, 1, IMSGNLConstants.PHYSICAL_FORMAT_ONLY_FOR_MRM_AND_IDOC_DOMAINS);

		// *******************************
		// Important: this section comes first in the page.
		// Features here represent settings that are specified by the developer on
		// Boolean values that are read/written in the binary file
		// *******************************
		String sName = NLS.bind(IMSGNLConstants.UI_CWF_BINARY_REP_BOOL_VALUES_GROUP, (Object[]) null);
		// The stored expanded or collapsed state is looked up by position, and the index is then
		// advanced. Reordering these sections would give each one another section's saved state.
		boolean isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		leSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent,
				sName, 1, isExpanded);
		fSections.add(leSection);
		// One expansion adapter is shared by every section on the page.
		leSection.addExpansionListener(gAdapter);
		// Two columns, so each label and the editor created after it share one row.
		numberOfColumnsForThisSection = 2;
		leForm = getWidgetFactory().createSectionClientCompositeFillHorizontal(
				leSection, 0, numberOfColumnsForThisSection);
		leSection.setClient(leForm);

		// The three boolean text editors are checked against each other in validation: hex only,
		// equal lengths, and true different from false.
		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_BOOLEAN_TRUE_VAL);
		teEditor = createTextEditor(leForm,
				fMRCWFMessageSetRep.getBooleanTrueValue());
		fBooleanTrueValue = teEditor;

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_BOOLEAN_FALSE_VAL);
		teEditor = createTextEditor(leForm,
				fMRCWFMessageSetRep.getBooleanFalseValue());
		fBooleanFalseValue = teEditor;

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_BOOLEAN_NULL_VAL);
		teEditor = createTextEditor(leForm,
				fMRCWFMessageSetRep.getBooleanNullValue());
		fBooleanNullValue = teEditor;


		// **********************************************
		// Section for 'Output Format Settings'
		// **********************************************

		sName = NLS.bind(IMSGNLConstants.UI_CWF_OUTPUT_SETTINGS_GROUP, (Object[]) null);
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		leSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent,
				sName, 1, isExpanded);
		fSections.add(leSection);
		leSection.addExpansionListener(gAdapter);

		numberOfColumnsForThisSection = 2;
		leForm = getWidgetFactory().createSectionClientCompositeFillHorizontal(
				leSection, 0, numberOfColumnsForThisSection);
		leSection.setClient(leForm);

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_BYTE_ALIGNMENT_PAD);
		fByteAlignmentPad = createEditableEnumEditor(leForm);
		// The combo list comes from a constant. The current model value is then selected by its
		// string.
		fByteAlignmentPad.populateCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fByteAlignmentPad.selectValue(fMRCWFMessageSetRep.getByteAlignmentPad());

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_OUTPUT_POLICYFOR_MISSING_EL);
		fOutputPolicyForMissingElements = createEnumEditor(leForm);
		fOutputPolicyForMissingElements
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputPolicyKind);
		// Selected by the enum literal's name; updateModel converts the chosen name back with
		// MROutputPolicyKind.get.
		fOutputPolicyForMissingElements.selectValue(fMRCWFMessageSetRep
				.getOutputPolicyForMissingElements().getName());

		fTruncateFixedLengthStrings = createBooleanEditor(leForm, false /*
																		 * isEnabled
																		 */,
				IMSGNLConstants._UI_CWF_OUTPUT_TRUNCATE_FIXED_LENGTH_STRING);
		fTruncateFixedLengthStrings.setSelected(fMRCWFMessageSetRep.isTruncateFixedLengthStrings());

		// Reset here because the next section's client composite is built with this column count.
		numberOfColumnsForThisSection = 2;

		// **********************************************
		// Section for 'Decimal Format Settings for Binary Representation (CWF)'
		// **********************************************

		String name = NLS.bind(IMSGNLConstants.UI_CWF_BINARY_REP_DECIMAL_VALUES_GROUG,
				(Object[]) null);
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		leSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent,
				name, 1, isExpanded);
		fSections.add(leSection);
		leSection.addExpansionListener(gAdapter);

		leForm = getWidgetFactory().createSectionClientCompositeFillHorizontal(
				leSection, 0, numberOfColumnsForThisSection);
		leSection.setClient(leForm);

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_PACKED_DECIMAL_POS_CODE);
		fPackedDecimalPositiveCode = createEnumEditor(leForm);
		fPackedDecimalPositiveCode
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.PackedDecimalPosCode);
		// The selection uses the model's value directly rather than an enum name, and updateModel
		// reads it back with getSelectedValue rather than getSelectedValueAsString.
		fPackedDecimalPositiveCode.selectValue(fMRCWFMessageSetRep.getPackedDecimalPositiveCode());

		// Called between the third and fourth sections, so whatever the superclass adds appears
		// above the encoding section.
		super.createContents(parent);

		// **********************************************
		// Section for 'Encoding Settings'
		// **********************************************

		name = NLS.bind(IMSGNLConstants.UI_CWF_ENCODING_GROUP, (Object[]) null);
		isExpanded = getSection_PreferenceStore_PreferenceValue(fSectionIndex);
		fSectionIndex++;
		leSection = getWidgetFactory().createTwistieSectionFillHorizontal(parent,
				name, 1, isExpanded);
		fSections.add(leSection);
		leSection.addExpansionListener(gAdapter);

		numberOfColumnsForThisSection = 2;
		leForm = getWidgetFactory().createSectionClientCompositeFillHorizontal(
				leSection, 0, numberOfColumnsForThisSection);
		leSection.setClient(leForm);

		gl = createLabel(leForm, IMSGNLConstants.UI_CWF_SETTINGS_USED_NO_MQMD_LABEL);
		// Relies on createLabel having set GridData as the label's layout data; spanning both
		// columns gives this note its own row.
		fgd = (GridData) gl.getLayoutData();
		fgd.horizontalSpan = numberOfColumnsForThisSection;

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_DEFAULT_CCSID);
		// Seeded with the stored CCSID; validateDefaultCCSID limits the entry to 0 through 99999.
		fDefaultCCSID = createIntegerEditor(leForm, fMRCWFMessageSetRep.getDefaultCCSID());

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_BYTE_ORDER);
		fByteOrder = createEnumEditor(leForm);
		// The integer byte order and the packed decimal byte order both choose from the
		// MRCWFByteOrderKind values.
		fByteOrder.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteOrderKind);
		fByteOrder.selectValue(fMRCWFMessageSetRep.getByteOrder().getName());

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_PACKED_DECIMAL);
		fPackedDecimalByteOrder = createEnumEditor(leForm);
		fPackedDecimalByteOrder
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteOrderKind);
		fPackedDecimalByteOrder.selectValue(fMRCWFMessageSetRep.getPackedDecimalByteOrder()
				.getName());

		gl = createLabel(leForm, IMSGNLConstants._UI_CWF_FLOAT_FORMAT);
		fFloatFormat = createEnumEditor(leForm);
		fFloatFormat.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFFloatFormatKind);
		fFloatFormat.selectValue(fMRCWFMessageSetRep.getFloatFormat().getName());
	}

	/**
	 * Each editor adds a command only when shouldUpdate approves it, and all commands go into the
	 * same cmdForFeaturesChanged. The superclass runs last, so its commands follow these.
	 */
	protected void updateModel(PropertiesCommand cmdForFeaturesChanged) {

		if (shouldUpdate(fDefaultCCSID)) {
			int newValue = fDefaultCCSID.getIntegerValue();
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_DefaultCCSID(), newValue);
		}

		if (shouldUpdate(fByteOrder)) {
			String newValueStr = fByteOrder.getSelectedValueAsString();
			// getName() was used to select the value in createContents, and get(name) maps that
			// string back to the same literal.
			MRCWFByteOrderKind newValue = MRCWFByteOrderKind.get(newValueStr);
			cmdForFeaturesChanged.appendEnumSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_ByteOrder(), newValue);
		}

		if (shouldUpdate(fPackedDecimalByteOrder)) {
			String newValueStr = fPackedDecimalByteOrder.getSelectedValueAsString();
			MRCWFByteOrderKind newValue = MRCWFByteOrderKind.get(newValueStr);
			cmdForFeaturesChanged.appendEnumSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_PackedDecimalByteOrder(), newValue);
		}

		if (shouldUpdate(fFloatFormat)) {
			String newValueStr = fFloatFormat.getSelectedValueAsString();
			MRCWFFloatFormatKind newValue = MRCWFFloatFormatKind.get(newValueStr);
			cmdForFeaturesChanged.appendEnumSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_FloatFormat(), newValue);
		}

		// fBooleanTrueValue
		if (shouldUpdate(fBooleanTrueValue)) {
			String newValue = fBooleanTrueValue.getText();
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_BooleanTrueValue(), newValue);
		}

		// fBooleanFalseValue
		if (shouldUpdate(fBooleanFalseValue)) {
			String newValue = fBooleanFalseValue.getText();
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_BooleanFalseValue(), newValue);
		}

		// fBooleanNullValue
		if (shouldUpdate(fBooleanNullValue)) {
			String newValue = fBooleanNullValue.getText();
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_BooleanNullValue(), newValue);
		}

		// Stored as a plain string with appendSetCmd, not as an enum value, because the combo is
		// editable.
		if (shouldUpdate(fByteAlignmentPad)) {
			String newValue = fByteAlignmentPad.getSelectedValueAsString();
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_ByteAlignmentPad(),
					newValue);
		}

		if (shouldUpdate(fOutputPolicyForMissingElements)) {
			String newValueStr = fOutputPolicyForMissingElements.getSelectedValueAsString();
			MROutputPolicyKind newValue = MROutputPolicyKind.get(newValueStr);
			cmdForFeaturesChanged.appendEnumSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(),
					newValue);
		}

		// fPackedDecimalPositiveCode
		if (shouldUpdate(fPackedDecimalPositiveCode)) {
			String newValue = fPackedDecimalPositiveCode.getSelectedValue();
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_PackedDecimalPositiveCode(), newValue);
		}

		// The boolean editor's value is passed through as a Boolean without conversion.
		if (shouldUpdate(fTruncateFixedLengthStrings)) {
			cmdForFeaturesChanged.appendSetCmd(fMRCWFMessageSetRep,
					fMSGModelPackage.getMRCWFMessageSetRep_TruncateFixedLengthStrings(),
					fTruncateFixedLengthStrings.getBooleanValue());
		}

		super.updateModel(cmdForFeaturesChanged);
	}

	/**
	 * Dispatches by reference identity. The five editors named here return their own result
	 * without reaching the superclass. Every other editor, including this page's enum editors, is
	 * validated by the superclass, which alone receives doubleCheck.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean doubleCheck) {
		boolean isValid;

		if (fieldEditor == fDefaultCCSID) {
			return validateDefaultCCSID();
		} else if (fieldEditor == fByteAlignmentPad) {
			return validateByteAlignmentPad();
		} else if (fieldEditor == fBooleanTrueValue) {
			return validateBooleanTrueValue();
		} else if (fieldEditor == fBooleanFalseValue) {
			return validateBooleanFalseValue();
		} else if (fieldEditor == fBooleanNullValue) {
			return validateBooleanNullValue();
		}

		isValid = super.validateFieldEditor(fieldEditor, doubleCheck);
		return isValid;
	}

	private boolean validateByteAlignmentPad() {
		AttributeValidatorHelper helper = AttributeValidatorHelper.getInstance();

		String errorInfo = IMSGNLConstants._UI_CWF_BYTE_ALIGNMENT_PAD;
		// On failure the message names the field and adds the expected padding-character syntax,
		// then the page shows it.
		if (!helper.isValidAlignmentPaddingChar(fByteAlignmentPad.getSelectedValueAsString())) {
			String errMsg = fErrorHandle.getNLSString(
					IMSGNLConstants.GENERAL_PROPERTIES_ERROR_WITH_SYNTAX, errorInfo,
					IMSGNLConstants.PADDING_CHARACTER_SYNTAX);
			setErrorMessage(errMsg);
			return false;
		}
		return true;
	}

	/**
	 * Bounds are inclusive: "0" and "99999" pass, while "100000" or "-1" fail. The helper returns
	 * null when the text is valid, and otherwise returns the message to show.
	 */
	private boolean validateDefaultCCSID() {
		int minVal = 0;
		int maxVal = 99999;
		String errorInfo = IMSGNLConstants._UI_CWF_DEFAULT_CCSID;
		String errMsg = AttributeValidatorHelper.getInstance()
				.isValidIntegerWithinRangeInclusive(fDefaultCCSID.getText(),
						errorInfo, minVal, maxVal);
		if (errMsg != null) {
			setErrorMessage(errMsg);
			return false;
		}

		return true;
	}

	/**
	 * Runs the checks in order and stops at the first failure: true is hex of at most 8
	 * characters, its length equals false's, its length equals null's, and it differs from false.
	 * Example: true "01", false "00", null "FF" passes. True "1" with false "00" fails on length,
	 * naming the true and false fields.
	 */
	private boolean validateBooleanTrueValue() {
		String trueRep = fBooleanTrueValue.getText();
		String falseRep = fBooleanFalseValue.getText();
		String nullRep = fBooleanNullValue.getText();

		String nlsTrueName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_TRUE_VAL, (Object[]) null);
		String nlsFalseName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_FALSE_VAL,
				(Object[]) null);
		String nlsNullName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_NULL_VAL, (Object[]) null);

		// The limit is on characters, so eight hex digits are the most accepted.
		if (!PrimitiveTypeValidator.getInstance().isValidHex(trueRep)
				|| trueRep.length() > 8) {
			String errMsg = fErrorHandle.getNLSString(
					IMSGNLConstants.BOOLEAN_TRUE_FALSE_HEX_ERROR, nlsTrueName);
			setErrorMessage(errMsg);
			return false;
		} else if (trueRep.length() != falseRep.length()) {
			String errMsg = fErrorHandle
					.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsTrueName,
							nlsFalseName);
			setErrorMessage(errMsg);
			return false;
		} else if (trueRep.length() != nullRep.length()) {
			String errMsg = fErrorHandle
					.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsTrueName,
							nlsNullName);
			setErrorMessage(errMsg);
			return false;
		} else if (trueRep.equals(falseRep)) {
			// The equality message constant is shown as it is, not passed through getNLSString.
			String errMsg = IMSGNLConstants.BOOLEAN_TRUE_FALSE_EQUAL_ERROR;
			setErrorMessage(errMsg);
			return false;
		}
		return true;
	}

	/**
	 * Same sequence as validateBooleanTrueValue, with the false value as the subject: hex and
	 * length first, then length against true and null, then inequality with true.
	 */
	private boolean validateBooleanFalseValue() {
		String trueRep = fBooleanTrueValue.getText();
		String falseRep = fBooleanFalseValue.getText();
		String nullRep = fBooleanNullValue.getText();

		String nlsTrueName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_TRUE_VAL, (Object[]) null);
		String nlsFalseName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_FALSE_VAL,
				(Object[]) null);
		String nlsNullName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_NULL_VAL, (Object[]) null);

		if (!PrimitiveTypeValidator.getInstance().isValidHex(falseRep)
				|| falseRep.length() > 8) {
			String errMsg = fErrorHandle.getNLSString(
					IMSGNLConstants.BOOLEAN_TRUE_FALSE_HEX_ERROR, nlsFalseName);
			setErrorMessage(errMsg);
			return false;
		} else if (trueRep.length() != falseRep.length()) {
			String errMsg = fErrorHandle
					.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsTrueName,
							nlsFalseName);
			setErrorMessage(errMsg);
			return false;
		} else if (falseRep.length() != nullRep.length()) {
			String errMsg = fErrorHandle
					.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsFalseName,
							nlsNullName);
			setErrorMessage(errMsg);
			return false;
		} else if (trueRep.equals(falseRep)) {
			String errMsg = IMSGNLConstants.BOOLEAN_TRUE_FALSE_EQUAL_ERROR;
			setErrorMessage(errMsg);
			return false;
		}
		return true;
	}

	/**
	 * Checks only that the null value is hex, at most 8 characters, and the same length as true
	 * and false. Its contents are not compared, so a null value equal to true or false passes this
	 * method.
	 */
	private boolean validateBooleanNullValue() {
		String trueRep = fBooleanTrueValue.getText();
		String falseRep = fBooleanFalseValue.getText();
		String nullRep = fBooleanNullValue.getText();

		String nlsTrueName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_TRUE_VAL, (Object[]) null);
		String nlsFalseName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_FALSE_VAL,
				(Object[]) null);
		String nlsNullName = NLS.bind(IMSGNLConstants._UI_CWF_BOOLEAN_NULL_VAL, (Object[]) null);

		if (!PrimitiveTypeValidator.getInstance().isValidHex(nullRep)
				|| nullRep.length() > 8) {
			String errMsg = fErrorHandle.getNLSString(
					IMSGNLConstants.BOOLEAN_TRUE_FALSE_HEX_ERROR, nlsNullName);
			setErrorMessage(errMsg);
			return false;
		} else if (nullRep.length() != trueRep.length()) {
			String errMsg = fErrorHandle
					.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsNullName,
							nlsTrueName);
			setErrorMessage(errMsg);
			return false;
		} else if (nullRep.length() != falseRep.length()) {
			String errMsg = fErrorHandle
					.getNLSString(IMSGNLConstants.BOOLEAN_TRUE_FALSE_LENGTH_ERROR, nlsNullName,
							nlsFalseName);
			setErrorMessage(errMsg);
			return false;
		}
		return true;
	}

}
