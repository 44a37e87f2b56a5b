/*
 * Builds and saves a property page for the custom wire format (CWF) representation of a
 * decimal-typed element or attribute inclusion. createContents lays out groups for physical
 * representation, null values (not for attribute declarations) and byte alignment, then the repeat
 * section, and fills every editor from fInclusionRepHelper. If the resolved schema type is a
 * union, it shows only a "not available" note and stops. updatePropertiesPageWidgets enables or
 * disables editors from the chosen physical type, sign and length units. validateFieldEditor
 * routes selected editors to range checks, and updateModel writes the editor values into a
 * PropertiesCommand; the editor fields these methods read are assigned only in createContents.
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

public class CWFInclusionRepDecimalPage extends CWFInclusionRepSimplePage{
	
	public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26, 5724T07 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " +  //$NON-NLS-1$
        "US Government Users Restricted Rights - " +  //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
        "Contract with IBM Corp."; //$NON-NLS-1$

		
	/**
	 * The selected physical type decides which editors updatePropertiesPageWidgets enables and
	 * which length-count rule validateLengthCount applies.
	 */
	protected EnumLabelValueFieldEditor fPhysicalType;
	
	protected IntegerFieldEditor fLengthCount;
	protected EnumLabelValueFieldEditor fLengthUnits;
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	
	protected BooleanFieldEditor fSigned;
	protected BooleanFieldEditor fSignEBCDICCustom;
	protected EnumLabelValueFieldEditor fSignOrientation;
	
	protected IntegerFieldEditor fVirtualDecimalPoint;
	
	/**
	 * Both null-encoding editors are created only when the schema object is not an attribute
	 * declaration, and later uses are guarded by a matching attribute check.
	 */
	protected EnumLabelValueFieldEditor fEncodingNull;
	protected EditableEnumComboFieldEditor fEncodingNullValue;
	
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;
	
	/**
	 * Has no state of its own; every argument is passed straight to the superclass.
	 */
	public CWFInclusionRepDecimalPage(
		MXSDElementImpl element, 
		List lengthList, 
		List repeatList, 
		XSDFeature xsdFeature,
		XSDSimpleTypeDefinition simpleType,
		MRBaseInclude mrInclude,
		MRCWFMessageSetRep mCWFMessageSetRep 
		) {
		super(element,lengthList,repeatList,xsdFeature,simpleType,mrInclude,mCWFMessageSetRep);
	}

	protected void createContents (Composite parent) {
		getMRCWFInclusionRep();		
		XSDSimpleTypeDefinition simpleType = getSimpleTypeDefinition();
		XSDComponent object = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
		/**
		 *	Create only Note if Variety of Type Definition is union.
		 */
		if ( object instanceof XSDElementDeclaration ){
			// An element declaration may be a reference, so it is resolved before its type is
			// read; the type may also be complex, hence the instanceof test.
			XSDTypeDefinition tDef = ((XSDElementDeclaration)object).getResolvedElementDeclaration().getTypeDefinition();
			if (tDef != null && tDef instanceof XSDSimpleTypeDefinition) {
				// For a union simple type, only a note composite is built and the method returns,
				// so no editors are created.
				if ( XSDVariety.UNION_LITERAL.equals( ((XSDSimpleTypeDefinition)tDef).getVariety()) ) {
					final Composite composite = getWidgetFactory().createComposite(parent,SWT.NONE);
					createLabel(composite, "Messages.Prop.Node.NotAvailable.Title");
					return;
				}
			}
		} else if ( object instanceof XSDAttributeDeclaration ){
			XSDAttributeDeclaration attrDecObj = ((XSDAttributeDeclaration)object);
			XSDAttributeDeclaration resolvedAttrDec = ((XSDAttributeDeclaration)attrDecObj.getResolvedAttributeDeclaration());
			// An attribute's type is always simple, so only a null check is needed before testing
			// for a union.
			XSDSimpleTypeDefinition tDef = resolvedAttrDec.getTypeDefinition();
			if (tDef != null) {
				if ( XSDVariety.UNION_LITERAL.equals( tDef.getVariety()) ) {
					final Composite composite = getWidgetFactory().createComposite(parent,SWT.NONE);
					createLabel(composite, "Messages.Prop.Node.NotAvailable.Title");
					return;
				}
			}
		}
		/********************** Group 2: Physical Representation ***********************/
		String groupText = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group");
		final Group phyRepresentation = getWidgetFactory().createGroupFillHorizontal(parent,
				groupText, 2); //Physical Represntation
		/** Physical Type    (data type attribute ) */
		
		createLabel(phyRepresentation, "Messages.Prop.CWF.PhysicalType");
		fPhysicalType = createEnumEditor(phyRepresentation);
		fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
		
		// The helper's physical type may not be one of the combo's entries; selectValue then
		// returns false and the fallback below applies.
		String phType =  fInclusionRepHelper.getMRCWFPhysicalType(simpleType);
		
		boolean validSelection = fPhysicalType.selectValue(phType);
		//if the value is not valid then the physical type value is se to to the exp val
		if (!validSelection) {
			// The fallback default comes from fMRMSimpleType, not from the schema simple type used
			// above.
			phType = fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType);
			fPhysicalType.selectValue(phType);
		}
		
		getWidgetFactory().createHorizontalSeparator(phyRepresentation,2);
		/** LengthCount     (number attribute) */
		createLabel(phyRepresentation, "Messages.Prop.CWF.LengthCount");
		fLengthCount = createIntegerEditor(phyRepresentation,fInclusionRepHelper.getLengthCount(simpleType));
		/** LengthUnits    */
		createLabel(phyRepresentation, "Messages.Prop.CWF.LengthUnits");
		fLengthUnits = createEnumEditor(phyRepresentation);
		fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());
		
		
		
		getWidgetFactory().createHorizontalSeparator(phyRepresentation,2);
		/** Signed          (Boolean field)  */
		fSigned =createBooleanEditor(phyRepresentation, fInclusionRepHelper.getSigned(getSimpleTypeDefinition()),
				"Messages.Prop.CWF.Signed");
		// The checkbox carries its own text and has no separate label, so it spans both columns of
		// the two-column group.
		fSigned.getLayoutData().horizontalSpan = 2;
		//SignEBCDICCustom (Boolean field)
		fSignEBCDICCustom =createBooleanEditor(phyRepresentation,  new Boolean(fInclusionRepHelper.isSignEBCDICCustom()),
				"Messages.Prop.CWF.SignEBCDICCustom");
		fSignEBCDICCustom.getLayoutData().horizontalSpan = 2;
		
		/** SignOrientation    */
		createLabel(phyRepresentation, "Messages.Prop.CWF.SignOrientation");
		fSignOrientation = createEnumEditor(phyRepresentation);
		fSignOrientation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
		fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());
		
		//VirtualDecimalPoint    (Integer field)
		createLabel(phyRepresentation, "Messages.Prop.CWF.VirtualDecimalPoint");//$NLS-1$
		fVirtualDecimalPoint  = createIntegerEditor(phyRepresentation, fInclusionRepHelper.getVirtualDecimalPoint());
		//Justification    
		getWidgetFactory().createHorizontalSeparator(phyRepresentation,2);
		createLabel(phyRepresentation, "Messages.Prop.CWF.StingJustification");
		fJustification = createEnumEditor(phyRepresentation);	
		fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);

		fJustification.selectValue(fInclusionRepHelper.getStringJustification(simpleType));

		//PaddingCharacter   
		createLabel(phyRepresentation, "Messages.Prop.CWF.PaddingCharacter");
		fPaddingCharacter = createEditableEnumEditor(phyRepresentation);
		fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
		
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(simpleType));

		// The null-value group is skipped for attributes, which leaves fEncodingNull and
		// fEncodingNullValue unassigned in that case.
		if (!(object instanceof XSDAttributeDeclaration )){
			/********************* Group 3: Representation Of Null Values *********************/
			
			groupText = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group");
			final Group repNullValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent,
					groupText, 2);
						
			String encodingNullType = fInclusionRepHelper.getEncodingNull(simpleType);
			// EncodingNullType
			createLabel(repNullValuesGroup, "Messages.Prop.CWF.EncodingNullType");
			fEncodingNull = createEnumEditor(repNullValuesGroup);
			fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);		
			fEncodingNull.selectValue(encodingNullType);
			
			// EncodingNullValue
			createLabel(repNullValuesGroup, "Messages.Prop.CWF.EncodingNullValue");
			fEncodingNullValue = createEditableEnumEditor(repNullValuesGroup);

			// Preset null values are offered only for "NullLiteralFill"; for any other encoding
			// the editable combo has no entries, but the stored value is still selected below.
			if("NullLiteralFill".equals(encodingNullType)){
				fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			}
			
			fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(simpleType));
		}	
		/** Group 4: Byte Alignment *********************/
		
		groupText = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group");
		final Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent,
				groupText, 2);

		// Byte Alignment
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.ByteAlignment");
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());
		// Leading Skip Count
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.LeadingSkipCount");
		fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup,fInclusionRepHelper.getSkipCountLeading());

		// Trailing Skip Count
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.TrailingSkipCount");
		fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup,fInclusionRepHelper.getSkipCountTrailing());

		// The repeat section is placed last, below the byte alignment group.
		createRepeatSection(parent);
	}

	
	/**
	 * Each model change is queued on the given command. The superclass update runs first, then the
	 * physical type, because the type-specific settings that follow depend on it.
	 */
	protected void updateModel(PropertiesCommand commands){
		super.updateModel(commands);
		getMRCWFInclusionRep();
		/** Physical Type    (data type attribute ) */
		String physicalType = fPhysicalType.getSelectedValueAsString();
		createCWFSimpleTDBasedOnPhysicalType(commands,physicalType);
		
		/** LengthCount     (number attribute) */
		if ( fLengthCount.isEnabled() ){
			if ( shouldUpdate(fLengthCount) ){
				setLengthCount(commands, fLengthCount.getIntegerValue());
			}
			setLengthreference(commands, null);
		} else {
			setLengthCount(commands, null);
			setLengthreference(commands, null);
		}
		/** LengthUnits    */
		setLengthUnits(commands,fLengthUnits.getSelectedValueAsString());
		/** Justification    */
		setStringJustification(commands,fJustification.getSelectedValueAsString());
		/** PaddingCharacter   */
		String paddingCharacter = fPaddingCharacter.getSelectedValueAsString();
		setPaddingCharacter(commands, paddingCharacter);
		
		// The sign details are kept only while Signed is checked; otherwise EBCDIC custom is
		// forced to false and the orientation is set to null.
		if (fSigned.isSelected()) {
			setSignEBCDICCustom(commands, fSignEBCDICCustom.getBooleanValue());
			setSignOrientation(commands, fSignOrientation.getSelectedValueAsString());
		} else {
			setSignEBCDICCustom(commands, false);
			setSignOrientation(commands, null);
		}
		// An empty virtual decimal point field writes nothing, so the existing model value is left
		// unchanged.
		if (fVirtualDecimalPoint.getIntegerValue() != null) {
			setVirtualDecimalPoint(commands, fVirtualDecimalPoint.getIntegerValue());
		}
		setSigned(commands, fSigned.getBooleanValue());
		
		// Null encoding is written only when the feature is not an attribute declaration.
		if (!(fXSDFeature instanceof XSDAttributeDeclaration )){
			setEncodingNull(commands, fEncodingNull.getSelectedValueAsString());
			String encodingNullValue = fEncodingNullValue.getSelectedValueAsString();
			setEncodingNullValue(commands,encodingNullValue);	
			
		}
		
	//	ByteAlignment    
		if (shouldUpdate(fByteAlignment)) {
			setByteAlignment(commands, fByteAlignment.getSelectedValueAsString());
		}
		
		if (shouldUpdate(fLeadingSkipCount)) {
			setSkipCountLeading(commands, fLeadingSkipCount.getIntegerValue());
		}
		
		if (shouldUpdate(fTrailingSkipCount)) {
			setSkipCountTrailing(commands, fTrailingSkipCount.getIntegerValue());
		}
		
//		 Repetition
		updateRepeatIndicator(commands);
	}
	
	/**
	 * The editor is matched by identity, and the first match returns its check's result. These
	 * checks ignore validatePage; any other editor goes to the superclass.
	 */
	protected boolean validateFieldEditor(final BaseFieldEditor fieldEditor, final boolean validatePage) {
		if (fieldEditor == fLengthCount) {
			return validateLengthCount();
		}
		if (fieldEditor == fVirtualDecimalPoint) {
			return validateVDP();
		}
		if ( fieldEditor == fPaddingCharacter ) {
			return validatePaddingCharacter();
		}
		if ( fieldEditor == fLeadingSkipCount ) {
			return validateLeadingSkipCount();
		}
		if ( fieldEditor == fTrailingSkipCount ) {
			return validateTrailingSkipCount();
		}
		return super.validateFieldEditor(fieldEditor, validatePage);
	}

	public void updatePropertiesPageWidgets(final BaseFieldEditor fieldEditor) {
		String physicalType = fPhysicalType.getSelectedValueAsString();
		// For integer and packed decimal, the sign detail, justification, padding and units
		// editors are all disabled and length count is always enabled.
		if (isIntegerPT(physicalType) || isPackedDecimalPT(physicalType)) {
			fSignEBCDICCustom.setEnabled(false);
			fSignOrientation.setEnabled(false);
			fJustification.setEnabled(false);
			fPaddingCharacter.setEnabled(false);
			fLengthUnits.setEnabled(false);
			fLengthCount.setEnabled(true);
		} else {
			fSignEBCDICCustom.setEnabled(fSigned.isSelected());
			fJustification.setEnabled(true);
			fPaddingCharacter.setEnabled(true);
			fLengthUnits.setEnabled(true);
			
			// A length unit of "EndOfBitStream" disables length count, because no count applies.
			boolean isEndOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue());//$NON-NLS-1$
			
			fLengthCount.setEnabled ( ! isEndOfBitStream);
			
			// This overrides the setEnabled(true) call above: padding stays disabled while
			// justification is "notApplicable", so the order of these two calls matters.
			fPaddingCharacter.setEnabled( ! "notApplicable".equals(fJustification.getSelectedValueAsString()));
			
			// Orientation follows the Signed checkbox, and when enabled but unset it is given
			// "trailing" so it is never saved as unset.
			fSignOrientation.setEnabled(fSigned.isSelected());	
			
			//make sure it is not unset if it is enabled.
			if (fSigned.isSelected() && !fSignOrientation.isSet())
				fSignOrientation.selectValue("trailing");
					
			// Units left unset default to "Bytes" whenever the non-integer, non-packed branch
			// runs.
			if (!fLengthUnits.isSet())
				fLengthUnits.selectValue("Bytes");
		}
		
		if (!(fXSDFeature instanceof XSDAttributeDeclaration )){
			String encodingValue = fEncodingNull.getSelectedValueAsString();
			// "NullPadFill" takes no explicit value, so the value editor is disabled and its value
			// is cleared.
			boolean isNullPadFill = "NullPadFill".equals(encodingValue);
			fEncodingNullValue.setEnabled(!isNullPadFill);
			if (isNullPadFill) {
				fEncodingNullValue.unSet();
			}
			
			// The preset list is rebuilt only when the encoding editor itself changed, so edits to
			// other editors do not reset the value combo.
			if ( fieldEditor == fEncodingNull ) {
				if ( "NullLiteralFill".equals(encodingValue) ) {
					fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
				}
				else {
					// For any encoding other than "NullLiteralFill", the preset entries are
					// removed, leaving a free-text combo.
					fEncodingNullValue.removeAll();
				}
			}
		}
	}
	
	// VirtualDecimalPoint
	private boolean validateVDP() {
		// The valid range is -99 to 99 inclusive. An error is reported only while the editor is
		// set, so an empty field passes, but "100" entered in the field fails.
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.VirtualDecimalPoint");//$NLS-1$
		String errorMsg = AttributeValidatorHelper.getInstance()
		.isValidIntegerWithinRangeInclusive(
				fVirtualDecimalPoint.getText(), fieldName,
				-99, 99);

		if (errorMsg != null && fVirtualDecimalPoint.isSet()) {

			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}
	
	/**
	 * The rule depends on the physical type: integer accepts exactly "1", "2", "4" or "8"; packed
	 * decimal accepts 1 to 10; extended decimal accepts 0 to 256; any other type is not checked
	 * and passes.
	 */
	private boolean validateLengthCount(){
		String physicalType = fPhysicalType.getSelectedValueAsString();
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount");//$NLS-1$
		String errorMsg = null;
		
		String lengthCountText = fLengthCount.getText();
		/*
		 * For Integer : LengthCount (1,2,4,8)
		 */
		if(isIntegerPT(physicalType)){
			// This is a string comparison, so "04" or " 4" is rejected even though its numeric
			// value is allowed.
			if ( ! ("1".equals(lengthCountText) || "2".equals(lengthCountText) || "4".equals(lengthCountText) || "8".equals(lengthCountText) )) {	 //$NON-NLS-1$
				errorMsg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidLengthCount", "1,2,4,8"); //$NON-NLS-1$
			}
		/*
		 * For PackedDecimal : LengthCount(1-10)
		 */
		}else if (isPackedDecimalPT(physicalType)){
			errorMsg = AttributeValidatorHelper.getInstance()
			.isValidIntegerWithinRangeInclusive(
					fLengthCount.getText(), fieldName,
					1, 10);
		/*
		 * For Extended Decimal : LengthCount(0-256)
		 */
		}else if (isExtendedDecimalPT(physicalType)){
			errorMsg = AttributeValidatorHelper.getInstance()
			.isValidIntegerWithinRangeInclusive(
					fLengthCount.getText(), fieldName,
					0, 256);
		}

		// Unlike the virtual decimal point check, an error here is reported even when the editor
		// is unset.
		if (errorMsg != null ) {

			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}
 	
	/**
	 * Delegates to the superclass overload, which returns an error message or null; a message is
	 * shown on the page and the check fails.
	 */
	private boolean validatePaddingCharacter(){
		String paddingChar = fPaddingCharacter.getSelectedValueAsString();
		String errorMessage = validatePaddingCharacter(paddingChar);
		if(errorMessage != null){
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}
	
	/**
	 * Checks the raw text of the leading skip count through the inherited overload, showing its
	 * message and failing when one is returned.
	 */
	private boolean validateLeadingSkipCount(){
		String leadingSkipCount = fLeadingSkipCount.getText();
		String errorMessage = validateLeadingSkipCount(leadingSkipCount);
		if(errorMessage != null){
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}
	
	/**
	 * Checks the trailing skip count text the same way as the leading one, through its inherited
	 * overload.
	 */
	private boolean validateTrailingSkipCount(){
		String trailingSkipCount = fTrailingSkipCount.getText();
		String errorMessage = validateTrailingSkipCount(trailingSkipCount);
		if(errorMessage != null){
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}
}
