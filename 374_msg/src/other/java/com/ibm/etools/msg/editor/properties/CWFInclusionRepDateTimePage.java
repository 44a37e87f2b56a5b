package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * MSG Properties Page : CWF Inclusion Rep for DateTime Type.
 * 
 */
public class CWFInclusionRepDateTimePage extends CWFInclusionRepSimplePage {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected EnumLabelValueFieldEditor fPhysicalType;

	protected TextFieldEditor fFormatString;

	protected IntegerFieldEditor fLengthCount;

	protected RadioButtonFieldEditor fLengthCountRadio;

	protected EnumLabelValueFieldEditor fLengthReference;

	protected RadioButtonFieldEditor fLengthReferenceRadio;

	protected EnumLabelValueFieldEditor fLengthUnits;

	protected EnumLabelValueFieldEditor fJustification;

	protected EditableEnumComboFieldEditor fPaddingCharacter;

	protected BooleanButtonFieldEditor fSigned;

	protected EnumLabelValueFieldEditor fEncodingNull;

	protected EditableEnumComboFieldEditor fEncodingNullValue;

	protected EnumLabelValueFieldEditor fByteAlignment;

	protected IntegerFieldEditor fLeadingSkipCount;

	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * 
	 * Constructor for CWFInclusionRepDateTimePage.
	 */
	public CWFInclusionRepDateTimePage(MXSDElementImpl inclusion, List children, XSDFeature xsdElement,
			MRBaseInclude baseInclude, MRCWFMessageSetRep mCwfRep) {
		super(inclusion, children, xsdElement, baseInclude, mCwfRep);
	}

