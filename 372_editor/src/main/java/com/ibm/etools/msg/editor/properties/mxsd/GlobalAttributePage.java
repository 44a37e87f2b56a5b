/*
 * Builds a properties page for a global attribute declaration: its name, type, form qualification,
 * a default-or-fixed value and, for simple types, an interpret-value-as setting kept in an MR
 * logical model extension. createContents builds every widget from the XSD declaration through
 * XSDHelper. updatePropertiesPageWidgets enables only the text box of the selected value radio.
 * validateFieldEditor checks the name and the type. updateModel turns changed editors into
 * commands on the caller's PropertiesCommand, while the interpret-value-as extension is written
 * onto the declaration directly. A type change also removes the attribute's MR representations.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.AttributeTypeSelectionFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class GlobalAttributePage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";//$NON-NLS-1$

	protected XSDAttributeDeclaration			fAttribute;
	protected MRBaseAttribute					fMRBaseAttribute;

	protected TextFieldEditor					fName;
	protected EnumLabelValueFieldEditor			fNamespace;

	protected AttributeTypeSelectionFieldEditor	fTypeSelectionEditor;

	protected RadioFieldEditor					fDefaultValueRadio;
	protected RadioFieldEditor					fFixedValueRadio;
	protected TextFieldEditor					fDefaultValueEditor;
	protected TextFieldEditor					fFixedValueEditor;
	protected EnumLabelValueFieldEditor			fInterpretValueAs;

	public GlobalAttributePage(MXSDElementImpl elemImpl,
			XSDAttributeDeclaration xsdAttrDecl, MRBaseAttribute mrBaseAttr) {
		super(elemImpl);

		fAttribute = xsdAttrDecl;
		fMRBaseAttribute = mrBaseAttr;

		setTitle(MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.GlobalAttribute"));//$NON-NLS-1$
	}

	@Override
	protected void createContents(Composite parent) {
		// Null when the root schema has no target namespace; this decides the labels and
		// enablement of the form combo below.
		String targetNamespace = getRootSchema().getTargetNamespace();

		Composite nameComposite = getWidgetFactory()
				.createCompositeFillHorizontal(parent, SWT.NULL, 2);
		createLabel(nameComposite, "Messages.Prop.Name"); //$NON-NLS-1$
		fName = createTextEditor(nameComposite, fAttribute.getName());

		createLabel(nameComposite, MSGEditorPlugin
				.getMSGString("Messages.Type.Label"));//$NON-NLS-1$
		fTypeSelectionEditor = new AttributeTypeSelectionFieldEditor(
				getWidgetFactory(), getRootSchema(), fAttribute,
				getDomainModel(), 2);
		fTypeSelectionEditor.createEditorControl(nameComposite);
		hookControls(fTypeSelectionEditor);

		// The combo values are always unqualified and qualified. The qualified entry is labelled
		// with the target namespace, or with the no-namespace text when there is none, so both
		// entries then read the same.
		List formList = new ArrayList();
		String noTargetNamespace = MSGEditorPlugin
				.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace");//$NON-NLS-1$
		formList.add(new LabelValuePair(noTargetNamespace, "unqualified")); //$NON-NLS-1$
		if (targetNamespace != null) {
			formList.add(new LabelValuePair(targetNamespace, "qualified")); //$NON-NLS-1$
		} else {
			formList.add(new LabelValuePair(noTargetNamespace, "qualified")); //$NON-NLS-1$
		}

		createLabel(nameComposite,
				"Messages.Prop.XSDFeature.FormQualification");//$NON-NLS-1$

		fNamespace = createEnumEditor(nameComposite);
		fNamespace.populateCombo(formList);

		String form = XSDHelper.getAttributeDeclarationHelper()
				.getFormQualification(fAttribute);
		// The current form is preselected in every branch. The combo is locked for a global
		// attribute and for a schema without a target namespace, and stays editable only for a
		// local attribute in a schema that has one.
		if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(
				fAttribute)) {
			fNamespace.selectValue(form);
			fNamespace.setEnabled(false);
		} else if (targetNamespace != null) {
			fNamespace.selectValue(form);
		} else {
			fNamespace.selectValue(form);
			fNamespace.setEnabled(false);
		}

		createValueGroupContents(parent);
	}

	private void createValueGroupContents(Composite parent) {
		String constraint = XSDHelper.getAttributeDeclarationHelper()
				.getConstraint(fAttribute).getName();
		String value = XSDHelper.getAttributeDeclarationHelper()
				.getLexicalValue(fAttribute);
		String textLabel = MSGEditorPlugin
				.getMSGString("Messages.Prop.XSDFeature.Value"); //$NON-NLS-1$

		Group valueGroup = getWidgetFactory().createGroupFillHorizontal(parent,
				textLabel, 2);
		GridData data = (GridData) valueGroup.getLayoutData();
		data.horizontalSpan = 2;

		fDefaultValueRadio = createRadioEditor(valueGroup,
				"Messages.Prop.XSDFeature.Default"); //$NON-NLS-1$
		// Both value boxes start empty, and only the box matching the current constraint is filled
		// below.
		fDefaultValueEditor = createTextEditor(valueGroup, null);

		fFixedValueRadio = createRadioEditor(valueGroup,
				"Messages.Prop.XSDFeature.Fixed"); //$NON-NLS-1$
		fFixedValueEditor = createTextEditor(valueGroup, null);

		// Only a fixed constraint selects the Fixed radio; a default constraint, or any other,
		// selects Default and puts the lexical value (possibly null) in the default box.
		if ("fixed".equals(constraint)) //$NON-NLS-1$
		{
			fFixedValueRadio.setDefaultSelection();
			fFixedValueEditor.setText(value);
		} else {
			fDefaultValueRadio.setDefaultSelection();
			fDefaultValueEditor.setText(value);
		}

		// The interpret-value-as row is built only for a simple type that has a primitive base. It
		// is editable only when that primitive is string and is otherwise shown disabled; for any
		// other type fInterpretValueAs stays unassigned.
		if (fAttribute.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) fAttribute
					.getTypeDefinition();
			XSDSimpleTypeDefinition primitiveType = simpleType
					.getPrimitiveTypeDefinition();
			if (primitiveType != null) {
				if (primitiveType.getName().equals("string"))//$NON-NLS-1$
				{
					createInterpretValueAsGroup(valueGroup, true);
				} else {
					createInterpretValueAsGroup(valueGroup, false);
				}
			}
		}
	}

	@Override
	protected void updateModel(PropertiesCommand commands) {

		if (shouldUpdate(fName)) {
			commands.append(getNameCommandProvider()
					.createAttributeDeclarationNameCommand(fAttribute,
							fName.getText()));
		}

		// Update the information in the extension
		if (shouldUpdate(fInterpretValueAs)) {
			// The extension is changed in place, or created and attached when missing, instead of
			// going through the command. A null selection still attaches a new empty extension
			// when there was none before.
			MRMSGLogicalModelExtension extension = MSGLogicalModelExtensionHelper
					.getInstance().getMRMSGLogicalModelExtension(fAttribute);
			Object value = fInterpretValueAs.getSelectedValue();
			if (extension != null) {
				if (value != null) {
					extension.setInterpretValueAs(MRInterpretValueAsKind
							.get((String) value));
				}
			} else {

				extension = new MSGModelFactoryImpl()
						.createMRMSGLogicalModelExtension();
				if (value != null) {
					extension.setInterpretValueAs(MRInterpretValueAsKind
							.get((String) value));
				}
				MSGLogicalModelExtensionHelper.getInstance()
						.setMRMSGLogicalModelExtension(fAttribute, extension);
			}
		}

		fAttribute.eContainer();

		// The type command is appended only if it can execute. The attribute's MRAttributeRep list
		// and, for an MRBaseInclude, its MRInclusionRep list are then queued for removal in the
		// same command, each only when it is non-empty.
		if (shouldUpdate(fTypeSelectionEditor)) {
			Command typeCmd = fTypeSelectionEditor.getCommand();
			if (typeCmd.canExecute()) {
				commands.append(typeCmd);
				if (!fMRBaseAttribute.getMRAttributeRep().isEmpty()) {
					commands.appendRemoveCmd(
							fMRBaseAttribute,
							fMSGCoreModelPackage
									.getMRBaseAttribute_MRAttributeRep(),
							fMRBaseAttribute.getMRAttributeRep());
				}
				if (fMRBaseAttribute instanceof MRBaseInclude) {
					MRBaseInclude mrBaseInclude = (MRBaseInclude) fMRBaseAttribute;
					if (!mrBaseInclude.getMRInclusionRep().isEmpty()) {
						commands
								.appendRemoveCmd(
										mrBaseInclude,
										fMSGCoreModelPackage
												.getMRBaseInclude_MRInclusionRep(),
										mrBaseInclude.getMRInclusionRep());
					}
				}
			}
		}

		if (shouldUpdate(fNamespace)) {
			// Choosing the value that equals the schema's attributeFormDefault clears the form
			// feature to null, so the attribute follows the default. For example, with a qualified
			// default, picking qualified writes null and picking unqualified writes XSDForm
			// unqualified.
			if (fNamespace.getSelectedValueAsString().equals(
					getRootSchema().getAttributeFormDefault().getName())) {
				commands.appendEnumSetCmd(fAttribute, fXSDPackage
						.getXSDFeature_Form(), null);
			} else {
				commands.appendEnumSetCmd(fAttribute, fXSDPackage
						.getXSDFeature_Form(), XSDForm.get(fNamespace
						.getSelectedValueAsString()));
			}
		}

		// The constraint update runs last, after the name, extension, type and form changes have
		// been handled.
		updateConstraint(commands);
	}

	/**
	 * Acts only if one of the four value editors changed. The selected radio decides which box
	 * supplies the value, and only when that box isSet are the constraint and the lexical value
	 * written together. If nothing was written and the declaration still has a lexical value, both
	 * features are set to null; for example, Default selected with an unset box removes an old
	 * fixed value.
	 */
	protected void updateConstraint(PropertiesCommand commands) {
		if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio)
				|| shouldUpdate(fDefaultValueEditor)
				|| shouldUpdate(fFixedValueEditor)) {
			boolean isSetValue = false;
			if (fFixedValueRadio.isSelected()) {
				if (fFixedValueEditor.isSet()) {
					commands.appendEnumSetCmd(fAttribute, fXSDPackage
							.getXSDFeature_Constraint(), XSDConstraint
							.get("fixed")); //$NON-NLS-1$
					commands.appendSetCmd(fAttribute, fXSDPackage
							.getXSDFeature_LexicalValue(), fFixedValueEditor
							.getText());
					isSetValue = true;
				}
			} else if (fDefaultValueRadio.isSelected()) {
				if (fDefaultValueEditor.isSet()) {
					commands.appendEnumSetCmd(fAttribute, fXSDPackage
							.getXSDFeature_Constraint(), XSDConstraint.DEFAULT_LITERAL);
					commands.appendSetCmd(fAttribute, fXSDPackage
							.getXSDFeature_LexicalValue(), fDefaultValueEditor
							.getText());
					isSetValue = true;
				}
			}
			if (!isSetValue) // clean up the model
			{
				if (fAttribute.getLexicalValue() != null) {
					commands.appendSetCmd(fAttribute, fXSDPackage
							.getXSDFeature_Constraint(), null);
					commands.appendSetCmd(fAttribute, fXSDPackage
							.getXSDFeature_LexicalValue(), null);
				}
			}
		}
	}

	@Override
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor,
			boolean validatePage) {
		// Only the name and type editors are checked; every other editor, including the value and
		// form fields, always passes.
		if (fieldEditor == fName)
			return validateName();
		if (fieldEditor == fTypeSelectionEditor)
			return validateType();
		return true;
	}

	private boolean validateName() {
		String valid = AttributeValidatorHelper.getInstance()
				.isValidXSDNamedComponentNCName(fName.getText());
		if (valid != null) {
			setErrorMessage(valid);
			return false;
		}
		return true;
	}

	/**
	 * The type editor judges its own selection; a non-null string is its error message and is
	 * shown as the page error.
	 */
	private boolean validateType() {
		String valid = fTypeSelectionEditor.isValid();
		if (valid != null) {
			setErrorMessage(valid);
			return false;
		}
		return true;
	}

	/**
	 * The fieldEditor argument is not consulted, and enabling follows the radios alone. With
	 * neither radio selected, both boxes keep their current state.
	 */
	@Override
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		if (fFixedValueRadio.isSelected()) {
			fFixedValueEditor.setEnabled(true);
			fDefaultValueEditor.setEnabled(false);
		} else if (fDefaultValueRadio.isSelected()) {
			fFixedValueEditor.setEnabled(false);
			fDefaultValueEditor.setEnabled(true);
		}
	}

	/**
	 * Lists each MRInterpretValueAsKind name in VALUES order and preselects the entry indexed by
	 * the extension's stored value, or index 0 when the attribute has no extension. This indexing
	 * treats each kind's value as its position in VALUES.
	 */
	protected void createInterpretValueAsGroup(
			Composite interpretValueAsComposite, boolean enabled) {
		getRootSchema().getTargetNamespace();

		createLabel(interpretValueAsComposite,
				"Messages.Prop.InterpretValueAs");//$NON-NLS-1$

		fInterpretValueAs = createEnumEditor(interpretValueAsComposite);
		List list = MRInterpretValueAsKind.VALUES;
		String[] valuesList = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			valuesList[i] = ((MRInterpretValueAsKind) list.get(i)).getName();
		}
		fInterpretValueAs.populateAndTranslateEMFEnumsCombo(valuesList);

		MRMSGLogicalModelExtension logicalModelExt = MSGLogicalModelExtensionHelper
				.getInstance().getMRMSGLogicalModelExtension(fAttribute);
		int interpretValueAs = 0;

		if (logicalModelExt != null) {
			interpretValueAs = logicalModelExt.getInterpretValueAs().getValue();
		}

		fInterpretValueAs.selectValue(valuesList[interpretValueAs]);

		fInterpretValueAs.setEnabled(enabled);

	}
}
