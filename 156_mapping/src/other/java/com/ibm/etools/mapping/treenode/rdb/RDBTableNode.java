/*
 * A tree node for one relational table in the mapping editor's tree. Its children come from the
 * helper's content provider, which must be an RDBContentProvider. Calling walkTable with a list
 * fills that list, and calling it with null only reports whether the table has any children. The
 * node also keeps the map root it belongs to, and once set, that map root can't be replaced.
 */
package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.rdb.RDBContentProvider;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.List;

public class RDBTableNode extends AbstractRDBTreeNode implements IMappableRoot {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * The table this node stands for. A null table gives an empty, childless node.
     */
    private final RDBTable rdbtable;

    private MapRoot mapRoot;

    public RDBTableNode(RDBTable table, RDBTreeNodeHelper helper) {
        super(helper);
        rdbtable = table;
    }

    public MapRoot getMapRoot() {
        return mapRoot;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mapping.treenode.AbstractTreeNode#getModelChildren()
     */
    protected List getModelChildren() {
        // A new list on each call, filled by the provider's walk of the table's contents.
        List children = new ArrayList();
        if (rdbtable != null) {
            RDBContentProvider contentProvider = (RDBContentProvider) getHelper().getContentProvider();
            contentProvider.walkTable(children, rdbtable);
        }
        
        return children;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mapping.treenode.AbstractTreeNode#getModelObject()
     */
    public Object getModelObject() {
        return rdbtable;
    }

    public int getNodeID() {
        return 205;
    }

    public boolean hasMappableReference() {
        return true;
    }

    public boolean hasModelChildren() {
        if (rdbtable != null) {
            RDBContentProvider contentProvider = (RDBContentProvider) getHelper().getContentProvider();
            // Passing null instead of a list asks only whether the table has children, so nothing
            // is collected.
            return contentProvider.walkTable(null, rdbtable);
        }
        
        return false;
    }

    public void setMapRoot(MapRoot root) {
        // Only the first non-null root is kept; later calls are ignored until the field is still
        // null.
        if (mapRoot == null) {
            mapRoot = root;
        }
    }
}
