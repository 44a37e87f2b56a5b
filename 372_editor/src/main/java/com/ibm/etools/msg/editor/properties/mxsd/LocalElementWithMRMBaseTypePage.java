/*
 * Builds and drives the properties page for a local element whose type is an MRM base type.
 * createContents builds the editors and fills them from three model objects: the element
 * declaration (name, form, abstract), a separate dummy element declaration from the node
 * (nillable, default or fixed value) and the particle captured in the constructor (min and max
 * occurs). updateModel later writes each changed editor back to the same object it was read from,
 * by appending commands. validateFieldEditor checks the name and occurrence editors and shows the
 * error message on failure. The editor fields stay null until createContents has run, so it must
 * come before updateModel or validation.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDParticle;

public class LocalElementWithMRMBaseTypePage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	// this model element
	protected LocalElementWithMRMBaseTypeNode fLocalElementWithMRM;

	/**
	 * The particle is taken once in the constructor; the occurs editors, updateModel and both
	 * occurs validators all use it.
	 */
	private XSDParticle fParticle;

	// name and namespace edit area
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;
	protected TextFieldEditor fName;
	private EnumLabelValueFieldEditor fNamespace;
	protected BooleanFieldEditor fNillable;
	protected BooleanFieldEditor fAbstract;
	protected RadioFieldEditor fDefaultValueRadio;
	protected RadioFieldEditor fFixedValueRadio;
	protected TextFieldEditor fDefaultValueEditor;
	protected TextFieldEditor fFixedValueEditor;


	public LocalElementWithMRMBaseTypePage(LocalElementWithMRMBaseTypeNode element) {
		super(element);
		fLocalElementWithMRM = element;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.CompoundElement"));
		fParticle = element.getParticle();
	}

	protected void createContents(Composite parent) {
		String targetNamespace = getRootSchema().getTargetNamespace();

		// Get the Local Element
		XSDElementDeclaration element = fLocalElementWithMRM.getElementDeclaration();
		// Get the dummy element
		XSDElementDeclaration dummyElement = fLocalElementWithMRM.getDummyElement();

		//		Name Composite
		Composite nameComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);
		// NAME
		createLabel(nameComposite, "Messages.Prop.Name"); //$NON-NLS-1$
		fName = createTextEditor(nameComposite, element.getName());

		// Each pair maps a combo label to the form value "qualified" or "unqualified". Without a
		// target namespace both labels are the same no-target-namespace text, so only the stored
		// value tells the two entries apart.
		List formValues = new ArrayList();
		String noTargetNamespace = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace");
		formValues.add(new LabelValuePair(noTargetNamespace, "unqualified")); //$NON-NLS-1$
		if (targetNamespace != null)
			formValues.add(new LabelValuePair(targetNamespace, "qualified")); //$NON-NLS-1$
		else
			formValues.add(new LabelValuePair(noTargetNamespace, "qualified")); //$NON-NLS-1$


		// Namespace qualification
		createLabel(nameComposite, "Messages.Prop.XSDFeature.FormQualification"); //$NON-NLS-1$

		fNamespace = createEnumEditor(nameComposite);
		fNamespace.populateCombo(formValues);

		// The current form is selected in both branches. When there is no target namespace the
		// combo is also disabled, so the form cannot be changed.
		String form = XSDHelper.getElementDeclarationHelper().getFormQualification(element);
		if (targetNamespace != null)
			fNamespace.selectValue(form);
		else {
			fNamespace.selectValue(form);
			fNamespace.setEnabled(false); // disable for MRM local type
		}

		//--------------------------------------
		// Nillable
		//--------------------------------------
		fNillable = createBooleanEditor(nameComposite, dummyElement.isNillable(), "Messages.Prop.XSDElementDeclaration.Nillable"); //$NON-NLS-1$
		getWidgetFactory().createHorizontalSeparator(nameComposite, 2);


		//--------------------------------------
		// fAbstract
		//--------------------------------------
		fAbstract =
			createBooleanEditor(nameComposite, element.isAbstract(), "Messages.Prop.XSDElementDeclaration.Abstract"); //$NON-NLS-1$
		// Abstract stays editable only when the helper reports a global element.
		if (!XSDHelper.getElementDeclarationHelper().isGlobalElement(element))
			fAbstract.setEnabled(false); // disable for MRM local type



		// The value group is created after the name composite and before the occurrences group,
		// which fixes their order in the parent.
		createValueGroup(parent);


		int minOccurs = 1;
		int maxOccurs = 1;
		// The starting values of 1 are overwritten at once by the particle's values.
		minOccurs = fParticle.getMinOccurs();
		maxOccurs = fParticle.getMaxOccurs();

		// Occurs
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		Group occurGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
		// The cast relies on the widget factory giving the group GridData layout data; the span of
		// 2 makes the group fill both columns.
		GridData data = (GridData) occurGroup.getLayoutData();
		data.horizontalSpan = 2;
		createLabel(occurGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs = createIntegerEditor(occurGroup, minOccurs);
		createLabel(occurGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(occurGroup, maxOccurs);
	}

	private void createValueGroup(Composite parent) {
		// Get the dummy element
		XSDElementDeclaration dummyElement = fLocalElementWithMRM.getDummyElement();

		// The constraint name chooses the radio. "fixed" selects the fixed radio and any other
		// name selects the default radio; for example, "default" with value "abc" puts "abc" into
		// the default text and leaves the fixed text empty.
		String constraint = dummyElement.getConstraint().getName();
		String value = dummyElement.getLexicalValue();

		//--------------------------------------
		//Value
		//--------------------------------------
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFeature.Value"); //$NON-NLS-1$
		Group valueGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
		GridData data = (GridData) valueGroup.getLayoutData();
		data.horizontalSpan = 2;

		// default
		fDefaultValueRadio = createRadioEditor(valueGroup, "Messages.Prop.XSDFeature.Default"); //$NON-NLS-1$
		// Both text editors start with null text, and only the one matching the constraint is
		// filled below.
		fDefaultValueEditor = createTextEditor(valueGroup, null);

		// fixed
		fFixedValueRadio = createRadioEditor(valueGroup, "Messages.Prop.XSDFeature.Fixed"); //$NON-NLS-1$
		fFixedValueEditor = createTextEditor(valueGroup, null);

		if ("fixed".equals(constraint)) { //$NON-NLS-1$
			fFixedValueRadio.setDefaultSelection();
			fFixedValueEditor.setText(value);
		} else {
			fDefaultValueRadio.setDefaultSelection();
			fDefaultValueEditor.setText(value);
		}
	}

	/**
	 * Appends the commands for the changed field editors.
	 */
	protected void updateModel(PropertiesCommand commands) {
		XSDElementDeclaration element = fLocalElementWithMRM.getElementDeclaration();
		// Get the dummy element
		XSDElementDeclaration dummyElement = fLocalElementWithMRM.getDummyElement();

		// shouldUpdate gates each command, so only editors the user changed produce commands.
		if (shouldUpdate(fName))
			commands.append(getNameCommandProvider().createElementDeclarationNameCommand(element, fName.getText()));
		// XSDForm.get turns the selected value string, "qualified" or "unqualified", into the enum
		// literal.
		if (shouldUpdate(fNamespace))
			commands.appendEnumSetCmd(element, fXSDPackage.getXSDFeature_Form(), XSDForm.get(fNamespace
				.getSelectedValueAsString()));

		if (shouldUpdate(fNillable))
			commands.appendSetCmd(
				dummyElement,
				fXSDPackage.getXSDElementDeclaration_Nillable(),
				fNillable.getBooleanValue());

		if (shouldUpdate(fAbstract)) {
			// A true value is set as true, but a false value passes null rather than false.
			if (fAbstract.getBooleanValue())
				commands.appendSetCmd(
					element,
					fXSDPackage.getXSDElementDeclaration_Abstract(),
					fAbstract.getBooleanValue());
			else
				commands.appendSetCmd(element, fXSDPackage.getXSDElementDeclaration_Abstract(), null);
		}

		// Value constraint
		if (shouldUpdate(fDefaultValueRadio)
			|| shouldUpdate(fFixedValueRadio)
			|| shouldUpdate(fDefaultValueEditor)
			|| shouldUpdate(fFixedValueEditor)) {
			// A change to any of the four value editors rebuilds the whole constraint. A selected
			// fixed radio with text set writes FIXED plus the text; otherwise a selected default
			// radio with text set writes DEFAULT plus the text.
			boolean isSetValue = false;
			// Fixed is tested first. When fixed is selected but its text is unset, the default
			// branch is skipped and isSetValue stays false.
			if (fFixedValueRadio.isSelected()) {
				if (fFixedValueEditor.isSet()) {
					commands.appendEnumSetCmd(
						dummyElement,
						fXSDPackage.getXSDFeature_Constraint(),
						XSDConstraint.FIXED_LITERAL);
					commands.appendSetCmd(
						dummyElement,
						fXSDPackage.getXSDFeature_LexicalValue(),
						fFixedValueEditor.getText());
					isSetValue = true;
				}
			} else if (fDefaultValueRadio.isSelected() && fDefaultValueEditor.isSet()) {
				commands.appendEnumSetCmd(
					dummyElement,
					fXSDPackage.getXSDFeature_Constraint(),
					XSDConstraint.DEFAULT_LITERAL);
				commands.appendSetCmd(
					dummyElement,
					fXSDPackage.getXSDFeature_LexicalValue(),
					fDefaultValueEditor.getText());
				isSetValue = true;
			}
			// Clear it if unset, but only if something is set
			if (!isSetValue)
				if (dummyElement.getLexicalValue() != null) {
					// When neither branch wrote a value and the dummy element still holds one,
					// both the constraint and the lexical value are set to null. For example,
					// choosing fixed with no text clears an existing default.
					commands.appendSetCmd(dummyElement, fXSDPackage.getXSDFeature_Constraint(), null);
					commands.appendSetCmd(dummyElement, fXSDPackage.getXSDFeature_LexicalValue(), null);
				}

		}

		// Both occurrence counts are written to the particle, not to the element declaration.
		if (shouldUpdate(fMinOccurs))
			commands.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		if (shouldUpdate(fMaxOccurs))
			commands.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
	}

	/**
	 * Validates the name and occurrence field editors; any other editor is accepted.
	 * 
	 * @param fieldEditor the editor being validated.
	 * @param validatePage not used here.
	 * @return true if the validation is successful, false otherwise.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		// Editors are matched by identity against the page's own fields; any other editor passes.
		if (fieldEditor == fName)
			return validateName();
		else if (fieldEditor == fMinOccurs)
			return validateMinOccurs();
		else if (fieldEditor == fMaxOccurs)
			return validateMaxOccurs();
		else
			return true;
	}

	/**
	 * Checks the element name.
	 * 
	 * @return boolean
	 */
	private boolean validateName() {
		// check the validity of the element name
		String valid =
			AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
		// The helper returns null for a valid name and otherwise an error message, which is shown
		// on the page.
		if (valid != null) {
			setErrorMessage(valid);
			return false;
		}
		return true;
	}

	/**
	 * Checks the maximum occurrences.
	 * 
	 * @return boolean
	 */
	protected boolean validateMaxOccurs() {
		// The max check receives both raw texts and the particle, so it can compare max against
		// the current min text.
		String isValid = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;

	}

	/**
	 * Checks the minimum occurrences.
	 * 
	 * @return boolean
	 */
	protected boolean validateMinOccurs() {
		// The min check mirrors the max check, with the same arguments and the same error
		// handling.
		String isValid = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;

	}

}
