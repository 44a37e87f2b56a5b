/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

/** The kinds of UML diagram; a diagram's notation type is its kind's name. */
public final class UMLDiagramKind
{
    public static final UMLDiagramKind CLASS_LITERAL = new UMLDiagramKind("Class"); //$NON-NLS-1$
    public static final UMLDiagramKind ACTIVITY_LITERAL = new UMLDiagramKind("Activity"); //$NON-NLS-1$
    public static final UMLDiagramKind COMMUNICATION_LITERAL = new UMLDiagramKind("Communication"); //$NON-NLS-1$
    public static final UMLDiagramKind STATECHART_LITERAL = new UMLDiagramKind("Statechart"); //$NON-NLS-1$

    private final String name;

    private UMLDiagramKind(String name)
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
