/*
 * Edits a local element whose declaration is paired with a separate dummy element declaration.
 * Name, form qualification and abstract are written to the real declaration, and min and max
 * occurrence to its particle. Nillable and the default or fixed value constraint are read from and
 * written to the dummy element. createContents fills the widgets from the current model, and
 * updateModel appends one set command per editor that shouldUpdate accepts. validateFieldEditor
 * checks the name and occurrence text and reports problems through setErrorMessage. The particle
 * is captured once in the constructor and shared by layout, update and validation.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.viewers.elements.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDParticle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LocalElementWithMRMBaseTypePage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	// LocalElementNode attributes
	
	protected LocalElementWithMRMBaseTypeNode fLocalElementWithMRM;
	/**
	 * Particle wrapping the element; occurrence bounds live here rather than on the declaration,
	 * so both updateModel and the occurrence validators go through it.
	 */
	private XSDParticle fParticle;

	//Interface properties and their associated 'cmd' properties
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;
	protected TextFieldEditor fName;
	/**
	 * Combo whose stored values are the strings "unqualified" and "qualified"; only the displayed
	 * labels depend on the schema target namespace.
	 */
	private EnumLabelValueFieldEditor fNamespace;
	protected BooleanButtonFieldEditor fNillable;
	protected BooleanButtonFieldEditor fAbstract;

	/**
	 * Radio pair choosing whether the dummy element's value is a default or a fixed constraint;
	 * each radio has its own text editor, and only the selected pair is written back.
	 */
	protected RadioButtonFieldEditor fDefaultValueRadio;
	protected RadioButtonFieldEditor fFixedValueRadio;
	protected TextFieldEditor fDefaultValueEditor;
	protected TextFieldEditor fFixedValueEditor;

	/**
	 * Caches the node's particle; createContents and both occurrence validators dereference it
	 * without a null check, so the node must supply one.
	 */
	public LocalElementWithMRMBaseTypePage(LocalElementWithMRMBaseTypeNode node) {
		super(node);
		fLocalElementWithMRM = node;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.CompoundElement"));
		fParticle = node.getParticle();
	}

	protected void createContents(Composite parent) {
		// A null target namespace changes both the namespace option labels and whether the form
		// combo is editable.
		String schemaTNS = getRootSchema().getTargetNamespace();
		XSDElementDeclaration decl = fLocalElementWithMRM.getElementDeclaration();
		XSDElementDeclaration dummyDecl = fLocalElementWithMRM.getDummyElement();

		// fields

		Composite baseComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		createLabel(baseComposite, "Messages.Prop.Name");
		fName = createTextEditor(baseComposite, decl.getName());

		// Namespace values

		List namespaceOptions = new ArrayList();
		String noTNSLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace");
		// The unqualified option is always listed first, with the no-namespace label.
		namespaceOptions.add(new LabelValuePair(noTNSLabel, "unqualified"));
		// With a namespace such as urn:a, the qualified option is labelled urn:a; without one,
		// both options carry the same no-namespace label.
		if (schemaTNS != null) {
			namespaceOptions.add(new LabelValuePair(schemaTNS, "qualified"));
		}
		else {
			namespaceOptions.add(new LabelValuePair(noTNSLabel, "qualified"));
		}

		// Namespace group

		createLabel(baseComposite, "Messages.Prop.XSDFeature.FormQualification");
		fNamespace = createEnumEditor(baseComposite);
		fNamespace.populateCombo(namespaceOptions);

		String selectedForm = XSDHelper.getElementDeclarationHelper().getFormQualification(decl);
		// In both branches the combo shows the form read from the declaration; without a target
		// namespace it is also disabled, so that form cannot be changed here.
		if (schemaTNS != null) {
			fNamespace.selectValue(selectedForm);
		}
		else {
			fNamespace.selectValue(selectedForm);
			((BaseWidgetEditor) fNamespace).setEnabled(false);
		}

		// Nillable is read from the dummy element, matching updateModel, which writes it back to
		// the dummy element rather than to decl.
		fNillable = createBooleanEditor(baseComposite, dummyDecl.getNillable(), "Messages.Prop.XSDElementDeclaration.Nillable");
		getWidgetFactory().createHorizontalSeparator(baseComposite, 2);
		fAbstract = createBooleanEditor(baseComposite, decl.getAbstract(), "Messages.Prop.XSDElementDeclaration.Abstract");
		// Abstract can only be edited on global elements; for any other element the checkbox still
		// shows the current value but is disabled.
		if (!XSDHelper.getElementDeclarationHelper().isGlobalElement(decl)) {
			((BaseWidgetEditor) fAbstract).setEnabled(false);
		}

		// Value Group/Default/Fixed

		createValueGroup(parent);

		// Occurence group

		Integer defaultMinOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
		Integer defaultMaxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;

		Integer minOccurs = fParticle.getMinOccurs();
		Integer maxOccurs = fParticle.getMaxOccurs();

		String groupName = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences");
		// The cast relies on the widget factory attaching GridData to the group; a span of 2 makes
		// it cover both columns of the parent layout.
		Composite occurrenceComposite = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);
		((GridData) ((Control) occurrenceComposite).getLayoutData()).horizontalSpan = 2;

		createLabel(occurrenceComposite, "Messages.Prop.XSDParticle.MinOccurs");
		fMinOccurs = createIntegerEditor(occurrenceComposite, minOccurs);
		createLabel(occurrenceComposite, "Messages.Prop.XSDParticle.MaxOccurs");
		fMaxOccurs = createIntegerEditor(occurrenceComposite, maxOccurs);
	}

	/**
	 * Both text editors start empty and only the one matching the stored constraint is filled. For
	 * example, constraint "fixed" with lexical value "5" selects Fixed and shows 5, while any
	 * other constraint, including null, selects Default and puts the value there.
	 */
	private void createValueGroup(Composite parent) {
		XSDFeature dummyDecl = fLocalElementWithMRM.getDummyElement();

		String initialConstraint = dummyDecl.getStringConstraint();
		String initialValue = dummyDecl.getLexicalValue();

		String groupName = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFeature.Value");
		Composite compositeGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);
		((GridData) ((Control) compositeGroup).getLayoutData()).horizontalSpan = 2;

		fDefaultValueRadio = createRadioEditor(compositeGroup, "Messages.Prop.XSDFeature.Default");
		fDefaultValueEditor = createTextEditor(compositeGroup, null);
		fFixedValueRadio = createRadioEditor(compositeGroup, "Messages.Prop.XSDFeature.Fixed");
		fFixedValueEditor = createTextEditor(compositeGroup, null);

		if ("fixed".equals(initialConstraint)) {
			fFixedValueRadio.setDefaultSelection();
			fFixedValueEditor.setText(initialValue);
		}
		else {
			fDefaultValueRadio.setDefaultSelection();
			fDefaultValueEditor.setText(initialValue);
		}
	}

	protected void updateModel(PropertiesCommand cmd) {

		XSDConcreteComponent decl = fLocalElementWithMRM.getElementDeclaration();
		XSDElementDeclaration dummyTypeDecl = fLocalElementWithMRM.getDummyElement();

		// Each block below appends a command only when shouldUpdate accepts its editor, so
		// untouched fields leave the model as it is.
		if (shouldUpdate(fName)) {
			((MSGCompoundCommand) cmd).appendSetCmd(decl, ((XSDConcreteComponent) decl).ePackageXSD().getXSDNamedComponent_Name(), fName.getText());
		}
		// Form is set through the enum command using the combo's stored string, "qualified" or
		// "unqualified", not its label.
		if (shouldUpdate(fNamespace)) {
			((MSGCompoundCommand) cmd).appendEnumSetCmd(decl, fXSDPackage.getXSDFeature_Form(), fNamespace.getSelectedValueAsString());
		}

		if (shouldUpdate(fNillable)) {
			((MSGCompoundCommand) cmd).appendSetCmd(dummyTypeDecl, ((XSDConcreteComponent) dummyTypeDecl).ePackageXSD().getXSDElementDeclaration_Nillable(), fNillable.getBooleanValue());
		}
		if (shouldUpdate(fAbstract)) {
			// When unchecked, unset the attribute instead of writing false.
			if (fAbstract.getBooleanValue()) {
				((MSGCompoundCommand) cmd).appendSetCmd(decl, fXSDPackage.getXSDElementDeclaration_Abstract(), fAbstract.getBooleanValue());
			}
			else {
				((MSGCompoundCommand) cmd).appendSetCmd(decl, fXSDPackage.getXSDElementDeclaration_Abstract(), null);
			}
		}

		// A change to any of the four value widgets rewrites the constraint as a whole. For
		// example, with Fixed selected and its text unset, nothing is written, and if the dummy
		// element already had a value, both constraint and value are cleared below.
		if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) || shouldUpdate(fDefaultValueEditor) || shouldUpdate(fFixedValueEditor)) {
			// Assume it fails until a value is set.
			boolean isDefaultFixedLiteralValue = false;

			if (fFixedValueRadio.isSelected()) {
				if (fFixedValueEditor.isSet()) {
					((MSGCompoundCommand) cmd).appendEnumSetCmd(dummyTypeDecl, fXSDPackage.getXSDFeature_Constraint(), "fixed");
					((MSGCompoundCommand) cmd).appendSetCmd(dummyTypeDecl, fXSDPackage.getXSDFeature_LexicalValue(), fFixedValueEditor.getText());
					isDefaultFixedLiteralValue = true;
				}
			}
			else if (fDefaultValueRadio.isSelected()) {
				if (fDefaultValueEditor.isSet()) {
					((MSGCompoundCommand) cmd).appendEnumSetCmd(dummyTypeDecl, fXSDPackage.getXSDFeature_Constraint(), "default");
					((MSGCompoundCommand) cmd).appendSetCmd(dummyTypeDecl, fXSDPackage.getXSDFeature_LexicalValue(), fDefaultValueEditor.getText());
					isDefaultFixedLiteralValue = true;
				}
			}
			// Clearing is skipped when the dummy element never had a lexical value, so no empty
			// set commands are appended.
			if (!isDefaultFixedLiteralValue && dummyTypeDecl.isSetLexicalValue()) {
				// Only if previously isSet.
				((MSGCompoundCommand) cmd).appendSetCmd(dummyTypeDecl, fXSDPackage.getXSDFeature_Constraint(), null);
				((MSGCompoundCommand) cmd).appendSetCmd(dummyTypeDecl, fXSDPackage.getXSDFeature_LexicalValue(), null);
			}
		}
		// Occurrence values come from the integer editors, which have already been checked by
		// validateMinOccurs and validateMaxOccurs.
		if (shouldUpdate(fMinOccurs)) {
			((MSGCompoundCommand) cmd).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if (shouldUpdate(fMaxOccurs)) {
			((MSGCompoundCommand) cmd).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}

	/**
	 * Only name and the two occurrence editors are checked; every other editor is reported valid,
	 * and isModelChanged plays no part in the result.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fe, boolean isModelChanged) {
		if (fe == fName) {
			return validateName();
		}
		if (fe == fMinOccurs) {
			return validateMinOccurs();
		}
		if (fe == fMaxOccurs) {
			return validateMaxOccurs();
		}
		return true;
	}

	private boolean validateName() {
		String nmcName = fName.getText();
		// The helper returns null for a valid NCName and an error message otherwise; the message
		// is shown on the page and the edit is rejected.
		String errorMsg = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(nmcName);
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	protected boolean validateMaxOccurs() {
		// Both raw texts are passed, so the max bound is checked against the min currently typed,
		// not only the stored one.
		String errorMsg = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	protected boolean validateMinOccurs() {
		// Mirrors validateMaxOccurs, so editing either field rechecks the pair together.
		String errorMsg = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}
}
