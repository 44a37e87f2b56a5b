/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

/** How a frame places its content: free form or in rows or columns. */
public final class UMLAlignmentKind
{
    public static final UMLAlignmentKind FREEFORM_LITERAL = new UMLAlignmentKind("Freeform"); //$NON-NLS-1$
    public static final UMLAlignmentKind HORIZONTAL_LITERAL = new UMLAlignmentKind("Horizontal"); //$NON-NLS-1$
    public static final UMLAlignmentKind VERTICAL_LITERAL = new UMLAlignmentKind("Vertical"); //$NON-NLS-1$

    private final String name;

    private UMLAlignmentKind(String name)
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
