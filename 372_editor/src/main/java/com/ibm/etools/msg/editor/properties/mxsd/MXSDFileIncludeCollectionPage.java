/*
 * Lists a schema file's include directives and adds a context-menu action that creates a new
 * include. The action builds an empty include, lets the include/import wizard fill it in against
 * the root schema, and inserts it only when the wizard ends with OK.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

public class MXSDFileIncludeCollectionPage extends CollectionPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or disclosure " 
			+ "restricted by GSA ADP Schedule Contract with Acme Corp."; 

	private MXSDFileNode fMSDFileRootNode;
	private Action fAddXSDInclude;

	/**
	 * Constructor for MXSDFileIncludeCollectionPage.
	 * 
	 * @param msdFileRootNode
	 */
	public MXSDFileIncludeCollectionPage(MXSDFileNode msdFileRootNode) {
		super(msdFileRootNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.Includes"), //$NON-NLS-1$
				1);
		fMSDFileRootNode = msdFileRootNode;
		// addAddActions puts this action in the menu, and its run method starts
		// handleAddXSDInclude.
		fAddXSDInclude = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddXSDInclude.Popup.Label")) { //$NON-NLS-1$
			public void run() {
				handleAddXSDInclude();
			}
		};
	}

	public void addAddActions(IMenuManager manager) {
		manager.add(fAddXSDInclude);
	}

	private void handleAddXSDInclude() {
		// The include is created first so the wizard can fill it in; if the wizard is cancelled it
		// is dropped and the schema never sees it.
		XSDInclude xsdInclude = fXSDFactory.createXSDInclude();

		XSDSchema schema = fMSDFileRootNode.getRootSchema();
		IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(schema, xsdInclude);

		if (WorkbenchUtil.openWizard(wizard) == Window.OK) {
			// Inserted at index 0, before the other contents. The selection memory gets the
			// include's new location so the properties editor can find it again after the model
			// update.
			schema.getContents().add(0, xsdInclude);
			getPropertiesEditor().setSelectionMemory(fMSDFileRootNode, this, xsdInclude.getSchemaLocation());
			getDomainModel().modelUpdateWithoutCommand();
		}

	}
}
