/*
 * Lets the user give an XSD element a plain simple type based on one of the schema's global simple
 * types, either anonymous inside the element or as a new named type at schema level. Apart from
 * its title, the code matches the restriction dialog above. createMainContents lays out the
 * base-type combo, the store-as-global checkbox and the name field, and wires them to this dialog.
 * setCommand reads those controls and builds, through one of two helpers, a compound command that
 * is also stored in fCommand.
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

/**
 * This class is used when a basic simple type is required.
 */
public class ElementSimpleTypeSelectionDialog extends ElementTypeSelectionDialog {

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
	public ElementSimpleTypeSelectionDialog(XSDElementDeclaration xsdElement,DomainModel domainModel)
	{
		// The constructor adds only the title key; the element, the model and the title are passed
		// on to the base dialog.
		super(xsdElement, domainModel, MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleType.Title"));			 //$NON-NLS-1$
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
		// The GridData cast depends on the widget factory's layout; the composite takes extra
		// width but no extra height.
		data = (GridData) composite.getLayoutData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;

		String textLabel;					
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Type.BaseType"); //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, textLabel);
		// The list of base types is built from fSchema, a base-dialog field that has to be set
		// before this call.
		fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema); 
		fBaseTypeCombo = new EnumLabelValueFieldEditor( getWidgetFactory(), composite);
		fBaseTypeCombo.populateCombo(fBaseTypeList);
		// The initial choice is the built-in base that the helper finds for the element's current
		// simple type; without one, the combo shows its default entry.
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fXSDElement.getTypeDefinition());
		XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		if (builtInType!=null) fBaseTypeCombo.selectValue(builtInType);
		else fBaseTypeCombo.selectDefault();
		// Selection events are wired only after the initial choice has been made.
		fBaseTypeCombo.getCombo().addSelectionListener(this);
		getWidgetFactory().createHorizontalSeparator(composite,2);
		
		// Define the global checkbox and the global composite
		Composite storeAsGlobalComp = getWidgetFactory().createComposite(composite, SWT.NONE, 2);
		((GridData)storeAsGlobalComp.getLayoutData()).horizontalSpan=2;
		// The checkbox spans both columns, and the name label and text field sit in the row
		// beneath it.
		textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"); //$NON-NLS-1$
		fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(),storeAsGlobalComp,null,textLabel);
		fNewGlobalType.getLayoutData().horizontalSpan=2;
		fNewGlobalType.addSelectionListener(this);
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		getWidgetFactory().createLabel(storeAsGlobalComp,textLabel);
		fNewGlobalTypeName = new TextFieldEditor( getWidgetFactory(), storeAsGlobalComp, null);
		fNewGlobalTypeName.setEnabled(false);
		// The name field begins disabled; the checkbox and the field deliver their events to this
		// dialog.
		fNewGlobalTypeName.addModifierListener(this);
	}
	
	/**
     * Returns the help context id of this dialog
     */
    protected String getHelpContextID() {
    	return "com.ibm.etools.sfm.msg.editor.ElementSimpleTypeSelectionDialog"; //$NON-NLS-1$
    }
	
	// Builds the command that gives the element a global or an anonymous simple type
	protected Command setCommand()
	{
		// The value is cast because the combo was filled with global simple type definitions.
		XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition)fBaseTypeCombo.getSelectedValue();
		// When the checkbox is ticked the typed name is used for a global type; when it is clear
		// an anonymous type is built.
		if (fNewGlobalType.isSelected()) fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(),type);
		else fCommand = updateToAnonymousSimpleType(type);
		return fCommand;
	}
	
	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// An element cannot hold a named type reference and an anonymous type at once, so the
		// reference is cleared first; no step is added when the call returns null.
		Command setCmd = getNullTypeDefinitionCommand();
		if (setCmd!=null) compCmd.append(setCmd);

		// The anonymous type is attached before its base type is set, and both are commands inside
		// the same compound.
		fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
		compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), fSelectedType);
		compCmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(),simpleType);
		return compCmd;
	}
	
	private Command updateToGlobalSimpleType(String name, XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// The anonymous type is removed first so that only the new named reference remains.
		Command setCmd = getNullAnonymousTypeDefinitionCommand();
		if (setCmd!=null) compCmd.append(setCmd);
			
		// The new type is still outside the model, so its name and base type are set straight on
		// the object.
		fSelectedType = XSDHelper.getSchemaCreateHelper().createSimpleTypeDefinition(fXSDElement.getSchema());
		fSelectedType.setName(name);
		((XSDSimpleTypeDefinition)fSelectedType).setBaseTypeDefinition(simpleType);
		// The type joins the schema contents before the element refers to it, so the reference
		// never points at a type the schema does not hold.
		compCmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType); 
		compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);
		return compCmd;
	}
  
}
