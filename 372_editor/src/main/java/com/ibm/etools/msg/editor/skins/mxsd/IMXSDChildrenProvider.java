/*
 * Declares the child lookups of the message definition editor's tree: a general
 * getChildren(Object) entry next to one typed lookup per kind of XSD component or message, each
 * returning a List. A separate method turns such a child list into a List of EObjects. A boolean
 * include-references setting is read and written through a getter and setter pair. As an
 * IMXSDProvider, an implementation takes its MXSDDomainModel through initialize and exposes the
 * root schema, root message collection and command factory.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.elements.MXSDElementProxy;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDChildrenProvider extends IMXSDProvider {
    /**
     * The untyped entry, taking any tree object; the typed lookups below each take one XSD
     * component kind or a message.
     */
    List getChildren(Object object);
    List getAttributeGroupDefinitionChildren(XSDAttributeGroupDefinition attributeGroup);
    List getAttributeDeclarationChildren(XSDAttributeDeclaration attribute);
    List getModelGroupDefinitionChildren(XSDModelGroupDefinition modelGroupDefinition);
    List getElementDeclarationChildren(XSDElementDeclaration element);
    List getSimpleTypeDefinitionChildren(XSDSimpleTypeDefinition simpleType);
    List getComplexTypeDefinitionChildren(XSDComplexTypeDefinition complexType);
    List getLocalGroupChildren(XSDModelGroup localGroup);
    List getMessageChildren(MRMessage message);
    List getSchemaChildren(XSDSchema schema);
    List getWildCardAttributeChildren(XSDWildcard wildCardAttribute);
    List getWildCardElementChildren(XSDWildcard wildCardElement);
    /**
     * Takes a List, such as one returned by the lookups above, and returns a List; its name says
     * the result holds model objects.
     */
    List getEObjects(List children);
    /**
     * A getter and setter pair over one boolean setting; the declarations do not say which lookups
     * read it.
     */
    boolean isIncludeReferences();
    void setIncludeReferences(boolean includeReferences);
}
