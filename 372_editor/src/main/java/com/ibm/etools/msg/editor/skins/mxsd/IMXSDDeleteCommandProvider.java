/*
 * Declares how the message definition editor builds delete commands: a general
 * createDeleteCommand(Object) plus one factory per kind of schema component, message, particle or
 * identity constraint. Each returns an EMF Command rather than deleting at once, so nothing
 * changes until the caller executes it. Running it on an editing domain's command stack, as
 * GlobalAttributeTableTreeAdapter does with its rename command, makes the change undoable with the
 * editor's other edits. As an IMXSDProvider, an implementation is bound to an MXSDDomainModel
 * through initialize and can reach the root schema, root message collection and command factory.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDDeleteCommandProvider extends IMXSDProvider {
    /**
     * The untyped entry for any tree object; the typed factories below each take one XSD component
     * kind or a message.
     */
    Command createDeleteCommand(Object object);
    Command createMessageDeleteCommand(MRMessage mrMessage);
    Command createLocalGroupDeleteCommand(XSDModelGroup xsdModelGroup);
    Command createSimpleTypeDefinitionDeleteCommand(XSDSimpleTypeDefinition xsdSimpleTypeDefinition);
    Command createComplexTypeDefinitionDeleteCommand(XSDComplexTypeDefinition xsdComplexTypeDefinition);
    Command createModelGroupDefinitionDeleteCommand(XSDModelGroupDefinition xsdModelGroupDefinition);
    Command createElementDeclarationDeleteCommand(XSDElementDeclaration xsdElementDeclaration);
    Command createWildCardElementDeleteCommand(XSDWildcard xsdWildcard);
    /**
     * Takes the particle that wraps a component in a content model, not the component itself as
     * the other typed factories do.
     */
    Command createDeleteParticleCommand(XSDParticle particle);
    Command createWildCardAttributeDeleteCommand(XSDWildcard xsdWildcard);
    Command createAttributeDeclarationDeleteCommand(XSDAttributeDeclaration xsdAttributeDeclaration);
    Command createAttributeGroupDefinitionDeleteCommand(XSDAttributeGroupDefinition xsdAttributeGroupDefinition);
    Command createSchemaDeleteCommand(XSDSchema xsdSchema);
    Command createIdentityConstraintDefinitionDeleteCommand(XSDIdentityConstraintDefinition xsdIdentityConstraintDefinition);
}
