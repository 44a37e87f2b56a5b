/*
 * Properties page for a named model group that edits the group's name, its content model
 * (compositor) and its content kind. createContents builds three label and editor pairs: the name
 * is seeded from the XSD definition, and the other two from the MRGlobalGroup. updateModel then
 * appends one command for each editor that shouldUpdate reports, and validateFieldEditor checks
 * only the name. The editor fields are assigned only in createContents, so it must run before
 * updateModel or validation.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class GlobalGroupPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected XSDModelGroupDefinition fGroupDef;
	protected MRGlobalGroup fMRGlobalGroup;
	/**
	 * Built once from the domain model; it supplies the command that changes the compositor.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;

	protected TextFieldEditor fName;
	protected EnumLabelValueFieldEditor fContentModel;
	protected EnumLabelValueFieldEditor fTypeContent;

	/**
	 * Constructor
	 */
	public GlobalGroupPage(MXSDElementImpl element, MRGlobalGroup mrGlobalGroup, XSDModelGroupDefinition def) {
		super(element);

		fGroupDef = def;
		fMRGlobalGroup = mrGlobalGroup;
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel());
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup")); //$NON-NLS-1$
	}

	protected void createContents(Composite c) {
		// Two columns hold each label beside its editor.
		Composite nameComposite = getWidgetFactory().createComposite(c, SWT.NONE, 2);
		createLabel(nameComposite, "Messages.Prop.Name"); //$NON-NLS-1$
		fName = createTextEditor(nameComposite, fGroupDef.getName());

		// Content model combo
		createLabel(nameComposite, "Messages.Prop.ModelGroup.ContentModel"); //$NON-NLS-1$
		fContentModel = createEnumEditor(nameComposite);
		fContentModel.populateAndTranslateEMFEnumsCombo(XSDHelper.getModelGroupHelper().getStringCompositorChoices());
		// Adds a none entry, labelled as empty content, after the translated compositor choices.
		fContentModel.addNoneLabelValue(MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.ContentEmpty")); //$NON-NLS-1$
		// The current compositor is read from the MRGlobalGroup, not from fGroupDef.
		String compositor = XSDHelper.getModelGroupHelper().getCompositor(fMRGlobalGroup);
		fContentModel.selectValue(compositor);

		// Content (type) combo
		createLabel(nameComposite, "Messages.Prop.Group.TypeContent"); //$NON-NLS-1$
		fTypeContent = createEnumEditor(nameComposite);
		fTypeContent.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRContentKind);
		// Selected by enum literal name; updateModel maps the chosen string back with
		// MRContentKind.get, so the combo values must be those literal names.
		fTypeContent.selectValue(fMRGlobalGroup.getContent().getName());
	}

	protected void updateModel(PropertiesCommand mainCmd) {
		if (shouldUpdate(fName)) {
			// The rename goes through the name command provider rather than a plain feature set.
			mainCmd.append(getNameCommandProvider().createModelGroupDefinitionNameCommand(fGroupDef, fName.getText()));
		}

		if (shouldUpdate(fContentModel)) {
			// The compositor change is built by the helper instead of a direct set.
			mainCmd.append(fModelGroupHelper.setCompositor(fMRGlobalGroup, fContentModel.getSelectedValueAsString()));
		}

		if (shouldUpdate(fTypeContent)) {
			mainCmd.appendEnumSetCmd(fMRGlobalGroup, fMSGCoreModelPackage.getMRBaseStructure_Content(), MRContentKind.get(fTypeContent.getSelectedValueAsString()));
		}
	}

	// -------------------------------------------------------------------------
	// Validation
	// -------------------------------------------------------------------------

	public boolean validateFieldEditor(BaseFieldEditor editor, boolean validatePage) {
		// Only the name has a rule here; the two combos always pass.
		if (editor == fName) {
			return validateName();
		}
		return true;
	}

	/**
	 * Validate name is valid
	 */
	private boolean validateName() {
		// The validator returns null for a valid NCName and a message otherwise, and that message
		// becomes the page error.
		String isValidName = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
		if (isValidName != null) {
			setErrorMessage(isValidName);
			return false;
		}
		return true;
	}

}
