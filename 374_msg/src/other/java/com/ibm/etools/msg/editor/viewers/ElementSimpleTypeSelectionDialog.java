package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * This dialog allow user to select a base type to be restricted and method to
 * define a local or global simple type based on that base type.
 * 
 */
public class ElementSimpleTypeSelectionDialog extends ElementTypeSelectionDialog {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

	/**
	 * The title comes from the message bundle; the element and domain model are kept by the base
	 * dialog for building the command.
	 */
	public ElementSimpleTypeSelectionDialog(XSDElementDeclaration xsdElement, DomainModel domainModel) {

		super(xsdElement, domainModel, MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleType.Title")); //$NON-NLS-1$

	}

	/**
	 * Creates the contents of the main area of the dialog.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	protected void createMainContents(Composite parent) {

		// Two-column grid: each row is a label followed by its control.
		Composite mainComp = WidgetFactory.createComposite(parent, 2);
		// The cast relies on WidgetFactory giving the composite GridData layout data. The
		// composite fills the width but not the height.
		GridData cmpgd = (GridData) mainComp.getLayoutData();
		cmpgd.grabExcessHorizontalSpace = true;
		cmpgd.grabExcessVerticalSpace = false;
		
		// Base type
		String label = MSGEditorPlugin.getMSGString("Messages.Prop.Type.BaseType"); //$NON-NLS-1$
		WidgetFactory.createLabel(mainComp, label);

		// build the pair list for display
		super.fBaseTypeList = LabelValuePairHelper
				.getGlobalSimpleTypeDefinitions(super.fSchema);
		// Label and value enum for the combo
		super.fBaseTypeCombo = new EnumLabelValueFieldEditor(mainComp);
		// The combo is filled before a default is selected. The base widgetSelected reacts only to
		// the global-type button, so combo selections change nothing until OK.
		super.fBaseTypeCombo.populateCombo(super.fBaseTypeList);
		super.fBaseTypeCombo.selectDefault();
		super.fBaseTypeCombo.getCombo().addSelectionListener(this);
		
		WidgetFactory.createHorizontalSeparator(mainComp, 2);
		
		// This nested two-column section spans both columns of mainComp, so the checkbox and name
		// rows line up on their own.
		Composite nameSection = WidgetFactory.createComposite(mainComp, 2);
		GridData gd = (GridData) nameSection.getLayoutData();
		gd.horizontalSpan = 2;
		
		label = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"); //$NON-NLS-1$
		// The checkbox is created before its label, so it appears to the left of the label.
		super.fNewGlobalType = new BooleanButtonFieldEditor(nameSection, null);
		((BooleanButtonFieldEditor)super.fNewGlobalType).addSelectionListener(this);
		WidgetFactory.createLabel(nameSection, label);

		label = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$

		WidgetFactory.createLabel(nameSection, label);		
		// The name field starts disabled and is enabled only while the global-type checkbox is
		// checked.
		super.fNewGlobalTypeName = new TextFieldEditor(nameSection, null);
		((TextFieldEditor)super.fNewGlobalTypeName).setEnabled(false);
		super.fNewGlobalTypeName.addModifierListener(this);
		
	}

	/**
	 * This method is used to return the context ID to bind to a control. This ID
	 * is used to reference help contents.
	 * 
	 * @return The context ID to bind to a control
	 */
	protected String getHelpContextID() {
		String HELP_CONTEXT_ID = "com.ibm.etools.msg.editor.ElementSimpleTypeSelectionDialog";

		return HELP_CONTEXT_ID;
	}

	/**
	 * This method is called when 'OK' button is pressed.
	 * Builds the command that makes the element use a global or an
	 * anonymous simple type derived from the selected base type.
	 */
	protected Command setCommand() {
	
		XSDSimpleTypeDefinition baseTypeDefn = (XSDSimpleTypeDefinition) super.fBaseTypeCombo
		.getSelectedValue();
		// The checkbox decides whether a named type is added to the schema or an inline type is
		// nested in the element.
		if (((BooleanButtonFieldEditor)super.fNewGlobalType).isSelected()) {
			super.fCommand = updateToGlobalSimpleType(super.fNewGlobalTypeName.getText(), baseTypeDefn);
		}
		else {
			super.fCommand = updateToAnonymousSimpleType(baseTypeDefn);
		}

		return super.fCommand;
	}
	
	/**
	 * @param baseTypeDefn
	 * @return Command
	 */
	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition baseTypeDefn) {

		// This compound command is bound to the editing domain so that appendSetCmd can build its
		// set commands.
		MSGCompoundCommand cmpCmd = new MSGCompoundCommand(super.fDomainModel
				.getEditingDomain());
		
		// Remove a different type
		Command removeDefnCmd = getNullTypeDefinitionCommand();
		// Any named type is cleared first so the element does not refer to both a named and an
		// inline type.
		if (removeDefnCmd != null) {
			cmpCmd.append(removeDefnCmd);
		}

		// Create a nested simple type
		super.fSelectedType = MSGUtilitiesPlugin.getPlugin()
				.getXSDFactory().createXSDSimpleTypeDefinition();

		// The new type is attached to the element first and then given its base type. Both steps
		// sit in one compound command, so they undo together.
		cmpCmd.appendSetCmd(
					super.fXSDElement,
					((XSDConcreteComponent) super.fXSDElement)
							.ePackageXSD()
							.getXSDElementDeclaration_AnonymousTypeDefinition(),
					super.fSelectedType);
			
		// nested simple type is derived from the selected base
		cmpCmd.appendSetCmd(super.fSelectedType, ((XSDConcreteComponent) super.fXSDElement)
                .ePackageXSD().getXSDSimpleTypeDefinition_BaseTypeDefinition(), baseTypeDefn);

		return cmpCmd;
	}

	/**
	 * @param newSimpleTypeName
	 * @param baseTypeDefn
	 * @return Command
	 */
	private Command updateToGlobalSimpleType(String newSimpleTypeName,
			XSDSimpleTypeDefinition baseTypeDefn) {

		CompoundCommand cmpCmd = new CompoundCommand();
		
		// Remove a different type
		Command removeDefnCmd = getNullAnonymousTypeDefinitionCommand();
		if (removeDefnCmd != null) {
			cmpCmd.append(removeDefnCmd);
		}

		// add as a new global simple type to the schema file
		super.fSelectedType = XSDHelper.getSchemaCreateHelper().createSimpleTypeDefinition(
		((XSDConcreteComponent) super.fXSDElement).getSchema());
		((XSDNamedComponent)super.fSelectedType).setName(newSimpleTypeName);
		((XSDSimpleTypeDefinition)super.fSelectedType).setBaseTypeDefinition(baseTypeDefn);
		// The type is added to the schema contents before the element is made to reference it.
		cmpCmd.append(AddCommand.create(super.fDomainModel.getEditingDomain(), ((XSDConcreteComponent) super.fXSDElement).getSchema(),
											((XSDConcreteComponent) super.fXSDElement).ePackageXSD().getXSDSchema_Contents(),
											super.fSelectedType));

		// Reference the created type from element
		cmpCmd.append(SetCommand.create(super.fDomainModel
				.getEditingDomain(), super.fXSDElement, ((XSDConcreteComponent) super.fXSDElement)
				.ePackageXSD()
				.getXSDElementDeclaration_TypeDefinition(), super.fSelectedType));

		return cmpCmd;
	}

}
