/*
 * Declares the label text of the message definition editor: getText(Object) for any tree object
 * and typed lookups per kind of XSD component or message, each returning a String. Several come in
 * pairs, where the second form adds a boolean for showing the type name, or for messages the type.
 * Beyond one method per component kind, it has separate lookups for local elements with an MRM
 * base type and for local, global and referenced elements, plus a display name for a simple type's
 * base. As an IMXSDProvider, an implementation is bound to an MXSDDomainModel through initialize.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDTextProvider extends IMXSDProvider {
    String getAttributeGroupDefinitionText(XSDAttributeGroupDefinition group);
    String getAttributeDeclarationText(XSDAttributeDeclaration attribute);
    /**
     * Same lookup as the one-argument form above, with a showTypeName flag added.
     */
    String getAttributeDeclarationText(XSDAttributeDeclaration attribute, boolean showTypeName);
    String getComplexTypeDefinitionText(XSDComplexTypeDefinition type);
    String getModelGroupDefinitionText(XSDModelGroupDefinition group);
    /**
     * One of two element lookups with a showTypeName flag; this one is named for local elements
     * with an MRM base type, the other for local, global and referenced elements.
     */
    String getLocalElementWithMRMBaseTypeText(XSDElementDeclaration element, boolean showTypeName);
    String getLocalGroupText(XSDModelGroup group);
    String getMessageText(MRMessage message);
    /**
     * Same lookup as the one-argument form above, with a showType flag added.
     */
    String getMessageText(MRMessage message, boolean showType);
    String getSchemaText(XSDSchema xsdSchema);
    String getWildCardAttributeText(XSDWildcard wildcard);
    String getWildCardElementText(XSDWildcard wildcard);
    String getElementDeclarationText(XSDElementDeclaration element);
    String getLocalAndGlobalAndElementRefText(XSDElementDeclaration element, boolean showTypeName);
    String getSimpleTypeDefinitionText(XSDSimpleTypeDefinition typeDefinition);
    /**
     * Returns a name for a simple type's base rather than a label for the simple type itself,
     * which getSimpleTypeDefinitionText gives.
     */
    String getSimpleBaseTypeDisplayName(XSDSimpleTypeDefinition typeDefinition);
    String getIdentityConstraintDefinitionText(XSDIdentityConstraintDefinition constraint);
    /**
     * The untyped entry, taking any tree object.
     */
    String getText(Object object);
}
