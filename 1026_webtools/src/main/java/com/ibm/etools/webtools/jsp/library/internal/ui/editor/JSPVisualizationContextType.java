/*
 * Template context type for the JSP editor customization: it registers a children resolver and an
 * attribute resolver, both built on the node the base class currently holds.
 */
package com.ibm.etools.webtools.jsp.library.internal.ui.editor;

import com.ibm.etools.webtools.library.common.visualizer.template.AttributeResolver;
import com.ibm.etools.webtools.library.common.visualizer.template.ChildrenResolverBase;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;

import org.w3c.dom.Node;

public class JSPVisualizationContextType extends VisualizationContextTypeBase
{

    public JSPVisualizationContextType()
    {       
    }
    
    public JSPVisualizationContextType(Node correspondingNode)
    {
        super(correspondingNode);       
    }
    
    protected void addResolvers()
    {
        // Both resolvers are bound to the same current node, so children and attribute
        // placeholders resolve against one element.
        addResolver(new ChildrenResolverBase(getCurrentNode()));
        addResolver(new AttributeResolver(getCurrentNode()));
    }    
}
