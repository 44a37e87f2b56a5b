/*
 * Collection page listing the includes of a schema file, whose add menu offers one action for
 * creating an include. handleAddXSDInclude creates a detached include and lets the user choose its
 * location in the wizard against the root schema. Only on OK is it inserted into the schema,
 * remembered for reselection and reported through a model update.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.viewers.elements.MXSDFileNode;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;

public class MXSDFileIncludeCollectionPage extends CollectionPage {
	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	private MXSDFileNode fMSDFileRootNode;

	private Action fAddXSDInclude;

	/**
	 * @param rootNode
	 */
	public MXSDFileIncludeCollectionPage(MXSDFileNode rootNode) {
		super(rootNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.Includes"), 1); //$NON-NLS-1$
		fMSDFileRootNode = rootNode;

		fAddXSDInclude = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddXSDInclude.Popup.Label")) { //$NON-NLS-1$
			public void run() {
				handleAddXSDInclude();
			}
		};
	}

	public void createAddMenuItems(IMenuManager mgr) {
		mgr.add(fAddXSDInclude);
	}

	final void handleAddXSDInclude() {
		XSDSchemaDirective schemaDir = fXSDFactory.createXSDInclude();
		XSDSchema rootSchema = fMSDFileRootNode.getRootSchema();

		IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(rootSchema, schemaDir);

		if (WorkbenchUtil.openWizard(wizard) == Window.OK) {
			// Index 0 puts the include before all other top-level contents. On cancel the include
			// is never added, so the schema is unchanged.
			rootSchema.getContents().add(0, schemaDir);

			// Records the root node, this page and the new location so the properties editor can
			// select the new include after the update.
			getPropertiesEditor().setSelectionMemory(fMSDFileRootNode, this, schemaDir.getSchemaLocation());

			getDomainModel().modelUpdateWithoutCommand();
		}
	}
}
