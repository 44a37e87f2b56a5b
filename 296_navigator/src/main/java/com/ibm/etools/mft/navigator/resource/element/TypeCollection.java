/*
 * Supplies the navigator tree node that groups the global type definitions of a message set
 * definition file, with its own icon and a localized label. Its children are built on each request
 * from the message set cache inherited from MSGAbstractCollection. Complex types come first, then
 * simple types, each wrapped as an MSGNamedElement whose parent is this collection.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 
 * Represents a collection of types for a message set.
 */
public class TypeCollection extends MSGAbstractCollection {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government "
            + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

    
    /**
     * @param msdFile
     * @param parent
     */
    public TypeCollection(IFile msdFile, Object parent) {
        super(msdFile, parent);        
    }
    
    public ImageDescriptor getImageDescriptor() 
    {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/typescollection_obj.gif");
    }
 
    /**
     * Returns all the global complex and simple type definitions of the message
     * set as named elements.  
     * @return elements
     */
    public Object[] getChildren() {
        List k = new ArrayList();
    
        // Without a message set cache there is nothing to list, so an empty array is returned.
        if(fMessageSetCache != null) {
            
            INavigatorMXSDCache mxsdCache = fMessageSetCache.getMXSDCache(fMSDFile);
 
            List tmp = mxsdCache.getGlobalComplexTypeDefinitions();
            
            // Appending the simple types after the complex ones fixes the child order; for
            // example, two complex types and one simple type give three children in that order.
            tmp.addAll(mxsdCache.getGlobalSimpleTypeDefinitions());  
            
            Iterator iter = tmp.iterator();
            while(iter.hasNext()) {                                        
                // Each entry is cast to INavigatorMSGNamedComponent, so an entry of any other type
                // makes the cast throw ClassCastException.
                INavigatorMSGNamedComponent elem = (INavigatorMSGNamedComponent)iter.next();
                k.add(new MSGNamedElement(fMSDFile, elem, this));
            }
        }
        return k.toArray();
    }
    
    /**
     * Gets the name of the collection.
     * @return name
     */
    public String getText() {
        return NavigatorMessages.getString("Navigator.Msg.TypeCollection");
    }
}
