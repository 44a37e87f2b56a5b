// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: decides whether the editor may create a new node under/for the given tree element.
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

public interface ICustomCanCreateObject {
	boolean canCreate(Element element, IEditorPart editorPart);
}