	/**
	 * Creates the contents for the properites page.
	 * 
	 * @param contentParent 
	 * 		The parent Composite to create the page on.
	 * 
	 */
	protected void createContents(Composite contentParent) {
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition xsdSimpleType = getSimpleTypeDefinition();

		// Physical Representation GROUP.
		final String GRP1_STR = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		Group physRepGroup = getWidgetFactory().createGroupFillHorizontal(contentParent, GRP1_STR, 2);

		// Physical Type Kind.
		createLabel(physRepGroup, "Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
		this.fPhysicalType = createEnumEditor(physRepGroup);
		this.fPhysicalType.populateAndTranslateMOFEnumsCombo(getPhysicalTypes());
		// Phsical Type
		String physType = this.fInclusionRepHelper.getMRCWFPhysicalType(xsdSimpleType);
		// If the stored physical type is not among the offered choices, the helper's default for
		// the MRM simple type is selected instead, so the combo is never left without a selection.
		if (!fPhysicalType.selectValue(physType)) {
			physType = this.fInclusionRepHelper.getDefaultPhysicalType(this.fMRMSimpleType);
			fPhysicalType.selectValue(physType);
		}
		// DateTime Format String.
		createLabel(physRepGroup, "Messages.Prop.CWF.DateTimeFormat"); //$NON-NLS-1$
		this.fFormatString = createTextEditor(physRepGroup, this.fInclusionRepHelper.getFormat(xsdSimpleType));

		getWidgetFactory().createHorizontalSeparator(physRepGroup, 2);

		// For time seconds and milliseconds
		this.fLengthCountRadio = createRadioEditor(physRepGroup, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		this.fLengthCount = createIntegerEditor(physRepGroup, this.fInclusionRepHelper.getLengthCount(xsdSimpleType));

		this.fLengthReferenceRadio = createRadioEditor(physRepGroup, "Messages.Prop.CWF.LengthReference"); //$NON-NLS-1$
		this.fLengthReference = createEnumEditor(physRepGroup);
		// The length reference choices come from fRepeatList, and updateModel casts the selected
		// item to XSDFeature, so that list is expected to hold features.
		this.fLengthReference.populateCombo(this.fRepeatList);
		this.fLengthReference.selectValue(this.fInclusionRepHelper.getLengthReference());

		// Units for length
		createLabel(physRepGroup, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
		this.fLengthUnits = createEnumEditor(physRepGroup);
		this.fLengthUnits.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		this.fLengthUnits.selectValue(this.fInclusionRepHelper.getLengthUnits());

		getWidgetFactory().createHorizontalSeparator(physRepGroup, 2);

		// Is Number Signed
		fSigned = createBooleanEditor(physRepGroup, this.fInclusionRepHelper.getSigned(getSimpleTypeDefinition()),
				"Messages.Prop.CWF.Signed"); //$NON-NLS-1$
		((ButtonFieldEditor) fSigned).getLayoutData().horizontalSpan = 2;

		getWidgetFactory().createHorizontalSeparator(physRepGroup, 2);

		// String Justification
		createLabel(physRepGroup, "Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
		this.fJustification = createEnumEditor(physRepGroup);
		this.fJustification.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		this.fJustification.selectValue(this.fInclusionRepHelper.getStringJustification(xsdSimpleType));

		// String Padding Character
		createLabel(physRepGroup, "Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
		this.fPaddingCharacter = createEditableEnumEditor(physRepGroup);
		this.fPaddingCharacter.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		this.fPaddingCharacter.selectValue(this.fInclusionRepHelper.getPaddingCharacter(xsdSimpleType));

		// ************* Encoding Null GROUP ****************\\
		final String GRP2_STR = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
		Group encodingNullGroup = getWidgetFactory().createGroupFillHorizontal(contentParent, GRP2_STR, 2);

		// Encoding Null Kind

		String encodingNullStr = this.fInclusionRepHelper.getEncodingNull(xsdSimpleType);

		createLabel(encodingNullGroup, "Messages.Prop.CWF.EncodingNullType"); //$NON-NLS-1$
		this.fEncodingNull = createEnumEditor(encodingNullGroup);
		this.fEncodingNull.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
		this.fEncodingNull.selectValue(encodingNullStr);

		// Encoding Null Value
		createLabel(encodingNullGroup, "Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
		this.fEncodingNullValue = createEditableEnumEditor(encodingNullGroup);
		// The null value list is filled only for "NullLiteralFill"; for other kinds the combo
		// starts empty and only the stored value is selected into it.
		if ("NullLiteralFill".equals(encodingNullStr)) { //$NON-NLS-1$
			this.fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
		}
		this.fEncodingNullValue.selectValue(this.fInclusionRepHelper.getEncodingNullValue(xsdSimpleType));

		// Byte Alignment GROUP.
		final String GRP3_STR = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(contentParent, GRP3_STR, 2);

		// Byte Alignment Kind
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		this.fByteAlignment = createEnumEditor(byteAlignmentGroup);
		this.fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		this.fByteAlignment.selectValue(this.fInclusionRepHelper.getStringByteAlignment());

		// Skip Count Leading
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		this.fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup, this.fInclusionRepHelper.getSkipCountLeading());

		// Skip Count Trailing
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		this.fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup, this.fInclusionRepHelper.getSkipCountTrailing());

		// Repeating
		createRepeatSection(contentParent);

	}

	/**
	 * This method updates the model attached with the Inclusion Rep attributes
	 * for a simple type.
	 * 
	 * @param command 
	 * 		The command to update the model.
	 */
	protected void updateModel(PropertiesCommand command) {
	    super.updateModel(command);
		getMRCWFInclusionRep();

		// The physical type chosen in the combo decides which simple type definition is created,
		// so it is read before any other attribute is written.
		String physType = this.fPhysicalType.getSelectedValueAsString();

		this.createCWFSimpleTDBasedOnPhysicalType(command, physType);

		setFormatString(command, this.fFormatString.getText());

		/*************** Update LengthCount attribute based on type *************************************/
		if (this.fLengthCountRadio != null && ((ButtonFieldEditor) this.fLengthCountRadio).isSelected()) {
			setLengthCount(command, this.fLengthCount.getIntegerValue());

			setLengthreference(command, null);

		} else if (this.fLengthReferenceRadio != null && ((ButtonFieldEditor) this.fLengthReferenceRadio).isSelected()) {

			XSDFeature reference = (XSDFeature) this.fLengthReference.getSelectedValue();

			setLengthreference(command, reference);

			setLengthCount(command, null);
		}
		// Time Seconds/Time milli Seconds keep their length settings
		else if ("TimeSeconds".equals(physType) || "TimeMilliSeconds".equals(physType)) { //$NON-NLS-1$ //$NON-NLS-2$
			// do nothing
		} else {
			setLengthCount(command, null);

			setLengthreference(command, null);
		}

		setLengthUnits(command, this.fLengthUnits.getSelectedValueAsString());

		setStringJustification(command, this.fJustification.getSelectedValueAsString());

		setPaddingCharacter(command, this.fPaddingCharacter.getSelectedValueAsString());

		setSigned(command, this.fSigned.getBooleanValue());

		setEncodingNull(command, this.fEncodingNull.getSelectedValueAsString());
		setEncodingNullValue(command, this.fEncodingNullValue.getSelectedValueAsString());

		if (shouldUpdate(this.fByteAlignment)) {
			setByteAlignment(command, this.fByteAlignment.getSelectedValueAsString());
		}

		if (shouldUpdate(this.fLeadingSkipCount)) {
			setSkipCountLeading(command, this.fLeadingSkipCount.getIntegerValue());
		}

		if (shouldUpdate(this.fTrailingSkipCount)) {
			setSkipCountTrailing(command, this.fTrailingSkipCount.getIntegerValue());
		}

		updateRepeatIndicator(command);

	}

	/**
	 * Validates a given field editor. If there is an error then the error
	 * message is displayed. Set whether or not the field editor has been
	 * modified.
	 * 
	 * @param fieldEditor 
	 * 		The field editor to validate.
	 * @param modified 
	 * 		<code>true</code> when the content of the field editor has been
	 *            modified; <code>false</code> when the field content of the
	 *            field editor has not been modified by the user.
	 * @return <code>true</code> if the field editor passes validation;
	 *         <code>false</code> otherwise.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean modified) {
		boolean ok; // return value.
		// Toggling the length count radio also revalidates the count, because the allowed range
		// depends on the radio state and the physical type.
		if (fieldEditor == this.fLengthCount || fieldEditor == this.fLengthCountRadio) {
			ok = validateLengthCount();
		} else if (fieldEditor == this.fPaddingCharacter) {
			ok = validatePaddingCharacter();
		} else if (fieldEditor == this.fLeadingSkipCount) {
			ok = validateLeadingSkipCount();
		} else if (fieldEditor == this.fTrailingSkipCount) {
			ok = validateTrailingSkipCount();
		} else {
			return super.validateFieldEditor(fieldEditor, modified);
		}
		return ok;
	}

	/**
	 * Validates lengthCount. Checks if value of logthCount attribute is valid
	 * among the selectable values.
	 */
	private boolean validateLengthCount() {
		String physType = this.fPhysicalType.getSelectedValueAsString();
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		String fieldContent = this.fLengthCount.getText();
		String error = null;

		if (((ButtonFieldEditor) this.fLengthCountRadio).isSelected()) {
			if (isFixedLenStringPT(physType)) {
				error = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fieldContent, fieldName, 0, 256);
				if (error != null) {
					this.setErrorMessage(error);
					return false;
				}
			} else if (isPackedDecimalPT(physType)) {
				error = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fieldContent, fieldName, 1, 10);
				if (error != null) {
					this.setErrorMessage(error);
					return false;
				}
			} else if (isBinaryPT(physType)) {
				error = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fieldContent, fieldName);
				if (error != null) {
					this.setErrorMessage(error);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Validates the PaddingCharacter.
	 */
	private boolean validatePaddingCharacter() {
		String fieldContent = this.fPaddingCharacter.getSelectedValueAsString();

		String error = validatePaddingCharacter(fieldContent);

		if (error == null) { // Padding character is valid
			return true;
		}
		this.setErrorMessage(error);
		return false;

	}

	/**
	 * Validates leading skip count.
	 */
	private boolean validateLeadingSkipCount() {
		String fieldContent = this.fLeadingSkipCount.getText();

		// Check that Leading skip count is valid
		String error = validateLeadingSkipCount(fieldContent);

		if (error == null) { // Leading skip count is valid
			return true;
		}
		// Leading skip count is invalid
		this.setErrorMessage(error);
		return false;
	}

	/**
	 * Validates trailing skip count.
	 */
	private boolean validateTrailingSkipCount() {
		String fieldContent = this.fTrailingSkipCount.getText();

		// Check that Trailing skip count is valid
		String error = validateTrailingSkipCount(fieldContent);

		if (error == null) { // Trailing skip count is valid
			return true;
		}
		// Trailing skip count is invalid
		this.setErrorMessage(error);
		return false;
	}

	/**
	 * This method is used to update the visibility/enabled nature of
	 * fields/widgets on the properties page based on the field editor thats
	 * being selected/modified.
	 * 
	 * @param fieldEditor 
	 * 		The field editor thats being selected.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		String physType = this.fPhysicalType.getSelectedValueAsString();
		if (isFixedLenStringPT(physType)) {
			// For FixedLengthString type , only these attributes can be
			// changed & depend on Justification
			((BaseWidgetEditor) this.fSigned).setEnabled(false);
			((ButtonFieldEditor) this.fSigned).setSelected(false);
			((BaseWidgetEditor) this.fJustification).setEnabled(true);

			String just = this.fJustification.getSelectedValueAsString();
			// Padding is editable only when justification is not "notApplicable".
			boolean notApp = "notApplicable".equals(just); //$NON-NLS-1$
			((BaseWidgetEditor) this.fPaddingCharacter).setEnabled(!notApp);

			// Set the enabled nature for the
			// LengthCount-"selectable"-[MRM,User] fields and
			// LengthReference-"attribute"-[only CWF-user] fields, on the basis
			// of what is selected for Units for length.
			((BaseWidgetEditor) this.fLengthUnits).setEnabled(true);
			// "EndOfBitStream" units leave no explicit length, so both length radios are disabled.
			boolean endOfBitStream = "EndOfBitStream".equals(this.fLengthUnits.getSelectedValue()); //$NON-NLS-1$
			this.fLengthCountRadio.setEnabled(!endOfBitStream);
			this.fLengthReferenceRadio.setEnabled(!endOfBitStream);
		} else if (isLengthEncodedString1PT(physType) || isLengthEncodedString2PT(physType)
				|| isNullTerminatedStringPT(physType)) {
			// For LengthEncodedString and NullTerminatedString, none of the
			// attributes for Radios can be changed
			((BaseWidgetEditor) this.fSigned).setEnabled(false);
			((ButtonFieldEditor) this.fSigned).setSelected(false);
			((BaseWidgetEditor) this.fJustification).setEnabled(false);
			((BaseWidgetEditor) this.fPaddingCharacter).setEnabled(false);

			((BaseWidgetEditor) this.fLengthUnits).setEnabled(!isNullTerminatedStringPT(physType));
			this.fLengthCountRadio.setEnabled(false);
			this.fLengthReferenceRadio.setEnabled(false);
		} else if (isPackedDecimalPT(physType)) {
			((BaseWidgetEditor) this.fSigned).setEnabled(true);
			((BaseWidgetEditor) this.fJustification).setEnabled(false);
			((BaseWidgetEditor) this.fPaddingCharacter).setEnabled(false);

			// Set the enabled nature for the
			// LengthCount-"selectable"-[MRM,User] fields and
			// LengthReference-"attribute"-[only CWF-user] fields, on the basis
			// of what is selected for Units for length.
			boolean endOfBitStream = "EndOfBitStream".equals(this.fLengthUnits.getSelectedValue()); //$NON-NLS-1$
			this.fLengthCountRadio.setEnabled(!endOfBitStream);
			this.fLengthReferenceRadio.setEnabled(false);
			((BaseWidgetEditor) this.fLengthUnits).setEnabled(false);
		} else if (isBinaryPT(physType)) {
			((BaseWidgetEditor) this.fSigned).setEnabled(false);
			((ButtonFieldEditor) this.fSigned).setSelected(false);
			((BaseWidgetEditor) this.fJustification).setEnabled(false);
			((BaseWidgetEditor) this.fPaddingCharacter).setEnabled(false);

			// Enable length units
			((BaseWidgetEditor) this.fLengthUnits).setEnabled(true);

			// Set the enabled nature for the
			// LengthCount-"selectable"-[MRM , User] fields and
			// LengthReference-"attribute"-[only CWF-User] fields, on the basis
			// of what is selected for Units for length.
			boolean endOfBitStream = "EndOfBitStream".equals(this.fLengthUnits.getSelectedValue()); //$NON-NLS-1$
			this.fLengthCountRadio.setEnabled(!endOfBitStream);
			this.fLengthReferenceRadio.setEnabled(!endOfBitStream);
		} else if (isTimeSecondsPT(physType) || isTimeMilliSecondsPT(physType)) {
			((BaseWidgetEditor) this.fSigned).setEnabled(true);

			((BaseWidgetEditor) this.fJustification).setEnabled(false);
			((BaseWidgetEditor) this.fPaddingCharacter).setEnabled(false);

			((BaseWidgetEditor) this.fLengthUnits).setEnabled(false);
			this.fLengthCountRadio.setEnabled(false);
			this.fLengthReferenceRadio.setEnabled(false);

			if (isTimeSecondsPT(physType)) {
				this.fLengthCount.setIntegerValue("4"); //$NON-NLS-1$ 
			} else {
				this.fLengthCount.setIntegerValue("8"); //$NON-NLS-1$
			}

		}

		// Set the units good.
		if (((BaseWidgetEditor) this.fLengthUnits).isEnabled() && !this.fLengthUnits.isSet()) {
			this.fLengthUnits.selectValue("Bytes"); //$NON-NLS-1$
		}

		// Set the encoding type properly if needed.
		if (!isFixedLenStringPT(physType) && this.fPhysicalType == fieldEditor) {
			fEncodingNull.selectValue("NullLogicalValue"); //$NON-NLS-1$
		}

		// Set the enabled nature for the
		// EncodingNullValue-"selectable"-[CWF,User] field ,
		// on the basis of what is selected for the encoding null kind.
		String encodingNullStr = this.fEncodingNull.getSelectedValueAsString();
		// "NullPadFill" takes no explicit value, so the value editor is disabled and unset.
		boolean padFill = "NullPadFill".equals(encodingNullStr); //$NON-NLS-1$

		((BaseWidgetEditor) this.fEncodingNullValue).setEnabled(!padFill);
		if (padFill) {
			this.fEncodingNullValue.unSet();
		}

		// Valid list of Null Values
		if (fieldEditor == this.fEncodingNull) {
			if ("NullLiteralFill".equals(encodingNullStr)) { //$NON-NLS-1$
				this.fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			} else { // clear the list
				this.fEncodingNullValue.removeAll();
			}
		}

		// When both radios are enabled and neither is selected, a set length reference wins;
		// otherwise length count is selected. With only the count radio enabled it is forced on,
		// and with neither enabled both inputs are disabled.
		if (this.fLengthCountRadio.isEnabled() && this.fLengthReferenceRadio.isEnabled()) {
			if (!((ButtonFieldEditor) this.fLengthCountRadio).isSelected()
					&& !((ButtonFieldEditor) this.fLengthReferenceRadio).isSelected()) {
				if (this.fLengthReference.isSet()) {
					((ButtonFieldEditor) this.fLengthReferenceRadio).setSelected(true);
					((BaseWidgetEditor) this.fLengthReference).setEnabled(true);
					((ButtonFieldEditor) this.fLengthCountRadio).setSelected(false);
					((BaseWidgetEditor) this.fLengthCount).setEnabled(false);
				} else {
					((ButtonFieldEditor) this.fLengthReferenceRadio).setSelected(false);
					((BaseWidgetEditor) this.fLengthReference).setEnabled(false);
					((ButtonFieldEditor) this.fLengthCountRadio).setSelected(true);
					((BaseWidgetEditor) this.fLengthCount).setEnabled(true);
				}
			} else if (((ButtonFieldEditor) this.fLengthCountRadio).isSelected()) {
				((BaseWidgetEditor) this.fLengthCount).setEnabled(true);
				((BaseWidgetEditor) this.fLengthReference).setEnabled(false);
			} else if (((ButtonFieldEditor) this.fLengthReferenceRadio).isSelected()) {
				((BaseWidgetEditor) this.fLengthCount).setEnabled(false);
				((BaseWidgetEditor) this.fLengthReference).setEnabled(true);
			}
		} else if (this.fLengthCountRadio.isEnabled()) {
			((ButtonFieldEditor) this.fLengthCountRadio).setSelected(true);
			((BaseWidgetEditor) this.fLengthCount).setEnabled(true);
			((BaseWidgetEditor) this.fLengthReference).setEnabled(false);
		} else {
			((BaseWidgetEditor) this.fLengthCount).setEnabled(false);
			((BaseWidgetEditor) this.fLengthReference).setEnabled(false);
		}

	}
}
