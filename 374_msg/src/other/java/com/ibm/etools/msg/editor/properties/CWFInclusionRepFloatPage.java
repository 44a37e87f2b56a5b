/*
 * Builds and drives the custom wire format property page for a numeric element. createContents
 * lays out three groups of field editors (physical representation, null encoding, byte alignment)
 * and a repeat section, seeding each editor from fInclusionRepHelper. updatePropertiesPageWidgets
 * enables or disables editors according to the chosen physical type and null-encoding kind.
 * validateFieldEditor sends five editors to local checks that post an error message, and
 * updateModel copies editor values into a PropertiesCommand. The editor fields are assigned only
 * in createContents, so the other methods rely on it having run first.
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

/**
 * Adds physical-type-dependent editors to the simple inclusion page; the helper, type and command
 * setters used below come from the superclass.
 */
public class CWFInclusionRepFloatPage extends CWFInclusionRepSimplePage {

	public static final String copyright = "Licensed Material - Property of Acme Software "
        + "5724-E11, 5724-E26 "
        + "(c)Copyright Acme Software 2002, 2003 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,"
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Software.";

	// physical rep
	protected EnumLabelValueFieldEditor fPhysicalType;
	/**
	 * Whether this editor is enabled decides in updateModel if its number or null is stored as the
	 * length count.
	 */
	protected IntegerFieldEditor fLengthCount;
	protected EnumLabelValueFieldEditor fLengthUnits;
	protected EnumLabelValueFieldEditor fJustification;
	/**
	 * Editable, so a value outside the predefined pad list can be typed.
	 */
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	/**
	 * For float physical types this is forced checked and disabled; when unchecked, updateModel
	 * clears the EBCDIC-custom and orientation settings.
	 */
	protected BooleanButtonFieldEditor fSigned;
	protected BooleanButtonFieldEditor fSignEBCDICCustom;
	protected EnumLabelValueFieldEditor fSignOrientation;
	protected IntegerFieldEditor fVirtualDecimalPoint;
	protected EnumLabelValueFieldEditor fEncodingNull;
	/**
	 * Offers the predefined null values only when the null kind is "NullLiteralFill"; for other
	 * kinds its list is emptied.
	 */
	protected EditableEnumComboFieldEditor fEncodingNullValue;
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * Keeps no state of its own; every argument goes to the superclass.
	 */
	public CWFInclusionRepFloatPage(
		MXSDElementImpl targetTreeElement,
		List mofResolveHolders,
		XSDFeature tdRef,
		MRBaseInclude baseInclude,
		MRCWFMessageSetRep cwfRep) {
		super(targetTreeElement, mofResolveHolders, tdRef, baseInclude, cwfRep);

	}

