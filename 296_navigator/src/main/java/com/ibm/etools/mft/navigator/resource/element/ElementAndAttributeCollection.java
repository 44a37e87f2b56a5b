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
 * A navigator tree node that contains all of the element declarations and
 * attribute declarations for a given MSD file.
 */
public class ElementAndAttributeCollection extends MSGAbstractCollection
{
	static final public String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$

	/**
	 * See superclass.
	 */
	public ElementAndAttributeCollection(IFile msdFile, Object parent)
	{
		super(msdFile, parent);
	}

	/**
	 * See superclass.
	 */
    public ImageDescriptor getImageDescriptor() 
    {
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/elemattrcollection_obj.gif"); //$NON-NLS-1$
	}
    
    
    
    /**
     * Returns the global element and attribute declarations of the MSD file.
     */
    public Object[] getChildren() 
    {
    	List children = new ArrayList();
    	// With no message set cache the collection shows no children.
    	if (fMessageSetCache != null)
    	{
    		//Get list of elements & attributes from MXSD
    		List elemDecolist;
            List attrDecolist;
     
            // The cache result is used without a null check, so the cache must hold an entry for
            // this file.
            INavigatorMXSDCache cache =  fMessageSetCache.getMXSDCache(fMSDFile);
        
            elemDecolist = cache.getGlobalElementDeclarations();
            attrDecolist = cache.getGlobalAttributeDeclarations();
            // Attributes are appended to the element list, so elements come first in the tree; the
            // list returned by the cache is itself changed.
            elemDecolist.addAll(attrDecolist);
            Iterator i1 = elemDecolist.iterator();
            while(i1.hasNext())
            {
                INavigatorMSGNamedComponent elemNamedComponent = (INavigatorMSGNamedComponent)i1.next();
				children.add( new MSGNamedElement( fMSDFile, elemNamedComponent, this ) );
            }
    	}
    	

        return children.toArray();
    }
    

	/**
	 * See superclass.
	 */
	public String getText()
	{
		return NavigatorMessages.getString("Navigator.Msg.ElmentsAndAttributesCollection"); //$NON-NLS-1$
	}
}
