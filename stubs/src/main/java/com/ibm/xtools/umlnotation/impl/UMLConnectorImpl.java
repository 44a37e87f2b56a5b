/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation.impl;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.impl.EdgeImpl;

import com.ibm.xtools.umlnotation.UMLConnector;

/** A UML diagram edge; its routing is kept in its routing style, so that it is saved with it. */
public class UMLConnectorImpl extends EdgeImpl implements UMLConnector
{
    public UMLConnectorImpl()
    {
        super();
    }

    public Routing getRouting()
    {
        RoutingStyle style = (RoutingStyle) getStyle(NotationPackage.Literals.ROUTING_STYLE);
        return style == null ? Routing.MANUAL_LITERAL : style.getRouting();
    }

    public void setRouting(Routing value)
    {
        RoutingStyle style = (RoutingStyle) getStyle(NotationPackage.Literals.ROUTING_STYLE);
        if (style == null)
        {
            style = NotationFactory.eINSTANCE.createRoutingStyle();
            getStyles().add(style);
        }
        style.setRouting(value);
    }
}
