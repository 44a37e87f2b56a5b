package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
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
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FlowGenerator for the migration of flows described in XMI to the .msgflow
 * or .msgnode file format.
 * 
 * @see com.ibm.etools.mft.model.FlowGenerator
 */
public class MigrationFlowGenerator extends FlowGenerator {

	public static final String copyright = "Licensed Material - Property of Acme Software Ltd 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	// The project in which the code is migrated.
	private IProject project;

	// The msgflow or msgnode file being generated
	private IFile file;

	// The XMI element describing the flow.
	private Element mpnt;

	// The report for migration warnings and errors
	private MigrationReport report;

	// The file in which the esql is stored
	private IFile esqlFile;

	// The package name for the user defined compound message node
	private String javaPackage;

	// The name of the group to which an attribute belongs.
	private String groupName;

	// MOF nodes defined in the flow, keyed on the uuid
	private Hashtable mofNodeTable = new Hashtable(30);

	// XMI nodes defined for the flow, keyed on the uuid
	private Hashtable xmlNodeTable = new Hashtable(30);

	// NodeType XMI nodes defined for the flow, keyed on the uuid
	private Hashtable xmlNodeTypeTable = new Hashtable(30);

	private Hashtable xmlPromotedAttributesTable = new Hashtable(30);

	private ESQLCodeMigration esqlCodeMigration;

	private static final String TYPE_STRING = "String";

	private static final String TYPE_INTEGER = "Integer";

	private static final String TYPE_DATE = "Date";

	private static final String TYPE_DOUBLE = "Double";

	private static final String TYPE_FLOAT = "Float";

	private static final String TYPE_LONG = "Long";

	private static final String TYPE_TIME = "Time";

	private static final String TYPE_TIMESTAMP = "Timestamp";

	private static final String TYPE_BOOLEAN = "Boolean";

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

	private static final String TYPE_VALIDATE_FIXUP_SWIFT = "ValidateFixupSWIFT";

	private static final String TYPE_VALIDATE_MASTER_SWIFT = "ValidateMasterSWIFT";

	private static final String TYPE_VALIDATE_TIMIMG = "ValidateTiming";

	private static final String TYPE_TRACE_PATTERN = "TracePattern";

	/**
	 * Constructor for the generator.
	 * 
	 * @param project
	 *            the project in which the file is migrated to
	 * @param mpnt
	 *            the XMI for the mpnt file
	 * @param report
	 *            the report for warnings and errors
	 */
	public MigrationFlowGenerator(IProject project, Element mpnt,
			MigrationReport report) {

		// The superclass receives the raw label. The sanitized name is assigned to flowName
		// further down and replaces this value.
		super(mpnt.getAttribute("xmi.label"), "msgflow.gif");
		this.project = project;
		this.mpnt = mpnt;
		this.report = report;

		// This entry uses flowName before any renaming below, so the report records the label as
		// it was in the XMI.
		report.addEntry(flowName);
		// Primitive node types, and flows whose uuid starts with one of these prefixes, are named
		// by their uuid rather than their label. This keeps the file name equal to the type id
		// that mofAddFCMBlock uses when it builds "typeId + .msgnode/.msgflow" references to them.
		// xmlGetXmiUUIDAttributeValue can return null, and startsWith on that null would throw, so
		// these elements must carry an xmi.uuid.
		if (xmlIsNodeTypePrimitive(mpnt)
				|| xmlGetXmiUUIDAttributeValue(mpnt).startsWith("ComIbmDni")
				|| xmlGetXmiUUIDAttributeValue(mpnt).startsWith("ComIbmDnf")
				|| xmlGetXmiUUIDAttributeValue(mpnt).startsWith("ComIbmDpi")) {
			flowName = xmlGetXmiUUIDAttributeValue(mpnt);
			xmlSetAttributeName(mpnt, flowName);
		} else {
			// For all other flows the label is sanitized into a valid name. A report entry is
			// added only when sanitizing changes the label. The XMI element is renamed in place,
			// so later lookups by label see the new name.
			String generatedName = xmlGenerateFlowName(xmlGetXmiLabelAttributeValue(mpnt));
			if (!generatedName.equals(flowName)) {
				Object[] objects1 = { flowName };
				Object[] objects2 = { generatedName };
				report.addEntry(859, 1, objects1, objects2);
				flowName = generatedName;
				xmlSetAttributeName(mpnt, flowName);
			}
		}

		// Each run starts from an empty ESQL file. mofSetESQLCode and mofSetPromotedESQLCode
		// append to this file for every ESQL attribute, so leftover content from an earlier run
		// would be duplicated. If the delete fails, the old content stays and the new code is
		// appended after it.
		esqlFile = project.getFile(flowName + ".esql");
		if (esqlFile.exists()) {
			try {
				esqlFile.delete(true, null);
			} catch (CoreException e) {
				// A failed deletion is ignored.
			}
		}
	}

	/**
	 * Implements the interface to add general icons to the flow.
	 */
	protected void addIcons(FCMComposite fcmComposite) {
		// Use the message flow icons.
		GIFFileGraphic icon = MOF.utilityFactory.createGIFFileGraphic();
		icon.setResourceName("platform:/plugin/com.ibm.etools.mft.api/icons/full/obj16/msgflow.gif");
		fcmComposite.setColorGraphic16(icon);
		icon = MOF.utilityFactory.createGIFFileGraphic();
		icon.setResourceName("platform:/plugin/com.ibm.etools.mft.api/icons/full/obj32/msgflow.gif");
		fcmComposite.setColorGraphic32(icon);
	}

	/**
	 * Appends an extension to the flow name.
	 * 
	 * @param name
	 *            the flow name to be added to
	 * @return both the flow name and the extension
	 */
	private String appendExtension(String name) {

		String result;
		if (isPrimitive()) {
			result = name + ".msgnode";
		} else {
			result = name + ".msgflow";
		}
		return result;
	}

	/**
	 * Implements the interface for creating the flow content for the flow.
	 * 
	 */
	protected void createFlowContent() {

		// Process the system properties of the flow
		processNodeTypeSystemProperties();
		// Process the Attributes of the flow
		processNodeTypeAttributes();
		// Process the Nodes for the flow
		processNodes();
		// Process the Promoted Attributes links
		processPromotedAttributesLinks();
		// Process the Connections for the flow
		processConnections();

	}

	/**
	 * Implements the interface to generate and save the flow file.
	 */
	protected void generate() {

		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		ResourceSet resourceSet = null;
		try {
			resourceSet = MOF.createResourceSet(getResource());
			super.generate(resourceSet, ostream);
		} finally {
			// The resources are cleared whether or not generation succeeds, so models are not kept
			// in the shared set. If MOF.createResourceSet throws, resourceSet is still null at
			// this point.
			resourceSet.getResources().clear();
		}
		// The model is first serialized fully into memory. The workspace file is then written in a
		// single setContents or create call.
		ByteArrayInputStream istream = new ByteArrayInputStream(ostream
				.toByteArray());
		// Save the flow file
		try {
			// An existing file is overwritten with history kept (keepHistory true, force true). A
			// failure is reported with the file path and does not propagate.
			if (file.exists()) {
				file.setContents(istream, true, true, null);
			} else {
				file.create(istream, true, null);
			}
		} catch (CoreException e) {
			Object[] objects1 = { file.getFullPath() };
			Object[] objects2 = { e.getMessage() };
			report.addEntry(858, 2, objects1, objects2);
		}
		try {
			ostream.close();
		} catch (IOException e) {
			Object[] objects1 = { file.getFullPath() };
			Object[] objects2 = { e.getClass().getName(), e.getMessage() };
			report.addEntry(850, 2, objects1, objects2);
		}
	}

	/**
	 * Returns the name of the file with the flow extension.
	 * 
	 * @return the name of the file for the flow
	 */
	protected IFile getResource() {
		// This sets the file field as a side effect, and generate() relies on it when it writes
		// and reports. getResource must therefore run before the save in generate().
		file = project.getFile(appendExtension(flowName));
		return file;
	}

	/**
	 * Returns true if the flow is actually a .msgnode node.
	 * 
	 * @return true if the flow is a message node
	 */
	protected boolean isPrimitive() {
		return xmlIsNodeTypePrimitive(mpnt);
	}

	/**
	 * mofAddConnection adds an FCM Connection
	 * 
	 * @param cnxn
	 *            XMI element containing the description of the Connection
	 */
	private void mofAddConnection(Element cnxn) {

		// The source and target attributes have the form "uuid.terminal". Both the uuid and the
		// terminal name are taken by splitting at the first '.'. For example,
		// "381141635050162455.InputMessage" gives uuid "381141635050162455" and terminal
		// "InputMessage". With no '.', both parts are null.
		String sourceNodeId = xmlGetUUIDFromSource(cnxn);
		FCMNode sourceNode = (FCMNode) mofNodeTable.get(sourceNodeId);
		String sourceTerminalName = xmlGetTerminalNameFromSource(cnxn);

		String targetNodeId = xmlGetUUIDFromTarget(cnxn);
		FCMNode targetNode = (FCMNode) mofNodeTable.get(targetNodeId);
		String targetTerminalName = xmlGetTerminalNameFromTarget(cnxn);

		// Check source node
		if (sourceNode != null) {
			// A proxy composite is a node type whose definition was not loaded. Its terminals do
			// not exist yet, so a sink or source terminal is created on demand with the
			// connection's terminal name, and then refreshTerminals updates the block. Repeated
			// connections on the same terminal add that terminal again.
			if (sourceNode instanceof FCMBlock) {
				FCMComposite sourceComposite = (FCMComposite) sourceNode
						.eClass();
				Composition sourceComposition = sourceComposite.getComposition();
				// On the source side an out terminal is needed, so an FCMSink is added inside the
				// proxied composition.
				if (sourceComposite.isProxy()) {
					mofAddFCMSink(sourceComposition, sourceTerminalName,
							getNextPoint(), defRotation);
					((FCMBlock) sourceNode).refreshTerminals();
				}
			}
		} else {
			Object[] objects1 = { flowName, sourceNodeId };
			report.addEntry(882, 2, null, objects1);
		}

		// Check target node
		if (targetNode != null) {
			if (targetNode instanceof FCMBlock) {
				FCMComposite targetComposite = (FCMComposite) targetNode
						.eClass();
				Composition targetComposition = targetComposite.getComposition();
				// On the target side an in terminal is needed, so an FCMSource is added inside the
				// proxied composition.
				if (targetComposite.isProxy()) {
					mofAddFCMSource(targetComposition, targetTerminalName,
							getNextPoint(), defRotation);
					((FCMBlock) targetNode).refreshTerminals();
				}
			}
		} else {
			Object[] objects1 = { flowName, targetNodeId };
			report.addEntry(883, 2, null, objects1);
		}

		FCMConnection conn = null;
		// Only four shapes are connected: block to block, block to flow output sink, flow input
		// source to block, and source to sink. Any other pairing leaves conn null.
		if ((sourceNode != null) && (sourceNode instanceof FCMBlock)) {
			if ((targetNode != null) && (targetNode instanceof FCMBlock)) {
				conn = connect((FCMBlock) sourceNode, sourceTerminalName,
						(FCMBlock) targetNode, targetTerminalName);
			} else if ((targetNode != null) && (targetNode instanceof FCMSink)) {
				conn = connect((FCMBlock) sourceNode, sourceTerminalName,
						(FCMSink) targetNode);
			}
		} else if ((sourceNode != null) && (sourceNode instanceof FCMSource)) {
			if ((targetNode != null) && (targetNode instanceof FCMBlock)) {
				conn = connect((FCMSource) sourceNode, (FCMBlock) targetNode,
						targetTerminalName);
			} else if ((targetNode != null) && (targetNode instanceof FCMSink)) {
				conn = connect((FCMSource) sourceNode, (FCMSink) targetNode);
			}
		}

		// Check if there are any Bendpoints
		if ((sourceNode != null) && (targetNode != null) && (conn != null)) {
			ArrayList bendpoints = xmlGetBendPointsAttributeValue(cnxn);
			conn.getBendPoints().addAll(bendpoints);
		} else {
			Object[] objects1 = { MOF.getNodeDisplayName(sourceNode),
					MOF.getNodeDisplayName(targetNode), flowName };
			report.addEntry(880, 2, null, objects1);
		}
	}

