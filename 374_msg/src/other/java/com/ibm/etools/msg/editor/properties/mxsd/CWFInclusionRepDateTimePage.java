/*
 * Builds and runs a properties page for the CWF physical representation of a date/time element or
 * attribute include. createContents lays out SWT field editors in groups for physical
 * representation, numeric representation, null representation (left out for attributes), byte
 * alignment and repeat, each seeded from fInclusionRepHelper. updatePropertiesPageWidgets enables,
 * disables and resets those editors to fit the chosen physical type. validateFieldEditor routes
 * checks for some editors. updateModel writes the values into a PropertiesCommand. Both
 * updatePropertiesPageWidgets and updateModel read the editor fields, so they depend on
 * createContents having built them first.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * Adds date/time editors to the simple-type CWF page it extends, and overrides its contents,
 * validation, widget-state and model-update steps.
 */
public class CWFInclusionRepDateTimePage extends CWFInclusionRepSimplePage {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected EnumLabelValueFieldEditor fPhysicalType;
	protected TextFieldEditor fFormatString;

	protected IntegerFieldEditor fLengthCount;
	/**
	 * Paired with fLengthReferenceRadio: the two radios choose between a fixed count and a length
	 * taken from another feature, and updateModel writes only the chosen one.
	 */
	protected RadioFieldEditor fLengthCountRadio;

	protected EnumLabelValueFieldEditor fLengthReference;
	/**
	 * Only enabled while the length reference radio is selected and usable; see the reconciliation
	 * at the end of updatePropertiesPageWidgets.
	 */
	protected BooleanFieldEditor fInclusiveLengthReference;
	protected RadioFieldEditor fLengthReferenceRadio;

	protected EnumLabelValueFieldEditor fLengthUnits;
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	protected BooleanFieldEditor fSigned;

	/**
	 * These two stay null when the schema object is an attribute declaration, because
	 * createContents builds them only in the non-attribute branch.
	 */
	protected EnumLabelValueFieldEditor fEncodingNull;
	/**
	 * Editable, so a value outside the list can be typed. The predefined list is loaded only while
	 * the encoding null kind is NullLiteralFill.
	 */
	protected EditableEnumComboFieldEditor fEncodingNullValue;

	//Byte alignment fields
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	/*
	 * Constructor
	 */
	public CWFInclusionRepDateTimePage(MXSDElementImpl element, List listOfInclModels,
			List listOfSimpleTypeDefsBasedOnUnderlyingType, XSDFeature xsdFeature,
			XSDSimpleTypeDefinition xsdSimpleTDBeingTypeTuned, MRBaseInclude MRBaseInclude,
			MRCWFMessageSetRep msgSetRep) {
		// Passes every argument to the superclass unchanged and adds no state of its own.
		super(element, listOfInclModels, listOfSimpleTypeDefsBasedOnUnderlyingType, xsdFeature, xsdSimpleTDBeingTypeTuned,
				MRBaseInclude, msgSetRep);
	}

