/*
 * Builds the custom wire format binary property page for an included feature, on top of the simple
 * inclusion-rep page. A physical representation group sets a length either as a fixed count or as
 * a reference to another feature, chosen by a radio pair, plus length units. A second group holds
 * byte alignment and the leading and trailing skip counts, followed by the inherited repeat
 * section. updatePropertiesPageWidgets keeps the radios and their fields enabled in line with the
 * units. updateModel writes the chosen length source and clears the other one, and
 * validateFieldEditor sends the count and skip editors to their checks.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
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

public class CWFInclusionRepBinaryPage extends CWFInclusionRepSimplePage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This fixed length value is only written to the model while fLengthCountRadio is selected.
	 */
	protected IntegerFieldEditor fLengthCount;
	protected RadioButtonFieldEditor fLengthCountRadio;
	/**
	 * Offers the features from fRepeatList whose value gives the length. It is only written while
	 * fLengthReferenceRadio is selected.
	 */
	protected EnumLabelValueFieldEditor fLengthReference;
	protected RadioButtonFieldEditor fLengthReferenceRadio;
	protected EnumLabelValueFieldEditor fLengthUnits;

	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	public  CWFInclusionRepBinaryPage(MXSDElementImpl editor, List fromSource, XSDFeature component, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep mrRepSet) {
		super(editor, fromSource, component, mrBaseInclude, mrRepSet);
	}

	protected void createContents(Composite parent) {
		
		// physical representation group
		getMRCWFInclusionRep();
		XSDSimpleTypeDefinition simpleTypeDef = getSimpleTypeDefinition();
		String groupName = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
		Group controlGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);
		
		fLengthCountRadio = createRadioEditor(controlGroup, "Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		fLengthCount = createIntegerEditor(controlGroup, fInclusionRepHelper.getLengthCount(simpleTypeDef));

		fLengthReferenceRadio = createRadioEditor(controlGroup, "Messages.Prop.CWF.LengthReference"); //$NON-NLS-1$
		fLengthReference = createEnumEditor(controlGroup);
		fLengthReference.populateCombo(fRepeatList);
		fLengthReference.selectValue(fInclusionRepHelper.getLengthReference());
		// Sets the initial radio choice: reference wins if a length reference is already stored,
		// otherwise count is the default.
		if (fLengthReference.isSet()) {
			((RadioButtonFieldEditor) fLengthReferenceRadio).setDefaultSelection();
		} else {
			((RadioButtonFieldEditor) fLengthCountRadio).setDefaultSelection();			
		}
		
		createLabel(controlGroup, "Messages.Prop.CWF.LengthUnits"); //$NON-NLS-1$
		fLengthUnits = createEnumEditor(controlGroup);
		fLengthUnits.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRLengthUnitsKind);
		fLengthUnits.selectValue(fInclusionRepHelper.getLengthUnits());
		
			// byte alignment stuff
		groupName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		controlGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);

		createLabel(controlGroup, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		fByteAlignment = createEnumEditor(controlGroup);
		fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		createLabel(controlGroup, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount = createIntegerEditor(controlGroup, fInclusionRepHelper.getSkipCountLeading());

		createLabel(controlGroup, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(controlGroup, fInclusionRepHelper.getSkipCountTrailing());		
				
		// The repeat controls come from the superclass and are placed after both groups in the
		// same parent.
		createRepeatSection(parent);
	}
	
	protected void updateModel(PropertiesCommand command) {
		super.updateModel(command);
		getMRCWFInclusionRep();
		
		createCWFSimpleTDBasedOnPhysicalType(command, "Binary"); //$NON-NLS-1$
		
		// Length count & reference
		if (fLengthCountRadio != null &&
			((ButtonFieldEditor) fLengthCountRadio).isSelected()) {
			setLengthCount(command, fLengthCount.getIntegerValue());
			setLengthreference(command, null);			
		} else if (fLengthReferenceRadio != null && 
			((ButtonFieldEditor) fLengthReferenceRadio).isSelected()) {
				setLengthreference(command, (XSDFeature)fLengthReference.getSelectedValue());
				setLengthCount(command, null);
		} else {
				setLengthCount(command, null);
				setLengthreference(command, null);
		}
		// Length units are set on every update, not only when the combo changed, unlike the
		// alignment and skip values below.
		setLengthUnits(command,fLengthUnits.getSelectedValueAsString());
		
		if (shouldUpdate(fByteAlignment)) {
			setByteAlignment(command, fByteAlignment.getSelectedValueAsString());
		}
		if (shouldUpdate(fLeadingSkipCount)) {
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		}
		if (shouldUpdate(fTrailingSkipCount)) {
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		}
		updateRepeatIndicator(command);
	}

	protected boolean validateFieldEditor(BaseFieldEditor editor, boolean isGoingAway) {
		// The count radio also runs the count check. Switching to count while the count field
		// holds a bad number is therefore rejected at the moment of switching. The reference combo
		// and radio fall through to the superclass.
		if (editor == fLengthCount || editor == fLengthCountRadio)
			return validateLengthCount();

		if (editor == fLeadingSkipCount)
			return validateLeadingSkipCount();
		
		if (editor == fTrailingSkipCount)
			return validateTrailingSkipCount();

		return super.validateFieldEditor(editor,isGoingAway);
	}
	
	/**
	 * Recomputes enablement after any editor change. If the units are EndOfBitStream, both radios
	 * and both fields are disabled. Otherwise, with no radio selected, the reference radio is
	 * chosen when a reference is set and the count radio when none is. Either way only the chosen
	 * source's field is enabled.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor editorChanged) {
		boolean isEndOfBitStream = "EndOfBitStream".equals(fLengthUnits.getSelectedValue());
		fLengthCountRadio.setEnabled(!isEndOfBitStream);
		fLengthReferenceRadio.setEnabled(!isEndOfBitStream);
		// Both radios received the same enabled state just above, so this test is true exactly
		// when the units are not EndOfBitStream.
		if (((BaseWidgetEditor) fLengthCountRadio).isEnabled() && 
			((BaseWidgetEditor) fLengthReferenceRadio).isEnabled()) {
			if (!((ButtonFieldEditor) fLengthCountRadio).isSelected() &&
				!((ButtonFieldEditor) fLengthReferenceRadio).isSelected()) {
					if (fLengthReference.isSet()) {
						((ButtonFieldEditor) fLengthReferenceRadio).setSelected(true);
						((BaseWidgetEditor) fLengthReference).setEnabled(true);						
						((ButtonFieldEditor) fLengthCountRadio).setSelected(false);
						((BaseWidgetEditor) fLengthCount).setEnabled(false);
					} else {
						((ButtonFieldEditor) fLengthReferenceRadio).setSelected(false);
						((BaseWidgetEditor) fLengthReference).setEnabled(false);						
						((ButtonFieldEditor) fLengthCountRadio).setSelected(true);
						((BaseWidgetEditor) fLengthCount).setEnabled(true);
					}
			} else {
				// When one radio is already selected, it is kept. Only its field is enabled and
				// the other field is disabled.
				if (((ButtonFieldEditor) fLengthCountRadio).isSelected()) {
					((BaseWidgetEditor) fLengthCount).setEnabled(true);
					((BaseWidgetEditor) fLengthReference).setEnabled(false);										
				} else
					if (((ButtonFieldEditor) fLengthReferenceRadio).isSelected()) {
						((BaseWidgetEditor) fLengthCount).setEnabled(false);
						((BaseWidgetEditor) fLengthReference).setEnabled(true);										
					} 					
			}				
		} else {
			((BaseWidgetEditor) fLengthCount).setEnabled(false);
			((BaseWidgetEditor) fLengthReference).setEnabled(false);										
		}
	}
	

	/**
	 * The count must pass isValidPosWholeNumber only while the count radio is selected. With the
	 * reference radio chosen, any text left in the count field is accepted.
	 */
	private boolean validateLengthCount() {
		String resource = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LengthCount"); //$NON-NLS-1$
		String result;
		if (((ButtonFieldEditor) fLengthCountRadio).isSelected()) {
			if ((result = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fLengthCount.getText(), resource)) != null) {
				setErrorMessage(result);
				return false;
			}
		}
		return true;
	}
	/**
	 * Delegates to the inherited text check for the leading skip count. A non-null message is
	 * shown as the page error and rejects the edit.
	 */
	private boolean validateLeadingSkipCount() {
		String result;
		if ((result = validateLeadingSkipCount(fLeadingSkipCount.getText())) != null) {
			setErrorMessage(result);
			return false;
		}
		return true;
	}
	
	/**
	 * Follows the same pattern as the leading check, using the trailing skip count text and the
	 * inherited trailing validator.
	 */
	private boolean validateTrailingSkipCount() {
		String result;
		if ((result = validateTrailingSkipCount(fTrailingSkipCount.getText())) != null) {
			setErrorMessage(result);
			return false;
		}
		return true;
	}
	
}
