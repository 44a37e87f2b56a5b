/*
 * Builds the properties page for the fixed-width (CWF) physical representation of a decimal
 * element included in a message set, and writes the user's choices back to the model.
 * createContents builds three groups of editors and a repeat section: physical representation,
 * representation of null values, and byte alignment. Each editor is seeded from
 * fInclusionRepHelper, mostly using the element's simple type definition.
 * updatePropertiesPageWidgets enables, disables and defaults editors based on the physical type,
 * sign, length units, justification and null encoding. validateFieldEditor sends each changed
 * editor to a check that reports through setErrorMessage, and updateModel copies editor values
 * into a PropertiesCommand, so it needs createContents to have assigned every field first.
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
 * The properties page for displaying the decimal physical representations.
 */
public class CWFInclusionRepDecimalPage extends CWFInclusionRepSimplePage {

    public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

    /**
     * The physical type selection decides which editors updatePropertiesPageWidgets enables and
     * which length-count rule validateLengthCount applies.
     */
    protected EnumLabelValueFieldEditor fPhysicalType;
    protected IntegerFieldEditor fLengthCount;
    protected EnumLabelValueFieldEditor fLengthUnits;
    protected EnumLabelValueFieldEditor fJustification;
    protected EditableEnumComboFieldEditor fPaddingCharacter;
    protected BooleanButtonFieldEditor fSigned;
    /**
     * Its own value reaches the command only while fSigned is selected; otherwise updateModel
     * writes false.
     */
    protected BooleanButtonFieldEditor fSignEBCDICCustom;
    protected EnumLabelValueFieldEditor fSignOrientation;
    protected IntegerFieldEditor fVirtualDecimalPoint;

    protected EnumLabelValueFieldEditor fEncodingNull;
    /**
     * An editable combo whose predefined list is filled only for the NullLiteralFill encoding; it
     * is disabled and unset for NullPadFill.
     */
    protected EditableEnumComboFieldEditor fEncodingNullValue;

    /**
     * These three editors are written to the command only when shouldUpdate accepts them, unlike
     * the other editors on this page.
     */
    protected EnumLabelValueFieldEditor fByteAlignment;
    protected IntegerFieldEditor fLeadingSkipCount;
    protected IntegerFieldEditor fTrailingSkipCount;

    /**
     * Create a new inclusionrep decimal page
     */
    public CWFInclusionRepDecimalPage(MXSDElementImpl editor, List repping, XSDFeature msgSimpleType, MRBaseInclude container, MRCWFMessageSetRep mr) {
        super(editor, repping, msgSimpleType, container, mr);
    }