	protected void createContents(Composite parent) {

		// Called only for its effect; the returned value is discarded.
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition td = getSimpleTypeDefinition();

		String str = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		Group physRepGroup = getWidgetFactory().createGroupFillHorizontal(parent, str, 2);

		// physical type
		createLabel(physRepGroup, "Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
		fPhysicalType = createEnumEditor(physRepGroup);
		fPhysicalType.populateAndTranslateMOFEnumsCombo(getPhysicalTypes());
		String mrPT = fInclusionRepHelper.getMRCWFPhysicalType(td);
		// selectValue returns false when the stored type is not among the offered choices, so an
		// unrecognised stored value falls back to the default for fMRMSimpleType.
		if(!fPhysicalType.selectValue(mrPT))
		    fPhysicalType.selectValue(fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType));
		
		getWidgetFactory().createHorizontalSeparator(physRepGroup, 2);

		// length count
		createLabel(physRepGroup, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		fLengthCount =
			createIntegerEditor(physRepGroup, fInclusionRepHelper.getLengthCount(td));

		// length units
		createLabel(physRepGroup, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
		fLengthUnits = createEnumEditor(physRepGroup);
		fLengthUnits.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

		getWidgetFactory().createHorizontalSeparator(physRepGroup, 2);

		// signed
		fSigned =
			createBooleanEditor(
				physRepGroup,
				fInclusionRepHelper.getSigned(getSimpleTypeDefinition()),
        "Messages.Prop.CWF.Signed"); //$NON-NLS-1$
		((ButtonFieldEditor) fSigned).getLayoutData().horizontalSpan = 2;

		// Like fSigned, this check box carries its own text, so it spans both grid columns instead
		// of sitting beside a label; the helper's boolean is boxed for the editor.
		fSignEBCDICCustom =
			createBooleanEditor(
				physRepGroup,
        new Boolean(fInclusionRepHelper.isSignEBCDICCustom()),
				"Messages.Prop.CWF.SignEBCDICCustom");
		((ButtonFieldEditor) fSignEBCDICCustom).getLayoutData().horizontalSpan = 2;

		// sign orientation
		createLabel(physRepGroup, "Messages.Prop.CWF.SignOrientation"); //$NON-NLS-1$
		fSignOrientation = createEnumEditor(physRepGroup);
		fSignOrientation.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
		fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());

		// virtual decimal point
		createLabel(physRepGroup, "Messages.Prop.CWF.VirtualDecimalPoint"); //$NON-NLS-1$
		fVirtualDecimalPoint =
			createIntegerEditor(physRepGroup, fInclusionRepHelper.getVirtualDecimalPoint());

		//string justification
		getWidgetFactory().createHorizontalSeparator(physRepGroup, 2);

		createLabel(
      physRepGroup,
			"Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
		fJustification = createEnumEditor(physRepGroup);
		fJustification.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(td));

		//Padding character
		createLabel(
			physRepGroup,
      "Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
		fPaddingCharacter = createEditableEnumEditor(physRepGroup);
		fPaddingCharacter.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(td));

		// Group for Encoding null
		str = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
		Group repNullGroup = getWidgetFactory().createGroupFillHorizontal(parent, str, 2);

		// Encoding null type part
		String encodingNullStr = fInclusionRepHelper.getEncodingNull(td);
		// encodingNullStr is read once and used both to select the null kind and to decide below
		// whether the value combo gets its list.
		createLabel(
			repNullGroup,
      "Messages.Prop.CWF.EncodingNullType"); //$NON-NLS-1$
		fEncodingNull = createEnumEditor(repNullGroup);
		fEncodingNull.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
		fEncodingNull.selectValue(encodingNullStr);


		// Encoding null value
		createLabel(
			repNullGroup,
      "Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
		fEncodingNullValue = createEditableEnumEditor(repNullGroup);
		// For any kind other than "NullLiteralFill" the combo is left without entries before the
		// stored value is selected.
		if("NullLiteralFill".equals(encodingNullStr))
		    fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
		fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(td));

		str = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent, str, 2);

		// byte align
		createLabel(
			byteAlignmentGroup,
			"Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		// skip count leading
		createLabel(
			byteAlignmentGroup,
			"Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount =
			createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountLeading());

		// skip count trailing
		createLabel(
			byteAlignmentGroup,
      "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount =
			createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountTrailing());


		// The repeat section is added to parent last, below the three groups.
		createRepeatSection(parent);
	}

	/**
	 * Runs the superclass update first, then creates the simple type from the chosen physical type
	 * before the remaining setters write into the same command.
	 */
	protected void updateModel(PropertiesCommand command) {

		super.updateModel(command);
		
		getMRCWFInclusionRep();
        createCWFSimpleTDBasedOnPhysicalType(command, fPhysicalType.getSelectedValueAsString());
		// The enabled state comes from updatePropertiesPageWidgets: for example, length units
		// "EndOfBitStream" disables the count, so null is stored; the length reference is cleared
		// in both branches.
		if (((BaseWidgetEditor) fLengthCount).isEnabled()) {
			setLengthCount(command, fLengthCount.getIntegerValue());
      setLengthreference(command, null);
		} else {
			setLengthCount(command, null);
      setLengthreference(command, null);
		}
		setLengthUnits(command, fLengthUnits.getSelectedValueAsString());
		setStringJustification(command, fJustification.getSelectedValueAsString());
		setPaddingCharacter(command, fPaddingCharacter.getSelectedValueAsString());
		setSigned(command, fSigned.getBooleanValue());

		// When unsigned, the EBCDIC-custom flag is written as false and the orientation as null,
		// so values from an earlier signed setting are not kept.
		if (((ButtonFieldEditor) fSigned).isSelected()) {
			setSignEBCDICCustom(command, fSignEBCDICCustom.getBooleanValue());
			setSignOrientation(command, fSignOrientation.getSelectedValueAsString());
		} else {
			setSignEBCDICCustom(command, false);
			setSignOrientation(command, null);
		}

		setVirtualDecimalPoint(command, fVirtualDecimalPoint.getIntegerValue());
		setEncodingNull(command, fEncodingNull.getSelectedValueAsString());
		setEncodingNullValue(command, fEncodingNullValue.getSelectedValueAsString());

		// Unlike the fields above, byte alignment and both skip counts are written only when
		// shouldUpdate accepts their editor.
		if (shouldUpdate(fByteAlignment)) {
			setByteAlignment(command, fByteAlignment.getSelectedValueAsString());
		}

		if (shouldUpdate(fLeadingSkipCount)) {
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		}
		if (shouldUpdate(fTrailingSkipCount)) {
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		}

		// The repeat indicator is written last.
		updateRepeatIndicator(command);

	}

	/**
	 * Matches the editor by identity; the force flag is used only by the superclass for any other
	 * editor.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fe, boolean force) {
		if (fe == fLengthCount) {
			return validateLengthCount();
		}

		if (fe == fVirtualDecimalPoint) {
			return validateVDP();
		}
		if (fe == fPaddingCharacter) {
			return validatePaddingCharacter();
		}

		if (fe == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		}
		if (fe == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}

		return super.validateFieldEditor(fe, force);
	}

	/**
	 * Three cases by physical type: float locks signed on and leaves only the length count
	 * editable; integer or packed decimal keeps signed, virtual decimal point and length count
	 * enabled and disables the rest; any other type enables most editors and fills in defaults.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fe) {
		String physicalType = fPhysicalType.getSelectedValueAsString();

		if (isFloatPT(physicalType)) {
			((ButtonFieldEditor) fSigned).setSelected(true);
			((BaseWidgetEditor) fSignEBCDICCustom).setEnabled(false);
			((BaseWidgetEditor) fSigned).setEnabled(false);
			((BaseWidgetEditor) fSignOrientation).setEnabled(false);
			((BaseWidgetEditor) fJustification).setEnabled(false);
			((BaseWidgetEditor) fPaddingCharacter).setEnabled(false);
			((BaseWidgetEditor) fVirtualDecimalPoint).setEnabled(false);
			((BaseWidgetEditor) fLengthUnits).setEnabled(false);
			((BaseWidgetEditor) fLengthCount).setEnabled(true);
		} else if (
			!isIntegerPT(physicalType) && !isPackedDecimalPT(physicalType)) {

			((BaseWidgetEditor) fSigned).setEnabled(true);

			((BaseWidgetEditor) fSignEBCDICCustom).setEnabled(((ButtonFieldEditor) fSigned).isSelected());
			((BaseWidgetEditor) fJustification).setEnabled(true);
			((BaseWidgetEditor) fPaddingCharacter).setEnabled(
				!"notApplicable".equals(fJustification.getSelectedValueAsString()));
			((BaseWidgetEditor) fLengthUnits).setEnabled(true);
			((BaseWidgetEditor) fVirtualDecimalPoint).setEnabled(true);
			// With "EndOfBitStream" units there is no count to enter, so the length count editor
			// is disabled.
			boolean endOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue());
			((BaseWidgetEditor) fLengthCount).setEnabled(!endOfBitStream);

			((BaseWidgetEditor) fSignOrientation).setEnabled(((ButtonFieldEditor) fSigned).isSelected());

			// Defaults only when signed is checked and no orientation is set, so an existing
			// choice is kept.
			if (((ButtonFieldEditor) fSigned).isSelected() && !fSignOrientation.isSet()) {
				fSignOrientation.selectValue("trailing");
			}
			// Length units default to "Bytes" only while unset.
			if (!fLengthUnits.isSet())
				fLengthUnits.selectValue("Bytes");

		} else {
		
			((BaseWidgetEditor) fSigned).setEnabled(true);
			((BaseWidgetEditor) fSignEBCDICCustom).setEnabled(false);

			((BaseWidgetEditor) fSignOrientation).setEnabled(false);
			((BaseWidgetEditor) fJustification).setEnabled(false);
			((BaseWidgetEditor) fPaddingCharacter).setEnabled(false);
			((BaseWidgetEditor) fVirtualDecimalPoint).setEnabled(true);
			((BaseWidgetEditor) fLengthUnits).setEnabled(false);
			((BaseWidgetEditor) fLengthCount).setEnabled(true);
		}

		// The null-encoding rules below run for every physical type.
		String encodingNullType = fEncodingNull.getSelectedValueAsString();

		// With "NullPadFill" the null value is disabled and unset, so no stale value stays
		// selected.
		boolean nullPadFill = "NullPadFill".equals(encodingNullType);
		((BaseWidgetEditor) fEncodingNullValue).setEnabled(!nullPadFill);
		if (nullPadFill)
			fEncodingNullValue.unSet();
		// The value list is rebuilt only when the null-kind combo itself changed, so edits to
		// other editors do not wipe a typed value.
		if (fe == fEncodingNull) {
			if("NullLiteralFill".equals(encodingNullType))
  				fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			else
			    fEncodingNullValue.removeAll(); 
		}

	}

	/**
	 * Accepts integers from -99 to 99 inclusive; for example "120" fails, but an error is raised
	 * only when the editor is set, so an empty unset field passes.
	 */
	private boolean validateVDP() {
		String vdFieldTitle = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.VirtualDecimalPoint");
		String vdErrMsg =
			AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
				fVirtualDecimalPoint.getText(),
				vdFieldTitle,
				-99,
				99);

		boolean valid = true;
		if (vdErrMsg != null && fVirtualDecimalPoint.isSet()) {
			setErrorMessage(vdErrMsg);
			valid = false;
		}
		return valid;
	}

