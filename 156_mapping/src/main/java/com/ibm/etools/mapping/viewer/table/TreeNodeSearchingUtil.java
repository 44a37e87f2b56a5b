package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.plugin.Trace;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.EditRootTreeNode;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utilities to search map tree nodes for specified criteria.
 */
public class TreeNodeSearchingUtil {
    
    private TreeNodeSearchingUtil() {
    }
    
    /**
     * Convenience function to return the tree root node in a tree
     * viewer.
     * 
     * @param viewer
     *            the tree viewer
     * @return the tree root node
     * @throws IllegalArgumentException
     *             if viewer is <code>null</code>
     */
    public static EditRootTreeNode getRootTreeNode(EditMappingTableTreeViewer viewer) {
        if (viewer == null)
            throw new IllegalArgumentException();
        return (EditRootTreeNode) viewer.getInput();
    }
    
    /**
     * Convenience function to return the tree node for a given offset on a
     * given map.
     * 
     * @param viewer
     *            current viewer instance
     * @param offset
     *            to search for
     * @return the tree node, null if not a position on a tree node.
     */
    public static AbstractTreeNode getMapTreeNode(EditMappingTableTreeViewer viewer, int offset) {
        return findTreeNode(getRootTreeNode(viewer), offset);
    }

    
    /**
     * Returns the start offset of the statement at index ndx in a block's contents.
     */
    private static final int getSID(List lst, int ndx) {
        return ((Statement)lst.get(ndx)).getStartOffset();
    }

    /**
     * Returns the statements from mop down to the one that starts at pos or most closely precedes
     * it, descending into nested blocks; null means pos is before a block's first statement or the
     * path ends on an empty block.
     */
    private static List findPathToStatement(MapOperation mop, int pos) {

        if (mop == null)
            throw new IllegalArgumentException();

        List lst = null;
        BlockOpenStatement bos = mop;

        lst = new ArrayList();
        lst.add(mop);
        while (true) {

            List blockContents = bos.getBlockContents();
            int size = blockContents.size();
            // An empty block cannot hold pos, so the whole search fails rather than stopping at
            // the enclosing block.
            if (size == 0)
                return null;

            Object obj  = null;
            int    first = 0;
            int    last  = size - 1;
            int    cur;

            int    ndx   = 0;
            int    id    = getSID(blockContents, ndx);

            // Binary search for the statement starting at or just before pos
            while (id < pos && last > first) {
                cur = (first + last) / 2;
                int midId = getSID(blockContents, cur);
                if (midId < pos) {
                    first = cur + 1;
                    ndx = first;
                    id = getSID(blockContents, ndx);
                }
                else if (midId > pos) {
                    last = cur - 1;
                }
                else {
                    ndx = first = cur;
                    id = midId;
                }
            }

            if (id == pos) {
                // Stmt that starts at requested offset (pos)
                obj = blockContents.get(ndx);
                lst.add(obj);
                return lst;
            }
            else if (id < pos) {
                obj = blockContents.get(ndx);
            }
            else if (ndx > 0) {
                obj = blockContents.get(ndx - 1);
            }
            else {
                return null;
            }

            lst.add(obj);

            // A statement that is not a block ends the descent, and the method then returns null
            // even though a path was built.
            if (!(obj instanceof BlockOpenStatement))
                break;

            bos = (BlockOpenStatement)obj;
        }

        return null;
    }

    /**
     * Walks the tree in step with the statement path, matching children by model object identity.
     */
    private static AbstractTreeNode findTreeNode(EditRootTreeNode ertn, int offset) {

        if (ertn == null)
            return null;

        EditDomain editDomain = ertn.getEditDomain();
        MapOperation mop = editDomain.getMapOperation();
        List lst = findPathToStatement(mop, offset);

        if (lst == null)
            return null;

        AbstractTreeNode curNode = ertn;

        for (Iterator it = lst.iterator(); it.hasNext();) {

            Object obj = it.next();

            boolean match = false;
            List childLst = curNode.getChildren();
            for (int ndx = 0; ndx < childLst.size(); ndx++) {
                AbstractTreeNode child = (AbstractTreeNode)childLst.get(ndx);
                Object modelObj = child.getModelObject();
                if (modelObj == obj) {
                    match = true;
                    curNode = child;
                    break;
                }
            }
            // When the final statement has no node, the deepest matched ancestor is returned
            // instead.
            if (!match) {
                if (it.hasNext() || obj instanceof MapStructureStatement) {
                    // A missing tree node is only tolerated for the last
                    // statement on the path when it is not a map structure
                    // statement.
                    Trace.trace(new IllegalStateException().fillInStackTrace());
                    return null;
                }
                break;
            }
        }
        return curNode;
    }	
}
