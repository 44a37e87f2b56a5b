/*
 * Edits a simple type definition of list variety. It adds two rows to the base page's name row: a
 * combo for the item type, listing the schema's global simple types, and a read-only variety
 * field. When the item type changes, updateModel queues removal of the type's existing contents
 * and facet contents, then sets the new item type. The base page then appends its name command.
 * createContents must run before updateModel, because updateModel reads fItemType.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Properties page used to edit XSDSimpleTypeDefinitions of variety list.
 */
public class SimpleTypeListPage extends SimpleTypePage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Item-type combo, created in createContents and preselected with the current item type
	 * definition.
	 */
	protected EnumLabelValueFieldEditor fItemType;
	/**
	 * Shows the variety name for display only; it is disabled and nothing in updateModel writes it
	 * back.
	 */
	protected TextFieldEditor fVariety;

	/**
	 * Constructor for SimpleTypeListPage
	 */
	public SimpleTypeListPage(MXSDElementImpl element, XSDSimpleTypeDefinition simpleType) {
		// The base constructor stores the simple type in fSimpleType and sets the page title.
		super(element, simpleType);

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.SimpleTypePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		// Reuses the base page's two-column composite, so each label and editor pair below forms
		// one row under the name.
		Composite nameComposite = createNameContents(parent);

		createLabel(nameComposite, "Messages.Prop.XSDSimpleTypeDefinition.List.ItemType"); 
		fItemType = createEnumEditor(nameComposite); 
		List types = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSimpleType.getSchema());
		fItemType.populateCombo(types,false);
		fItemType.selectValue(fSimpleType.getItemTypeDefinition());

		createLabel(nameComposite, "Messages.Prop.XSDSimpleTypeDefinition.Variety"); 
		MSGEditorPlugin.getMSGString("Messages.Prop.XSDSimpleTypeDefinition.List");
		fVariety = createTextEditor(nameComposite, fSimpleType.getVariety().getName()); 
		fVariety.setEnabled((false));
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.SimpleTypePage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	@Override
	protected void updateModel(PropertiesCommand commands) {
		if (shouldUpdate(fItemType)) {
			Object result = fItemType.getSelectedValue();
			// Old contents and facets are removed before the set command is queued, so these
			// commands run ahead of the item type change in the same command list.
			if (!fSimpleType.getContents().isEmpty())
				commands.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_Contents(), fSimpleType.getContents());
			if (!fSimpleType.getFacetContents().isEmpty())
				commands.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), fSimpleType.getFacetContents());
			// A null selection queues no set, so the item type stays as it was after the removals
			// above.
			if (result != null)
				commands.appendSetCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_ItemTypeDefinition(), (result));
		}
		// The base class appends the name command after the item type commands.
		super.updateModel(commands);
	}
}