	/**
	 * mofAddEAttribute adds an EAttribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute mofAddEAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label == null) {
			return null;
		}
		String name = xmlGenerateAttributeName(label);

		// Check the specified attribute name doesn't already exist
		eAttribute = MOF.getEAttribute(getComposite(), name);
		if (eAttribute != null) {
			Object[] objects1 = { name, flowName };
			report.addEntry(976, 2, null, objects1);
		}

		String type = xmlGetTypeAttributeValue(attrNode);
		if (type == null) {
			return null;
		}

		if (type.equals(TYPE_STRING)) {
			eAttribute = xmlAddStringAttribute(attrNode);
		} else if (type.equals(TYPE_INTEGER)) {
			eAttribute = xmlAddIntegerAttribute(attrNode);
		} else if (type.equals(TYPE_DATE)) {
			eAttribute = xmlAddDateAttribute(attrNode);
		} else if (type.equals(TYPE_DOUBLE)) {
			eAttribute = xmlAddDoubleAttribute(attrNode);
		} else if (type.equals(TYPE_FLOAT)) {
			eAttribute = xmlAddFloatAttribute(attrNode);
		} else if (type.equals(TYPE_LONG)) {
			eAttribute = xmlAddLongAttribute(attrNode);
		} else if (type.equals(TYPE_TIME)) {
			eAttribute = xmlAddTimeAttribute(attrNode);
		} else if (type.equals(TYPE_TIMESTAMP)) {
			eAttribute = xmlAddTimestampAttribute(attrNode);
		} else if (type.equals(TYPE_BOOLEAN)) {
			eAttribute = xmlAddBooleanAttribute(attrNode);
		} else if (type.equals(TYPE_YESNO)) {
			eAttribute = xmlAddBrokerBooleanAttribute(attrNode);
		} else if (type.equals(TYPE_YES_NO)) {
			eAttribute = xmlAddBrokerBooleanAttribute(attrNode);
		} else if (type.indexOf(' ') != -1) {
			eAttribute = xmlAddEnumAttribute(attrNode);
		} else if (type.equals(TYPE_COMPUTE_ESQL)) {
			eAttribute = xmlAddComputeESQLAttribute(attrNode);
		} else if (type.equals(TYPE_DATABASE_ESQL)) {
			eAttribute = xmlAddDatabaseESQLAttribute(attrNode);
		} else if (type.equals(TYPE_FILTER_ESQL)) {
			eAttribute = xmlAddFilterESQLAttribute(attrNode);
		} else if (type.equals(TYPE_CONVERT)) {
			eAttribute = xmlAddConvertAttribute(attrNode);
		} else if (type.equals(TYPE_CONVERT_INT)) {
			eAttribute = xmlAddConvertIntAttribute(attrNode);
		} else if (type.equals(TYPE_MATCH_ID)) {
			eAttribute = xmlAddMatchIdAttribute(attrNode);
		} else if (type.equals(TYPE_MESSAGE_SET_ID_FOR_CHECK)) {
			eAttribute = xmlAddMRMessageSetNameAttribute(attrNode);
		} else if (type.equals(TYPE_MESSAGE_TYPE_FOR_CHECK)) {
			eAttribute = xmlAddMRMessageTypeAttribute(attrNode);
		} else if (type.equals(TYPE_MR_CHECK)) {
			eAttribute = xmlAddBrokerBooleanAttribute(attrNode);
		} else if (type.equals(TYPE_MR_MESSAGE_DOMAIN)) {
			eAttribute = xmlAddMRMessageDomainAttribute(attrNode);
		} else if (type.equals(TYPE_MR_MESSAGE_TYPE)) {
			eAttribute = xmlAddMRMessageTypeAttribute(attrNode);
		} else if (type.equals(TYPE_MESSAGE_TYPE_RCD)) {
			eAttribute = xmlAddMRMessageTypeAttribute(attrNode);
		} else if (type.equals(TYPE_MR_MESSAGE_FORMAT)) {
			eAttribute = xmlAddMRMessageFormatAttribute(attrNode);
		} else if (type.equals(TYPE_MR_MESSAGE_FORMAT2)) {
			eAttribute = xmlAddMRMessageFormatAttribute(attrNode);
		} else if (type.equals(TYPE_MESSAGE_FORMAT_RCD)) {
			eAttribute = xmlAddMRMessageFormatAttribute(attrNode);
		} else if (type.equals(TYPE_MR_MESSAGE_SET_ID)) {
			eAttribute = xmlAddMRMessageSetNameAttribute(attrNode);
		} else if (type.equals(TYPE_MR_MESSAGE_SET_ID2)) {
			eAttribute = xmlAddMRMessageSetNameAttribute(attrNode);
		} else if (type.equals(TYPE_MESSAGE_SET_ID_RCD)) {
			eAttribute = xmlAddMRMessageSetNameAttribute(attrNode);
		} else if (type.equals(TYPE_REPLY_TO_Q)) {
			eAttribute = xmlAddStringAttribute(attrNode);
		} else if (type.equals(TYPE_REQUEST)) {
			eAttribute = xmlAddBrokerBooleanAttribute(attrNode);
		} else if (type.equals(TYPE_VALIDATE_ALL_SWIFT)) {
			eAttribute = xmlAddValidateSWIFTAttribute(attrNode);
		} else if (type.equals(TYPE_VALIDATE_FAILURE_ACTION)) {
			eAttribute = xmlAddValidateFailureActionAttribute(attrNode);
		} else if (type.equals(TYPE_VALIDATE_FIXUP_SWIFT)) {
			eAttribute = xmlAddValidateFixupSWIFTAttribute(attrNode);
		} else if (type.equals(TYPE_VALIDATE_MASTER_SWIFT)) {
			eAttribute = xmlAddValidateMasterSWIFTAttribute(attrNode);
		} else if (type.equals(TYPE_VALIDATE_TIMIMG)) {
			eAttribute = xmlAddValidateTimingAttribute(attrNode);
		} else if (type.equals(TYPE_TRACE_PATTERN)) {
			eAttribute = xmlAddTracePatternAttribute(attrNode);
		} else {
			eAttribute = xmlAddCustomTypeAttribute(attrNode);
		}

		return eAttribute;
	}

	/**
	 * mofAddFCMBlock adds an FCM Block
	 * 
	 * @param nodeCat
	 *            XMI element containing the description of the FCM Block
	 * @return FCMBlock
	 */
	private FCMBlock mofAddFCMBlock(Element nodeCat) {

		// Nodes are resolved in one of two ways. The first uses a MessageProcessingNodeType
		// element found beside the flow in the same document. The second uses only the type id,
		// taken from the last segment of the reference's href, for types defined elsewhere.
		String name = xmlGetXmiLabelAttributeValue(nodeCat);
		Element nodeTypeRef = xmlGetNodeTypeRef(nodeCat);
		Element nodeType = xmlGetNodeType(nodeTypeRef);

		String nodeLabel = null;
		String typeId = null;
		// When the type is not local, the display label comes from the reference's title
		// attribute.
		if (nodeType == null) {
			nodeLabel = xmlGetTitleAttributeValue(nodeTypeRef);
			typeId = xmlGetUUIDFromHref(xmlGetHrefAttributeValue(nodeTypeRef));
		} else {
			nodeLabel = xmlGetXmiLabelAttributeValue(nodeType);
			typeId = xmlGetXmiUUIDAttributeValue(nodeType);
		}

		Point loc = xmlGetNodeCoordinates(nodeCat);
		FCMRotationKind rot = xmlGetOrientationAttributeValue(nodeCat);

		// typeId must be non-null here. A reference without an href and without a local type would
		// throw.
		if (typeId.startsWith("NEON")) {
			// NEON node types are always resolved from the type id
			nodeType = null;
		}

		// Add the corresponding flow or node
		FCMBlock to = null;
		if (nodeType == null) {
			// Within each prefix family, a fixed set of ids are primitive nodes and get
			// ".msgnode". The rest of the family are subflows and get ".msgflow". The file
			// extension chosen here is the one the reference resolves to.
			if (typeId.startsWith("ComIbmDni")) {
				if (typeId.equals("ComIbmDniACP")
						|| typeId.equals("ComIbmDniAVN")
						|| typeId.equals("ComIbmDniCNPrimitive")
						|| typeId.equals("ComIbmDniCPN")
						|| typeId.equals("ComIbmDniCTPI")
						|| typeId.equals("ComIbmDniMvMessageValidation")
						|| typeId.equals("ComIbmDniSigValPI")
						|| typeId.equals("ComIbmDniTracePrimitive")) {
					to = addNestedFlow(name, typeId + ".msgnode", loc, rot);
				} else {
					to = addNestedFlow(name, typeId + ".msgflow", loc, rot);
				}
			} else if (typeId.startsWith("ComIbmDnf")) {
				if (typeId.equals("ComIbmDnfMervaConnect")
						|| typeId.equals("ComIbmDnfQueryFsm")
						|| typeId.equals("ComIbmDnfStartFsm")
						|| typeId.equals("ComIbmDnfutplg")) {
					to = addNestedFlow(name, typeId + ".msgnode", loc, rot);
				} else {
					to = addNestedFlow(name, typeId + ".msgflow", loc, rot);
				}
			} else if (typeId.startsWith("ComIbmDpi")) {
				if (typeId.equals("ComIbmDpiEmailTransport")
						|| typeId.equals("ComIbmDpiLdapAdmin")) {
					to = addNestedFlow(name, typeId + ".msgnode", loc, rot);
				} else {
					to = addNestedFlow(name, typeId + ".msgflow", loc, rot);
				}
			} else if (typeId.startsWith("ComIbm")) {
				// These older ids are redirected to a current node type, and a report entry
				// records each substitution. This happens before the ".msgnode" reference is
				// built.
				if (typeId.equals("ComIbmExtract")) {
					typeId = "ComIbmCompute";
					Object[] objects1 = { flowName, name };
					report.addEntry(903, 0, null, objects1);
				} else if (typeId.equals("ComIbmWarehouse")) {
					typeId = "ComIbmDatabase";
					Object[] objects1 = { flowName, name };
					report.addEntry(904, 0, null, objects1);
				} else if (typeId.equals("ComIbmDataInsert")) {
					typeId = "ComIbmDatabase";
					Object[] objects1 = { flowName, name };
					report.addEntry(968, 0, null, objects1);
				} else if (typeId.equals("ComIbmDataUpdate")) {
					typeId = "ComIbmDatabase";
					Object[] objects1 = { flowName, name };
					report.addEntry(969, 0, null, objects1);
				} else if (typeId.equals("ComIbmDataDelete")) {
					typeId = "ComIbmDatabase";
					Object[] objects1 = { flowName, name };
					report.addEntry(970, 0, null, objects1);
				}
				to = addNestedFlow(name, typeId + ".msgnode", loc, rot);
			} else if (typeId.startsWith("NEON")) {
				to = addNestedFlow(name, typeId + ".msgnode", loc, rot);
			} else {
				Object[] objects1 = { flowName, nodeLabel, typeId };
				report.addEntry(867, 1, null, objects1);
			}
		}

		// This covers local types, and any case where addNestedFlow returned null above.
		if (to == null) {
			if (nodeType != null) {
				if (xmlIsNodeTypePrimitive(nodeType)) {
					to = addNestedFlow(name, typeId + ".msgnode", loc, rot);
				} else {
					// Local non-primitive types are referenced by their sanitized label. This
					// matches the name the constructor gives that flow when it is migrated itself.
					String generatedName = xmlGenerateFlowName(nodeLabel);
					to = addNestedFlow(name, generatedName + ".msgflow", loc,
							rot);
				}
			} else {
				to = addNestedFlow(name, typeId + ".msgflow", loc, rot);
			}
		}
		// Only nodes that were added are registered. Connections and promoted links look up blocks
		// by this uuid, and the XMI element is kept for finding attributes.
		if (to != null) {
			String uuid = xmlGetXmiUUIDAttributeValue(nodeCat);
			mofNodeTable.put(uuid, to);
			xmlNodeTable.put(uuid, nodeCat);
		}
		return to;
	}

