package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Convenience base class for binding customizers, which are looked up per taglib URI.
 * Its methods can be overridden.
 */
public class BindingCustomizerBase implements IBindingCustomizer {

    /**
     * Default returns null, meaning no extra command for the containing node.
     */
    public HTMLCommand getCommandForContainingNode(
            Node containingNode, Node targetNode, BindingContext context) {
        return null;
    }

    /**
     * Default returns null, meaning no extra command for the target node.
     */
    public HTMLCommand getCommandForTargetNode(Node targetNode,
            BindingContext context) {
        return null;
    }

    /**
     * Get the binding customizer for the taglib URI associated with the
     * specified node.
     * 
     * @param targetNode
     * @return customizer or null if one isn't defined for the specified node
     */
    protected IBindingCustomizer getCustomizer(Node targetNode) {
        // Looks up the customizer by the taglib URI mapped to the node's prefix.
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil
                .getDocument(targetNode));
        String taglibUri = mapper.getUriForPrefix(targetNode.getPrefix());
        return ExtensionRegistry.getRegistry().getBindingCustomizer(
                taglibUri);
    }

    /**
     * Determine if the specified node has a "value" attribute or not.
     * 
     * @param targetNode
     */
    protected boolean hasValue(Node targetNode) {
        
        if( targetNode instanceof Element ){           
            Element el = (Element) targetNode;
            String value = el.getAttribute("value"); //$NON-NLS-1$
            // An empty value attribute counts as having no value.
            if (null != value && !"".equals(value)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the taglib URI mapped to the node's prefix in its owning document.
     */
    protected String getTaglibUri(Node node) {
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
        return mapper.getUriForPrefix(node.getPrefix());
    }
    
}
