/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Routing;

/** An edge of a UML diagram, with its routing. */
public interface UMLConnector extends Edge
{
    Routing getRouting();

    void setRouting(Routing value);
}
