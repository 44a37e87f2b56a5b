/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

import org.eclipse.gmf.runtime.notation.Node;

/** A node of a UML diagram. */
public interface UMLShape extends Node
{
    UMLStereotypeDisplay getShowStereotype();

    void setShowStereotype(UMLStereotypeDisplay value);
}
