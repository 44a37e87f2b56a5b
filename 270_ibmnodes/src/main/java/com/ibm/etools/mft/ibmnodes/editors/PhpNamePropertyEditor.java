package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.actions.PhpEditorOpenAction;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Editor of the PHP compute node's script property: a project-relative path of a .php file, chosen
 * from the project's files with Browse, and opened (created from a template when missing) by
 * PhpEditorOpenAction.
 */
public class PhpNamePropertyEditor extends ExternalResourcePropertyEditor {

	/**
	 * The script a new node gets: in the flow's schema folder, named after the flow and the node
	 * (characters that cannot be in a PHP class name become '_'), e.g. "a/b/Main_PHP_Compute.php".
	 */
	public String createInitialValue(String flowSchema, String flowName, String nodeName) {
		StringBuffer name = new StringBuffer(flowName).append('_').append(nodeName);
		for (int i = 0; i < name.length(); i++) {
			if (!Character.isUnicodeIdentifierPart(name.charAt(i))) {
				name.setCharAt(i, '_');
			}
		}
		String folder = flowSchema == null || flowSchema.length() == 0 ? "" : flowSchema.replace('.', '/') + '/'; //$NON-NLS-1$
		return folder + name + ".php"; //$NON-NLS-1$
	}

	/** The browse button offers the .php files of the project and its references. */
	public void widgetSelected(SelectionEvent e) {
		if (!(e.getSource() instanceof Button)) {
			return;
		}
		ArrayList scripts = new ArrayList();
		for (Object o : getAllSchemaFiles()) {
			IResource r = (IResource) o;
			if (r.getType() == IResource.FILE && "php".equalsIgnoreCase(r.getFileExtension())) { //$NON-NLS-1$
				scripts.add(r.getProjectRelativePath().toString());
			}
		}
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new org.eclipse.jface.viewers.LabelProvider());
		dialog.setMultipleSelection(false);
		dialog.setElements(scripts.toArray());
		dialog.setTitle(IBMNodesResources.PhpNamePropertyEditor_selectTitle);
		dialog.setMessage(IBMNodesResources.PhpNamePropertyEditor_selectMessage);
		dialog.open();
		if (dialog.getFirstResult() != null) {
			text.setText((String) dialog.getFirstResult());
		}
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart editorPart, FCMBlock selectedNode, EAttribute selectedProperty,
			IEditorInput editorInput) {
		return new PhpEditorOpenAction(editorPart, selectedNode, selectedProperty, editorInput, this);
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart editorPart, FCMComposite selectedNode, EAttribute selectedProperty,
			IEditorInput editorInput) {
		return null;
	}
}