	/**
	 * mofAddFCMSink adds an FCM Sink
	 * 
	 * @param composition
	 *            the composition to which the sink is added
	 * @param name
	 *            the terminal name
	 * @param point
	 *            the location of the sink
	 * @param rotation
	 *            the rotation of the sink
	 * @return sink
	 */
	private FCMSink mofAddFCMSink(Composition composition, String name,
			Point point, FCMRotationKind rotation) {

		FCMSink sink = MOF.eflowFactory.createFCMSink();
		// The terminal id is derived from the name, and the same id serves as the translatable
		// label.
		String id = FCBUtils.makeOutTerminalID(name);
		MOF.setID(composition.eResource(), sink, id);
		composition.getNodes().add(sink);
		sink.setTranslation(createTranslatableString(id));
		sink.setLocation(point);
		setRotation(sink, rotation);

		return sink;
	}

	/**
	 * mofAddFCMSink adds an FCMSink
	 * 
	 * @param terminalNode
	 *            XMI element containing the description of the FCMSink
	 * @return FCMSink
	 */
	private FCMSink mofAddFCMSink(Element terminalNode) {
		String terminalName = xmlGetXmiLabelAttributeValue(terminalNode);
		FCMRotationKind rotation = xmlGetOrientationAttributeValue(terminalNode);
		Point loc = xmlGetNodeCoordinates(terminalNode);
		FCMSink sink = mofAddFCMSink(getComposition(), terminalName, loc,
				rotation);
		mofSetDescriptions(sink, terminalNode);
		if (sink != null) {
			String uuid = xmlGetXmiUUIDAttributeValue(terminalNode);
			// A terminal without a uuid gets a generated one, written back into the XMI, so the
			// uuid stays consistent between the two tables. Connections in the input cannot refer
			// to such a terminal.
			if (uuid == null) {
				uuid = createUID();
				terminalNode.setAttribute("xmi.uuid", uuid);
			}
			mofNodeTable.put(uuid, sink);
			xmlNodeTable.put(uuid, terminalNode);
		}
		return sink;
	}

	/**
	 * mofAddFCMSource adds an FCMSource
	 * 
	 * @param composition
	 *            the composition to which the source is added
	 * @param name
	 *            the terminal name
	 * @param point
	 *            the location of the source
	 * @param rotation
	 *            the rotation of the source
	 * @return source
	 */
	private FCMSource mofAddFCMSource(Composition composition, String name,
			Point point, FCMRotationKind rotation) {

		FCMSource source = MOF.eflowFactory.createFCMSource();
		String id = FCBUtils.makeInTerminalID(name);
		MOF.setID(composition.eResource(), source, id);
		composition.getNodes().add(source);
		source.setTranslation(createTranslatableString(id));
		source.setLocation(point);
		setRotation(source, rotation);

		return source;
	}

	/**
	 * mofAddFCMSource adds a FCMSource
	 * 
	 * @param terminalNode
	 *            XMI element containing the description of the FCMSource
	 * @return FCMSource
	 */
	private FCMSource mofAddFCMSource(Element terminalNode) {
		String terminalName = xmlGetXmiLabelAttributeValue(terminalNode);
		FCMRotationKind rotation = xmlGetOrientationAttributeValue(terminalNode);
		Point loc = xmlGetNodeCoordinates(terminalNode);

		FCMSource source = mofAddFCMSource(getComposition(), terminalName, loc,
				rotation);
		mofSetDescriptions(source, terminalNode);
		if (source != null) {
			String uuid = xmlGetXmiUUIDAttributeValue(terminalNode);
			if (uuid == null) {
				uuid = createUID();
				terminalNode.setAttribute("xmi.uuid", uuid);
			}
			mofNodeTable.put(uuid, source);
			xmlNodeTable.put(uuid, terminalNode);
		}
		return source;
	}

	/**
	 * mofAddFlowAnnotation adds an annotation to the flow
	 * 
	 * @param name
	 *            the name of the annotation
	 * @param value
	 *            the value of the annotation
	 */
	private void mofAddFlowAnnotation(String name, String value) {

		EAnnotation eAnnotation = MOF.ecoreFactory.createEAnnotation();
		eAnnotation.getDetails().put(name, value);
		getComposite().getEAnnotations().add(eAnnotation);
	}

	/**
	 * mofAddPromotedAttributeLink adds FCMPromotedAttributeLink
	 * 
	 * @param promoAttr
	 *            EAttribute promoted attribute
	 * @param linkNode
	 *            XMI element containing the description of the
	 *            FCMPromotedAttributeLink
	 * @return FCMPromotedAttributeLink
	 */
	private FCMPromotedAttributeLink mofAddPromotedAttributeLink(
			EAttribute promoAttr, Element linkNode) {

		FCMPromotedAttributeLink attrLink = MOF.eflowFactory
				.createFCMPromotedAttributeLink();

		String uuidRef = xmlGetXmiUUIDRefAttributeValue(linkNode);
		String labelRef = xmlGetLabelRefAttributeValue(linkNode);

		// xmlGetAttributeFromLink assumes the uuid is also present in xmlNodeTable. That holds for
		// every block added by mofAddFCMBlock. The cast assumes the uuid names a block, not a
		// terminal.
		FCMBlock listNode = (FCMBlock) mofNodeTable.get(uuidRef);
		if (listNode != null) {
			// Check for existing override attribute value
			Element attrState = xmlGetAttributeFromLink(linkNode);
			// A link whose target node has no matching Attribute child gets a synthesized empty
			// String attribute. This lets mofLocateEAttributeInType still create or find a feature
			// for it. The synthesized element stays in the DOM.
			if (attrState == null) {
				// Override value missing, simulate the missing value
				attrState = linkNode.getOwnerDocument().createElement(
						"Attribute");
				attrState.setAttribute("xmi.label", labelRef);
				attrState.setAttribute("type", TYPE_STRING);
				attrState.setAttribute("valueMandatory", "false");
				attrState.setAttribute("value", "");
				linkNode.appendChild(attrState);
			}

			// Locate the attribute in the node
			EAttribute subAttr = mofLocateEAttributeInType(listNode, attrState);
			attrLink.setOverriddenAttribute(subAttr);
			attrLink.setPromotedAttribute(promoAttr);
			attrLink.getOverriddenNodes().add(listNode);
			getComposite().getAttributeLinks().add(attrLink);
		} else {
			Object[] objects1 = { flowName, promoAttr.getName(), labelRef };
			report.addEntry(868, 2, null, objects1);
		}

		// The link object is returned even when it was not attached to the composite.
		return attrLink;
	}

