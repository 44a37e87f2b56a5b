/*
 * Supplies the default value for a new taglib dependency by letting the user pick a tag library
 * URI in TaglibSelectionDialog, and returns the dialog's selected URI.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.TaglibSelectionDialog;
import com.ibm.xwt.dde.customization.ICustomDefaultValueObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DependentTaglibCreator implements ICustomDefaultValueObject {

	/* (non-Javadoc)
	 * @see com.ibm.xwt.dde.customization.ICustomDefaultValueObject#getDefaultValue(org.w3c.dom.Element, org.eclipse.ui.IEditorPart)
	 */
	public String getDefaultValue(Element ancestor, IEditorPart editorPart) {
		TaglibSelectionDialog dialog = new TaglibSelectionDialog(editorPart.getSite().getShell());
		List<String> excludedUris = new ArrayList<String>();
		if (ancestor != null) {
			// The taglib-uri two levels above the ancestor is excluded from the choices, so a
			// library cannot be offered as a dependency of itself.
			String myUri = ((Element) ancestor.getParentNode().getParentNode()).getAttribute("taglib-uri");
			if (myUri != null) {
				excludedUris.add(myUri);
			}
		}
		// get all the existing taglibs
		if (ancestor != null) {
			NodeList taglibNodes = ancestor.getChildNodes();
			for (int i = 0; i < taglibNodes.getLength(); i++) {
				Node taglibNode = taglibNodes.item(i);
				if (taglibNode.getNodeType() == Node.ELEMENT_NODE) {
					// The first child of each element child is taken as its text node, and its
					// value is the URI that is already listed and so excluded.
					excludedUris.add(taglibNode.getFirstChild().getNodeValue());
				}
			}
		}
		dialog.setExcludedUris(excludedUris);
		dialog.open();
		return dialog.getSelectedUri();
	}

}
