/*
 * Builds the property page for a binary physical representation of a simple element or attribute
 * in a custom wire format message set, and writes its values back. createContents reads the stored
 * values through fInclusionRepHelper into field editors. When the schema type is a union it shows
 * only a not-available label, and every editor field stays null. The length comes either from a
 * fixed count or from a reference to another feature, and a pair of radio editors picks which one.
 * updatePropertiesPageWidgets enables only the value editor whose radio is selected, or neither
 * when the length units are EndOfBitStream. updateModel then writes the editors into a
 * PropertiesCommand and clears whichever length form was not chosen.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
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

@SuppressWarnings("rawtypes")
public class CWFInclusionRepBinaryPage extends CWFInclusionRepSimplePage {

	// Fields used in this Page
	protected IntegerFieldEditor fLengthCount;

	/**
	 * Selects the fixed count in fLengthCount as the length source; updateModel writes only the
	 * form whose radio is selected.
	 */
	protected RadioFieldEditor fLengthCountRadio;

	/**
	 * Offers the candidates from fLengthList; its selected value is cast to XSDFeature when
	 * written to the model.
	 */
	protected EnumLabelValueFieldEditor fLengthReference;

	protected RadioFieldEditor fLengthReferenceRadio;

	/**
	 * Its selected value is compared with EndOfBitStream to switch off both length sources.
	 */
	protected EnumLabelValueFieldEditor fLengthUnits;

	protected EnumLabelValueFieldEditor fByteAlignment;

	protected IntegerFieldEditor fLeadingSkipCount;

	protected IntegerFieldEditor fTrailingSkipCount;

	public CWFInclusionRepBinaryPage(MXSDElementImpl element, List lengthList,
			List repeatList, XSDFeature attributeMapping, XSDSimpleTypeDefinition simpleType, MRBaseInclude mrBaseInclude,MRCWFMessageSetRep cwfMessageSetRep) {

		super(element, lengthList, repeatList, attributeMapping, simpleType, mrBaseInclude, cwfMessageSetRep);

	}

	@Override
	protected void createContents(Composite parent) {

		getMRCWFInclusionRep();
		// Kept for the length count lookup, which reads the stored count for this simple type.
		XSDSimpleTypeDefinition std = getSimpleTypeDefinition();
		
		// Union types have no physical representation to edit
		XSDComponent xsObj = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
		if( xsObj instanceof XSDElementDeclaration)
		{
			// Resolves element references first, so a reference to a global element is judged by
			// the type of the referenced declaration.
			XSDTypeDefinition logicalTypeDefn = ((XSDElementDeclaration)xsObj).getResolvedElementDeclaration().getTypeDefinition();
			if(logicalTypeDefn != null && logicalTypeDefn instanceof XSDSimpleTypeDefinition){
				// A union variety gets only a label and an early return, so every editor field
				// stays null; updatePropertiesPageWidgets returns at once when fLengthUnits is
				// null.
				if (XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition)logicalTypeDefn).getVariety()))
				{
					Composite topComp = getWidgetFactory().createComposite(parent, SWT.NONE);
					createLabel(topComp, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		}else if( xsObj instanceof XSDAttributeDeclaration)
		{
			// getTypeDefinition on an attribute declaration returns a simple type, so no
			// instanceof test is needed here; the reference is still resolved first.
			XSDSimpleTypeDefinition logicalTypeDefn = ((XSDAttributeDeclaration)xsObj).getResolvedAttributeDeclaration().getTypeDefinition();
			if(logicalTypeDefn != null){
				if(XSDVariety.UNION_LITERAL.equals(logicalTypeDefn.getVariety()))
				{
					Composite topComp = getWidgetFactory().createComposite(parent, SWT.NONE);
					createLabel(topComp, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		}
		String group_name = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		Group phyRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, group_name, 2);

		// Length Count
		fLengthCountRadio = createRadioEditor(phyRepresentation,"Messages.Prop.CWF.LengthCount");
		fLengthCount = createIntegerEditor(phyRepresentation, fInclusionRepHelper.getLengthCount(std));

		// Length Reference
		fLengthReferenceRadio = createRadioEditor(phyRepresentation,"Messages.Prop.CWF.LengthReference");
		fLengthReference = createEnumEditor(phyRepresentation);
		fLengthReference.populateCombo(fLengthList);
		// Pre-selects the stored reference, if any, among the entries from fLengthList.
		fLengthReference.selectValue(fInclusionRepHelper.getLengthReference());

		// A stored reference wins: its radio becomes the default, and otherwise the count radio
		// does, even when no count is stored.
		if(fLengthReference.isSet()){
			fLengthReferenceRadio.setDefaultSelection();
		}else{
			fLengthCountRadio.setDefaultSelection();
		}
		

		// Length Units
		createLabel(phyRepresentation,"Messages.Prop.CWF.LengthUnits");
		fLengthUnits = createEnumEditor(phyRepresentation);
		// Fills the combo with the translated MRLengthUnitsKind values before the stored unit is
		// selected, because the stored value must already be in the list.
		fLengthUnits.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());

		group_name = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup =getWidgetFactory().createGroupFillHorizontal(parent, group_name, 2);

		// Byte Alignment
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.ByteAlignment");
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());
		

		// Skip Count – Leading
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.LeadingSkipCount");
		fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup,fInclusionRepHelper.getSkipCountLeading());

		// Skip Count – Trailing
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.TrailingSkipCount");
		
		fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup,fInclusionRepHelper.getSkipCountTrailing());

		// The repeat section is added below both groups, directly on parent.
		createRepeatSection(parent);
	}

	@Override
	protected void updateModel(PropertiesCommand command) {
		// The superclass update runs first, then the simple type is created for the Binary
		// physical type, before the length fields are set on it.
		super.updateModel(command);
		
		getMRCWFInclusionRep();
		createCWFSimpleTDBasedOnPhysicalType(command,"Binary");

		// If the length count is set, update it, otherwise unset it.
		if(fLengthCountRadio != null && fLengthCountRadio.isSelected()){
			if (shouldUpdate(fLengthCount)){
				setLengthCount(command, fLengthCount.getIntegerValue());
			}
			
			// Unset length reference
			setLengthreference(command,null);
		}else if (fLengthReferenceRadio != null && fLengthReferenceRadio.isSelected()){
			// If the length reference is set, update it, otherwise unset it.
			XSDFeature element = (XSDFeature) fLengthReference.getSelectedValue();
			// The selected feature replaces any stored reference, and the count is then cleared.
			setLengthreference(command, element);
			
			// Unset length count
			setLengthCount(command,null);
		}else{
			// With neither radio selected, both length forms are cleared.
			setLengthCount(command,null);			
			setLengthreference(command,null);
		}
		
	
		// The length units are written on every update, without the shouldUpdate check that the
		// other editors go through.
		setLengthUnits(command,fLengthUnits.getSelectedValueAsString());
		if (shouldUpdate(fByteAlignment))
			setByteAlignment(command,fByteAlignment.getSelectedValueAsString());
		if (shouldUpdate(fLeadingSkipCount))
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		if (shouldUpdate(fTrailingSkipCount))
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		
		// The repeat indicator is updated last, after all the physical properties.
		updateRepeatIndicator(command);
		
	}

	@Override
	protected boolean validateFieldEditor(BaseFieldEditor source,boolean isModelChange) {

		// Selecting the count radio also triggers the whole-number check, so text already in the
		// count editor is validated as soon as it becomes the chosen length source.
		if ((source == fLengthCount) || (source == fLengthCountRadio)) {
			return validateLengthCount();
		}else if (source == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		} if (source == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}
		return super.validateFieldEditor(source, isModelChange);
	}

	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		if( fLengthUnits == null) {
			return;
		}
		
		// If EndOfBitStream is specified for length units, prevent user to specify length count or length reference
		boolean eobsSelected = "EndOfBitStream".equals(fLengthUnits.getSelectedValue());
		fLengthCountRadio.setEnabled(!eobsSelected);
		fLengthReferenceRadio.setEnabled(!eobsSelected);
		
		// Both radios get the same enabled state, so this is true only when EndOfBitStream is
		// selected; both value editors are then disabled, whichever radio is selected.
		if(!fLengthCountRadio.isEnabled() || !fLengthReferenceRadio.isEnabled()){
			fLengthCount.setEnabled(false);
			fLengthReference.setEnabled(false);
		}else{

			//  Only one should be enabled.
			if ((!fLengthCountRadio.isSelected()) && (!fLengthReferenceRadio.isSelected())) {		
				if(fLengthReference.isSet() ){
					fLengthReferenceRadio.setSelected(true);
					fLengthReference.setEnabled(true);
					
					fLengthCountRadio.setSelected(false);
					fLengthCount.setEnabled(false);
				}else{
					fLengthReferenceRadio.setSelected(false);
					fLengthReference.setEnabled(false);
					
					fLengthCountRadio.setSelected(true);
					fLengthCount.setEnabled(true);
				}
			} else {
				// Otherwise only the value editor behind the selected radio is enabled.
				if (fLengthCountRadio.isSelected()) {
					fLengthCount.setEnabled(true);
					fLengthReference.setEnabled(false);
				} else if (fLengthReferenceRadio.isSelected()) {
					fLengthCount.setEnabled(false);
					fLengthReference.setEnabled(true);
				}
			}
		}
		
	}

	private boolean validateLengthCount() {

		String propIntegerLabel = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount");
		String errorMsg;

		/* Range values are checked */
		if(fLengthCountRadio.isSelected()){
			// The raw text is checked only when the count radio is selected; when a reference is
			// used, whatever text is in the count editor is ignored.
			errorMsg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fLengthCount.getText(),propIntegerLabel);
			if (errorMsg != null) {
				setErrorMessage(errorMsg);
				return false;
			}
		}
		return true;
	}

	private boolean validateLeadingSkipCount() {
		String errorMsg;
		// Delegates to the inherited String overload; a non-null message is shown on the page and
		// fails the validation.
		errorMsg = validateLeadingSkipCount(fLeadingSkipCount.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	private boolean validateTrailingSkipCount() {
		String errorMsg;
		errorMsg = validateTrailingSkipCount(fTrailingSkipCount.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}
	
	

}
