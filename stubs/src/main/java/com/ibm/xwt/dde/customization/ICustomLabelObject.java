// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: supplies the label (e.g. a detail section title) the editor shows for a tree element.
package com.ibm.xwt.dde.customization;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public interface ICustomLabelObject {
	String getLabel(Element element, IResource resource);
}
