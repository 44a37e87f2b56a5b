/*
 * Shows and edits the documentation text of one XSD component as a properties page. The
 * constructor builds a documentation helper over the component's schema. createContents reads the
 * current text through that helper and puts it in a multi-line editor under a label. updateModel
 * writes the editor's text back through the same helper and appends the shared update-model
 * command, but only when shouldUpdate accepts the editor.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.command.UpdateModelCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.fieldeditors.MultiTextFieldEditor;
import com.ibm.etools.msg.coremodel.resource.mxsd.XSDDocumentationHelper;
import org.eclipse.xsd.XSDConcreteComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This XSDDocumentationPage is a properties page for editing the documentation
 * tags for XSD objects
 *  
 */
public class XSDDocumentationPage extends PropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected MultiTextFieldEditor fDescription;
	protected XSDConcreteComponent fXSDObject;
	protected XSDDocumentationHelper fXSDDocumentationHelper;
	public XSDDocumentationPage(DomainModel domainModel,XSDConcreteComponent xsdObject,String label){
		super(domainModel);
		// The helper is built from the component's schema and is reused by both createContents and
		// updateModel.
		fXSDDocumentationHelper = new XSDDocumentationHelper(xsdObject.getSchema());
		fXSDObject = xsdObject;
		setTitle(label);
	}
	protected void createContents(Composite parent){
		Composite editor = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		String docString = fXSDDocumentationHelper.getDocumentation(fXSDObject);
		Control label = createLabel(editor,"Messages.Prop.Documentation");
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gridData);
		// fDescription is assigned only here, so updateModel relies on createContents having run
		// first.
		fDescription = createMultiTextEditor(editor, docString);
	}
	protected void updateModel(PropertiesCommand cmd){
		if(shouldUpdate(fDescription)){
			// The text is written straight into the schema through the helper here; the appended
			// UpdateModelCommand.INSTANCE is a single shared instance, not one built from this
			// text.
			fXSDDocumentationHelper.setDocumentation(fXSDObject,fDescription.getText());
			cmd.append(UpdateModelCommand.INSTANCE);
		}
	}
}
