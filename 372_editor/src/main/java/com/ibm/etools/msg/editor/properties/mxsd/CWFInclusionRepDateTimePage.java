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
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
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
 * Inclusion rep page container for CWF Date and Time(non-character) physical
 * represetation
 */

public class CWFInclusionRepDateTimePage extends CWFInclusionRepSimplePage {

	/**
	 * Licence notice string, not used by the page logic.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public CWFInclusionRepDateTimePage(MXSDElementImpl mxsdElement, List lengthList, List repeatList, XSDFeature xsdFeature, XSDSimpleTypeDefinition xsdSimpleTD, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep mrMessageSetRep) {
		super(mxsdElement, lengthList, repeatList, xsdFeature, xsdSimpleTD, mrBaseInclude, mrMessageSetRep);
	}

	// widgets
	protected EnumLabelValueFieldEditor fPhysicalType;
	protected TextFieldEditor fFormatString;

	// flags the radio button to allow this count
	protected IntegerFieldEditor fLengthCount;
	protected RadioFieldEditor fLengthCountRadio;
	
	// holds the element reference
	protected EnumLabelValueFieldEditor fLengthReference;
	
	// flags the radio button to allow an element reference
	protected RadioFieldEditor fLengthReferenceRadio;
	
	protected EnumLabelValueFieldEditor fLengthUnits;
	
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	
	protected BooleanFieldEditor fSigned;
	
	protected EnumLabelValueFieldEditor fEncodingNull;
	protected EditableEnumComboFieldEditor fEncodingNullValue;
	
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepSimplePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected void createContents(Composite parent) 
	{
		getMRCWFInclusionRep();

		XSDSimpleTypeDefinition simpleTypeDefinition = getSimpleTypeDefinition();

		//No inclusion rep can be defined for an element or attribute of union type.
		XSDComponent xsdComp = ((MRBaseModelElement)fMRBaseInclude).getSchemaObject();
		// No inclusion rep is allowed for a union type. Both element and attribute declarations
		// are resolved through references first, and only a placeholder label is shown, leaving
		// every editor field null.
		if(xsdComp instanceof XSDElementDeclaration ){
			//get the simple type for this element
			XSDTypeDefinition xsdTD = ((XSDElementDeclaration)xsdComp).getResolvedElementDeclaration().getTypeDefinition();
			if(xsdTD!=null && xsdTD instanceof XSDSimpleTypeDefinition && XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition)xsdTD).getVariety())){
				Composite composite = getWidgetFactory().createComposite(parent,SWT.NONE);
				createLabel(composite, "Messages.Prop.Node.NotAvailable.Title");//$NON-NLS-1$	

				return;
			}
		}else {
			if(xsdComp instanceof XSDAttributeDeclaration){
				XSDSimpleTypeDefinition xsdTD = ((XSDAttributeDeclaration)xsdComp).getResolvedAttributeDeclaration().getTypeDefinition();
				if(xsdTD!=null && XSDVariety.UNION_LITERAL.equals(xsdTD.getVariety())){
					Composite composite = getWidgetFactory().createComposite(parent,SWT.NONE);
					createLabel(composite, "Messages.Prop.Node.NotAvailable.Title");//$NON-NLS-1$	

					return;
				}
			}			
		}
		
		// create the physical rep group container
		String groupLabel = 
		    MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$

		Group phyRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel,
				2);
		
		// add the physical type drop down box
		createLabel(phyRepresentation,"Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
		fPhysicalType = createEnumEditor(phyRepresentation);
		fPhysicalType.populateAndTranslateEMFEnumsCombo(getPhysicalTypes());
		// set the selected item to contents in the model
		String temp = fInclusionRepHelper.getMRCWFPhysicalType(simpleTypeDefinition);
		// selectValue returns false when the model value is not in the list, for example when it
		// is unset. In that case the default for the simple type is selected instead.
		boolean validSelection = fPhysicalType.selectValue(temp);
		// if the selection is currently blank, i.e., not on the list 
		if (!validSelection) 
		{
			// set the property item based on the default
			temp = fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType);
			fPhysicalType.selectValue(temp);
		}

		// add the format string text box
		createLabel(phyRepresentation,"Messages.Prop.CWF.DateTimeFormat"); //$NON-NLS-1$
		temp = fInclusionRepHelper.getFormat(simpleTypeDefinition);
		fFormatString = createTextEditor(phyRepresentation, temp);

		// horizontal separator
		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);

		// add the length count value
		fLengthCountRadio = createRadioEditor(phyRepresentation,"Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		fLengthCount = createIntegerEditor(phyRepresentation, fInclusionRepHelper.getLengthCount(simpleTypeDefinition));

		// add the length reference value
		fLengthReferenceRadio = createRadioEditor(phyRepresentation,"Messages.Prop.CWF.LengthReference"); //$NON-NLS-1$
		fLengthReference = createEnumEditor(phyRepresentation);
		// The reference combo must be populated before its value is selected, or the selection
		// finds no match.
		fLengthReference.populateCombo(fLengthList);
		// selecting the value needs to be delayed until the combo box is
		// populated
		fLengthReference.selectValue(fInclusionRepHelper.getLengthReference()); 

		createLabel(phyRepresentation,"Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
		fLengthUnits = createEnumEditor(phyRepresentation);
		fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());
		
		// horizontal separator
		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);

		fSigned = createBooleanEditor(phyRepresentation,fInclusionRepHelper.getSigned(getSimpleTypeDefinition()),"Messages.Prop.CWF.Signed"); //$NON-NLS-1$
		// The checkbox has no label cell, so it spans both columns of the two-column grid.
		fSigned.getLayoutData().horizontalSpan = 2;
		
		getWidgetFactory().createHorizontalSeparator(phyRepresentation, 2);

		// create comboBoxes for "Justification" and "Padding Character" values
		createLabel(phyRepresentation,"Messages.Prop.CWF.StingJustification"); //$NON-NLS-1$
		fJustification = createEnumEditor(phyRepresentation);
		fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.StringJustificationKind);
		fJustification.selectValue(fInclusionRepHelper.getStringJustification(simpleTypeDefinition));

		createLabel(phyRepresentation,"Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
		fPaddingCharacter = createEditableEnumEditor(phyRepresentation);
		fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES); 
		fPaddingCharacter.selectValue(fInclusionRepHelper.getPaddingCharacter(simpleTypeDefinition));
		
		// The encoding null properties need to be invisible for Attributes
		Group langGrp;
		// Null value representation is offered only for non-attribute declarations.
		if (!(xsdComp instanceof XSDAttributeDeclaration)){
			langGrp = getWidgetFactory().createGroupFillHorizontal(parent, MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"), 2); //$NON-NLS-1$
					
		    temp = fInclusionRepHelper.getEncodingNull(simpleTypeDefinition);		
			createLabel(langGrp,"Messages.Prop.CWF.EncodingNullType"); //$NON-NLS-1$
			fEncodingNull = createEnumEditor(langGrp);
			fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
			fEncodingNull.selectValue(temp);
		
			createLabel(langGrp,"Messages.Prop.CWF.EncodingNullValue"); //$NON-NLS-1$
			fEncodingNullValue = createEditableEnumEditor(langGrp);	
			// enable the drop down
			if("NullLiteralFill".equals(temp)){ //$NON-NLS-1$
				fEncodingNullValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
			}
			fEncodingNullValue.selectValue(fInclusionRepHelper.getEncodingNullValue(simpleTypeDefinition));
		}
		
		// add the group which contains the byte alignment properties
		langGrp = getWidgetFactory().createGroupFillHorizontal(parent,MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"), 2); //$NON-NLS-1$
		// put in the byte alignment combo box
		createLabel(langGrp,"Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		fByteAlignment = createEnumEditor(langGrp);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());			

		// put in the "Left Skip Count" value
		createLabel(langGrp,"Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount = createIntegerEditor(langGrp, fInclusionRepHelper.getSkipCountLeading());
			
		// put in the "Right Skip Count" value
		createLabel(langGrp,"Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(langGrp, fInclusionRepHelper.getSkipCountTrailing());

		// create repeats section 
		createRepeatSection(parent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepSimplePage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand cmds) {
	    // The superclass commands are queued first, then the physical type command, so that the
	    // simple type definition exists before the dependent properties are set.
	    super.updateModel(cmds);
        getMRCWFInclusionRep();

	    String physicalType = fPhysicalType.getSelectedValueAsString();
	    // The CWF simple type is rebuilt for the chosen physical type before any property that
	    // depends on it is written.
	    createCWFSimpleTDBasedOnPhysicalType(cmds,physicalType);
		
		setFormatString(cmds, fFormatString.getText());

		// if the length element refernece is selected then use the reference string otherwise use the count value
		if ((fLengthCountRadio != null) && fLengthCountRadio.isSelected())
		{
			// only put out a set length command if the int editor value is different
			if (shouldUpdate(fLengthCount)) {
			    setLengthCount(cmds, fLengthCount.getIntegerValue());
			}
			setLengthreference(cmds, null);
		}
		else if ((fLengthReferenceRadio != null) && fLengthReferenceRadio.isSelected())
		{
			// if there is an element reference then get the selected value from
			// the combo
			XSDFeature selectedFeature = (XSDFeature) fLengthReference.getSelectedValue();
			// The reference replaces any count. The count is cleared by passing null.
			setLengthreference(cmds, selectedFeature);
			setLengthCount(cmds, null);
		}
		else {
		    // Time-in-seconds and milliseconds types keep whatever length command was already
		    // queued, because their length is fixed by the type (4 or 8) rather than by either
		    // radio button. Every other type with neither radio selected clears both length count
		    // and length reference.
		    if (!"TimeSeconds".equals(physicalType) && !"TimeMilliSeconds".equals(physicalType)) { //$NON-NLS-1$ //$NON-NLS-2$
		    //both setters pass a null value so that the model doesn't end up with both 
		    //length count and reference being set
		        setLengthCount(cmds, null);
		        setLengthreference(cmds, null);
		    }
		}
		setLengthUnits(cmds, fLengthUnits.getSelectedValueAsString());
		setStringJustification(cmds, fJustification.getSelectedValueAsString());
		setPaddingCharacter(cmds, fPaddingCharacter.getSelectedValueAsString());
		setSigned(cmds, fSigned.getBooleanValue());
		
		// Attributes have no null encoding editors, so these setters are skipped to avoid touching
		// null fields.
		if (!(fXSDFeature instanceof XSDAttributeDeclaration)){
			setEncodingNull(cmds, fEncodingNull.getSelectedValueAsString());
			setEncodingNullValue(cmds, fEncodingNullValue.getSelectedValueAsString());
		}		
		if (shouldUpdate(fByteAlignment)) {
		    setByteAlignment(cmds, fByteAlignment.getSelectedValueAsString());
		}		
		if (shouldUpdate(fLeadingSkipCount)) {
		    setSkipCountLeading(cmds, fLeadingSkipCount.getIntegerValue());
		}
		if (shouldUpdate(fTrailingSkipCount)) {
		    setSkipCountTrailing(cmds, fTrailingSkipCount.getIntegerValue());
		}
		updateRepeatIndicator(cmds);
	}
   
    /**
     * This method calls the correct field validation
     * method based on the field editor that changed
     * 
     * @param baseFieldEditor
     *            that fired an event
     * @param validateAllFields
     *            used to determine if error message
     *            should be shown
     */
    protected boolean validateFieldEditor(BaseFieldEditor baseFieldEditor,
            boolean validateAllFields) {
        // Selecting the count radio revalidates the count too, since an out-of-range value that
        // was ignored while deselected now applies.
        if (baseFieldEditor == fLengthCount || baseFieldEditor == fLengthCountRadio) {
            return validateLengthCount();
        } else if (baseFieldEditor == fPaddingCharacter) {
            return validatePaddingCharacter();
        } else if (baseFieldEditor == fLeadingSkipCount) {
            return validateLeadingSkipCount();

        } else if (baseFieldEditor == fTrailingSkipCount) {
            return validateTrailingSkipCount();
        }

        // Editors not handled here fall back to the superclass checks.
        return super.validateFieldEditor(baseFieldEditor, validateAllFields);
    }
    
