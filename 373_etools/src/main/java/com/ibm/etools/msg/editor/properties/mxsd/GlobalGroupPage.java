/*
 * Properties page that edits a global model group definition: its name, its compositor (content
 * model) and its content kind. createContents lays out label and editor pairs in a two-column
 * composite, seeding each editor from the schema definition or the message-model group. When
 * changes are applied, updateModel appends one command for each editor that shouldUpdate reports
 * as changed, so untouched values produce no commands. Only the name editor is validated; every
 * other editor is accepted as entered.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * Properties page for a global model group.
 */
public class GlobalGroupPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor " + "5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor Inc.";

	protected XSDModelGroupDefinition fGroupDef;

	protected MRGlobalGroup fMRGlobalGroup;

	private ModelGroupCommandHelper fModelGroupHelper;

	protected TextFieldEditor fName;

	protected EnumLabelValueFieldEditor fContentModel;

	protected EnumLabelValueFieldEditor fTypeContent;

	/**
	 * Constructor for GlobalGroupPage.
	 * 
	 * @param selectedElement the selected element
	 * @param groupDef the message model group
	 * @param groupDefEMF the schema model group definition
	 */
	public GlobalGroupPage(MXSDElementImpl selectedElement, MRGlobalGroup groupDef, XSDModelGroupDefinition groupDefEMF) {
		super(selectedElement);
		fGroupDef = groupDefEMF;
		fMRGlobalGroup = groupDef;
		// Built once here from the domain model so that updateModel can use it to produce the
		// compositor change command.
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel());
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup")); //$NON-NLS-1$
	}

	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected void createContents(Composite parent) {

		// name, content model and type content controls

		Composite main = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

		// Name
		createLabel(main, "Messages.Prop.Name");
		fName = createTextEditor(main, fGroupDef.getName());

		// ModelGroup
		createLabel(main, "Messages.Prop.ModelGroup.ContentModel");

		fContentModel = createEnumEditor(main);
		fContentModel.populateAndTranslateEMFEnumsCombo(XSDHelper.getModelGroupHelper().getStringCompositorChoices());
		// Adds a choice besides the real compositors, labelled as empty content, so that this
		// state can also be shown and selected.
		fContentModel.addNoneLabelValue(MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.ContentEmpty"));
		String compValue = XSDHelper.getModelGroupHelper().getCompositor(fMRGlobalGroup);
		fContentModel.selectValue(compValue);

		// Type
		createLabel(main, "Messages.Prop.Group.TypeContent");

		fTypeContent = createEnumEditor(main);
		fTypeContent.populateAndTranslateEMFEnumsCombo(IMSGCoreModelConstants.MRContentKind);
		// Selection uses the enum literal's name, and updateModel turns the chosen string back
		// into a literal with MRContentKind.get, so the combo values must be those same names.
		fTypeContent.selectValue(fMRGlobalGroup.getContent().getName());

	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand propertiesCommand) {
		// Name and Content Model
		if (shouldUpdate(fName)) {
			propertiesCommand.append(getNameCommandProvider().createModelGroupDefinitionNameCommand(fGroupDef, fName.getText()));
		}

		if (shouldUpdate(fContentModel)) {
			// The helper, not a direct feature set, builds the compositor change from the selected
			// value string, which may be the added empty-content choice.
			propertiesCommand.append(fModelGroupHelper.setCompositor(fMRGlobalGroup, fContentModel.getSelectedValueAsString()));
		}

		// Type content

		if (shouldUpdate(fTypeContent)) {
			propertiesCommand.appendEnumSetCmd(fMRGlobalGroup, fMSGCoreModelPackage.getMRBaseStructure_Content(), MRContentKind.get(fTypeContent.getSelectedValueAsString()));
		}
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#validateFieldEditor(com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor,
	 *      boolean)
	 */
	public boolean validateFieldEditor(BaseFieldEditor field, boolean onCommit) {
		// Field editors are matched by identity; any editor other than the name passes unchecked.
		if (field == fName) {
			return validateName();
		}

		return true;
	}

	/**
	 * Checks that the entered name is a valid NCName.
	 * 
	 * @return true if the name is valid
	 */
	private boolean validateName() {
		String errorMsg = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());

		// The helper returns null for a valid NCName and otherwise an error message, which is
		// shown on the page and makes the check fail.
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}

		return true;
	}

}
