// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: the values an editor field offers, as a map of shown label to value written.
package com.ibm.xwt.dde.customization;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ICustomPossibleValuesObject {
	Map getPosibleValues(String value, Node itemNode, Element closestAncestor, IResource resource);
}
