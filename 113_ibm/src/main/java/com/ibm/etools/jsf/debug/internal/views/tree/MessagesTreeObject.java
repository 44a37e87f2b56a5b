/*
 * Tree parent node with a localized name from Messages; its constructor sets no image.
 */
package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

public class MessagesTreeObject extends TreeParent
{
    public MessagesTreeObject()
    {
        setName(Messages.MessagesTreeObject_0);
    }
}
