package com.ibm.etools.mapping.treednd.rdb;

import com.ibm.etools.mapping.treednd.AbstractMappableLeafDND;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;

/**
 * Maps nodes in a tree viewer to MWRS database concrete nodes.
 */
public abstract class AbstractRDBLeafDND extends AbstractMappableLeafDND {
    
    /**
     * Wraps a relational-database tree node; subclasses decide whether it may start a drag.
     */
    public AbstractRDBLeafDND(AbstractRDBTreeNode node) {
        super(node);
    }
    
    
    public abstract boolean isDraggable();

}
