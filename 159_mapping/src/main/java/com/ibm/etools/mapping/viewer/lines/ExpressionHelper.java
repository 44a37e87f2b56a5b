package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.msg.MsgPathComponent;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Static accessors that return null for segments that are not MsgPathComponent.
 */
public class ExpressionHelper
{
    private ExpressionHelper()
    {
    }
    
    /**
     * @param mapSeg An instance of {@link MapPathSegment}.
     * @return The XSIType associated with this <tt>MapPathSegment</tt>.
     */
    public static XSDTypeDefinition getXsiType(MapPathSegment mapSeg)
    {
        XSDTypeDefinition xsiType = null;
        if (mapSeg instanceof MsgPathComponent)
        {
            xsiType = ((MsgPathComponent) mapSeg).getFirstMappable() == null ? null : ((MsgPathComponent) mapSeg).getFirstMappable().getXsiType();
        }
        return xsiType;
    }

    /**
     * @param mapSeg An instance of {@link MapPathSegment}.
     * @return The head element associated with this <tt>MapPathSegment</tt>.
     */
    public static XSDElementDeclaration getHeadElement(MapPathSegment mapSeg)
    {
        XSDElementDeclaration xsiType = null;
        if (mapSeg instanceof MsgPathComponent)
        {
            xsiType = ((MsgPathComponent) mapSeg).getFirstMappable() == null ? null : ((MsgPathComponent) mapSeg).getFirstMappable().getHeadElement();
        }
        return xsiType;
    }
}
