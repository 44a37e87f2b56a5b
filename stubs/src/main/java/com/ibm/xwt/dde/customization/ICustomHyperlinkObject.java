// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: the action of a field label shown as a link; returns the node to select, or null.
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ICustomHyperlinkObject {
	Node hyperlink(Element treeNode, IEditorPart editorPart);
}
