/*
 * Opens InternalizeStringDialog in the editor's shell when the hyperlink is followed. It returns
 * null, handing no node back to the editor.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.InternalizeStringDialog;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InternalizationHyperLink implements ICustomHyperlinkObject {

	public Node hyperlink(Element treeNode, IEditorPart editorPart) {
		InternalizeStringDialog dialog = new InternalizeStringDialog(editorPart.getSite().getShell());
		if (dialog != null)
			dialog.open();
		return null;
	}
}