	/**
	 * Float accepts exact text "4" or "8" and integer exact text "1", "2", "4" or "8", compared as
	 * strings so "04" is rejected; packed decimal allows 1 to 10 and extended decimal 0 to 256
	 * inclusive; any other type passes.
	 */
	private boolean validateLengthCount() {
		String physicalType = fPhysicalType.getSelectedValueAsString();
		String lengthCountFieldTitle = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount");
		String errMsg;

		String lengthCount = fLengthCount.getText();

		if (isFloatPT(physicalType)) {
			if (!"4".equals(lengthCount)
				&& !"8".equals(lengthCount)) {
				setErrorMessage(
					((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat(
						"Messages.Error.InvalidLengthCount",
						"4,8"));
				return false;
			}
		} else if (isIntegerPT(physicalType)) {
			if (!"1".equals(lengthCount)
				&& !"2".equals(lengthCount)
				&& !"4".equals(lengthCount)
				&& !"8".equals(lengthCount)) {
				setErrorMessage(
					((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat(
						"Messages.Error.InvalidLengthCount",
						"1,2,4,8"));
				return false;
			}

		} else if (isPackedDecimalPT(physicalType)) {
			// A null message from the range helper means the text parsed and lies in range.
			errMsg =
				AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
					fLengthCount.getText(),
					lengthCountFieldTitle,
					1,
					10);
			if (errMsg != null) {
				setErrorMessage(errMsg);
				return false;
			}
		} else if (isExtendedDecimalPT(physicalType)) {
			errMsg =
				AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
					fLengthCount.getText(),
					lengthCountFieldTitle,
					0,
					256);
			if (errMsg != null) {
				setErrorMessage(errMsg);
				return false;
			}
		}

		return true;
	}

	/**
	 * Delegates to the String overload; a null message means valid, otherwise the message is shown
	 * and false returned.
	 */
	private boolean validatePaddingCharacter() {
		String padChar = fPaddingCharacter.getSelectedValueAsString();
		String errMessage = validatePaddingCharacter(padChar);
		if (errMessage != null) {
			setErrorMessage(errMessage);
			return false;
		}

		return true;
	}

	/**
	 * Passes the raw text, not a parsed number, to the String overload; a null result means valid.
	 */
	private boolean validateLeadingSkipCount() {
		String value = fLeadingSkipCount.getText();

		String errMessage = validateLeadingSkipCount(value);
		if (errMessage != null) {
			setErrorMessage(errMessage);
			return false;
		}

		return true;
	}

	/**
	 * Same pattern as the leading count, using the trailing editor's text.
	 */
	private boolean validateTrailingSkipCount() {

		String value = fTrailingSkipCount.getText();

		String errMessage = validateTrailingSkipCount(value);
		if (errMessage != null) {
			setErrorMessage(errMessage);
			return false;
		}

		return true;
	}
}
