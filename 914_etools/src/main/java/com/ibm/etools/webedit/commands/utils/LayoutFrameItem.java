/*
 * Wraps one DOM node of a page layout together with a cached z-index read from its inline style
 * when the wrapper is built. Static helpers decide whether a node is a layout div (a DIV whose
 * inline style has position absolute) or a render root, and read an inline z-index from any node.
 * setZindex changes the cached level and can write it back to the inline style, keeping any
 * existing priority. LayoutFrameUtil builds and drives these wrappers.
 */
package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class LayoutFrameItem {

    /**
     * Fallback level used when there is no inline style, the z-index is empty, or it does not
     * parse as an integer.
     */
    static public int DEF_ZINDEX = 0;
    static protected String CSS_PROPERTY_ZINDEX = "z-index";  //$NON-NLS-1$
    static protected String CSS_PROPERTY_POSITION = "position";  //$NON-NLS-1$
    static protected String CSS_PROPERTY_ABSOLUTE = "absolute";  //$NON-NLS-1$

    private Node item = null;
    private boolean root = false;
    private int zindex = DEF_ZINDEX;

    public LayoutFrameItem(Node node, boolean root) {
        super();
        item = node;
        this.root = root;
        // Read once here; later edits to the element's style are not seen until setZindex replaces
        // the cached value.
        zindex = getZindex(node);
    }

    /**
     * Casts the wrapped node to Element, so it must be an element. Returns null when no id
     * attribute is present.
     */
    public String getId()
    {
        String ret = null;
        if (((Element)item).hasAttribute("id")) //$NON-NLS-1$
            ret = ((Element)item).getAttribute("id"); //$NON-NLS-1$
        return ret;
    }

    /**
     * Returns null for null or non-element nodes, and also when the DOM implementation does not
     * provide the editor's inline style declaration, because the failed cast is caught.
     */
    protected static ICSSStyleDeclaration getInlineCSSDeclaration(Node item)
    {
        ICSSStyleDeclaration decl = null;
        try {
            if (item != null && item.getNodeType() == Node.ELEMENT_NODE) {
                Element ele = (Element)item;
                ElementCSSInlineStyle cssInline = (ElementCSSInlineStyle)ele;
                decl = (ICSSStyleDeclaration)cssInline.getStyle();
            }
        }
        catch(ClassCastException cce) {
            return null;
        }
        return decl;
    }

    public int getZindex()
    {
        return zindex;
    }

    /**
     * Only integer text counts: "5" gives 5, while "auto" fails to parse and gives 0, as does a
     * missing or empty value.
     */
    static public int getZindex(Node node)
    {
        ICSSStyleDeclaration decl = getInlineCSSDeclaration(node);
        if (decl==null)
            return DEF_ZINDEX;
        String val = decl.getPropertyValue(CSS_PROPERTY_ZINDEX);
        if (val==null || val.length()==0)
            return DEF_ZINDEX;
        int ret = DEF_ZINDEX;
        try {
            ret = Integer.parseInt(val);
        }
        catch(Exception ex) {
            ret = DEF_ZINDEX;
        }
        return ret;
    }

    public boolean isBody()
    {
        return isBody(item);
    }

    /**
     * A null node is never a root. Without an edit query for the node, every non-null node is
     * treated as a root.
     */
    static public boolean isBody(Node node)
    {
        if (node==null)
            return false;
        
        EditModelQuery query = EditQueryUtil.getEditQuery(node);
        if (query!=null)
            return query.isRenderRoot(node);
        
        return true;
    }

    public boolean isLayoutDiv()
    {
        return isLayoutDiv(item);
    }

    /**
     * Both the tag name and the position value compare without case, so "Absolute" also qualifies.
     */
    static public boolean isLayoutDiv(Node node)
    {
        if (node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("DIV")) { //$NON-NLS-1$
            ICSSStyleDeclaration decl = getInlineCSSDeclaration(node);
            if (decl==null)
                return false;
            String pos = decl.getPropertyValue(CSS_PROPERTY_POSITION);
            return (pos != null && pos.equalsIgnoreCase(CSS_PROPERTY_ABSOLUTE));
        }
        return false;
    }

    public boolean isRoot()
    {
        return root;
    }

    public boolean setInlineStyle(Node node, String key, String value)
    {
        if (node == null || key==null || value==null)
            return false;
        ICSSStyleDeclaration decl = getInlineCSSDeclaration(node);
        if (decl==null)
            return false;
        // Reusing the current priority keeps a flag such as "important" when the value is
        // replaced.
        String pri = decl.getPropertyPriority(key);
        decl.setProperty(key, value, pri);
        return true;
    }

    /**
     * With sync false only the cached level changes, so the page keeps its old style until a later
     * call syncs it.
     */
    public void setZindex(int zindex, boolean sync)
    {
        this.zindex = zindex;
        if (sync)
            setInlineStyle(item, CSS_PROPERTY_ZINDEX, Integer.toString(this.zindex));
    }

    public Node getNode()
    {
        return item;
    }

}
