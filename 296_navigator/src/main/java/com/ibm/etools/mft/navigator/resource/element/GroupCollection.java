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
 * Represents a collection of Global Groups in a navigator
 */
public class GroupCollection extends MSGAbstractCollection {

	/**
	 * Copyright notice
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Creates the Group Collection object
	 * 
	 * @param msdFile
	 * @param parent
	 */
	public GroupCollection(IFile msdFile, Object parent) {
		super(msdFile, parent);		
	}

	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/groupscollection_obj.gif"); //$NON-NLS-1$
	}

	/* (non-Javsdoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getChildren()
	 */
	public Object[] getChildren() {
		
		List children = new ArrayList();
		
		// The cache is fetched once, when the collection is built. Without it this node shows no
		// children.
		if (fMessageSetCache != null) {
			
			// Obtain the MXSD Cache associated with the file
			INavigatorMXSDCache mxsdCache = fMessageSetCache.getMXSDCache(fMSDFile);
			
			// Extract the Group(s) (both Model and Attribute groups) that exists in the Group collection
			List groupsList = mxsdCache.getGlobalModelGroupDefinitions();
			// Model groups come first, then attribute groups, each in the order the cache returns
			// them.
			groupsList.addAll(mxsdCache.getGlobalAttributeGroupDefinitions());
			
			// Create an element for each Group
			for (Iterator iter = groupsList.iterator(); iter.hasNext();) {
				INavigatorMSGNamedComponent group = (INavigatorMSGNamedComponent) iter.next();				
				
				// Each group becomes a leaf that keeps the schema file and has this collection as
				// its parent.
				children.add(new MSGNamedElement(fMSDFile, group, this));
			}

		}
		
		// Return the elements
		return children.toArray();
	}

	/* (non-Javsdoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getText()
	 */
	public String getText() {
		return NavigatorMessages.getString("Navigator.Msg.GroupCollection"); //$NON-NLS-1$
	}
}
