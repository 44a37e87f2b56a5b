/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation;

/** The frame of a diagram's owner (an activity, an interaction, a state machine), holding its compartment. */
public interface UMLFrame extends UMLShape
{
    UMLAlignmentKind getAlignment();

    void setAlignment(UMLAlignmentKind value);
}