	/**
	 * mofCreateEAttribute creates an EAttribute
	 * 
	 * @param composite
	 *            FCMComposite of the FCMBlock
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute mofCreateEAttribute(FCMComposite composite,
			Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		String name = xmlGenerateAttributeName(label);

		// The ID is set before the type check, so when the type is null a feature is created but
		// never added to the composite.
		eAttribute = MOF.ecoreFactory.createEAttribute();
		eAttribute.setName(name);
		MOF.setID(composite.eResource(), eAttribute,
				MOF.makeEAttributeID(name));

		String type = xmlGetTypeAttributeValue(attrNode);
		if (type == null) {
			return null;
		}

		if (type.equals(TYPE_STRING)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_INTEGER)) {
			eAttribute.setEType(MOF.ecorePackage.getEInt());
		} else if (type.equals(TYPE_DATE)) {
			eAttribute.setEType(MOF.eflowPackage.getEsqlDate());
		} else if (type.equals(TYPE_DOUBLE)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_FLOAT)) {
			eAttribute.setEType(MOF.ecorePackage.getEFloat());
		} else if (type.equals(TYPE_LONG)) {
			eAttribute.setEType(MOF.ecorePackage.getELong());
		} else if (type.equals(TYPE_TIME)) {
			eAttribute.setEType(MOF.eflowPackage.getEsqlTime());
		} else if (type.equals(TYPE_TIMESTAMP)) {
			eAttribute.setEType(MOF.eflowPackage.getEsqlTimestamp());
		} else if (type.equals(TYPE_BOOLEAN)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.equals(TYPE_YESNO)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.equals(TYPE_YES_NO)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.indexOf(' ') != -1) {
			eAttribute.setEType(mofCreateEEnum(composite, attrNode));
		} else if (type.equals(TYPE_COMPUTE_ESQL)) {
			eAttribute.setEType(MOF.eflowPackage.getEsqlModule());
		} else if (type.equals(TYPE_DATABASE_ESQL)) {
			eAttribute.setEType(MOF.eflowPackage.getEsqlModule());
		} else if (type.equals(TYPE_FILTER_ESQL)) {
			eAttribute.setEType(MOF.eflowPackage.getEsqlModule());
		} else if (type.equals(TYPE_CONVERT)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.equals(TYPE_CONVERT_INT)) {
			eAttribute.setEType(MOF.ecorePackage.getEInt());
		} else if (type.equals(TYPE_MATCH_ID)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MESSAGE_SET_ID_FOR_CHECK)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MESSAGE_TYPE_FOR_CHECK)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MR_CHECK)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.equals(TYPE_MR_MESSAGE_DOMAIN)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MR_MESSAGE_TYPE)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MESSAGE_TYPE_RCD)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MR_MESSAGE_FORMAT)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MR_MESSAGE_FORMAT2)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MESSAGE_FORMAT_RCD)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MR_MESSAGE_SET_ID)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MR_MESSAGE_SET_ID2)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_MESSAGE_SET_ID_RCD)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_REPLY_TO_Q)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else if (type.equals(TYPE_REQUEST)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.equals(TYPE_VALIDATE_ALL_SWIFT)) {
			eAttribute.setEType(MOF.ecorePackage.getEBoolean());
		} else if (type.equals(TYPE_VALIDATE_FAILURE_ACTION)) {
			eAttribute.setEType(mofCreateEEnum(composite, attrNode));
		} else if (type.equals(TYPE_VALIDATE_FIXUP_SWIFT)) {
			eAttribute.setEType(mofCreateEEnum(composite, attrNode));
		} else if (type.equals(TYPE_VALIDATE_MASTER_SWIFT)) {
			eAttribute.setEType(mofCreateEEnum(composite, attrNode));
		} else if (type.equals(TYPE_VALIDATE_TIMIMG)) {
			eAttribute.setEType(mofCreateEEnum(composite, attrNode));
		} else if (type.equals(TYPE_TRACE_PATTERN)) {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		} else {
			eAttribute.setEType(MOF.ecorePackage.getEString());
		}

		composite.getEStructuralFeatures().add(eAttribute);
		return eAttribute;
	}

	/**
	 * mofCreateEEnum creates an EEnum
	 * 
	 * @param composite
	 *            FCMComposite of the FCMBlock
	 * @param attrNode
	 *            XMI element containing the description of the EEnum
	 * @return EEnum
	 */
	private EEnum mofCreateEEnum(FCMComposite composite, Element attrNode) {

		EEnum eEnum = MOF.ecoreFactory.createEEnum();
		// Literals are numbered 0..n-1 in the order written in the type string. For example, "a b"
		// gives a=0 and b=1. A missing type gives an enum with no literals.
		composite.getEPackage().getEClassifiers().add(eEnum);

		String[] choices = xmlGetEnumAttributeChoices(attrNode);

		for (int ii = 0; ii < choices.length; ++ii) {
			EEnumLiteral eEnumLiteral = MOF.ecoreFactory.createEEnumLiteral();
			eEnumLiteral.setValue(ii);
			eEnumLiteral.setName(choices[ii]);
			eEnum.getELiterals().add(eEnumLiteral);
		}
		return eEnum;
	}

	/**
	 * mofLocateEAttributeInType locates an EAttribute in FCMBlock
	 * 
	 * @param listNode
	 *            the FCMBlock
	 * @param stateNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute mofLocateEAttributeInType(FCMBlock listNode,
			Element stateNode) {

		String label = xmlGetXmiLabelAttributeValue(stateNode);
		String name = xmlGenerateAttributeName(label);

		FCMComposite type = (FCMComposite) listNode.eClass();

		// Locate the attribute by label instead of type

		EAttribute attr = null;
		// For a proxied type, the attribute is always created from the XMI description, since its
		// real features are unknown.
		if (type.isProxy()) {
			attr = mofCreateEAttribute(type, stateNode);
		} else {

			// For the Database node, a "fieldMapping" value is applied to the "statement"
			// attribute.
			if (MOF.getFlowName(listNode).equals("ComIbmDatabase")
					&& name.equals("fieldMapping")) {
				name = "statement";
			}

			// Matching is by generated name over all attributes, inherited ones included. The
			// first match wins.
			Iterator attrIter = type.getEAllAttributes().iterator();
			while (attrIter.hasNext()) {
				EAttribute eAttribute = (EAttribute) attrIter.next();
				if (eAttribute.getName().equals(name)) {
					attr = eAttribute;
					break;
				}
			}

			// An attribute unknown to a loaded type is added to that type, not dropped.
			if (attr == null) {
				attr = mofCreateEAttribute(type, stateNode);
			}
		}

		return attr;
	}

	/**
	 * mofSetAttributeValue sets an attribute value using an FCMBlock
	 * 
	 * @param listNode
	 *            the FCMBlock
	 * @param stateNode
	 *            XMI element containing the description of the EAttribute
	 */
	private void mofSetAttributeValue(FCMBlock listNode, Element stateNode) {

		// Locate the attribute by label instead of type
		EAttribute eAttribute = mofLocateEAttributeInType(listNode, stateNode);

		// This check compares the attribute name after any renaming in mofLocateEAttributeInType.
		if (eAttribute.getName().equals("validate")
				&& "ComIbmMQInput".equals(MOF.getFlowName((FCMComposite) listNode
						.eClass()))) {
			// The 'validate' attribute of the MQInput node is not migrated
			return;
		}

		EClassifier eClassifier = eAttribute.getEType();

		// Dispatch is on the attribute's type. A type not listed here sets no value.
		if (eClassifier.eClass() == MOF.ecorePackage.getEEnum()) {
			String value = xmlGetStringAttributeValue(stateNode);
			// An enum value that matches no literal is reported, together with the available
			// choices, and left unset.
			EEnumLiteral literal = MOF.getEnumLiteral(eAttribute, value);
			if (literal != null) {
				listNode.eSet(eAttribute, literal);
			} else {
				Object[] objects1 = { xmlGetXmiLabelAttributeValue(stateNode),
						flowName, value, xmlGetEnumAttributeChoices(stateNode) };
				report.addEntry(871, 2, null, objects1);
			}
		} else if (eClassifier == MOF.ecorePackage.getEString()) {
			String value = xmlGetStringAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.ecorePackage.getEBoolean()) {
			boolean value = false;

			// A broker boolean is accepted only as the exact strings yes or no. Anything else is
			// read as "true", and every other string counts as false.
			if (xmlIsBrokerBoolean(stateNode)) {
				value = xmlGetBrokerBooleanAttributeValue(stateNode);
			} else {
				value = xmlGetBooleanAttributeValue(stateNode);
			}

			// Booleans are always set, so a missing value becomes false. Other types keep their
			// default when the value is missing or invalid.
			listNode.eSet(eAttribute, new Boolean(value));
		} else if (eClassifier == MOF.ecorePackage.getEInt()) {
			Integer value = xmlGetIntegerAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.ecorePackage.getEFloat()) {
			Float value = xmlGetFloatAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.ecorePackage.getELong()) {
			Long value = xmlGetLongAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.ecorePackage.getEDouble()) {
			Double value = xmlGetDoubleAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.eflowPackage.getEsqlDate()) {
			Date value = xmlGetDateAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.eflowPackage.getEsqlTime()) {
			MFTEsqlTime value = xmlGetTimeAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.eflowPackage.getEsqlTimestamp()) {
			Timestamp value = xmlGetTimestampAttributeValue(stateNode);
			if (value != null) {
				listNode.eSet(eAttribute, value);
			}
		} else if (eClassifier == MOF.eflowPackage.getEsqlModule()) {
			mofSetESQLCode(listNode, eAttribute, stateNode);
		}
	}

	/**
	 * mofSetDescriptions Sets Short and Long Descriptions of an FCMNode
	 * 
	 * @param node
	 *            the FCMNode to describe
	 * @param xmlNode
	 *            XMI element holding the descriptions
	 */
	private void mofSetDescriptions(FCMNode node, Element xmlNode) {

		String shortDesc = xmlGetShortDescription(xmlNode);
		if (shortDesc != null && shortDesc.length() > 0) {
			node.setShortDescription(MOF.createConstantString(shortDesc));
		}

		String longDesc = xmlGetLongDescription(xmlNode);
		if (longDesc != null && longDesc.length() > 0) {
			node.setLongDescription(MOF.createConstantString(longDesc));
		}
	}

