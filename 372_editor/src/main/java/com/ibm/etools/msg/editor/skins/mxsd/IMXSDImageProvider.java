/*
 * Declares the icon lookups of the message definition editor: getImage(Object) for any tree object
 * and one typed lookup per kind of XSD component or message, each returning an SWT Image. As an
 * IMXSDProvider, an implementation is bound to an MXSDDomainModel through initialize and can reach
 * the root schema, root message collection and command factory.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintCategory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDImageProvider extends IMXSDProvider {
    /**
     * The untyped entry; the typed lookups below each take one XSD component kind or a message.
     */
    Image getImage(Object object);
    Image getAttributeGroupDefinitionImage(XSDAttributeGroupDefinition attributeGroup);
    Image getAttributeDeclarationImage(XSDAttributeDeclaration attribute);
    Image getModelGroupDefinitionImage(XSDModelGroupDefinition modelGroupDefinition);
    Image getElementDeclarationImage(XSDElementDeclaration element);
    Image getSimpleTypeDefinitionImage(XSDSimpleTypeDefinition simpleType);
    Image getComplexTypeDefinitionImage(XSDComplexTypeDefinition complexType);
    Image getLocalGroupImage(XSDModelGroup localGroup);
    Image getMessageImage(MRMessage message);
    Image getSchemaImage(XSDSchema schema);
    Image getWildCardAttributeImage(XSDWildcard wildCardAttribute);
    Image getWildCardElementImage(XSDWildcard wildCardElement);
    /**
     * Unlike its siblings its name has no Image suffix, though it too returns an Image, here for
     * an identity constraint definition.
     */
    Image getIdentityConstraintDefinition(XSDIdentityConstraintDefinition identityConstraint);
}
