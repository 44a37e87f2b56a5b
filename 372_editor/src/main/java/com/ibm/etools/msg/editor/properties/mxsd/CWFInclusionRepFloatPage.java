/*
 * Builds and drives a properties page showing the custom wire format settings of a simple-typed
 * element or attribute in a message set. createContents reads the current values through
 * fInclusionRepHelper and the simple type, and fills three groups of field editors plus the
 * inherited repeat section. updatePropertiesPageWidgets enables, disables or defaults editors
 * based on the chosen physical type and null encoding. validateFieldEditor checks single editors,
 * and updateModel writes the editor values into a PropertiesCommand. The editor fields are shared
 * state assigned only in createContents, so the other methods depend on it having run first.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.swt.SWT;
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
 * Physical Format
 */
public class CWFInclusionRepFloatPage extends CWFInclusionRepSimplePage {
	/**
	 * Copyright
	 */
	final static public String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Field Editors - Physical Representaion Group
	 */
	protected EnumLabelValueFieldEditor fPhysicalType;

	/**
	 * Enabled for float, integer and packed decimal types, and for other types unless the length
	 * units are EndOfBitStream; validateLengthCount checks its text against the selected physical
	 * type.
	 */
	protected IntegerFieldEditor fLengthCount;

	/**
	 * Enabled only for physical types that are not float, integer or packed decimal;
	 * updatePropertiesPageWidgets defaults it to Bytes when unset.
	 */
	protected EnumLabelValueFieldEditor fLengthUnits;

	protected EnumLabelValueFieldEditor fJustification;

	/**
	 * Editable combo, so a value outside the enum list can be typed and is then checked by
	 * validatePaddingCharacter.
	 */
	protected EditableEnumComboFieldEditor fPaddingCharacter;

	/**
	 * Forced on and disabled when the physical type is float.
	 */
	protected BooleanFieldEditor fSigned;

	/**
	 * Written to the model only while fSigned is selected; otherwise updateModel resets it to
	 * false.
	 */
	protected BooleanFieldEditor fSignEBCDICCustom;

	/**
	 * Written only while fSigned is selected; otherwise updateModel sets it to null. Defaults to
	 * trailing when signed and unset.
	 */
	protected EnumLabelValueFieldEditor fSignOrientation;

	/**
	 * Accepted range is -99 to 99 inclusive, and only a set value is checked.
	 */
	protected IntegerFieldEditor fVirtualDecimalPoint;

	/**
	 * Field Editors - Representaion of Null Values Group
	 */
	protected EnumLabelValueFieldEditor fEncodingNull;

	/**
	 * Its combo holds the literal choices only while the null encoding is NullLiteralFill;
	 * otherwise it is empty and takes typed text.
	 */
	protected EditableEnumComboFieldEditor fEncodingNullValue;

	/**
	 * Field Editors - Byte Alignment Group
	 */
	protected EnumLabelValueFieldEditor fByteAlignment;

	/**
	 * Checked by the inherited validateLeadingSkipCount, and written only when shouldUpdate allows
	 * it.
	 */
	protected IntegerFieldEditor fLeadingSkipCount;

	/**
	 * Checked by the inherited validateTrailingSkipCount, and written only when shouldUpdate
	 * allows it.
	 */
	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * Only passes every argument to the superclass; no widgets exist until createContents runs.
	 */
	public CWFInclusionRepFloatPage(MXSDElementImpl propertySource, List propertyLabels, List propertyEditors, XSDFeature xsdFeature,
			XSDSimpleTypeDefinition xsdSimpleTypeDef, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep parent) {
		super(propertySource, propertyLabels, propertyEditors, xsdFeature, xsdSimpleTypeDef, mrBaseInclude, parent);
	}

