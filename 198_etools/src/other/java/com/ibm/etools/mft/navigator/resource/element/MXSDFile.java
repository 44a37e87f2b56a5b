/*
 * Expands a schema file node into four category nodes: messages, types, groups, and elements with
 * attributes. Each one is built on the same file, with this node as its parent.
 */
package com.ibm.etools.mft.navigator.resource.element;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class MXSDFile extends MSGAbstractFile {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	public MXSDFile(IFile file, Object parent) {
		super(file, parent);
	}

	public Object[] getChildren() {
		// The child objects are created anew on every call and returned in this fixed order.
		List children = new ArrayList();
		children.add(new MessageCollection(this.fFile, this));
		children.add(new TypeCollection(this.fFile, this));
		children.add(new GroupCollection(this.fFile, this));
		children.add(new ElementAndAttributeCollection(this.fFile, this));
		return children.toArray();
	}

}
