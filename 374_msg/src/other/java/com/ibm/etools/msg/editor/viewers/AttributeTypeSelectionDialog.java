package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.BaseAddDialog;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Dialog that builds, but does not execute, a command giving an attribute a new simple type
 * derived from a chosen base type. The type is either inline (anonymous) or a new named global
 * type added to the same schema. Callers read getCommand after OK.
 */
public class AttributeTypeSelectionDialog extends BaseAddDialog {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected XSDAttributeDeclaration fAttribute;
	protected DomainModel fDomainModel;
	protected XSDSchema fSchema;
	protected EnumLabelValueFieldEditor fBaseTypeCombo;
	protected List fBaseTypeList;
	protected BooleanButtonFieldEditor fNewGlobalType;
	protected TextFieldEditor fNewGlobalTypeName;
	protected Command fCommand;
	protected XSDTypeDefinition fSelectedType;


	public AttributeTypeSelectionDialog(XSDAttributeDeclaration aAttribute, DomainModel aDomainModel) {
		super(WorkbenchUtil.getActiveWorkbenchShell(), MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleType.Title")); //$NON-NLS-1$
		// The schema is captured once; the base type list is drawn from it.
		fSchema = ((XSDConcreteComponent) aAttribute).getSchema();
		fDomainModel = aDomainModel;
		fAttribute = aAttribute;
	}

	protected void createMainContents(Composite parent) {
		// Main Composite.
		Composite mainComposite = WidgetFactory.createComposite(parent, 2);
		GridData data = (GridData) mainComposite.getLayoutData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;

		// Base Type
		String label = MSGEditorPlugin.getMSGString("Messages.Prop.Type.BaseType"); //$NON-NLS-1$
		WidgetFactory.createLabel(mainComposite, label);
		fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema);
		fBaseTypeCombo = new EnumLabelValueFieldEditor(mainComposite);
		fBaseTypeCombo.populateCombo(fBaseTypeList);
		fBaseTypeCombo.selectDefault();
		// Base combo selections also reach widgetSelected, which ignores any source but the
		// checkbox.
		fBaseTypeCombo.getCombo().addSelectionListener(this);

		// Separator
		WidgetFactory.createHorizontalSeparator(mainComposite, 2);

		// create as newGlobal check box
		Composite newGlobalComposite = WidgetFactory.createComposite(mainComposite, 2);
		GridData data2 = (GridData) newGlobalComposite.getLayoutData();
		data2.horizontalSpan = 2;
		label = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"); //$NON-NLS-1$
		fNewGlobalType = new BooleanButtonFieldEditor(newGlobalComposite, null);
		fNewGlobalType.addSelectionListener(this);
		WidgetFactory.createLabel(newGlobalComposite, label);

		// global type name
		WidgetFactory.createLabel(newGlobalComposite, MSGEditorPlugin.getMSGString("Messages.Prop.Name")); //$NON-NLS-1$
		fNewGlobalTypeName = new TextFieldEditor(newGlobalComposite, null);
		// The name field starts disabled to match the unchecked checkbox; widgetSelected toggles
		// it.
		fNewGlobalTypeName.setEnabled(false);
		// add listener to new name field editor
		fNewGlobalTypeName.addModifierListener(this);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The command must be built before super.okPressed closes the dialog, because it reads the
		// dialog's widgets.
		setCommand();
		super.okPressed();
	}

	/**
	 * Get the type selected/created.
	 * 
	 * @return XSDTypeDefinition
	 */
	public XSDTypeDefinition getSelectedType() {
		return fSelectedType;
	}

	/**
	 * Get the command for changing the XSDAttributeDeclaration.
	 * 
	 * @return the command
	 */
	public Command getCommand() {
		// Null until OK has been pressed.
		return fCommand;
	}

