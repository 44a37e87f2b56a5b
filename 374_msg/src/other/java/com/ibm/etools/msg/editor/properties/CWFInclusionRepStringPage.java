/*
 * Builds and drives the Custom Wire Format properties page for a string-typed element inclusion.
 * createContents builds three groups of field editors from values that fInclusionRepHelper reads
 * for the element's simple type: physical type and length, null encoding, and byte alignment with
 * skip counts. It then adds the inherited repeat section. updatePropertiesPageWidgets enables or
 * disables editors from the current selections. validateFieldEditor checks single edits, and
 * updateModel writes every value into a PropertiesCommand. The field editors created in
 * createContents are shared by all later methods, so createContents must run before any of them.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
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

public class CWFInclusionRepStringPage extends CWFInclusionRepSimplePage {

	
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	protected EnumLabelValueFieldEditor fPhysicalType;
	protected IntegerFieldEditor fLengthCount;
	protected RadioButtonFieldEditor fLengthCountRadio;
	protected EnumLabelValueFieldEditor fLengthReference;
	protected RadioButtonFieldEditor fLengthReferenceRadio;
	protected EnumLabelValueFieldEditor fLengthUnits;
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	protected EnumLabelValueFieldEditor fEncodingNull;
	protected EditableEnumComboFieldEditor fEncodingNullValue;
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * @param element
	 * @param mxsdChildren
	 * @param feature
	 * @param theMRCWFInclusionRep
	 * @param theCWFMessageSetRep
	 */
	public CWFInclusionRepStringPage(
		MXSDElementImpl element,
		List mxsdChildren,
		XSDFeature feature,
		MRBaseInclude theMRCWFInclusionRep,
		MRCWFMessageSetRep theCWFMessageSetRep) {
		super(
			element,
			mxsdChildren,
			feature,
			theMRCWFInclusionRep,
			theCWFMessageSetRep);
	}	

	/**
	 * Each row is a label in the first column and an editor in the second, matching the two-column
	 * groups. The simple type definition stdX is the source for the type-specific values: physical
	 * type, length count, justification, padding and null encoding.
	 */
	protected void createContents(Composite parent) {
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition stdX = getSimpleTypeDefinition();
		
			
		String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group");	//$NON-NLS-1$
		Group infoGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle, 2);
		
		createLabel(infoGroup, "Messages.Prop.CWF.PhysicalType");	 //$NON-NLS-1$
		fPhysicalType = createEnumEditor(infoGroup);
		fPhysicalType.populateAndTranslateMOFEnumsCombo(getPhysicalTypes());
		String physicalType = fInclusionRepHelper.getMRCWFPhysicalType(stdX);	
		// If the stored physical type is not among the combo's choices, selectValue fails and the
		// default for fMRMSimpleType is selected instead, so the combo never starts empty.
		if(!fPhysicalType.selectValue(physicalType))			
			fPhysicalType.selectValue(fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType));
		
		getWidgetFactory().createHorizontalSeparator(infoGroup, 2);

		// LengthCount / LengthReference 
		fLengthCountRadio = createRadioEditor(infoGroup,"Messages.Prop.CWF.LengthCount");//$NON-NLS-1$		
		// The length count editor and the length reference combo sit beside their radio buttons.
		// Which of the two is used is decided from the radios later, in updateModel and
		// updatePropertiesPageWidgets.
		fLengthCount = createIntegerEditor(infoGroup, fInclusionRepHelper.getLengthCount(stdX));

		fLengthReferenceRadio = createRadioEditor(infoGroup,"Messages.Prop.CWF.LengthReference");		 //$NON-NLS-1$
		fLengthReference = createEnumEditor(infoGroup);
		// The reference choices come from fRepeatList, the same list of candidate elements that
		// the inherited repeat section uses.
		fLengthReference.populateCombo(fRepeatList);
		
		fLengthReference.selectValue(fInclusionRepHelper.getLengthReference());

		//LengthUnits
		createLabel(infoGroup, "Messages.Prop.CWF.LengthUnits");//$NON-NLS-1$
		fLengthUnits = createEnumEditor(infoGroup);
		fLengthUnits.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());
		
		getWidgetFactory().createHorizontalSeparator(infoGroup, 2);

		//StringJustification
		createLabel(infoGroup, "Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
		fJustification = createEnumEditor(infoGroup);
		fJustification.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(stdX));
		
	



		//PaddingCharacter
		createLabel(infoGroup, "Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$		
		fPaddingCharacter = createEditableEnumEditor(infoGroup);
		fPaddingCharacter.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(stdX));

		
		// Group - Encoding of Null Values
			
		String groupTitle2 = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group");		 //$NON-NLS-1$
		Group infoGroup2 = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle2, 2);
		
		//Encoding Null type
		String enc = fInclusionRepHelper.getEncodingNull(stdX);
		createLabel(infoGroup2, "Messages.Prop.CWF.EncodingNullType");  //$NON-NLS-1$

		fEncodingNull = createEnumEditor(infoGroup2);
		fEncodingNull.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
		fEncodingNull.selectValue(enc);	
		
		//Encoding Null Value
		createLabel(infoGroup2, "Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
		fEncodingNullValue = createEditableEnumEditor(infoGroup2);
		// Predefined null values are offered in the combo only when the stored encoding is
		// NullLiteralFill. For any other encoding the editable combo starts with no entries and
		// only shows the stored value.
		if ("NullLiteralFill".equals(enc)) //$NON-NLS-1$
			fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			
		fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(stdX));

		// Group - Byte Alignment and Skip Count

			
		String groupTitle3 = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group");		 //$NON-NLS-1$
		Group infoGroup3 = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle3, 2);

		// Byte Alignment 
		createLabel(infoGroup3, "Messages.Prop.CWF.ByteAlignment");	//$NON-NLS-1$
		fByteAlignment = createEnumEditor(infoGroup3);
		fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());


		// Leading Skip Count
		createLabel(infoGroup3, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount = createIntegerEditor(infoGroup3, fInclusionRepHelper.getSkipCountLeading());
		

		// Trailing Skip Count
		createLabel(infoGroup3, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(infoGroup3, fInclusionRepHelper.getSkipCountTrailing());
		
		// Repeat
		createRepeatSection(parent); 

	}


	/**
	 * This is the basic flow for the command
	 * @param command
	 */
	protected void updateModel(PropertiesCommand command) {

		// The parent's updates are applied first. The CWF simple type definition is then created
		// from the chosen physical type before the length, padding and null setters are called.
		super.updateModel(command);
		
		getMRCWFInclusionRep();

		//update the MRCWFSimpleTypeDefinition
		createCWFSimpleTDBasedOnPhysicalType(command, fPhysicalType.getSelectedValueAsString());
		
		// Length count and length reference are mutually exclusive. Whichever radio is selected
		// gets its value written and the other is cleared with null. If neither radio is selected,
		// or they were never created, both are cleared.
		if (fLengthCountRadio != null && fLengthCountRadio.isSelected()) {
			setLengthCount(command, fLengthCount.getIntegerValue());
			setLengthreference(command, null);
		} else if (fLengthReferenceRadio != null && fLengthReferenceRadio.isSelected()) {
			setLengthreference(command, (XSDFeature) fLengthReference.getSelectedValue());
			setLengthCount(command, null);
		} else {
			setLengthCount(command, null);
			setLengthreference(command, null);
		}
		
		setLengthUnits(command, fLengthUnits.getSelectedValueAsString());
		setStringJustification(command, fJustification.getSelectedValueAsString());
		setPaddingCharacter(command, fPaddingCharacter.getSelectedValueAsString());
		
		setEncodingNull(command,fEncodingNull.getSelectedValueAsString());		
		setEncodingNullValue(command,fEncodingNullValue.getSelectedValueAsString());

		// Byte alignment and the two skip counts are written only when shouldUpdate accepts their
		// editor. The string, length and null properties above are written on every update.
		if (shouldUpdate(fByteAlignment)) 
			setByteAlignment(command, fByteAlignment.getSelectedValueAsString());		
		
		if (shouldUpdate(fLeadingSkipCount)){
			{
				setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
			} 
		}
		
		
		if (shouldUpdate(fTrailingSkipCount)) {
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		}
		updateRepeatIndicator(command);
	}
	
	
	
	/**
	 * Validation is dispatched by comparing the editor object by identity. Any editor not handled
	 * here falls through to the parent's check.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor feditor, boolean uiInitiated) {
		// The radio is routed here as well, because selecting or clearing it changes whether the
		// count text must be valid.
		if (feditor == fLengthCount || feditor == fLengthCountRadio)
			return validateLengthCount();

		if (feditor == fPaddingCharacter)
			return validatePaddingCharacter();

		if (feditor == fLeadingSkipCount)
			return validateLeadingSkipCount();

		if (feditor == fTrailingSkipCount)
			return validateTrailingSkipCount();
		
		// if none of the above - let parent validate ...
		return super.validateFieldEditor(feditor, uiInitiated);
	}		

	// ===============================================================
	// VALIDATOR - Length Count
	// ===============================================================
	// Validation -- Positive Whole Number
	private boolean validateLengthCount() {
		String theSelectedPhysicalType = fPhysicalType.getSelectedValueAsString();
		String msg = null;
		
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		// The count is checked only when the count radio is selected and the physical type is a
		// fixed-length string. In every other case any text passes. For example, text "0" or "-3"
		// fails the positive whole number check and sets the page error message.
		if (fLengthCountRadio.isSelected() && isFixedLenStringPT(theSelectedPhysicalType)) {
			//get the current field value
			String fieldValue = fLengthCount.getText();
			msg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fieldValue, fieldName);
			if (msg != null){
				setErrorMessage(msg); 
			return false;
			}
		}
		return true;
	}

	// ===============================================================
	// VALIDATOR - Padding Character
	// ===============================================================
	private boolean validatePaddingCharacter() {
		String fieldValue = fPaddingCharacter.getSelectedValueAsString();
		// The overload taking a String, inherited from the parent, does the actual check. A
		// non-null message means the value is invalid and is shown as the page error.
		String msg = validatePaddingCharacter(fieldValue);
		if (msg != null) {
			setErrorMessage(msg); 
			return false;
		}
		return true;

	}   

	// ===============================================================
	// VALIDATOR - Leading Skip Count
	// ===============================================================
	private boolean validateLeadingSkipCount() {
		//get the current field value
		String fieldValue = fLeadingSkipCount.getText();
		String msg = validateLeadingSkipCount(fieldValue);
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		}
		return true;
	}   

	// ===============================================================
	// VALIDATOR - Trailing Skip Count
	// ===============================================================	
	private boolean validateTrailingSkipCount() {
		//get the current field value
		String fieldValue = fTrailingSkipCount.getText();
		String msg = validateTrailingSkipCount(fieldValue);
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		}
		return true;
	}  	   

	//  UPDATE GRAPHICAL EDITOR WIDGETS	

	/**
	 * @see com.ibm.etools.msg.editor.properties.BasePropertiesPage#updatePropertiesPageWidgets(BaseFieldEditor)
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor theEditor) {
		// Editor enablement is recomputed from the physical type on each call. If the type matches
		// none of the fixed-length, length-encoded or null-terminated checks, the justification,
		// units, padding and radio states are left exactly as they were.
		String thePhysicalType = fPhysicalType.getSelectedValueAsString();
		
		// Justification and Padding Character
		// Justification and Padding Character is applicable only for Fixed Length String
		if ( isFixedLenStringPT(thePhysicalType) ) {
			
			fJustification.setEnabled(true);
			fLengthUnits.setEnabled(true);		
			// With justification notApplicable there is nothing to pad, so the padding character
			// is disabled.
			boolean notApplicable = "notApplicable" //$NON-NLS-1$
						.equals(fJustification.getSelectedValueAsString());
			fPaddingCharacter.setEnabled( ! notApplicable   );
			
			// With length units EndOfBitStream, both length radios are disabled. As a result the
			// block below also disables the count and reference editors.
			boolean isEndOfBitStream =  "EndOfBitStream" //$NON-NLS-1$
						.equals(fLengthUnits.getSelectedValue());
			fLengthCountRadio.setEnabled ( ! isEndOfBitStream);
			fLengthReferenceRadio.setEnabled(  ! isEndOfBitStream );
		} else if (  isLengthEncodedString1PT(thePhysicalType) || 	isLengthEncodedString2PT(thePhysicalType)
				|| isNullTerminatedStringPT(thePhysicalType) ) {
			fJustification.setEnabled(false);
			// Length units stay enabled for the length-encoded types but are disabled for a
			// null-terminated string.
			fLengthUnits.setEnabled(  ! isNullTerminatedStringPT(thePhysicalType) );		
			fPaddingCharacter.setEnabled(false);
			fLengthCountRadio.setEnabled ( false);
			fLengthReferenceRadio.setEnabled ( false);
		} 		
		
		// Length Count and Refrerence 
		if (fLengthCountRadio.isEnabled() && fLengthReferenceRadio.isEnabled()) {
			if (!fLengthCountRadio.isSelected() && !fLengthReferenceRadio.isSelected()) {
				if (fLengthReference.isSet()) {
					fLengthReferenceRadio.setSelected(true);
					fLengthReference.setEnabled(true);
					fLengthCountRadio.setSelected(false);
					fLengthCount.setEnabled(false);
				} else {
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
		
		// Encoding Null Value
		String encNullTypeSelected = fEncodingNull.getSelectedValueAsString();
		// NullPadFill uses no explicit value, so the value editor is disabled and its content
		// unset.
		boolean isNullPadFill = "NullPadFill".equals(encNullTypeSelected); //$NON-NLS-1$
		fEncodingNullValue.setEnabled( !isNullPadFill );
		if (isNullPadFill) 
			fEncodingNullValue.unSet();	
		
		// The value choices are rebuilt only when the null encoding editor itself triggered the
		// call. This stops edits to other fields from resetting the combo: NullLiteralFill
		// repopulates it, and any other encoding empties it.
		if (theEditor == fEncodingNull) {
			if ("NullLiteralFill".equals(encNullTypeSelected)) //$NON-NLS-1$
				fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			else 
				fEncodingNullValue.removeAll();				
			
		}
	}
	
}
