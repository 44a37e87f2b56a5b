/*
 * A property page that shows the documentation text of one XSD component in a multi-line editor
 * and writes the edited text back into the schema. The constructor builds a documentation helper
 * over the component's schema. createContents reads the current text through that helper, and
 * updateModel writes through the same helper when the editor reports a change.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.XSDDocumentationHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.UpdateModelCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDConcreteComponent;

public class XSDDocumentationPage extends PropertiesPage {
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected MultiTextFieldEditor fDescription;

	protected XSDConcreteComponent fXSDObject;
	protected XSDDocumentationHelper fXSDDocumentationHelper;

	public XSDDocumentationPage(DomainModel domainModel, XSDConcreteComponent xsdObject, String title) {
		super(domainModel);
		// getSchema() is called on xsdObject before anything else is stored, so a null component
		// fails here with a NullPointerException.
		fXSDDocumentationHelper = new XSDDocumentationHelper(xsdObject.getSchema());
		fXSDObject = xsdObject;
		setTitle(title);
	}

	protected void createContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		String text = fXSDDocumentationHelper.getDocumentation(fXSDObject);
		Label label = createLabel(composite, IMSGNLConstants._UI_PROP_DOCUMENTATION);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		// The editor starts with the helper's text, so it shows whatever the schema holds when the
		// page is built.
		fDescription = createMultiTextEditor(composite, text);
	}

	protected void updateModel(PropertiesCommand cmd) {
		// setDocumentation changes the schema directly rather than through cmd. The shared
		// UpdateModelCommand instance is appended only after that change, and only when
		// shouldUpdate reports the editor needs writing.
		if (shouldUpdate(fDescription)) {
			fXSDDocumentationHelper.setDocumentation(fXSDObject, fDescription.getText());
			cmd.append(UpdateModelCommand.INSTANCE);
		}
	}

}