    /**
     * Validates the length count against the range allowed for the
     * selected physical type
     * 
     * @return false if the length count is not valid
     */
    private boolean validateLengthCount(){
        String errorString = null;
        String physicalType = fPhysicalType.getSelectedValueAsString();
        String labelString = MSGEditorPlugin
        .getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
        
        fLengthCount.getText();
             
        // The count is validated only while its radio is selected. An unused count field never
        // raises an error.
        if (fLengthCountRadio.isSelected()) {

            // Ranges are inclusive and depend on the physical type: fixed length strings take 0 to
            // 256, packed decimal 1 to 10, and binary any positive whole number. Other types are
            // not checked here.
            if (isFixedLenStringPT(physicalType)) {
                errorString = AttributeValidatorHelper
                        .getInstance()
                        .isValidIntegerWithinRangeInclusive(
                                fLengthCount.getText(), labelString, 0,
                                256);
                if (errorString != null) {
                    setErrorMessage(errorString);
                    return false;
                }

            } else if (isPackedDecimalPT(physicalType)) {
                errorString = AttributeValidatorHelper
                        .getInstance()
                        .isValidIntegerWithinRangeInclusive(
                                fLengthCount.getText(), labelString, 1,
                                10);
                if (errorString != null) {
                    setErrorMessage(errorString);
                    return false;
                }

            } else if (isBinaryPT(physicalType)) {
                errorString = AttributeValidatorHelper.getInstance()
                        .isValidPosWholeNumber(fLengthCount.getText(),
                                labelString);
                if (errorString != null) {
                    setErrorMessage(errorString);
                    return false;
                }
            }

        }
        return true;
    }
    
