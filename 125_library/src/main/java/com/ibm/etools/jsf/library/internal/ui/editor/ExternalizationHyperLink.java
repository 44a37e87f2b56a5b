/*
 * Opens ExternalizeStringDialog for the file being edited when the hyperlink is followed, after
 * adapting the editor input to IFile. It always returns null, so no node is handed back.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.ExternalizeStringDialog;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExternalizationHyperLink implements ICustomHyperlinkObject {

	public Node hyperlink(Element treeNode, IEditorPart editorPart) {
		IFile file = (IFile) editorPart.getEditorInput().getAdapter(IFile.class);
		ExternalizeStringDialog dialog = new ExternalizeStringDialog(editorPart.getSite().getShell(), file);
		if (dialog != null)
			dialog.open();
		return null;
	}
}
