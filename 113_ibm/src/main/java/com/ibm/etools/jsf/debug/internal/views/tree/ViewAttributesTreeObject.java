/*
 * Tree parent node with a fixed localized name and the attribute image; ViewAttributesFilter hides
 * nodes of this type.
 */
package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

public class ViewAttributesTreeObject extends TreeParent
{
    public ViewAttributesTreeObject()
    {
        setName(Messages.ViewAttributesTreeObject_0); 
        setImage("attribute"); //$NON-NLS-1$
    }
}
