/*
 * Changes the URI of one namespace definition as an undoable command. The constructor records the
 * current URI, setNamespaceURI supplies the replacement, and execute, redo and undo each write one
 * of the two values back and then refresh the editor's outline page. setNamespaceURI has to be
 * called before execute, since otherwise the new URI is still null and setUri is handed null.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.outline.TransformContentOutlinePage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.ui.part.IPage;

public class EditNamespaceURICommand extends AbstractCommand {

	public static final String copyright = 
	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Examplesoft Ltd. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
	" Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
	private TransformEditor fEditor;
	private NamespaceDefinition fNamespace;
	/**
	 * Captured once in the constructor, so undo returns to the URI the namespace had when the
	 * command was built, not when it ran.
	 */
	private String fOldURI;
	private String fNewURI;
	
	public EditNamespaceURICommand(NamespaceDefinition namespace, TransformEditor editor) {
		super();
		fNamespace = namespace;
		fOldURI = namespace.getUri();
		fEditor = editor;
		// The undo label comes from the plugin's resource bundle, and the cast assumes the plugin
		// instance is an MFTAbstractUIPlugin.
		setLabel(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("TransformActionBarContributor.EditNamespaceURI.undolabel")); //$NON-NLS-1$
	}

	public void setNamespaceURI(String newURI) {
		fNewURI = newURI;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#redo()
	 */
	public void redo() {
		fNamespace.setUri(fNewURI);
		refreshView();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#execute()
	 */
	public void execute() {
		fNamespace.setUri(fNewURI);
		refreshView();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#canExecute()
	 */
	public boolean canExecute() {
		return prepare();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#canUndo()
	 */
	public boolean canUndo() {
		return super.canUndo();
	}

	/**
	 * Prepares the command for execution.
	 */
	protected boolean prepare() {
		// Only the namespace and editor are checked; the new URI may still be null at this point.
		return fNamespace != null && fEditor != null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#undo()
	 */
	public void undo() {
		fNamespace.setUri(fOldURI);

		// refresh viewer
		refreshView();
	
	}

	private void refreshView() {

		// The outline page must be a TransformContentOutlinePage, or the cast fails.
		IPage current = (IPage) fEditor.getContentOutlinePage();
		((TransformContentOutlinePage)current).refreshPage();
	}

	private void changeReferences(String newURI, String oldURI) {
		//TODO: do something here about changing all nodes and mappings to/from this namespace
	}

}
