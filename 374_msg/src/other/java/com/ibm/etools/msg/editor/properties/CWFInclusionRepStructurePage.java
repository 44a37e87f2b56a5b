/*
 * Builds and drives the Custom Wire Format properties page for a structure inclusion, which has no
 * string settings. It shows byte alignment and the two skip counts, plus a repeat section that
 * chooses between a fixed repeat count and a repeat reference element. The XSD component is stored
 * in the constructor and used only to read the current repeat count. createContents must run
 * before updateModel, validateFieldEditor or updatePropertiesPageWidgets, because those use the
 * editors it creates.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class CWFInclusionRepStructurePage extends CWFInclusionRepAbstractPage {
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$
	
	protected XSDConcreteComponent fXSDConcreteComponent;

	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	protected IntegerFieldEditor fRepeatCount;
	protected RadioButtonFieldEditor fRepeatCountRadio;
	protected EnumLabelValueFieldEditor fRepeatReference;
	protected RadioButtonFieldEditor fRepeatReferenceRadio;

	/**
	 * @param element
	 * @param mxsdChildren
	 * @param theXSDConcreteComponent
	 * @param theMRCWFInclusionRep
	 * @param theCWFMessageSetRep
	 */
	public CWFInclusionRepStructurePage(
		MXSDElementImpl element,
		List mxsdChildren,
		XSDConcreteComponent theXSDConcreteComponent,
		MRBaseInclude theMRCWFInclusionRep,
		MRCWFMessageSetRep theCWFMessageSetRep) {
		// A null feature is passed to the parent. The concrete component is kept in its own field
		// and is the argument used for the repeat count lookup.
		super(element, mxsdChildren, null, theMRCWFInclusionRep, theCWFMessageSetRep);
		fXSDConcreteComponent = theXSDConcreteComponent;
	}

	protected void createContents(Composite parent) {		
		getMRCWFInclusionRep();

		String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group");		 //$NON-NLS-1$
		Group infoGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle, 2);

		// Byte Alignment 
		createLabel(infoGroup, "Messages.Prop.CWF.ByteAlignment");	//$NON-NLS-1$
		fByteAlignment = createEnumEditor(infoGroup);
		fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		// Leading Skip Count
		createLabel(infoGroup, "Messages.Prop.CWF.LeadingSkipCount");	//$NON-NLS-1$	
		fLeadingSkipCount = createIntegerEditor(infoGroup, fInclusionRepHelper.getSkipCountLeading());

		// Trailing Skip Count
		createLabel(infoGroup, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(infoGroup, fInclusionRepHelper.getSkipCountTrailing());

		//repeat description
		createRepeatSection(parent);
	}

	/**
	 * creates the repeat description section of the ui
	 * @param parent
	 */
	private void createRepeatSection(Composite parent) {
		String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.RepeatIndicator");		 //$NON-NLS-1$
		Group infoGroup2 = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle, 2);

		// The description label spans both columns of the two-column group, so it sits on its own
		// row above the radios.
		Control repeatDescLabel = (Control) createLabel(infoGroup2, "Messages.Prop.CWF.RepeatDescription.Group"); //$NON-NLS-1$
		((GridData) repeatDescLabel.getLayoutData()).horizontalSpan = 2;
		
		//repeat count
		fRepeatCountRadio = createRadioEditor(infoGroup2, "Messages.Prop.CWF.RepeatCount");		 //$NON-NLS-1$
		fRepeatCount =
			createIntegerEditor(
				infoGroup2,
				fInclusionRepHelper.getRepeatCount(fXSDConcreteComponent));

		//repeat reference
		fRepeatReferenceRadio = createRadioEditor(infoGroup2, "Messages.Prop.CWF.RepeatReference");		 //$NON-NLS-1$
		fRepeatReference = createEnumEditor(infoGroup2);
		fRepeatReference.populateCombo(fRepeatList);
		fRepeatReference.selectValue(fInclusionRepHelper.getRepeatRef());
		
		// Set default
		if (getMRCWFInclusionRep().isSetRepeatRef()) {
			fRepeatReferenceRadio.setDefaultSelection();
		} else {
			fRepeatCountRadio.setDefaultSelection();
		}	
		
	}

	/**
	 * This is the basic flow for the command
	 * @param command
	 */
	protected void updateModel(PropertiesCommand command) {

		// The simple type definition is created with a null physical type, since this page offers
		// no physical type choice.
		super.updateModel(command);
		getMRCWFInclusionRep();
				
		//update the MRCWFSimpleTypeDefinition
		createCWFSimpleTDBasedOnPhysicalType(command, null);

		// byte alignment
		if (shouldUpdate(fByteAlignment))
			setByteAlignment(command, fByteAlignment.getSelectedValueAsString());

		// leading skip count
		if (shouldUpdate(fLeadingSkipCount)) {
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		} 

		// trailing skip count
		if (shouldUpdate(fTrailingSkipCount))
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());

		//repeat count and reference
		if (fRepeatCountRadio != null && fRepeatCountRadio.isSelected()) {
			// repeat count
			setRepeatCount(command, fRepeatCount.getIntegerValue());
			setRepeatCountReference(command, null);
		} else if (fRepeatReferenceRadio != null && fRepeatReferenceRadio.isSelected()) {
			// repeat reference
			setRepeatCount(command, null);
			setRepeatCountReference(command, (XSDElementDeclaration)fRepeatReference.getSelectedValue());
		} else {
			// none of the above	
			setRepeatCount(command, null);
			setRepeatCountReference(command, null);						
		}
	}

	/**
	 * @see BasePropertiesPage#validateFieldEditor(BaseFieldEditor, boolean)
	 */
	protected boolean validateFieldEditor(BaseFieldEditor theFeditor, boolean uiInitiated) {

		if (theFeditor == fLeadingSkipCount)
			return validateLeadingSkipCount();
		if (theFeditor == fTrailingSkipCount)
			return validateTrailingSkipCount();
		// The count radio is routed here too, since toggling it affects whether the count needs
		// checking.
		if (theFeditor == fRepeatCount || theFeditor == fRepeatCountRadio) {
			return validateRepeatCount();
		}
		
		// Every other editor is accepted as it is. Unlike the string page, nothing is passed up to
		// the parent's validation.
		return true;
	}

	//  UPDATE GRAPHICAL EDITOR WIDGETS

	/**
	 * @see BasePropertiesPage#updatePropertiesPageWidgets(BaseFieldEditor)
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor theEditor) {

		// ------------- Repeat ---------------

		if (fRepeatCountRadio.isEnabled()) {
			if (fRepeatCountRadio.isSelected()) {
				fRepeatCount.setEnabled(true);
			} else {
				fRepeatCount.setEnabled(false);
			}
		}
		if (fRepeatReferenceRadio.isEnabled()) {
			if (fRepeatReferenceRadio.isSelected()) {
				fRepeatReference.setEnabled(true);	
			} else {
				fRepeatReference.setEnabled(false);					
			}
		}
		
	}

	// Validation -- Leading Skip Count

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

	// Trailing Skip Count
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

	private boolean validateRepeatCount() {
		
		String fieldValue = fRepeatCount.getText();
		String msg = validateRepeatCount(fieldValue);
		
		// an unset repeat count is accepted
		if (fRepeatCount.isSet()) {
			if (msg != null) {
				setErrorMessage(msg);
				return false;
			}
		}
		return true;
	}

}
