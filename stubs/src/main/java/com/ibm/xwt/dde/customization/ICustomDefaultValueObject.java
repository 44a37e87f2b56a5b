// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: supplies the initial value of a node the editor creates (null: create nothing).
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

public interface ICustomDefaultValueObject {
	String getDefaultValue(Element element, IEditorPart editorPart);
}