    /**
     * Validates the selected padding character
     * 
     * @return false if the padding character is not valid
     */
    private boolean validatePaddingCharacter(){
        String errorString;
        
        errorString = validatePaddingCharacter(fPaddingCharacter
                .getSelectedValueAsString());
        if (errorString != null) {
            setErrorMessage(errorString);
            return false;
        }
        return true;
    }
    
    
    /**
     * Refreshes the widgets that need to be enabled/disabled
     * based on the current selections.
     * 
     * @param baseFieldEditor the field editor that was changed
     * by the user initiating this refresh
     */
    public void updatePropertiesPageWidgets(BaseFieldEditor baseFieldEditor) 
    {
        // Based on selected "Physical Type" value, set the enablement of the
        // "Justification", "Padding Character", "Signed" and length
        // properties
        String physicalType = fPhysicalType.getSelectedValueAsString();        

        if (isFixedLenStringPT(physicalType)) {
            //disable editing of signed
            fSigned.setEnabled(false);
            fSigned.setSelected(false);
            
            //enable editing of justification
            fJustification.setEnabled(true);
            
            //enable editing of padding character, except when justification is set to null
            fPaddingCharacter.setEnabled(!"notApplicable".equals( //$NON-NLS-1$
                    fJustification.getSelectedValueAsString()));           
            
            fLengthUnits.setEnabled(true);
        
            // EndOfBitStream means the length comes from the remaining data, so neither a count
            // nor a reference may be entered.
            boolean endOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
            //enable editing of length count or reference only if LengthUnits is NOT EndOfBitStream
            fLengthCountRadio.setEnabled(!endOfBitStream);
            fLengthReferenceRadio.setEnabled(!endOfBitStream);

        } else if (isLengthEncodedString1PT(physicalType) || isLengthEncodedString2PT(physicalType)
                || isNullTerminatedStringPT(physicalType)) {
            //disable editing of signed
            fSigned.setEnabled(false);
            fSigned.setSelected(false);
            
            //disable editing of justification
            fJustification.setEnabled(false);
            
            //disable editing of padding character
            fPaddingCharacter.setEnabled(false);

            //allow units editing except for NullTerminatedString
            fLengthUnits.setEnabled(!isNullTerminatedStringPT(physicalType));
            
            //disable access to length options
            fLengthCountRadio.setEnabled(false);
            fLengthReferenceRadio.setEnabled(false);
        } 
        else 
        if(isPackedDecimalPT(physicalType)){
            //enable editing of signed
            fSigned.setEnabled(true);
            
            //disable editing of justification
            fJustification.setEnabled(false);
            
            //disable editing of padding character
            fPaddingCharacter.setEnabled(false);
            
            // Packed decimal allows only a length count, never a reference, and its units are not
            // editable.
            boolean endOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
            //enable editing of length count only if LengthUnits is NOT EndOfBitStream
            fLengthCountRadio.setEnabled(!endOfBitStream);
            fLengthReferenceRadio.setEnabled(false);
            fLengthUnits.setEnabled(false);
        }
        else if (isBinaryPT(physicalType)){
            
            //disable editing of signed
            fSigned.setEnabled(false);
            fSigned.setSelected(false);
            
            //disable editing of justification
            fJustification.setEnabled(false);
            
            //disable editing of padding character
            fPaddingCharacter.setEnabled(false);
                      
            fLengthUnits.setEnabled(true);
            
            boolean endOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue()); //$NON-NLS-1$
            //enable editing of length count or reference only if LengthUnits is NOT EndOfBitStream
            fLengthCountRadio.setEnabled(!endOfBitStream);
            fLengthReferenceRadio.setEnabled(!endOfBitStream);
        }
        else 
        if (isTimeSecondsPT(physicalType)  || isTimeMilliSecondsPT(physicalType)){
        	//enable editing only for sign
        	fSigned.setEnabled(true);
        	fJustification.setEnabled(false);
        	fPaddingCharacter.setEnabled(false);
        	fLengthUnits.setEnabled(false);
        	fLengthCountRadio.setEnabled(false);
        	fLengthReferenceRadio.setEnabled(false);

        	// TimeSeconds forces a length count of 4 and TimeMilliSeconds forces 8. Both length
        	// radios are disabled for these types, so the user cannot change the value.
        	if (isTimeSecondsPT(physicalType)){
        		fLengthCount.setIntegerValue("4"); //$NON-NLS-1$
        	}
        	else{
        		fLengthCount.setIntegerValue("8"); //$NON-NLS-1$
        	}
        	
        }
        
