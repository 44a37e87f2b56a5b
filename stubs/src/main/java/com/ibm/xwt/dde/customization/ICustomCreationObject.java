// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: makes the new element (with its default children) when the user adds one in the editor.
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

public interface ICustomCreationObject {
	/** Creates the element under the given parent element and returns it. */
	Element create(Element parent, IEditorPart editorPart);
}
