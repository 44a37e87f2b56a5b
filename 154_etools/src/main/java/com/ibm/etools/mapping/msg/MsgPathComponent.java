package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * A segment of a message path that links a predicate with the XSD-backed mappables it resolves to.
 */
public interface MsgPathComponent extends MapPathSegment {
    /**
     * The character placed between path components when a path is written as text.
     */
    char SEPARATOR = '/';

    Expression getPredicate();

    void setPredicate(Expression value);

    EList getMsgMappables();

    String getEntityTypeName();

    MsgTypeCast getTypeCast();

    /**
     * Each overload binds the component to a different kind of XSD declaration: an attribute, a
     * head element, or a wildcard.
     */
    void setMappable(String entityTypeName, XSDAttributeDeclaration decl);

    void setMappable(String entityTypeName, XSDElementDeclaration headElement);

    void setMappable(XSDWildcard xsdWildcard);

    MsgMappable getFirstMappable();

    /**
     * The head element and the xsi type of the first mappable (null, and setting does nothing, when
     * there is none); the derived type name is the one the path writes after the entity name.
     */
    XSDElementDeclaration getHeadElement();

    void setHeadElement(XSDElementDeclaration headElement);

    XSDTypeDefinition getXsiType();

    void setXsiType(XSDTypeDefinition xsiType);

    void setXsiType(String derivedTypeName, XSDTypeDefinition xsiType);

    String getDerivedTypeName();
}
