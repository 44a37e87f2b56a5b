/*
 * Lists the messages defined in one schema file, reading them from the inherited message set
 * cache. Each one is wrapped as a named element under this collection. The label and icon are
 * fixed.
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

public class MessageCollection extends MSGAbstractCollection {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * @param file
	 * @param parent
	 */
	public MessageCollection(IFile file, Object parent) {
		super(file, parent);
	}

	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgcollection_obj.gif"); //$NON-NLS-1$
	}

	public Object[] getChildren() {
		List children = new ArrayList();
		// With no cache the node has no children instead of failing, and an empty message list
		// also gives an empty array.
		if (this.fMessageSetCache != null) {
			// The per-file cache is used without a null check, so it must exist for this file.
			INavigatorMXSDCache mxsdCache = this.fMessageSetCache.getMXSDCache(fMSDFile);
			List messages = mxsdCache.getMRMessages();
			
			Iterator iterator = messages.iterator();
			while (iterator.hasNext()) {
				INavigatorMSGNamedComponent message = (INavigatorMSGNamedComponent)iterator.next();
				// Each child shares this collection's file and names this collection as its
				// parent, which is the route its property lookup climbs.
				children.add(new MSGNamedElement(fMSDFile, message, this));
			}
		}
		return children.toArray();
	}

	public String getText() {
		return NavigatorMessages.getString("Navigator.Msg.MessageCollection"); //$NON-NLS-1$
	}
}
