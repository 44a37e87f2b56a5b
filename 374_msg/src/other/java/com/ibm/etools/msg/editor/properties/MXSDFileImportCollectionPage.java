/*
 * Property page for a schema file's imports that adds one "add import" item to the page's add
 * menu. Running it creates a new XSD import and opens a selection wizard on it. Only when the
 * wizard ends with OK is the import put at the front of the root schema's contents, the selection
 * remembered by the import's schema location, and the domain model updated.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.viewers.elements.MXSDFileNode;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;

public class MXSDFileImportCollectionPage extends CollectionPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MXSDFileNode fMSDFileRootNode;
	private Action fAddXSDImportAction;

	public MXSDFileImportCollectionPage(MXSDFileNode mxsdFileNode) {
		super(mxsdFileNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.Imports"), 1);
		fMSDFileRootNode = mxsdFileNode;
		// The action is created once here, so every call to createAddMenuItems adds the same
		// instance.
		fAddXSDImportAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddXSDImport.Popup.Label")) //$NON-NLS-1$
		{
			public void run() {
				handleAddXSDImport();
			}
		};
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.CollectionPage#createAddMenuItems(org.eclipse.jface.action.IMenuManager)
	 */
	public void createAddMenuItems(IMenuManager menu) {
		menu.add(fAddXSDImportAction);
	}

	final void handleAddXSDImport() {
		// The import is created before the wizard opens so the wizard can fill it in. If the
		// wizard is cancelled, the import is dropped and the schema is left unchanged.
		XSDSchemaDirective newXSDImport = fXSDFactory.createXSDImport();
		XSDSchema aXSDSchema = fMSDFileRootNode.getRootSchema();

		IncludeImportSelectionWizard aWizard = new IncludeImportSelectionWizard(aXSDSchema, newXSDImport);
		if (WorkbenchUtil.openWizard(aWizard) == Window.OK) {
			List aContentList = (List) aXSDSchema.getContents();
			// Index 0 puts the new import ahead of every existing schema content.
			aContentList.add(0, newXSDImport);
			getPropertiesEditor().setSelectionMemory(fMSDFileRootNode, this, newXSDImport.getSchemaLocation());
			// The insertion above changes the schema contents list directly instead of going
			// through a command, and the domain model is then told about it through its
			// without-command update.
			getDomainModel().modelUpdateWithoutCommand();
		}

	}

}
