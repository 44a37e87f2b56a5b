/*
 * Converts one XML message processing node type element into a flow model built through the
 * FlowGenerator base class, then writes that model to a .msgnode or .msgflow file in the target
 * project. The constructor settles the flow name and deletes any earlier .esql file of that name.
 * createFlowContent then runs five passes in a fixed order: system properties, the type's own
 * attributes, nested nodes and terminals with their attribute values, promoted attribute links,
 * and connections. The later passes find model nodes and their XML elements through hashtables
 * keyed by xmi.uuid that the node pass fills, so links and connections depend on that pass having
 * run. ESQL text found on attributes is migrated and appended to one .esql file per flow, and
 * parse and write failures are added to the report instead of being thrown.
 */
package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.mft.model.FlowGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.server.UID;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.xerces.util.XMLChar;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrates an XML message processing node type into a message flow (.msgflow)
 * or message node (.msgnode) file.
 *
 */
public class MigrationFlowGenerator extends FlowGenerator {
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /* Project this message flow is being migrated to */
    private IProject project;
    /* Message flow resource which this class implements */
    private IFile file;
    /* XML message processing node of which this flow implements */
    private Element mpnt;
    /* Report object */
    private MigrationReport report;
    /* ESQL resource of this flow */
    private IFile esqlFile;
    /* The package name for this message flow */
    private String javaPackage;
    /* Current group name to be used for properties added to the message flow */
    private String groupName;
    private static final String defaultGroupName = null;
    /* Map message flow and XML nodes  */
    private Hashtable mofNodeTable = new Hashtable(30);
    /**
     * Maps the xmi.uuid of each migrated node or terminal to its source XML element. It is filled
     * at the same moments as mofNodeTable, and xmlGetAttributeFromLink reads it to reach the
     * Attribute children of the node that a promoted attribute link points at.
     */
    private Hashtable xmlNodeTable = new Hashtable(30);
    /**
     * Caches MessageProcessingNodeType elements by UUID, so repeated references to one type scan
     * the sibling elements of the migrated type only once; a UUID that matched nothing is not
     * cached and is searched again on every request.
     */
    private Hashtable xmlNodeTypeTable = new Hashtable(30);
    /**
     * Keys are the PromotedAttribute DOM elements and values the EAttribute created for each
     * during processNodeTypeAttributes. Hashtable gives no defined iteration order, so
     * processPromotedAttributesLinks creates the links in no particular order.
     */
    private Hashtable xmlPromotedAttributesTable = new Hashtable(30);
    /**
     * Created lazily by the first ESQL value that needs migration and then reused for every later
     * node and promoted ESQL attribute of this flow.
     */
    private ESQLCodeMigration esqlCodeMigration;

    /* XMI attribute types */
    private static final String TYPE_STRING = "String";
    private static final String TYPE_INTEGER = "Integer";
    private static final String TYPE_DATE = "Date";
    private static final String TYPE_DOUBLE = "Double";
    private static final String TYPE_FLOAT = "Float";
    private static final String TYPE_LONG = "Long";
    private static final String TYPE_TIME = "Time";
    private static final String TYPE_TIMESTAMP = "Timestamp";
    private static final String TYPE_BOOLEAN = "Boolean";
    /**
     * This type name contains a space, so both dispatch chains test it before their generic
     * "contains a space" check that turns any other spaced type string into an enumeration.
     */
    private static final String TYPE_YESNO = "yes no";
    private static final String TYPE_YES_NO = "yes_no";
    private static final String TYPE_COMPUTE_ESQL = "ComputeESQL";
    private static final String TYPE_DATABASE_ESQL = "DatabaseESQL";
    private static final String TYPE_FILTER_ESQL = "FilterESQL";
    private static final String TYPE_CONVERT = "Convert";
    private static final String TYPE_CONVERT_INT = "ConvertInt";
    private static final String TYPE_MATCH_ID = "MatchId";
    private static final String TYPE_MESSAGE_SET_ID_FOR_CHECK = "MessageSetIDForCheck";
    private static final String TYPE_MESSAGE_TYPE_FOR_CHECK = "MessageTypeForCheck";
    private static final String TYPE_MR_CHECK = "MRCheck";
    private static final String TYPE_MR_MESSAGE_DOMAIN = "MRMessageDomain";
    private static final String TYPE_MR_MESSAGE_TYPE = "MRMessageType";
    private static final String TYPE_MESSAGE_TYPE_RCD = "MessageTypeForRCD";
    private static final String TYPE_MR_MESSAGE_FORMAT = "MRMessageFormat";
    private static final String TYPE_MR_MESSAGE_FORMAT2 = "MRMessageFormat2";
    private static final String TYPE_MESSAGE_FORMAT_RCD = "MessageFormatForRCD";
    private static final String TYPE_MR_MESSAGE_SET_ID = "MRMessageSetID";
    private static final String TYPE_MR_MESSAGE_SET_ID2 = "MRMessageSetID2";
    private static final String TYPE_MESSAGE_SET_ID_RCD = "MessageSetIDForRCD";
    private static final String TYPE_REPLY_TO_Q = "ReplyToQ";
    private static final String TYPE_REQUEST = "Request";
    private static final String TYPE_VALIDATE_ALL_SWIFT = "ValidateAllValueConstraintsSWIFT";
    private static final String TYPE_VALIDATE_FAILURE_ACTION = "ValidateFailureAction";
    private static final String TYPE_VALIDATE_FIXUP_SWIFT= "ValidateFixupSWIFT";
    private static final String TYPE_VALIDATE_MASTER_SWIFT = "ValidateMasterSWIFT";
    private static final String TYPE_VALIDATE_TIMIMG = "ValidateTiming";
    private static final String TYPE_TRACE_PATTERN = "TracePattern";

    /**
     * MigrationFlowGenerator constructor
     * 
     */	
    private MigrationFlowGenerator(String flowName) {
        // Passes only the flow name to FlowGenerator; the project, XML element and report fields
        // stay null, so the working methods below cannot run on an instance built this way.
        super(flowName);
    }

    /**
     * MigrationFlowGenerator constructor
     * 
     */
    private MigrationFlowGenerator(String flowName, String icon) {
        // Same as the one-argument form but also passes an icon name to the base class; no
        // migration state is set.
        super(flowName, icon);
    }

    /**
     * MigrationFlowGenerator constructor
     * 
     */
    public MigrationFlowGenerator(IProject targetProject, Element messageProcessingNode, MigrationReport report) {
        // The base class receives the element's xmi.label as the starting flowName and the
        // msgflow.gif icon; the code below may replace flowName before any file name is derived
        // from it.
        super(messageProcessingNode.getAttribute("xmi.label"), "msgflow.gif");
        this.project = targetProject;
        this.mpnt = messageProcessingNode;
        this.report = report;

        /* Before anything else make sure the flowName is preserved in the report */
        report.addEntry(flowName);

        /* Non-primitive flows with no ComIbmDni/ComIbmDnf/ComIbmDpi UUID are named after their label,
           all others are named after their UUID */
        if (xmlIsNodeTypePrimitive(mpnt) == false
                && xmlGetXmiUUIDAttributeValue(mpnt).startsWith("ComIbmDni") == false
                && xmlGetXmiUUIDAttributeValue(mpnt).startsWith("ComIbmDnf") == false
                && xmlGetXmiUUIDAttributeValue(mpnt).startsWith("ComIbmDpi") == false) {
            /* An illegal flow name is reported if the flow name needs to be fixed */
            String legalFlowName = xmlGenerateFlowName(xmlGetXmiLabelAttributeValue(mpnt));
            // xmlGenerateFlowName swaps every character illegal in a Java identifier or XML name
            // for '_', e.g. the label "My Flow" becomes "My_Flow"; only when the result differs is
            // the rename reported and applied.
            if (legalFlowName.equals(flowName) == false) {
                report.addEntry(859,
                                1,
                                new Object[] {flowName},
                                new Object[] {legalFlowName});
                // The new name is also written back into the element's xmi.label so the element
                // carries the name the flow is saved under.
                flowName = legalFlowName;
                xmlSetAttributeName(mpnt, flowName);
            }            
        } else {
            // Primitive types and ComIbmDni/ComIbmDnf/ComIbmDpi types use their UUID as the name,
            // e.g. ComIbmDniACP, so the saved file is ComIbmDniACP.msgnode or .msgflow;
            // mofAddFCMBlock builds references to such types from the same UUID, so the two names
            // agree.
            flowName = xmlGetXmiUUIDAttributeValue(mpnt);
            xmlSetAttributeName(mpnt, flowName);
        }

        /* Get the ESQL resource of this message flow if any */
        esqlFile = project.getFile(flowName + ".esql");
        
        /* Make sure to delete the ESQL resource if it exist already(on the same project),
           it should be replaced completely */
        if (esqlFile.exists()) {
            // The delete is forced and runs before any ESQL is migrated; mofSetESQLCode and
            // mofSetPromotedESQLCode append when the file exists and create it otherwise. A
            // CoreException here is swallowed and migration carries on.
            try {
                esqlFile.delete(true, null);
            } catch (CoreException e) {
                // ignored
            }
        }

    }

    /**
     * Utility method to add an image to the msgflow(toplevelnode)
     * 
     */
    protected void addIcons(FCMComposite topLevel) {
        // Both graphics name the same msgflow.gif, one from the plugin's obj16 folder for
        // setColorGraphic16 and one from its obj30 folder for setColorGraphic32; the resource
        // names are platform plugin URIs resolved by the workbench.
        GIFFileGraphic graphic = MOF.utilityFactory.createGIFFileGraphic();
        graphic.setResourceName("platform:/plugin/com.ibm.etools.mft.api/icons/full/obj16/msgflow.gif");
        topLevel.setColorGraphic16(graphic);
        GIFFileGraphic graphic32 = MOF.utilityFactory.createGIFFileGraphic();
        graphic32.setResourceName("platform:/plugin/com.ibm.etools.mft.api/icons/full/obj30/msgflow.gif");
        topLevel.setColorGraphic32(graphic32);
    }

    /**
     * Utility method to add extension to the name of the resource depending on the flow type
     * 
     */
    private String appendExtension(String resourceName) {
        // The extension follows the migrated type's own isPrimitive attribute through
        // isPrimitive(): "true" gives Name.msgnode, any other value or no attribute gives
        // Name.msgflow.
        String returnString = null;
        if (this.isPrimitive()) {
            returnString = resourceName + ".msgnode";
        } else {
            returnString = resourceName + ".msgflow";
        }
        return returnString;
    }

    /**
     * Utility method to add extension to the name of the resource depending on the flow type
     * 
     */
    private String appendExtension(String fileName, Element typeNode) {
        // A null typeNode gives .msgflow; otherwise that element's isPrimitive attribute decides,
        // as in the one-argument form.
        String returnString = null;
        if (typeNode != null) {
            if (xmlIsNodeTypePrimitive(typeNode)) {
                returnString = fileName + ".msgnode";
            } else {
                returnString = fileName + ".msgflow";
            }
        } else {
            returnString = fileName + ".msgflow";
        }
        return returnString;
    }

    /**
     * Create initial content for the message flow
     * 
     */
    protected void createFlowContent() {
        // Order matters: system properties set javaPackage that custom type attributes read; the
        // type attribute pass fills xmlPromotedAttributesTable; the node pass fills mofNodeTable
        // and xmlNodeTable, which both the link pass and the connection pass look up by UUID.
        processNodeTypeSystemProperties();
        processNodeTypeAttributes();
        processNodes();
        processPromotedAttributesLinks();
        processConnections();
    }

