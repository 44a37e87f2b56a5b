/*
 * Base for CWF inclusion pages where an element or attribute is bound to a simple type. The
 * constructor keeps the XSDFeature and passes its type to the superclass. createRepeatSection adds
 * a repeat group only for element declarations, where two radio buttons choose a fixed repeat
 * count or a repeat reference. updateRepeatIndicator writes that choice into a PropertiesCommand,
 * and validateFieldEditor checks the repeat editors and keeps their enablement in step with the
 * radios. Exact-string predicates on physical type names are shared with subclasses.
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
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * This is the base class for CWF Inclusions where the either a simple elebment or simple attribute is bound to
 * a simple type.
 */
public abstract class CWFInclusionRepSimplePage extends CWFInclusionRepAbstractPage {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Decides whether a repeat section exists and supplies the initial repeat count.
	 */
	private XSDFeature fXSDFeature;

	/**
	 * These stay null for attribute features, because createRepeatSection creates them only for
	 * element declarations.
	 */
	private IntegerFieldEditor fRepeatCount;
	private RadioButtonFieldEditor fRepeatCountRadio;
	private EnumLabelValueFieldEditor fRepeatReference;
	private RadioButtonFieldEditor fRepeatReferenceRadio;

	/**
	 * The constructor.
	 */
	public CWFInclusionRepSimplePage(MXSDElementImpl mrcomponent, List repList, XSDFeature xsdFeature, MRBaseInclude menclude, MRCWFMessageSetRep repSet) {
		// The superclass receives the feature's type, not the feature itself; the feature is kept
		// here for the repeat section.
		super(mrcomponent, repList, xsdFeature.getType(), menclude, repSet);
		fXSDFeature = xsdFeature;
	}

	/**
	 * Returns the simpleTypeDefinition that will be or is bound to the inclusion.
	 */
	public XSDSimpleTypeDefinition getSimpleTypeDefinition() {

		// Resolved from fType through the simple type helper each time this method is called.
		XSDSimpleTypeDefinition theSimpleTypeDefinition;

		// Must be simple inclusion
		theSimpleTypeDefinition = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fType);

