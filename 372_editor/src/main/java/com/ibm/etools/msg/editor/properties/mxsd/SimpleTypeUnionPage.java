/*
 * Shows a union-variety simple type as the base name row plus a disabled variety field. It has no
 * editor for member types and does not override updateModel, so only the base page's name command
 * can be produced.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Properties page used to edit XSDSimpleTypeDefinitions of variety union.
 */
public class SimpleTypeUnionPage extends SimpleTypePage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Read-only display of the variety name; it is never written back to the model.
	 */
	protected TextFieldEditor fVariety;

	/**
	 * Constructor for SimpleTypeUnionPage
	 */
	public SimpleTypeUnionPage(MXSDElementImpl element, XSDSimpleTypeDefinition simpleType) {
		super(element, simpleType);

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.SimpleTypePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		// Adds the variety row to the base page's two-column name composite.
		Composite nameComposite = createNameContents(parent);

		createLabel(nameComposite, "Messages.Prop.XSDSimpleTypeDefinition.Variety"); 
		MSGEditorPlugin.getMSGString("Messages.Prop.XSDSimpleTypeDefinition.Union"); 
		fVariety = createTextEditor(nameComposite, fSimpleType.getVariety().getName()); 
		// Disabled so the variety can be seen but not edited on this page.
		fVariety.setEnabled((false));
	}

}
