/*
 * Properties page for a global attribute group definition that exposes only its name.
 * createContents fills a text editor with the current name, and validateFieldEditor checks that
 * text as an XSD NCName through AttributeValidatorHelper. When the name editor should update,
 * updateModel appends the rename command built by the inherited name command provider instead of
 * setting the feature directly.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

public class GlobalAttributeGroupPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";//$NON-NLS-1$

	protected XSDAttributeGroupDefinition	fAttributeGroup;

	protected TextFieldEditor				fName;

	public GlobalAttributeGroupPage(MXSDElementImpl elemImpl,
			XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		super(elemImpl);

		fAttributeGroup = xsdAttributeGroupDefinition;

		setTitle(MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.GlobalAttributeGroup"));//$NON-NLS-1$
	}

	/**
	 * Creates the content area for the page.
	 * 
	 * @pre - parent != null;
	 */
	@Override
	protected void createContents(Composite parent) {
		Composite nameComposite = getWidgetFactory().createComposite(parent,
				SWT.NULL, 2);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(nameComposite, "Messages.Prop.Name");//$NON-NLS-1$
		// The editor starts from the definition's current name; a definition without a name gives
		// the editor null.
		fName = createTextEditor(nameComposite, fAttributeGroup.getName());
	}

	@Override
	protected void updateModel(PropertiesCommand commands) {
		// Only the name editor is tracked, so this is the only command the page can contribute.
		if (shouldUpdate(fName)) {
			commands.append(getNameCommandProvider()
					.createAttributeGroupDefinitionNameCommand(fAttributeGroup,
							fName.getText()));
		}
	}

	@Override
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor,
			boolean validatePage) {
		// Any editor other than the name field is accepted without a check.
		if (fieldEditor == fName) {
			return validateName();
		}
		return true;
	}

	/**
	 * The helper returns null for an acceptable name; any other value is the message shown as the
	 * page error, and the field is then reported invalid.
	 */
	private boolean validateName() {
		String valid = AttributeValidatorHelper.getInstance()
				.isValidXSDNamedComponentNCName(fName.getText());
		if (valid != null) {
			setErrorMessage(valid);
			return false;
		}
		return true;
	}
}
