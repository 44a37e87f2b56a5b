/*
 * Builds a dialog that gives an XML Schema element a union simple type whose member is chosen from
 * the schema's global simple types. createMainContents lays out a member-type combo, a checkbox
 * for making the type global, and a name field, which the base class enables and validates. When
 * OK is pressed, setCommand reads the widgets and builds one compound command that either sets an
 * anonymous union on the element or adds a named union to the schema and points the element at it.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class ElementSimpleUnionTypeSelectionDialog extends ElementTypeSelectionDialog {

	public ElementSimpleUnionTypeSelectionDialog (XSDElementDeclaration xsdElement, DomainModel domainModel) {
		super(xsdElement, domainModel, MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleUnionType.Title")); //$NON-NLS-1$
	}

	/**
	 * Label and control pairs share the two columns. The checkbox and name field go in a nested
	 * composite that spans both columns, so they stay grouped below the separator.
	 */
	protected void createMainContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2); 
		GridData data = (GridData) composite.getLayoutData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSimpleTypeDefinition.Union.MemberType"); //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, textLabel);
		fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema);
		fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
		fBaseTypeCombo.populateCombo(fBaseTypeList);
		// The preselection follows the element's current type: the combo selects its built-in base
		// simple type when the helper finds one, and falls back to the combo's default otherwise.
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fXSDElement.getTypeDefinition());
		XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		if (builtInType != null)
			fBaseTypeCombo.selectValue(builtInType);
		else
			fBaseTypeCombo.selectDefault();
		// Combo selections reach the base widgetSelected, which reacts only to the checkbox, so
		// choosing a member type leaves the error message alone.
		fBaseTypeCombo.getCombo().addSelectionListener(this);
		getWidgetFactory().createHorizontalSeparator(composite, 2);
		Composite storeAsGlobalComp = getWidgetFactory().createComposite(composite, SWT.NONE, 2); 
		((GridData) storeAsGlobalComp.getLayoutData()).horizontalSpan = 2;
		textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"); //$NON-NLS-1$
		fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), storeAsGlobalComp, null, textLabel);
		fNewGlobalType.getLayoutData().horizontalSpan = 2;
		fNewGlobalType.addSelectionListener(this);
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		getWidgetFactory().createLabel(storeAsGlobalComp, textLabel);
		fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), storeAsGlobalComp, null);
		// The name field starts disabled because the checkbox starts unchecked. The base class
		// enables and validates it once the checkbox is selected.
		fNewGlobalTypeName.setEnabled(false);
		fNewGlobalTypeName.addModifierListener(this);
	}

	protected String getHelpContextID() {
		return "com.ibm.etools.sfm.msg.editor.ElementSimpleTypeSelectionDialog"; //$NON-NLS-1$
	}
	
	/**
	 * okPressed calls this method. The cast holds because the combo holds only global simple type
	 * definitions.
	 */
	protected Command setCommand() {
		XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) fBaseTypeCombo.getSelectedValue();
		if (fNewGlobalType.isSelected())
			fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(), type);
		else
			fCommand = updateToAnonymousSimpleType(type);
		return fCommand;
	}

	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition simpleType) {
		MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// The named type reference is cleared when present, because the element is about to carry
		// an anonymous type instead.
		Command setCmd = getNullTypeDefinitionCommand();
		if (setCmd != null)
			compCmd.append(setCmd);
		fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
		((XSDSimpleTypeDefinition) fSelectedType).setVariety(XSDVariety.UNION_LITERAL);
		// The first member, if any, is dropped so that the chosen type replaces it rather than
		// joining it.
		if (((XSDSimpleTypeDefinition) fSelectedType).getMemberTypeDefinitions().size() > 0) 
			((XSDSimpleTypeDefinition) fSelectedType).getMemberTypeDefinitions().remove(0);
		((XSDSimpleTypeDefinition) fSelectedType).getMemberTypeDefinitions().add(simpleType);
		compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), fSelectedType);
		return compCmd;
	}

	private Command updateToGlobalSimpleType(String name, XSDSimpleTypeDefinition simpleType) {
		MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		Command setCmd = getNullAnonymousTypeDefinitionCommand();
		if (setCmd != null)
			compCmd.append(setCmd);
		fSelectedType = XSDHelper.getSchemaCreateHelper().createUnionSimpleTypeDefinition(fXSDElement.getSchema());
		// The name is used as typed. The base class only reports an invalid NCName through the
		// error message.
		fSelectedType.setName(name);
		((XSDSimpleTypeDefinition) fSelectedType).setVariety(XSDVariety.UNION_LITERAL);
		if (((XSDSimpleTypeDefinition) fSelectedType).getMemberTypeDefinitions().size() > 0) 
			((XSDSimpleTypeDefinition) fSelectedType).getMemberTypeDefinitions().remove(0);
		((XSDSimpleTypeDefinition) fSelectedType).getMemberTypeDefinitions().add(simpleType);
		// The type is added to the schema's contents before the element's reference is set, so the
		// element refers to a type that already belongs to its schema.
		compCmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);
		compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);
		return compCmd;
	}

}
