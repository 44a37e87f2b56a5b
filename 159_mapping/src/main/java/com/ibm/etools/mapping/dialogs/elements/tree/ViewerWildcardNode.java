/*
 * Tree node for an XSD wildcard; it never has children, and the label provider shows it as a
 * message or element wildcard with its occurrence range.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDWildcard;

class ViewerWildcardNode extends AbstractViewerTreeNode
{
    private final XSDWildcard wildcard;

    ViewerWildcardNode(final XSDWildcard wildcard)
    {
        super();
        this.wildcard = wildcard;
    }

    XSDConcreteComponent getModelObject()
    {
        return this.wildcard;
    }

    List populateModelChildren()
    {
        return Collections.EMPTY_LIST;
    }
}
