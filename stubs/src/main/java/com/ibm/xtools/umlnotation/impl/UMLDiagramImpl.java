/*
 * Stand-in for the UML notation model of the maker's UML modeler (com.ibm.xtools.umlnotation), the maker's
 * library, which is never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.umlnotation.impl;

import org.eclipse.gmf.runtime.notation.DescriptionStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.impl.DiagramImpl;

import com.ibm.xtools.umlnotation.UMLDiagram;

/** A UML diagram; its description is kept in its description style, so that it is saved with it. */
public class UMLDiagramImpl extends DiagramImpl implements UMLDiagram
{
    private boolean useAliasName;

    public UMLDiagramImpl()
    {
        super();
    }

    public String getDescription()
    {
        DescriptionStyle style = (DescriptionStyle) getStyle(NotationPackage.Literals.DESCRIPTION_STYLE);
        return style == null ? null : style.getDescription();
    }

    public void setDescription(String value)
    {
        DescriptionStyle style = (DescriptionStyle) getStyle(NotationPackage.Literals.DESCRIPTION_STYLE);
        if (style == null)
        {
            style = NotationFactory.eINSTANCE.createDescriptionStyle();
            getStyles().add(style);
        }
        style.setDescription(value);
    }

    public boolean isUseAliasName()
    {
        return useAliasName;
    }

    public void setUseAliasName(boolean value)
    {
        useAliasName = value;
    }
}