    /**
     * Overridden from the parent class.
     */
    protected void createContents(Composite parent) {
        this.getMRCWFInclusionRep();
        XSDSimpleTypeDefinition std = this.getSimpleTypeDefinition();

        // physical representation
        String repLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
        Group physicalRepGroup = getWidgetFactory().createGroupFillHorizontal(parent, repLabel, 2);

        // Physical Type
        createLabel(physicalRepGroup, "Messages.Prop.CWF.PhysicalType"); //$NON-NLS-1$
        fPhysicalType = createEnumEditor(physicalRepGroup);
        fPhysicalType.populateAndTranslateMOFEnumsCombo(this.getPhysicalTypes());
        // If the stored physical type is not one of the combo's entries, selectValue returns false
        // and the helper's default for fMRMSimpleType is selected instead; the result of that
        // second selection is not checked.
        String physicalType = fInclusionRepHelper.getMRCWFPhysicalType(std);
        if (!fPhysicalType.selectValue(physicalType)) {
            physicalType = fInclusionRepHelper.getDefaultPhysicalType(fMRMSimpleType);
            fPhysicalType.selectValue(physicalType);
        }

        getWidgetFactory().createHorizontalSeparator(physicalRepGroup, 2);

        // LengthCount
        createLabel(physicalRepGroup, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
        // The count is always seeded here; whether the field is enabled is decided later by
        // updatePropertiesPageWidgets from the physical type and length units.
        fLengthCount = createIntegerEditor(physicalRepGroup, fInclusionRepHelper.getLengthCount(std));

        // Length Units
        createLabel(physicalRepGroup, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
        fLengthUnits = createEnumEditor(physicalRepGroup);
        fLengthUnits.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
        String lenUnits = fInclusionRepHelper.getLengthUnits();
        fLengthUnits.selectValue(lenUnits);
        
        // signed 
        this.getWidgetFactory().createHorizontalSeparator(physicalRepGroup, 2);

        // Signed
        fSigned = createBooleanEditor(physicalRepGroup, fInclusionRepHelper.getSigned(getSimpleTypeDefinition()), "Messages.Prop.CWF.Signed");  //$NON-NLS-1$
        ((ButtonFieldEditor) fSigned).getLayoutData().horizontalSpan = 2;
        
        // Sign-ebcdic-custom
        boolean isEBCDICSignCustom = fInclusionRepHelper.isSignEBCDICCustom();
        // The helper returns a primitive, which is wrapped because createBooleanEditor takes a
        // Boolean here.
        fSignEBCDICCustom = createBooleanEditor(physicalRepGroup, new Boolean(isEBCDICSignCustom),
            "Messages.Prop.CWF.SignEBCDICCustom");  //$NON-NLS-1$ 
        ((ButtonFieldEditor) fSignEBCDICCustom).getLayoutData().horizontalSpan = 2;
        
        // SignOrientation
        createLabel(physicalRepGroup, "Messages.Prop.CWF.SignOrientation");  //$NON-NLS-1$
        fSignOrientation = createEnumEditor(physicalRepGroup);
        fSignOrientation.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_SIGN_ORIENTATION_VALUES);
        
        // If the helper yields nothing selectable and the element is signed,
        // updatePropertiesPageWidgets later fills in "trailing".
        fSignOrientation.selectValue(fInclusionRepHelper.getSignOrientation());

        // Virtual Decimal Point
        createLabel(physicalRepGroup, "Messages.Prop.CWF.VirtualDecimalPoint");  //$NON-NLS-1$
        fVirtualDecimalPoint = createIntegerEditor(physicalRepGroup, fInclusionRepHelper.getVirtualDecimalPoint());
        
        this.getWidgetFactory().createHorizontalSeparator(physicalRepGroup, 2);
        
        // StingJustification
        createLabel(physicalRepGroup, "Messages.Prop.CWF.StingJustification");  //$NON-NLS-1$
        fJustification = createEnumEditor(physicalRepGroup);
        fJustification.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.StringJustificationKind);
        String stringJustification = fInclusionRepHelper.getStringJustification(std);
        fJustification.selectValue(stringJustification);

        // PaddingCharacter
        createLabel(physicalRepGroup, "Messages.Prop.CWF.PaddingCharacter");  //$NON-NLS-1$
        fPaddingCharacter = createEditableEnumEditor(physicalRepGroup);
        fPaddingCharacter.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
        String padCharacter = fInclusionRepHelper.getPaddingCharacter(std);
        fPaddingCharacter.selectValue(padCharacter);
        
        // Official Representation of null values
        String nullRepLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group"); //$NON-NLS-1$
        Group nullRepresentationGroup = getWidgetFactory().createGroupFillHorizontal(parent, nullRepLabel, 2);
        
        //Encoding null type
        String encodingNullValue = fInclusionRepHelper.getEncodingNull(std);
        createLabel(nullRepresentationGroup, "Messages.Prop.CWF.EncodingNullType");  //$NON-NLS-1$
        fEncodingNull = createEnumEditor(nullRepresentationGroup);
        fEncodingNull.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingNullKindCWF);
        fEncodingNull.selectValue(encodingNullValue);

        //Encoding null value
        createLabel(nullRepresentationGroup, "Messages.Prop.CWF.EncodingNullValue");  //$NON-NLS-1$
        fEncodingNullValue = createEditableEnumEditor(nullRepresentationGroup);
        // only literal fill offers the predefined null values
        if ("NullLiteralFill".equals(encodingNullValue)) //$NON-NLS-1$ 
        {
        	// For other null encodings the combo starts without predefined entries;
        	// updatePropertiesPageWidgets reloads or clears the list whenever fEncodingNull
        	// changes.
        	fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
        }
        String nullValue = fInclusionRepHelper.getEncodingNullValue(std);
        fEncodingNullValue.selectValue(nullValue);