        // An enabled length units combo with nothing set defaults to Bytes.
        if (fLengthUnits.isEnabled() && !fLengthUnits.isSet()) {
            fLengthUnits.selectValue("Bytes"); //$NON-NLS-1$
        }
        
        // A physical type change to anything but a fixed length string resets the null encoding to
        // NullLogicalValue. The editor is null for attributes, hence the null check.
        if(!isFixedLenStringPT(physicalType) && fPhysicalType == baseFieldEditor && fEncodingNull != null){        	
    		fEncodingNull.selectValue("NullLogicalValue"); //$NON-NLS-1$
        } 
 
    	// fEncodingNull and fEncodingNullValue exist only when the schema object is not an
    	// attribute declaration, so this guard must stay aligned with the one in createContents.
    	if (!(fXSDFeature instanceof XSDAttributeDeclaration)){    	    
        	// enable Encoding Null Value combo box unless the NullPadFill option is selected
    		String encodingNull = fEncodingNull.getSelectedValueAsString();
    		boolean nullPadFillOption = "NullPadFill".equals(encodingNull); //$NON-NLS-1$
            fEncodingNullValue.setEnabled(!nullPadFillOption);
    		
    		//clear the encoding null value field
            if (nullPadFillOption) {
                fEncodingNullValue.unSet();
            }

			// if the encoding null -combo changed fill the drop down options
            if (baseFieldEditor == fEncodingNull) {
				if ("NullLiteralFill" //$NON-NLS-1$
						.equals(encodingNull)) {
					fEncodingNullValue
							.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
				} else {
					fEncodingNullValue
							.removeAll();
				}
			}
        } 	
		
