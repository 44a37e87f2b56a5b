/*
 * Declares how the message definition editor renames: createNameCommand(Object, String) for any
 * component and one typed factory per kind of XSD component or message, each taking the target and
 * the new name and returning an EMF Command that changes nothing until executed.
 * GlobalAttributeTableTreeAdapter shows the path: it passes the trimmed text of the name cell to
 * createNameCommand and runs the result on the editing domain's command stack.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/** What the editor asks of a provider of the message definition editor's look and commands. */
public interface IMXSDNameCommandProvider extends IMXSDProvider {
    /**
     * Callers such as the global attribute row trim the name and skip the call when it equals the
     * current one, so an implementation receives only changed names from that path.
     */
    Command createNameCommand(Object object, String name);
    Command createAttributeGroupDefinitionNameCommand(XSDAttributeGroupDefinition attributeGroup,String name);
    Command createAttributeDeclarationNameCommand(XSDAttributeDeclaration attribute, String name);
    Command createModelGroupDefinitionNameCommand(XSDModelGroupDefinition modelGroupDefinition, String name);
    Command createElementDeclarationNameCommand(XSDElementDeclaration element, String name);
    Command createSimpleTypeDefinitionNameCommand(XSDSimpleTypeDefinition simpleType, String name);
    Command createComplexTypeDefinitionNameCommand(XSDComplexTypeDefinition complexType, String name);
    Command createLocalGroupNameCommand(XSDModelGroup localGroup, String name);
    Command createMessageNameCommand(MRMessage message, String name);
    Command createSchemaNameCommand(XSDSchema schema, String name);
    /**
     * The wildcard forms take a name like the others, although an XSD wildcard declares no name of
     * its own.
     */
    Command createWildCardAttributeNameCommand(XSDWildcard wildCardAttribute, String name);
    Command createWildCardElementNameCommand(XSDWildcard wildCardElement, String name);
}