	/**
	 * mofSetESQLCode sets ESQL code in a file and references this file from
	 * FCMBlock
	 * 
	 * @param listNode
	 *            the FCMBlock
	 * @param eAttribute
	 *            EAttribute
	 * @param stateNode
	 *            XMI element containing the description of ESQL file
	 */
	private void mofSetESQLCode(FCMBlock listNode, EAttribute eAttribute,
			Element stateNode) {

		// An ESQL attribute with an empty or missing value produces no code and no reference.
		String text = xmlGetStringAttributeValue(stateNode);
		if (text != null) {

			// The ESQL migrator is created lazily and shared by all ESQL attributes of this flow.
			if (esqlCodeMigration == null) {
				esqlCodeMigration = new ESQLCodeMigration(project, report);
			}

			StringBuffer code = esqlCodeMigration.migrateESQL(flowName, MOF
					.getNodeDisplayName(listNode), xmlGetTypeAttributeValue(
					stateNode), text);
			byte[] buf = new byte[0];
			// getBytes uses the platform default charset.
			buf = code.toString().getBytes();
			ByteArrayInputStream istream = new ByteArrayInputStream(buf);

			// Save the esql file
			try {
				// Each module's code is appended to the flow's single ESQL file, and the first
				// write creates it. Because the constructor deleted the file, the order of appends
				// follows the order in which nodes and attributes are processed.
				if (esqlFile.exists()) {
					esqlFile.appendContents(istream, true, false, null);
				} else {
					esqlFile.create(istream, true, null);
				}
			} catch (CoreException e) {
				Object[] objects1 = { e.getMessage(), flowName,
						esqlFile.getName(), MOF.getNodeDisplayName(listNode),
						code.toString() };
				report.addEntry(879, 2, null, objects1);
				// On a write failure the attribute is left unset, so the node does not point at a
				// module that was never written.
				return;
			}
			// The module reference is flowName_nodeDisplayName, built the same way migrateESQL
			// receives these names. For example, flow "F" and node "Compute1" give "F_Compute1".
			listNode.eSet(eAttribute, new StringBuffer().append(flowName)
					.append("_").append(MOF.getNodeDisplayName(listNode))
					.toString());
		}
	}

	/**
	 * mofSetPromotedESQLCode links an ESQL Code in a file to promoted attribute
	 * 
	 * @param eAttribute
	 *            the EAttribute
	 * @param stateNode
	 *            XMI element containing the description of ESQL
	 */
	private void mofSetPromotedESQLCode(EAttribute eAttribute, Element stateNode) {

		String text = xmlGetStringAttributeValue(stateNode);
		if (text != null) {

			if (esqlCodeMigration == null) {
				esqlCodeMigration = new ESQLCodeMigration(project, report);
			}

			// Promoted ESQL is named after the attribute rather than a node. Its module name,
			// flowName_attributeName, is fixed by the caller in addEsqlModuleAttribute.
			StringBuffer code = esqlCodeMigration.migrateESQL(flowName,
					eAttribute.getName(), xmlGetTypeAttributeValue(stateNode),
					text);
			byte[] buf = new byte[0];
			buf = code.toString().getBytes();
			ByteArrayInputStream istream = new ByteArrayInputStream(buf);

			// Save the esql file
			try {
				if (esqlFile.exists()) {
					esqlFile.appendContents(istream, true, false, null);
				} else {
					esqlFile.create(istream, true, null);
				}
			} catch (CoreException e) {
				// There is no node name for a promoted attribute
				Object[] objects1 = { e.getMessage(), flowName,
						esqlFile.getName(), null, code.toString() };
				report.addEntry(879, 2, null, objects1);
			}
		}
	}

	/**
	 * processConnections goes through every Connection
	 * 
	 */
	private void processConnections() {
		NodeList list = mpnt.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {
			Node childNode = list.item(ii);
			String nodeName = childNode.getNodeName();
			if (nodeName.equals("Connection")) {
				mofAddConnection((Element) childNode);
			}
		}
	}

	/**
	 * processNodes goes through every Node
	 * 
	 */
	private void processNodes() {
		NodeList list = mpnt.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {
			Node childNode = list.item(ii);
			String nodeName = childNode.getNodeName();

			if (nodeName.equals("MessageProcessingNode")) {
				Element nodeCat = (Element) childNode;
				FCMBlock node = mofAddFCMBlock(nodeCat);
				// A null block, when addNestedFlow fails, is passed on here unchecked.
				mofSetDescriptions(node, nodeCat);
				processNodesAttributesValue(nodeCat, node);
			} else if (nodeName.equals("InTerminal")) {
				Element terminalNode = (Element) childNode;
				FCMSource source = mofAddFCMSource(terminalNode);
				mofSetDescriptions(source, terminalNode);
			} else if (nodeName.equals("OutTerminal")) {
				Element terminalNode = (Element) childNode;
				FCMSink sink = mofAddFCMSink(terminalNode);
				mofSetDescriptions(sink, terminalNode);
			}
		}
	}

	/**
	 * processNodesAttributesValue processes the value of one Node
	 * 
	 * @param nodeInst
	 *            XMI element containing the description of Node
	 * @param node
	 *            FCMBlock
	 */
	private void processNodesAttributesValue(Element nodeInst, FCMBlock node) {

		NodeList list = nodeInst.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {

			Node childNode = list.item(ii);
			String nodeName = childNode.getNodeName();

			if (nodeName.equals("Attribute")) {
				Element stateNode = (Element) childNode;
				mofSetAttributeValue(node, stateNode);
			} else if (nodeName.equals("AttributeGroup")) {

				NodeList subList = childNode.getChildNodes();
				for (int jj = 0; jj < subList.getLength(); jj++) {

					Node subNode = subList.item(jj);
					String subNodeName = subNode.getNodeName();

					if (subNodeName.equals("Attribute")) {
						Element subState = (Element) subNode;
						mofSetAttributeValue(node, subState);
					}
				}
			}
		}
	}

