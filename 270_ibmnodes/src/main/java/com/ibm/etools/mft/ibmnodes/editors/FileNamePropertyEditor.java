package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * Editor of a property naming a file of the flow's project: Browse offers the project's files whose
 * extension the subclass accepts, and the chosen file is stored as a project-relative path.
 */
public abstract class FileNamePropertyEditor extends ExternalResourcePropertyEditor {

	/** The project of the message flow being edited (from the editor input), or null. */
	protected IProject ivMsgFlowProject;

	/** Icon of the resource kind, under the plug-in's icons folder (e.g. "full/obj16/x.gif"). */
	protected abstract String getImageFilePath();

	protected abstract String getSelectTitle();

	protected abstract String getSelectMessage();

	/** Whether a file with this extension (without the dot) can be the property's value. */
	protected abstract boolean equalsFileNameExtension(String fileNameExtension);

	/** A file property starts empty: the user chooses an existing file (as the XSL file editor). */
	public String createInitialValue(String schema, String flowName, String nodeName) {
		return null;
	}

	public void setEditorInput(IEditorInput editorInput) {
		super.setEditorInput(editorInput);
		ivMsgFlowProject = editorInput instanceof IFileEditorInput ? ((IFileEditorInput) editorInput).getFile().getProject() : null;
	}

	protected Image getResourceImage() {
		IBMNodesPlugin plugin = IBMNodesPlugin.getInstance();
		return plugin == null ? null : plugin.getImage(getImageFilePath());
	}

	protected boolean supportsNamespaceDetails() {
		return false;
	}

	protected boolean hasAssociatedImportWizard() {
		return false;
	}

	/** Lets the user choose among the project's files with an accepted extension. */
	public Object selectFile() {
		List files = new ArrayList();
		for (Object o : getAllSchemaFiles()) {
			if (o instanceof IFile && equalsFileNameExtension(((IFile) o).getFileExtension())) {
				files.add(o);
			}
		}
		return selectFile(new ExternalResourceSelectionDialog(files, this, getResourceImage(), supportsNamespaceDetails(),
				hasAssociatedImportWizard()));
	}

	/** The project's files with an accepted extension, as the selection dialog's resource objects. */
	public Object[] getFiles() {
		List files = new ArrayList();
		for (Object o : getAllSchemaFiles()) {
			if (o instanceof IFile && equalsFileNameExtension(((IFile) o).getFileExtension())) {
				files.add(new ExternalResourceObject(((IFile) o).getFullPath().makeRelative().toString()));
			}
		}
		return files.toArray();
	}

	/**
	 * Opens the dialog; a chosen file becomes the editor's value (its project-relative path), which is
	 * returned. Returns null when nothing was chosen.
	 */
	protected Object selectFile(ExternalResourceSelectionDialog dialog) {
		dialog.setTitle(getSelectTitle());
		dialog.setMessage(getSelectMessage());
		if (dialog.open() != Window.OK || dialog.getSelectedFile() == null) {
			return null;
		}
		String value = dialog.getSelectedFile().getProjectRelativePath().toString();
		setCurrentValue(value);
		setChanged();
		notifyObservers();
		return value;
	}

	/** The first of the project's files with an accepted extension named fileName, or null. */
	public IFile findSpecificFile(String fileName) {
		for (Object o : getAllSchemaFiles()) {
			if (o instanceof IFile && ((IFile) o).getName().equals(fileName)
					&& equalsFileNameExtension(((IFile) o).getFileExtension())) {
				return (IFile) o;
			}
		}
		return null;
	}

	public void widgetSelected(SelectionEvent e) {
		selectFile();
	}

	public IAction getPropertyAction(EMFGraphicalEditorPart editorPart, FCMComposite selectedNode, EAttribute selectedProperty,
			IEditorInput editorInput) {
		return null;
	}
}
