/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation.impl;

import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

import com.ibm.xtools.umlnotation.UMLShape;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

/** A UML diagram node; it shows its element's stereotypes as text until told otherwise. */
public class UMLShapeImpl extends NodeImpl implements UMLShape
{
    private UMLStereotypeDisplay showStereotype = UMLStereotypeDisplay.TEXT_LITERAL;

    public UMLShapeImpl()
    {
        super();
    }

    public UMLStereotypeDisplay getShowStereotype()
    {
        return showStereotype;
    }

    public void setShowStereotype(UMLStereotypeDisplay value)
    {
        showStereotype = value;
    }
}
