/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

/** How a shape shows the stereotypes of its element. */
public final class UMLStereotypeDisplay
{
    public static final UMLStereotypeDisplay NONE_LITERAL = new UMLStereotypeDisplay("None"); //$NON-NLS-1$
    public static final UMLStereotypeDisplay TEXT_LITERAL = new UMLStereotypeDisplay("Text"); //$NON-NLS-1$
    public static final UMLStereotypeDisplay ICON_LITERAL = new UMLStereotypeDisplay("Icon"); //$NON-NLS-1$

    private final String name;

    private UMLStereotypeDisplay(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }
}
