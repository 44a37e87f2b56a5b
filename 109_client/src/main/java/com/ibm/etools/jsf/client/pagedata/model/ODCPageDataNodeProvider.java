/*
 * Turns a DOM element into a client data page data node: createPageDataNode accepts only a
 * clientData element that is not an end tag, carries a prefix and passes ODCTagUtil.isODCTag. It
 * then looks up the page data model for that node and attaches a new ODCModelPageDataNode under
 * the model's root. Any other node, or a node without a model, yields null.
 */
package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Node;

/**
 * The factory class that's actually called to assemble the pagedata model.
 * This is for resolving <odc:clientData> tags and creating models for those.
 */
public class ODCPageDataNodeProvider implements IPageDataNodeProvider {
    /**
     * Constructor
     */
    public ODCPageDataNodeProvider() {
        super();
    }

    public String getTypeID() {
        return "com.ibm.etools.jsf.client.pagedata";
    }

    /**
     * @see IPageDataNodeProvider#createPageDataNode(IDOMNode)
     */
    public IPageDataNode createPageDataNode(IDOMNode node) {
        
        // ODC top Nodes are rooted at clientData
        if (!this.isODCModelElement(node)) {
            return null;
        }
        
        IPageDataModel model = PageDataModelUtil.getPageDataModel(node);
        if (model == null) {
            return null;
        }
        IPageDataNode root = model.getRoot();
        // The model root is passed as parent, so each accepted clientData element becomes a
        // top-level node of the model.
        return new ODCModelPageDataNode(model, root, (IDOMElement) node);
    }
    
    public boolean isStaticProvider() {
        return false;
    }

    private boolean isODCModelElement(IDOMNode node) {
        if (node == null || !(node instanceof IDOMElement)) {
            return false;
        }
        IDOMElement element = (IDOMElement) node;
        // DOM getLocalName can return null, for example for nodes created without namespace
        // support, hence the null check below.
        String nodeName = ((Node) node).getLocalName();
        if (nodeName != null && nodeName.equals("clientData") && !element.isEndTag()) {
            String prefix = ((Node) node).getPrefix();
            // An unprefixed clientData element is rejected even if the local name matches.
            if (prefix != null && ODCTagUtil.isODCTag(node)) {
                return true;
            }
        }
        return false;
    }
}
