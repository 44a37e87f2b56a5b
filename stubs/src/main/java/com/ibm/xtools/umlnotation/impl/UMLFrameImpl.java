/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLAlignmentKind;
import com.ibm.xtools.umlnotation.UMLFrame;

/** A frame; its content is laid out vertically until told otherwise. */
public class UMLFrameImpl extends UMLShapeImpl implements UMLFrame
{
    private UMLAlignmentKind alignment = UMLAlignmentKind.VERTICAL_LITERAL;

    public UMLAlignmentKind getAlignment()
    {
        return alignment;
    }

    public void setAlignment(UMLAlignmentKind value)
    {
        alignment = value;
    }
}
