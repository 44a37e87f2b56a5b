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
import org.eclipse.xsd.XSDVariety;

/**
 * This dialog allows the user to select the member type of a new union simple type for an
 * attribute, created either as an anonymous type or as a named global type.
 *
 */
public class AttributeUnionTypeSelectionDialog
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

	protected Command fCommand;

	/**
	 * Holds the new union type built by setCommand. It is not in the schema until the command
	 * executes.
	 */
	protected XSDTypeDefinition fSelectedType;


	/**
	 * @param attribute the attribute whose type is changed
	 * @param domainModel the domain of the editor
	 */
	public AttributeUnionTypeSelectionDialog(XSDAttributeDeclaration attribute, DomainModel domainModel)
	{
	    super(WorkbenchUtil.getActiveWorkbenchShell(), MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.SimpleUnionType.Title")); //$NON-NLS-1$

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
		// When no built-in base is found the default entry is chosen, so the combo never opens
		// empty.
		XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		if (builtInType != null)
		{
			fBaseTypeCombo.selectValue(builtInType);
		}
		else
		{
			fBaseTypeCombo.selectDefault();
		}
		// Combo selections reach widgetSelected too, which ignores any source other than the check
		// box.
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
		// Enabled only while the global check box is ticked; see widgetSelected.
		fNewGlobalTypeName.setEnabled(false);
		fNewGlobalTypeName.addModifierListener(this);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed()
	{

		// setCommand reads the dialog widgets, so it must run before super.okPressed closes the
		// dialog and disposes them.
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
		// The chosen type becomes the union's member type, not a base type.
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
	 * make the attribute have an anonymous union simple type
	 *
	 * @param simpleType the member type
	 */
	private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition simpleType)
	{
		MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();

		// The attribute holds either a type reference or an anonymous type, so the reference is
		// cleared first.
		if (fAttribute.getTypeDefinition() != null)
		{
			compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(), null);
		}

		fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

        compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(), fSelectedType);
		// The variety is set to union before the member is set, both as commands in this order, so
		// undo reverses them in turn.
		compCmd.appendSetCmd(fSelectedType,EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Variety(),XSDVariety.UNION_LITERAL);
		compCmd.appendSetCmd(fSelectedType,EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_MemberTypeDefinitions(), simpleType);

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

		// An inline type is cleared before the attribute is pointed at the named union, since only
		// one of the two may be set.
		if (fAttribute.getAnonymousTypeDefinition() != null)
		{
			compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
		}

		fSelectedType = XSDHelper.getSchemaCreateHelper().createUnionSimpleTypeDefinition(fAttribute.getSchema());
		fSelectedType.setName(name);
		((XSDSimpleTypeDefinition)fSelectedType).setVariety(XSDVariety.UNION_LITERAL);
		// If the new union already lists a member, the first one is removed so the chosen type
		// takes its place. The type is not in the schema yet, so these edits bypass the command
		// stack.
		if (((XSDSimpleTypeDefinition)fSelectedType).getMemberTypeDefinitions().size()>0)
			((XSDSimpleTypeDefinition)fSelectedType).getMemberTypeDefinitions().remove(0);
		((XSDSimpleTypeDefinition)fSelectedType).getMemberTypeDefinitions().add(simpleType);
		// Only adding the type to the schema and repointing the attribute are undoable, and undo
		// removes the type together with its name and member.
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
		// The null check covers events arriving before the check box is created.
		if (fNewGlobalType !=null && e.getSource() == fNewGlobalType.getEditor())
		{
			if (fNewGlobalType.isSelected())
			{
				fNewGlobalTypeName.setEnabled(true);
				// Ticking the box validates the existing name at once, because modifyText reports
				// only later edits.
				String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName((String)fNewGlobalTypeName.getText());
				updateErrorMessage(error);
			}
			else
			{
				fNewGlobalTypeName.setEnabled(false);
				// An unticked box means no name is used, so any name error is cleared.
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
			// Each edit is checked as an NCName, and the error shown is replaced or cleared every
			// time.
			String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName((String)fNewGlobalTypeName.getText());
			updateErrorMessage(error);
		}
	}

}
