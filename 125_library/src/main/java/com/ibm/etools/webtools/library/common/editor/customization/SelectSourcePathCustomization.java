package com.ibm.etools.webtools.library.common.editor.customization;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Written for the common library definition editor (no part holds it): the "..." button of a
 * source-path field. Lets the user pick a file or folder of the library definition's project and
 * returns its path relative to the folder of the definition ("." for that folder itself);
 * subclasses may set further attributes of the edited element in {@link #updateTargetPath}.
 */
public class SelectSourcePathCustomization implements IAdvancedCustomizationObject {

	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
		IFile definition = (IFile) editorPart.getEditorInput().getAdapter(IFile.class);
		if (definition == null)
			return null;
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(editorPart.getSite().getShell(),
				new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setTitle(Messages.JSFLibrary_AddMapping_Select_Title);
		dialog.setMessage(Messages.JSFLibrary_AddMapping_Select_Message);
		dialog.setInput(definition.getProject());
		if (dialog.open() != Window.OK)
			return null;
		Object result = dialog.getFirstResult();
		if (!(result instanceof IFile || result instanceof IContainer) || result.equals(definition))
			return null;
		updateTargetPath(result, closestAncestor);
		return relativePath(definition, (IResource) result);
	}

	/** Path of the resource relative to the folder holding the definition file. */
	protected static String relativePath(IFile definition, IResource resource) {
		String path = resource.getFullPath().makeRelativeTo(definition.getParent().getFullPath()).toString();
		return path.length() == 0 ? "." : path; //$NON-NLS-1$
	}

	/** Called with the selected file or folder before the path is returned; does nothing here. */
	protected void updateTargetPath(Object element, Element closestAncestor) {
	}
}
