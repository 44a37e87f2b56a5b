/*
 * Gathers layout items (absolute DIVs and render roots) from a document or around one node and
 * reads or rewrites their z-index stacking. The document constructor walks the whole tree. The
 * node constructor keeps only the nearest qualifying ancestor and that ancestor's direct children.
 * The level setters update items found by role or id, and saveZindexs writes div levels back
 * relative to the root's level.
 */
package com.ibm.etools.webedit.commands.utils;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class LayoutFrameUtil {

    /**
     * Holds the LayoutFrameItem objects in tree order as added by pushItem.
     */
    private Vector layerList = null;

    public LayoutFrameUtil(Document doc) {
        super();

        if (layerList==null)
            layerList = new Vector();
        layerList.clear();

        if (doc != null) {
            pushItem(doc, true, true);
        }
    }

    public LayoutFrameUtil(Node node) {
        super();

        if (layerList==null)
            layerList = new Vector();
        layerList.clear();

        if (node != null) {
            // find the nearest enclosing layout div or body, not counting the node itself
            Node n = node;
            // The node itself is skipped even if it qualifies. Because isBody is true for any node
            // without an edit query, the first parent may stop the walk. If nothing qualifies, the
            // loop ends with n null and the list stays empty.
            while (n != null) {
                if (LayoutFrameItem.isLayoutDiv(n) || LayoutFrameItem.isBody(n)) {
                    if (n != node)
                        break;
                }
                n = n.getParentNode();
            }
            if (n != null) {
                pushItem(n, true, false);
            }
        }

    }

    /**
     * Uses only the first root in the list; with none, the offset is 0.
     */
    private int getBodyZindexData()
    {
        int len = layerList != null ? layerList.size() : 0;
        int i;
        for (i = 0; i < len; i++) {
            LayoutFrameItem cur = (LayoutFrameItem)layerList.get(i);
            if (cur.isBody())
                return cur.getZindex();
        }
        return LayoutFrameItem.DEF_ZINDEX;
    }

    public int getMaxStackLevel()
    {
        // Starting at 0 means an all-negative list still reports 0.
        int nLevel = LayoutFrameItem.DEF_ZINDEX;
        int len = layerList != null ? layerList.size() : 0;
        int i;
        for (i = 0; i < len; i++) {
            LayoutFrameItem cur = (LayoutFrameItem)layerList.get(i);
            int level = cur.getZindex();
            if (level > nLevel)
                nLevel = level;
        }
        return nLevel;
    }

    /**
     * Returns the levels sorted ascending by insertion sort. For levels 3, 1, 2: after the first
     * item it holds [3]; 1 is smaller than 3, so 3 shifts right to give [1,3]; 2 lands before 3 to
     * give [1,2,3].
     */
    public int[] getZIndexs()
    {
        int[] ret = null;
        int len = layerList.size();
        ret = new int[len];
        int i;
        for (i = 0; i < len; i++) {
            LayoutFrameItem item = (LayoutFrameItem)layerList.get(i);
            int zi = item.getZindex();
            ret[i] = zi;
            int rep = -1;
            for (int k = 0; k < i; k++) {
                if (ret[k] > zi) {
                    rep = k;
                    break;
                }
            }
            if (rep != -1) {
                for (int k = i; k > rep; k--) {
                    ret[k] = ret[k - 1];
                }
                ret[rep] = zi;
            }
        }
        return ret;
    }

    private void pushItem(Node node, boolean root, boolean check_div_in_div)
    {
        if (LayoutFrameItem.isLayoutDiv(node) || LayoutFrameItem.isBody(node)) {
            layerList.add(new LayoutFrameItem(node, root));
        }

        // Children are scanned for the root call; deeper levels recurse only when check_div_in_div
        // is set, so the node constructor stops one level down.
        if (root || check_div_in_div) {
            Node child = node.getFirstChild();
            while (child != null) {
                pushItem(child, false, check_div_in_div);
                child = child.getNextSibling();
            }
        }

    }

    public void saveZindexs()
    {
        // Root level comes from the cached values, so a root level set earlier with sync false
        // still acts as the offset. Example: root 10 and div 15 write 5 into the div's style.
        int bodyIndex = getBodyZindexData();

        int len = layerList.size();
        int i;
        for (i = 0; i < len; i++) {
            LayoutFrameItem item = (LayoutFrameItem)layerList.get(i);
            if (item.isLayoutDiv())
                item.setZindex(item.getZindex() - bodyIndex, true);
        }
    }

    public void setBodyZIndex(int level, boolean sync)
    {
        int len = layerList.size();
        for (int i = 0; i < len; i++) {
            LayoutFrameItem item = (LayoutFrameItem)layerList.get(i);
            if (item.isBody())
                item.setZindex(level, sync);
        }
    }

    /**
     * Id matching ignores case and applies to every layout div carrying that id; a null id matches
     * none.
     */
    public void setZIndex(String id, int level, boolean sync)
    {
        int len = layerList.size();
        for (int i = 0; i < len; i++) {
            LayoutFrameItem item = (LayoutFrameItem)layerList.get(i);
            if (item.isLayoutDiv()) {
                String itemid = item.getId();
                if (itemid != null && itemid.equalsIgnoreCase(id))
                    item.setZindex(level, sync);
            }
        }
    }

}
