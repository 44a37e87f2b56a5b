/*
 * Base binding customizer whose two hooks return no command. Its helpers let subclasses resolve a
 * node's taglib URI from its prefix through the document's prefix mapper and look up the
 * customizer registered for that URI.
 */
package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Default implementation of a binding customizer, suitable for deriving from.
 * By default, it returns no command for the target nor the containing nodes.
 */

public class BindingCustomizerBase implements IBindingCustomizer {

    /**
     * Constructor for BindingCustomizerBase.
     */
    public BindingCustomizerBase() {
        super();
    }

    /**
     * @see com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer#getCommandForContainingNode(Node, Node, BindingContext)
     */
    public HTMLCommand getCommandForContainingNode(Node target, Node container, BindingContext context) {
        return null;
    }

    /**
     * @see com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer#getCommandForTargetNode(Node, BindingContext)
     */
    public HTMLCommand getCommandForTargetNode(Node target, BindingContext context) {
        return null;
    }
    
    /**
     * Resolves the node's taglib URI the same way as getTaglibUri, then asks the extension
     * registry for the customizer registered under it.
     */
    protected IBindingCustomizer getCustomizer(Node node) {
        String turi = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node)).
                        getUriForPrefix(node.getPrefix());
        IBindingCustomizer cust = 
          ExtensionRegistry.getRegistry().getBindingCustomizer(turi);
        return cust;        
    }
    
    /**
     * Non-element nodes give false; for elements the result depends only on whether
     * getAttribute("value") returns non-null.
     */
    protected boolean hasValueRef(Node target) {
        return (target instanceof Element)? ((Element)target).getAttribute("value") != null : false; //$NON-NLS-1$
    }
    
    protected String getTaglibUri(Node node) {
        return TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node)).getUriForPrefix(node.getPrefix());
    }
    
}
