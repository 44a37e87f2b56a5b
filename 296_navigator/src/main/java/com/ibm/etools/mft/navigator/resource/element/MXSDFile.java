/*
 * Builds the navigator node for one message-definition file. Its children are always the same four
 * category nodes: messages, types, groups, and elements and attributes. Each node is built on the
 * same file, with this node as its parent, so that each category can read its own part of that
 * file's cache.
 */
package com.ibm.etools.mft.navigator.resource.element;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Represents a MXSD file in a navigator
 */
public class MXSDFile extends MSGAbstractFile {

    /**
     * Copyright
     */
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Creates a new MXSDFile object
     * @param file
     * @param parent
     */
    public MXSDFile(IFile file, Object parent) {
        super(file, parent);
    }

    /* (non-Javsdoc)
     * @see com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile#getChildren()
     */
    public Object[] getChildren() {
        List children = new ArrayList();
        
        // A new set of collection objects is made on each call, and none are kept. The order of
        // these adds is the order in which the categories appear under the file.
        children.add(new MessageCollection(fFile, this));
        children.add(new TypeCollection(fFile, this));
        children.add(new GroupCollection(fFile, this));
        children.add(new ElementAndAttributeCollection(fFile, this));

        return children.toArray();
 
    }
}
