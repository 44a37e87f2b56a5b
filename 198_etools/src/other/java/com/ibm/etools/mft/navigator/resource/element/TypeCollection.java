/*
 * Lists the global type definitions of one schema file, complex types first and then simple types.
 * Each one is wrapped as a named element whose parent is this collection. Types are read from the
 * inherited message set cache, and with no cache the node has no children.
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

public class TypeCollection extends MSGAbstractCollection {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	/**
	 * @param file
	 * @param parent
	 */
	public TypeCollection(IFile file, Object parent) {
		super(file, parent);
	}

	public ImageDescriptor getImageDescriptor() {
		return  NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/typescollection_obj.gif"); //$NON-NLS-1$
	}

	public Object[] getChildren() {
		List children = new ArrayList();
		if (this.fMessageSetCache != null) {
			INavigatorMXSDCache mxsdCache = this.fMessageSetCache.getMXSDCache(fMSDFile);
			List types = mxsdCache.getGlobalComplexTypeDefinitions();
			// Simple types are appended to the list the cache returned for complex types, which
			// gives the order complex then simple; that returned list is extended directly.
			types.addAll(mxsdCache.getGlobalSimpleTypeDefinitions());
			
			Iterator iterator = types.iterator();
			while (iterator.hasNext()) {
				INavigatorMSGNamedComponent type = (INavigatorMSGNamedComponent)iterator.next();
				// Each child shares this collection's file and names this collection as its
				// parent.
				children.add(new MSGNamedElement(fMSDFile, type, this));
			}
		}
		return children.toArray();
	}

	public String getText() {
		return NavigatorMessages.getString("Navigator.Msg.TypeCollection"); //$NON-NLS-1$
	}
}