	/**
	 * processNodeTypeAttributes goes through every Attribute
	 * 
	 */
	private void processNodeTypeAttributes() {

		EAttribute eAttribute = null;

		NodeList list = mpnt.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ++ii) {
			Node childNode = list.item(ii);
			String nodeName = childNode.getNodeName();
			if (nodeName.equals("Attribute")) {
				Element attrNode = (Element) childNode;
				eAttribute = mofAddEAttribute(attrNode);
			} else if (nodeName.equals("PromotedAttribute")) {
				// The links of promoted attributes are added in the
				// attribute link processing step
				Element attrNode = (Element) childNode;
				eAttribute = mofAddEAttribute(attrNode);
				// The promoted attribute's XMI element is remembered together with its feature.
				// Its AttributeLink children can be resolved only after all nodes exist. Hashtable
				// throws on a null value, so a promoted attribute with no label or type stops the
				// migration here.
				xmlPromotedAttributesTable.put(childNode, eAttribute);
			} else if (nodeName.equals("AttributeGroup")) {
				Element groupNode = (Element) childNode;
				// groupName stays set after the group ends. Attributes that follow it at top level
				// are described with the last group's name.
				groupName = xmlGetXmiLabelAttributeValue(groupNode);
				NodeList subList = childNode.getChildNodes();
				for (int jj = 0; jj < subList.getLength(); ++jj) {
					Node subNode = subList.item(jj);
					String subNodeName = subNode.getNodeName();
					if (subNodeName.equals("Attribute")) {
						Element subAttrNode = (Element) subNode;
						eAttribute = mofAddEAttribute(subAttrNode);
					} else if (subNodeName.equals("PromotedAttribute")) {
						// The links of promoted attributes are added in the
						// attribute link processing step
						Element subAttrNode = (Element) subNode;
						eAttribute = mofAddEAttribute(subAttrNode);
						xmlPromotedAttributesTable.put(subNode, eAttribute);
					}
				}
			}
		}
	}

	/**
	 * processNodeTypeSystemProperties processes the system properties of the
	 * FCMComposite/NodeType
	 * 
	 */
	private void processNodeTypeSystemProperties() {

		if (xmlIsUsingDefaults(mpnt)) {
			setUsingDefaults();
		}

		// The flow's original uuid is kept as an annotation on the composite.
		mofAddFlowAnnotation("xmi:uuid", xmlGetXmiUUIDAttributeValue(mpnt));

		// Get ShortDescription
		setShortDescription(xmlGetShortDescription(mpnt));
		// Get LongDescription
		setLongDescription(xmlGetLongDescription(mpnt));
		// Get the name of the Java compound package
		javaPackage = xmlGetPackage(mpnt);
	}

	/**
	 * processPromotedAttributesLinks goes through every AttributeLink associated
	 * to an Attribute
	 * 
	 */
	private void processPromotedAttributesLinks() {
		// Links are processed in Hashtable order, not document order.
		Enumeration promoAttrs = xmlPromotedAttributesTable.keys();
		while (promoAttrs.hasMoreElements()) {
			Element attr = (Element) promoAttrs.nextElement();
			EAttribute promoAttr = (EAttribute) xmlPromotedAttributesTable
					.get(attr);
			NodeList list = attr.getChildNodes();
			for (int ii = 0; ii < list.getLength(); ++ii) {
				Node childNode = list.item(ii);
				String nodeName = childNode.getNodeName();
				if (nodeName.equals("AttributeLink")) {
					Element linkNode = (Element) childNode;
					mofAddPromotedAttributeLink(promoAttr, linkNode);
				}
			}
		}
	}

	/**
	 * xmlAddBooleanAttribute adds an EAttribute Boolean
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddBooleanAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			boolean value = xmlGetBooleanAttributeValue(attrNode);

			eAttribute = addBooleanAttribute(xmlGenerateAttributeName(label),
					value);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddBrokerBooleanAttribute adds an EAttribute Boolean
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddBrokerBooleanAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			boolean value = xmlGetBrokerBooleanAttributeValue(attrNode);

			eAttribute = addBooleanAttribute(xmlGenerateAttributeName(label),
					value);

			addDescriptor(eAttribute, label, groupName, null,
					"com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler",
					false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddComputeESQLAttribute adds an EAttribute ESQL
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the ESQL
	 * @return EAttribute
	 */
	private EAttribute xmlAddComputeESQLAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		// The module name is built before the label check. With a null label,
		// xmlGenerateIdentifierName would throw here instead of the method returning null.
		String setName = new StringBuffer(String.valueOf(flowName)).append("_").append(
				xmlGenerateAttributeName(label)).toString();
		boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);
		if (label != null) {

			eAttribute = addEsqlModuleAttribute(xmlGenerateAttributeName(label),
					setName, isMandatory);

			// The code has to be written under the name given above, so that the attribute's
			// default module reference resolves.
			mofSetPromotedESQLCode(eAttribute, attrNode);
			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor",
					"com.ibm.etools.mft.ibmnodes.compilers.EsqlModulePropertyCompiler",
					false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddConvertAttribute adds an EAttribute Boolean
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddConvertAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			boolean value = xmlGetBooleanAttributeValue(attrNode);

			eAttribute = addBooleanAttribute(xmlGenerateAttributeName(label),
					value);

			addDescriptor(eAttribute, label, groupName, null,
					"com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler",
					false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddConvertIntAttribute adds an EAttribute Integer
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddConvertIntAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Integer value = xmlGetIntegerAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addIntegerAttribute(
					xmlGenerateAttributeName(label), value, isMandatory);
			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.ConvertIntPropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddCustomTypeAttribute adds an EAttribute of a user-defined type
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddCustomTypeAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		String type = xmlGetTypeAttributeValue(attrNode);
		String value = xmlGetStringAttributeValue(attrNode);
		if (label != null) {

			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			StringBuffer buffer = new StringBuffer().append(javaPackage)
					.append('.').append(type);

			addDescriptor(eAttribute, label, groupName, buffer.toString(),
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddDatabaseESQLAttribute adds an EAttribute ESQL
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the ESQL
	 * @return EAttribute
	 */
	private EAttribute xmlAddDatabaseESQLAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		String setName = new StringBuffer(String.valueOf(flowName)).append("_").append(
				xmlGenerateAttributeName(label)).toString();
		boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);
		if (label != null) {

			eAttribute = addEsqlModuleAttribute(xmlGenerateAttributeName(label),
					setName, isMandatory);

			mofSetPromotedESQLCode(eAttribute, attrNode);
			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor",
					"com.ibm.etools.mft.ibmnodes.compilers.EsqlModulePropertyCompiler",
					false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddDateAttribute adds an EAttribute EsqlDate
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddDateAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Date value = xmlGetDateAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addDateAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddDoubleAttribute adds an EAttribute Double
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddDoubleAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Double value = xmlGetDoubleAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addDoubleAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddEnumAttribute adds an EAttribute Enum
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddEnumAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		String type = xmlGetTypeAttributeValue(attrNode);
		String value = xmlGetStringAttributeValue(attrNode);
		if (type != null) {

			StringTokenizer tokenizer = new StringTokenizer(type, " ");
			int choicesNr = tokenizer.countTokens();
			String[] choices = new String[choicesNr];
			int index = 0;
			// The default index is the position of the value among the choices, or 0 when the
			// value matches none. If a choice appears twice, the last position wins.
			if (value == null) {
				for (int ii = 0; ii < choicesNr; ii++) {
					choices[ii] = tokenizer.nextToken();
				}
			} else {
				for (int ii = 0; ii < choicesNr; ii++) {
					choices[ii] = tokenizer.nextToken();
					if (value.equals(choices[ii]))
						index = ii;
				}
			}

			if (label != null) {
				eAttribute = addEnumAttribute(
						xmlGenerateAttributeName(label), choices, index);
				addDescriptor(eAttribute, label, groupName, null, null, false,
						false);
			}
		}

		return eAttribute;
	}

	/**
	 * xmlAddFilterESQLAttribute adds an EAttribute ESQL
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the ESQL
	 * @return EAttribute
	 */
	private EAttribute xmlAddFilterESQLAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		String setName = new StringBuffer(String.valueOf(flowName)).append("_").append(
				xmlGenerateAttributeName(label)).toString();
		boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);
		if (label != null) {

			eAttribute = addEsqlModuleAttribute(xmlGenerateAttributeName(label),
					setName, isMandatory);

			mofSetPromotedESQLCode(eAttribute, attrNode);
			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.EsqlModulePropertyEditor",
					"com.ibm.etools.mft.ibmnodes.compilers.EsqlModulePropertyCompiler",
					false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddFloatAttribute adds an EAttribute Float
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddFloatAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Float value = xmlGetFloatAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addFloatAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddIntegerAttribute adds an EAttribute Integer
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddIntegerAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Integer value = xmlGetIntegerAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addIntegerAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddLongAttribute adds an EAttribute Long
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddLongAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Long value = xmlGetLongAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addLongAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddMatchIdAttribute adds an EAttribute MatchId
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddMatchIdAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.MatchIdPropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddMRMessageDomainAttribute adds an EAttribute MRMessageDomain
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddMRMessageDomainAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.MRMessageDomainPropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddMRMessageFormatAttribute adds an EAttribute MRMessageFormat
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddMRMessageFormatAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.MRMessageFormatPropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddMRMessageTypeAttribute adds an EAttribute MRMessageType
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddMRMessageTypeAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.MRMessageTypePropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddMRMessageSetNameAttribute adds an EAttribute MRMessageSet
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddMRMessageSetNameAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(
					eAttribute,
					label,
					groupName,
					"com.ibm.etools.mft.ibmnodes.editors.MRMessageSetNamePropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddStringAttribute adds an EAttribute String
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddStringAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddTimeAttribute adds an EAttribute EsqlTime
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddTimeAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			MFTEsqlTime value = xmlGetTimeAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addTimeAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);
			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddTimestampAttribute adds an EAttribute Timestamp
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddTimestampAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			Timestamp value = xmlGetTimestampAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addTimestampAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(eAttribute, label, groupName, null, null, false,
					false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddTracePatternAttribute adds an EAttribute TracePattern
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddTracePatternAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);
		if (label != null) {

			String value = xmlGetStringAttributeValue(attrNode);
			boolean isMandatory = xmlIsAttributeValueMandatory(attrNode);

			eAttribute = addStringAttribute(xmlGenerateAttributeName(label),
					value, isMandatory);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.TracePatternPropertyEditor",
					"com.ibm.etools.mft.ibmnodes.compilers.TracePatternPropertyCompiler",
					false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddValidateFailureActionAttribute adds an EAttribute ValidateFailureAction
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddValidateFailureActionAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);

		// The choices are in a fixed order, because enum literals take their numbers from their
		// positions.
		String[] choices = { "userTrace", "localError", "exception" };

		if (label != null) {

			// The default is index 2, "exception".
			eAttribute = addEnumAttribute(xmlGenerateAttributeName(label),
					choices, 2);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.ValidateMasterListenerPropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddValidateFixupSWIFTAttribute adds an EAttribute ValidateFixup
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddValidateFixupSWIFTAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);

		String[] choices = { "none", "full" };

		if (label != null) {

			eAttribute = addEnumAttribute(xmlGenerateAttributeName(label),
					choices, 0);

			// This is the only SWIFT enum added with the last descriptor flag set to true.
			addDescriptor(eAttribute, label, groupName, null, null, false, true);
		}

		return eAttribute;
	}

	/**
	 * xmlAddValidateMasterSWIFTAttribute adds an EAttribute ValidateMasterSWIFT
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddValidateMasterSWIFTAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);

		String[] choices = { "none", "contentAndValue" };

		if (label != null) {

			eAttribute = addEnumAttribute(xmlGenerateAttributeName(label),
					choices, 0);

			addDescriptor(eAttribute, label, groupName, null, null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlAddValidateSWIFTAttribute adds an EAttribute ValidateSWIFT
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddValidateSWIFTAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);

		if (label != null) {

			boolean value = xmlGetBrokerBooleanAttributeValue(attrNode);

			eAttribute = addBooleanAttribute(xmlGenerateAttributeName(label),
					value);

			// The broker boolean form is read here, matching the compiler named below.
			addDescriptor(eAttribute, label, groupName, null,
					"com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler",
					false, true);
		}

		return eAttribute;
	}

	/**
	 * xmlAddValidateTimingAttribute adds an EAttribute ValidateTiming
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return EAttribute
	 */
	private EAttribute xmlAddValidateTimingAttribute(Element attrNode) {

		EAttribute eAttribute = null;

		String label = xmlGetXmiLabelAttributeValue(attrNode);

		String[] choices = { "deferred", "immediate", "complete" };

		if (label != null) {

			eAttribute = addEnumAttribute(xmlGenerateAttributeName(label),
					choices, 0);

			addDescriptor(eAttribute, label, groupName,
					"com.ibm.etools.mft.ibmnodes.editors.ValidateMasterListenerPropertyEditor",
					null, false, false);
		}

		return eAttribute;
	}

	/**
	 * xmlGenerateFlowName Converts name into a string valid for a flow
	 * 
	 * @param name
	 *            the name to convert
	 * @return a valid name for this flow
	 */
	private String xmlGenerateFlowName(String name) {
		// Flow names replace every invalid character with "_", so different labels can map to the
		// same flow name. For example, "a b" and "a-b" both become "a_b".
		return xmlGenerateIdentifierName(name, "_");
	}

	/**
	 * xmlGenerateAttributeName Converts name into a string valid for an
	 * attribute
	 * 
	 * @param name
	 *            the name to convert
	 * @return a valid name for this attribute
	 */
	private String xmlGenerateAttributeName(String name) {
		// Attribute names use the hex form, so the original character can be read back from the
		// name. Because the hex part has no fixed width, though, this is not guaranteed to be
		// unambiguous.
		return xmlGenerateIdentifierName(name, null);
	}

	/**
	 * xmlGenerateIdentifierName Converts name into a string valid for a java identifier
	 * 
	 * @param name
	 *            the name to convert
	 * @param replacementString
	 *            the replacement for invalid characters, or null to replace
	 *            them by 'X' followed by their hex code
	 * @return a valid identifier name
	 */
	private String xmlGenerateIdentifierName(String name, String replacementString) {
		// Converts any label into an identifier. The first character must be both a Java
		// identifier start and an XML name start, and later characters must be both a Java
		// identifier part and an XML name character. A character that fails is replaced by
		// replacementString, or, when that is null, by 'X' plus its lowercase hex code. For
		// example, with a null replacement "my attr" becomes "myX20attr", and "1abc" becomes
		// "X31abc". The name must be non-empty, because charAt(0) is read without a length check.
		StringBuffer result = new StringBuffer(name.length() * 2);
		char c = name.charAt(0);
		if (Character.isJavaIdentifierStart(c) && XMLChar.isNameStart(c)) {
			result.append(c);
		} else {
			if (replacementString == null) {
				// Integer.toHexString takes the char widened to int, so the hex part has no
				// leading zeros and no fixed width. A space gives "20" and a tab gives "9".
				String hex = Integer.toHexString(c);
				StringBuffer replacement = new StringBuffer(5);
				replacement.append('X');
				replacement.append(hex);
				result.append(replacement.toString());
			} else {
				result.append(replacementString);
			}
		}
		// Starts at 1 because the first character was already handled above under the stricter
		// start rule.
		for (int ii = 1; ii < name.length(); ++ii) {
			c = name.charAt(ii);
			if (Character.isJavaIdentifierPart(c) && XMLChar.isName(c)) {
				result.append(c);
			} else {
				if (replacementString == null) {
					StringBuffer replacement = new StringBuffer(5);
					replacement.append('X');
					replacement.append(Integer.toHexString(c));
					result.append(replacement.toString());
				} else {
					result.append(replacementString);
				}
			}
		}
		return result.toString();
	}

	/**
	 * xmlGetAttributeFromLink returns the XMI node containing the attribute
	 * 
	 * @param linkNode
	 *            XMI element containing the description of the
	 *            FCMPromotedAttributeLink
	 * @return XMI Element for the attribute
	 */
	private Element xmlGetAttributeFromLink(Element linkNode) {
		// This returns the first Attribute child of the linked node whose label equals the link's
		// labelRef. Attributes inside an AttributeGroup are not searched.
		String uuid = xmlGetXmiUUIDRefAttributeValue(linkNode);
		String label = xmlGetLabelRefAttributeValue(linkNode);
		Element target = (Element) xmlNodeTable.get(uuid);
		NodeList list = target.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {
			Node stateNode = list.item(ii);
			if (stateNode.getNodeName().equals("Attribute")) {
				// Every Attribute child here must carry an xmi.label, because a null label would
				// throw on equals.
				if (xmlGetXmiLabelAttributeValue((Element) stateNode).equals(
						label)) {
					return (Element) stateNode;
				}
			}
		}
		return null;
	}

	/**
	 * xmlGetBendPointsAttributeValue returns the bendpoints value
	 * 
	 * @param cnxn
	 *            XMI element containing the description of the Connection
	 * @return ArrayList the bendpoints
	 */
	private ArrayList xmlGetBendPointsAttributeValue(Element cnxn) {

		// The bendPoints attribute is a flat comma list of x,y pairs. For example, "10,20,30,40"
		// gives the points (10,20) and (30,40).
		ArrayList bendpoints = new ArrayList(0);
		String value = cnxn.getAttribute("bendPoints");
		if ((value != null) && (value.length() > 0)) {
			StringTokenizer tokenizer = new StringTokenizer(value, ",");
			int bendpointsNr = tokenizer.countTokens();
			String xString, yString;
			int x, y;

			while (tokenizer.hasMoreTokens()) {
				xString = tokenizer.nextToken();
				// -1 marks a failed coordinate. Because of this, negative coordinates in the input
				// are also rejected and reported.
				x = -1;
				y = -1;
				try {
					x = (Integer.valueOf(xString)).intValue();
					try {
						yString = tokenizer.nextToken();
						y = (Integer.valueOf(yString)).intValue();
					} catch (NumberFormatException ne) {
						// A bad y invalidates the whole pair. The y token has already been
						// consumed, so the next loop iteration starts at the following pair.
						x = -1;
					}
				} catch (NumberFormatException ne) {
					// Skip the y coordinate of an invalid x coordinate
					yString = tokenizer.nextToken();
				}

				// Each rejected pair adds its own report entry, and the valid pairs around it are
				// still kept.
				if (x > -1 && y > -1) {
					Point p = new Point(x, y);
					FCBBendpoint bp = new FCBBendpoint();
					bp.setLocation(p);
					bendpoints.add(bp);
				} else {
					Object[] objects1 = { flowName };
					report.addEntry(881, 0, null, objects1);
				}
			}
		}
		return bendpoints;
	}

	/**
	 * xmlGetBooleanAttributeValue returns the boolean value correct format is
	 * false or true
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return boolean
	 */
	private boolean xmlGetBooleanAttributeValue(Element attrNode) {
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			// Only the exact lowercase string "true" is true. Empty, missing and any other text
			// are false.
			if (txt.equals("true")) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * xmlGetBrokerBooleanAttributeValue returns the boolean value correct format
	 * is no or yes
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return boolean
	 */
	private boolean xmlGetBrokerBooleanAttributeValue(Element attrNode) {
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			// Only the exact lowercase string "yes" is true.
			if (txt.equals("yes")) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * xmlGetDateAttributeValue returns the Date value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return value
	 */
	private Date xmlGetDateAttributeValue(Element attrNode) {

		Date value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				// This expects the java.sql.Date form yyyy-[m]m-[d]d. On failure the value is
				// reported and null is returned.
				value = Date.valueOf(txt);
			} catch (IllegalArgumentException iae) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName, iae.getClass().getName() };
				report.addEntry(871, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetDoubleAttributeValue returns the Double value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return Double
	 */
	private Double xmlGetDoubleAttributeValue(Element attrNode) {

		Double value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				value = new Double(txt);
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName };
				report.addEntry(860, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetEnumAttributeChoices returns the choices for an EAttribute Enum
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the EAttribute
	 * @return String[] the choices
	 */
	private String[] xmlGetEnumAttributeChoices(Element attrNode) {

		String choicesString = xmlGetTypeAttributeValue(attrNode);

		String[] choices = new String[0];
		if (choicesString != null) {
			StringTokenizer tokenizer = new StringTokenizer(choicesString, " ");
			int choicesNr = tokenizer.countTokens();
			choices = new String[choicesNr];
			for (int ii = 0; ii < choicesNr; ii++) {
				choices[ii] = tokenizer.nextToken();
			}
		}

		return choices;
	}

	/**
	 * xmlGetFloatAttributeValue returns the Float value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return Float the Float
	 */
	private Float xmlGetFloatAttributeValue(Element attrNode) {

		Float value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				value = new Float(txt);
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName };
				report.addEntry(862, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetHrefAttributeValue returns the href of a node type reference
	 * 
	 * @param attribute
	 *            XMI element containing the reference to the node type
	 * @return String
	 */
	private String xmlGetHrefAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("href");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetIntegerAttributeValue returns the Integer value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return Integer the Integer
	 */
	private Integer xmlGetIntegerAttributeValue(Element attrNode) {

		Integer value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				value = new Integer(txt);
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName };
				report.addEntry(863, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetLabelRefAttributeValue returns the label of an Attribute
	 * 
	 * @param linkNode
	 *            XMI element containing the description of an
	 *            FCMPromotedAttributeLink
	 * @return String the label
	 */
	private String xmlGetLabelRefAttributeValue(Element linkNode) {
		String labelRef = linkNode.getAttribute("attribute_labelRef");
		if (labelRef != null && labelRef.length() > 0) {
			return labelRef;
		}
		return null;
	}

	/**
	 * xmlGetLongAttributeValue returns the Long value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return Long the Long
	 */
	private Long xmlGetLongAttributeValue(Element attrNode) {
		Long value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				value = new Long(txt);
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName };
				report.addEntry(861, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetLongDescription returns the long description of an element
	 * 
	 * @param attribute
	 *            the XMI element
	 * @return String
	 */
	private String xmlGetLongDescription(Element attribute) {
		String txt = attribute.getAttribute("longDescription");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetNodeCoordinates returns the coordinates of a node display
	 * 
	 * @param nodeInst
	 *            XMI element containing the description of the node
	 * @return Point the point coordinates
	 */
	private Point xmlGetNodeCoordinates(Element nodeInst) {

		int x = xmlGetXAttributeValue(nodeInst);
		int y = xmlGetYAttributeValue(nodeInst);
		Point point = new Point(x, y);
		return point;
	}

	/**
	 * xmlGetNodeType returns a node type
	 * 
	 * @param attribute
	 *            XMI element containing the description of the
	 *            MessageProcessingNodeTypeRef
	 * @return a XMI element for the nodeType
	 */
	private Element xmlGetNodeType(Element attribute) {

		// Node types are looked up among the siblings of the flow element and cached by uuid. A
		// cache miss rescans the parent on every call.
		String typeId = xmlGetUUIDFromHref(xmlGetHrefAttributeValue(attribute));
		Element typeNode = null;

		typeNode = (Element) xmlNodeTypeTable.get(typeId);
		if (typeNode != null) {
			return typeNode;
		}

		Element parentElement = (Element) mpnt.getParentNode();
		NodeList list = parentElement.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {
			Node node = list.item(ii);
			String nodeName = node.getNodeName();
			if (nodeName.equals("MessageProcessingNodeType")) {
				typeNode = (Element) node;
				// Every sibling node type must have an xmi.uuid for this comparison.
				if (xmlGetXmiUUIDAttributeValue(typeNode).equals(typeId)) {
					xmlNodeTypeTable.put(typeId, typeNode);
					return typeNode;
				}
			}
		}
		return null;
	}

	/**
	 * xmlGetNodeTypeRef returns a node type reference
	 * 
	 * @param node
	 *            XMI element containing the description of the node
	 * @return a XMI element for the reference to a node type
	 */
	private Element xmlGetNodeTypeRef(Element node) {

		NodeList list = node.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {
			Node childNode = list.item(ii);
			String childName = childNode.getNodeName();
			if (childName.equals("MessageProcessingNodeTypeRef")) {
				return (Element) childNode;
			}
		}
		return null;
	}

	/**
	 * xmlGetOrientationAttributeValue returns the rotation of a node
	 * 
	 * @param nodeInst
	 *            XMI element containing the description of the node
	 * @return FCMRotationKind the Rotation kind
	 */
	private FCMRotationKind xmlGetOrientationAttributeValue(Element nodeInst) {
		// Only orientations 7 to 10 are mapped. Any other value, including a missing or invalid
		// one (reported here), means left to right.
		int orientation = 0;
		String txt = nodeInst.getAttribute("orientation");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				orientation = (Integer.valueOf(txt)).intValue();
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(nodeInst),
						flowName };
				report.addEntry(863, 2, objects1, objects2);
			}
		}
		FCMRotationKind rotation = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;
		switch (orientation) {
		case 7:
			rotation = FCMRotationKind.TOP_TO_BOTTOM_LITERAL;
			break;
		case 8:
			rotation = FCMRotationKind.BOTTOM_TO_TOP_LITERAL;
			break;
		case 9:
			rotation = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;
			break;
		case 10:
			rotation = FCMRotationKind.RIGHT_TO_LEFT_LITERAL;
			break;
		}
		return rotation;
	}

	/**
	 * xmlGetPackage returns the package of a FCMComposite/NodeType
	 * 
	 * @param attribute
	 *            the FCMComposite
	 * @return String
	 */
	private String xmlGetPackage(Element attribute) {
		String txt = attribute.getAttribute("package");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetShortDescription returns the short description of an element
	 * 
	 * @param attribute
	 *            the XMI element
	 * @return String
	 */
	private String xmlGetShortDescription(Element attribute) {
		String txt = attribute.getAttribute("shortDescription");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetSourceAttributeValue returns the source of a connection
	 * 
	 * @param attribute
	 *            XMI element containing the description of the connection
	 * @return String
	 */
	private String xmlGetSourceAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("source");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetStringAttributeValue returns the String value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return String the String
	 */
	private String xmlGetStringAttributeValue(Element attrNode) {
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			// An encoded value is decoded by MOF.decodeAttributeValue before it is used. Only the
			// exact string "true" marks a value as encoded.
			if (xmlIsAttributeValueEncoded(attrNode)) {
				return MOF.decodeAttributeValue(txt);
			} else {
				return txt;
			}
		}
		return null;
	}

	/**
	 * xmlGetTargetAttributeValue returns the target of a connection
	 * 
	 * @param attribute
	 *            XMI element containing the description of the connection
	 * @return String
	 */
	private String xmlGetTargetAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("target");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetTerminalNameFromSource returns the terminal name from source
	 * attribute
	 * 
	 * @param cnxn
	 *            XMI element containing the description of the Connection
	 * @return String
	 */
	private String xmlGetTerminalNameFromSource(Element cnxn) {
		String terminalName = null;
		String sourceAttributeValue = xmlGetSourceAttributeValue(cnxn);
		if (sourceAttributeValue != null) {
			int ii = sourceAttributeValue.indexOf('.');
			if (ii != -1) {
				terminalName = sourceAttributeValue.substring(ii + 1,
						sourceAttributeValue.length());
			}
		}
		return terminalName;
	}

	/**
	 * xmlGetTerminalNameFromTarget returns the terminal name from target
	 * attribute
	 * 
	 * @param cnxn
	 *            XMI element containing the description of the Connection
	 * @return String
	 */
	private String xmlGetTerminalNameFromTarget(Element cnxn) {
		String terminalName = null;
		String targetAttributeValue = xmlGetTargetAttributeValue(cnxn);
		if (targetAttributeValue != null) {
			int ii = targetAttributeValue.indexOf('.');
			if (ii != -1) {
				terminalName = targetAttributeValue.substring(ii + 1,
						targetAttributeValue.length());
			}
		}
		return terminalName;
	}

	/**
	 * xmlGetTimeAttributeValue returns the Time value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return value
	 */
	private MFTEsqlTime xmlGetTimeAttributeValue(Element attrNode) {
		MFTEsqlTime value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				value = MFTEsqlTime.valueOf(txt);
			} catch (IllegalArgumentException iae) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName, iae.getClass().getName() };
				report.addEntry(869, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetTimestampAttributeValue returns the Timestamp value of an attribute
	 * 
	 * @param attrNode
	 *            XMI element containing the description of the attribute
	 * @return value
	 */
	private Timestamp xmlGetTimestampAttributeValue(Element attrNode) {
		Timestamp value = null;
		String txt = attrNode.getAttribute("value");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				// This expects the java.sql.Timestamp form yyyy-mm-dd hh:mm:ss[.f...]. On failure
				// the value is reported and null is returned.
				value = Timestamp.valueOf(txt);
			} catch (IllegalArgumentException iae) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attrNode),
						flowName, iae.getClass().getName() };
				report.addEntry(870, 2, objects1, objects2);
			}
		}
		return value;
	}

	/**
	 * xmlGetTitleAttributeValue returns the node type name
	 * 
	 * @param attribute
	 *            XMI element containing the description of the
	 *            MessageProcessingNodeTypeRef
	 * @return String
	 */
	private String xmlGetTitleAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("title");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetTypeAttributeValue returns the type of an attribute
	 * 
	 * @param attribute
	 *            XMI element containing the description of the attribute
	 * @return String
	 */
	private String xmlGetTypeAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("type");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetUUIDFromHref gets the uuid from the last segment of an href
	 * 
	 * @param s
	 *            the string to be parsed
	 * @return a String with the uuid
	 */
	private String xmlGetUUIDFromHref(String s) {
		String uuid = null;
		if (s != null) {
			// Only the last path segment is used. For example, "a/b/TypeId" gives "TypeId".
			IPath temp = new Path(s);
			uuid = temp.lastSegment();
		}
		return uuid;
	}

	/**
	 * xmlGetUUIDFromSource gets the uuid from a connection source, for example
	 * 381141635050162455.InputMessage
	 * 
	 * @param attribute
	 *            XMI element containing the description of the Connection
	 * @return a String with the uuid
	 */
	private String xmlGetUUIDFromSource(Element attribute) {
		String uuid = null;
		String txt = xmlGetSourceAttributeValue(attribute);
		if (txt != null) {
			int indx = txt.indexOf('.');
			if (indx != -1) {
				uuid = txt.substring(0, indx);
			}
		}
		return uuid;
	}

	/**
	 * xmlGetUUIDFromTarget gets the uuid from a connection target, for example
	 * 381141635050162455.InputMessage
	 * 
	 * @param attribute
	 *            XMI element containing the description of the Connection
	 * @return a String with the uuid
	 */
	private String xmlGetUUIDFromTarget(Element attribute) {
		String uuid = null;
		String txt = xmlGetTargetAttributeValue(attribute);
		if (txt != null) {
			int indx = txt.indexOf('.');
			if (indx != -1) {
				uuid = txt.substring(0, indx);
			}
		}
		return uuid;
	}

	/**
	 * xmlGetXAttributeValue returns the horizontal position of a node display
	 * 
	 * @param attribute
	 *            XMI element containing the description of the node
	 * @return int
	 */
	private int xmlGetXAttributeValue(Element attribute) {
		int x = 0;
		String txt = attribute.getAttribute("x");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				// A non-numeric coordinate is reported and replaced by 0.
				x = new Integer(txt).intValue();
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attribute),
						flowName };
				report.addEntry(863, 2, objects1, objects2);
			}
		}
		return x;
	}

	/**
	 * xmlGetXmiLabelAttributeValue returns the label of an element
	 * 
	 * @param attribute
	 *            the XMI element
	 * @return String
	 */
	private String xmlGetXmiLabelAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("xmi.label");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetXmiUUIDAttributeValue returns the uuid of an element
	 * 
	 * @param attribute
	 *            the XMI element
	 * @return String
	 */
	private String xmlGetXmiUUIDAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("xmi.uuid");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetXmiUUIDRefAttributeValue returns the uuid of a node
	 * 
	 * @param attribute
	 *            XMI element containing the definition of the node
	 * @return String
	 */
	private String xmlGetXmiUUIDRefAttributeValue(Element attribute) {
		String txt = attribute.getAttribute("xmi.uuidRef");
		if (txt != null && txt.length() > 0) {
			return txt;
		}
		return null;
	}

	/**
	 * xmlGetYAttributeValue returns the vertical position of a node display
	 * 
	 * @param attribute
	 *            XMI element containing the description of the node
	 * @return int
	 */
	private int xmlGetYAttributeValue(Element attribute) {
		int x = 0;
		String txt = attribute.getAttribute("y");
		if ((txt != null) && (txt.length() > 0)) {
			try {
				x = new Integer(txt).intValue();
			} catch (NumberFormatException nfe) {
				Object[] objects1 = { txt };
				Object[] objects2 = { xmlGetXmiLabelAttributeValue(attribute),
						flowName };
				report.addEntry(863, 2, objects1, objects2);
			}
		}
		return x;
	}

	/**
	 * xmlIsAttributeValueEncoded returns true if the attribute is encoded
	 * 
	 * @param attribute
	 *            XMI element containing the description of an AttrInst
	 * @return true if the attribute value is encoded
	 */
	private boolean xmlIsAttributeValueEncoded(Element attribute) {
		String txt = attribute.getAttribute("encoded");
		if ((txt != null) && (txt.length() > 0)) {
			if (txt.equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * xmlIsAttributeValueMandatory returns true if the value of the attribute
	 * is mandatory
	 * 
	 * @param attribute
	 *            XMI element containing the description of an AttrInst
	 * @return true if the attribute is mandatory
	 */
	private boolean xmlIsAttributeValueMandatory(Element attribute) {
		String txt = attribute.getAttribute("valueMandatory");
		if ((txt != null) && (txt.length() > 0)) {
			if (txt.equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * xmlIsBrokerBoolean returns true if the value of the attribute is boolean
	 * in the broker format (no and yes)
	 * 
	 * @param attrNode
	 *            the XMI element containing the description of the attribute
	 * @return true if the attribute value is boolean
	 */
	private boolean xmlIsBrokerBoolean(Element attrNode) {
		String txt = xmlGetStringAttributeValue(attrNode);
		if (txt != null && txt.length() > 0) {
			if (txt.equals("yes") || txt.equals("no")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * xmlIsNodeTypePrimitive returns true if the node type is primitive
	 * 
	 * @param attribute
	 *            the XMI element describing the node type
	 * @return true if the node type is primitive
	 */
	private boolean xmlIsNodeTypePrimitive(Element attribute) {
		String txt = attribute.getAttribute("isPrimitive");
		if (txt != null && txt.length() > 0) {
			if (txt.equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * xmlIsUsingDefaults returns true if the node cluster uses default values
	 * 
	 * @param attribute
	 *            XMI element containing the description of the flow
	 * @return true if default values are used
	 */
	private boolean xmlIsUsingDefaults(Element attribute) {
		String txt = attribute.getAttribute("useDefaults");
		if (txt != null && txt.length() > 0) {
			if (txt.equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * xmlSetAttributeName Sets the flow name or node name for primitive nodes
	 * 
	 * @param clusterNode
	 *            the XMI element to rename
	 * @param name
	 *            the new name
	 */
	private void xmlSetAttributeName(Element clusterNode, String name) {
		if (name == null) {
			// The empty string is used when the name is null, because a null value would be
			// written to the DOM as an attribute.
			name = "";
		}
		clusterNode.setAttribute("xmi.label", name);
	}

	/**
	 * Returns a unique ID with respect to the host on which it is generated.
	 * 
	 * @return A unique ID.
	 */
	private String createUID() {
		// This is unique only with respect to the generating host, as java.rmi.server.UID
		// guarantees.
		return new UID().toString();
	}
}
