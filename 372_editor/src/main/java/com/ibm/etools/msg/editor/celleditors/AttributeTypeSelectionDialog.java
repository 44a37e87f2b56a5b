package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.BaseAddDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This dialog allows the user to select the base type of a new simple type for an attribute,
 * created either as an anonymous type or as a named global type.
 *
 */
public class AttributeTypeSelectionDialog
	extends BaseAddDialog
{

	public static final String copyright = "Licensed Material - Property of Acme Corp 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

	protected XSDAttributeDeclaration fAttribute;//the attribute we are changing to the simple type we are creating

	protected DomainModel fDomainModel;

	protected XSDSchema fSchema;


	protected EnumLabelValueFieldEditor fBaseTypeCombo;
	protected List fBaseTypeList;
	protected BooleanFieldEditor fNewGlobalType;
	protected TextFieldEditor fNewGlobalTypeName;

	/**
	 * Null until OK is pressed; the caller reads it after open returns.
	 */
	protected Command fCommand;

	/**
	 * Set only by setCommand. The new type is not part of the schema until the command is
	 * executed.
	 */
	protected XSDTypeDefinition fSelectedType;


	/**
	 * @param attribute the attribute whose type is changed
	 * @param domainModel the domain of the editor
	 */
	public AttributeTypeSelectionDialog(XSDAttributeDeclaration attribute, DomainModel domainModel)
	{
	    super(WorkbenchUtil.getActiveWorkbenchShell(), MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleType.Title")); //$NON-NLS-1$

		fSchema = attribute.getSchema();
		fDomainModel = domainModel;
		fAttribute = attribute;
	}

	/**
	 * Create the main contents of the dialog
	 * @param parent
	 */
	@Override
	protected void createMainContents(Composite parent)
	{
		Composite composite = getWidgetFactory().createComposite(parent,SWT.NULL, 2);
		GridData data = (GridData)composite.getLayoutData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;

		//list of base types
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Type.BaseType");//$NON-NLS-1$
		getWidgetFactory().createLabel(composite, textLabel);
		fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema);
		fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
		fBaseTypeCombo.populateCombo(fBaseTypeList);
		//find the type to set in the combo - if it is a builtin "use it" or there will be no value when the dialog comes up
		// if anonymous type - show base type, if global showing a simple type - show the type
		
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fAttribute.getTypeDefinition());
		XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		if (builtInType != null)
		{
			fBaseTypeCombo.selectValue(builtInType);
		}
		else
		{
			fBaseTypeCombo.selectDefault();
		}
		// The dialog listens to both this combo and the check box, and widgetSelected tells them
		// apart by event source.
		fBaseTypeCombo.getCombo().addSelectionListener(this);
		getWidgetFactory().createHorizontalSeparator(composite,2);

		Composite storeAsGlobalComp = getWidgetFactory().createComposite(composite,SWT.NULL, 2);
		((GridData)storeAsGlobalComp.getLayoutData()).horizontalSpan=2;

		textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label");//$NON-NLS-1$

		fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), storeAsGlobalComp,null,textLabel);
		fNewGlobalType.getLayoutData().horizontalSpan=2;
		fNewGlobalType.addSelectionListener(this);
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name");//$NON-NLS-1$
		getWidgetFactory().createLabel(storeAsGlobalComp, textLabel);
		fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), storeAsGlobalComp, null);
		// The name is used only for a global type, so the field is enabled only while the check
		// box is ticked.
		fNewGlobalTypeName.setEnabled(false);
		fNewGlobalTypeName.addModifierListener(this);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed()
	{

		// The command reads the combo, check box and name field, so it must be built before
		// super.okPressed closes the dialog and disposes them.
		setCommand();
		super.okPressed();
	}


	/**
	 * Accessor method to return the new type we created
	 *
	 * @return the new type
	 */
	public XSDTypeDefinition getSelectedType()
	{
		return fSelectedType;
	}

	/**
	 * Accessor method to return the command
	 *
	 * @return the command
	 */
	public Command getCommand()
	{
		return fCommand;
	}


	/**
	 * Set the command to make the attribute type a simpleType
	 *
	 */
	protected Command setCommand()
	{
		// The combo is filled from getGlobalSimpleTypeDefinitions, so its values are simple type
		// definitions.
		XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition)fBaseTypeCombo.getSelectedValue();

		if (fNewGlobalType.isSelected())
		{
			fCommand = updateToGlobalSimpleType((String)fNewGlobalTypeName.getText(), type);
		}
		else
		{
			fCommand = updateToAnonymousSimpleType(type);
		}
		return fCommand;
	}


	/**
	 * make the attribute have an anonymous simple type
	 *
	 * @param simpleType the base type
	 */
	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();

		// A referenced type is cleared before the inline type is set, because the attribute holds
		// one or the other.
		if (fAttribute.getTypeDefinition() != null)
		{
			compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(), null);
		}

		// The new type is created outside the command and reaches the model only when the command
		// runs.
		fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

		compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(), fSelectedType);
		// Attaching the type and setting its base are both commands, so undo reverses both.
		compCmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType);

		return compCmd;

	}

	/**
	 * Update the attribute to point to a global simple type - that we may have just created
	 *
	 * @return Command the built up command
	 */
	private Command updateToGlobalSimpleType(String name, XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();

		// This mirrors the anonymous case: an inline type is cleared before the attribute is
		// pointed at the named one.
		if (fAttribute.getAnonymousTypeDefinition() != null)
		{
			compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
		}

		fSelectedType = XSDHelper.getSchemaCreateHelper().createSimpleTypeDefinition(fAttribute.getSchema());
		// The new type is not in the schema yet, so name and base are set directly. Only adding it
		// to the schema contents and pointing the attribute at it are recorded for undo.
		fSelectedType.setName(name);
		((XSDSimpleTypeDefinition)fSelectedType).setBaseTypeDefinition(simpleType);
		compCmd.appendAddCmd(fAttribute.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);

		compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(), fSelectedType);

		return compCmd;

	}


	@Override
	protected String getHelpContextID() {
		return "com.ibm.etools.sfm.msg.editor.AttributeTypeSelectionDialog"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	@Override
	public void widgetSelected(SelectionEvent e)
	{
		// Only the check box needs handling; base-type combo events need no action. The null check
		// covers events arriving before the check box exists.
		if (fNewGlobalType !=null && e.getSource() == fNewGlobalType.getEditor())
		{
			if (fNewGlobalType.isSelected())
			{
				fNewGlobalTypeName.setEnabled(true);
				// The current name is validated as soon as the field is enabled, because
				// modifyText fires only on edits.
				String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName((String)fNewGlobalTypeName.getText());
				updateErrorMessage(error);
			}
			else
			{
				fNewGlobalTypeName.setEnabled(false);
				// With the box unticked no name is used, so any name error is cleared.
				updateErrorMessage(null);
			}
		}
	}

	/**
	 * Check for valid name
	 */
	@Override
	public void modifyText(ModifyEvent e)
	{
		if (fNewGlobalTypeName !=null && e.getSource() == fNewGlobalTypeName.getEditor())
		{
			String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName((String)fNewGlobalTypeName.getText());
			updateErrorMessage(error);
		}
	}

}
