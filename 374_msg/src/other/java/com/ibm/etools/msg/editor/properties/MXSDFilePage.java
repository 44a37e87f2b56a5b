/*
 * Properties page for the root schema of a file. createContents shows the target-namespace prefix
 * and namespace as disabled fields, offers element and attribute form defaults as two-entry
 * combos, and offers block and final defaults as editable combos. Each editor starts from the root
 * schema's current string value. updateModel turns the edited values into sub-commands on the
 * supplied compound command, converting block and final strings to lists through XSDHelper.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MXSDFilePage extends MXSDEditorAbstractPropertiesPage {
	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	private TextFieldEditor fPrefix;
	private TextFieldEditor fTargetNamespace;
	private EnumLabelValueFieldEditor fElmentFormDefault;
	private EnumLabelValueFieldEditor fAttributeFormDefault;
	private EditableEnumComboFieldEditor fBlockDefault;
	private EditableEnumComboFieldEditor fFinalDefault;

	/**
	 * @param root
	 * @param title
	 */
	public MXSDFilePage(MXSDElementImpl root, String title) {
		super(root, title);
	}

	protected void createContents(Composite parent) {
		// Read once; a null value means the schema has no target namespace, which sets the combo
		// labels and whether the form-default combos are enabled.
		String targetNamespace = getRootSchema().getTargetNamespace();
		String label = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NamespaceGroup.Label"); //$NON-NLS-1$
		Group nonamespace = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);

		createLabel(nonamespace, "Messages.Prop.XSDSchema.Prefix"); //$NON-NLS-1$

		XSDHelper xsdHelper = XSDHelper.getSchemaHelper();
		String prefix = xsdHelper.getTargetNamespacePrefix(getRootSchema());
		fPrefix = createTextEditor(nonamespace, prefix);
		fPrefix.setEnabled(false);

		createLabel(nonamespace, "Messages.Prop.XSDSchema.TargetNamespace"); //$NON-NLS-1$
		fTargetNamespace = createTextEditor(nonamespace, targetNamespace);
		fTargetNamespace.setEnabled(false);

		getWidgetFactory().createHorizontalSeparator(parent, 1);

		label = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.FormDefault.Group"); //$NON-NLS-1$
		Group formDefault = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);

		// Both form-default combos share this list. With target namespace "urn:a" the entries are
		// (no-target label, "unqualified") and ("urn:a", "qualified"); with null both entries
		// carry the no-target label.
		java.util.List formValues = new ArrayList();
		String noTargetNamespaceLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$

		formValues.add(new LabelValuePair(noTargetNamespaceLabel, "unqualified")); //$NON-NLS-1$
		if (targetNamespace != null) {
			formValues.add(new LabelValuePair(targetNamespace, "qualified")); //$NON-NLS-1$
		} else {
			formValues.add(new LabelValuePair(noTargetNamespaceLabel, "qualified")); //$NON-NLS-1$
		}

		createLabel(formDefault, "Messages.Prop.XSDSchema.ElementFormDefault"); //$NON-NLS-1$
		fElmentFormDefault = createEnumEditor(formDefault);
		fElmentFormDefault.populateCombo(formValues);
		// Selects the entry whose value matches the schema's stored element form default string.
		fElmentFormDefault.selectValue(getRootSchema().getStringElementFormDefault());

		createLabel(formDefault, "Messages.Prop.XSDSchema.AttributeFormDefault"); //$NON-NLS-1$
		fAttributeFormDefault = createEnumEditor(formDefault);
		fAttributeFormDefault.populateCombo(formValues);
		fAttributeFormDefault.selectValue(getRootSchema().getStringAttributeFormDefault());

		// Without a target namespace the two entries look the same, so both combos are disabled.
		if (targetNamespace == null) {
			fElmentFormDefault.setEnabled(false);
			fAttributeFormDefault.setEnabled(false);
		}

		getWidgetFactory().createHorizontalSeparator(parent, 1);

		Composite grp = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		createLabel(grp, "Messages.Prop.XSDSchema.Block"); //$NON-NLS-1$

		fBlockDefault = createEditableEnumEditor(grp);

		// The listed choices for the block default come from the helper for XSDSchema_BLOCK.
		List mofEnums = LabelValuePairHelper.getBlockFinalMOFEnums(IXSDModelConstants.XSDSchema_BLOCK);

		fBlockDefault.populateCombo(mofEnums);
		fBlockDefault.selectValue(getRootSchema().getStringBlockDefault());

		createLabel(grp, "Messages.Prop.XSDSchema.Final"); //$NON-NLS-1$

		fFinalDefault = createEditableEnumEditor(grp);

		// The same variable is reused for the final default's choices from XSDSchema_FINAL.
		mofEnums = LabelValuePairHelper.getBlockFinalMOFEnums(IXSDModelConstants.XSDSchema_FINAL);

		fFinalDefault.populateCombo(mofEnums);
		fFinalDefault.selectValue(getRootSchema().getStringFinalDefault());
	}

	/*
	 * Update the properties in the model
	 */
	protected void updateModel(PropertiesCommand cmd) {
		// Each of the four editors adds a sub-command only when shouldUpdate accepts it, so one
		// call appends zero to four changes. cmd must be an MSGCompoundCommand, or the cast
		// throws.
		if (shouldUpdate(fElmentFormDefault)) {
			((MSGCompoundCommand) cmd).appendEnumSetCmd(getRootSchema(), fXSDPackage.getXSDSchema_ElementFormDefault(),
					fElmentFormDefault.getSelectedValueAsString());
		}

		if (shouldUpdate(fAttributeFormDefault)) {
			((MSGCompoundCommand) cmd).appendEnumSetCmd(getRootSchema(), fXSDPackage
					.getXSDSchema_AttributeFormDefault(), fAttributeFormDefault.getSelectedValueAsString());
		}

		if (shouldUpdate(fBlockDefault)) {
			XSDHelper xsdHelper = XSDHelper.getSchemaHelper();
			// The block default is set as a list of strings, so the selected string is first
			// converted by the helper; the form defaults above are set as single enum values
			// instead.
			List blockDefaultList = xsdHelper.getBlockDefaultAsList(fBlockDefault.getSelectedValueAsString());

			((MSGCompoundCommand) cmd).appendModifyMOFStringListCmd(getRootSchema(), fXSDPackage
					.getXSDSchema_BlockDefault(), blockDefaultList);
		}

		if (shouldUpdate(fFinalDefault)) {
			XSDHelper xsdHelper = XSDHelper.getSchemaHelper();
			// The final default follows the same path as block: it is converted to a list, then
			// appended as a string-list modification.
			List finalDefaultList = xsdHelper.getFinalDefaultAsList(fFinalDefault.getSelectedValueAsString());

			((MSGCompoundCommand) cmd).appendModifyMOFStringListCmd(getRootSchema(), fXSDPackage
					.getXSDSchema_FinalDefault(), finalDefaultList);
		}
	}

}
