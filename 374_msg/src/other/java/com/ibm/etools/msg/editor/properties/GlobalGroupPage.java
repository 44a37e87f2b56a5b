/*
 * Property page for a global model group definition, pairing the XSD group definition with its MR
 * global group. createContents builds a two-column table with three editors, each preselected from
 * the current model: a name text editor, a content-model (compositor) combo that also offers an
 * empty choice, and a type-content combo. updateModel appends one command for each editor that
 * shouldUpdate reports. The name is set on the XSD definition, the compositor command comes from a
 * ModelGroupCommandHelper, and the content kind is set on the MR group. validateFieldEditor checks
 * only the name.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This page takes care of the xsdGroupDefinition
 */
public class GlobalGroupPage extends MXSDEditorAbstractPropertiesPage 
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * XSD side of the group; its name is edited directly.
	 */
	protected XSDModelGroupDefinition fGroupDef;
	/**
	 * MR side of the group; holds the compositor and the content kind.
	 */
	protected MRGlobalGroup fMRGlobalGroup;
	/**
	 * Builds compositor-change commands against the editing domain captured in the constructor.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;

	protected TextFieldEditor fName;
	protected EnumLabelValueFieldEditor fContentModel;
	protected EnumLabelValueFieldEditor fTypeContent;

	public GlobalGroupPage(MXSDElementImpl anMXSDElement, MRGlobalGroup aMRRoot, XSDModelGroupDefinition aXSDElement) 
	{
		super(anMXSDElement);
		fGroupDef = aXSDElement;
		fMRGlobalGroup = aMRRoot;
		// The editing domain is read once here, so the helper stays bound to the domain model the
		// page had at construction.
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel().getEditingDomain());
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup"));
	}

	protected void createContents(Composite parent) 
	{

		// Two columns, so each createLabel call followed by an editor fills one row.
		Composite table = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		createLabel(table, "Messages.Prop.Name");
		fName = createTextEditor(table, ((XSDNamedComponent)fGroupDef).getName());

		createLabel(table, "Messages.Prop.ModelGroup.ContentModel");//$NON-NLS-1$ 
		fContentModel = createEnumEditor(table);
		fContentModel.populateAndTranslateMOFEnumsCombo(XSDHelper.getModelGroupHelper().getStringCompositorChoices());
		// Adds a translated empty-content entry beside the compositor choices, giving a group with
		// no compositor a selectable value.
		fContentModel.addNoneLabelValue(MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.ContentEmpty"));//$NON-NLS-1$ 
		// The current compositor is read from the MR group, not from fGroupDef.
		String contentModel = XSDHelper.getModelGroupHelper().getCompositor(fMRGlobalGroup);
		fContentModel.selectValue(contentModel);

		createLabel(table, "Messages.Prop.Group.TypeContent");
		fTypeContent = createEnumEditor(table);
		fTypeContent.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRContentKind);
		// The cast requires the MR global group to also be an MRBaseStructure, which owns the
		// content kind.
		fTypeContent.selectValue(((MRBaseStructure)fMRGlobalGroup).getStringContent());
	}

	protected void updateModel(PropertiesCommand propCommand) 
	{
		// Each editor is checked on its own, so only changed fields add commands to the compound
		// command.
		if(shouldUpdate(fName)) 
		{
			MSGCompoundCommand compoundCmd = (MSGCompoundCommand)propCommand;
			compoundCmd.appendSetCmd(fGroupDef, ((XSDConcreteComponent)fGroupDef).ePackageXSD().getXSDNamedComponent_Name(), fName.getText());
		}
		// Unlike the other two fields, the command here is built by the helper and appended
		// through the generic CompoundCommand interface.
		if (shouldUpdate(fContentModel))
		{
			((CompoundCommand)propCommand).append(fModelGroupHelper.setCompositor(fMRGlobalGroup, fContentModel.getSelectedValueAsString()));
		}
		// The selected string is applied as an enum value of the MRBaseStructure content feature.
		if(shouldUpdate(fTypeContent)) 
		{
			MSGCompoundCommand compoundCmd = (MSGCompoundCommand)propCommand;
			compoundCmd.appendEnumSetCmd(fMRGlobalGroup, fMRGlobalGroup.ePackageMSGModel().getMRBaseStructure_Content(), fTypeContent.getSelectedValueAsString());
		}
	}

	public boolean validateFieldEditor(BaseFieldEditor bfe, boolean performedSuccessfully) 
	{
		// Only the name has a check here; every other editor is reported valid.
		if (bfe == fName)
		{
			return validateName();
		}

		return true;
	}

	private boolean validateName() 
	{
		// A null result means the text is an acceptable NCName; otherwise the message is shown and
		// the edit is rejected.
		String errorMessage = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
		if (errorMessage != null)
		{
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}


}