	/*
	 * Implement to create the appropriate editors
	 *
	 * @see com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepSimplePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		createPhysicalFormatLabel(parent);
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition simpleTD = getSimpleTypeDefinition();

		// The include's schema object decides whether any editors are built. References are
		// resolved to their target declaration before the type is inspected.
		XSDComponent xsdComponent = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
		if (xsdComponent instanceof XSDElementDeclaration) {

			XSDElementDeclaration xsdElementDecl = (XSDElementDeclaration) xsdComponent;
			XSDElementDeclaration resolvedElementDecl = xsdElementDecl.getResolvedElementDeclaration();
			XSDTypeDefinition typeDef = resolvedElementDecl.getTypeDefinition();
			// For a union simple type the page shows only a "not available" label and returns.
			// Every editor field then stays null.
			if ((typeDef != null) && (typeDef instanceof XSDSimpleTypeDefinition)
					&& (XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) typeDef).getVariety()))) {
				Composite compositePnlEmpty = getWidgetFactory().createComposite(parent, SWT.NONE);
				createLabel(compositePnlEmpty, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
				return;
			}
		} else if (xsdComponent instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration xsdAttrDecl = (XSDAttributeDeclaration) xsdComponent;
			XSDAttributeDeclaration resolvedAttrDecl = xsdAttrDecl.getResolvedAttributeDeclaration();
			// An attribute's type is already a simple type, so only the union check is needed
			// here.
			XSDSimpleTypeDefinition typeDef = resolvedAttrDecl.getTypeDefinition();
			if ((typeDef != null)
					&& (XSDVariety.UNION_LITERAL.equals(typeDef.getVariety()))) {
				Composite compositePnlEmpty = getWidgetFactory().createComposite(parent, SWT.NONE);
				createLabel(compositePnlEmpty, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
				return;
			}
		}

		String title = NLS.bind(IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, null);
		Group physicalGrp = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
		createLabel(physicalGrp, IMSGNLConstants.UI_CWF_PHYSICAL_TYPE);
		fPhysicalType = createEnumEditor(physicalGrp);
		fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
		String physicalType = fInclusionRepHelper.getMRCWFPhysicalType(simpleTD);
		// selectValue reports false when the stored physical type is not in the list. The default
		// for fMRMSimpleType is then selected instead.
		boolean result = fPhysicalType.selectValue(physicalType);
		// Makes the drop-down show all physical types at once without scrolling.
		fPhysicalType.getCombo().setVisibleItemCount(getPhysicalTypes().length);
		if (result == false) {
			String defaultPhysType = fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType);
			fPhysicalType.selectValue(defaultPhysType);
		}

		getWidgetFactory().createHorizontalSeparator(physicalGrp, 2);
		fLengthCountRadio = createRadioEditor(physicalGrp, IMSGNLConstants.UI_CWF_LENGTH_COUNT);
		// The count is seeded even if the reference radio ends up selected.
		// updatePropertiesPageWidgets decides later which of the two is enabled.
		fLengthCount = createIntegerEditor(physicalGrp, fInclusionRepHelper.getLengthCount(simpleTD));

		fLengthReferenceRadio = createRadioEditor(physicalGrp, IMSGNLConstants.UI_CWF_LENGTH_REFERENCE);
		fLengthReference = createEnumEditor(physicalGrp);
		// fLengthList comes from the superclass and holds the candidate features whose value can
		// supply the length.
		fLengthReference.populateCombo(fLengthList);
		fLengthReference.selectValue(fInclusionRepHelper.getLengthReference());
		fInclusiveLengthReference = createBooleanEditor(physicalGrp, fInclusionRepHelper.isInclusiveLengthReference(),
				IMSGNLConstants.UI_CWF_INCLUSIVE_LENGTH_REFERENCE);
		GridData gd = (GridData) fInclusiveLengthReference.getLayoutData();
		// The boolean editor has no separate label, so it spans both columns of the two-column
		// group.
		gd.horizontalSpan = 2;

		createLabel(physicalGrp, IMSGNLConstants.UI_CWF_LENGTH_UNITS);
		fLengthUnits = createEnumEditor(physicalGrp);
		fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

		getWidgetFactory().createHorizontalSeparator(physicalGrp, 2);
		createLabel(physicalGrp, IMSGNLConstants.UI_CWF_STRING_JUSTIFICATION);
		fJustification = createEnumEditor(physicalGrp);
		fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(simpleTD));

		createLabel(physicalGrp, IMSGNLConstants.UI_CWF_PADDING_CHARACTER);
		fPaddingCharacter = createEditableEnumEditor(physicalGrp);
		// Offers predefined pad values, but the combo is editable so other characters can be
		// entered; validatePaddingCharacter checks them.
		fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(simpleTD));

		getWidgetFactory().createHorizontalSeparator(physicalGrp, 2);
		createLabel(physicalGrp, IMSGNLConstants.UI_CWF_DATETIME_FORMAT);
		fFormatString = createTextEditor(physicalGrp, fInclusionRepHelper.getFormat(simpleTD));

		// Numeric representation group
		String numericRepGroupLabel = NLS.bind(IMSGNLConstants.UI_WF_NUMERIC_REP_GROUP, null);
		Group numericRepGroup = getWidgetFactory().createGroupFillHorizontal(parent, numericRepGroupLabel, 2);
		// Signed sits alone in the numeric group, so it also spans both columns.
		fSigned = createBooleanEditor(numericRepGroup, fInclusionRepHelper.getSigned(getSimpleTypeDefinition()), IMSGNLConstants.UI_CWF_SIGNED);
		GridData gridData = (GridData) fSigned.getLayoutData();
		gridData.horizontalSpan = 2;

		// The null representation group exists only for non-attributes. Later methods repeat an
		// attribute test before touching its editors.
		if (!(xsdComponent instanceof XSDAttributeDeclaration)) {
			// -----------------------------------------------------------------
			// Representation of Null Values (not shown for attribute declarations)
			// -----------------------------------------------------------------

			//
			// Constant to make code more readable.
			//
			String nullLiteralFill = "NullLiteralFill";
			//
			// Layout
			//
			String labelNullRep = NLS.bind(IMSGNLConstants.UI_WF_REP_OF_NULL_VALUES_GROUP, null);
			Group nullRepGroup2 = getWidgetFactory().createGroupFillHorizontal(parent, labelNullRep, 2);
			//
			//  Enum list
			//
			String encodingNullType = fInclusionRepHelper.getEncodingNull(simpleTD);
			createLabel(nullRepGroup2, IMSGNLConstants.UI_CWF_ENCODING_NULL_TYPE);
			fEncodingNull = createEnumEditor(nullRepGroup2);
			fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
			fEncodingNull.selectValue(encodingNullType);

			createLabel(nullRepGroup2, IMSGNLConstants.UI_CWF_ENCODING_NULL_VALUE);
			fEncodingNullValue = createEditableEnumEditor(nullRepGroup2);
			// For any other kind the combo starts with no list entries, though the stored value is
			// still selected below.
			if (nullLiteralFill.equals(encodingNullType)) {
				fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			}

			fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(simpleTD));
		}

		String byteAlignmentGroupLabel = NLS.bind(IMSGNLConstants.UI_CWF_BYTE_ALIGNMENT_GROUP, null);
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent, byteAlignmentGroupLabel, 2);

		// Now the items
		createLabel(byteAlignmentGroup, IMSGNLConstants._UI_CWF_BYTE_ALIGNMENT);
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		createLabel(byteAlignmentGroup, IMSGNLConstants.UI_CWF_LEADING_SKIP_COUNT);
		fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountLeading());

		createLabel(byteAlignmentGroup, IMSGNLConstants.UI_CWF_TRAILING_SKIP_COUNT);
		fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountTrailing());

		// Repeat section
		createRepeatSection(parent);
	}

	@Override
	protected boolean validateFieldEditor(BaseFieldEditor editor, boolean displayErrors) {
		// Changing the count radio also re-runs the count check, because selecting it makes the
		// count apply. Editors not listed here fall through to the superclass.
		if (editor == fLengthCount || editor == fLengthCountRadio)
			return validateLengthCount();
		else if (editor == fPaddingCharacter)
			return validatePaddingCharacter();
		else if (editor == fLeadingSkipCount)
			return validateLeadingSkipCount();
		else if (editor == fTrailingSkipCount)
			return validateTrailingSkipCount();

		return super.validateFieldEditor(editor, displayErrors);
	}

	/**
	 * Checks the count only while the count radio is selected. The range depends on the physical
	 * type: fixed-length string 0 to 256, packed decimal 1 to 10, binary any positive whole
	 * number; other types pass. For example, packed decimal with "11" gets a message, sets the
	 * page error and returns false.
	 */
	private boolean validateLengthCount() {
		String ptValue = fPhysicalType.getSelectedValueAsString();
		String LengthCountLbl = NLS.bind(IMSGNLConstants.UI_CWF_LENGTH_COUNT, null);

		fLengthCount.getText();
		if (fLengthCountRadio.isSelected()) {
			if (isFixedLenStringPT(ptValue)) {
				//Fixed Length String 0 to 256
				String message = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
						fLengthCount.getText(), LengthCountLbl, 0, 256);
				// The validator returns null when the text is valid and an error message
				// otherwise.
				if (message != null) {
					setErrorMessage(message);
					return false;
				}
			} else if (isPackedDecimalPT(ptValue)) {
				//Packed Decimal 1 to 10
				String message = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(
						fLengthCount.getText(), LengthCountLbl, 1, 10);
				if (message != null) {
					setErrorMessage(message);
					return false;
				}
			} else if (isBinaryPT(ptValue)) {
				//Binary Positive whole number
				String message = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(
						fLengthCount.getText(), LengthCountLbl);
				if (message != null) {
					setErrorMessage(message);
					return false;
				}
			}
		}