		// Length count and length reference are mutually exclusive. When both radios are enabled
		// and neither is selected, the model decides: a set reference selects the reference radio,
		// otherwise the count radio is selected. When only the count radio is enabled it is forced
		// on. When neither is enabled, both editors are disabled.
		if (fLengthCountRadio.isEnabled() && fLengthReferenceRadio.isEnabled()) {          
            //both radio buttons are enabled; 
            //so lets try to match the model if nothing is selected
            if (fLengthCountRadio.isSelected() || fLengthReferenceRadio.isSelected()) {
                if (fLengthCountRadio.isSelected()) {
                    fLengthCount.setEnabled(true);
                    fLengthReference.setEnabled(false);
                } 
                else if (fLengthReferenceRadio.isSelected()) {
                    fLengthCount.setEnabled(false);
                    fLengthReference.setEnabled(true);
                }
            }
            else {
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
            }           
        } else {
            if (fLengthCountRadio.isEnabled()) {
                fLengthCountRadio.setSelected(true);
                fLengthCount.setEnabled(true);
                fLengthReference.setEnabled(false);
            } else {
                fLengthCount.setEnabled(false);
                fLengthReference.setEnabled(false);
            }            
        }
	}

    /**
     * Validates the leading skip count
     * 
     * @return false if the leading skip count is not valid
     */
    private boolean validateLeadingSkipCount(){
        String errorString = validateLeadingSkipCount(fLeadingSkipCount.getText());
        if (errorString != null) {
            setErrorMessage(errorString);
            return false;
        }
        return true;
    }

    /**
     * Validates the trailing skip count
     * 
     * @return false if the trailing skip count is not valid
     */
    private boolean validateTrailingSkipCount(){
        String errorString = validateTrailingSkipCount(fTrailingSkipCount.getText());
        if (errorString != null) {
            setErrorMessage(errorString);
            return false;
        }
        return true;
    }
}
