/*
 * Lets the user give an XSD element a list simple type whose item type is picked from the schema's
 * global simple types, either as a new anonymous type inside the element or as a new named global
 * type added to the schema. createMainContents builds the item-type combo, a store-as-global
 * checkbox and a name field, and wires all three to this dialog's listeners. setCommand later
 * reads those controls and hands off to one of two private builders. Each builder returns one
 * compound command, also kept in fCommand, that clears the element's other kind of type reference
 * and attaches the new list type.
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

/**
 * This class is used when a basic simple list type is required.
 */
public class ElementSimpleListTypeSelectionDialog extends ElementTypeSelectionDialog {

	/**
	 * This property defines the copyright string
	 */
	static public final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government " + //$NON-NLS-1$
        "Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor
	 * @param xsdElement The opened element
	 * @param domainModel The current domain model
	 */
	public ElementSimpleListTypeSelectionDialog(XSDElementDeclaration xsdElement,DomainModel domainModel)
	{
		// The constructor only chooses the title key; the element, the model and the title all go
		// to the base dialog.
		super(xsdElement, domainModel, MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleListType.Title"));			 //$NON-NLS-1$
	}
	
	/**
	 * Create a composite containing common dialog info
	 * @param parent The underlying parent composite
	 */
	protected void createMainContents(Composite parent)
	{
		Composite composite;
		GridData data;
		
		// Composite used as parent for the base type selection controls
		composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		// The cast expects the widget factory to have given the composite GridData; the composite
		// takes spare width but no spare height.
		data = (GridData) composite.getLayoutData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;

		String textLabel;
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSimpleTypeDefinition.List.ItemType"); //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, textLabel);
		// The choices come from fSchema, a field of the base dialog that must already be set when
		// this runs.
		fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema); 
		fBaseTypeCombo = new EnumLabelValueFieldEditor( getWidgetFactory(), composite);
		fBaseTypeCombo.populateCombo(fBaseTypeList);
		// For the initial selection, the element's current type is resolved to a simple type and
		// then to the built-in base the helper finds for it; a null result falls back to the
		// combo's default entry.
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fXSDElement.getTypeDefinition());
		XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		if (builtInType!=null) fBaseTypeCombo.selectValue(builtInType);
		else fBaseTypeCombo.selectDefault();

		// The listener is added after the initial selection, so only later changes to the combo
		// reach this dialog's selection handling.
		fBaseTypeCombo.getCombo().addSelectionListener(this);
		getWidgetFactory().createHorizontalSeparator(composite,2);
		
		// Define the global checkbox and the global composite
		Composite storeAsGlobalComp = getWidgetFactory().createComposite(composite, SWT.NONE, 2);
		((GridData)storeAsGlobalComp.getLayoutData()).horizontalSpan=2;
		textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"); //$NON-NLS-1$
		fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(),storeAsGlobalComp,null,textLabel);
		// The checkbox spans both columns of its composite, which leaves the next row for the name
		// label and the text field.
		fNewGlobalType.getLayoutData().horizontalSpan=2;
		fNewGlobalType.addSelectionListener(this);
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		getWidgetFactory().createLabel(storeAsGlobalComp,textLabel);
		fNewGlobalTypeName = new TextFieldEditor( getWidgetFactory(), storeAsGlobalComp, null);
		// The name field starts disabled; both the checkbox and the field report their events to
		// this dialog.
		fNewGlobalTypeName.setEnabled(false);
		fNewGlobalTypeName.addModifierListener(this);
	}
	
	/**
     * Returns the help context id of this dialog
     */
    protected String getHelpContextID() {
    	return "com.ibm.etools.sfm.msg.editor.ElementSimpleTypeSelectionDialog"; //$NON-NLS-1$
    }

	// Builds the command that gives the element a global or an anonymous list type
	protected Command setCommand()
	{
		// The combo was filled from the global simple type list, so its value is cast to
		// XSDSimpleTypeDefinition.
		XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition)fBaseTypeCombo.getSelectedValue();
		// A ticked checkbox means a named global type with the typed name; otherwise the type is
		// nested in the element.
		if (fNewGlobalType.isSelected()) fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(),type);
		else fCommand = updateToAnonymousSimpleType(type);
		return fCommand;
	}
	
	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// An XSD element has either a named type reference or an anonymous type, so any named
		// reference is cleared first; a null result adds no step.
		Command setCmd = getNullTypeDefinitionCommand();
		if (setCmd!=null) compCmd.append(setCmd);

		// The new type is not yet in the model, so its list variety and item type are set directly
		// on the object; only attaching it to the element goes into the compound command.
		fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
		((XSDSimpleTypeDefinition)fSelectedType).setVariety(XSDVariety.LIST_LITERAL);
		((XSDSimpleTypeDefinition)fSelectedType).setItemTypeDefinition(simpleType);
		compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), fSelectedType);
		return compCmd;
	}
	
	private Command updateToGlobalSimpleType(String name, XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// This mirrors the anonymous case: any anonymous type is dropped before the element is
		// pointed at a named one.
		Command setCmd = getNullAnonymousTypeDefinitionCommand();
		if (setCmd!=null) compCmd.append(setCmd);
			
		// The helper creates a list type for the element's schema, and the variety and item type
		// are still set explicitly here along with the typed name.
		fSelectedType = XSDHelper.getSchemaCreateHelper().createListSimpleTypeDefinition(fXSDElement.getSchema());
		fSelectedType.setName(name);
		((XSDSimpleTypeDefinition)fSelectedType).setVariety(XSDVariety.LIST_LITERAL);
		((XSDSimpleTypeDefinition)fSelectedType).setItemTypeDefinition(simpleType);
		// The type is added to the schema contents before the element's reference is set, so the
		// reference targets a type that is already in the schema when the compound runs.
		compCmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType); 
		compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);
		return compCmd;
	}
	  
}