	/**
	 * create the widgets
	 */
	@Override
	protected void createContents(Composite tabbed) {

		// The return value is discarded; the same call is made at the start of updateModel before
		// any helper values are read or written.
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition simpletype = getSimpleTypeDefinition();

		/*
		 * check if a simpletype within an element is union, display the N/A label
		 */
		XSDComponent component = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
		// The element is resolved first, so a reference to a global element is judged by the
		// global declaration's type. A complex type skips the union check and gets the full page.
		if (component instanceof XSDElementDeclaration) {
			XSDTypeDefinition typedef = ((XSDElementDeclaration) component).getResolvedElementDeclaration().getTypeDefinition();
			if (typedef != null && typedef instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition simpledef = (XSDSimpleTypeDefinition) typedef;
				if (XSDVariety.UNION_LITERAL.equals(simpledef.getVariety())) {
					/*
					 * If the type definition is a union simpletype, the create N/A+controls
					 */
					Composite notAvailable = getWidgetFactory().createComposite(tabbed, SWT.NONE);
					// Returning here leaves every editor field of this class unassigned, so no
					// other group is built.
					createLabel(notAvailable, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		} else if (component instanceof XSDAttributeDeclaration) {
			// An attribute's type is always a simple type, so only a null check is needed before
			// testing for a union.
			XSDSimpleTypeDefinition simpledef = ((XSDAttributeDeclaration) component).getResolvedAttributeDeclaration().getTypeDefinition();
			if (simpledef != null) {
				if (XSDVariety.UNION_LITERAL.equals(simpledef.getVariety())) {
					/*
					 * If the type definition is a union simpletype, the create N/A+controls
					 */
					Composite notAvailable = getWidgetFactory().createComposite(tabbed, SWT.NONE);
					createLabel(notAvailable, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		}

		/**
		 * Create the Physical Representation Group
		 */
		String label = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		Group phyRepresentation = getWidgetFactory().createGroupFillHorizontal(tabbed, label, 2);

		createLabel(phyRepresentation, "Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
		fPhysicalType = createEnumEditor(phyRepresentation);
		fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
		// If the stored physical type is not one of the combo values, selectValue returns false
		// and the default for fMRMSimpleType is selected instead.
		String pt = fInclusionRepHelper.getMRCWFPhysicalType(simpletype);
		boolean isSelected = fPhysicalType.selectValue(pt);
		if (!isSelected) {
			fPhysicalType.selectValue(fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType));
		}
		// base separator
		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);

		createLabel(phyRepresentation, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		fLengthCount = createIntegerEditor(phyRepresentation, fInclusionRepHelper.getLengthCount(simpletype));
		createLabel(phyRepresentation, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
		fLengthUnits = createEnumEditor(phyRepresentation);
		fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

		// base separator
		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);

		// The initial value comes from the simple type definition. A span of 2 lets the checkbox,
		// which carries its own text, fill both columns of the two-column group.
		fSigned = createBooleanEditor(phyRepresentation, fInclusionRepHelper.getSigned(getSimpleTypeDefinition()), "Messages.Prop.CWF.Signed");
		fSigned.getLayoutData().horizontalSpan = 2;

		// Wraps the helper's primitive flag in a Boolean for the editor factory.
		fSignEBCDICCustom = createBooleanEditor(phyRepresentation, new Boolean(fInclusionRepHelper.isSignEBCDICCustom()), "Messages.Prop.CWF.SignEBCDICCustom");
		fSignEBCDICCustom.getLayoutData().horizontalSpan = 2;

		createLabel(phyRepresentation, "Messages.Prop.CWF.SignOrientation"); //$NON-NLS-1$
		fSignOrientation = createEnumEditor(phyRepresentation);
		fSignOrientation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
		fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());

		createLabel(phyRepresentation, "Messages.Prop.CWF.VirtualDecimalPoint"); //$NON-NLS-1$
		fVirtualDecimalPoint = createIntegerEditor(phyRepresentation, fInclusionRepHelper.getVirtualDecimalPoint());

		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);
		createLabel(phyRepresentation, "Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
		fJustification = createEnumEditor(phyRepresentation);
		fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(simpletype));

		createLabel(phyRepresentation, "Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
		fPaddingCharacter = createEditableEnumEditor(phyRepresentation);
		fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(simpletype));

		/**
		 * Create the Representation of Null Value Group if the XSDFeature is not a
		 * XSDAttributeDeclaration...
		 */

		if (!(component instanceof XSDAttributeDeclaration)) {
			label = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
			Group repNullValuesGroup = getWidgetFactory().createGroupFillHorizontal(tabbed, label, 2);

			String encodingNull = fInclusionRepHelper.getEncodingNull(simpletype);
			createLabel(repNullValuesGroup, "Messages.Prop.CWF.EncodingNullType"); //$NON-NLS-1$
			fEncodingNull = createEnumEditor(repNullValuesGroup);
			fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
			fEncodingNull.selectValue(encodingNull);

			createLabel(repNullValuesGroup, "Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
			fEncodingNullValue = createEditableEnumEditor(repNullValuesGroup);
			// if null literal fill, add the NULL literal values to the combo
			if ("NullLiteralFill".equals(encodingNull)) { //$NON-NLS-1$
				fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			}

			fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(simpletype));
		}
		/**
		 * Byte Alignment Group
		 */
		label = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignment = getWidgetFactory().createGroupFillHorizontal(tabbed, label, 2);

		createLabel(byteAlignment, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		fByteAlignment = createEnumEditor(byteAlignment);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		createLabel(byteAlignment, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount = createIntegerEditor(byteAlignment, fInclusionRepHelper.getSkipCountLeading());

		createLabel(byteAlignment, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(byteAlignment, fInclusionRepHelper.getSkipCountTrailing());

		/**
		 * Repeatable Group
		 */
		createRepeatSection(tabbed);
	}

	/**
	 * update the CWF model
	 */
	@Override
	protected void updateModel(PropertiesCommand cmd) {
		// The superclass writes its own settings into the same command before this page adds its
		// changes.
		super.updateModel(cmd);

		getMRCWFInclusionRep();
		/* Update Physical Representation Group */
		{
			// The physical type is applied before the individual setters below, which then write
			// length, sign and justification values onto the result.
			String physicalType = fPhysicalType.getSelectedValueAsString();
			// set up MRCWFSimpleTypeDefinition attributes based on Physical Type
			createCWFSimpleTDBasedOnPhysicalType(cmd, physicalType);
			// set length count from the widget when it is enabled, otherwise clear it
			if (fLengthCount.isEnabled()) {
				// The length reference is cleared in both branches. An enabled count is written
				// only when shouldUpdate permits, while a disabled count, such as under
				// EndOfBitStream units, is cleared to null.
				if (shouldUpdate(fLengthCount))
					setLengthCount(cmd, fLengthCount.getIntegerValue());
				setLengthreference(cmd, null);
			} else {
				setLengthCount(cmd, null);
				setLengthreference(cmd, null);
			}

			// Units, justification and padding are written even when updatePropertiesPageWidgets
			// has disabled their editors.
			setLengthUnits(cmd, fLengthUnits.getSelectedValueAsString());

			setStringJustification(cmd, fJustification.getSelectedValueAsString());
			setPaddingCharacter(cmd, fPaddingCharacter.getSelectedValueAsString());

			// check box
			setSigned(cmd, fSigned.getBooleanValue());
			// When fSigned is unchecked, the custom sign flag and orientation are reset so earlier
			// sign settings do not remain in the model.
			if (fSigned.isSelected()) {
				setSignEBCDICCustom(cmd, fSignEBCDICCustom.getBooleanValue());
				setSignOrientation(cmd, fSignOrientation.getSelectedValueAsString());
			} else { // clear the sign settings
				setSignEBCDICCustom(cmd, false);
				setSignOrientation(cmd, null);
			}

			// Always written, even while the editor is disabled for float types.
			setVirtualDecimalPoint(cmd, fVirtualDecimalPoint.getIntegerValue());
		}

		/* Update Representation of Null Values Group */
		// If this is an attribute declaration, null is not applicable
		if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
			// This test uses fXSDFeature, while createContents decided whether to build the null
			// group from the include's schema object.
			setEncodingNull(cmd, fEncodingNull.getSelectedValueAsString());
			setEncodingNullValue(cmd, fEncodingNullValue.getSelectedValueAsString());
		}

		/* Byte Alignment Group */
		if (shouldUpdate(fByteAlignment))
			setByteAlignment(cmd, fByteAlignment.getSelectedValueAsString());

		// Each byte alignment value is written only when shouldUpdate allows it for that editor.
		if (shouldUpdate(fLeadingSkipCount))
			setSkipCountLeading(cmd, fLeadingSkipCount.getIntegerValue());

		if (shouldUpdate(fTrailingSkipCount))
			setSkipCountTrailing(cmd, fTrailingSkipCount.getIntegerValue());

		/* Update Repeatable Group */ // base class handles
		updateRepeatIndicator(cmd);
	}

	// ///////////////////////////////////////////////
	// validation
	// ///////////////////////////////////////////////
	/**
	 * @param component
	 * @return boolean - valid or not
	 */
	@Override
	protected boolean validateFieldEditor(BaseFieldEditor component, boolean showErrorDialog) {
		// validate the current component here; anything else is passed on to
		// the parent.
		if (component == fLengthCount) {
			// Each editor owned by this page maps to its own private check, which sets the page
			// error message and returns false on failure.
			return validateLengthCount();
		} else if (component == fVirtualDecimalPoint) {
			return validateVDP();
		} else if (component == fPaddingCharacter) {
			return validatePaddingCharacter();
		} else if (component == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		} else if (component == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}

		// Every editor not matched above, including those created by the superclass, is validated
		// by the superclass.
		return super.validateFieldEditor(component, showErrorDialog);
	}

	/**
	 * Reapplies enablement rules after an editor changes. The physical type decides the physical
	 * group, and the null encoding decides the null group unless the feature is an attribute. The
	 * component argument matters only for rebuilding the null value list.
	 */
	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor component) {
		/*
		 * gui base restrictions: - float: always signed, length count enabled,
		 * others are disabled - int and packed decimal: signed, virtual decimal
		 * point and length count enabled - others: length units, justification and
		 * sign settings enabled;
		 */
		String physicalType = fPhysicalType.getSelectedValueAsString();
		// Float types force signed on and allow only the length count. For example, choosing float
		// after a signed=false setting reselects signed, so updateModel then writes the sign
		// editors' values.
		if (isFloatPT(physicalType)) {
			fSigned.setSelected(true); // always signed; no user change allowed
			fSigned.setEnabled(false); // no change

			fSignEBCDICCustom.setEnabled(false);
			fSignOrientation.setEnabled(false);
			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);
			fVirtualDecimalPoint.setEnabled(false);

			fLengthUnits.setEnabled(false);
			fLengthCount.setEnabled(true);

		} else if (isIntegerPT(physicalType) || isPackedDecimalPT(physicalType)) {
			// Integer and packed decimal types leave signed, virtual decimal point and length
			// count editable. The sign style, justification, padding and units are disabled.
			fSigned.setEnabled(true);

			fSignEBCDICCustom.setEnabled(false);
			fSignOrientation.setEnabled(false);
			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);
			fVirtualDecimalPoint.setEnabled(true);

			fLengthUnits.setEnabled(false);
			fLengthCount.setEnabled(true);

		} else {
			fSigned.setEnabled(true);
			// Custom sign and sign orientation follow the current state of the signed checkbox.
			fSignEBCDICCustom.setEnabled(fSigned.isSelected());
			fJustification.setEnabled(true); // left, right, none

			String selectedJustification = fJustification.getSelectedValueAsString();
			String paddingCharacterSetValue = selectedJustification;
			// Padding is meaningless without justification, so the notApplicable choice disables
			// it.
			if ("notApplicable".equals(paddingCharacterSetValue)) { //$NON-NLS-1$
				fPaddingCharacter.setEnabled(false);
			} else {
				fPaddingCharacter.setEnabled(true);
			}

			fLengthUnits.setEnabled(true); // bytes, bits, endofbitstream

			fVirtualDecimalPoint.setEnabled(true);

			// EndOfBitStream units disable the length count, which then makes updateModel clear
			// the stored count.
			boolean endOfBits = "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
			fLengthCount.setEnabled(endOfBits ? false : true); // if endofbits, set disable, otherwise enable

			fSignOrientation.setEnabled(fSigned.isSelected());

			// A newly signed field with no orientation chosen gets trailing as the default.
			if (fSigned.isSelected() && !fSignOrientation.isSet()) {
				fSignOrientation.selectValue("trailing"); //$NON-NLS-1$
			}

			// Units left unset default to Bytes.
			if (!fLengthUnits.isSet()) {
				fLengthUnits.selectValue("Bytes"); //$NON-NLS-1$
			}
		}
		// If this is an attribute declaration, null is not applicable
		if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
			// Null widgets
			String encodingNullValueSetValue = fEncodingNull.getSelectedValueAsString();
			// NullPadFill takes no explicit value, so the value editor is disabled and unset.
			boolean isNullPadFill = "NullPadFill".equals(encodingNullValueSetValue); //$NON-NLS-1$

			fEncodingNullValue.setEnabled(!isNullPadFill);
			if (isNullPadFill)
				fEncodingNullValue.unSet();

			// The list is rebuilt only when the change came from the null encoding editor, so
			// changes to other editors keep the current list. Switching away from NullLiteralFill
			// empties it.
			if (component == fEncodingNull) {
				if ("NullLiteralFill".equals(encodingNullValueSetValue)) { //$NON-NLS-1$
					fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
				} else
					fEncodingNullValue.removeAll();
			}
		}

	}

	/**
	 * The text is checked against -99 to 99 inclusive. An out-of-range text such as 150 fails only
	 * while the editor is set, so an unset editor always passes.
	 */
	private boolean validateVDP() {
		String label = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.VirtualDecimalPoint"); //$NON-NLS-1$

		// - 99 to 99
		String errorMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fVirtualDecimalPoint.getText(), label, -99, 99);

		if (errorMsg != null) {
			if (fVirtualDecimalPoint.isSet()) {
				setErrorMessage(errorMsg);
				return false;
			}
		}

		return true;
	}

	/**
	 * Valid lengths depend on the physical type. Physical types not matched below accept any text
	 * and return true.
	 */
	private boolean validateLengthCount() {
		// if float, value is 4 or 8
		// int - only 1, 2, 4 or 8
		// packeddecimal - 1 <= n <= 10
		// extended decimal - 0 <= n <= 256

		String physicalType = fPhysicalType.getSelectedValueAsString();
		String key = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		String currentValue = fLengthCount.getText();
		if (isFloatPT(physicalType)) {
			// The check compares exact strings, so for float only 4 or 8 pass, and text such as 08
			// or 8.0 is rejected even though it reads as a number.
			if (!("4".equals(currentValue)) && !("8".equals(currentValue))) { //$NON-NLS-1$ //$NON-NLS-2$
				String errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidLengthCount", "4,8"); //$NON-NLS-1$
				setErrorMessage(errorMessage);
				return false;
			}

		} else if (isIntegerPT(physicalType)) {
			// Integer lengths must be exactly one of 1, 2, 4 or 8 as text. For example, 3 fails
			// with the 1,2,4,8 message.
			if (!("1".equals(currentValue)) && !("2".equals(currentValue)) && !("4".equals(currentValue)) && !("8".equals(currentValue))) { //$NON-NLS-1$//$NON-NLS-2$
				String errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidLengthCount", "1,2,4,8"); //$NON-NLS-1$
				setErrorMessage(errorMessage);
				return false;
			}
		} else if (isPackedDecimalPT(physicalType)) {
			// - 1 to 10
			String errorMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), key, 1, 10);
			// Packed decimal accepts integers from 1 to 10 inclusive. For example, 0 or 11 fails.
			if (errorMsg != null) {
				setErrorMessage(errorMsg);
				return false;
			}

		} else if (isExtendedDecimalPT(physicalType)) {
			// - 0 to 256
			String errorMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), key, 0, 256);
			// Extended decimal accepts integers from 0 to 256 inclusive, so zero is allowed here,
			// unlike packed decimal.
			if (errorMsg != null) {
				setErrorMessage(errorMsg);
				return false;
			}
		}
		return true;
	}

	/**
	 * Delegates to the inherited overload, which returns an error message or null. A non-null
	 * message is shown and the editor is reported invalid.
	 */
	private boolean validatePaddingCharacter() {
		String currentValue = fPaddingCharacter.getSelectedValueAsString();
		String errorMsg = validatePaddingCharacter(currentValue);
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as validatePaddingCharacter, using the editor's raw text instead of the
	 * selected combo value.
	 */
	private boolean validateLeadingSkipCount() {
		String currentValue = fLeadingSkipCount.getText();
		String errorMsg = validateLeadingSkipCount(currentValue);
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as the leading skip count check, applied to the trailing skip count text.
	 */
	private boolean validateTrailingSkipCount() {
		String currentValue = fTrailingSkipCount.getText();
		String errorMsg = validateTrailingSkipCount(currentValue);
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}
}
