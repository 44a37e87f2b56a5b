/*
 * Declares the paste and copy commands of the message definition editor. Every paste form names a
 * target parent and the copied source EObject, and all but one also take a clone of it. One
 * general pair of entries takes any parent object; the rest are typed by the kind of parent, from
 * message and schema down to wildcards. Three forms take the schema yet are named for collection
 * nodes of elements and attributes, types and groups, so which collection is meant shows only in
 * the method chosen. All return an EMF Command that changes nothing until the caller executes it.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.AddChildrenCommand;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDPasteCommandProvider extends IMXSDProvider {
    /**
     * The general entry: parent is untyped while source and clone are EObjects. The final
     * modifiers on these parameters only bar reassignment inside an implementation and are no part
     * of the contract.
     */
    Command createPasteCommand(final Object parent, final EObject source, EObject clone);
    /**
     * The one paste form without a clone argument, so any copy of source is left to the
     * implementation.
     */
    Command createPasteCommand(final Object parent, final EObject source);
    Command createMessagePasteCommand(final MRMessage message, final EObject source, final EObject clone);
    Command createSchemaPasteCommand(final XSDSchema schema, final EObject source, final EObject clone);
    /**
     * This and the next two take the schema as parent, with the collection kind given by the
     * method name rather than a parameter.
     */
    Command createElementAndAttributeCollectionPasteCommand(final XSDSchema schema, final EObject source, final EObject clone);
    Command createTypeCollectionPasteCommand(final XSDSchema schema, final EObject source, final EObject clone);
    Command createGroupCollectionPasteCommand(final XSDSchema schema, final EObject source, final EObject clone);
    Command createElementDeclarationPasteCommand(final XSDElementDeclaration parent, final EObject source, final EObject clone);
    /**
     * Here the parent is the message collection itself, not the schema as in the other collection
     * forms.
     */
    Command createMessageCollectionPasteCommand(final MRMsgCollection parent, final EObject source, final EObject clone);
    Command createComplexTypeDefinitionPasteCommand(final XSDComplexTypeDefinition parent, final EObject source, final EObject clone);
    Command createAttributeGroupDefinitionPasteCommand(final XSDAttributeGroupDefinition parent, final EObject source, final EObject clone);
    Command createModelGroupDefinitionPasteCommand(final XSDModelGroupDefinition parent, final EObject source, final EObject clone);
    Command createAttributeDeclarationPasteCommand(final XSDAttributeDeclaration attribute, final EObject source, final EObject clone);
    Command createLocalGroupPasteCommand(final XSDModelGroup localGroup, final EObject source, final EObject clone);
    Command createSimpleTypeDefinitionPasteCommand(final XSDSimpleTypeDefinition simpleType, final EObject source, final EObject clone);
    Command createWildCardAttributePasteCommand(final XSDWildcard wildCardAttribute, final EObject source, final EObject clone);
    Command createWildCardElementPasteCommand(final XSDWildcard wildCardElement, final EObject source, final EObject clone);
    /**
     * Takes just the object, with no parent, source or clone, unlike every paste form above.
     */
    Command createCopyCommand(final Object object);
}
