/*
 * Supplies the navigator node that lists the messages defined in one message-definition file.
 * getChildren takes the inherited message set cache, gets that file's MXSD cache and wraps each
 * message it holds in an MSGNamedElement whose parent is this collection. The node's label comes
 * from the navigator message catalog, and its icon comes from the plugin's image registry.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMessageSetCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Represents a collection in a navigator
 */
public class MessageCollection extends MSGAbstractCollection {

    /**
     * Copyright notice
     */
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Creates a new instance of the MessageCollection object
     * @param msdFile
     * @param parent
     */
    public MessageCollection(IFile msdFile, Object parent) {
        super(msdFile, parent);
    }

    /* (non-Javsdoc)
     * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getImageDescriptor()
     */
    public ImageDescriptor getImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgcollection_obj.gif"); //$NON-NLS-1$
    }

    /* (non-Javsdoc)
     * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getChildren()
     */
    public Object[] getChildren() {
        
        List children = new ArrayList();

        // With no message set cache, the node has no children and returns an empty array rather
        // than null.
        if (fMessageSetCache != null) {
            
            INavigatorMessageSetCache messageSetCache = fMessageSetCache;
            
            INavigatorMXSDCache mxsdCache = messageSetCache.getMXSDCache(fMSDFile);
            // Each entry is cast to INavigatorMSGNamedComponent below, so an entry of any other
            // type would throw ClassCastException.
            List list = mxsdCache.getMRMessages();

            for (Iterator iter = list.iterator(); iter.hasNext();) {
                INavigatorMSGNamedComponent component = (INavigatorMSGNamedComponent) iter.next();
                // New wrapper objects are made on every call, so two calls return distinct but
                // equivalent children.
                MSGNamedElement namedElement = new MSGNamedElement(fMSDFile, component, this);
                children.add(namedElement);                
            }
        }

        // The array keeps the order of the cache's message list.
        return children.toArray();
    }

    /* (non-Javsdoc)
     * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getText()
     */
    public String getText() {
        return NavigatorMessages.getString("Navigator.Msg.MessageCollection"); //$NON-NLS-1$
    }
}
