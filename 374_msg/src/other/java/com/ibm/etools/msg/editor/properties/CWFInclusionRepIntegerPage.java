/*
 * Builds and runs the property page for a CWF inclusion bound to an integer simple type.
 * createContents builds grouped editors and fills them from fInclusionRepHelper and the simple
 * type definition. updatePropertiesPageWidgets then enables, disables or defaults editors as the
 * physical type, length units, justification, sign and null-encoding choices change.
 * validateFieldEditor checks the length count, padding and skip counts, and updateModel writes
 * every choice into a PropertiesCommand. The editor fields are assigned only in createContents, so
 * the other methods depend on it having run first.
 */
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
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class CWFInclusionRepIntegerPage extends CWFInclusionRepSimplePage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Editors created in createContents and read back in updateModel; several of them are enabled,
	 * disabled or defaulted in updatePropertiesPageWidgets.
	 */
	protected EnumLabelValueFieldEditor fPhysicalType;
	protected IntegerFieldEditor fLengthCount;
	protected EnumLabelValueFieldEditor fLengthUnits;
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	protected BooleanButtonFieldEditor fSigned;
	protected BooleanButtonFieldEditor fSignEBCDICCustom;
	protected EnumLabelValueFieldEditor fSignOrientation;
	protected EnumLabelValueFieldEditor fEncodingNull;
	protected EditableEnumComboFieldEditor fEncodingNullValue;
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * The constructor.
	 */
	public CWFInclusionRepIntegerPage(MXSDElementImpl mrcomponent, List repList, XSDFeature xsdFeature, MRBaseInclude menclude, MRCWFMessageSetRep repSet) {
		super(mrcomponent, repList, xsdFeature, menclude, repSet);
	}

	/**
	 * Create the contents of the page.
	 */
	protected void createContents(Composite parent) {

		getMRCWFInclusionRep();

		// Obtain the simple type definition for the inclusion.
		XSDSimpleTypeDefinition std = getSimpleTypeDefinition();
		String message;
		Group group;
		String mrcwfPhysicalType;

		// Physical Rep
		message = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		// Each group has two columns: one label and one editor per row, while separators and check
		// boxes span both columns.
		group = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);

		// Physical Type
		createLabel(group, "Messages.Prop.CWF.PhysicalType");
		fPhysicalType = createEnumEditor(group);
		fPhysicalType.populateAndTranslateMOFEnumsCombo(getPhysicalTypes());

		// Record the way the physical type was set in the model (if anyway).
		mrcwfPhysicalType = fInclusionRepHelper.getMRCWFPhysicalType(std);
		// selectValue returns false when the stored value cannot be selected in the combo, so the
		// default physical type for fMRMSimpleType is chosen instead.
		if (!fPhysicalType.selectValue(mrcwfPhysicalType)) {
			// If the physical type in the model was not set, then select the physical
			// type that is the default for the simple type.
			fPhysicalType.selectValue(fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType));
		}

		getWidgetFactory().createHorizontalSeparator(group, 2);

		// Length Count
		createLabel(group, "Messages.Prop.CWF.LengthCount");
		// Only the initial value is set here; whether the count can be edited is decided later by
		// the physical type and length units in updatePropertiesPageWidgets.
		fLengthCount = createIntegerEditor(group, fInclusionRepHelper.getLengthCount(std));

		// Length Units
		createLabel(group, "Messages.Prop.CWF.LengthUnits");
		fLengthUnits = createEnumEditor(group);
		fLengthUnits.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind); 
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

		getWidgetFactory().createHorizontalSeparator(group, 2);

		// Signed
		fSigned = createBooleanEditor(group, fInclusionRepHelper.getSigned(getSimpleTypeDefinition()), "Messages.Prop.CWF.Signed"); //$NON-NLS-1$
		((ButtonFieldEditor) fSigned).getLayoutData().horizontalSpan = 2;

		// Signed - SEBCD
		fSignEBCDICCustom = createBooleanEditor(group, new Boolean(fInclusionRepHelper.isSignEBCDICCustom()), "Messages.Prop.CWF.SignEBCDICCustom"); //$NON-NLS-1$
		((ButtonFieldEditor) fSignEBCDICCustom).getLayoutData().horizontalSpan = 2;
		
		// Sign Orientation
		createLabel(group, "Messages.Prop.CWF.SignOrientation");
		fSignOrientation = createEnumEditor(group);
		fSignOrientation.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
		fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());

		getWidgetFactory().createHorizontalSeparator(group, 2);

		// String Justification
		createLabel(group, "Messages.Prop.CWF.StingJustification");
		fJustification = createEnumEditor(group);
		fJustification.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.StringJustificationKind); 
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(std));

		// Padding Character
		createLabel(group, "Messages.Prop.CWF.PaddingCharacter");
		fPaddingCharacter = createEditableEnumEditor(group);
		fPaddingCharacter.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(std));

		// Representation of NULL values.
		message = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
		group = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);

		// Read once because it both selects the null-encoding kind and decides whether the value
		// combo gets the predefined literal choices.
		String encodingNull = fInclusionRepHelper.getEncodingNull(std);

		// Encoding null Type
		createLabel(group, "Messages.Prop.CWF.EncodingNullType");
		fEncodingNull = createEnumEditor(group);
		fEncodingNull.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF); 
		fEncodingNull.selectValue(encodingNull);

		// Encoding null Value
		createLabel(group, "Messages.Prop.CWF.EncodingNullValue");
		fEncodingNullValue = createEditableEnumEditor(group);
		// Other kinds get no predefined entries here; updatePropertiesPageWidgets refills or
		// clears the list when the kind is changed.
		if ("NullLiteralFill".equals(encodingNull)) {
			fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
		}
		fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(std));

		// Byte Alignment
		message = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		group = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);

		// Byte Alignment
		createLabel(group, "Messages.Prop.CWF.ByteAlignment");
		fByteAlignment = createEnumEditor(group);
		fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		// Number of Leading Bytes to Skip.
		createLabel(group, "Messages.Prop.CWF.LeadingSkipCount");
		fLeadingSkipCount = createIntegerEditor(group, fInclusionRepHelper.getSkipCountLeading());

		// Number of Trailing Bytes to Skip.
		createLabel(group, "Messages.Prop.CWF.TrailingSkipCount");
		fTrailingSkipCount = createIntegerEditor(group, fInclusionRepHelper.getSkipCountTrailing());

		// Repeat Indicator
		createRepeatSection(parent);

	}

	/**
	 * Writes the page's editors into command after the superclass has written the common values;
	 * the physical type is applied first, then the length, string, sign, null-encoding, alignment
	 * and repeat values.
	 */
	protected void updateModel(PropertiesCommand command) {

		// Do the common ones first
		super.updateModel(command);

		getMRCWFInclusionRep();
		String selectedPhysicalType;

		// Physical Rep
		selectedPhysicalType = fPhysicalType.getSelectedValueAsString();

		createCWFSimpleTDBasedOnPhysicalType(command, selectedPhysicalType);

		// Both branches clear the length reference, so only a literal count can remain. When the
		// editor is disabled (length units set to EndOfBitStream), the count is cleared as well.
		if (((BaseWidgetEditor) fLengthCount).isEnabled()) {
			setLengthCount(command, fLengthCount.getIntegerValue());
			setLengthreference(command, null);
		}
		else {
			// Length count is disabled, so the length attributes are set to null.
			setLengthCount(command, null);
			setLengthreference(command, null);
		}

		setLengthUnits(command, fLengthUnits.getSelectedValueAsString());

		setStringJustification(command, fJustification.getSelectedValueAsString());

		setPaddingCharacter(command, fPaddingCharacter.getSelectedValueAsString());

		// Sign EBCDIC custom and sign orientation only apply when signed is selected
		setSigned(command, fSigned.getBooleanValue());
		// Mirrors the enablement rule: unsigned values reset the EBCDIC custom flag to false and
		// clear the sign orientation, so no sign detail survives once signed is deselected.
		if (((ButtonFieldEditor) fSigned).isSelected()) {
			setSignEBCDICCustom(command, fSignEBCDICCustom.getBooleanValue());
			setSignOrientation(command, fSignOrientation.getSelectedValueAsString());
		}
		else {
			setSignEBCDICCustom(command, false);
			setSignOrientation(command, null);
		}

		// The null-encoding value is written as selected, even when NullPadFill has unset it in
		// updatePropertiesPageWidgets.
		setEncodingNull(command, fEncodingNull.getSelectedValueAsString());

		// Value of Encoding Null Value depends on the value of Encoding null
		setEncodingNullValue(command, fEncodingNullValue.getSelectedValueAsString());

		// CWF Byte Alignment and leading and trailing skip count.
		if (shouldUpdate(fByteAlignment)) {
			// These three values are written only when shouldUpdate allows it, unlike the fields
			// above, which are always written.
			setByteAlignment(command, fByteAlignment.getSelectedValueAsString());
		}
		if (shouldUpdate(fLeadingSkipCount)) {
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		}
		if (shouldUpdate(fTrailingSkipCount)) {
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		}

		// Repeat indicator
		updateRepeatIndicator(command);
	}

	/**
	 * Handle enablements and defaults for CWF properties dependant on selection of physical type.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor originatingEditor) {

		// Physical Type
		String selectedPhysicalType = fPhysicalType.getSelectedValueAsString();
		// True for every physical type except Integer and PackedDecimal; for example
		// "ExtendedDecimal" gives true and "Integer" gives false. A null selection also gives
		// true, because the checks call equals on the literal.
		boolean alignAndPadEnabled = !isIntegerPT(selectedPhysicalType) && !isPackedDecimalPT(selectedPhysicalType);

		// Physical types other than Integer and Packed Decimal
		if (alignAndPadEnabled) {
			((BaseWidgetEditor) fSignEBCDICCustom).setEnabled(((ButtonFieldEditor) fSigned).isSelected());
			((BaseWidgetEditor) fSignOrientation).setEnabled(true);

			((BaseWidgetEditor) fJustification).setEnabled(true);
			((BaseWidgetEditor) fPaddingCharacter).setEnabled(true);
			((BaseWidgetEditor) fLengthUnits).setEnabled(true);
			// EndOfBitStream units leave no room for a count, so the count editor is disabled, and
			// updateModel then writes a null length count.
			boolean isEndOfStream="EndOfBitStream".equals(fLengthUnits.getSelectedValue());
			((BaseWidgetEditor) fLengthCount).setEnabled(!isEndOfStream);
			
			// Default those rare case when these fields arent set...
			((BaseWidgetEditor) fSignOrientation).setEnabled(((ButtonFieldEditor) fSigned).isSelected());
			// Fills in a missing orientation only for signed values, so an unsigned field never
			// gets an orientation.
			if (((ButtonFieldEditor) fSigned).isSelected() && !fSignOrientation.isSet()) {
				fSignOrientation.selectValue("trailing");
			}
			// Missing length units default to Bytes.
			if (!fLengthUnits.isSet()) {
				fLengthUnits.selectValue("Bytes");
			}

			// Justification and Padding
			if ("notApplicable".equals(fJustification.getSelectedValueAsString())) {

				((BaseWidgetEditor) fPaddingCharacter).setEnabled(false);
			}
			else {

				((BaseWidgetEditor) fPaddingCharacter).setEnabled(true);
			}
		}

		// Integer or Packed Decimal
		else {
			// alignment, padding and sign orientation are not settable for these types
			((BaseWidgetEditor) fSignOrientation).setEnabled(false);
			((BaseWidgetEditor) fSignEBCDICCustom).setEnabled(false);
			((BaseWidgetEditor) fJustification).setEnabled(false);
			((BaseWidgetEditor) fPaddingCharacter).setEnabled(false);
			((BaseWidgetEditor) fLengthUnits).setEnabled(false);
			((BaseWidgetEditor) fLengthCount).setEnabled(true);

		}

		// Encoding Null Values
		String encodingNullSelection = fEncodingNull.getSelectedValueAsString();
		// NullPadFill takes no explicit value, so the value editor is disabled and its value is
		// unset.
		boolean isNullPadFill = "NullPadFill".equals(encodingNullSelection);
		((BaseWidgetEditor) fEncodingNullValue).setEnabled(!isNullPadFill);
		if (isNullPadFill) {
			fEncodingNullValue.unSet();
		}

		// If they change the encoding null type, refresh the values list
		if (originatingEditor == fEncodingNull) {
			// The list is rebuilt only when the change came from the null-encoding editor, so
			// edits elsewhere keep what the user typed.
			if ("NullLiteralFill".equals(encodingNullSelection)) {

				fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			}
			else {
				fEncodingNullValue.removeAll();
			}
		}
	}

	//	 ---------- validation code ---------- 
	private boolean validateLengthCount() {

		// The allowed length count depends on the physical type that is currently selected.
		String physicalType = fPhysicalType.getSelectedValueAsString();

		String niceEditorName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount");
		String userEnteredValue = fLengthCount.getText();

		// The raw text is compared as a string, so Integer accepts exactly "1", "2", "4" or "8";
		// text such as "04" or " 4" is rejected.
		if (isIntegerPT(physicalType)) {
			if (!"1".equals(userEnteredValue) && !"2".equals(userEnteredValue) && !"4".equals(userEnteredValue) && !"8".equals(userEnteredValue)) {
				// The accepted list "1,2,4,8" is inserted into the error message format.
				String errorMessage = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.Error.InvalidLengthCount", "1,2,4,8");
				setErrorMessage(errorMessage);
				return false;

			}
		}
		else if (isPackedDecimalPT(physicalType)) {
			
			// PackedDecimal accepts 1 to 10 inclusive; a non-null result is the error text.
			String errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), niceEditorName,1, 10);
			if(errorMessage != null){
				setErrorMessage(errorMessage);
				return false;
			}

		}
		else if (this.isExtendedDecimalPT(physicalType)) {

			// ExtendedDecimal accepts 0 to 19 inclusive; any other physical type skips the check
			// and passes.
			String errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), niceEditorName,0, 19);
			if(errorMessage != null){
				setErrorMessage(errorMessage);
				return false;
			}
		}

		return true;
	}

	private boolean validatePaddingCharacter() {

		// The inherited overload returns null when the padding character is valid, otherwise an
		// error message that is shown on the page.
		String errorMessage = validatePaddingCharacter(fPaddingCharacter.getSelectedValueAsString());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}

	private boolean validateLeadingSkipCount() {
		// The inherited check returns null for a valid count; otherwise its message becomes the
		// page error.
		String errorMessage = validateLeadingSkipCount(fLeadingSkipCount.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}

	private boolean validateTrailingSkipCount() {
		// The same pattern as the leading count, using the trailing skip count text.
		String errorMessage = validateTrailingSkipCount(fTrailingSkipCount.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}

	/**
	 * Routes by editor identity to this page's checks; any other editor falls through to the
	 * superclass, which handles the repeat editors and accepts the rest.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor editor, boolean currentStateOnly) {

		if(editor == fLengthCount){
			return validateLengthCount();
		}
		else if (editor == fPaddingCharacter) {
			return validatePaddingCharacter();
		}
		else if (editor == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		}
		else if (editor == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}

		return super.validateFieldEditor(editor, currentStateOnly);
	}
}