	/**
	 * Set the command based on the XSDAttributeDeclaration and the selected
	 * base type.
	 * 
	 * @return command
	 */
	protected Command setCommand() {
		// The cast relies on the combo holding only simple type definitions, as filled in
		// createMainContents.
		XSDSimpleTypeDefinition baseType = (XSDSimpleTypeDefinition) fBaseTypeCombo.getSelectedValue();
		// create an anonymous simple type
		if (!fNewGlobalType.isSelected()) {
			fCommand = updateToAnonymousSimpleType(baseType);
			return fCommand;
		}
		// create a global simple type
		fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(), baseType);
		return fCommand;
	}

	/**
	 * change the attributed declaration fAttribute's type to be an anonymous
	 * <code>XSDSimpleTypeDefinition</code> with the specified base type.
	 * 
	 * @param baseType
	 * @return command
	 */
	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition baseType) {
		// The named type is cleared before the anonymous type is set, so the attribute ends with
		// only the inline type. fSelectedType is created at once but becomes part of the model
		// only when the command runs.
		MSGCompoundCommand command = new MSGCompoundCommand(fDomainModel.getEditingDomain());
		// remove the current type
		if (fAttribute.getTypeDefinition() != null)
			command.appendSetCmd(fAttribute, fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(), null);
		// set the new anonymous simple type
		fSelectedType = MSGUtilitiesPlugin.getPlugin().getXSDFactory().createXSDSimpleTypeDefinition();
		command.appendSetCmd(fAttribute, fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(), fSelectedType);
		// set the base type definition of the anonymous simple type
		command.appendSetCmd(fSelectedType, ((XSDConcreteComponent) fAttribute).ePackageXSD().getXSDSimpleTypeDefinition_BaseTypeDefinition(), baseType);
		return command;
	}

	/**
	 * Change the attribute fAttribute to be a reference to a global simple
	 * type with the specified name and base type.
	 * 
	 * @param name
	 * @param baseType
	 * @return command
	 */
	private Command updateToGlobalSimpleType(String name, XSDSimpleTypeDefinition baseType) {
		// The inline type is removed, the new global type is added to the schema contents, and
		// only then does the attribute point to it.
		MSGCompoundCommand command = new MSGCompoundCommand(fDomainModel.getEditingDomain());
		// remove the anonymous simple type if any
		if (fAttribute.getAnonymousTypeDefinition() != null)
			command.appendSetCmd(fAttribute, fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);

		// create a new global simple type
		fSelectedType = XSDHelper.getSchemaCreateHelper().createSimpleTypeDefinition(((XSDConcreteComponent) fAttribute).getSchema());
		((XSDNamedComponent) fSelectedType).setName(name);

		// add the new simple type to the schema
		command.appendAddCmd(((XSDConcreteComponent) fAttribute).getSchema(), ((XSDConcreteComponent) fAttribute).ePackageXSD().getXSDSchema_Contents(), fSelectedType);

		// set the base type of the new simple type
		command.appendAddCmd(fSelectedType, ((XSDConcreteComponent) fAttribute).ePackageXSD().getXSDSimpleTypeDefinition_BaseTypeDefinition(), baseType);

		// set the type of the attribute to be the new simple type
		command.appendSetCmd(fAttribute, ((XSDConcreteComponent) fAttribute).ePackageXSD().getXSDAttributeDeclaration_TypeDefinition(), fSelectedType);
		return command;
	}

	/**
	 * Get help context id.
	 */
	protected String getHelpContextID() {
		return "com.ibm.etools.msg.editor.AttributeTypeSelectionDialog";
	}

	/**
	 * Implementation of the selectionListener interface.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Events from the base type combo also arrive here and are ignored.
		if (fNewGlobalType != null && e.getSource() == fNewGlobalType.getEditor()) {
			if (fNewGlobalType.isSelected()) {
				fNewGlobalTypeName.setEnabled(true);
				// Checking the box revalidates the current name so an invalid name is reported at
				// once; unchecking clears the error because the name is then unused.
				updateErrorMessage(AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText()));
			} else {
				fNewGlobalTypeName.setEnabled(false);
				updateErrorMessage(null);
			}
		}
	}

	/**
	 * Implementation of the modifyTextListener interface.
	 */
	public void modifyText(ModifyEvent e) {
		// Only edits of the name field are validated.
		if (fNewGlobalTypeName != null && e.getSource() == fNewGlobalTypeName.getEditor()) {
			updateErrorMessage(AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText()));
		}
	}
}
