/*
 * Edits a simple type definition of restriction variety. It adds a base-type combo, listing the
 * schema's global simple types, and a read-only variety field below the name row. updateModel
 * rebuilds the base type when the combo changed or when MSGReferenceChecker reports the current
 * base type as stale. In that case it queues removal of contents and facets, then sets the base
 * type to the selection or to null, and finally appends the base page's name command.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.validation.MSGReferenceChecker;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Properties page used to edit XSDSimpleTypeDefinitions with a variety of restriction.
 */
public class SimpleTypeRestrictionPage extends SimpleTypePage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Base-type combo, created in createContents and preselected with the current base type
	 * definition.
	 */
	protected EnumLabelValueFieldEditor fBaseTypeCombo;
	/**
	 * Read-only display of the variety name; updateModel never writes it back.
	 */
	protected TextFieldEditor fVariety;

	/**
	 * Constructor for SimpleTypeRestrictionPage
	 */
	public SimpleTypeRestrictionPage(MXSDElementImpl element, XSDSimpleTypeDefinition simpleType) {
		super(element, simpleType);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.SimpleTypePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		// Rows are added to the base page's composite, so they line up under the name row in two
		// columns.
		Composite nameComposite = createNameContents(parent);

		createLabel(nameComposite, "Messages.Prop.Type.BaseType"); 
		fBaseTypeCombo = createEnumEditor(nameComposite); 
		List types = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSimpleType.getSchema());
		fBaseTypeCombo.populateCombo(types,true);
		fSimpleType.getBaseTypeDefinition();
		fBaseTypeCombo.selectValue(fSimpleType.getBaseTypeDefinition());

		createLabel(nameComposite, "Messages.Prop.XSDSimpleTypeDefinition.Variety"); 
		fVariety = createTextEditor(nameComposite, fSimpleType.getVariety().getName()); 
		fVariety.setEnabled((false));
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.SimpleTypePage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	@Override
	protected void updateModel(PropertiesCommand commands) {

		// The stale check lets a dangling base type reference be rewritten from the combo's
		// selection even when the user never touched the combo.
		if (shouldUpdate(fBaseTypeCombo) || MSGReferenceChecker.isStale(fSimpleType.getBaseTypeDefinition()) ) {
			Object result = fBaseTypeCombo.getSelectedValue();
	
			// Existing contents and facets are queued for removal before the new base type is set,
			// so they are cleared first.
			if (!fSimpleType.getContents().isEmpty())
				commands.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_Contents(), fSimpleType.getContents());
			if (!fSimpleType.getFacetContents().isEmpty())
				commands.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), fSimpleType.getFacetContents());
			// Unlike the list page, a null selection explicitly clears the base type rather than
			// leaving the old one in place.
			if (result != null)
				commands.appendSetCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_BaseTypeDefinition(), (result));
			else commands.appendSetCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_BaseTypeDefinition(), null);
		}
		// The base page appends the name command after the base type commands.
		super.updateModel(commands);
	}

}
