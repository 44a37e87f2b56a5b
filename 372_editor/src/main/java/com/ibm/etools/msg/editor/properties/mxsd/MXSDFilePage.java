/*
 * Edits schema-level settings of the root schema: it shows the target namespace and its prefix,
 * lets the user set element and attribute form defaults, block and final defaults, and whether the
 * XML namespace is imported. createContents fills each control from the current schema.
 * updateModel writes back only the controls that shouldUpdate approves. The XML-namespace checkbox
 * edits the schema contents at once. The other four controls append set, remove or add commands to
 * the PropertiesCommand the caller passes in.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;

public class MXSDFilePage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or disclosure " 
			+ "restricted by GSA ADP Schedule Contract with Acme Corp."; 

	protected TextFieldEditor fPrefix;
	protected TextFieldEditor fTargetNamespace;
	/**
	 * Starts from whether the schema already imports the XML namespace; updateModel turns a change
	 * into an import being added or removed.
	 */
	protected BooleanFieldEditor fUseXMLNamespaceUri1998;
	protected EnumLabelValueFieldEditor fElmentFormDefault;
	protected EnumLabelValueFieldEditor fAttributeFormDefault;
	protected EditableEnumComboFieldEditor fBlockDefault;
	protected EditableEnumComboFieldEditor fFinalDefault;

	public MXSDFilePage(MXSDElementImpl element, String title) {
		super(element, title);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage
	 * #createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		// Namespace
		String targetNamespace = getRootSchema().getTargetNamespace();
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NamespaceGroup.Label"); //$NON-NLS-1$
		// Two columns hold a label and a disabled text field on each row, so prefix and target
		// namespace are only displayed.
		Group namespace = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
		createLabel(namespace, "Messages.Prop.XSDSchema.Prefix"); //$NON-NLS-1$
		String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(getRootSchema());
		fPrefix = createTextEditor(namespace, prefix);
		fPrefix.setEnabled(false);

		createLabel(namespace, "Messages.Prop.XSDSchema.TargetNamespace"); //$NON-NLS-1$

		fTargetNamespace = createTextEditor(namespace, targetNamespace);
		fTargetNamespace.setEnabled(false);

		// Default Form
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.FormDefault.Group"); //$NON-NLS-1$
		Group defaultNSComposite = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
		List form = new ArrayList();
		String noTargetNamespace = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$
		// Both form combos share this two-entry list. "unqualified" is shown with the
		// no-target-namespace label and "qualified" with the target namespace itself. For a target
		// "urn:a" the labels are that text and "urn:a"; with no target, both entries carry the
		// same label and the combos are disabled below.
		form.add(new LabelValuePair(noTargetNamespace, "unqualified")); //$NON-NLS-1$
		if (targetNamespace != null) {
			form.add(new LabelValuePair(targetNamespace, "qualified")); //$NON-NLS-1$
		} else {
			// use no-target-namespace label for fake qualified since there cannot be a namespace anyway
			form.add(new LabelValuePair(noTargetNamespace, "qualified")); //$NON-NLS-1$
		}

		// Form: Elements
		createLabel(defaultNSComposite, "Messages.Prop.XSDSchema.ElementFormDefault"); //$NON-NLS-1$
		fElmentFormDefault = createEnumEditor(defaultNSComposite);
		fElmentFormDefault.populateCombo(form);
		// The form enum's name, "qualified" or "unqualified", matches a pair value, so the current
		// setting is selected.
		fElmentFormDefault.selectValue(getRootSchema().getElementFormDefault().getName());

		// Form: Attributes
		createLabel(defaultNSComposite, "Messages.Prop.XSDSchema.AttributeFormDefault"); //$NON-NLS-1$
		fAttributeFormDefault = createEnumEditor(defaultNSComposite);
		fAttributeFormDefault.populateCombo(form);
		fAttributeFormDefault.selectValue(getRootSchema().getAttributeFormDefault().getName());

		// Enable Form controls only if there is a target namespace
		if (targetNamespace == null) {
			fElmentFormDefault.setEnabled(false);
			fAttributeFormDefault.setEnabled(false);
		}

		getWidgetFactory().createHorizontalSeparator(parent, 1);

		// Block Default / Final Default
		{
			Composite blockAndFinalComposite = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 2);

			// Block Default
			createLabel(blockAndFinalComposite, "Messages.Prop.XSDSchema.Block"); //$NON-NLS-1$
			fBlockDefault = createEditableEnumEditor(blockAndFinalComposite);
			// Editable combos filled with the block or final choices; the current value is
			// selected from the schema's string form of the default.
			List enums = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDSchema_BLOCK);
			fBlockDefault.populateCombo(enums);
			fBlockDefault.selectValue(getRootSchema().getStringBlockDefault());

			// Final Default
			createLabel(blockAndFinalComposite, "Messages.Prop.XSDSchema.Final"); //$NON-NLS-1$
			fFinalDefault = createEditableEnumEditor(blockAndFinalComposite);
			enums = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDSchema_FINAL);
			fFinalDefault.populateCombo(enums);
			fFinalDefault.selectValue(getRootSchema().getStringFinalDefault());
		}

		getWidgetFactory().createHorizontalSeparator(parent, 1);

		// XML Namespace
		Composite xmlNamespace = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 2);

		boolean useXMLNamespace = XSDHelper.getSchemaHelper().isXMLNamespaceImported(getRootSchema());
		fUseXMLNamespaceUri1998 = createBooleanEditor(xmlNamespace, useXMLNamespace,
				"Messages.Prop.XSDSchema.UseXMLNamespaceUri1998"); //$NON-NLS-1$
		fUseXMLNamespaceUri1998.getLayoutData().horizontalSpan = 2;
	}

	/**
	 * Each control is written only if shouldUpdate says so. The XML namespace change is applied to
	 * the schema right away, while the form, block and final changes are appended to commands.
	 */
	protected void updateModel(PropertiesCommand commands) {

		// Updates to the XML namespace import do not go through commands.
		if (shouldUpdate(fUseXMLNamespaceUri1998)) {
			// Checked: a new import gets the XML namespace and its schema location, the "xml"
			// prefix is mapped to that namespace, and the import is inserted at index 0 of the
			// contents.
			if (fUseXMLNamespaceUri1998.isSelected()) {
				XSDImport xsdImport = fXSDFactory.createXSDImport();
				Map qNamePrefixToNamespaceMap = getRootSchema().getQNamePrefixToNamespaceMap();
				xsdImport.setNamespace("http://www.w3.org/XML/1998/namespace"); //$NON-NLS-1$
				xsdImport.setSchemaLocation("http://www.w3.org/2001/xml.xsd"); //$NON-NLS-1$
				qNamePrefixToNamespaceMap.put("xml", "http://www.w3.org/XML/1998/namespace");  //$NON-NLS-1$//$NON-NLS-2$
				getRootSchema().getContents().add(0, xsdImport);
				getDomainModel().modelUpdateWithoutCommand();
			} else {
				// Unchecked: if resolveXMLNamespace finds no import, nothing happens. Otherwise
				// the import is removed along with the xmlns:xml attribute on the schema's DOM
				// element.
				XSDImport xsdImport = XSDHelper.getSchemaHelper().resolveXMLNamespace(getRootSchema());
				if (xsdImport != null) {
					getRootSchema().getContents().remove(xsdImport);
					getRootSchema().getElement().removeAttributeNS("http://www.w3.org/2000/xmlns/", "xml");  //$NON-NLS-1$//$NON-NLS-2$
					getDomainModel().modelUpdateWithoutCommand();
				}
			}
		}

		if (shouldUpdate(fElmentFormDefault)) {
			// The selected value string is "qualified" or "unqualified", and XSDForm.get turns it
			// into the enum literal the enum-set command stores.
			commands.appendEnumSetCmd(getRootSchema(), fXSDPackage.getXSDSchema_ElementFormDefault(),
					XSDForm.get(fElmentFormDefault.getSelectedValueAsString()));
		}

		if (shouldUpdate(fAttributeFormDefault)) {
			commands.appendEnumSetCmd(getRootSchema(), fXSDPackage.getXSDSchema_AttributeFormDefault(),
					XSDForm.get(fAttributeFormDefault.getSelectedValueAsString()));
		}

		if (shouldUpdate(fBlockDefault)) {
			List newBlockDefault = XSDHelper.getSchemaHelper().getBlockDefaultAsList(
					fBlockDefault.getSelectedValueAsString());
			// The current block values are removed first, and the parsed list is added only if it
			// is not empty, so a selection that parses to no values clears the default.
			commands.appendRemoveCmd(getRootSchema(), fXSDPackage.getXSDSchema_BlockDefault(), getRootSchema()
					.getBlockDefault());
			if (!newBlockDefault.isEmpty()) {
				commands.appendAddCmd(getRootSchema(), fXSDPackage.getXSDSchema_BlockDefault(), newBlockDefault);
			}
		}

		if (shouldUpdate(fFinalDefault)) {
			List newFinalDefault = XSDHelper.getSchemaHelper().getFinalDefaultAsList(
					fFinalDefault.getSelectedValueAsString());
			// Same remove-then-add order as for block, here for the final default.
			commands.appendRemoveCmd(getRootSchema(), fXSDPackage.getXSDSchema_FinalDefault(), getRootSchema()
					.getFinalDefault());
			if (!newFinalDefault.isEmpty()) {
				commands.appendAddCmd(getRootSchema(), fXSDPackage.getXSDSchema_FinalDefault(), newFinalDefault);
			}
		}
	}
}