		return theSimpleTypeDefinition;
	}

	protected void createRepeatSection(Composite parent) {

		// Attributes get no repeat group, which leaves the four repeat editors null.
		if (fXSDFeature instanceof XSDElementDeclaration) {
			String message = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.RepeatIndicator");
			Group group = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);
			// The description label spans both columns so the radio and editor pairs line up
			// beneath it.
			Control l = (Control) createLabel(group, "Messages.Prop.CWF.RepeatDescription.Group");
			((GridData) l.getLayoutData()).horizontalSpan = 2;
			fRepeatCountRadio = createRadioEditor(group, "Messages.Prop.CWF.RepeatCount");
			fRepeatCount = createIntegerEditor(group, fInclusionRepHelper.getRepeatCount(fXSDFeature));
			fRepeatReferenceRadio = createRadioEditor(group, "Messages.Prop.CWF.RepeatReference");
			fRepeatReference = createEnumEditor(group);
			fRepeatReference.populateCombo(fRepeatList);
			fRepeatReference.selectValue(fInclusionRepHelper.getRepeatRef());

			// Set defaults
			if (getMRCWFInclusionRep().isSetRepeatRef()) {
				// Preselects the reference radio when the model already has a repeat reference,
				// otherwise the count radio, so the page starts with one mode chosen.
				fRepeatReferenceRadio.setDefaultSelection();
			}
			else {
				fRepeatCountRadio.setDefaultSelection();
			}
		}
	}

	protected void updateRepeatIndicator(PropertiesCommand command) {
		// The null checks cover attribute pages. The selected mode writes its own value and clears
		// the other; with neither radio selected, both values are cleared.
		if (fRepeatCountRadio != null && ((ButtonFieldEditor) fRepeatCountRadio).isSelected()) {
			setRepeatCount(command, fRepeatCount.getIntegerValue());
			setRepeatCountReference(command, null);
		}
		else if (fRepeatReferenceRadio != null && ((ButtonFieldEditor) fRepeatReferenceRadio).isSelected()) {
			setRepeatCount(command, null);
			setRepeatCountReference(command, (XSDElementDeclaration) fRepeatReference.getSelectedValue());
		}
		else {
			setRepeatCount(command, null);
			setRepeatCountReference(command, null);
		}
	}

	protected boolean validateFieldEditor(BaseFieldEditor editor,boolean currentStateOnly) {
		// Radio changes go to the same checks as their editors because those checks also update
		// which editor is enabled.
		if (editor == fRepeatCount || editor == fRepeatCountRadio) {
			return validateRepeatCount();
		}
		else if (editor == fRepeatReference || editor == fRepeatReferenceRadio) {
			return validateRepeatLength();
		}
		return true;
	}

	private boolean validateRepeatCount() {

		// This is a enable for the fRepeatCount FieldEditor but the order of validate/update is not predictable
		if (((BaseWidgetEditor) fRepeatCountRadio).isEnabled()) {
			// The count editor follows its radio only while the radio itself is enabled.
			if (((ButtonFieldEditor) fRepeatCountRadio).isSelected()) {
				((BaseWidgetEditor) fRepeatCount).setEnabled(true);
			}
			else {
				((BaseWidgetEditor) fRepeatCount).setEnabled(false);
			}
		}

		// Perform the validate
		String errorMessage = validateRepeatCount(fRepeatCount.getText());
		// An unset count passes even when the text fails validation; the error is shown only for a
		// count that is set.
		if (!fRepeatCount.isSet() || errorMessage == null) {

			return true;
		}
		else {
			setErrorMessage(errorMessage);
			return false;
		}

	}

	private boolean validateRepeatLength() {

		// This is a enable for the fRepeatReference FieldEditor but the order of validate/update is not predictable
		if (((BaseWidgetEditor) fRepeatReferenceRadio).isEnabled()) {
			if (((ButtonFieldEditor) fRepeatReferenceRadio).isSelected()) {
				((BaseWidgetEditor) fRepeatReference).setEnabled(true);
			}
			else {
				((BaseWidgetEditor) fRepeatReference).setEnabled(false);
			}
		}
		// A reference selection is never rejected; this method only keeps the reference editor's
		// enablement in step with its radio.
		return true;
	}

	protected boolean isFixedLenStringPT(String physicalType) {
		// Each predicate is an exact, case-sensitive match against a fixed name, so a null or
		// differently cased value gives false.
		return "FixedLengthString".equals(physicalType);
	}

	protected boolean isLengthEncodedString1PT(String physicalType) {
		return "1LengthEncodedString".equals(physicalType);
	}

	protected boolean isLengthEncodedString2PT(String physicalType) {
		return "2LengthEncodedString".equals(physicalType);
	}

	protected boolean isNullTerminatedStringPT(String physicalType) {
		return "NullTerminatedString".equals(physicalType);
	}

	protected boolean isPackedDecimalPT(String physicalType) {
		// Used together with isIntegerPT by subclasses to turn off alignment, padding and sign
		// orientation.
		return "PackedDecimal".equals(physicalType);
	}

	protected boolean isExtendedDecimalPT(String physicalType) {
		return "ExtendedDecimal".equals(physicalType);
	}

	protected boolean isBinaryPT(String physicalType) {
		return "Binary".equals(physicalType);
	}

	protected boolean isTimeSecondsPT(String physicalType) {
		return "TimeSeconds".equals(physicalType);
	}

	protected boolean isTimeMilliSecondsPT(String physicalType) {
		return "TimeMilliSeconds".equals(physicalType);
	}

	protected boolean isFloatPT(String physicalType) {
		return "Float".equals(physicalType);
	}

	protected boolean isIntegerPT(String physicalType) {
		return "Integer".equals(physicalType);
	}

	protected boolean isBooleanPT(String physicalType) {
		return "Boolean".equals(physicalType);
	}
}