		return true;
	}

	private boolean validatePaddingCharacter() {
		String paddingCharacter = fPaddingCharacter.getSelectedValueAsString();
		// Delegates to the String overload inherited from the superclass; a non-null result means
		// the character is rejected.
		String message = validatePaddingCharacter(paddingCharacter);
		if (message != null) {
			setErrorMessage(message);
			return false;
		}

		return true;
	}

	@Override
	protected void updateModel(PropertiesCommand command) {
		// The superclass writes its own settings first, then the physical type is applied before
		// the other CWF settings.
		super.updateModel(command);
		getMRCWFInclusionRep();
		//
		//  1.  Change the actual simpleTypeDefinition to apply CWF configuration
		//
		String strMRCWFPhysicalType = fPhysicalType.getSelectedValueAsString();
		createCWFSimpleTDBasedOnPhysicalType(command, strMRCWFPhysicalType);
		//
		//  2.   Format String
		//

		String formatString = fFormatString.getText();
		setFormatString(command, formatString);
		//
		//  3.  Length Count  and  LengthReference
		//
		if (fLengthCountRadio != null
				&& fLengthCountRadio.isSelected()) {
			if (shouldUpdate(fLengthCount))
				setLengthCount(command, fLengthCount.getIntegerValue());
			setLengthreference(command, null);
		} else if (fLengthReferenceRadio != null
				&& fLengthReferenceRadio.isSelected()) {
			setLengthreference(command, (XSDFeature) fLengthReference.getSelectedValue());
			setLengthCount(command, null);
		} else if (!"TimeSeconds".equals(strMRCWFPhysicalType) &&
				!"TimeMilliSeconds".equals(strMRCWFPhysicalType)) {

			setLengthCount(command, null);
			setLengthreference(command, null);
		}

		//
		//  4.   Length Units
		//
		setLengthUnits(command, fLengthUnits.getSelectedValueAsString());
		//
		//   5. Justification
		//
		setStringJustification(command, fJustification.getSelectedValueAsString());
		//
		//  6.  Padding Character
		//
		setPaddingCharacter(
				command,
				fPaddingCharacter.getSelectedValueAsString());
		//
		// 7. Positive only or (+/-)
		//
		setSigned(command, fSigned.getBooleanValue());

		// Same guard as in createContents, since the null editors do not exist for attributes.
		if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
			/* If there are null value representations    */
			//
			//   8.  Encoding Null
			//
			MREncodingNullKind encodingNullKindlLiteral = MREncodingNullKind.get(fEncodingNull
					.getSelectedValueAsString());
			setEncodingNull(command, fEncodingNull.getSelectedValueAsString());

			//
			//   9.   Encoding Null Value
			//
			boolean spacesOkay = !MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL.equals(encodingNullKindlLiteral);
			setEncodingNullValue(
					command,
					fEncodingNullValue.getSelectedValueAsString(spacesOkay));
		}

		// These settings are written only when shouldUpdate allows it for their editor, so the
		// command does not always set them.
		if (shouldUpdate(fByteAlignment)) {
			setByteAlignment(command, fByteAlignment.getSelectedValueAsString());
		}

		if (shouldUpdate(fLeadingSkipCount)) {
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		}

		if (shouldUpdate(fTrailingSkipCount)) {
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		}

		if (shouldUpdate(fInclusiveLengthReference)) {
			setInclusiveLengthReference(command, fInclusiveLengthReference.getBooleanValue());
		}

		// The repeat indicator is written last, after all CWF settings.
		updateRepeatIndicator(command);
	}

	/*
	 * If this is a fixed length string then pad character is only enabled if justification is not set to "notApplicable".
	 *
	 * @see com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepSimplePage#updatePropertiesPageWidgets(com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor)
	 */
	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor editor) {
		//
		//  1. Physical Type
		//
		String strMRCWFPhysicalType = fPhysicalType.getSelectedValueAsString();

		// Called with the editor that changed. Each branch enables only the editors that apply to
		// the physical type. For fixed-length strings Signed is turned off and cleared, and
		// padding is enabled unless justification is notApplicable.
		if (isFixedLenStringPT(strMRCWFPhysicalType)) {
			// Disable the numeric rep group
			fSigned.setEnabled(false);
			fSigned.setSelected(false);

			fJustification.setEnabled(true);
			fPaddingCharacter.setEnabled(!"notApplicable".equals(
					fJustification.getSelectedValueAsString()));

			fLengthUnits.setEnabled(true);
			// With length units EndOfBitStream the data runs to the end of the stream, so both
			// length radios and the inclusive flag are disabled.
			boolean isBES = "EndOfBitStream".equals(
					fLengthUnits.getSelectedValue());
			fLengthCountRadio.setEnabled(!isBES);
			fLengthReferenceRadio.setEnabled(!isBES);
			fInclusiveLengthReference.setEnabled(!isBES);
		} else if (isLengthEncodedString1PT(strMRCWFPhysicalType)
				|| isLengthEncodedString2PT(strMRCWFPhysicalType)
				|| isNullTerminatedStringPT(strMRCWFPhysicalType)) {
			fSigned.setEnabled(false);
			fSigned.setSelected(false);

			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);
			// Length units stay enabled for the length-encoded strings but not for the
			// null-terminated string.
			fLengthUnits.setEnabled(!isNullTerminatedStringPT(strMRCWFPhysicalType));
			fLengthCountRadio.setEnabled(false);
			fLengthReferenceRadio.setEnabled(false);
			fInclusiveLengthReference.setEnabled(false);
		} else if (isPackedDecimalPT(strMRCWFPhysicalType)) {
			fSigned.setEnabled(true);

			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);

			boolean isBES = "EndOfBitStream".equals(
					fLengthUnits.getSelectedValue());

			// Only the count radio can be enabled here, so the reconciliation below forces the
			// count to be selected.
			fLengthCountRadio.setEnabled(!isBES);
			fLengthReferenceRadio.setEnabled(false);
			fInclusiveLengthReference.setEnabled(false);
			fLengthUnits.setEnabled(false);
		} else if (isBinaryPT(strMRCWFPhysicalType)) {
			fSigned.setEnabled(false);
			fSigned.setSelected(false);

			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);

			fLengthUnits.setEnabled(true);
			boolean isBES = "EndOfBitStream".equals(
					fLengthUnits.getSelectedValue());

			fLengthCountRadio.setEnabled(!isBES);
			fLengthReferenceRadio.setEnabled(!isBES);
			fInclusiveLengthReference.setEnabled(!isBES);
		} else if (isTimeSecondsPT(strMRCWFPhysicalType) || isTimeMilliSecondsPT(strMRCWFPhysicalType)) {
			fSigned.setEnabled(true);

			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);

			fLengthUnits.setEnabled(false);
			fLengthCountRadio.setEnabled(false);
			fLengthReferenceRadio.setEnabled(false);
			fInclusiveLengthReference.setEnabled(false);

			// Set Length count
			if (isTimeSecondsPT(strMRCWFPhysicalType))
				fLengthCount.setIntegerValue("4"); // 32 bit.
			else
				fLengthCount.setIntegerValue("8"); // 64 bit.
		}

		// Enabled but unset length units default to Bytes.
		if (fLengthUnits.isEnabled() && !fLengthUnits.isSet())
			fLengthUnits.selectValue("Bytes");

		if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
			// The encoding null kind is reset only when the physical type editor itself triggered
			// the update and the new type is not a fixed-length string.
			if (!isFixedLenStringPT(strMRCWFPhysicalType))
				if (fPhysicalType == editor)
					fEncodingNull.selectValue("NullLogicalValue"); // Reset to the default setting

			// Binary physical types disable both the null kind and the null value editors.
			fEncodingNull.setEnabled(!isBinaryPT(strMRCWFPhysicalType));
		}

		if (!(fXSDFeature instanceof XSDAttributeDeclaration)){

			//  ---------------- encoding null & null literal.
			//
			String encodingNullSelected = fEncodingNull.getSelectedValueAsString();
			boolean disableNullValueEditor = "NullPadFill".equals(encodingNullSelected);

			//
			// If encodingNullType is NullPadFill
			// then the value editor is disabled and unset.
			fEncodingNullValue.setEnabled(!disableNullValueEditor && !isBinaryPT(strMRCWFPhysicalType));
			// NullPadFill needs no value, so the value editor is cleared as well as disabled.
			if (disableNullValueEditor)
				fEncodingNullValue.unSet();
			// The value list is rebuilt only when the encoding null kind editor changed, so other
			// edits leave its entries as they are.
			if (editor == fEncodingNull) {
				if ("NullLiteralFill".equals(encodingNullSelected)) {
					fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
				} else {
					fEncodingNullValue.removeAll();
				}
			}
		}

		// Keeps the radios and their editors consistent. If only the count radio is enabled it is
		// selected. If neither is enabled, all three length editors are disabled.
		if (!(fLengthCountRadio.isEnabled() && fLengthReferenceRadio.isEnabled())) {
			if (fLengthCountRadio.isEnabled()) {
				fLengthCountRadio.setSelected(true);
				fLengthCount.setEnabled(true);
				fLengthReference.setEnabled(false);
				fInclusiveLengthReference.setEnabled(false);
			} else {
				fLengthCount.setEnabled(false);
				fLengthReference.setEnabled(false);
				fInclusiveLengthReference.setEnabled(false);
			}
		} else {

			// With both radios enabled and neither selected, the reference wins if one is set,
			// otherwise the count. For example, binary with units Bytes and no reference selects
			// the count radio and enables only the count.
			if (!(fLengthCountRadio.isSelected() || fLengthReferenceRadio.isSelected())) {
				if (fLengthReference.isSet()) {
					fLengthReferenceRadio.setSelected(true);
					fLengthReference.setEnabled(true);
					fLengthCountRadio.setSelected(false);
					fLengthCount.setEnabled(false);
					fInclusiveLengthReference.setEnabled(true);
				} else {
					fLengthReferenceRadio.setSelected(false);
					fLengthReference.setEnabled(false);
					fLengthCountRadio.setSelected(true);
					fLengthCount.setEnabled(true);
					fInclusiveLengthReference.setEnabled(false);
				}
			} else {
				if (fLengthCountRadio.isSelected()) {
					fLengthCount.setEnabled(true);
					fLengthReference.setEnabled(false);
					fInclusiveLengthReference.setEnabled(false);
				} else if (fLengthReferenceRadio.isSelected()) {
					fLengthCount.setEnabled(false);
					fLengthReference.setEnabled(true);
					fInclusiveLengthReference.setEnabled(true);
				}
			}
		}
	}

	private boolean validateLeadingSkipCount() {
		String leadingSkipCount = fLeadingSkipCount.getText();
		// Uses the inherited String overload; a non-null message sets the page error and rejects
		// the value.
		String message = validateLeadingSkipCount(leadingSkipCount);
		if (message != null) {
			setErrorMessage(message);
			return false;
		}

		return true;
	}

	private boolean validateTrailingSkipCount() {
		String trailingSkipCount = fTrailingSkipCount.getText();
		// Same pattern as the leading skip count, using the trailing overload inherited from the
		// superclass.
		String message = validateTrailingSkipCount(trailingSkipCount);
		if (message != null) {
			setErrorMessage(message);
			return false;
		}

		return true;
	}
}