    /**
     * Generate the message flow
     * 
     */
    protected void generate() {
        // The model is serialized into memory first and the bytes are then written, so a failing
        // serialization never leaves a half-written workspace file.
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ResourceSet rs = null;
        try {
            // getResource() also stores the target file in the file field, which the write below
            // uses, so it must run before the file checks.
            rs = MOF.createResourceSet(getResource());
            super.generate(rs, buf);
        } finally {
            // Clearing the resource set after generation drops every resource loaded while the
            // model was serialized.
            rs.getResources().clear();
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(buf.toByteArray());
        try {
            // An existing file is replaced with setContents (force true, keep history true); a new
            // one is created with force true.
            if (file.exists()) {
                file.setContents(bais, true, true, null);
            } else {
                file.create(bais, true, null);
            }
        } catch (CoreException coreException) {
            // A write failure is reported with the file's full path and the exception message; the
            // method then continues and still closes the buffer.
            Object[] bindings1 = {file.getFullPath()};
            Object[] bindings2 = {coreException.getMessage()};
            report.addEntry(858, 2, bindings1, bindings2);
        }
        try {
            buf.close();
        } catch (IOException ioException) {
            Object[] bindings1 = {file.getFullPath()};
            Object[] bindings2 = {ioException.getClass().getName(), ioException.getMessage()};
            report.addEntry(850, 2, bindings1, bindings2);
        }
    }

    /**
     * Get the current resource we are editing
     * 
     */
    protected IFile getResource() {
        // The name comes from flowName as settled by the constructor plus the extension chosen by
        // isPrimitive, e.g. flow "Orders" of a composite type gives Orders.msgflow in the target
        // project.
        file = project.getFile(appendExtension(flowName));
        return file;
    }

    /**
     * Return true if this flow represent a primitive(or node)
     * 
     */
    protected boolean isPrimitive() {
        // True only when the migrated type element has isPrimitive="true"; an absent attribute or
        // any other text means false.
        return xmlIsNodeTypePrimitive(mpnt);
    }

    /**
     * Add connection to the msgflow
     * 
     */
    private void mofAddConnection(Element xmlConnection) {
        /* from node, terminal and to node, terminal */
        String fromNodeID = xmlGetUUIDFromSource(xmlConnection);
        // Connection endpoints are written as UUID.terminal and split at the first dot, e.g.
        // source "n1.out" gives node "n1" and terminal "out"; the nodes come from mofNodeTable, so
        // processNodes must already have registered them.
        FCMNode fromNode = (FCMNode) mofNodeTable.get(fromNodeID);
        String fromTerminal = xmlGetTerminalNameFromSource(xmlConnection);
        String toNodeID = xmlGetUUIDFromTarget(xmlConnection);
        FCMNode toNode = (FCMNode) mofNodeTable.get(toNodeID);
        String toTerminal = xmlGetTerminalNameFromTarget(xmlConnection);

        /* Add sink/source nodes if any */
        if (fromNode != null) {
            // When the source block's type composite is a proxy, a sink for the named terminal is
            // added to that type's composition and the block's terminals are refreshed, so the
            // connect call below can find an out terminal of that name.
            if (fromNode instanceof FCMBlock) {
                FCMComposite fromNodeType = (FCMComposite) ((EObject) fromNode).eClass();
                Composition topLevelComposition = fromNodeType.getComposition();
                if (fromNodeType.isProxy()) {
                    mofAddFCMSink(topLevelComposition, fromTerminal, getNextPoint(), defRotation);
                    ((FCMBlock) fromNode).refreshTerminals();
                }
            }            
        } else {
            /* Report Connection not made */
            Object[] bindings = {flowName, fromNodeID};
            // A missing source node is reported with the flow name and the unresolved UUID, but
            // the method continues; the final check below then reports the connection as not made
            // as well.
            report.addEntry(882,
                            2,
                            null,
                            bindings);
        }

        // The target side gets the same treatment: for a proxy type an input terminal is added as
        // a source node in its composition.
        if (toNode != null) {
            if (toNode instanceof FCMBlock) {
                FCMComposite toNodeType = (FCMComposite) ((EObject) toNode).eClass();
                Composition topLevelComposition = toNodeType.getComposition();
                if (toNodeType.isProxy()) {
                    mofAddFCMSource(topLevelComposition, toTerminal, getNextPoint(), defRotation);
                    ((FCMBlock) toNode).refreshTerminals();
                }
            }
        } else {
            /* Report Connection not made */
            Object[] bindings = {flowName, toNodeID};
            // A missing target node is reported here with its UUID and again below as an unmade
            // connection.
            report.addEntry(883,
                            2,
                            null,
                            bindings);
        }

        // Only four pairings produce a connection: a block or source node on the from side with a
        // block or sink node on the to side. Any other pairing, such as a sink as the from node,
        // leaves connection null.
        Connection connection = null;
        if (fromNode != null && fromNode instanceof FCMBlock) {
            /* From Node - FCMBlock */
            if (toNode != null && toNode instanceof FCMBlock) {
                /* From Node - FCMBlock / To Node - FCMBlock / Connection - Normal */
                connection = connect((FCMBlock) fromNode, fromTerminal, (FCMBlock) toNode, toTerminal);
            } else if (toNode != null && toNode instanceof FCMSink) {
                /* From Node - FCMBlock / To Node - FCMSink / Connection - Normal */
                connection = connect((FCMBlock) fromNode, fromTerminal, (FCMSink) toNode);
            }
        } else if (fromNode != null && fromNode instanceof FCMSource) {
            /* From Node - FCMSource */
            if (toNode != null && toNode instanceof FCMBlock) {
                /* From Node - FCMSource / To Node - FCMBlock/ Connection - Normal */
                connection = connect((FCMSource) fromNode, (FCMBlock) toNode, toTerminal);
            } else if (toNode != null && toNode instanceof FCMSink) {
                /* From Node - FCMSource / To Node - FCMSink / Connection - Normal */
                connection = connect((FCMSource) fromNode, (FCMSink) toNode);
            }
        }

        // Bend points are attached only to a connection that was made; unparsable pairs were
        // already reported and dropped by xmlGetBendPointsAttributeValue.
        if (fromNode != null && toNode != null && connection != null) {
            ArrayList bendpoints = xmlGetBendPointsAttributeValue(xmlConnection);
            connection.getBendPoints().addAll(bendpoints);        	
        } else {
            /* Report Connection not made */
            Object[] bindings = {MOF.getNodeDisplayName(fromNode), MOF.getNodeDisplayName(toNode), flowName};
            // Reached when a node lookup failed or the node kinds have no connect overload, so one
            // missing node produces two report entries in total.
            report.addEntry(880,
                            2,
                            null,
                            bindings);
        }
    }

    /**
     * Add EAttribute to an EClass
     * 
     */
    private EAttribute mofAddEAttribute(Element xmlAttribute) {
        // Adds a property to the flow's own composite from an Attribute or PromotedAttribute
        // element by dispatching on its type attribute to one of the xmlAdd methods; it returns
        // null when the label or the type is missing.
        EAttribute attribute = null;
        
        /* Attribute Name */
        String attributeName = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (attributeName == null) {
            return attribute;
        }
        // The label is made legal with X-hex escapes, e.g. "my-attr" becomes "myX2dattr", since
        // '-' (0x2d) is not allowed inside a Java identifier.
        attributeName = xmlGenerateAttributeName(attributeName);

        /* An attribute that already exists on the flow being migrated is reported,
           it is still created again */
        if (MOF.getEAttribute(getComposite(), attributeName) != null) {
            Object[] bindings = {attributeName, flowName};
            report.addEntry(976,
                            2,
                            null,
                            bindings);
        }
            
        /* Attribute Type */
        String type = xmlGetTypeAttributeValue(xmlAttribute);
        // A missing type stops here with null, even if a duplicate was already reported above.
        if (type == null) {
            return attribute;
        }

        // The chain is checked in order: the two yes/no spellings come before the space test, so
        // only other spaced types such as "red green blue" become enumerations, and a type
        // matching nothing falls to the custom type handler.
        if (type.equals(TYPE_STRING)) {
            attribute = xmlAddStringAttribute(xmlAttribute);
        } else if (type.equals(TYPE_INTEGER)) {
            attribute = xmlAddIntegerAttribute(xmlAttribute);
        } else if (type.equals(TYPE_DATE)) {
            attribute = xmlAddDateAttribute(xmlAttribute);
        } else if (type.equals(TYPE_DOUBLE)) {
            attribute = xmlAddDoubleAttribute(xmlAttribute);
        } else if (type.equals(TYPE_FLOAT)) {
            attribute = xmlAddFloatAttribute(xmlAttribute);
        } else if (type.equals(TYPE_LONG)) {
            attribute = xmlAddLongAttribute(xmlAttribute);
        } else if (type.equals(TYPE_TIME)) {
            attribute = xmlAddTimeAttribute(xmlAttribute);
        } else if (type.equals(TYPE_TIMESTAMP)) {
            attribute = xmlAddTimestampAttribute(xmlAttribute);
        } else if (type.equals(TYPE_BOOLEAN)) {
            attribute = xmlAddBooleanAttribute(xmlAttribute);
        } else if (type.equals(TYPE_YESNO)) {
            attribute = xmlAddBrokerBooleanAttribute(xmlAttribute);
        } else if (type.equals(TYPE_YES_NO)) {
            attribute = xmlAddBrokerBooleanAttribute(xmlAttribute);
        } else if (type.indexOf(' ') != -1) {
            attribute = xmlAddEnumAttribute(xmlAttribute);
        } else if (type.equals(TYPE_COMPUTE_ESQL)) {
            attribute = xmlAddComputeESQLAttribute(xmlAttribute);
        } else if (type.equals(TYPE_DATABASE_ESQL)) {
            attribute = xmlAddDatabaseESQLAttribute(xmlAttribute);
        } else if (type.equals(TYPE_FILTER_ESQL)) {
            attribute = xmlAddFilterESQLAttribute(xmlAttribute);
        } else if (type.equals(TYPE_CONVERT)) {
            attribute = xmlAddConvertAttribute(xmlAttribute);
        } else if (type.equals(TYPE_CONVERT_INT)) {
            attribute = xmlAddConvertIntAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MATCH_ID)) {
            attribute = xmlAddMatchIdAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MESSAGE_SET_ID_FOR_CHECK)) {
            // Several type names share one handler, e.g. all MessageSetID variants become message
            // set name strings, MessageTypeForCheck and ReplyToQ become plain strings, and Request
            // becomes a yes/no boolean.
            attribute = xmlAddMRMessageSetNameAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MESSAGE_TYPE_FOR_CHECK)) {
            attribute = xmlAddStringAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_CHECK)) {
            attribute = xmlAddBrokerBooleanAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_MESSAGE_DOMAIN)) {
            attribute = xmlAddMRMessageDomainAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_MESSAGE_TYPE)) {
            attribute = xmlAddStringAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MESSAGE_TYPE_RCD)) {
            attribute = xmlAddStringAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_MESSAGE_FORMAT)) {
            attribute = xmlAddMRMessageFormatAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_MESSAGE_FORMAT2)) {
            attribute = xmlAddMRMessageFormatAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MESSAGE_FORMAT_RCD)) {
            attribute = xmlAddMRMessageFormatAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_MESSAGE_SET_ID)) {
            attribute = xmlAddMRMessageSetNameAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MR_MESSAGE_SET_ID2)) {
            attribute = xmlAddMRMessageSetNameAttribute(xmlAttribute);
        } else if (type.equals(TYPE_MESSAGE_SET_ID_RCD)) {
            attribute = xmlAddMRMessageSetNameAttribute(xmlAttribute);
        } else if (type.equals(TYPE_REPLY_TO_Q)) {
            attribute = xmlAddStringAttribute(xmlAttribute);
        } else if (type.equals(TYPE_REQUEST)) {
            attribute = xmlAddBrokerBooleanAttribute(xmlAttribute);
        } else if (type.equals(TYPE_VALIDATE_ALL_SWIFT)) {
            attribute = xmlAddValidateSWIFTAttribute(xmlAttribute);
        } else if (type.equals(TYPE_VALIDATE_FAILURE_ACTION)) {
            attribute =xmlAddValidateFailureActionAttribute(xmlAttribute); 
        } else if (type.equals(TYPE_VALIDATE_FIXUP_SWIFT)) {
            attribute = xmlAddValidateFixupSWIFTAttribute(xmlAttribute);
        } else if (type.equals(TYPE_VALIDATE_MASTER_SWIFT)) {
            attribute = xmlAddValidateMasterSWIFTAttribute(xmlAttribute);
        } else if (type.equals(TYPE_VALIDATE_TIMIMG)) {
            attribute = xmlAddValidateTimingAttribute(xmlAttribute);
        } else if (type.equals(TYPE_TRACE_PATTERN)) {
            attribute = xmlAddTracePatternAttribute(xmlAttribute);
        } else {
            /* Custom type */
            attribute = xmlAddCustomTypeAttribute(xmlAttribute);
        }

        return attribute;
    }

    /**
     * Add a node(FCMBlock) of a particular type
     * 
     */
    private FCMBlock mofAddFCMBlock(Element xmlNode) {
        // Adds a nested node for a MessageProcessingNode element. The referenced file name is
        // chosen from the type UUID first, and the type element is used only when no UUID rule
        // matched.
        FCMBlock newFCMBlock = null;
        String name = xmlGetXmiLabelAttributeValue(xmlNode);
        Element typeRef = xmlGetNodeTypeRef(xmlNode);
        // type is null when no MessageProcessingNodeType sibling of the migrated type has the
        // referenced UUID; then the name comes from the reference's title and the UUID from the
        // last segment of its href.
        Element type= xmlGetNodeType(typeRef);
        String typeName = null;
        String typeUUID = null;
        if (type == null) {
            typeName = xmlGetTitleAttributeValue(typeRef);
            typeUUID = xmlGetUUIDFromHref(xmlGetHrefAttributeValue(typeRef));
        } else {
            typeName = xmlGetXmiLabelAttributeValue(type);
            typeUUID = xmlGetXmiUUIDAttributeValue(type);
        }
        Point location = xmlGetNodeCoordinates(xmlNode);
        FCMRotationKind orientation = xmlGetOrientationAttributeValue(xmlNode);

        // Clearing type sends NEON UUIDs through the UUID branch below, which always references
        // them as UUID.msgnode even when a matching type element exists.
        if (typeUUID.startsWith("NEON")) {
            /* NEON types are always resolved by their UUID */
            type = null;
        }
        
        /* Try with known nodes first (Hard coded) */
        if (type == null) {
            // For the Dni, Dnf and Dpi prefixes a fixed list of UUIDs names .msgnode files and
            // every other UUID with that prefix names a .msgflow, e.g. ComIbmDniACP gives
            // ComIbmDniACP.msgnode while ComIbmDniOther gives ComIbmDniOther.msgflow.
            if (typeUUID.startsWith("ComIbmDni")) {
                if (typeUUID.equals("ComIbmDniACP")
                        || typeUUID.equals("ComIbmDniAVN")
                        || typeUUID.equals("ComIbmDniCNPrimitive")
                        || typeUUID.equals("ComIbmDniCPN")
                        || typeUUID.equals("ComIbmDniCTPI")
                        || typeUUID.equals("ComIbmDniMvMessageValidation")
                        || typeUUID.equals("ComIbmDniSigValPI")                        
                        || typeUUID.equals("ComIbmDniTracePrimitive")) {
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgnode", location, orientation);
                } else {
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgflow", location, orientation);
                }
            } else if (typeUUID.startsWith("ComIbmDnf")) {
                if (typeUUID.equals("ComIbmDnfMervaConnect")
                        || typeUUID.equals("ComIbmDnfQueryFsm")
                        || typeUUID.equals("ComIbmDnfStartFsm")
                        || typeUUID.equals("ComIbmDnfutplg")) {                        
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgnode", location, orientation);
                } else {
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgflow", location, orientation);
                }
            } else if (typeUUID.startsWith("ComIbmDpi")) {
                if (typeUUID.equals("ComIbmDpiEmailTransport")
                        || typeUUID.equals("ComIbmDpiLdapAdmin")) {
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgnode", location, orientation);
                } else {
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgflow", location, orientation);
                }              
            /* Primitive nodes */
            } else if (typeUUID.startsWith("ComIbm")) {
                // Any other ComIbm UUID is referenced as a primitive .msgnode. Five types are
                // renamed first, each with its own report entry: Extract becomes Compute, and
                // Warehouse, DataInsert, DataUpdate and DataDelete become Database.
                if (typeUUID.equals("ComIbmExtract")) {
                    typeUUID = "ComIbmCompute";
                    Object[] bindings = {flowName, name};
                    report.addEntry(903,
                                    0,
                                    null,
                                    bindings);                    
                } else if (typeUUID.equals("ComIbmWarehouse")) {
                    typeUUID = "ComIbmDatabase";
                    Object[] bindings = {flowName, name};
                    report.addEntry(904,
                                    0,
                                    null,
                                    bindings);                    
                } else if (typeUUID.equals("ComIbmDataInsert")) {
                    typeUUID = "ComIbmDatabase";
                    Object[] bindings = {flowName, name};
                    report.addEntry(968,
                                    0,
                                    null,
                                    bindings);                    
                } else if (typeUUID.equals("ComIbmDataUpdate")) {
                    typeUUID = "ComIbmDatabase";
                    Object[] bindings = {flowName, name};
                    report.addEntry(969,
                                    0,
                                    null,
                                    bindings);                    
                } else if (typeUUID.equals("ComIbmDataDelete")) {
                    typeUUID = "ComIbmDatabase";
                    Object[] bindings = {flowName, name};
                    report.addEntry(970,
                                    0,
                                    null,
                                    bindings);                    
                }
                newFCMBlock = addNestedFlow(name, typeUUID + ".msgnode", location, orientation);
            } else if (typeUUID.startsWith("NEON")) {
                newFCMBlock = addNestedFlow(name, typeUUID + ".msgnode", location, orientation);
            } else {
                /* Report Unknown flow found */
                Object[] bindings = {flowName, typeName, typeUUID};
                // An unrecognized UUID without a type element is reported, and the fallback below
                // still adds a UUID.msgflow reference for it, so the node is not lost.
                report.addEntry(867,
                                1,
                                null,
                                bindings);
            }
        }

        /* Fall back on the node type element, if any */
        if (newFCMBlock == null) {
            // With a type element its isPrimitive attribute decides: primitives are referenced as
            // UUID.msgnode, composites by their sanitized label, e.g. type label "Order Flow"
            // gives Order_Flow.msgflow, the name the constructor gives that type when it is
            // migrated itself.
            if (type != null) {
                if (xmlIsNodeTypePrimitive(type)) {
                    newFCMBlock = addNestedFlow(name, typeUUID + ".msgnode", location, orientation);
                } else {
                    String legalTypeName = xmlGenerateFlowName(typeName);
                    newFCMBlock = addNestedFlow(name, legalTypeName + ".msgflow", location, orientation);
                }
            } else {
                /* Add a message flow(.msgflow) with the name of the nodeType ID for unresolved types */
                newFCMBlock = addNestedFlow(name, typeUUID + ".msgflow", location, orientation);
            }
        }

        /* Add the node to the table mapping XMI IDs and Message Flow nodes, if the add was successful */
        if (newFCMBlock != null) {
            // Registering under the node's own xmi.uuid lets connections and promoted attribute
            // links, which name nodes by that UUID, reach both the model node and its XML element.
            String ID = xmlGetXmiUUIDAttributeValue(xmlNode);
            mofNodeTable.put(ID, newFCMBlock);
            xmlNodeTable.put(ID, xmlNode);
        }
        
        return newFCMBlock;
    }

    /**
     * Add a sink node to the existing msgflow
     * 
     */
    private FCMSink mofAddFCMSink(Composition
                                  node, String name, Point location, FCMRotationKind orientation) {
        // The terminal ID from FCBUtils.makeOutTerminalID serves as the sink's model ID in the
        // composition's resource and as its translatable label; mofAddConnection also calls this
        // form to add a sink to a proxy type's composition.
        FCMSink fcmSink = MOF.eflowFactory.createFCMSink();
        String terminalName = FCBUtils.makeOutTerminalID(name);
        MOF.setID(node.eResource(), fcmSink, terminalName);
        node.getNodes().add(fcmSink);
        fcmSink.setTranslation(createTranslatableString(terminalName));
        fcmSink.setLocation(location);
        setRotation(fcmSink, orientation);

        return fcmSink;
    }

    /**
     * Add a sink node to the existing msgflow
     * 
     */
    private FCMSink mofAddFCMSink(Element xmlSink) {
        FCMSink fcmSink = null;
        
        // Builds a sink for one of the flow's own OutTerminal elements, taking label, orientation
        // and x/y position from the element; missing coordinates default to 0.
        String label = xmlGetXmiLabelAttributeValue(xmlSink);
        /* Orientation */
        FCMRotationKind orientation = xmlGetOrientationAttributeValue(xmlSink);
        /* Location */
        Point location = xmlGetNodeCoordinates(xmlSink);
        // Sinks for the flow's own terminals always go into the composition of the flow being
        // generated.
        Composition parent = getComposition();
        fcmSink = mofAddFCMSink(parent, label, location, orientation);
        
        /* Descriptions */
        mofSetDescriptions(fcmSink, xmlSink);
        
        /* Add the node to the table mapping XMI IDs and Message Flow nodes */
        if (fcmSink != null) {
            /* The actual XMI sink/source nodes may not have uuid, make sure they do */
            String ID = xmlGetXmiUUIDAttributeValue(xmlSink);
            // A terminal element without xmi.uuid gets a generated java.rmi.server.UID string,
            // written back onto the element so the element and both tables share one key.
            if (ID == null) {
                ID = createUID();
                xmlSink.setAttribute("xmi.uuid", ID);
            }
            mofNodeTable.put(ID, fcmSink);
            xmlNodeTable.put(ID, xmlSink);
        }

        return fcmSink;
    }

    /**
     * Add a source node to the existing msgflow
     * 
     */
    private FCMSource mofAddFCMSource(Composition node, String name, Point location, FCMRotationKind orientation) {
        // Counterpart of the sink factory for input terminals, using makeInTerminalID for the ID
        // and label; it is also called for proxy types from mofAddConnection.
        FCMSource fcmSource = MOF.eflowFactory.createFCMSource();
        String terminalName = FCBUtils.makeInTerminalID(name);
        MOF.setID(node.eResource(), fcmSource, terminalName);
        node.getNodes().add(fcmSource);
        fcmSource.setTranslation(createTranslatableString(terminalName));
        fcmSource.setLocation(location);
        setRotation(fcmSource, orientation);

        return fcmSource;
    }

    /**
     * Add a source node to the existing msgflow
     * 
     */
    private FCMSource mofAddFCMSource(Element xmlSource) {
        FCMSource fcmSource = null;
        
        // Builds a source node for one of the flow's own InTerminal elements in the flow's own
        // composition, with the same label, orientation and position handling as sinks.
        String label = xmlGetXmiLabelAttributeValue(xmlSource);
        /* Orientation */
        FCMRotationKind orientation = xmlGetOrientationAttributeValue(xmlSource);
        /* Location */
        Point location = xmlGetNodeCoordinates(xmlSource);
        Composition parent = getComposition();
        fcmSource = mofAddFCMSource(parent, label, location, orientation);
        
        /* Descriptions */
        mofSetDescriptions(fcmSource, xmlSource);
        
        /* Add the node to the table mapping XMI IDs and Message Flow nodes */
        if (fcmSource != null) {
            /* The actual XMI sink/source nodes may not have uuid, make sure they do */
            String ID = xmlGetXmiUUIDAttributeValue(xmlSource);
            // As for sinks, a missing UUID is generated and written back so later lookups agree.
            if (ID == null) {
                ID = createUID();
                xmlSource.setAttribute("xmi.uuid", ID);
            }
            mofNodeTable.put(ID, fcmSource);
            xmlNodeTable.put(ID, xmlSource);
        }

        return fcmSource;
    }

    /**
     * Add an annotation to a msgflow (top level package)
     * 
     */
    private void mofAddFlowAnnotation(String details0, String details1) {
        // Each call adds a separate annotation holding one key/value detail to the composite;
        // processNodeTypeSystemProperties uses it to keep the type's xmi.uuid on the generated
        // flow.
        EAnnotation annotation = MOF.ecoreFactory.createEAnnotation();
        annotation.getDetails().put(details0, details1);
        getComposite().getEAnnotations().add(annotation);
    }

    /**
     * Link a promoted attribute to a node
     * 
     */
    private FCMPromotedAttributeLink mofAddPromotedAttributeLink(EAttribute promoted, Element xmlLink) {
        // Links a promoted attribute of the flow to the attribute it overrides on one nested node,
        // named by the link element's xmi.uuidRef and attribute_labelRef.
        FCMPromotedAttributeLink attributeLink = MOF.eflowFactory.createFCMPromotedAttributeLink();
        /* XMI uuid reference */
        String uuidRef = xmlGetXmiUUIDRefAttributeValue(xmlLink);
        /* Attribute label reference */
        String labelRef = xmlGetLabelRefAttributeValue(xmlLink);
        // The link object is returned in every case, but it is only filled in and added to the
        // composite's attribute links when the referenced node was migrated.
        FCMBlock target = (FCMBlock) mofNodeTable.get(uuidRef);
        if (target != null) {
            /* There should exists an attribute of type 'Attribute' that is of type EAttribute */
            Element attribute = xmlGetAttributeFromLink(xmlLink);
            /* If the linked node has no such Attribute element, one is created
               because it is needed to do the attribute lookup */
            if (attribute == null) {
                // The made-up Attribute is a non-mandatory String with an empty value, so
                // mofLocateEAttributeInType finds an attribute of that label on the node type or
                // creates a String one; it is appended to the link element, not to the node.
                attribute = xmlLink.getOwnerDocument().createElement("Attribute");
                attribute.setAttribute("xmi.label", labelRef);
                attribute.setAttribute("type", "String");
                attribute.setAttribute("valueMandatory", "false");
                attribute.setAttribute("value", "");
                xmlLink.appendChild(attribute);
            }

            // The overridden attribute may be created on the node's type right here, before the
            // link is registered on the composite.
            attributeLink.setOverriddenAttribute(mofLocateEAttributeInType(target, attribute));
            attributeLink.setPromotedAttribute(promoted);
            attributeLink.getOverriddenNodes().add(target);
            getComposite().getAttributeLinks().add(attributeLink);
        } else {
            // The report names the flow, the promoted attribute and the label that pointed at an
            // unknown node.
            Object[] bindings = {flowName, promoted.getName(), labelRef};
            report.addEntry(868,
                            2,
                            null,
                            bindings);
        }
        
        return attributeLink;
    }

    /**
     * Create a new EAttribute
     * 
     */
    private EAttribute mofCreateEAttribute(FCMComposite type, Element xmlAttribute) {
        // Defines a new attribute on a nested node's type when a node sets a value for an
        // attribute that type lacks; the ID is derived from the sanitized name through
        // MOF.makeEAttributeID.
        EAttribute newAttribute = null;
        String name = xmlGetXmiLabelAttributeValue(xmlAttribute);
        name = xmlGenerateAttributeName(name);
        newAttribute = MOF.ecoreFactory.createEAttribute();
        newAttribute.setName(name);
        MOF.setID(((EObject)type).eResource(), newAttribute, MOF.makeEAttributeID(name));        
        /* Attribute Type */
        String typeName = xmlGetTypeAttributeValue(xmlAttribute);
        // Without a type string no attribute is added to the type and null is returned to
        // mofLocateEAttributeInType.
        if (typeName == null) {
            return null;
        }

        // Parallels mofAddEAttribute's dispatch: yes/no kinds and check flags become EBoolean, the
        // three ESQL kinds EsqlModule, the Validate enumeration kinds and spaced types a new EEnum
        // from mofCreateEEnum, and any unknown name EString.
        if (typeName.equals(TYPE_STRING)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());        
        } else if (typeName.equals(TYPE_INTEGER)) {
            newAttribute.setEType(MOF.ecorePackage.getEInt());        
        } else if (typeName.equals(TYPE_DATE)) {
            newAttribute.setEType(MOF.eflowPackage.getEsqlDate());        
        } else if (typeName.equals(TYPE_DOUBLE)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());        
        } else if (typeName.equals(TYPE_FLOAT)) {
            newAttribute.setEType(MOF.ecorePackage.getEFloat());
        } else if (typeName.equals(TYPE_LONG)) {
            newAttribute.setEType(MOF.ecorePackage.getELong());
        } else if (typeName.equals(TYPE_TIME)) {
            newAttribute.setEType(MOF.eflowPackage.getEsqlTime());
        } else if (typeName.equals(TYPE_TIMESTAMP)) {
            newAttribute.setEType(MOF.eflowPackage.getEsqlTimestamp());
        } else if (typeName.equals(TYPE_BOOLEAN)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());
        } else if (typeName.equals(TYPE_YESNO)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());
        } else if (typeName.equals(TYPE_YES_NO)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());
        } else if (typeName.indexOf(' ') != -1) {
            newAttribute.setEType(mofCreateEEnum(type, xmlAttribute));
        } else if (typeName.equals(TYPE_COMPUTE_ESQL)) {
            newAttribute.setEType(MOF.eflowPackage.getEsqlModule());               
        } else if (typeName.equals(TYPE_DATABASE_ESQL)) {
            newAttribute.setEType(MOF.eflowPackage.getEsqlModule());                
        } else if (typeName.equals(TYPE_FILTER_ESQL)) {
            newAttribute.setEType(MOF.eflowPackage.getEsqlModule());               
        } else if (typeName.equals(TYPE_CONVERT)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());               
        } else if (typeName.equals(TYPE_CONVERT_INT)) {
            newAttribute.setEType(MOF.ecorePackage.getEInt());               
        } else if (typeName.equals(TYPE_MATCH_ID)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MESSAGE_SET_ID_FOR_CHECK)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());
        } else if (typeName.equals(TYPE_MESSAGE_TYPE_FOR_CHECK)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());
        } else if (typeName.equals(TYPE_MR_CHECK)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());               
        } else if (typeName.equals(TYPE_MR_MESSAGE_DOMAIN)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MR_MESSAGE_TYPE)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MESSAGE_TYPE_RCD)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MR_MESSAGE_FORMAT)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MR_MESSAGE_FORMAT2)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MESSAGE_FORMAT_RCD)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MR_MESSAGE_SET_ID)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MR_MESSAGE_SET_ID2)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_MESSAGE_SET_ID_RCD)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_REPLY_TO_Q)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());               
        } else if (typeName.equals(TYPE_REQUEST)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());               
        } else if (typeName.equals(TYPE_VALIDATE_ALL_SWIFT)) {
            newAttribute.setEType(MOF.ecorePackage.getEBoolean());
        } else if (typeName.equals(TYPE_VALIDATE_FAILURE_ACTION)) {
            newAttribute.setEType(mofCreateEEnum(type, xmlAttribute));
        } else if (typeName.equals(TYPE_VALIDATE_FIXUP_SWIFT)) {
            newAttribute.setEType(mofCreateEEnum(type, xmlAttribute));
        } else if (typeName.equals(TYPE_VALIDATE_MASTER_SWIFT)) {
            newAttribute.setEType(mofCreateEEnum(type, xmlAttribute));
        } else if (typeName.equals(TYPE_VALIDATE_TIMIMG)) {
            newAttribute.setEType(mofCreateEEnum(type, xmlAttribute));             
        } else if (typeName.equals(TYPE_TRACE_PATTERN)) {
            newAttribute.setEType(MOF.ecorePackage.getEString());
        } else {
            newAttribute.setEType(MOF.ecorePackage.getEString());
        }

        // Once added, the attribute is found by later searches of this type's getEAllAttributes,
        // so a second node of the same type reuses it instead of creating another.
        type.getEAttributes().add(newAttribute);
            
        return newAttribute;
    }
    
    /**
     * Add EEnum to a FCMComposite
     * 
     */
    private EEnum mofCreateEEnum(FCMComposite type, Element xmlAttribute) {
        // The enum is added to the type's package, and its literals are the space-separated tokens
        // of the type attribute numbered from 0, e.g. "red green blue" gives red=0, green=1,
        // blue=2.
        EEnum newEEnum = MOF.ecoreFactory.createEEnum();
        type.getEPackage().getEClassifiers().add(newEEnum);
        String[] enums = xmlGetEnumAttributeChoices(xmlAttribute);
        // The literal values follow token order, so mofSetAttributeValue's lookup by name finds
        // the position the token had in the type string.
        for (int i = 0; i < enums.length; i++) {
            EEnumLiteral literal = MOF.ecoreFactory.createEEnumLiteral();
            literal.setValue(i);
            literal.setName(enums[i]);
            newEEnum.getELiterals().add(literal);
        }

        return newEEnum;
    }

    /**
     * Locate the EAttribute object corresponding to the given Attribute Node
     * 
     */
    private EAttribute mofLocateEAttributeInType(FCMBlock node, Element xmlAttribute) {
        // Finds the node type's attribute whose name equals the sanitized label, creating it on
        // the type when absent; both mofSetAttributeValue and promoted attribute links rely on
        // this.
        EAttribute attribute = null;        
        String name = xmlGetXmiLabelAttributeValue(xmlAttribute);
        name = xmlGenerateAttributeName(name);
        
        // The node's EClass is its type composite, so lookups and any new attribute apply to every
        // node of that type.
        FCMComposite nodeType = (FCMComposite) ((EObject) node).eClass();
        
        /* Special case for Database nodes: attribute fieldMapping is located as statement */
        if (nodeType.isProxy() == false && MOF.getFlowName(node).equals("ComIbmDatabase")
                                        && name.equals("fieldMapping")) {
            name = "statement";
        }

        // Linear scan over all attributes, inherited ones included; the first exact name match
        // wins.
        for (Iterator i = nodeType.getEAllAttributes().iterator(); i.hasNext(); ) {
            EAttribute eattr = (EAttribute) i.next();
            if (eattr.getName().equals(name) == true)  {
                attribute = eattr;
                break;
            }
        }

        /* Create the attribute on the node type if it does not exist */
        if (attribute == null) {
            // A created attribute is also added to the type, so the next node of the same type
            // finds it in the scan above.
            attribute = mofCreateEAttribute(nodeType, xmlAttribute);
        }

        return attribute;
    }

    /**
     * Set the given EAttribute on the given FCMBlock
     * 
     */
    private void mofSetAttributeValue(FCMBlock node, Element xmlAttribute) {
        // Converts the element's value text according to the EType of the located attribute and
        // sets it on the node; empty or unparsable values leave the attribute unset, except
        // booleans, which always receive a value.
        EAttribute attribute = mofLocateEAttributeInType(node, xmlAttribute);
        EObject type = attribute.getEType();
        // Enum literals are matched by name, e.g. value "blue" for literals red, green, blue sets
        // the literal with value 2; a name that is not a literal is reported with the element's
        // listed choices.
        if (type.eClass() == MOF.ecorePackage.getEEnum()) {
            String literalName = xmlGetStringAttributeValue(xmlAttribute);
            EEnumLiteral literal = MOF.getEnumLiteral(attribute, literalName);
            if (literal != null) {
                ((EObject) node).eSet(attribute, literal);
            } else {
                /* The literal being set is not available */
                Object[] bindings = {xmlGetXmiLabelAttributeValue(xmlAttribute),
                                     flowName,
                                     literalName,
                                     xmlGetEnumAttributeChoices(xmlAttribute)};
                report.addEntry(871,
                                2,
                                null,
                                bindings);
            }
        } else if (type == MOF.ecorePackage.getEString()) {
            // Encoded values arrive decoded here, and an empty value leaves the attribute
            // untouched instead of setting an empty string.
            String value = xmlGetStringAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }
        } else if (type == MOF.ecorePackage.getEBoolean()) {
            // Exactly "yes" or "no" is read as a yes/no flag, anything else by the true/false
            // reader, so "yes" and "true" set true while "no", "false", empty or other text set
            // false.
            boolean value = false;
            if (xmlIsBrokerBoolean(xmlAttribute)) {
                value = xmlGetBrokerBooleanAttributeValue(xmlAttribute);
            } else {
                value = xmlGetBooleanAttributeValue(xmlAttribute);
            }
            ((EObject) node).eSet(attribute, new Boolean(value));
        } else if (type == MOF.ecorePackage.getEInt()) {
            // Numeric and date/time branches all follow one rule: a null from the parser, for
            // empty or bad text, leaves the attribute unset, and the parser has already reported
            // bad text.
            Integer value = xmlGetIntegerAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }
        } else if (type == MOF.ecorePackage.getEFloat()) {
            Float value = xmlGetFloatAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }            
        } else if (type == MOF.ecorePackage.getELong()) {
            Long value = xmlGetLongAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }            
        } else if (type == MOF.ecorePackage.getEDouble()) {
            Double value = xmlGetDoubleAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }
        } else if (type == MOF.eflowPackage.getEsqlDate()) {
            Date value = xmlGetDateAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }            
        } else if (type == MOF.eflowPackage.getEsqlTime()) {
            MFTEsqlTime value = xmlGetTimeAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }            
        } else if (type == MOF.eflowPackage.getEsqlTimestamp()) {
            Timestamp value = xmlGetTimestampAttributeValue(xmlAttribute);
            if (value != null) {
                ((EObject) node).eSet(attribute, value);
            }            
        } else if (type == MOF.eflowPackage.getEsqlModule()) {            
            // ESQL attributes are not set from the raw text; the code is migrated into the .esql
            // file and the attribute receives the generated module name.
            mofSetESQLCode(node, attribute, xmlAttribute);
        }
    }

    /**
     * Set the short and long description to newly added object
     * 
     */
    private void mofSetDescriptions(FCMNode node, Element xmlNode) {
        // Empty or missing descriptions leave the node untouched instead of setting an empty
        // constant string.
        String shortDescription = xmlGetShortDescription(xmlNode);
        if (shortDescription != null && shortDescription.length() > 0) {
            node.setShortDescription(MOF.createConstantString(shortDescription));
        }
        String longDescription = xmlGetLongDescription(xmlNode);
        if (longDescription != null && longDescription.length() > 0) {
            node.setLongDescription(MOF.createConstantString(longDescription));
        }
    }

    /**
     * Migrate ESQL code of a node into the flow's ESQL resource and
     * set the node's attribute to the name of the migrated module
     */
    private void mofSetESQLCode(FCMBlock node, EAttribute attribute, Element xmlAttribute) {
        /* Without an ESQL value nothing is migrated and the attribute is left unset */
        String esql = xmlGetStringAttributeValue(xmlAttribute);
        // The value is read through the string reader, so encoded ESQL is decoded before
        // migration.
        if (esql != null) {
            /* Make sure the ESQL Migrator is available */
            if (esqlCodeMigration == null) {
                // One migrator instance is shared by all node and promoted ESQL attributes of this
                // flow.
                esqlCodeMigration = new ESQLCodeMigration(project, report);
            }

            // The migrator gets the flow name, the node's display name, the ESQL kind from the
            // type attribute and the code; the node is then pointed at flowName_node, e.g. flow
            // Orders and node Compute1 give Orders_Compute1.
            StringBuffer moduleContent = esqlCodeMigration.migrateESQL(flowName,
                                                                       MOF.getNodeDisplayName(node),
                                                                       xmlGetTypeAttributeValue(xmlAttribute),
                                                                       esql);
            /* Add the created entry to the ESQL resource */
            ByteArrayInputStream source = new ByteArrayInputStream(new byte[0]);
            // String.getBytes() here encodes the module text with the platform default charset.
            source = new ByteArrayInputStream(moduleContent.toString().getBytes());
            try {
                // The first module creates the file and each later one is appended without keeping
                // history, so modules appear in the order nodes and attributes are processed.
                if (esqlFile.exists()) {
                    esqlFile.appendContents(source, true, false, null);
                } else {
                    esqlFile.create(source, true, null);
                }
            } catch (CoreException ce) {
                Object[] bindings = {ce.getMessage(), flowName, esqlFile.getName(), MOF.getNodeDisplayName(node), moduleContent.toString()};
                // On failure the report carries the module text, and the early return leaves the
                // attribute unset, so the node never names a module that was not written.
                report.addEntry(879,
                                2,
                                null,
                                bindings);
                return;
            }

            /* This newly migrated ESQL should always be referenced from a node */
            ((EObject) node).eSet(attribute, flowName + "_" + MOF.getNodeDisplayName(node));
        }
    }
    
    /**
     * Migrate ESQL code 
     * ESQL code is for promoted attributes
     */
    private void mofSetPromotedESQLCode(EAttribute attribute, Element xmlAttribute) {
        // Same migration as mofSetESQLCode but keyed by the promoted attribute's name and without
        // setting any value; the caller has already given the attribute the default module name
        // flowName_attributeName.
        String esql = xmlGetStringAttributeValue(xmlAttribute);
        if (esql != null) {
            /* Make sure the ESQL Migrator is available */
            if (esqlCodeMigration == null) {
                esqlCodeMigration = new ESQLCodeMigration(project, report);
            }

            // Passing the attribute's name makes the migrated module match the default reference
            // the xmlAdd ESQL methods store, e.g. Orders_main for attribute main.
            StringBuffer moduleContent = esqlCodeMigration.migrateESQL(flowName,
                                                                       attribute.getName(),
                                                                       xmlGetTypeAttributeValue(xmlAttribute),
                                                                       esql);
            /* Add the created entry to the ESQL resource */
            ByteArrayInputStream source = new ByteArrayInputStream(new byte[0]);
            source = new ByteArrayInputStream(moduleContent.toString().getBytes());
            try {
                if (esqlFile.exists()) {
                    esqlFile.appendContents(source, true, false, null);
                } else {
                    esqlFile.create(source, true, null);
                }
            } catch (CoreException ce) {
                // The node name binding is null because promoted ESQL belongs to the flow itself
                // rather than to a nested node.
                Object[] bindings = {ce.getMessage(), flowName, esqlFile.getName(), null, moduleContent.toString()};
                report.addEntry(879,
                                2,
                                null,
                                bindings);
                return;
            }

        }
    }
    
    /**
     * Process connections
     * 
     */
    private void processConnections() {
        // Only direct Connection children of the migrated type are read, in document order, and
        // each is resolved against the tables filled by processNodes.
        NodeList children = mpnt.getChildNodes();
        for (int i = 0; i < children.getLength(); ++i) {
            org.w3c.dom.Node child = children.item(i);
            if (child.getNodeName().equals("Connection")) {
                mofAddConnection((Element) child);
            }
        }
    }

    /**
     * Process nodes
     * 
     */
    private void processNodes() {
        // Walks the direct children in document order; MessageProcessingNode elements become
        // nested blocks with their attribute values, InTerminal and OutTerminal elements become
        // the flow's source and sink nodes, and other children are left to the other passes.
        NodeList children = mpnt.getChildNodes();
        for (int i = 0; i < children.getLength(); ++i) {
            org.w3c.dom.Node child = children.item(i);
            String name = child.getNodeName();
            // Descriptions and attribute values are applied right after each block is created, so
            // each node is complete before the next child is read.
            if (name.equals("MessageProcessingNode")) {
                Element xmlMPN= (Element) child;
                FCMBlock fcmNode = mofAddFCMBlock(xmlMPN);
                mofSetDescriptions(fcmNode, xmlMPN);
                processNodesAttributesValue(xmlMPN, fcmNode);
            } else if (name.equals("InTerminal")) {
                Element xmlSource = (Element) child;
                FCMSource fcmSource = mofAddFCMSource(xmlSource);
                mofSetDescriptions(fcmSource, xmlSource);
            } else if (name.equals("OutTerminal")) {
                Element xmlSink = (Element) child;
                FCMSink fcmSink = mofAddFCMSink(xmlSink);
                mofSetDescriptions(fcmSink, xmlSink);
            }
        }
    }

    /**
     * Process nodes attribues values, including those inside attribute groups.
     * ESQL attributes are migrated as their values are set.
     */
    private void processNodesAttributesValue(Element xmlMPN, FCMBlock node) {
        // Sets values from direct Attribute children and from Attribute children one
        // AttributeGroup level down; elements nested deeper are not visited.
        NodeList children = xmlMPN.getChildNodes();
        for (int i = 0; i < children.getLength(); ++i) {
            org.w3c.dom.Node child = children.item(i);            
            if (child.getNodeName().equals("Attribute")) {
                mofSetAttributeValue(node, (Element) child);
            } else if (child.getNodeName().equals("AttributeGroup")) {
               // Group membership does not affect the node's values; grouped attributes are set
               // exactly like ungrouped ones.
               NodeList grandChildren = child.getChildNodes();
               for (int j = 0; j < grandChildren.getLength(); j++) {
                   org.w3c.dom.Node grandChild = grandChildren.item(j);
                   if (grandChild.getNodeName().equals("Attribute")) {
                       mofSetAttributeValue(node, (Element) grandChild);
                   }
               }                
            }
        }
    }

    /**
     * Process node type(s) attributes
     * 
     */
    private void processNodeTypeAttributes() {
        // Attributes are created on the flow's composite in document order. groupName keeps the
        // label of the last AttributeGroup seen, so a top-level attribute after a group is
        // described under that group until the next group sets a new label.
        EAttribute attribute = null;
        NodeList children = mpnt.getChildNodes();
        for (int i = 0; i < children.getLength(); ++i) {
            org.w3c.dom.Node child = children.item(i);
            String name = child.getNodeName();
            if (name.equals("Attribute")) {
                attribute = mofAddEAttribute((Element) child);
            } else if (name.equals("PromotedAttribute")) {
                attribute = mofAddEAttribute((Element) child);
                // Promoted attributes are remembered with their new EAttribute so their
                // AttributeLink children can be resolved after all nodes exist.
                xmlPromotedAttributesTable.put(child, attribute);
            } else if (name.equals("AttributeGroup")) {
                // addDescriptor in every xmlAdd method reads this field, so it must be set before
                // the group's children are added.
                groupName = xmlGetXmiLabelAttributeValue((Element) child);
                NodeList grandChildren = child.getChildNodes();
                for (int j = 0; j < grandChildren.getLength(); j++) {
                    org.w3c.dom.Node grandChild = grandChildren.item(j);
                    if (grandChild.getNodeName().equals("Attribute")) {
                        mofAddEAttribute((Element) grandChild);
                    } else if (grandChild.getNodeName().equals("PromotedAttribute")) {
                        attribute = mofAddEAttribute((Element) grandChild);
                        xmlPromotedAttributesTable.put(grandChild, attribute);
                    }
                }                
            }
        }
    }

    /**
     * Process node type(s) system properties and annotations
     * 
     */
    private void processNodeTypeSystemProperties() {
        // Runs first in createFlowContent: it sets usingDefaults when useDefaults="true", records
        // the type's UUID, copies both descriptions and reads the package used by custom type
        // attributes.
        if (xmlIsUsingDefaults(mpnt)) {
            setUsingDefaults();
        }
        // The original xmi.uuid is kept under the key "xmi:uuid", even when the flow name was
        // derived from the label.
        mofAddFlowAnnotation("xmi:uuid",  xmlGetXmiUUIDAttributeValue(mpnt));
        setShortDescription(xmlGetShortDescription(mpnt));
        setLongDescription(xmlGetLongDescription(mpnt));
        /* javaPackage is in this place to make sure it has been initialized before used */
        javaPackage = xmlGetPackage(mpnt);
    }

    /**
     * Process promoted attributes links
     * 
     */
    private void processPromotedAttributesLinks() {
        // Each stored PromotedAttribute element is paired with its attribute; every AttributeLink
        // child yields its own link, so one promoted attribute can override attributes on several
        // nodes.
        EAttribute promoted = null;
        Element xmlPA = null;
        Enumeration paElements = xmlPromotedAttributesTable.keys();
        while (paElements.hasMoreElements()) {
            xmlPA = (Element) paElements.nextElement();
            promoted = (EAttribute) xmlPromotedAttributesTable.get(xmlPA);
            // Get attributelinks of type AttributeLink(s)
            NodeList children = xmlPA.getChildNodes();
            // Only direct AttributeLink children count; other children of a promoted attribute
            // element are skipped.
            for (int i = 0; i < children.getLength(); ++i) {
                org.w3c.dom.Node child = children.item(i);
                if (child.getNodeName().equals("AttributeLink")) {
                    mofAddPromotedAttributeLink(promoted, (Element) child);
                }
            }
        }
    }
    
    /**
     * Add boolean attribute 
     * 
     */
    private EAttribute xmlAddBooleanAttribute(Element xmlAttribute) {
        // The default is true only for the exact text "true"; without a label nothing is created
        // and null is returned. The descriptor names no editor or compiler.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addBooleanAttribute(xmlGenerateAttributeName(label), xmlGetBooleanAttributeValue(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
     
        return attribute;
    }

    /**
     * Add broker's boolean attribute 
     * 
     */
    private EAttribute xmlAddBrokerBooleanAttribute(Element xmlAttribute) {
        // The default is true only for exactly "yes", and the descriptor names the boolean
        // property compiler that the yes/no kinds share.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addBooleanAttribute(xmlGenerateAttributeName(label),
                                            xmlGetBrokerBooleanAttributeValue(xmlAttribute));
            addDescriptor(attribute, label, groupName, null,
                          "com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler", false, false);
        }
        
        return attribute;
    }

    /**
     * Add Compute ESQL attribute 
     * 
     */
    private EAttribute xmlAddComputeESQLAttribute(Element xmlAttribute) {
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        // The default module name is flowName plus '_' plus the sanitized label, e.g. flow Orders
        // with label "main" gives Orders_main, matching the module the migrator is told to
        // produce.
        String esqlModule = flowName + "_" + xmlGenerateAttributeName(label);
        boolean isMandatory = xmlIsAttributeValueMandatory(xmlAttribute);    
        
        if (label != null) {
            attribute = addEsqlModuleAttribute(xmlGenerateAttributeName(label), esqlModule, isMandatory);
            // The ESQL is migrated only after the attribute exists, because its name is passed on
            // as the module name.
            mofSetPromotedESQLCode(attribute, xmlAttribute);
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor",
                          "com.ibm.etools.mft.ibmnodes.compilers.EsqlModulePropertyCompiler",
                          false,
                          false);
        }
        
        return attribute;
    }

    /**
     * Add convert attribute 
     * 
     */
    private EAttribute xmlAddConvertAttribute(Element xmlAttribute) {
        // Reads a true/false default but uses the same boolean property compiler as the yes/no
        // kinds.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addBooleanAttribute(xmlGenerateAttributeName(label), xmlGetBooleanAttributeValue(xmlAttribute));
            addDescriptor(attribute, label, groupName, null,
                          "com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler", false, false);
        }
        
        return attribute;
    }

    /**
     * Add convert int attribute 
     * 
     */
    private EAttribute xmlAddConvertIntAttribute(Element xmlAttribute) {
        // The integer default is null when the value is empty or not a number; the integer reader
        // reports bad text.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addIntegerAttribute(xmlGenerateAttributeName(label),
                                            xmlGetIntegerAttributeValue(xmlAttribute),
                                            xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.ConvertIntPropertyEditor", null, false, false);
        }
        
        return attribute;
    }

    /**
     * Add custom type attribute 
     * 
     */
    private EAttribute xmlAddCustomTypeAttribute(Element xmlAttribute) {
        // Stored as a string attribute with the element's raw type kept for the editor name; the
        // default value is decoded if encoded.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        String type = xmlGetTypeAttributeValue(xmlAttribute);
        String value = xmlGetStringAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label),
                                           value,
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            /* The editor is the custom type's class in the flow's package */
            StringBuffer editor = new StringBuffer().append(javaPackage).append('.').append(type);
            // The editor class name is the flow's package plus the type, e.g. package pkg and type
            // MyEditor give pkg.MyEditor.
            addDescriptor(attribute, label, groupName, editor.toString(), null, false, false);
        }
           
        return attribute;
    }

    /**
     * Add Database ESQL attribute 
     * 
     */    
    private EAttribute xmlAddDatabaseESQLAttribute(Element xmlAttribute) {
        // Built like the Compute ESQL attribute: default module flowName_name, promoted ESQL
        // migrated under that name, and the ESQL module editor and compiler.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        String esqlModule = flowName + "_" + xmlGenerateAttributeName(label);
        boolean isMandatory = xmlIsAttributeValueMandatory(xmlAttribute);    
        
        if (label != null) {
            attribute = addEsqlModuleAttribute(xmlGenerateAttributeName(label), esqlModule, isMandatory);
            mofSetPromotedESQLCode(attribute, xmlAttribute);
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor",
                          "com.ibm.etools.mft.ibmnodes.compilers.EsqlModulePropertyCompiler",
                          false,
                          false);
        }
        
        return attribute;
    }

    /**
     * Add date attribute 
     * 
     */    
    private EAttribute xmlAddDateAttribute(Element xmlAttribute) {
        // The default is parsed with java.sql.Date.valueOf, which expects yyyy-mm-dd; other text
        // is reported and leaves the default null.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addDateAttribute(xmlGenerateAttributeName(label), xmlGetDateAttributeValue(xmlAttribute),
                                          xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
        
        return attribute;
    }

    /**
     * Add Double attribute 
     * 
     */    
    private EAttribute xmlAddDoubleAttribute(Element xmlAttribute) {
        // Default parsed with the Double constructor; bad text is reported and the default is
        // null.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addDoubleAttribute(xmlGenerateAttributeName(label),
                                           xmlGetDoubleAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }

        return attribute;
    }
    
    /**
     * Add enum attribute 
     * 
     */    
    private EAttribute xmlAddEnumAttribute(Element xmlAttribute) {
        // Builds an enumeration whose choices are the space-separated tokens of the type
        // attribute.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        String type = xmlGetTypeAttributeValue(xmlAttribute);
        String value = xmlGetStringAttributeValue(xmlAttribute);
        // The type is never null on the path from mofAddEAttribute, which returns early without
        // one; the check guards other callers.
        if (type != null) {
            StringTokenizer tokenizer = new StringTokenizer(type, " ");
            int noEnums = tokenizer.countTokens();
            String[] choices = new String[noEnums];
            int choice = 0;
            // The default index is that of the last token equal to the value, or 0 when the value
            // is absent or matches none, e.g. type "low medium high" with value "high" gives index
            // 2.
            if (value == null) {
                for (int j = 0; j < noEnums; ++j) {
                    choices[j] = tokenizer.nextToken();
                }
            } else {
                for (int j = 0; j < noEnums; ++j) {
                    choices[j] = tokenizer.nextToken();
                    if (value.equals(choices[j])) {
                        choice = j;
                    }
                }
            }
            // Choices are computed even without a label, but nothing is created then and null is
            // returned.
            if (label != null) {
                attribute = addEnumAttribute(xmlGenerateAttributeName(label), choices, choice);
                addDescriptor(attribute, label, groupName, null, null, false, false);
            }
        }
        
        return attribute;
    }

    /**
     * Add Filter ESQL attribute 
     * 
     */    
    private EAttribute xmlAddFilterESQLAttribute(Element xmlAttribute) {
        // Built like the Compute ESQL attribute, with the same default module name rule and the
        // same editor and compiler.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        String esqlModule = flowName + "_" + xmlGenerateAttributeName(label);
        boolean isMandatory = xmlIsAttributeValueMandatory(xmlAttribute);    

        if (label != null) {
            attribute = addEsqlModuleAttribute(xmlGenerateAttributeName(label), esqlModule, isMandatory);
            mofSetPromotedESQLCode(attribute, xmlAttribute);
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor",
                          "com.ibm.etools.mft.ibmnodes.compilers.EsqlModulePropertyCompiler",
                          false,
                          false);
        }
        
        return attribute;
    }
    
    /**
     * Add float attribute 
     * 
     */    
    private EAttribute xmlAddFloatAttribute(Element xmlAttribute) {
        // Default parsed with the Float constructor; bad text is reported and leaves it null.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addFloatAttribute(xmlGenerateAttributeName(label), xmlGetFloatAttributeValue(xmlAttribute),
                                          xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
        return attribute;
    }
    
    /**
     * Add integer attribute 
     * 
     */    
    private EAttribute xmlAddIntegerAttribute(Element xmlAttribute) {
        // Integer default, or null for an empty or bad value; the descriptor names no editor or
        // compiler.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addIntegerAttribute(xmlGenerateAttributeName(label),
                                            xmlGetIntegerAttributeValue(xmlAttribute),
                                            xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);            
        }

        return attribute;
    }

    /**
     * Add Long attribute 
     * 
     */    
    private EAttribute xmlAddLongAttribute(Element xmlAttribute) {
        // Default parsed with the Long constructor; bad text is reported and leaves it null.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addLongAttribute(xmlGenerateAttributeName(label), xmlGetLongAttributeValue(xmlAttribute),
                                         xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
        
        return attribute;        
    }

    /**
     * Add Match Id attribute 
     * 
     */    
    private EAttribute xmlAddMatchIdAttribute(Element xmlAttribute) {
        // A string attribute whose descriptor names the match-id property editor.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label),
                                           xmlGetStringAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.MatchIdPropertyEditor", null, false, false);
        }
        
        return attribute;
    }
    
    /**
     * Add MR Message Domain attribute 
     * 
     */    
    private EAttribute xmlAddMRMessageDomainAttribute(Element xmlAttribute) {
        // A string attribute edited through the message domain property editor; the value is
        // decoded when encoded.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label), xmlGetStringAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.MRMessageDomainPropertyEditor", null, false, false);
        }
        
        return attribute;        
    }

    /**
     * Add MR Message Format attribute 
     * 
     */    
    private EAttribute xmlAddMRMessageFormatAttribute(Element xmlAttribute) {
        // Shared by the MRMessageFormat, MRMessageFormat2 and MessageFormatForRCD type names; only
        // the editor differs from a plain string.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label), xmlGetStringAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.MRMessageFormatPropertyEditor", null, false, false);
        }
        
        return attribute;        
    }

    /**
     * Add MR Message Set Name attribute 
     * 
     */    
    private EAttribute xmlAddMRMessageSetNameAttribute(Element xmlAttribute) {
        // Shared by the four message set ID type names, all stored as strings with the message set
        // name editor.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label), xmlGetStringAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.MRMessageSetNamePropertyEditor", null, false, false);
        }
        
        return attribute;        
    }
    
    /**
     * Add string attribute 
     * 
     */    
    private EAttribute xmlAddStringAttribute(Element xmlAttribute) {
        // The value is decoded first when encoded="true"; an empty value gives a null default.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label), xmlGetStringAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
            
        return attribute;
    }

    /**
     * Add time attribute 
     * 
     */    
    private EAttribute xmlAddTimeAttribute(Element xmlAttribute) {
        // Default parsed through MFTEsqlTime.valueOf; an IllegalArgumentException is reported and
        // leaves it null.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addTimeAttribute(xmlGenerateAttributeName(label), xmlGetTimeAttributeValue(xmlAttribute),
                                         xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
            
        return attribute;
    }

    /**
     * Add timestamp attribute 
     * 
     */    
    private EAttribute xmlAddTimestampAttribute(Element xmlAttribute) {
        // Timestamp.valueOf expects yyyy-mm-dd hh:mm:ss with optional fractional seconds; other
        // text is reported and leaves the default null.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addTimestampAttribute(xmlGenerateAttributeName(label), xmlGetTimestampAttributeValue(xmlAttribute),
                                              xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }
            
        return attribute;
    }

    /**
     * Add trace pattern attribute 
     * 
     */    
    private EAttribute xmlAddTracePatternAttribute(Element xmlAttribute) {
        // A string attribute that names both a trace pattern editor and a trace pattern compiler.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addStringAttribute(xmlGenerateAttributeName(label),
                                           xmlGetStringAttributeValue(xmlAttribute),
                                           xmlIsAttributeValueMandatory(xmlAttribute));
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.TracePatternPropertyEditor",
                          "com.ibm.etools.mft.ibmnodes.compilers.TracePatternPropertyCompiler", false, false);
        }
        
        return attribute;
    }

    /**
     * Add validate fail action attribute 
     * 
     */    
    private EAttribute xmlAddValidateFailureActionAttribute(Element xmlAttribute) {
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        // The element's value is ignored: the choices are fixed and the default is index 2,
        // "exception".
        String[] choices = {"userTrace", "localError", "exception"};
        int choice = 2;
        if (label != null) {
            attribute = addEnumAttribute(xmlGenerateAttributeName(label), choices, choice);
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.ValidateMasterListenerPropertyEditor", null, false, false);
        }

        return attribute;
    }

    /**
     * Add validate fixup swift attribute 
     * 
     */    
    private EAttribute xmlAddValidateFixupSWIFTAttribute(Element xmlAttribute) {
        // Fixed choices none and full with none as default; this method and
        // xmlAddValidateSWIFTAttribute are the only ones passing true as the last addDescriptor
        // argument.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        String[] choices = {"none", "full"};
        int choice = 0;
        if (label != null) {
            attribute = addEnumAttribute(xmlGenerateAttributeName(label), choices, choice);
            addDescriptor(attribute, label, groupName, null, null, false, true);
        }

        return attribute;
    }

    /**
     * Add validate master swift attribute 
     * 
     */    
    private EAttribute xmlAddValidateMasterSWIFTAttribute(Element xmlAttribute) {
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        // Fixed choices with "none" (index 0) as default, whatever the element's value says.
        String[] choices = {"none", "contentAndValue"};
        int choice = 0;
        if (label != null) {
            attribute = addEnumAttribute(xmlGenerateAttributeName(label), choices, choice);
            addDescriptor(attribute, label, groupName, null, null, false, false);
        }

        return attribute;
    }

    /**
     * Add validate swift attribute 
     * 
     */    
    private EAttribute xmlAddValidateSWIFTAttribute(Element xmlAttribute) {
        // Reads a yes/no default, names the boolean compiler and passes true as the last
        // descriptor flag.
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        if (label != null) {
            attribute = addBooleanAttribute(xmlGenerateAttributeName(label),
                                            xmlGetBrokerBooleanAttributeValue(xmlAttribute));
            addDescriptor(attribute, label, groupName, null,
                          "com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler", false, true);
        }
        
        return attribute;
    }

    /**
     * Add validate timing attribute 
     * 
     */    
    private EAttribute xmlAddValidateTimingAttribute(Element xmlAttribute) {
        EAttribute attribute = null;
        String label = xmlGetXmiLabelAttributeValue(xmlAttribute);
        // Fixed choices with "deferred" (index 0) as default; the element's value is not read.
        String[] choices = {"deferred", "immediate", "complete"};
        int choice = 0;
        if (label != null) {
            attribute = addEnumAttribute(xmlGenerateAttributeName(label), choices, choice);
            addDescriptor(attribute, label, groupName,
                          "com.ibm.etools.mft.ibmnodes.editors.ValidateMasterListenerPropertyEditor", null, false, false);
        }

        return attribute;
    }

    /**
     * Generate a legal flow name; illegal characters are replaced by '_'
     * 
     */
    private String xmlGenerateFlowName(String illegalFlowName) {
        // Example: "2nd flow" becomes "_nd_flow", since '2' cannot start an identifier and a space
        // cannot appear in one.
        return xmlGenerateIdentifierName(illegalFlowName, "_");
    }

    /**
     * Generate a legal attribute name conforming to Java identifer and XML name rules. Illegal characters are
     * replaced by 'X' followed by the hex representation of the illegal character
     * 
     */
    private String xmlGenerateAttributeName(String attributeName) {
        // Example: "rate%" becomes "rateX25", since '%' is 0x25; escaping keeps distinct illegal
        // characters distinct in the result.
        return xmlGenerateIdentifierName(attributeName, null);
    }
    
    /**
     * Generate identifer name. Illegal characters are replaced by the given default value or, if that is null,
     * by 'X' followed by the hex representation of the illegal character
     */
    private String xmlGenerateIdentifierName(String xmlAttributeName, String defaultValue) {
        // The name must be non-empty, as its first character is read unconditionally; an escape
        // can expand one character to up to five (X plus four hex digits).
        StringBuffer legalName = new StringBuffer(xmlAttributeName.length() * 2);

        // We check startname used in xml schema - xsd, as well
        char startChar = xmlAttributeName.charAt(0);
        // The first character must be both a Java identifier start and an XML name start, e.g. '_'
        // passes both while a digit or '-' fails.
        if (Character.isJavaIdentifierStart(startChar) && XMLChar.isNameStart(startChar)) {
            legalName.append(startChar);
        } else {
            // With no replacement given, the escape is 'X' plus lowercase hex with no padding,
            // e.g. '-' gives "X2d".
            if (defaultValue == null) {
                legalName.append(new StringBuffer(5).append('X').append(Integer.toHexString(startChar)).toString());
            } else {
                legalName.append(defaultValue);
            }
        }
        // Later characters need only be Java identifier parts and XML name characters, so digits
        // pass; '$' is legal in Java but not XML and becomes "X24", and '.' is legal in XML but
        // not Java and becomes "X2e".
        for (int i = 1; i < xmlAttributeName.length(); i++) {
            char partChar = xmlAttributeName.charAt(i);
            // We check partname used in xml schema - xsd, as well
            if (Character.isJavaIdentifierPart(partChar) && XMLChar.isName(partChar)) {
                legalName.append(partChar);
            } else {
                if (defaultValue == null) {
                    legalName.append(new StringBuffer(5).append('X').append(Integer.toHexString(partChar)).toString());
                } else {
                    legalName.append(defaultValue);
                }
            }
        }

        return legalName.toString();
    }

    /**
     * Get Attribute element of the linked node given the attribute link
     * 
     */
    private Element xmlGetAttributeFromLink(Element xmlLink) {
        // Only direct Attribute children of the linked node's XML element are searched, so an
        // attribute inside an AttributeGroup is not found and the caller creates a String
        // placeholder for it.
        String uuidRef = xmlGetXmiUUIDRefAttributeValue(xmlLink);
        String attributeLabelRef = xmlGetLabelRefAttributeValue(xmlLink);
        Element parent = (Element) xmlNodeTable.get(uuidRef);
        // The parent comes from xmlNodeTable, which holds an entry only for nodes migrated by
        // processNodes.
        NodeList children = parent.getChildNodes();
        for (int i = 0, c = children.getLength(); i < c; i++) {
            org.w3c.dom.Node node = children.item(i);
            if (node.getNodeName().equals("Attribute")) {
                if (xmlGetXmiLabelAttributeValue((Element) node).equals(attributeLabelRef)) {
                    return (Element) node;
                }
            }
        }

        return null;
    }

    /**
     * Returns an array of bend points objects
     * 
     */    
    private ArrayList xmlGetBendPointsAttributeValue(Element xmlNode) {
        // Parses a comma-separated list of alternating x and y values, e.g. "10,20,30,40" gives
        // bend points (10,20) and (30,40).
        ArrayList bendPoints = new ArrayList(0);
        String xmlBendPoints = xmlNode.getAttribute("bendPoints");
        if (xmlBendPoints != null && xmlBendPoints.length() > 0) {
            // An empty or absent attribute yields an empty list, so the connection keeps no bend
            // points.
            StringTokenizer st = new StringTokenizer(xmlBendPoints, ",");

            while (st.hasMoreTokens()) {
                int x = -1;
                int y = -1;
                String val1 = st.nextToken();
                // Each pass consumes two tokens: when x fails, the catch skips the paired y so the
                // next pair stays aligned; when y fails, x is reset to -1 to mark the pair bad.
                try {
                    x = new Integer(val1).intValue();
                        String val2 = st.nextToken();
                    try {
                        y = new Integer(val2).intValue();
                    } catch (NumberFormatException nfe) {
                        x = -1;
                    }
                } catch (NumberFormatException nfe) {
                    st.nextToken();
                }
                // Negative coordinates are treated like parse failures, e.g. "-5,10" is reported
                // and dropped.
                if (x > -1 && y > -1) {
                    Point p = new Point(x,y);
                    FCBBendpoint bp = new FCBBendpoint();
                    bp.setLocation(p);
                    bendPoints.add(bp);
                } else {
                    /* Error creating bend point(s) */
                    Object[] bindings = {flowName};
                     report.addEntry(881,
                                    0,
                                    null,
                                    bindings);
                }
            }
        }

        return bendPoints;
    }
    
    /**
     * Returns the value of attribute <Property name="attributeName" value="true/false" encoded="false"
     * 
     */
    private boolean xmlGetBooleanAttributeValue(Element xmlNode) {
        // Only the exact lowercase "true" gives true; "TRUE", "yes" or a missing value give false.
        boolean value = false;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            if (attributeValue.equals("true")) {
                value = true;
            }
        }

        return value;
    }

    /**
     * Returns the value of attribute <Property name="attributeName" value="yes/no" encoded="false"
     * 
     */
    private boolean xmlGetBrokerBooleanAttributeValue(Element xmlNode) {
        // Only the exact lowercase "yes" gives true; "no", "YES" or a missing value give false.
        // The raw value is read, without decoding.
        boolean value = false;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            if (attributeValue.equals("yes")) {
                value = true;
            }
        }

        return value;
    }
    
    /**
     * Returns the value of attribute <property name="attributeName" value="date" encoded="false"
     * 
     */
    private Date xmlGetDateAttributeValue(Element xmlNode) {
        // Empty text returns null without a report; only non-empty text that Date.valueOf rejects
        // is reported, with the exception's class name.
        Date value = null;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = Date.valueOf(attributeValue);
            } catch (IllegalArgumentException iae) {
                /* Invalid value for Date */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName, iae.getClass().getName()};
                report.addEntry(871, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Returns the value of attribute <Property name="attributeName" value="double" encoded="false"
     * 
     */
    private Double xmlGetDoubleAttributeValue(Element xmlNode) {
        // Empty text returns null silently; text the Double constructor rejects is reported and
        // also returns null.
        Double value = null;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = new Double(attributeValue);
            } catch (NumberFormatException nfe) {
                /* Invalid value for Double */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(860, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Return the literals of an enum 
     * 
     */
    private String[] xmlGetEnumAttributeChoices(Element xmlAttribute) {
        // Tokens of the type attribute split on spaces, with runs of spaces counted as one
        // separator; e.g. "a  b" gives {a, b}, and a missing type gives an empty array.
        String type = xmlGetTypeAttributeValue(xmlAttribute);
        String[] emuns = new String[0];
        
        if (type != null) {
            StringTokenizer tokenizer = new StringTokenizer(type, " ");
            int noEnums = tokenizer.countTokens();
            emuns = new String[noEnums];

            for (int j = 0; j < noEnums; ++j) {
                emuns[j] = tokenizer.nextToken();
            }
        }

        return emuns;
    }
    
    /**
     * Returns the value of attribute <Property name="attributeLabel" value="float" encoded="false"
     * 
     */
    private Float xmlGetFloatAttributeValue(Element xmlNode) {
        // Same empty/bad handling as the other numeric readers, using the Float constructor.
        Float value = null;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = new Float(attributeValue);
            } catch (NumberFormatException nfe) {
                /* Invalid value for float */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(862, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Returns the value of href attribute
     *
     */        
    private String xmlGetHrefAttributeValue(Element xmlNode) {
        // DOM getAttribute returns an empty string for a missing attribute; this reader and the
        // similar ones below turn that into null so callers test only for null.
        String value = xmlNode.getAttribute("href");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Returns the value of attribute <Property name="attributeLabel" value="int" encoded="false"
     * 
     */
    private Integer xmlGetIntegerAttributeValue(Element xmlNode) {
        // The Integer constructor accepts an optional sign and decimal digits only, e.g. "12"
        // parses while "12.0" is reported.
        Integer value = null;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = new Integer(attributeValue);
            } catch (NumberFormatException nfe) {
                /* Invalid value for Integer */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(863, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Returns the value of attribute_labelRef attribute
     * 
     */    
    private String xmlGetLabelRefAttributeValue(Element xmlNode) {
        // Name of the attribute a promoted attribute link overrides on its target node, or null if
        // absent.
        String value = xmlNode.getAttribute("attribute_labelRef");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }
    
    /**
     * Returns the value of attribute <Property name="attributeLabel" value="long" encoded="false"
     * 
     */    
    private Long xmlGetLongAttributeValue(Element xmlNode) {
        // Same empty/bad handling as the other numeric readers, using the Long constructor.
        Long value = null;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = new Long(attributeValue);
            } catch (NumberFormatException nfe) {
                /* Invalid value for Long */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(861, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Returns the value of the longDescription attribute (MessageProcessingNode, MessageProcessingNodeType,
     * MessageProcessingTerminal, ...)
     * 
     */
    private String xmlGetLongDescription(Element xmlNode) {
        // Empty and missing descriptions both give null, which mofSetDescriptions treats as
        // nothing to set.
        String value = xmlNode.getAttribute("longDescription");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Returns the coordinates as a draw2d point object
     * 
     */
    private Point xmlGetNodeCoordinates(Element xmlNode) {
        // Missing or unparsable coordinates default to 0, so such nodes are placed at the origin.
        int x = xmlGetXAttributeValue(xmlNode);
        int y = xmlGetYAttributeValue(xmlNode);

        return new Point(x, y);
    }

    /**
     * Returns the node type for this node value to UUID specified on href
     * 
     */
    private Element xmlGetNodeType(Element xmlMessageProcessingNodeTypeRef) {
        // Searches the MessageProcessingNodeType siblings of the migrated type, the children of
        // its parent element, for one whose xmi.uuid equals the last segment of the href.
        String uuid = xmlGetUUIDFromHref(xmlGetHrefAttributeValue(xmlMessageProcessingNodeTypeRef));
        Element result = null;
        Element cached = (Element) xmlNodeTypeTable.get(uuid);
        
        if (cached != null) {
            return cached;
        }
        
        // Types are looked up only among the migrated type's siblings, so a type defined elsewhere
        // is not found and the caller falls back to the reference's title and UUID.
        Element parent = (Element) mpnt.getParentNode();
        NodeList children = parent.getChildNodes();
        
        for (int i = 0, c = children.getLength(); i < c; i++) {
            org.w3c.dom.Node node = children.item(i);
            
            if (node.getNodeName().equals("MessageProcessingNodeType")) {
                Element candidate = (Element) node;
                if (xmlGetXmiUUIDAttributeValue(candidate).equals(uuid)) {
                    xmlNodeTypeTable.put(uuid, candidate);
                    result = candidate;
                    break;
                }
            }
        }
        
        return result;
    }

    /**
     * Returns the MessageProcessingNodeTypeRef object given MessageProcessingNode
     * 
     */
    private Element xmlGetNodeTypeRef(Element xmlNode) {
        // The first MessageProcessingNodeTypeRef child wins; without one null is returned.
        NodeList children = xmlNode.getChildNodes();
        
        for (int i = 0, c = children.getLength(); i < c; i++) {
            org.w3c.dom.Node node = children.item(i);
            
            if (node.getNodeName().equals("MessageProcessingNodeTypeRef")) {
                return (Element) node;
            }
        }
        
        return null;
    }

    /**
     * Returns the orientation attribute of a node (MessageProcessingNode, MessageProcessingTerminal,
     * MessageProcessingNodeType)
     * orientation values 7 to 10 are mapped to a rotation kind, anything else is left to right
     * 
     */
    private FCMRotationKind xmlGetOrientationAttributeValue(Element xmlNode) {
        // Examples: "7" gives top to bottom, "10" right to left, while "3" or an absent attribute
        // give left to right; unparsable text is reported and also gives left to right.
        int rotation = 0;
        String attributeValue = xmlNode.getAttribute("orientation");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                rotation = new Integer(attributeValue).intValue();
            } catch (NumberFormatException nfe) {
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(863, 2, bindings, values);
            }
        }

        // Left to right is the default for every value outside 7 to 10, and 9 maps to it
        // explicitly.
        FCMRotationKind newRotateKind = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;
        switch (rotation) {
        case 7:
            newRotateKind = FCMRotationKind.TOP_TO_BOTTOM_LITERAL;
            break;
        case 8:
            newRotateKind = FCMRotationKind.BOTTOM_TO_TOP_LITERAL;
            break;
        case 9:
            newRotateKind = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;
            break;
        case 10:
            newRotateKind = FCMRotationKind.RIGHT_TO_LEFT_LITERAL;
            break;
        default:
            break;
        }

        return newRotateKind;
    }

    /**
     * Returns the value of the package attribute
     * 
     */
    private String xmlGetPackage(Element xmlNode) {
        // The package becomes the prefix of custom type editor class names in
        // xmlAddCustomTypeAttribute.
        String value = xmlNode.getAttribute("package");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Returns the value of the shortDescription property (MessageProcessingNode, MessageProcessingNodeType,
     * MessageProcessingTerminal, ...)
     * 
     */
    private String xmlGetShortDescription(Element xmlNode) {
        // Null for an absent or empty attribute, so no empty description is ever set.
        String value = xmlNode.getAttribute("shortDescription");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Return the value of the source attribute
     * 
     */ 
    private String xmlGetSourceAttributeValue(Element xmlNode) {
        // Raw UUID.terminal text of a connection's source end, or null.
        String value = xmlNode.getAttribute("source");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Returns the value of attribute <Attribute xmi.label="attributeName" value="string" encoded="false" />,
     * decoded if it is encoded
     * 
     */
    private String xmlGetStringAttributeValue(Element xmlNode) {
        // Decoding through MOF.decodeAttributeValue applies only when encoded is exactly "true";
        // empty values give null before any decoding.
        String value = xmlNode.getAttribute("value");

        if (value != null && value.length() > 0) {
            if (xmlIsAttributeValueEncoded(xmlNode)) {
                return MOF.decodeAttributeValue(value);
            } else {
                return value;
            }
        }

        return null;
    }

    /**
     * Return the value of target attribute
     *
     */ 
    private String xmlGetTargetAttributeValue(Element xmlNode) {
        // Raw UUID.terminal text of a connection's target end, or null.
        String value = xmlNode.getAttribute("target");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Return the terminal name from the source attribute
     * 
     */
    private String xmlGetTerminalNameFromSource(Element xmlConnection) {
        // Everything after the first dot, e.g. "n1.out.x" gives "out.x"; no dot gives null, and
        // then the connection is made with a null terminal name.
        String result = null;
        String source = xmlGetSourceAttributeValue(xmlConnection);
        if (source != null) {
            int dot = source.indexOf('.');
            if (dot != -1) {
                result = source.substring(dot + 1, source.length());
            }
        }

        return result;
    }

    /**
     * Return the terminal name from the target attribute
     * 
     */
    private String xmlGetTerminalNameFromTarget(Element xmlConnection) {
        // Same split as for the source: the text after the first dot of the target.
        String result = null;
        String target = xmlGetTargetAttributeValue(xmlConnection);
        if (target != null) {
            int dot = target.indexOf('.');
            if (dot != -1) {
                result = target.substring(dot + 1, target.length());
            }
        }

        return result;
    }

    /**
     * Returns the value of attribute <Property name="attributeName" value="time" encoded="false"
     */
    private MFTEsqlTime xmlGetTimeAttributeValue(Element xmlNode) {
        // Empty text returns null without a report; text MFTEsqlTime.valueOf rejects is reported
        // with the exception's class name.
        MFTEsqlTime value = null;
        String attributeValue = xmlNode.getAttribute("value");
        
        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = MFTEsqlTime.valueOf(attributeValue);
            } catch (IllegalArgumentException iae) {
                /* Invalid value for Time */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName, iae.getClass().getName()};
                report.addEntry(869, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Returns the value of attribute <Property name="attributeName" value="timestamp" encoded="false"
     * 
     */
    private Timestamp xmlGetTimestampAttributeValue(Element xmlNode) {
        // Empty text returns null without a report; rejected text is reported with the exception's
        // class name.
        Timestamp value = null;
        String attributeValue = xmlNode.getAttribute("value");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                value = Timestamp.valueOf(attributeValue);
            } catch (IllegalArgumentException iae) {
                /* Invalid value for Timestamp */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName, iae.getClass().getName()};
                report.addEntry(870, 2, bindings, values);
            }
        }

        return value;
    }

    /**
     * Returns the value of the title attribute of a node (MessageProcessingNodeType, MessageProcessingTerminal, ...)
     * 
     */
    private String xmlGetTitleAttributeValue(Element xmlNode) {
        // Used as the type name when a node's type element cannot be found, e.g. in the
        // unknown-type report.
        String value = xmlNode.getAttribute("title");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Returns the value of type attribute
     * 
     */ 
    private String xmlGetTypeAttributeValue(Element xmlNode) {
        // Null for an absent or empty type, which makes mofAddEAttribute and mofCreateEAttribute
        // stop early.
        String value = xmlNode.getAttribute("type");

        if (value != null && value.length() > 0) {
            return value;
        }

        return null;
    }

    /**
     * Returns the UUID as the last segment of the href path
     * 
     */ 
    private String xmlGetUUIDFromHref(String href) {
        // Path.lastSegment takes the text after the final slash, e.g. "types/ComIbmCompute" gives
        // "ComIbmCompute"; a null href gives null.
        String result = null;
        if (href != null) {
            IPath path = new Path(href);
            result = path.lastSegment();
        }

        return result;
    }

    /**
     * Return the UUID of the source attribute
     * where source is UUID.terminalName
     * 
     */
    private String xmlGetUUIDFromSource(Element xmlConnection) {
        // Text before the first dot, e.g. "n1.out" gives "n1"; without a dot the result is null
        // and the lookup in mofNodeTable finds nothing.
        String result = null;
        String source = xmlGetSourceAttributeValue(xmlConnection);
        if (source != null) {
            int dot = source.indexOf('.');
            if (dot != -1) {
                result = source.substring(0, dot);
            }
        }

        return result;
    }

    /**
     * Return the UUID of the target attribute
     * where target is UUID.terminalName
     * 
     */
    private String xmlGetUUIDFromTarget(Element xmlConnection) {
        // Same rule for the target end: the text before the first dot, or null.
        String result = null;
        String target = xmlGetTargetAttributeValue(xmlConnection);
        if (target != null) {
            int dot = target.indexOf('.');
            if (dot != -1) {
                result = target.substring(0, dot);
            }
        }

        return result;
    }

    /**
     * Returns the x value from a node (MessageProcessingNode, MessageProcessingTerminal, MessageProcessingNodeType, ...)
     * 
     */
    private int xmlGetXAttributeValue(Element xmlNode) {
        // Bad text is reported with the same entry code as integer parse failures, and the
        // coordinate stays 0.
        int xValue = 0;
        String attributeValue = xmlNode.getAttribute("x");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                xValue = new Integer(attributeValue).intValue();
            } catch (NumberFormatException nfe) {
                /* Error reading x value */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(863, 2, bindings, values);
            }
        }

        return xValue;
    }

    /**
     * Returns the xmi.label value of a node (Message Flow xml element)
     * 
     */
    private String xmlGetXmiLabelAttributeValue(Element xmlNode) {
        // Missing or empty xmi.label gives null, which the xmlAdd methods use to skip creating an
        // attribute.
        String xmiLabel = xmlNode.getAttribute("xmi.label");
        
        if (xmiLabel != null && xmiLabel.length() > 0) {
            return xmiLabel;
        } else {
            return null;
        }
    }

    /**
     * Returns the xmi.uuid value of a node (Message Flow xml element)
     * 
     */
    private String xmlGetXmiUUIDAttributeValue(Element xmlNode) {
        // Null for an absent xmi.uuid; the terminal factories use this to decide when to generate
        // one.
        String xmiUUID = xmlNode.getAttribute("xmi.uuid");
        
        if (xmiUUID != null && xmiUUID.length() > 0) {
            return xmiUUID;
        } else {
            return null;
        }
    }

    /**
     * Returns the xmi.uuidRef value of a node (Promoted attribute Message Flow xml element)
     * 
     */
    private String xmlGetXmiUUIDRefAttributeValue(Element xmlNode) {
        // UUID of the node a promoted attribute link points at; it must match a key of
        // mofNodeTable.
        String xmiUUIDRef = xmlNode.getAttribute("xmi.uuidRef");

        if (xmiUUIDRef != null && xmiUUIDRef.length() > 0) {
            return xmiUUIDRef;
        } else {
            return null;
        }
    }

    /**
     * Returns the y value from a node (MessageProcessingNode, MessageProcessingTerminal, MessageProcessingNodeType, ...)
     * 
     */
    private int xmlGetYAttributeValue(Element xmlNode) {
        // Bad text is reported like an integer parse failure, and the coordinate stays 0.
        int yValue = 0;
        String attributeValue = xmlNode.getAttribute("y");

        if (attributeValue != null && attributeValue.length() > 0) {
            try {
                yValue = new Integer(attributeValue).intValue();
            } catch (NumberFormatException nfe) {
                /* Error reading y value */
                Object[] bindings = {attributeValue};
                Object[] values = {xmlGetXmiLabelAttributeValue(xmlNode), flowName};
                report.addEntry(863, 2, bindings, values);
            }
        }

        return yValue;
    }

    /**
     * Check if the value attribute of a node is encoded or not
     * 
     */
    private boolean xmlIsAttributeValueEncoded(Element xmlNode) {
        // Only exactly "true" marks the value as encoded; anything else is used as stored.
        boolean encoded = false;
        String attributeValue = xmlNode.getAttribute("encoded");

        if (attributeValue != null && attributeValue.length() > 0) {
            if (attributeValue.equals("true")) {
                encoded = true;
            }
        }

        return encoded;
    }

    /**
     * Returns true if this is a mandatory instance property attribute
     * <Attribute xmi.label="attributeName" valueMandatory="true/false" />
     * 
     */
    private boolean xmlIsAttributeValueMandatory(Element xmlNode) {
        // Only exactly "true" makes the attribute mandatory; the flag is passed to the base class
        // add methods for the value-carrying kinds.
        boolean isMandatory = false;
        String attributeValue = xmlNode.getAttribute("valueMandatory");

        if (attributeValue != null && attributeValue.length() > 0) {
            if (attributeValue.equals("true")) {
                isMandatory = true;
            }
        }

        return isMandatory;
    }

    /**
     * Checks for String value yes/no
     * 
     */
    private boolean xmlIsBrokerBoolean(Element xmlNode) {
        // Reads the possibly decoded value, so an encoded "yes" also counts; only exact lowercase
        // "yes" or "no" qualify.
        boolean brokerBoolean = false;
        String attributeValue = xmlGetStringAttributeValue(xmlNode);
        
        if (attributeValue != null && attributeValue.length() > 0) {
            if (attributeValue.equals("yes") || attributeValue.equals("no")) {
                brokerBoolean = true;
            }
        }

        return brokerBoolean;
    }    
    
    /**
     * Returns true if this is a primitve flow type otherwise false
     * 
     */
    private boolean xmlIsNodeTypePrimitive(Element xmlNode) {
        // Only exactly "true" counts; this decides both the flow's own extension and the extension
        // used for references to primitive types.
        boolean isPrimitive = false;
        String attributeValue = xmlNode.getAttribute("isPrimitive");

        if (attributeValue != null && attributeValue.length() > 0) {
            if (attributeValue.equals("true")) {
                isPrimitive = true;
            }
        }

        return isPrimitive;
    }

    /**
     * Returns true if this node is using defaults, false otherwise
     * note the useDefaults atribute may not be present on the node
     * 
     */
    private boolean xmlIsUsingDefaults(Element xmlNode) {
        // Only exactly "true" makes processNodeTypeSystemProperties call setUsingDefaults.
        boolean result = false;
        String useDefaults = xmlNode.getAttribute("useDefaults");

        if (useDefaults != null && useDefaults.length() > 0) {
            if (useDefaults.equals("true")) {
                result = true;
            }
        }

        return result;
    }
    
    /**
     * Set the value for an attribute labelref (for promoted attributes)
     * 
     */
    private void xmlSetAttributeLabelRef(Element xmlData, String value) {
        // Writes the label reference a promoted attribute link uses to name the overridden
        // attribute.
        if (value == null) {
            /* setAttribute cannot be given null as parameter here */
            value = "";
        }
        
        xmlData.setAttribute("attribute_labelRef", value);
    }

    /**
     * Set given name on the xmi.label attribute
     * 
     */
    private void xmlSetAttributeName(Element xmlData, String attributeName) {
        // The constructor uses this to store the settled flow name on the migrated type element.
        if (attributeName == null) {
            /* setAttribute cannot be given null as parameter here */
            attributeName = "";
        }
        
        xmlData.setAttribute("xmi.label", attributeName);
    }

    /**
     * Create unique ID
     * 
     */
    private String createUID() {
        // java.rmi.server.UID values are unique on the host that generated them, which is enough
        // for keys within one migration run.
        return new UID().toString();
    }

}
