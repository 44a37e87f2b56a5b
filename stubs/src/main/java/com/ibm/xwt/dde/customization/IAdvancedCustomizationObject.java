// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: the "..." button of an editor field; returns the new value (null keeps the old one).
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface IAdvancedCustomizationObject {
	String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart);
}
