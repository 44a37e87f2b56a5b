/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

import org.eclipse.gmf.runtime.notation.Diagram;

/** A UML diagram, with its description and whether its shapes show aliases instead of names. */
public interface UMLDiagram extends Diagram
{
    String getDescription();

    void setDescription(String value);

    boolean isUseAliasName();

    void setUseAliasName(boolean value);
}