        String repByteAlignmentLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
        // The third group holds byte alignment and the leading and trailing skip counts, each
        // seeded from the helper without using the simple type definition.
        Group stringByteAlignmentGrp = getWidgetFactory().createGroupFillHorizontal(parent, repByteAlignmentLabel, 2);

        createLabel(stringByteAlignmentGrp, "Messages.Prop.CWF.ByteAlignment");  //$NON-NLS-1$
        fByteAlignment = createEnumEditor(stringByteAlignmentGrp);
        fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
        fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

        createLabel(stringByteAlignmentGrp, "Messages.Prop.CWF.LeadingSkipCount");  //$NON-NLS-1$
        fLeadingSkipCount = createIntegerEditor(stringByteAlignmentGrp, fInclusionRepHelper.getSkipCountLeading());

        createLabel(stringByteAlignmentGrp, "Messages.Prop.CWF.TrailingSkipCount");  //$NON-NLS-1$
        fTrailingSkipCount = createIntegerEditor(stringByteAlignmentGrp, fInclusionRepHelper.getSkipCountTrailing());

        // repeating element info
        createRepeatSection(parent);
    }

    /**
     * Overridden from the parent class.
     * 
     * @param command
     */
    protected void updateModel(PropertiesCommand command) {
        // The parent writes its shared settings into the same command before this page adds its
        // decimal-specific ones.
        super.updateModel(command);

        getMRCWFInclusionRep();

        String physical_type = fPhysicalType.getSelectedValueAsString();
        // The physical type is applied to the command first, before any of the length, sign or
        // padding setters run.
        createCWFSimpleTDBasedOnPhysicalType(command, physical_type);

        // Length Count
        if ( ((BaseWidgetEditor)fLengthCount).isEnabled() ) 
        {
	        Integer newLengthCount = fLengthCount.getIntegerValue();
	        setLengthCount(command, newLengthCount);
	        setLengthreference(command, null);
        } 
        else 
        {
        	setLengthCount(command, null);
        	setLengthreference(command, null);
        }
        
        // Length Units
        setLengthUnits(command, fLengthUnits.getSelectedValueAsString());//String
        setStringJustification(command, //String
            fJustification.getSelectedValueAsString());
        setPaddingCharacter(command, fPaddingCharacter.getSelectedValueAsString());//String
        
        //Update sign-ebcdic-custom and orientation 
        if (((ButtonFieldEditor)fSigned).isSelected())
        {
	        setSignEBCDICCustom(command, fSignEBCDICCustom.getBooleanValue());//boolean
	        setSignOrientation(command, fSignOrientation.getSelectedValueAsString());//String
        } else 
        {
	        setSignEBCDICCustom(command, false);//boolean
        	setSignOrientation(command, null);//String
        }
        
        // Virtual Decimal Point
        Integer newVirtualDecimalPoint = fVirtualDecimalPoint.getIntegerValue();
        // The value is written as read from the editor; range checking against -99..99 happens
        // separately in validateVDP.
        setVirtualDecimalPoint(command, newVirtualDecimalPoint);

        // Signed
        boolean newSigned = fSigned.getBooleanValue();
        setSigned(command, newSigned);//Boolean

        //Encoding null
        String valueEncodingNull = this.fEncodingNull.getSelectedValueAsString();//String
        setEncodingNull(command, valueEncodingNull);

        //Encoding null value
        String valueEncodingNullValue = this.fEncodingNullValue.getSelectedValueAsString();//String
        // This is read even when NullPadFill has disabled and unset the editor in
        // updatePropertiesPageWidgets.
        setEncodingNullValue(command, valueEncodingNullValue);
        
        //Byte Alignment
        if(this.shouldUpdate(fByteAlignment))
        	setByteAlignment(command, fByteAlignment.getSelectedValueAsString());//String

        if(this.shouldUpdate(fLeadingSkipCount))
        	setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());//Integer

        if(this.shouldUpdate(fTrailingSkipCount))
        	setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());//Integer

        // The repeat section's indicator is written last, after all representation settings.
        updateRepeatIndicator(command);
    }

    /**
     * Overridden from the parent class.
     */
    protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean valueChanged) {
        // Five editors are matched by identity to a local check; any other editor, including the
        // physical type combo, goes to the parent's validation.
        boolean result = true;
        if (fieldEditor == fLengthCount) {
            // Length Count
            result = validateLengthCount();
        } else if (fieldEditor == fVirtualDecimalPoint) {
            // VDP
            result = validateVDP();
        } else if (fieldEditor == fPaddingCharacter) {
            // PaddingCharacter
            result = validatePaddingCharacter();
        } else if (fieldEditor == fLeadingSkipCount) {
			// LeadingSkipCount
        	result = validateLeadingSkipCount();
		} else if (fieldEditor == fTrailingSkipCount) {
			// TrailingSkipCount
			result = validateTrailingSkipCount();
        } else {
        	result = super.validateFieldEditor(fieldEditor, valueChanged);
        }

        return result;
    }

    /**
     * Update the properties page widgets based on changed field editor.
     * 
     * @param changedFieldEditor The currently changed field editor
     */
    public void updatePropertiesPageWidgets(BaseFieldEditor changedFieldEditor) {
        String selectedPhysicalType = fPhysicalType.getSelectedValueAsString();
        // Integer and packed decimal types have a fixed binary layout, so sign EBCDIC custom, sign
        // orientation, justification, padding and length units are disabled there, and length
        // count is always enabled.
        if (isIntegerPT(selectedPhysicalType) || isPackedDecimalPT(selectedPhysicalType)) {
        	((BaseWidgetEditor)this.fSignEBCDICCustom).setEnabled(false);
        	((BaseWidgetEditor)this.fSignOrientation).setEnabled(false);
        	((BaseWidgetEditor)this.fJustification).setEnabled(false);

        	((BaseWidgetEditor)this.fPaddingCharacter).setEnabled(false);
        	((BaseWidgetEditor)this.fLengthUnits).setEnabled(false);

        	((BaseWidgetEditor)this.fLengthCount).setEnabled(true);
        } else {
        	((BaseWidgetEditor)this.fSignEBCDICCustom).setEnabled(((ButtonFieldEditor) this.fSigned).isSelected());
        	((BaseWidgetEditor)this.fJustification).setEnabled(true);
        	((BaseWidgetEditor)this.fPaddingCharacter).setEnabled(true);
        	((BaseWidgetEditor)this.fLengthUnits).setEnabled(true);
        	
        	/* When Length units is set to EndOfBitStream, disable Length count field. */
        	boolean endOfBitStreamLengthUnits =	"EndOfBitStream".equals(this.fLengthUnits.getSelectedValue()); //$NON-NLS-1$
        	((BaseWidgetEditor)this.fLengthCount).setEnabled(!endOfBitStreamLengthUnits);
        	
        	((BaseWidgetEditor)this.fPaddingCharacter).setEnabled( 
            !"notApplicable".equals(this.fJustification.getSelectedValueAsString())); //$NON-NLS-1$
        	
        	((BaseWidgetEditor)this.fSignOrientation).setEnabled(((ButtonFieldEditor) this.fSigned).isSelected());
            // These defaults are applied on every refresh, not only on creation. A signed element
            // with no orientation gets "trailing", and unset length units become "Bytes".
            if(((ButtonFieldEditor) fSigned).isSelected() && !fSignOrientation.isSet())
                fSignOrientation.selectValue("trailing"); //$NON-NLS-1$
            if(!fLengthUnits.isSet())
            	fLengthUnits.selectValue("Bytes"); //$NON-NLS-1$
        }
        
        // Encoding null type
        String encodingEnumValue = fEncodingNull.getSelectedValueAsString();
        // NullPadFill takes no explicit null value, so the value editor is disabled and any
        // existing entry is cleared. Every other encoding re-enables it.
        boolean encodingNullPadFill = "NullPadFill".equals(encodingEnumValue); //$NON-NLS-1$
        if (encodingNullPadFill)
        {
        	((BaseWidgetEditor)this.fEncodingNullValue).setEnabled(false);
        	this.fEncodingNullValue.unSet();
        }
        else
        {
        	((BaseWidgetEditor)this.fEncodingNullValue).setEnabled(true);
        }
        
        //Need to refresh Encoding null value, if Encoding null type changed.
        if ( changedFieldEditor == fEncodingNull)
        {
        	// The predefined list is reloaded or emptied only when the encoding combo itself
        	// changed; refreshes triggered by other editors leave the list as it is.
        	String valueEncodingNull = fEncodingNull.getSelectedValueAsString();
        	
        	if ("NullLiteralFill".equals(valueEncodingNull)) //$NON-NLS-1$
        	{
        		fEncodingNullValue.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MR_ENCODING_NULL_VALUES);
        	}
        	else
        	{
        		fEncodingNullValue.removeAll();
        	}        	
        }

    }

    private boolean validateVDP() {
       //the value of VDP must be between -99 and 99 inclusive
        String name = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.VirtualDecimalPoint");  //$NON-NLS-1$
        String msg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fVirtualDecimalPoint.getText(), name,
            -99, 99);
        // The error applies only when the editor is set, so an empty or unset field passes even
        // though the text is not a valid integer. For example, a set value of "120" fails with the
        // helper's message, while "-99" passes.
        if (msg != null && fVirtualDecimalPoint.isSet()) {
            setErrorMessage(msg);
            return false;
        }

        return true;
    }

    private boolean validateLengthCount() {
        // This stays true unless a branch returns false early, so physical types other than
        // integer, packed and extended decimal pass without any check.
        boolean result = true;

        String phType = fPhysicalType.getSelectedValueAsString();

        String nameLC = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount");  //$NON-NLS-1$
        //For Integer physical types, length count must be 1, 2, 4, or 8
        String msgLC = null;

        String lengthCountStr = fLengthCount.getText();

        if (isIntegerPT(phType)) {
            // The check compares strings exactly, so "4" passes but "04" or " 4" fail, even though
            // they denote the same number.
            if (!"1".equals(lengthCountStr) && !"2".equals(lengthCountStr) && !"4".equals(lengthCountStr) && !"8".equals(lengthCountStr))  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
            {
                // The allowed values "1,2,4,8" are inserted into the
                // Messages.Error.InvalidLengthCount template through the plugin's message
                // formatter.
                setErrorMessage(((MSGAbstractPlugin)MSGEditorPlugin.getPlugin()).getMessageFormat(
                    "Messages.Error.InvalidLengthCount",  //$NON-NLS-1$
                    "1,2,4,8")); //$NON-NLS-1$
                return false;
            }
        }
        //For packed decimals length count must be between 1 and 10 inclusive
        else if (isPackedDecimalPT(phType)) {
            // For example, a packed decimal with length count 11 gets the helper's out-of-range
            // message and returns false; 10 passes.
            msgLC = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), nameLC, 1, 10);
            if (msgLC != null) {
                setErrorMessage(msgLC);
                return false;
            }
        }
        //For Extended Decimals, length count must be between 0 and 256 inclusive
        else if (isExtendedDecimalPT(phType)) {
            msgLC = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fLengthCount.getText(), nameLC, 0, 256);
            if (msgLC != null) {
                setErrorMessage(msgLC);
                return false;
            }
        }

        return result;
    }
    
    /**
     * Delegates to the String overload, which returns a message on failure and null on success,
     * and turns that message into an error plus a false result.
     */
    private boolean validatePaddingCharacter() {
        String paddingCharStr = fPaddingCharacter.getSelectedValueAsString();
        String msg = validatePaddingCharacter(paddingCharStr);
        if (msg != null) {
            setErrorMessage(msg);
            return false;
        }
        return true;
    }

    private boolean validateLeadingSkipCount() {
    	// The raw editor text, not a parsed integer, goes to the String overload, so non-numeric
    	// input is judged there.
    	String leadingSkipCountStr = fLeadingSkipCount.getText();
		String msg = validateLeadingSkipCount(leadingSkipCountStr);
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		} else {
			return true;
		}
    }
		
    private boolean validateTrailingSkipCount() {
    	// Follows the same pattern as the leading skip count: raw text is checked by the String
    	// overload, and a non-null message is shown and yields false.
    	String trailingSkipCountStr = fTrailingSkipCount.getText();
    	String msg = validateTrailingSkipCount(trailingSkipCountStr);
    	if (msg != null) {
    		setErrorMessage(msg);
    		return false;
    	} else {
    		return true;
    	}
    }
}
