/*
 * Lets the user pick one Java class from the whole workspace and returns its fully qualified name
 * as the new value for the edited item. The incoming value and DOM nodes are not consulted. Only
 * the editor part is used, and it supplies the shell that parents the dialog.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SelectClassCustomization implements IAdvancedCustomizationObject {

	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
		IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
		IJavaSearchScope searchScope = SearchEngine.createWorkspaceScope();
		// The false argument turns off multiple selection, and the CLASS search constant limits
		// the listed types to classes.
		FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(editorPart.getSite().getShell(), false, progressService, searchScope, IJavaSearchConstants.CLASS);
		dialog.setTitle(Messages.Dialog_choose_java_class_title);
		dialog.setMessage(Messages.Dialog_choose_java_class);
		
		if (dialog.open() == Window.OK) {
			// Because multiple selection is off, the first result is the only possible pick.
			IType type = (IType) dialog.getFirstResult();
			if (type != null)
			    return type.getFullyQualifiedName();
		}
		
		// Reached on Cancel or when no type was chosen, so the caller receives null rather than
		// the incoming value.
		return null;
	}
}
