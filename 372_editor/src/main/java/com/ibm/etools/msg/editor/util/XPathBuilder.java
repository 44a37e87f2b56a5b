/*
 * Builds a slash-separated path string for a message editor element by walking up its parent
 * chain. Element reference nodes contribute their resolved declaration name, message nodes
 * contribute their message name, and any other node type adds nothing. The single builder instance
 * is reached through getInstance.
 */
package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.elements.IMSGElement;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;

/**
 * XPath builder for message editor elements
 */
public class XPathBuilder {

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static XPathBuilder fInstance;

    private XPathBuilder() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static XPathBuilder getInstance() {
        if (fInstance == null)
            fInstance = new XPathBuilder();
        return fInstance;
    }

    /**
     * Build XPath from the given node and all its parents, excluding the root
     * @param node
     * @return
     */
    public String buildXPath(IMSGElement node) {
        StringBuffer xPath = new StringBuffer();
        // The loop only adds a node's segment while that node still has a parent, so the topmost
        // node never appears, and an element with no parent yields an empty string.
        IMSGElement parent = node.getParent();
        // Trace for root > message M > element A > element B, called on B: "/B", then "/A/B", then
        // "/M/A/B". When node becomes root its parent is null, and the loop stops before root is
        // added.
        while (parent != null) {
            if (node instanceof AbstractLocalAndElementRefNode) {
                AbstractLocalAndElementRefNode element = (AbstractLocalAndElementRefNode) node;
                xPath.insert(0, "/" + element.getElementDeclaration().getResolvedElementDeclaration().getName()); //$NON-NLS-1$
            } else if (node instanceof MRMessageNode) {
                MRMessageNode message = (MRMessageNode) node;
                xPath.insert(0, "/" + MRMessageHelper.getInstance().getMRMessageName(message.getMRMessage())); //$NON-NLS-1$
            }
            node = parent;
            parent = node.getParent();
        }
        return xPath.toString();
    }

}
