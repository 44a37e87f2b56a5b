/*
 * Builds and saves the custom wire format property page for a string-typed element or attribute
 * inclusion. createContents reads the stored settings through fInclusionRepHelper into field
 * editors, grouped into physical representation, null representation (skipped for attribute
 * declarations), byte alignment and repeat sections. updatePropertiesPageWidgets enables or
 * disables editors based on the chosen physical type, length units, justification and null
 * encoding. validateFieldEditor checks the length count, padding character and skip counts.
 * updateModel writes the selections into the PropertiesCommand. If the schema object has a union
 * type, the page shows only a not-available label and creates none of the editors.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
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

public class CWFInclusionRepStringPage extends CWFInclusionRepSimplePage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The selected physical type decides which of the other editors updatePropertiesPageWidgets
	 * enables, and updateModel passes it to createCWFSimpleTDBasedOnPhysicalType.
	 */
	protected EnumLabelValueFieldEditor fPhysicalType;
	/**
	 * The length count and length reference editors are exclusive alternatives, chosen by
	 * fLengthCountRadio and fLengthReferenceRadio; updateModel writes one of them and clears the
	 * other.
	 */
	protected IntegerFieldEditor fLengthCount;
	protected RadioFieldEditor fLengthCountRadio;
	protected EnumLabelValueFieldEditor fLengthReference;
	protected RadioFieldEditor fLengthReferenceRadio;
	protected EnumLabelValueFieldEditor fLengthUnits;
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;

	/**
	 * These two editors are created only when the schema object is not an XSDAttributeDeclaration,
	 * so they stay null for attributes. updateModel and updatePropertiesPageWidgets skip them when
	 * fXSDFeature is an attribute declaration.
	 */
	protected EnumLabelValueFieldEditor fEncodingNull;
	protected EditableEnumComboFieldEditor fEncodingNullValue;

	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	public CWFInclusionRepStringPage(MXSDElementImpl element, List lengthList, List repeatList, XSDFeature xsdFeature, XSDSimpleTypeDefinition type, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep messageSetRep) {
		super(element, lengthList, repeatList, xsdFeature, type, mrBaseInclude, messageSetRep);
	}

	protected void createContents(Composite parent) {
		// This is called only for its effect, and its return value is not kept; it runs before any
		// helper value is read.
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition simpleType = getSimpleTypeDefinition();

		// The cast requires fMRBaseInclude to be an MRBaseModelElement; any other type throws
		// ClassCastException here.
		XSDComponent object = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
		if (object instanceof XSDElementDeclaration) {
			// Resolving the declaration follows an element reference to its target, so the
			// target's type is the one tested for a union.
			XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) object).getResolvedElementDeclaration().getTypeDefinition();
			if (typeDefinition != null && typeDefinition instanceof XSDSimpleTypeDefinition) {
				// A union type returns before any field editor is created, leaving the page with a
				// single not-available label.
				if (XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) typeDefinition).getVariety())) {
					Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL);
					createLabel(composite, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		} else if (object instanceof XSDAttributeDeclaration) {
			XSDSimpleTypeDefinition typeDefinition = ((XSDAttributeDeclaration) object).getResolvedAttributeDeclaration().getTypeDefinition();
			if (typeDefinition != null && XSDVariety.UNION_LITERAL.equals(typeDefinition.getVariety())) {
				Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL);
				createLabel(composite, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
				return;
			}
		}
		// WF Physical Representation
		String groupText = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		// The group has 2 columns, so each label or radio button is followed by its editor on the
		// same row.
		Group phyRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);
		createLabel(phyRepresentation, "Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
		fPhysicalType = createEnumEditor(phyRepresentation);
		fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
		String physicalType = fInclusionRepHelper.getMRCWFPhysicalType(simpleType);
		boolean validSelection = fPhysicalType.selectValue(physicalType);
		if (!validSelection) {
			// the stored physical type isn't offered, fall back to the default one
			fPhysicalType.selectValue(fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType));
		}

		// length count
		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);
		fLengthCountRadio = createRadioEditor(phyRepresentation, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		// The length count editor sits next to its radio button, in place of a label.
		fLengthCount = createIntegerEditor(phyRepresentation, fInclusionRepHelper.getLengthCount(simpleType));
		// Length reference
		fLengthReferenceRadio = createRadioEditor(phyRepresentation, "Messages.Prop.CWF.LengthReference"); //$NON-NLS-1$
		fLengthReference = createEnumEditor(phyRepresentation);
		// The entries of fLengthList are the choices here; updateModel casts the selection to
		// XSDFeature.
		fLengthReference.populateCombo(fLengthList);
		fLengthReference.selectValue(fInclusionRepHelper.getLengthReference());
		// Length units
		createLabel(phyRepresentation, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
		fLengthUnits = createEnumEditor(phyRepresentation);
		fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);

		// Justification
		createLabel(phyRepresentation, "Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
		fJustification = createEnumEditor(phyRepresentation);
		fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(simpleType));

		// Padding Character
		createLabel(phyRepresentation, "Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
		fPaddingCharacter = createEditableEnumEditor(phyRepresentation);
		fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(simpleType));

		// Attributes get no Representation of Null Values group; this test uses the schema object,
		// not fXSDFeature.
		if (!(object instanceof XSDAttributeDeclaration)) {
			// Representation of Null Values
			groupText = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
			Group repNullValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);

			String encodingNull = fInclusionRepHelper.getEncodingNull(simpleType);
			createLabel(repNullValuesGroup, "Messages.Prop.CWF.EncodingNullType"); //$NON-NLS-1$
			fEncodingNull = createEnumEditor(repNullValuesGroup);
			fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
			fEncodingNull.selectValue(encodingNull);

			createLabel(repNullValuesGroup, "Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
			fEncodingNullValue = createEditableEnumEditor(repNullValuesGroup);
			// The predefined null values are offered only for NullLiteralFill; for other encodings
			// the combo starts with no list. updatePropertiesPageWidgets later refills or clears
			// the list when the encoding changes.
			if ("NullLiteralFill".equals(encodingNull)) { //$NON-NLS-1$
				fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			}
			fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(simpleType));
		}

		// CWF byte alignment
		groupText = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountLeading());
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountTrailing());

		createRepeatSection(parent);

	}

	protected void updateModel(PropertiesCommand commands) {
		super.updateModel(commands);

		getMRCWFInclusionRep();

		String physicalType = fPhysicalType.getSelectedValueAsString();
		// The physical type is written before the length settings.
		createCWFSimpleTDBasedOnPhysicalType(commands, physicalType);

		// With the count radio selected, the count is written only if shouldUpdate allows it, but
		// the reference is always cleared. For example, a count of 10 gives setLengthCount(10) and
		// setLengthreference(null). If neither radio is selected, the final else clears both.
		if (fLengthCountRadio != null && fLengthCountRadio.isSelected()) {
			if (shouldUpdate(fLengthCount))
				setLengthCount(commands, fLengthCount.getIntegerValue());
			// we used Radio buttons for length and reference (only one can be selected) if length is selected we set the reference to null
			setLengthreference(commands, null);
		} else if (fLengthReferenceRadio != null && fLengthReferenceRadio.isSelected()) {
			setLengthreference(commands, (XSDFeature) fLengthReference.getSelectedValue());
			setLengthCount(commands, null);
		}else {
			setLengthCount(commands, null);
			setLengthreference(commands, null);
		}
		setLengthUnits(commands, fLengthUnits.getSelectedValueAsString());
		setStringJustification(commands, fJustification.getSelectedValueAsString());
		setPaddingCharacter(commands, fPaddingCharacter.getSelectedValueAsString());

		// This matches the null-group rule in createContents, but tests fXSDFeature instead of the
		// schema object.
		if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
			setEncodingNull(commands, fEncodingNull.getSelectedValueAsString());
			setEncodingNullValue(commands, fEncodingNullValue.getSelectedValueAsString());
		}
		// Byte alignment and both skip counts are written only when shouldUpdate returns true for
		// their editor.
		if (shouldUpdate(fByteAlignment))
			setByteAlignment(commands, fByteAlignment.getSelectedValueAsString());
		if (shouldUpdate(fLeadingSkipCount))
			setSkipCountLeading(commands, fLeadingSkipCount.getIntegerValue());
		if (shouldUpdate(fTrailingSkipCount))
			setSkipCountTrailing(commands, fTrailingSkipCount.getIntegerValue());

		updateRepeatIndicator(commands);
	}
	/**
	 * Changing the count radio also revalidates the length count, because validateLengthCount
	 * checks the count only while that radio is selected. Editors not listed here fall through to
	 * the superclass check.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		if (fieldEditor == fLengthCount || fieldEditor == fLengthCountRadio) {
			return validateLengthCount();
			} else if (fieldEditor == fPaddingCharacter) {
			return validatePaddingCharacter();
			} else if (fieldEditor == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		} else	if (fieldEditor == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}else{
		return super.validateFieldEditor(fieldEditor, validatePage);
		}
	}
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {

		String physicalType = fPhysicalType.getSelectedValueAsString();
		// For fixed length strings, padding is enabled unless justification is notApplicable. Both
		// length radios are disabled when the length units selection is EndOfBitStream. A physical
		// type that matches neither branch leaves these enabled states as they were.
		if (isFixedLenStringPT(physicalType)) {
			fJustification.setEnabled(true);
			fLengthUnits.setEnabled(true);
			fPaddingCharacter.setEnabled(!"notApplicable".equals(fJustification.getSelectedValueAsString())); //$NON-NLS-1$
			boolean isEndOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
			fLengthCountRadio.setEnabled(!isEndOfBitStream);
			fLengthReferenceRadio.setEnabled(!isEndOfBitStream);
		} else if (isLengthEncodedString1PT(physicalType) || isLengthEncodedString2PT(physicalType) || isNullTerminatedStringPT(physicalType)) {
			fJustification.setEnabled(false);
			fLengthUnits.setEnabled(!isNullTerminatedStringPT(physicalType));
			fPaddingCharacter.setEnabled(false);
			fLengthCountRadio.setEnabled(false);
			fLengthReferenceRadio.setEnabled(false);
		}
		// length count and length reference radio buttons enabling logic.
		if (fLengthCountRadio.isEnabled() && fLengthReferenceRadio.isEnabled()) {
			if (!fLengthCountRadio.isSelected() && !fLengthReferenceRadio.isSelected()) {
				if (fLengthReference.isSet()) {
					// if reference is set select the Length Reference radio button and its field editor and disable the Length Count field editor
					fLengthReferenceRadio.setSelected(true);
					fLengthReference.setEnabled(true);
					fLengthCountRadio.setSelected(false);
					fLengthCount.setEnabled(false);
				} else {
					// in all other cases select the Length Count radio button and its field editor and disable the Length Reference field editor
					fLengthReferenceRadio.setSelected(false);
					fLengthReference.setEnabled(false);
					fLengthCountRadio.setSelected(true);
					fLengthCount.setEnabled(true);
				}
			} else if (fLengthCountRadio.isSelected()) {
				fLengthCount.setEnabled(true);
				fLengthReference.setEnabled(false);
			} else if (fLengthReferenceRadio.isSelected()) {
				fLengthCount.setEnabled(false);
				fLengthReference.setEnabled(true);
			}
		} else {
			fLengthCount.setEnabled(false);
			fLengthReference.setEnabled(false);
		}
		if (!(fXSDFeature instanceof XSDAttributeDeclaration)) {
			String encodingNull = fEncodingNull.getSelectedValueAsString();
			// NullPadFill disables the null value editor and unsets its value, so no stale value
			// remains for updateModel to write.
			boolean isNullPadFill = "NullPadFill".equals(encodingNull); //$NON-NLS-1$
			fEncodingNullValue.setEnabled(!isNullPadFill);
			if (isNullPadFill)
				fEncodingNullValue.unSet();

			// The list of choices is rebuilt only when the null encoding editor itself changed,
			// not on other widget updates.
			if (fieldEditor == fEncodingNull) {
				if ("NullLiteralFill".equals(encodingNull)) { //$NON-NLS-1$
					fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
				} else {
					fEncodingNullValue.removeAll();
				}
			}
		}
	}

	private boolean validateLengthCount() {
		String physicalType = fPhysicalType.getSelectedValueAsString();
		String property = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		// The count is checked only while its radio is selected and the physical type is fixed
		// length. Otherwise the method returns true and no error message is set.
		if (fLengthCountRadio.isSelected() && isFixedLenStringPT(physicalType)) {
			// A non-null result from isValidPosWholeNumber is the error message to show; the
			// property name is included in it.
			String error = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fLengthCount.getText(), property);
			if (error != null) {
				setErrorMessage(error);
				return false;
			}
		}
		return true;
	}
	private boolean validatePaddingCharacter() {

		// This delegates to the inherited String overload; a non-null result is shown as the page
		// error and marks the editor invalid.
		String error = validatePaddingCharacter(fPaddingCharacter.getSelectedValueAsString());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
	private boolean validateLeadingSkipCount() {
		String error = validateLeadingSkipCount(fLeadingSkipCount.getText());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
	private boolean validateTrailingSkipCount() {
		String error = validateTrailingSkipCount(fTrailingSkipCount.getText());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
}
