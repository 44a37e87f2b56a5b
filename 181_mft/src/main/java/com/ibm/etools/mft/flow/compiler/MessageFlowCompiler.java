/*
 * Compiles one message flow resource into two XML documents: a compiled flow document that lists
 * configurable properties, nodes and connections, and a deployment descriptor fragment that lists
 * flow-level and node-level configurable properties. addToBarFile and the narrower entry points
 * call compile, which loads the flow with EMF and then flattens it. Flattening expands nested
 * composite nodes one layer at a time, each layer into a fresh MessageFlowGenerator resource,
 * until a layer adds no composite children. While flattening, instance maps record node keys,
 * labels, promoted and user-defined properties, and for each flat connection the chain of layered
 * logical connections it replaced. The DOM writers read those maps afterwards, so flattening must
 * finish before writing, and one instance must not run two compilations at the same time.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.InnerFlowUtils;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.subflow.SubflowUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.api.IRuntimePropertyCompiler;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.flow.CompilerExtUtils;
import com.ibm.etools.mft.flow.MFTUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.ibmnodes.compilers.RuntimePropertyCompilerException;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Works as the bar generator delegate for message flow files. All compilation state lives in
 * instance fields that are reset at the start of each compile, so the output documents belong to
 * the most recent call.
 */
public class MessageFlowCompiler extends AbstractBarGeneratorDelegate implements WMQIConstants, IBarGeneratorDelegate {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Maps a Key built from a node key string to the block added to the current layer's generator.
	 * flattenOneLevel replaces the map for each layer, and findNode reads it while connections are
	 * rewired.
	 */
	private HashMap listofNodes = null;
	/**
	 * Maps a node key to its dotted label path, for example "Comp.Leaf". updateDisplayName fills
	 * it and putNodesInDOMTree uses it for the label attribute, falling back to the node's own
	 * display name.
	 */
	private HashMap listofNodeLabels = null;
	/**
	 * Keys of children added from an opaque block. addConfigurableProperties skips a node listed
	 * here unless the attribute was promoted to a parent flow.
	 */
	private HashSet listofNodesInOpaqueFlows = null;
	/**
	 * Maps a target node key to the set of attribute names that an enclosing flow promotes from
	 * it. addTargetProperties fills it and addConfigurableProperties reads it.
	 */
	private HashMap listofPropertiesPromotedToParent = null;
	/**
	 * Maps each ConfigurablePropertyElement to its ArrayList of TargetProperty. getKeys sorts the
	 * keys for output, and entries are merged by target or URI in insertConfigurableProperty. The
	 * unnumbered tables below hold three things: a lazily built node-to-attribute index of these
	 * targets, the current block's user-defined properties, and per-opaque-key copies of those.
	 * logicalConnections maps each flat connection to its LinkedList of LogicalConnection links.
	 */
	private Hashtable configurableProperties = null; // hashtable of (Key =
	// ConfigPropertyElement, Value =
	// List of TargetProperty)
	private HashMap configurablePropertiesExposedInCMF = null; // key = nodeKey, value = Set
	// of Attribute names
	private Hashtable userDefinedProperties = null; // hashtable of (Key =
	// ConfigPropertyElement, Value =
	// List of TargetProperty)
	private Hashtable<String, Hashtable> parentUserDefinedProperties = null; // key = opaque flow key,
	// value = copy of the user-defined properties
	private HashMap logicalConnections = null;
	/**
	 * Created once per flattenMessageFlow and passed to every layer's generator, so compiled
	 * property details gathered during flattening can be read again while the DOM is written.
	 */
	private PropertyCompilerDelegate propertyCompilerDelegate;
	/**
	 * The generator for the layer being built. It is replaced on every pass of the flattening
	 * loop, and after the loop it holds the final flat layer.
	 */
	protected MessageFlowGenerator flatMessageFlow = null;
	/**
	 * The compiled flow document. initialize creates it, and putCmfInXmlDocument appends cmfRoot
	 * to it as the last step.
	 */
	protected Document cmfDocument = null;
	/**
	 * The deployment descriptor fragment. initialize creates it, and putDeployDescInXmlDocument
	 * fills it.
	 */
	protected Document deployDescDoc = null;
	/**
	 * Root element "MessageFlow" of the compiled flow document. The property table, nodes and
	 * connections are appended to it in that order.
	 */
	protected Element cmfRoot = null;
	protected IProject project = null;
	protected String namespace = null;
	/**
	 * Caller-supplied parameters. The only key read here is "versionNumber", which affects the
	 * versioned flow name, the bar entry name and the version element.
	 */
	protected Properties compilationParameters = null;
	/**
	 * Set from input.getName() in initialize. It is passed to each generator and compared with a
	 * child namespace in the old-subflow check.
	 */
	protected String fileNameWithoutExt = null;
	protected IResource compiledResource = null;
	/**
	 * Created per call in addToBarFile. Every use is guarded by a null check, so the other entry
	 * points work without it.
	 */
	private MessageFlowCompilerLog report = null;
	/**
	 * Attribute and element names used when writing the compiled flow document and the deployment
	 * descriptor.
	 */
	public static final String UUID = "uuid";
	public static final String LABEL = "label";
	public static final String MY_URI = "uri";
	// Optional attributes of ConfigurableProperty element
	public static final String DEFAULT = "brokerDefault";
	public static final String OVERRIDE = "override";
	public static final String TYPE = "type";
	public static final String NODE_PLUGIN_ID = "nodePluginId";
	public static final String NODE_NAME = "nodeName";
	public static final String COMPILER = "propertyCompiler";
	public static final String TARGET_PROPERTY = "TargetProperty";
	public static final String NAME = "name";
	public static final String NODE = "Node";
	public static final String SUBFLOW_NODE = "SubFlowNode";
	public static final String ATTRIBUTE = "Attribute";
	public static final String MB_TABLE = "MbTable";
	public static final String ROW = "Row";
	public static final String COMPLEX = "Complex";
	public static final String TERMINAL = "Terminal";
	public static final String INPUT_TYPE = "input";
	public static final String OUTPUT_TYPE = "output";
	public static final String CONFIGURABLE_PROPERTY_TABLE = "ConfigurablePropertyTable";
	public static final String CONFIGURABLE_PROPERTY = "ConfigurableProperty";
	public static final String COMPILED_MESSAGE_FLOW = "CompiledMessageFlow";
	public static final String DOCUMENTATION = "Documentation";
	public static final String USER_DEFINED = "userDefined";
	/**
	 * Declared but not read by any method in this class.
	 */
	final String NAMESPACE_PLUGIN_ID = "com.ibm.etools.mft.uri";
	/**
	 * Suffix of the key given to the top-level wrapper block (topFlowFullName + "#" +
	 * PARENT_TYPE). A key that ends with namePrefix + PARENT_TYPE is treated as top level and gets
	 * no parent-key prefix.
	 */
	private final String PARENT_TYPE = "TYPE";
	/**
	 * The flow name, prefixed with "namespace/" when the flow has a namespace. It is used in the
	 * deployment descriptor name and in log messages.
	 */
	private String topFlowFullName = null;
	/**
	 * Starts at the running product version. compareLevels raises it whenever a compiled property
	 * reports a compatibility level.
	 */
	private String generalESQLLevel = MFTUtils.getCurrentlyRunningProductVersion();
	/**
	 * Set owned by the caller. Referenced .subflow files or library .project files are added to it
	 * during flattening, and plug-in dependencies are added after compilation.
	 */
	private Set dependencyFiles = null;
	/**
	 * Normalized namespace URIs of composite blocks that resolve into a plug-in.
	 * computeDependentResourceFromPlugin turns them into dependency files.
	 */
	private HashSet<URI> dependendingReusableSubflows = new HashSet();
	/**
	 * Set when a nested node's namespace is a .msgflow other than this file, or a type that
	 * subflows do not support. When it stays false, a "deployable as source" message is reported.
	 */
	private boolean oldSubflowsFound = false;

	/**
	 * Rewires every connection affected by expanding one composite block. It connects children to
	 * children inside the block, then outer sources through the block's input nodes, then children
	 * through the block's output nodes to outer targets. Each step looks up children in
	 * listofNodes, so addAllNodes must already have run for this layer.
	 */
	private MessageFlowGenerator addConnections(EList list, FCMBlock fcmBlock, MessageFlowGenerator flatMessageFlow, HashMap listofNodes) {

		// The block's EClass is its composite, whose composition holds the child nodes and the
		// inner connections that are being flattened.
		FCMComposite fcmComposite = (FCMComposite) fcmBlock.eClass();
		EList connections = fcmComposite.getComposition().getConnections();
		String flowName = MOF.getFlowName(fcmBlock);
		// The composite's full name; together with blockId it rebuilds the keys under which this
		// block's children were stored.
		String nodeFullName = getNodeFullName(fcmComposite, flowName);

		// The block's own key in this layer. A child key is this id joined by "." to nodeFullName
		// + "#" + childId, unless it is the top-level wrapper key.
		String blockId = MOF.getID(fcmBlock);

		reEstablishInnerConnections(flatMessageFlow, listofNodes, connections, nodeFullName, blockId);

		reConnectFromLeft(list, flatMessageFlow, listofNodes, connections, nodeFullName, blockId);

		reConnectFromRight(list, flatMessageFlow, listofNodes, connections, nodeFullName, blockId);

		// The same generator is returned, with the new connections and their logical chains now
		// recorded.
		return flatMessageFlow;
	}

	/*
	 * Returns whether the configurable property should be written to the CMF. A bar exclusion compiler, either the
	 * property compiler itself or the one registered for its runtime compiler, makes the decision; otherwise true.
	 */
	public boolean configurablePropertyShouldBeAddedToCMF(PropertyDescriptor propertyDescriptor, FCMBlock fcmBlock) {

		try {
			// if any of the required parameters is missing, return true.
			if (propertyDescriptor == null || fcmBlock == null || propertyCompilerDelegate == null) {
				return true;
			}
			// Looks up the compiler object for the descriptor. If it is neither an exclusion
			// compiler nor a runtime compiler, execution falls through to the final return true.
			Object compiler = PropertyCompilerDelegate.getPropertyCompiler(propertyDescriptor);

			if (compiler instanceof IPropertyBarExclusionCompiler) {
				return ((IPropertyBarExclusionCompiler) compiler).addPropertyToCMF(propertyDescriptor, fcmBlock);
			} else if (compiler instanceof IRuntimePropertyCompiler) {
				// A runtime compiler can have a separate exclusion compiler registered by class
				// name. When no class is registered, the property is kept.
				Class exclusionCompilerClass = CompilerExtUtils.getBarExclusionCompilerClassForRuntimeCompiler(compiler
						.getClass().getName());
				if (exclusionCompilerClass == null) {
					return true;
				}
				// The class is instantiated through its no-argument constructor. A failure to
				// instantiate reaches the catch below, so the property is kept.
				Object exclusionCompiler = exclusionCompilerClass.newInstance();
				if (exclusionCompiler instanceof IPropertyBarExclusionCompiler) {
					return ((IPropertyBarExclusionCompiler) exclusionCompiler).addPropertyToCMF(propertyDescriptor,
							fcmBlock);
				} else {
					return true;
				}
			}

		} catch (Exception e) {
			// Any Exception from lookup, instantiation or the exclusion decision counts as
			// "include".
			return true;
		}
		return true;

	}

	/**
	 * Handles connections that leave the expanding block through its output nodes. For each inner
	 * connection ending at an FCMSink, it finds the outer connections whose source is this block
	 * and whose source terminal name equals that sink's id. It then connects the inner child
	 * directly to the outer target. If that target is also a composite being expanded in this
	 * layer, the connection is carried through that composite's matching input node in the same
	 * step.
	 */
	private void reConnectFromRight(EList list, MessageFlowGenerator flatMessageFlow, HashMap listofNodes,
			EList connections, String nodeFullName, String blockId) {

		FCMBlock fcmBlock2;
		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {

			EObject eObject = (EObject) iterator.next();
			FCMConnection connection = (FCMConnection) eObject;
			Node sourceNode = connection.getSourceNode();
			Node targetNode = connection.getTargetNode();
			// Only child-to-output connections are handled here; pass-through connections from an
			// input node straight to an output node are skipped.
			if (targetNode instanceof FCMSink && !(sourceNode instanceof FCMSource)) {
				String idOfTargetNodeOfConnection = MOF.getID(connection.getTargetNode());

				for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {

					EObject eObject2 = (EObject) iterator2.next();
					FCMConnection connection2 = (FCMConnection) eObject2;
					Node sourceNodeOfConnection2 = connection2.getSourceNode();

					String idOfSourceNodeOfConnection2 = "";
					String srcNameOfConnection2 = "";

					if (sourceNodeOfConnection2 instanceof FCMBlock) {
						fcmBlock2 = (FCMBlock) sourceNodeOfConnection2;
						idOfSourceNodeOfConnection2 = MOF.getID(fcmBlock2);
						srcNameOfConnection2 = connection2.getSourceTerminalName();
						// An output terminal of a composite is identified by the id of the sink
						// node inside it, so the outer terminal name is compared with that id.
						if (blockId.equals(idOfSourceNodeOfConnection2) && srcNameOfConnection2.equals(idOfTargetNodeOfConnection)) {
							Node targetNodeOfConnection2 = connection2.getTargetNode();
							String terminalNameOfTargetOfConnection2 = connection2.getTargetTerminalName();
							// The outer target is cast to a block on the assumption that every
							// node in the outer list is an FCMBlock.
							FCMComposite fcmComposite = (FCMComposite) ((FCMBlock) targetNodeOfConnection2).eClass();
							String namespace_OfTargetNode_OfConnection2 = fcmComposite.getEPackage().getNsURI();
							String flowName = MOF.getFlowName((FCMBlock) targetNodeOfConnection2);
							String nodeFullName_OfTargetNode_OfConnection2 = getNodeFullName(fcmComposite, flowName);
							// The target holds nodes and is not an external .subflow, so it is
							// being expanded in this same layer and its own input node must be
							// crossed too.
							if (FCBUtils.containsNodes(fcmComposite) && !namespace_OfTargetNode_OfConnection2.endsWith(".subflow")) {
								// This node is contained by a sub message flow.

								EList connections_OfTargetNode_OfConnection2 = fcmComposite.getComposition().getConnections();
								for (Iterator iterator3 = connections_OfTargetNode_OfConnection2.iterator(); iterator3.hasNext();) {

									EObject eObject3 = (EObject) iterator3.next();
									FCMConnection connection3 = (FCMConnection) eObject3;
									Node sourceNodeOfConnection3 = connection3.getSourceNode();
									String idOfSourceNodeOfConnection3 = "";
									Node targetNodeOfConnection3 = connection3.getTargetNode();
									// Only connections from an input node to a child are wanted,
									// and only for the input whose id equals the outer target
									// terminal name.
									if (sourceNodeOfConnection3 instanceof FCMSource && !(targetNodeOfConnection3 instanceof FCMSink)) {

										idOfSourceNodeOfConnection3 = MOF.getID(connection3.getSourceNode());
										if (idOfSourceNodeOfConnection3.equals(terminalNameOfTargetOfConnection2)) {
											// The left child is looked up with this block's key
											// and full name. The right child is looked up with the
											// other composite's key and full name, because each
											// composite's children were stored under their own
											// prefix.
											FCMBlock logical_nodeOfConnection = findNode(listofNodes,
													(FCMBlock) connection.getSourceNode(), blockId, nodeFullName);
											FCMBlock logical_targetNodeOfConnection3 = findNode(listofNodes,
													(FCMBlock) targetNodeOfConnection3, MOF.getID(targetNodeOfConnection2),
													nodeFullName_OfTargetNode_OfConnection2);
											// A null result sends the chain to the duplicates
											// path. There findConnection locates the flat
											// connection that already has the same endpoints and
											// terminals.
											FCMConnection correspondingConnection = flatMessageFlow.connect(
													logical_nodeOfConnection, connection.getSourceTerminalName(),
													logical_targetNodeOfConnection3,
													connection3.getTargetTerminalName());
											// Records three layered links, child to output node,
											// block to block, and input node to child, as the
											// history of the new flat connection.
											addAllLogicConnsFromTheRightMiddle(connection, targetNode, connection2,
													connection3, logical_nodeOfConnection, logical_targetNodeOfConnection3,
													correspondingConnection);
										}

									}

								}

							} else { // this must be atomic (when called from an opaque flow)
								// The outer target was not expanded. With null prefix arguments
								// findNode looks it up by its plain id, which is how unexpanded
								// nodes are keyed.
								FCMBlock logical_nodeOfConnection = findNode(listofNodes, (FCMBlock) connection.getSourceNode(),
										blockId, nodeFullName);
								FCMBlock logical_targetNodeOfConnection2 = findNode(listofNodes,
										(FCMBlock) targetNodeOfConnection2, null, null);
								FCMConnection correspondingConnection = flatMessageFlow.connect(logical_nodeOfConnection,
										connection.getSourceTerminalName(), logical_targetNodeOfConnection2,
										terminalNameOfTargetOfConnection2);
								// Records two layered links: the inner link to the output node,
								// then the outer link from the block to the target.
								addAllLogicConnsFromTheRight(connection, targetNode, connection2,
										terminalNameOfTargetOfConnection2, logical_nodeOfConnection,
										logical_targetNodeOfConnection2, correspondingConnection);

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Builds the three-link chain for a connection that crosses two expanded composites, with
	 * levels 1, 2 and 3 from left to right. The output and input node names are rebuilt with the
	 * key prefixes of the logical endpoints, so the layers name nodes consistently.
	 */
	private void addAllLogicConnsFromTheRightMiddle(FCMConnection connection, Node targetNodeOfConnection,
			FCMConnection connection2, FCMConnection connection3, FCMBlock logical_sourceNodeOfConnection,
			FCMBlock logical_targetNodeOfConnection3, FCMConnection correspondingConnection) {

		String logical_sourceNodeOfConnectionName = MOF.getID(logical_sourceNodeOfConnection);
		// The output node inside the left block is named with the left child's key prefix. For
		// example, with "Top#N1.lib/Sub#C" and node "Out" the result is "Top#N1.lib/Sub#Out".
		String srcNameOfConnection = getNodeName(targetNodeOfConnection, logical_sourceNodeOfConnectionName);

		LogicalConnection sourceConnection_lc = new LogicalConnection(logical_sourceNodeOfConnectionName,
				connection.getSourceTerminalName(), srcNameOfConnection, connection.getTargetTerminalName(), 1);
		// The middle link keeps the original outer connection's endpoint ids and terminals.
		LogicalConnection middleConnection_lc = new LogicalConnection(MOF.getID(connection2.getSourceNode()),
				connection2.getSourceTerminalName(), MOF.getID(connection2.getTargetNode()),
				connection2.getTargetTerminalName(), 2);
		String logical_targetNode_OfConnection3Name = MOF.getID(logical_targetNodeOfConnection3);
		// The input node inside the right composite takes the prefix of the right child's key.
		String targetNode_OfConnection3_name = getNodeName(connection3.getSourceNode(), logical_targetNode_OfConnection3Name);
		LogicalConnection targetConnection_lc = new LogicalConnection(targetNode_OfConnection3_name,
				connection3.getSourceTerminalName(), logical_targetNode_OfConnection3Name,
				connection3.getTargetTerminalName(), 3);

		LinkedList linkedlist = new LinkedList();
		linkedlist.addLast(sourceConnection_lc);
		linkedlist.addLast(middleConnection_lc);
		linkedlist.addLast(targetConnection_lc);

		// With a fresh connection, an earlier chain that matches the middle link is spliced in.
		// Otherwise the links are added to the chain already stored under the existing duplicate
		// connection.
		if (correspondingConnection != null)
			addLogicConnsInTheMiddle(correspondingConnection, linkedlist);
		else {
			FCMConnection processed_connection = findConnection(MOF.getID(logical_sourceNodeOfConnection),
					connection.getSourceTerminalName(), MOF.getID(logical_targetNodeOfConnection3),
					connection3.getTargetTerminalName());
			addLogicConnsInTheMiddleForDuplicates(processed_connection, linkedlist);
		}

	}

	/**
	 * Builds the two-link chain, levels 1 and 2, for a connection from a child of the expanded
	 * block to an unexpanded outer target. It then merges the chain with any earlier chain that
	 * matches its last link.
	 */
	private void addAllLogicConnsFromTheRight(FCMConnection connection, Node targetNodeOfConnection, FCMConnection connection2,
			String srcNameOfConnection2, FCMBlock nodeOfConnection, FCMBlock targetNodeOfConnection2,
			FCMConnection correspondingConnection) {

		String nodeOfConnectionName = MOF.getID(nodeOfConnection);
		// Names the block's output node with the child's key prefix, as getNodeName does for each
		// chain.
		String srcNameOfConnection = getNodeName(targetNodeOfConnection, nodeOfConnectionName);

		LogicalConnection sourceConnection_lc = new LogicalConnection(nodeOfConnectionName,
				connection.getSourceTerminalName(), srcNameOfConnection, connection.getTargetTerminalName(), 1);
		String idOfTargetNodeOfConnection2 = MOF.getID(targetNodeOfConnection2);
		// The second link is the original outer connection, with its target renamed to the logical
		// target's id.
		LogicalConnection targetConnection_lc = new LogicalConnection(MOF.getID(connection2.getSourceNode()),
				connection2.getSourceTerminalName(), idOfTargetNodeOfConnection2, connection2.getTargetTerminalName(), 2);

		LinkedList linkedlist = new LinkedList();
		linkedlist.add(sourceConnection_lc);
		linkedlist.add(targetConnection_lc);

		// The right-hand merge is used because the outer target side may already carry a chain
		// from an earlier layer.
		if (correspondingConnection != null)
			addLogicConnsFromTheRight(correspondingConnection, linkedlist);
		else {
			// The connection already existed, so its key in logicalConnections is found by the
			// same endpoints and terminals that were passed to connect.
			FCMConnection processed_connection = findConnection(MOF.getID(nodeOfConnection),
					connection.getSourceTerminalName(), MOF.getID(targetNodeOfConnection2), srcNameOfConnection2);
			addLogicConnsFromTheRightForDuplicates(processed_connection, linkedlist);
		}

	}

	/**
	 * Mirrors reConnectFromRight for connections that enter the expanding block through its input
	 * nodes. For each inner connection from an FCMSource to a child, it finds outer connections
	 * whose target is this block and whose target terminal name equals the source node's id. It
	 * then connects the outer source, or the child behind another expanded composite's output
	 * node, directly to the inner child.
	 */
	private void reConnectFromLeft(EList list, MessageFlowGenerator flatMessageFlow, HashMap listofNodes, EList connections,
			String nodeFullName, String blockId) {
		// validate the connection
		FCMBlock fcmBlock2;

		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {

			EObject eObject = (EObject) iterator.next();
			FCMConnection connection = (FCMConnection) eObject;
			Node sourceNode = connection.getSourceNode();
			Node targetNode = connection.getTargetNode();
			String terminalNameOfConnection = connection.getTargetTerminalName();
			// Only input-node-to-child connections are handled here; pass-through input-to-output
			// connections are skipped.
			if (sourceNode instanceof FCMSource && !(targetNode instanceof FCMSink)) {

				// An input terminal of a composite is named by the id of the source node inside
				// it, and that id is what the outer connection's target terminal carries.
				String sourceNodeOfConnectionId = MOF.getID(connection.getSourceNode());
				for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {

					EObject eObject2 = (EObject) iterator2.next();
					FCMConnection connection2 = (FCMConnection) eObject2;
					String terminalNameOfConnection2 = "";
					Node targetNodeOfConnection2 = connection2.getTargetNode();
					if (targetNodeOfConnection2 instanceof FCMBlock) {
						fcmBlock2 = (FCMBlock) targetNodeOfConnection2;
						String idOfTargetNodeOfConnection2 = MOF.getID(fcmBlock2);
						terminalNameOfConnection2 = connection2.getTargetTerminalName();
						if (blockId.equals(idOfTargetNodeOfConnection2)
								&& terminalNameOfConnection2.equals(sourceNodeOfConnectionId)) {
							Node sourceNodeOfConnection2 = (Node) connection2.getSourceNode();
							String sourceTerminalNameOfConnection2 = connection2.getSourceTerminalName();
							// The outer source is cast to a block on the assumption that every
							// outer node is an FCMBlock.
							FCMComposite fcmComposite = (FCMComposite) ((FCMBlock) sourceNodeOfConnection2).eClass();
							String namespace_of_sourceNodeOfConnection2 = fcmComposite.getEPackage().getNsURI();
							String flowName = MOF.getFlowName((FCMBlock) sourceNodeOfConnection2);
							String nodeFullName_of_sourceNode_OfConnection2 = getNodeFullName(fcmComposite, flowName);
							// The outer source is also being expanded in this layer, so its output
							// node must be crossed to reach the real child behind it.
							if (FCBUtils.containsNodes(fcmComposite) && !namespace_of_sourceNodeOfConnection2.endsWith(".subflow")) {

								EList connections_of_sourceNodeOfConnection2 = fcmComposite.getComposition().getConnections();
								for (Iterator iterator3 = connections_of_sourceNodeOfConnection2.iterator(); iterator3.hasNext();) {

									EObject eObject3 = (EObject) iterator3.next();
									FCMConnection connection3 = (FCMConnection) eObject3;
									String terminalNameOfConnection3 = "";
									Node targetNodeOfConnection3 = connection3.getTargetNode();
									Node sourceNodeOfConnection3 = connection3.getSourceNode();
									// Only child-to-output-node connections inside the source
									// composite are considered, matched by output node id against
									// the outer source terminal.
									if (targetNodeOfConnection3 instanceof FCMSink && !(sourceNodeOfConnection3 instanceof FCMSource)) {

										terminalNameOfConnection3 = MOF.getID(connection3.getTargetNode());
										if (terminalNameOfConnection3.equals(sourceTerminalNameOfConnection2)) {
											// Each child is looked up with the key prefix of the
											// composite that contains it.
											FCMBlock logical_sourceNodeOfConnection3 = findNode(listofNodes,
													(FCMBlock) sourceNodeOfConnection3, MOF.getID(sourceNodeOfConnection2),
													nodeFullName_of_sourceNode_OfConnection2);
											FCMBlock logical_targetNodeOfConnection = findNode(listofNodes,
													(FCMBlock) connection.getTargetNode(), blockId, nodeFullName);
											FCMConnection correspondingConnection = flatMessageFlow.connect(
													logical_sourceNodeOfConnection3, connection3.getSourceTerminalName(),
													logical_targetNodeOfConnection, terminalNameOfConnection);

											// Records three layered links for the crossing of both
											// composites.
											addAllLogicConnsFromTheLeftMiddle(connection, connection2, connection3,
													logical_sourceNodeOfConnection3, logical_targetNodeOfConnection,
													correspondingConnection);

										}

									}

								}

							} else { // this must be atomic (when called from an opaque flow)

								// The outer source was not expanded, so it is looked up by its
								// plain id.
								FCMBlock logical_sourceNodeOfConnection2 = findNode(listofNodes, (FCMBlock) sourceNodeOfConnection2,
										null, null);
								FCMBlock logical_targetNodeOfConnection = findNode(listofNodes,
										(FCMBlock) connection.getTargetNode(), blockId, nodeFullName);
								FCMConnection correspondingConnection = flatMessageFlow.connect(logical_sourceNodeOfConnection2,
										sourceTerminalNameOfConnection2, logical_targetNodeOfConnection, terminalNameOfConnection);
								// Records two layered links: the outer link into the block, then
								// the inner link from the input node to the child.
								addAllLogicConnsFromTheLeft(connection, sourceNode, terminalNameOfConnection, connection2,
										sourceTerminalNameOfConnection2, logical_sourceNodeOfConnection2,
										logical_targetNodeOfConnection, correspondingConnection);

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Builds the three-link chain, levels 1 to 3, for a connection entering the expanded block
	 * from a child of another expanded composite. It merges through the middle link just as the
	 * right-hand variant does.
	 */
	private void addAllLogicConnsFromTheLeftMiddle(FCMConnection connection, FCMConnection connection2, FCMConnection connection3,
			FCMBlock logical_sourceNodeOfConnection3, FCMBlock logical_targetNodeOfConnection,
			FCMConnection correspondingConnection) {

		String logical_sourceNodeOfConnection3Name = MOF.getID(logical_sourceNodeOfConnection3);
		// Names the other composite's output node with its child's key prefix.
		String srcNameOfConnection = getNodeName(connection3.getTargetNode(), logical_sourceNodeOfConnection3Name);

		LogicalConnection sourceConnection_lc = new LogicalConnection(logical_sourceNodeOfConnection3Name,
				connection3.getSourceTerminalName(), srcNameOfConnection, connection3.getTargetTerminalName(), 1);
		LogicalConnection middleConnection_lc = new LogicalConnection(MOF.getID(connection2.getSourceNode()),
				connection2.getSourceTerminalName(), MOF.getID(connection2.getTargetNode()),
				connection2.getTargetTerminalName(), 2);
		String logical_targetNodeOfConnectionName = MOF.getID(logical_targetNodeOfConnection);
		// Names this block's input node with the key prefix of the inner target child.
		String targetNodeOfConnection = getNodeName(connection.getSourceNode(), logical_targetNodeOfConnectionName);
		LogicalConnection targetConnection_lc = new LogicalConnection(targetNodeOfConnection,
				connection.getSourceTerminalName(), logical_targetNodeOfConnectionName, connection.getTargetTerminalName(), 3);

		LinkedList linkedlist = new LinkedList();
		linkedlist.addLast(sourceConnection_lc);
		linkedlist.addLast(middleConnection_lc);
		linkedlist.addLast(targetConnection_lc);
		// Fresh connection: splice in any chain that matches the middle link. Duplicate: extend
		// the chain of the existing connection.
		if (correspondingConnection != null)
			addLogicConnsInTheMiddle(correspondingConnection, linkedlist);
		else {
			FCMConnection processed_connection = findConnection(MOF.getID(logical_sourceNodeOfConnection3),
					connection3.getSourceTerminalName(), MOF.getID(logical_targetNodeOfConnection),
					connection.getTargetTerminalName());
			addLogicConnsInTheMiddleForDuplicates(processed_connection, linkedlist);
		}

	}

	/**
	 * Builds the two-link chain, levels 1 and 2, for a connection from an unexpanded outer source
	 * into a child of the expanded block. It merges the chain with any earlier chain that matches
	 * its first link.
	 */
	private void addAllLogicConnsFromTheLeft(FCMConnection connection, Node sourceNodeOfConnection,
			String terminalNameOfConnection, FCMConnection connection2, String sourceTerminalNameOfConnection2,
			FCMBlock logical_sourceNodeOfConnection2, FCMBlock logical_targetNodeOfConnection,
			FCMConnection correspondingConnection) {

		// The first link runs from the logical source to the original composite target and keeps
		// its original target terminal.
		LogicalConnection sourceConnection_lc = new LogicalConnection(MOF.getID(logical_sourceNodeOfConnection2),
				sourceTerminalNameOfConnection2, MOF.getID(connection2.getTargetNode()), connection2.getTargetTerminalName(),
				1);
		String logical_targetNodeOfConnectionName = MOF.getID(logical_targetNodeOfConnection);
		// The input node inside the block is named with the inner child's key prefix.
		String targetNodeOfConnection = getNodeName(sourceNodeOfConnection, logical_targetNodeOfConnectionName);
		LogicalConnection targetConnection_lc = new LogicalConnection(targetNodeOfConnection,
				connection.getSourceTerminalName(), logical_targetNodeOfConnectionName, connection.getTargetTerminalName(), 2);

		LinkedList linkedlist = new LinkedList();
		linkedlist.add(sourceConnection_lc);
		linkedlist.add(targetConnection_lc);
		// The left-hand merge is used because the source side may already carry a chain from an
		// earlier layer.
		if (correspondingConnection != null)
			addLogicConnsToTheLeft(correspondingConnection, linkedlist);
		else {
			FCMConnection processed_connection = findConnection(MOF.getID(logical_sourceNodeOfConnection2),
					sourceTerminalNameOfConnection2, MOF.getID(logical_targetNodeOfConnection), terminalNameOfConnection);
			addLogicConnsToTheLeftForDuplicates(processed_connection, linkedlist);
		}

	}

	/**
	 * Copies connections between two children of the expanded block into the flat layer. Both ends
	 * are looked up under the block's key prefix, and each new connection inherits the chain of
	 * the connection it replaces.
	 */
	private void reEstablishInnerConnections(MessageFlowGenerator flatMessageFlow, HashMap listofNodes, EList connections,
			String nodeFullName, String blockId) {

		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {

			EObject eObject = (EObject) iterator.next();
			FCMConnection fcmConnection = (FCMConnection) eObject;
			Node sourceNode = fcmConnection.getSourceNode();
			Node targetNode = fcmConnection.getTargetNode();
			// Connections touching input or output nodes are handled by reConnectFromLeft and
			// reConnectFromRight.
			if (sourceNode instanceof FCMBlock && targetNode instanceof FCMBlock) {

				FCMBlock srcNode = findNode(listofNodes, (FCMBlock) sourceNode, blockId, nodeFullName);
				FCMBlock targetNode2 = findNode(listofNodes, (FCMBlock) targetNode, blockId, nodeFullName);
				FCMConnection conn_new = flatMessageFlow.connect(srcNode, fcmConnection.getSourceTerminalName(), targetNode2,
						fcmConnection.getTargetTerminalName());
				addLogicBasicConnection(fcmConnection, conn_new);

			}

		}

	}

	/**
	 * Builds a logical node name by taking the logical node's key up to and including its last "#"
	 * and appending the given node's id. For a block, the id is first cut to the part after its
	 * last ".". If the key has no "#", the prefix is empty and only the id is returned.
	 */
	private String getNodeName(Node sourceNode, String logical_sourceNodeOfConnectionName) {

		String nodeName = MOF.getID(sourceNode);
		if (sourceNode instanceof FCMBlock) {
			nodeName = nodeName.substring(nodeName.lastIndexOf('.') + 1);
		}

		String prefix = logical_sourceNodeOfConnectionName.substring(0, logical_sourceNodeOfConnectionName.lastIndexOf('#') + 1);

		prefix = prefix + nodeName;

		return prefix;

	}

	/**
	 * Returns the largest level in the list, or 0 for an empty list. For levels [1, 3, 2] it
	 * returns 3.
	 */
	private int getHighestLevel(LinkedList logicalConnections) {
		int level = 0;
		for (int i = 0; i < logicalConnections.size(); i++) {
			LogicalConnection connection = (LogicalConnection) logicalConnections.get(i);
			int tempLevel = connection.getLevel();
			if (level < tempLevel)
				level = tempLevel;
		}

		return level;

	}

	/**
	 * Merges a new chain whose first link is an outer connection that already has a history. It
	 * scans recorded flat connections for one whose source id, source terminal, target id and
	 * target terminal all equal the first link's. On the first match, that link is replaced by
	 * copies of the recorded chain and the result is stored under the new connection. With no
	 * match, the chain is stored as built.
	 */
	private void addLogicConnsToTheLeft(FCMConnection correspondingConnection, LinkedList linkedlist) {

		boolean success = false;
		LogicalConnection sourceConnection = (LogicalConnection) linkedlist.getFirst();

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {
			boolean flag4 = false;
			LinkedList tempLinkedlist = new LinkedList();
			FCMConnection existedConnection = (FCMConnection) iter.next();
			LinkedList existedConnections = (LinkedList) logicalConnections.get(existedConnection);
			String lcName = "";
			lcName = MOF.getID(existedConnection.getSourceNode());
			boolean flag1 = sourceConnection.getSrcNodeName().equals(lcName);
			boolean flag2 = sourceConnection.getSrcTermName().equals(existedConnection.getSourceTerminalName());
			lcName = MOF.getID(existedConnection.getTargetNode());
			boolean flag3 = sourceConnection.getTarNodeName().equals(lcName);
			flag4 = sourceConnection.getTarTermName().equals(existedConnection.getTargetTerminalName());
			if (flag1 && flag2 && flag3 && flag4 && existedConnections != null) {

				tempLinkedlist = new LinkedList();
				// The first link is dropped because the copied chain already describes that
				// connection in more detail.
				linkedlist.removeFirst();
				int oldHighest = getHighestLevel(existedConnections);
				LogicalConnection targetConnection = (LogicalConnection) linkedlist.getLast();
				// The remaining last link is shifted by oldHighest - 1 so its level follows the
				// copied chain; with a recorded highest level of 2 the shift is 1.
				targetConnection.incrementLevel(oldHighest - 1);
				for (int i = 0; i < existedConnections.size(); i++) {
					LogicalConnection connection = (LogicalConnection) (existedConnections.get(i));
					tempLinkedlist.add(connection.copy());
				}

				// The stored list is copied links first, then the remaining new link(s).
				tempLinkedlist.addAll(linkedlist);

				logicalConnections.put(correspondingConnection, tempLinkedlist);
				success = true;
				break;

			}

		}

		if (!success)
			logicalConnections.put(correspondingConnection, linkedlist);
	}

	/**
	 * Variant of addLogicConnsToTheLeft for when connect returned null and correspondingConnection
	 * is the existing flat connection. It expects a chain to be stored under that connection
	 * already and appends to it. It appends a copy of the matched chain's last link, then the new
	 * last link, shifted by the matched chain's highest level minus one.
	 */
	private void addLogicConnsToTheLeftForDuplicates(FCMConnection correspondingConnection, LinkedList linkedlist) {

		boolean success = false;
		LogicalConnection sourceConnection = (LogicalConnection) linkedlist.getFirst();

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {
			boolean flag4 = false;
			LinkedList tempLinkedlist = new LinkedList();
			FCMConnection existedConnection = (FCMConnection) iter.next();

			LinkedList existedConnections = (LinkedList) logicalConnections.get(existedConnection);

			String lcName = "";
			lcName = MOF.getID(existedConnection.getSourceNode());

			boolean flag1 = sourceConnection.getSrcNodeName().equals(lcName);

			boolean flag2 = sourceConnection.getSrcTermName().equals(existedConnection.getSourceTerminalName());

			lcName = MOF.getID(existedConnection.getTargetNode());

			boolean flag3 = sourceConnection.getTarNodeName().equals(lcName);

			flag4 = sourceConnection.getTarTermName().equals(existedConnection.getTargetTerminalName());
			if (flag1 && flag2 && flag3 && flag4 && existedConnections != null) {

				linkedlist.removeFirst();
				// The chain already stored for the existing connection is extended in place rather
				// than replaced.
				tempLinkedlist = (LinkedList) logicalConnections.get(correspondingConnection);
				tempLinkedlist.add(((LogicalConnection) (existedConnections.getLast())).copy());
				int oldHighest = getHighestLevel(existedConnections);
				((LogicalConnection) linkedlist.getLast()).incrementLevel(oldHighest - 1);
				tempLinkedlist.add(linkedlist.getLast());

				// The connection is removed and put back under the same key, so the map ends up
				// holding the extended list.
				logicalConnections.remove(correspondingConnection);
				logicalConnections.put(correspondingConnection, tempLinkedlist);
				success = true;
				break;

			}

		}

		if (!success) {
			// With no match, all new links are appended to the existing chain.
			LinkedList tempLinkedlist = (LinkedList) logicalConnections.get(correspondingConnection);

			tempLinkedlist.addAll(linkedlist);

			logicalConnections.put(correspondingConnection, tempLinkedlist);

		}
	}

	/**
	 * Merges a new chain whose last link is an outer connection that already has a history. On a
	 * match by all four endpoint fields, the last link is replaced by copies of the recorded
	 * chain, each shifted by 1, and the new first link is placed at index 0.
	 */
	private void addLogicConnsFromTheRight(FCMConnection correspondingConnection, LinkedList linkedlist) {

		boolean success = false;
		LogicalConnection targetLogicalConnection = (LogicalConnection) linkedlist.getLast();

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {
			boolean flag4 = false;
			boolean flag5 = false;
			LinkedList tempLinkedlist = new LinkedList();
			FCMConnection existedConnection = (FCMConnection) iter.next();

			LinkedList existedConnections = (LinkedList) logicalConnections.get(existedConnection);

			String lcName = "";

			lcName = MOF.getID(existedConnection.getSourceNode());
			boolean flag1 = targetLogicalConnection.getSrcNodeName().equals(lcName);

			flag4 = targetLogicalConnection.getSrcTermName().equals(existedConnection.getSourceTerminalName());

			lcName = MOF.getID(existedConnection.getTargetNode());

			boolean flag2 = targetLogicalConnection.getTarNodeName().equals(lcName);

			flag5 = targetLogicalConnection.getTarTermName().equals(existedConnection.getTargetTerminalName());

			if (flag1 && flag4 && flag2 && flag5 && existedConnections != null) {
				linkedlist.removeLast();
				LogicalConnection tempConnection = null;
				// Every copied link is shifted by 1 to make room for the new first link at the
				// front.
				for (int i = 0; i < existedConnections.size(); i++) {
					tempConnection = ((LogicalConnection) existedConnections.get(i)).copy();
					tempConnection.incrementLevel(1);
					tempLinkedlist.add(tempConnection);
				}

				// Result order: new first link, then the shifted copies of the recorded chain.
				tempLinkedlist.add(0, linkedlist.getFirst());
				logicalConnections.put(correspondingConnection, tempLinkedlist);

				success = true;
				break;

			}

		}

		// With no match, the two-link chain is stored unchanged.
		if (!success) {
			logicalConnections.put(correspondingConnection, linkedlist);
		}

	}

	/**
	 * Duplicate-connection variant of addLogicConnsFromTheRight. The existing chain stored under
	 * correspondingConnection is extended at its head. The new first link goes to index 0, and a
	 * copy of the matched chain's first link, shifted by 1, goes to index 1.
	 */
	private void addLogicConnsFromTheRightForDuplicates(FCMConnection correspondingConnection, LinkedList linkedlist) {

		boolean success = false;
		LogicalConnection targetLogicalConnection = (LogicalConnection) linkedlist.getLast();

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {
			boolean flag4 = false;
			boolean flag5 = false;
			LinkedList tempLinkedlist = new LinkedList();
			FCMConnection existedConnection = (FCMConnection) iter.next();

			LinkedList existedConnections = (LinkedList) logicalConnections.get(existedConnection);

			String lcName = "";

			lcName = MOF.getID(existedConnection.getSourceNode());
			boolean flag1 = targetLogicalConnection.getSrcNodeName().equals(lcName);

			flag4 = targetLogicalConnection.getSrcTermName().equals(existedConnection.getSourceTerminalName());

			lcName = MOF.getID(existedConnection.getTargetNode());

			boolean flag2 = targetLogicalConnection.getTarNodeName().equals(lcName);

			flag5 = targetLogicalConnection.getTarTermName().equals(existedConnection.getTargetTerminalName());

			if (flag1 && flag4 && flag2 && flag5 && existedConnections != null) {

				linkedlist.removeLast();
				tempLinkedlist = (LinkedList) logicalConnections.get(correspondingConnection);
				tempLinkedlist.add(0, linkedlist.getFirst());
				LogicalConnection logicalConnection = (LogicalConnection) existedConnections.getFirst();
				logicalConnection = logicalConnection.copy();
				logicalConnection.incrementLevel(1);
				tempLinkedlist.add(1, logicalConnection);

				logicalConnections.remove(correspondingConnection);
				logicalConnections.put(correspondingConnection, tempLinkedlist);
				success = true;
				break;
			}

		}

		if (!success) {
			// With no match, all new links are appended to the end of the existing chain.
			LinkedList tempLinkedlist = (LinkedList) logicalConnections.get(correspondingConnection);
			tempLinkedlist.addAll(linkedlist);
			logicalConnections.put(correspondingConnection, tempLinkedlist);
		}
	}

	/**
	 * Linear search of the flat connections that have a recorded chain. It returns the first one
	 * whose source id, source terminal, target id and target terminal all match, or null if none
	 * does.
	 */
	private FCMConnection findConnection(String logical_sourceNodeOfConnectionName, String sourceTerminalNameOfConnection,
			String logical_targetNodeOfConnectionName, String targetTerminalNameOfConnection) {

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {

			FCMConnection fcmConnection = (FCMConnection) iter.next();

			if (MOF.getID(fcmConnection.getSourceNode()).equals(logical_sourceNodeOfConnectionName)) {
				if (fcmConnection.getSourceTerminalName().equals(sourceTerminalNameOfConnection)) {
					if (MOF.getID(fcmConnection.getTargetNode()).equals(logical_targetNodeOfConnectionName)) {
						if (fcmConnection.getTargetTerminalName().equals(targetTerminalNameOfConnection)) {
							return fcmConnection;
						}
					}
				}
			}

		}

		return null;

	}

	/**
	 * Merges a three-link chain through its middle link (index 1), the outer connection between
	 * two expanded composites. If a recorded chain matches that link, the link is removed and
	 * copies of the recorded chain, each shifted by 1, are inserted from index 1. The last link is
	 * also shifted by oldHighest - 1. For example, [a, m, b] with a recorded chain [e1, e2]
	 * becomes [a, e1, e2, b].
	 */
	private void addLogicConnsInTheMiddle(FCMConnection correspondingConnection, LinkedList linkedlist) {

		boolean success = false;
		LogicalConnection logicalConnection = (LogicalConnection) linkedlist.get(1);

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {
			boolean flag4 = false;
			FCMConnection existedConnection = (FCMConnection) iter.next();
			LinkedList existedConnections = (LinkedList) logicalConnections.get(existedConnection);

			String lcName = "";
			lcName = MOF.getID(existedConnection.getSourceNode());
			boolean flag1 = logicalConnection.getSrcNodeName().equals(lcName);
			flag4 = logicalConnection.getSrcTermName().equals(existedConnection.getSourceTerminalName());
			lcName = MOF.getID(existedConnection.getTargetNode());
			boolean flag2 = logicalConnection.getTarNodeName().equals(lcName);
			boolean flag6 = logicalConnection.getTarTermName().equals(existedConnection.getTargetTerminalName());

			if (flag1 && flag4 && flag2 && flag6 && existedConnections != null) {

				linkedlist.remove(1);
				LogicalConnection tempConnection = null;
				int oldHighest = getHighestLevel(existedConnections);
				LogicalConnection lastConn = (LogicalConnection) linkedlist.getLast();
				lastConn.incrementLevel(oldHighest - 1);
				for (int i = 0; i < existedConnections.size(); i++) {
					tempConnection = ((LogicalConnection) (existedConnections.get(i))).copy();
					tempConnection.incrementLevel(1);
					// Inserting at i + 1 keeps the copies in their recorded order between the
					// first and last new links.
					linkedlist.add(i + 1, tempConnection);
				}

				logicalConnections.put(correspondingConnection, linkedlist);
				success = true;
				break;
			}

		}

		// With no match, the three-link chain is stored as built.
		if (!success)
			logicalConnections.put(correspondingConnection, linkedlist);
	}

	/**
	 * Duplicate-connection variant of the middle merge. It builds [first new link, matched chain's
	 * links, last new link] and appends it to whatever chain is already stored under
	 * correspondingConnection. If nothing is stored there yet, it starts a new list.
	 */
	private void addLogicConnsInTheMiddleForDuplicates(FCMConnection correspondingConnection, LinkedList linkedlist) {

		boolean success = false;
		LogicalConnection logicalConnection = (LogicalConnection) linkedlist.get(1);

		for (Iterator iter = logicalConnections.keySet().iterator(); iter.hasNext();) {
			boolean flag4 = false;
			LinkedList tempLinkedlist = null;
			FCMConnection existedConnection = (FCMConnection) iter.next();

			LinkedList existedConnections = (LinkedList) logicalConnections.get(existedConnection);

			String lcName = "";

			lcName = MOF.getID(existedConnection.getSourceNode());
			boolean flag1 = logicalConnection.getSrcNodeName().equals(lcName);
			flag4 = logicalConnection.getSrcTermName().equals(existedConnection.getSourceTerminalName());
			lcName = MOF.getID(existedConnection.getTargetNode());
			boolean flag2 = logicalConnection.getTarNodeName().equals(lcName);
			boolean flag6 = logicalConnection.getTarTermName().equals(existedConnection.getTargetTerminalName());

			if (flag1 && flag4 && flag2 && flag6 && existedConnections != null) {
				// The middle link is removed because the matched chain replaces it.
				linkedlist.remove(1);
				tempLinkedlist = new LinkedList();
				// add the sourceNodeofconns of logical connection
				tempLinkedlist.add(linkedlist.getFirst());
				LogicalConnection lastConn = null;
				for (int i = 0; i < existedConnections.size(); i++) {
					lastConn = (LogicalConnection) existedConnections.get(i);
					// The matched chain's own link objects are shifted by 1 and added, not copies.
					lastConn.incrementLevel(1);
					tempLinkedlist.add(existedConnections.get(i));

				}

				// The highest level is read after the shift above, which is why the last link's
				// offset below subtracts 2 rather than 1.
				int oldHighest = getHighestLevel(existedConnections);
				// add the targetNodeofConns of logical connection
				LogicalConnection lastConn1 = (LogicalConnection) linkedlist.getLast();
				lastConn1.incrementLevel(oldHighest - 2);
				LogicalConnection tempConnection;
				tempConnection = (LogicalConnection) linkedlist.getLast();

				tempLinkedlist.add(tempConnection);

				LinkedList tempLinkedlist_other = (LinkedList) logicalConnections.get(correspondingConnection);
				if (tempLinkedlist_other != null) {
					tempLinkedlist_other.addAll(tempLinkedlist);
				} else {
					tempLinkedlist_other = new LinkedList();
					tempLinkedlist_other.addAll(tempLinkedlist);
				}
				logicalConnections.remove(correspondingConnection);
				logicalConnections.put(correspondingConnection, tempLinkedlist_other);

				success = true;

				break;
			}

		}

		// With no match, the three links replace whatever chain was stored for the connection.
		if (!success) {
			logicalConnections.put(correspondingConnection, linkedlist);
		}
	}

	/**
	 * Gives the new flat connection the same chain list object as the connection it replaces. If
	 * the old connection had no chain, a null value is stored.
	 */
	private void addLogicBasicConnection(FCMConnection fcmConnection, FCMConnection conn_new) {

		LinkedList linkedlist_old = (LinkedList) logicalConnections.get(fcmConnection);
		logicalConnections.put(conn_new, linkedlist_old);

	}

	/**
	 * Copies two complex property values, a namespace mapping table and a monitor events table,
	 * from a composite block onto one of its nested children. It also re-registers the composite's
	 * compiled details under the child's key, so the nested node carries the values when it is
	 * written to the document.
	 */
	private void handle_CompositeNode_Monitoring_ComplexProperties(String blockId, String namespace_source, FCMBlock source_Block,
			FCMComposite fcmComposite, FCMBlock target_Block, String namespace_target, String node_FullName_target) {

		// Copy the monitoring properties of the composite node onto the nested target node.
		EStructuralFeature monitoring_feature = fcmComposite.getEStructuralFeature("nsMappingTable");
		// Each feature is copied only if the composite defines it, the source block has it set,
		// and the target type defines a feature with the same name.
		if (monitoring_feature != null) {
			if (source_Block.eIsSet(monitoring_feature)) {
				Object monitoring_value = source_Block.eGet(monitoring_feature);
				if (monitoring_value != null && target_Block != null) {

					EStructuralFeature target_monitoring_feature = ((FCMComposite) target_Block.eClass())
							.getEStructuralFeature("nsMappingTable");

					if (target_monitoring_feature != null) {
						// The value is deep-copied as a reference within the composite's package
						// before it is set on the target.
						target_Block.eSet(target_monitoring_feature, MOF.copyEReference(monitoring_feature, monitoring_value,
								fcmComposite.getEPackage()));

						// We need to insert the details into the compiled
						// details map with the key
						// "node_FullName_target.nsMappingTable"

						PropertyCompilerDelegate.CompiledPropertyDetails details = flatMessageFlow.getCompiledDetails(
								"nsMappingTable", blockId);

						// Compiled details are looked up by the composite's key and stored under
						// "targetKey.nsMappingTable", so later lookups that use the child's key
						// find them.
						if (details != null) {
							String key = node_FullName_target + "." + "nsMappingTable";
							flatMessageFlow.insertInto_PropertiesToCompiledDetails_Map(key, details);
						}
					}

				}

			}
		}
		// Repeats the same copy for the monitor events table.
		monitoring_feature = fcmComposite.getEStructuralFeature("monitorEvents");
		if (monitoring_feature != null) {
			if (source_Block.eIsSet(monitoring_feature)) {
				Object monitoring_value = source_Block.eGet(monitoring_feature);
				if (monitoring_value != null && target_Block != null) {

					EStructuralFeature target_monitoring_feature = ((FCMComposite) target_Block.eClass())
							.getEStructuralFeature("monitorEvents");
					if (target_monitoring_feature != null) {
						target_Block.eSet(target_monitoring_feature, MOF.copyEReference(monitoring_feature, monitoring_value,
								fcmComposite.getEPackage()));

						// We need to insert the details into the compiled
						// details map with the key
						// "node_FullName_target.monitorEvents"
						PropertyCompilerDelegate.CompiledPropertyDetails details = flatMessageFlow.getCompiledDetails(
								"monitorEvents", blockId);

						if (details != null) {
							String key = node_FullName_target + "." + "monitorEvents";
							flatMessageFlow.insertInto_PropertiesToCompiledDetails_Map(key, details);
						}
					}

				}
			}
		}

	}

	/**
	 * Expands one block of the current layer into the new generator and records its configurable
	 * properties. A primitive node, a composite without inner nodes, or an external .subflow
	 * becomes one nested flow under its own id. Otherwise each child is added under a composed key
	 * with its label, opaque flag and properties. A child that still contains nodes marks the
	 * layer as not flat, so another pass expands it. Returns the shared listofNodes.
	 */
	private HashMap addNodesAndTheirConfigurableProperties(FCMBlock fcmBlock, Resource mofResource) throws BrokerArchiveException {
		String nsURI, fullName;
		FCMComposite fcmComposite = (FCMComposite) fcmBlock.eClass();
		nsURI = fcmComposite.getEPackage().getNsURI();
		// A proxy composite means the node type could not be resolved, so compilation stops with a
		// load error that names the namespace.
		if (fcmComposite.isProxy()) {
			String nsURIs[] = new String[] { nsURI };
			String exception = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canNotLoadRes, nsURIs);
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, exception, null);
			throw new BrokerArchiveException(status);
		}

		String desc = getLongDesc(fcmComposite);
		// fullName - is the node full name. the full name of Top flow is file
		// name (without extension)
		String topMsgFlowName = MOF.getFlowName(fcmBlock);
		// Full name of the block's composite, namespace-qualified when a namespace exists. It
		// becomes the middle part of child keys.
		fullName = getNodeFullName(fcmComposite, topMsgFlowName);
		String nodeKey = MOF.getID(fcmBlock);
		// Everything up to and including the last "#" of the block's key. "Top#N1.lib/Sub#N2"
		// gives "Top#N1.lib/Sub#", and a key with no "#" gives "".
		String namePrefix = nodeKey.substring(0, nodeKey.lastIndexOf('#') + 1);

		// Attributes this block promotes from its children. They become extra targets of the
		// block's configurable properties.
		Hashtable attrs = getPromotedAttributes(mofResource, fcmBlock, fcmComposite, namePrefix, fullName);
		// Cleared so the table holds only the user-defined properties found on this block, plus
		// any inherited below.
		userDefinedProperties.clear();
		addConfigurableProperties(fcmBlock, attrs, desc);
		// The first .msgflow child other than this file, or an unsupported node type, sets the
		// flag; after that the check is skipped.
		if (!oldSubflowsFound && !nsURI.equals(fileNameWithoutExt) && (nsURI.endsWith(".msgflow") || SubflowUtils.isUnsupportedNodeInSubflow(nsURI))) {
			oldSubflowsFound = true;
		}

		// For a block expanded from an opaque parent, the user-defined properties stored for it in
		// an earlier layer are restored. The opaque key is namePrefix without the trailing "#",
		// for example "Top#N1.lib/Sub".
		if (MFTUtils.isOpaque(fcmBlock) && FCBUtils.containsNodes(fcmComposite) && namePrefix != null) {
			String opaquekey = namePrefix.substring(0, namePrefix.lastIndexOf('#'));
			Object propsObj = parentUserDefinedProperties.get(opaquekey);
			if (propsObj != null) {
				Hashtable props = (Hashtable) propsObj;
				userDefinedProperties.putAll(props);
			}
		}

		// if current node is a non-primitives,we need traverse all its
		// child
		// nodes

		String nodeDisplayName = MOF.getNodeDisplayName(fcmBlock);
		// The block is kept whole if it has no inner nodes or is an external subflow.
		if (!FCBUtils.containsNodes(fcmComposite) || nsURI.endsWith(".subflow")) {
			// we encounters either a primitive node, or composite node of primitives
			// or an external subflow
			FCMBlock newChildFlow = flatMessageFlow.addPrimitiveNestedFlow(mofResource, nodeKey, nodeDisplayName, nsURI, fcmBlock);
			Key key = new Key(new StringBuffer(nodeKey));
			listofNodes.put(key, newChildFlow);
			// For an external subflow, the file is recorded as a dependency, or the .project file
			// of the library project that holds it if that project differs from the one being
			// compiled.
			if (nsURI.endsWith(".subflow")) {
				IFile file = PlatformProtocol.getWorkspaceFile(fcmBlock.eResource().getResourceSet().getURIConverter()
						.normalize(URI.createFileURI(nsURI)));
				IProject iProject = file.getProject();
				IProjectNature nature = null;
				try {
					// A CoreException leaves nature null, so the subflow file itself is recorded.
					nature = iProject.getNature("com.ibm.etools.msgbroker.tooling.libraryNature");
				} catch (CoreException e) {
				}
				if (nature != null && !iProject.getName().equals(project.getName())) {
					IFile depFile = iProject.getFile(".project");
					if (depFile.exists() && depFile.isAccessible()) {
						dependencyFiles.add(depFile);
					}
				} else
					dependencyFiles.add(file);
			}
		} else {
			// in case the Node is a non-primitive, but contains sub-nodes
			EList objList = fcmComposite.getComposition().getNodes();
			Iterator objIter = objList.iterator();
			while (objIter.hasNext()) {
				EObject tempObj = (EObject) objIter.next();
				if (tempObj instanceof FCMBlock) {
					FCMBlock node = (FCMBlock) tempObj;
					// here newNodeKey is the concated string of this node's key and child node's key
					String newNodeKey = fullName + "#" + MOF.getID(node);
					if (!nodeKey.equals("") && !nodeKey.equals(namePrefix + PARENT_TYPE)) {
						newNodeKey = nodeKey + '.' + newNodeKey;
					}

					FCMComposite childFCMComposite = (FCMComposite) node.eClass();
					FCMBlock newChildFlow;

					String namespace_of_Node_Copy = childFCMComposite.getEPackage().getNsURI();
					String desc_of_Node_Copy = node.getLongDescription();
					// Copies the child's instance description onto its composite class, so
					// getLongDesc on that composite later returns the child's description.
					childFCMComposite.setLongDescription(desc_of_Node_Copy);
					String node_label = MOF.getNodeDisplayName(node);
					// An unresolved child type stops compilation in the same way as an unresolved
					// parent.
					if (childFCMComposite.isProxy()) {
						String namespace_of_Node_CopyArray[] = new String[] { namespace_of_Node_Copy };
						String exception = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canNotLoadRes, namespace_of_Node_CopyArray);
						Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, exception,
								null);
						throw new BrokerArchiveException(status);
					}
					boolean include = true;

					// in code generation mode, exclude the nested node from the merged tree
					// when the parent node type is a user-defined node from another project
					EClass parentMessageNodeClass = null;
					parentMessageNodeClass = MOF.getNodeType(fcmBlock);
					WorkspaceUDN workspaceUDN = UDNManager.getWorkspaceUDN(parentMessageNodeClass);

					// In code generation mode, children of a user-defined node type from another
					// project are added with include set to false.
					if (PropertyCompilersManager.isInCodeGenMode() && workspaceUDN != null
							&& !workspaceUDN.getProject().equals(project.getName())) {
						include = false;
					}

					newChildFlow = flatMessageFlow.addNestedFlow(mofResource, newNodeKey, node_label, node, attrs, include);

					// remember reusable subflows that come from plug-ins
					try {
						// Records the parent's namespace when it resolves into a plug-in. Any
						// failure to resolve it is ignored.
						URI key_uri = fcmBlock.eResource().getResourceSet().getURIConverter().normalize(URI.createURI(nsURI));

						if (PlatformProtocol.isInPlugin(key_uri)) {

							dependendingReusableSubflows.add(key_uri);

						}
					} catch (Throwable t) {

					}

					// Two specific composite node types pass their complex property values to one
					// particular inner node type each; other combinations copy nothing.
					if (nsURI.equals("ComIbmMQReply.msgnode") && namespace_of_Node_Copy.equals("ComIbmMQOutput.msgnode")) {
						// handle MQReply->MQOutput complex properties
						// monitoring properties that are part of the Composite Node MQReply.
						// The values of the MQReply monitoring properties are copied to the MQOutput node

						handle_CompositeNode_Monitoring_ComplexProperties(nodeKey, nsURI, fcmBlock, fcmComposite, newChildFlow,
								namespace_of_Node_Copy, newNodeKey);

					} else if (nsURI.equals("ComIbmPublication.msgnode") && namespace_of_Node_Copy.equals("ComIbmPSService.msgnode")) {
						// handle Publication->PSService complex properties
						// monitoring properties that are part of the Composite Node Publication.
						// The values of the Publication monitoring properties are copied to the PSService node

						handle_CompositeNode_Monitoring_ComplexProperties(nodeKey, nsURI, fcmBlock, fcmComposite, newChildFlow,
								namespace_of_Node_Copy, newNodeKey);

					}

					// Must run before the child's own children are added, because their label
					// paths are built from this child's stored label.
					updateDisplayName(newNodeKey, node_label);

					// add the node into the node list
					Key key = new Key(new StringBuffer(newNodeKey));
					listofNodes.put(key, newChildFlow);

					// add newChildFlow to listOfNodesInOpaqueFlows since it is an opaque
					// flow
					if (MFTUtils.isOpaque(fcmBlock)) {
						// Children of an opaque block are listed so their non-promoted
						// configurable properties are skipped when they are expanded.
						listofNodesInOpaqueFlows.add(key.getKey());
					}

					// A child that still holds nodes is left for the next layer and gets no leaf
					// properties here.
					if (FCBUtils.containsNodes(childFCMComposite) && !nsURI.endsWith(".subflow")) {
						// continue to iterate over the nested nodes.
						flatMessageFlow.setStatus(false);
						if (MFTUtils.isOpaque(newChildFlow) && (userDefinedProperties != null)) {
							if (userDefinedProperties.size() > 0) {
								String key1 = "";
								if (!nodeKey.equals("") && nodeKey.equals(namePrefix + PARENT_TYPE))
									key1 = fullName;
								else
									key1 = nodeKey + "." + fullName;
								Hashtable props = new Hashtable(userDefinedProperties);
								parentUserDefinedProperties.put(key1, props);
							}
						}
						// continue iterate over the subcomposite node
						continue;
					}

					// at this point ,we have selected a primitive node, which
					// can insert to the merge tree at the leaf.

					// get the properties that are promoted by the parent
					// modules for the primitive node selected
					Hashtable promotedProperties = getPromotedProperties(node);
					// insert into the configurable properties to the merge tree
					String nodeLongDesc = getLongDesc(childFCMComposite);
					// For an opaque flow only the user-defined properties are added
					if (!MFTUtils.isOpaque(fcmBlock)) {
						// Non-opaque parents expose all configurable properties of the leaf;
						// properties promoted by the parent were already added with the parent.
						addConfigurablePropertiesOnPrimitives(newChildFlow, promotedProperties, newNodeKey, nodeLongDesc);
					}
					// Every leaf can also receive the user-defined properties collected for its
					// parent, provided its type supports them.
					addUserDefinedPropertiesOnPrimitives(newChildFlow, newNodeKey, nodeLongDesc);
				}
			}
		}

		return listofNodes;
	}

	/**
	 * Stores the label path for a key. When the key contains "." after its first character, the
	 * part before the last "." is treated as the parent key. If that parent has a label, the new
	 * label is parent label + "." + label.
	 */
	private void updateDisplayName(String newNodeKey, String label) {
		Object obj = null;
		if (newNodeKey.lastIndexOf(".") > 0) {
			String parentKey = newNodeKey.substring(0, newNodeKey.lastIndexOf("."));
			obj = listofNodeLabels.get(parentKey);
		}
		String pLabel = null;
		if (obj != null)
			pLabel = (String) obj + "." + label;
		else
			pLabel = label;
		// Stores the label even when no parent label exists, so deeper children can build on it.
		listofNodeLabels.put(newNodeKey, pLabel);
	}

	/**
	 * Flattens the message flow by unfolding one layer of nested composite nodes at a time into a fresh generated
	 * message flow, until no composite nodes remain.
	 */
	protected Resource flattenMessageFlow(Resource mofResource, List srcResources) throws BrokerArchiveException {
		Resource flatMessageFlowResource = null;
		// #1:reset the generation state
		configurableProperties = new Hashtable(10);
		// Set to null so isNodePropertyExposedInDOMTreeAsConfigurable rebuilds its index from this
		// compilation's properties.
		configurablePropertiesExposedInCMF = null;
		userDefinedProperties = new Hashtable(10);
		parentUserDefinedProperties = new Hashtable();
		logicalConnections = new HashMap(5);
		listofNodeLabels = new HashMap(50);
		listofNodesInOpaqueFlows = new HashSet();
		listofPropertiesPromotedToParent = new HashMap();
		FCMComposite flat_composite = MOF.getFCMComposite(mofResource);
		String namespace = MOF.getNamespace(flat_composite);
		String tempMessageFlowName = MOF.getFlowName(flat_composite);

		topFlowFullName = tempMessageFlowName;
		// The delegate receives the bare flow name, because the namespace prefix is added to
		// topFlowFullName only afterwards.
		propertyCompilerDelegate = new PropertyCompilerDelegate(project, topFlowFullName, compilationParameters,
				dependencyFiles);
		String desc = getLongDesc(flat_composite);
		String version = getVersion(flat_composite);
		// With namespace "a/b" and flow "F", namespace becomes "a/b/" and topFlowFullName becomes
		// "a/b/F".
		if (!namespace.equals("")) {
			namespace += "/";
			topFlowFullName = namespace + topFlowFullName;
		}

		EPackage theEPackage = MOF.getEPackage(mofResource);
		// Creates an instance of the whole flow's composite as a block, so the top flow can be
		// expanded exactly like a nested composite node.
		FCMBlock TYPEFlow = (FCMBlock) theEPackage.getEFactoryInstance().create(flat_composite);

		// #2:create the fake top layer node using the parameters

		flatMessageFlow = new MessageFlowGenerator(fileNameWithoutExt, namespace, desc, propertyCompilerDelegate, version);

		// #3:generate the fake top layer node
		Resource resource_of_TYPEFlow = flatMessageFlow.generate(project);
		// Each generated resource is recorded so compile can unload it afterwards.
		srcResources.add(resource_of_TYPEFlow);

		// add a fake node that imitates this message element
		FCMComposite TYPEFlow_composite = MOF.getFCMComposite(resource_of_TYPEFlow);
		EList nodes_of_TYPEFlow_composite = TYPEFlow_composite.getComposition().getNodes();

		nodes_of_TYPEFlow_composite.add(TYPEFlow);

		// The wrapper block gets the key topFlowFullName#TYPE, which makes its children keyed
		// without a parent prefix.
		flatMessageFlow.addNestedFlow(resource_of_TYPEFlow, topFlowFullName + '#' + PARENT_TYPE, tempMessageFlowName, TYPEFlow,
				new Hashtable(), true);

		// #4:replace the fcmComposite to the expanded one which fake node is
		// expanded into sub-nodes.
		flat_composite = MOF.getFCMComposite(resource_of_TYPEFlow);

		FCMComposite composite_of_TYPEFlow = flat_composite;

		// #5:Now, Remove the fake top layer
		EList nodes_of_TYPEFlow = flat_composite.getComposition().getNodes();

		nodes_of_TYPEFlow.remove(TYPEFlow);

		// Each pass builds a new layer from the previous layer's composite. The loop ends when a
		// pass set no child as composite, which leaves isFlat true.
		while (true) {

			// #6:iterate the expanding for each layer composite nodes,
			// then
			// regenerate tree until each node are primitive.
			// create a new message flow for creating a new layer stub
			flatMessageFlow = new MessageFlowGenerator(fileNameWithoutExt, namespace, desc, propertyCompilerDelegate, version);
			// #7:generate a resource for this new layer message flow
			flatMessageFlowResource = flatMessageFlow.generate(project);
			// Recorded for unloading just like the first generated resource.
			srcResources.add(flatMessageFlowResource);
			// #8:populate the flat copy
			flatMessageFlow = flattenOneLevel(composite_of_TYPEFlow, flatMessageFlow, flatMessageFlowResource);
			// #9:if is not changed, then finishes
			if (flatMessageFlow.isFlat())
				break;
			// The layer just built becomes the input of the next pass.
			composite_of_TYPEFlow = MOF.getFCMComposite(flatMessageFlowResource);
		}

		// The stored copies are needed only while flattening.
		clearParentUserDefinedProperties();

		if (report != null)
			report.updateSvcLogWithCompiling(topFlowFullName);

		// The final flat layer, which putCmfInXmlDocument reads.
		return flatMessageFlowResource;
	}

	/**
	 * Clears each stored property table, then the outer table.
	 */
	private void clearParentUserDefinedProperties() {
		// clear each nested table, then the table itself
		if (parentUserDefinedProperties != null) {
			String key = null;
			Object obj = null;
			Enumeration em = parentUserDefinedProperties.keys();
			while (em.hasMoreElements()) {
				key = (String) em.nextElement();
				obj = parentUserDefinedProperties.get(key);
				if (obj != null) {
					Hashtable props = (Hashtable) obj;
					props.clear();
				}
			}
			parentUserDefinedProperties.clear();
		}
	}

	/**
	 * Returns null when the composite has no long description; getVersion below behaves the same
	 * way for the version.
	 */
	private String getLongDesc(FCMComposite fcmComposite) {
		String desc = null;
		if (fcmComposite.getLongDescription() != null)
			desc = fcmComposite.getLongDescription().getStringValue();
		return desc;
	}

	private String getVersion(FCMComposite fcmComposite) {
		String version = null;
		if (fcmComposite.getVersion() != null)
			version = fcmComposite.getVersion().getStringValue();
		return version;
	}

	/**
	 * Rebuilds the key under which a node was stored and returns the matching block, or null. With
	 * id "N2", full name "lib/Sub" and block "Top#N1", the key is "Top#N1.lib/Sub#N2". When the
	 * block is "lib/Sub#TYPE" the key is "lib/Sub#N2", and with both arguments null it is just
	 * "N2". The text must match the keys built in addNodesAndTheirConfigurableProperties.
	 */
	private FCMBlock findNode(HashMap map, FCMBlock sourceNode, String blockId, String nodeFullName) {
		// construct the id
		StringBuffer tempKey = new StringBuffer("");
		String mySelfKey = MOF.getID(sourceNode);
		if (nodeFullName != null)
			mySelfKey = nodeFullName + "#" + mySelfKey;
		// An empty or null block id, or the top-level wrapper key, means no parent prefix is
		// added.
		if (blockId != null && !blockId.equals(""))
			if (!blockId.equals(nodeFullName + "#" + PARENT_TYPE))
				tempKey.append(blockId).append(".").append(mySelfKey);
			else
				tempKey.append(mySelfKey);
		else
			tempKey.append(mySelfKey);
		// return directly
		return (FCMBlock) map.get(new Key(tempKey));
	}

	/**
	 * Merge the inner composite nodes into the MessageFlowGenerator.
	 * 
	 * @param fcmComposite
	 * @param flatMessageFlowGen
	 * @param flatMessageFlowResource
	 * 
	 * @return the given MessageFlowGenerator
	 */
	protected MessageFlowGenerator flattenOneLevel(FCMComposite fcmComposite, MessageFlowGenerator flatMessageFlowGen,
			Resource flatMessageFlowResource) throws BrokerArchiveException {
		// flattened flag - true if still one flattened node exist in the
		// flow.
		Composition composition = fcmComposite.getComposition();
		EList nodes = composition.getNodes();
		EList connections = composition.getConnections();
		// Each layer starts with an empty node map, because keys from the previous layer are not
		// valid in the new generator.
		listofNodes = new HashMap(50);
		// Marks the layer flat before nodes are added; adding any composite child sets it back to
		// false.
		flatMessageFlowGen.setStatus(true);
		// Nodes must be added before connections, because rewiring looks up the new blocks in
		// listofNodes.
		addAllNodes(nodes, flatMessageFlowResource);
		addAllConnections(flatMessageFlowGen, nodes, connections);
		return flatMessageFlowGen;
	}

	/**
	 * Rewires the layer's connections in two passes. First, every block being expanded, one that
	 * holds nodes and is not a .subflow, has its boundary and inner connections rebuilt. Then
	 * connections between two unexpanded nodes are copied as they are.
	 */
	protected void addAllConnections(MessageFlowGenerator flatMessageFlow, EList nodes, EList connections) {
		// #1:add inner connections individually
		FCMBlock fcmBlock;
		String nsURI;
		for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
			EObject eObject = (EObject) iterator.next();
			if (eObject instanceof FCMBlock) {
				fcmBlock = (FCMBlock) eObject;
				nsURI = ((FCMComposite) fcmBlock.eClass()).getEPackage().getNsURI();
				// check the current composite is a primitive composite
				if (FCBUtils.containsNodes((FCMComposite) fcmBlock.eClass()) && !nsURI.endsWith(".subflow"))
					addConnections(connections, fcmBlock, flatMessageFlow, listofNodes);
			}
		}
		reConnectOuterConnections(flatMessageFlow, connections);
	}

	/**
	 * Adds each block of the layer in list order; anything that is not an FCMBlock is skipped.
	 */
	protected void addAllNodes(EList nodes, Resource templateResource) throws BrokerArchiveException {
		// #2:add all nodes into merge script
		// handle the reconnection of all nodes
		Iterator iter = nodes.iterator();
		if (iter.hasNext()) {
			while (iter.hasNext()) {
				// AddCompositeNode to the
				// listofNodes.
				EObject eObject = (EObject) iter.next();
				if (eObject instanceof FCMBlock) {
					addNodesAndTheirConfigurableProperties((FCMBlock) eObject, templateResource);
				}
			}
		}
	}

	/**
	 * Copies connections whose two ends both stay unexpanded. Each copy is connected between the
	 * same nodes looked up by plain id in the new layer, and it keeps its chain.
	 */
	private void reConnectOuterConnections(MessageFlowGenerator flatMessageFlow, EList connections) {

		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
			EObject eObject = (EObject) iterator.next();
			FCMConnection fcmConnection = (FCMConnection) eObject;
			Node sourceNode = fcmConnection.getSourceNode();
			FCMBlock src_Node;
			String nsURI;
			FCMBlock tar_Node;
			FCMBlock newSource;
			FCMBlock newTarget;
			Node targetNode = fcmConnection.getTargetNode();
			// A connection touching an expanding composite is skipped, since addConnections
			// already rewired it through the composite's children.
			if (sourceNode instanceof FCMBlock && targetNode instanceof FCMBlock) {
				src_Node = (FCMBlock) sourceNode;
				nsURI = ((FCMComposite) src_Node.eClass()).getEPackage().getNsURI();

				tar_Node = (FCMBlock) targetNode;
				String tar_nsURI = ((FCMComposite) tar_Node.eClass()).getEPackage().getNsURI();

				// find the composite node
				if ((FCBUtils.containsNodes((FCMComposite) src_Node.eClass()) && !nsURI.endsWith(".subflow"))
						|| (FCBUtils.containsNodes((FCMComposite) tar_Node.eClass()) && !tar_nsURI.endsWith(".subflow")))
					continue;
				newSource = (FCMBlock) findNode(listofNodes, (FCMBlock) fcmConnection.getSourceNode(), null, null);
				newTarget = (FCMBlock) findNode(listofNodes, (FCMBlock) fcmConnection.getTargetNode(), null, null);
				FCMConnection conn_new = flatMessageFlow.connect(newSource, fcmConnection.getSourceTerminalName(), newTarget,
						fcmConnection.getTargetTerminalName());
				addLogicBasicConnection(fcmConnection, conn_new);
			}
		}

	}

	/**
	 * Runs the full compilation: skip an empty input, reset state, load, flatten, then write the
	 * compiled flow document before the deployment descriptor. Both documents read the property
	 * tables filled during flattening.
	 */
	private void compile(IResource input) throws BrokerArchiveException {

		// Treat an empty *.msgflow file as if it didn't exist for compilation purposes.

		if (isEmptyFile(input)) {
			return;
		}

		// Must come before flattening, which reads project and fileNameWithoutExt.
		initialize(input);
		ResourceSet rs = MOF.createResourceSet(input);
		List flatteningResources = new ArrayList();
		try {
			Resource resource = loadMOFResource(rs, input);
			resource = flattenMessageFlow(resource, flatteningResources);
			generateCMFDocument(resource, input);
			// Runs after the compiled flow document, although it uses only the property tables and
			// names.
			generateDeployDescDocument(input);
		} finally {

			// release the loaded resources and unload the resources created by flattenMessageFlow
			rs.getResources().clear();

			// The finally block runs on success and on failure, so a failed compile still releases
			// the loaded and generated resources.
			for (Iterator iter = flatteningResources.iterator(); iter.hasNext();) {
				((Resource) iter.next()).unload();
			}
		}

	}

	/**
	 * Same as compile but writes only the deployment descriptor. Flattening is still needed
	 * because it fills configurableProperties and topFlowFullName.
	 */
	private void compileDeployDesc(IResource input) throws BrokerArchiveException {

		// Treat an empty *.msgflow file as if it didn't exist for compilation purposes.

		if (isEmptyFile(input)) {
			return;
		}

		initialize(input);
		ResourceSet rs = MOF.createResourceSet(input);
		List flatteningResources = new ArrayList();
		try {
			Resource resource = loadMOFResource(rs, input);
			resource = flattenMessageFlow(resource, flatteningResources);
			generateDeployDescDocument(input);

		} finally {

			// release the loaded resources and unload the resources created by flattenMessageFlow
			rs.getResources().clear();

			for (Iterator iter = flatteningResources.iterator(); iter.hasNext();) {
				((Resource) iter.next()).unload();
			}

		}

	}

	/**
	 * Resets per-input state and creates empty documents. The compiled flow root element is
	 * created here but attached only at the end.
	 */
	private void initialize(IResource input) {
		compiledResource = input;
		project = input.getProject();
		fileNameWithoutExt = input.getName();
		generalESQLLevel = MFTUtils.getCurrentlyRunningProductVersion();
		cmfDocument = new DocumentImpl();
		deployDescDoc = new DocumentImpl();
		cmfRoot = cmfDocument.createElement("MessageFlow");

	}

	private Resource loadMOFResource(ResourceSet rs, IResource input) throws BrokerArchiveException {
		// The workspace resource is turned into a relative path, then into a URI that the resource
		// set loads and resolves.
		String inputPath = FileProtocolResolver.composeRelativeFromResource(input);
		if (report != null) {
			report.updateSvcLogWithLoading(inputPath);
		}

		Resource resource = null;
		try {
			URI inputURI = URI.createURI(inputPath);
			// Loads on demand; any exception, including a parse failure, is wrapped in a
			// BrokerArchiveException that names the input file.
			resource = rs.getResource(inputURI, true);
		} catch (Exception ex) {
			String inputName = input.getName();
			String inputNames[] = new String[] { inputName };
			String exception = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canNotLoadRes, inputNames);
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, exception, ex);
			if (report != null) {
				report.updateSvcLogWithException(exception, ex);
			}
			throw new BrokerArchiveException(status);
		}
		return resource;
	}

	private void generateCMFDocument(Resource flatMessageResource, IResource input) throws BrokerArchiveException {
		try {
			// DOM errors raised while building the document are reported as compilation errors for
			// the input file.
			putCmfInXmlDocument(flatMessageResource);
		} catch (DOMException de) {
			String inputName = input.getName();
			String inputNames[] = new String[] { inputName };
			String compilationException = NLS.bind(MsgFlowStrings.MessageFlowCompiler_domException, inputNames);
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, compilationException, de);
			throw new BrokerArchiveException(status);
		}

	}

	private void generateDeployDescDocument(IResource input) throws BrokerArchiveException {
		try {
			// DOM errors here are wrapped the same way as for the compiled flow document.
			putDeployDescInXmlDocument();
		} catch (DOMException de) {
			String inputName = input.getName();
			String inputNames[] = new String[] { inputName };
			String compilationException = NLS.bind(MsgFlowStrings.MessageFlowCompiler_domException, inputNames);
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, compilationException, de);
			throw new BrokerArchiveException(status);
		}

	}

	/**
	 * Returns true for a resource that is not a file, or for a file whose content stream reports
	 * no available bytes. Compile treats either case as nothing to compile.
	 */
	private boolean isEmptyFile(IResource input) throws BrokerArchiveException {
		InputStream inStream = null;
		try {
			if (!(input instanceof IFile)) {
				return true;
			}

			inStream = ((IFile) input).getContents();
			if (inStream.available() > 0) {
				return false;
			}
		} catch (CoreException e) {
			// Failures to open or read the file are logged when a report exists and then wrapped.
			String errorMessage = NLS.bind(MsgFlowStrings.MessageFlowCompiler_coreException, new String[] { input.getName() });
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, errorMessage, e);
			if (report != null) {
				report.updateSvcLogWithException(errorMessage, e);
			}
			throw new BrokerArchiveException(status);
		} catch (IOException e) {
			String errorMessage = NLS.bind(MsgFlowStrings.MessageFlowCompiler_ioException, new String[] { input.getName() });
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, errorMessage, e);
			if (report != null) {
				report.updateSvcLogWithException(errorMessage, e);
			}
			throw new BrokerArchiveException(status);
		} finally {
			// The stream is always closed, and a failure while closing is ignored.
			try {
				if (null != inStream) {
					inStream.close();
				}
			} catch (IOException e) {
				// don't care.
			}
		}

		return true;
	}

	private void putDeployDescInXmlDocument() {

		// The name is the versioned flow name when a version is given, otherwise the flow name
		// with "/" replaced by ".". With "a/b/F" and version "2" it is "a.b.F_2".
		String cmfName = getVersionnedName();
		if (cmfName == null) {
			cmfName = topFlowFullName.replace('/', '.');
		}
		Element deployDescRoot = deployDescDoc.createElement(COMPILED_MESSAGE_FLOW);
		deployDescRoot.setAttribute(NAME, cmfName.replace('/', '.'));

		Element configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		// Each fixed flow-level property gets its own element, with a URI made of the dotted flow
		// name, "#", and the property name.
		String uri = cmfName.replace('/', '.') + '#' + "additionalInstances";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "commitCount";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "commitInterval";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "coordinatedTransaction";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "consumerPolicySet";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "providerPolicySet";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "consumerPolicySetBindings";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "providerPolicySetBindings";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "securityProfileName";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "monitoringProfile";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "startMode";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "startInstancesWhenFlowStarts";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "maximumRateMsgsPerSec";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "wlmPolicy";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "notificationThresholdMsgsPerSec";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "processingTimeoutSec";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		configProp = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		uri = cmfName.replace('/', '.') + '#' + "processingTimeoutAction";
		configProp.setAttribute("uri", uri.replace('/', '.'));
		deployDescRoot.appendChild(configProp);

		// Node-level properties follow in sorted key order, each with its URI and possibly an
		// override.
		if (!configurableProperties.isEmpty()) {
			for (Enumeration e = getKeys(); e.hasMoreElements();) {
				String type = "";

				Element deployDescCompiledConfigProperty = deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
				ConfigurablePropertyElement prop = (ConfigurablePropertyElement) e.nextElement();
				String id = prop.getUri();
				uri = id;

				type = prop.getType();
				if (type == null) {
					type = "";
				}
				deployDescCompiledConfigProperty.setAttribute("uri", uri);

				// string properties use their compiled value as the override
				Object compiledValue = null;
				String overrideVal = null;
				String brokerDef = null;

				PropertyCompilerDelegate.CompiledPropertyDetails details = propertyCompilerDelegate.getCompiledDetails(
						configurableProperties.get(prop), prop.getAttributeSystemName());

				// For string-typed properties that have compiled details, the compiled value is
				// used as the override instead of the raw value.
				if (details != null && details.getCompiledValue() != null && type.equalsIgnoreCase("string")) {
					compiledValue = details.getCompiledValue();
					overrideVal = compiledValue.toString();

				} else
					overrideVal = prop.getOverrideValue();

				brokerDef = prop.getBrokerDefaultValue();

				// The override is written only when it is present and differs from the broker
				// default.
				if (overrideVal != null && !overrideVal.equals(brokerDef)) {
					deployDescCompiledConfigProperty.setAttribute(OVERRIDE, overrideVal);
				}
				deployDescRoot.appendChild(deployDescCompiledConfigProperty);
			}

		}

		// The root is attached last, after every child element has been appended.
		deployDescDoc.appendChild(deployDescRoot);
	}

	/**
	 * Writes the final flat layer into the compiled flow document: property table, nodes, then
	 * connections, and finally attaches the root. Node writing depends on configurableProperties
	 * to skip properties that are already exposed.
	 */
	protected void putCmfInXmlDocument(Resource mofResource) throws BrokerArchiveException {

		FCMComposite fcmComposite = MOF.getFCMComposite(mofResource);
		EList nodes = fcmComposite.getComposition().getNodes();

		putConfigPropertiesInDOMTree(fcmComposite, nodes);
		putNodesInDOMTree(nodes);
		putConnectionsInDOMTree(fcmComposite.getComposition().getConnections());

		cmfDocument.appendChild(cmfRoot);

	}

	/**
	 * Writes one Connection element per flat connection. Terminal names are cut to the part after
	 * their last "." and decoded, so "a.out" is written as the decoded form of "out". When a chain
	 * is recorded, each link is written as a LogicalConnection child carrying its layer number.
	 */
	private void putConnectionsInDOMTree(EList connections) {
		final String SOURCE_NODE = "sourceNode";
		final String SOURCE_TERMINAL = "sourceTerminal";
		final String TARGET_NODE = "targetNode";
		final String TARGET_TERMINAL = "targetTerminal";
		final String LAYER = "layer";
		String sourceTerminalName;
		String targetTerminalName;
		FCMConnection tempConnection;

		Iterator i = connections.iterator();
		while (i.hasNext()) {
			EObject eObject = (EObject) i.next();
			tempConnection = (FCMConnection) eObject;
			sourceTerminalName = tempConnection.getSourceTerminalName();
			// A null terminal name leaves its attribute out.
			if (sourceTerminalName != null)
				sourceTerminalName = sourceTerminalName.substring(sourceTerminalName.lastIndexOf(".") + 1,
						sourceTerminalName.length());
			targetTerminalName = tempConnection.getTargetTerminalName();
			if (targetTerminalName != null)
				targetTerminalName = targetTerminalName.substring(targetTerminalName.lastIndexOf(".") + 1,
						targetTerminalName.length());
			Element element = cmfDocument.createElement("Connection");
			element.setAttribute(SOURCE_NODE, MOF.getID(tempConnection.getSourceNode()));

			if (sourceTerminalName != null)
				element.setAttribute(SOURCE_TERMINAL, FCBUtils.decodeOutTerminalID(sourceTerminalName));
			element.setAttribute(TARGET_NODE, MOF.getID(tempConnection.getTargetNode()));
			if (targetTerminalName != null)
				element.setAttribute(TARGET_TERMINAL, FCBUtils.decodeInTerminalID(targetTerminalName));

			// Intermediate nodes
			if (logicalConnections.get(tempConnection) != null) {
				LinkedList connectionList_temp = (LinkedList) logicalConnections.get(tempConnection);

				// Duplicate links are removed from the stored list in place before writing, so
				// each identical link is written once.
				removeRedundantLogicalConnections(connectionList_temp);

				for (Iterator iter = (connectionList_temp).iterator(); iter.hasNext();) {
					LogicalConnection tempLogicalConnection = (LogicalConnection) iter.next();
					sourceTerminalName = tempLogicalConnection.getSrcTermName();
					sourceTerminalName = sourceTerminalName.substring(sourceTerminalName.lastIndexOf(".") + 1,
							sourceTerminalName.length());
					targetTerminalName = tempLogicalConnection.getTarTermName();
					targetTerminalName = targetTerminalName.substring(targetTerminalName.lastIndexOf(".") + 1,
							targetTerminalName.length());
					Element element2 = cmfDocument.createElement("LogicalConnection");
					element2.setAttribute(SOURCE_NODE, tempLogicalConnection.getSrcNodeName());
					element2.setAttribute(SOURCE_TERMINAL, FCBUtils.decodeOutTerminalID(tempLogicalConnection.getSrcTermName()
							.substring(tempLogicalConnection.getSrcTermName().lastIndexOf('.') + 1)));
					element2.setAttribute(TARGET_NODE, tempLogicalConnection.getTarNodeName());
					element2.setAttribute(TARGET_TERMINAL, FCBUtils.decodeInTerminalID(tempLogicalConnection.getTarTermName()
							.substring(tempLogicalConnection.getTarTermName().lastIndexOf('.') + 1)));
					element2.setAttribute(LAYER, new Integer(tempLogicalConnection.getLevel()).toString());
					element.appendChild(element2);
				}
			}

			cmfRoot.appendChild(element);
		}
	}

	/**
	 * Writes one element per flat block. The element name is the namespace file stem plus "Node";
	 * for an inner flow composite the super composite's stem is used. ".subflow" nodes are written
	 * as SubFlowNode elements with a dotted implementation file name. The node's properties and
	 * dynamic terminals are written on each element.
	 */
	private void putNodesInDOMTree(EList nodes) throws BrokerArchiveException {
		String nsURI;
		PropertyDescriptor propertyDescriptor;
		EClass eClass;
		for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
			EObject eObject = (EObject) iterator.next();
			if (eObject instanceof FCMBlock) {
				FCMBlock child = (FCMBlock) eObject;
				String node_id = MOF.getID(child);
				eClass = (child.eClass());
				FCMComposite nestedFCMComposite = ((FCMComposite) eClass);
				nsURI = nestedFCMComposite.getEPackage().getNsURI();
				// For example "x/ComFoo.msgnode" becomes "ComFoo", and the element name becomes
				// "ComFooNode".
				nsURI = getFileStem(nsURI);
				if (InnerFlowUtils.isInnerFlowComposite(nestedFCMComposite)) {
					FCMComposite superComposite = MOF.getSuperComposite(nestedFCMComposite);
					if (superComposite != null)
					{
						nsURI = getFileStem(MOF.getSuperComposite(nestedFCMComposite).getEPackage().getNsURI());
					}
				}

				String typeName = nsURI + "Node";
				Element element;

				// distinguish what kind of node it is
				nsURI = ((FCMComposite) eClass).getEPackage().getNsURI();
				if (nsURI.endsWith(".subflow")) {
					element = cmfDocument.createElement(SUBFLOW_NODE);
					String subflowImplFile = nsURI;
					// Slashes or backslashes in the subflow namespace are turned into dots.
					if (nsURI.contains("/")) // taking care of URI syntax in namespace
						subflowImplFile = nsURI.replace('/', '.');
					if (nsURI.contains("\\")) // taking care of string representation of any abstract file path
						subflowImplFile = nsURI.replace('\\', '.');
					element.setAttribute("subflowImplFile", subflowImplFile);
				} else {
					element = cmfDocument.createElement(typeName);
				}
				element.setAttribute(UUID, node_id);
				// A label recorded while flattening wins over the node's own display name.
				Object obj = listofNodeLabels.get(node_id);
				String label;
				if (obj != null)
					label = (String) obj;
				else
					label = MOF.getNodeDisplayName(child);

				element.setAttribute(LABEL, label);

				PropertyOrganizer propertyOrganizer = ((FCMComposite) eClass).getPropertyOrganizer();
				boolean useDefaults;

				// Controls whether only set, non-default values are written or every non-null
				// value.
				if (nestedFCMComposite != null)
					useDefaults = nestedFCMComposite.isUseDefaults();
				else
					useDefaults = true;

				propertyOrganizer.getPropertyDescriptor();
				propertyDescriptor = propertyOrganizer.getPropertyDescriptor();
				if (propertyDescriptor != null) {
					// Walks the chain of property descriptors, each pointing to the next.
					while (propertyDescriptor != null) {
						EStructuralFeature eStructuralFeature = propertyDescriptor.getDescribedAttribute();
						if (eStructuralFeature == null)
							eStructuralFeature = propertyDescriptor.getDescribedReference();
						// Features whose names end with ".internal_npcompiler" are never written
						// as node attributes.
						if (eStructuralFeature == null || eStructuralFeature.getName() == null
								|| !(eStructuralFeature.getName().endsWith(".internal_npcompiler"))) // eliminate the inner
						// node property
						{
							// skip properties that are already exposed as configurable properties
							if (!isNodePropertyExposedInDOMTreeAsConfigurable(node_id, eStructuralFeature.getName())) {

								PropertyCompilerDelegate.CompiledPropertyDetails details = propertyCompilerDelegate
										.getCompiledDetails(eStructuralFeature.getName(), node_id);
								// Takes the text between the last "." and the last "#", then the
								// part after its last "/". "Top#N1.lib/Sub#N2" gives "lib/Sub",
								// then "Sub". The result is used only in the ESQL level log.
								String nodeNameAndVersion = node_id.substring(node_id.lastIndexOf('.') + 1,
										node_id.lastIndexOf('#'));
								String messageNodeName = nodeNameAndVersion.substring(nodeNameAndVersion.lastIndexOf('/') + 1);

								Object value = null;
								// In default mode, and always for references, a property is
								// written only when it is set and its value differs from the
								// default literal.
								if (useDefaults || eStructuralFeature instanceof EReference) {
									// only properties that are set and differ from the default are written
									if (child.eIsSet(eStructuralFeature)) {
										value = child.eGet(eStructuralFeature);
										String persistedAttributeValueAsString = value.toString();
										String defaultAttributeValueAsString = eStructuralFeature.getDefaultValueLiteral();
										if (!persistedAttributeValueAsString.equals(defaultAttributeValueAsString)) {
											// When compiled details exist, the compiled value is
											// written instead of the persisted one, unless it
											// equals the default literal.
											if (details != null) {
												Object compiledObj = details.getCompiledValue();
												if (compiledObj != null) {
													if (!compiledObj.equals(defaultAttributeValueAsString))
														putCompiledPropertyInDOMTree(element, details, eStructuralFeature,
																messageNodeName, label);
												}

											} else {
												element.setAttribute(eStructuralFeature.getName(), //
														persistedAttributeValueAsString);
											}
										}
									}
								} else {
									// Without defaults, every non-null attribute value is written,
									// compiled when details exist.
									value = child.eGet(eStructuralFeature);

									if (value != null) {
										if (details != null) {
											putCompiledPropertyInDOMTree(element, details, eStructuralFeature,
													messageNodeName, label);
										} else {
											String s = "";
											if (value != null)
												s = value.toString();
											element.setAttribute(eStructuralFeature.getName(), s);
										}
									}
								}
							}
						}
						propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
					}
				}
				// Dynamic output and input terminals are written as Terminal children with their
				// type and terminal id.
				if (((FCMComposite) (child.eClass())).isDynamicOutputTerminals()) {
					EList terminals = child.getDynamicOutTerminals();
					Element terminal;
					OutTerminal outTerminal;
					for (Iterator iter = terminals.iterator(); iter.hasNext();) {

						outTerminal = (OutTerminal) iter.next();
						terminal = cmfDocument.createElement(TERMINAL);
						terminal.setAttribute(TYPE, OUTPUT_TYPE);
						terminal.setAttribute(LABEL, outTerminal.getTerminalNodeID());
						element.appendChild(terminal);
					}
				}
				if (((FCMComposite) (child.eClass())).isDynamicInputTerminals()) {
					EList terminals = child.getDynamicInTerminals();
					Element terminal;
					InTerminal inTerminal;
					for (Iterator iter = terminals.iterator(); iter.hasNext();) {
						inTerminal = (InTerminal) iter.next();
						terminal = cmfDocument.createElement(TERMINAL);
						terminal.setAttribute(TYPE, INPUT_TYPE);
						terminal.setAttribute(LABEL, inTerminal.getTerminalNodeID());
						element.appendChild(terminal);
					}
				}
				cmfRoot.appendChild(element);
			}
		}

	}

	/**
	 * Returns true when the named node property is already a target of some configurable property.
	 * The index from node key to attribute names is built on first use from configurableProperties
	 * and reused for the rest of the compilation.
	 */
	private boolean isNodePropertyExposedInDOMTreeAsConfigurable(String pNodeName, String pPropName) {
		// lazy build configurablePropertiesExposedInCMF which is hashtable with (key = nodeName, value = list of
		// attribute names).
		// this might not be perfect, but quicker than traversing the elts, and coding is easier.
		if (configurablePropertiesExposedInCMF == null) {
			configurablePropertiesExposedInCMF = new HashMap();
			Iterator configurablePropsIter = configurableProperties.values().iterator();
			while (configurablePropsIter.hasNext()) {
				List thisPropList = (List) configurablePropsIter.next();
				Iterator thisConfigPropIter = thisPropList.iterator();
				while (thisConfigPropIter.hasNext()) {
					TargetProperty thisTargetProp = (TargetProperty) thisConfigPropIter.next();
					Set propsSet = (Set) (configurablePropertiesExposedInCMF.get(thisTargetProp.getUuid()));
					if (propsSet == null) {
						propsSet = new HashSet();
						configurablePropertiesExposedInCMF.put(thisTargetProp.getUuid(), propsSet);
					}
					propsSet.add(thisTargetProp.getName());
				}
			}
		}

		// do the lookup
		Set props = (Set) configurablePropertiesExposedInCMF.get(pNodeName);
		// A node with no targets has no exposed properties.
		if (props != null) {
			return props.contains(pPropName);
		} else {
			return false;
		}
	}

	/**
	 * Returns the last path segment without its extension, for example "a/b/Foo.msgnode" gives
	 * "Foo".
	 */
	public static String getFileStem(String nsURI) {
		IPath path = new Path(nsURI);
		String retVal = path.removeFileExtension().lastSegment();
		return retVal;
	}

	/**
	 * Writes one compiled property onto a node element. A plain attribute becomes an XML
	 * attribute, or a child element that keeps whitespace when required. A reference becomes an
	 * Attribute element of type Complex that holds an MbTable. If the details report a
	 * compatibility level, it may raise the flow's overall ESQL level.
	 */
	private void putCompiledPropertyInDOMTree(Element element, PropertyCompilerDelegate.CompiledPropertyDetails details,
			EStructuralFeature eStructuralFeature, String messageNodeName, String nodeLabel) throws BrokerArchiveException {
		Object objValue = details.getCompiledValue();

		String propertyName = eStructuralFeature.getName();

		if (eStructuralFeature instanceof EAttribute) {
			// Whitespace-preserving values go into a child element named property + "Property",
			// with xml:space="preserve", because attribute values could be normalized.
			if (details.isWhitespacePreserved()) {
				// put the value as an element to preserve its whitespace.
				String elementName = propertyName + "Property";
				Element prop = cmfDocument.createElement(elementName);
				prop.setAttribute("xml:space", "preserve");
				prop.appendChild(cmfDocument.createTextNode(objValue.toString()));
				element.appendChild(prop);
			} else {
				// put the value as an attribute on the current element
				String s = objValue.toString();
				element.setAttribute(propertyName, s);
			}
		} else if (eStructuralFeature instanceof EReference) {

			Element attribute = cmfDocument.createElement(ATTRIBUTE);
			attribute.setAttribute("type", COMPLEX);
			attribute.setAttribute("uuid", propertyName);
			element.appendChild(attribute);

			// The compiled value of a reference is expected to be a list of rows, each a list of
			// column details.
			List matrix = (List) objValue;

			Element mbtable = cmfDocument.createElement(MB_TABLE);

			Element column;
			Element row;
			for (Iterator iterRow = matrix.iterator(); iterRow.hasNext();) {
				row = cmfDocument.createElement(ROW);
				List items = (List) iterRow.next();
				PropertyCompilerDelegate.CompiledPropertyDetails columnDetails;
				for (Iterator iterColumn = items.iterator(); iterColumn.hasNext();) {
					columnDetails = (PropertyCompilerDelegate.CompiledPropertyDetails) iterColumn.next();

					// Each column is an element named after the column property, with its type
					// attribute and its compiled value as text.
					column = cmfDocument.createElement(columnDetails.getPropertyName());
					column.setAttribute(TYPE, columnDetails.getPropertyType());
					column.appendChild(cmfDocument.createTextNode(columnDetails.getCompiledValue().toString()));
					row.appendChild(column);
				}
				mbtable.appendChild(row);
			}
			attribute.appendChild(mbtable);
		}

		// record any ESQL level information
		if (details.hasCompatibilityLevelInfo()) {
			String esqlLevel = details.getCompatibilityLevel();
			String esqlLevelReason = details.getCompatibilityLevelReason();
			// Keeps the higher of the running level and this property's level.
			generalESQLLevel = compareLevels(generalESQLLevel, esqlLevel);
			if (report != null) {
				report.updateSvcLogWithESQL(nodeLabel, messageNodeName, esqlLevel, esqlLevelReason);
			}
		}
	}

	/**
	 * compare two levels and return the higher level String.
	 * 
	 * @param level1
	 * @param level2
	 * 
	 * @return the higher level String.
	 */
	private String compareLevels(String level1, String level2) {
		if (level1 != null && level2 != null) {
			// Splits both levels on "." and compares aligned tokens as strings.
			StringTokenizer st1 = new StringTokenizer(level1, "."); //$NON-NLS-1$
			StringTokenizer st2 = new StringTokenizer(level2, "."); //$NON-NLS-1$
			int n1 = st1.countTokens();
			int n2 = st2.countTokens();
			int a = n1;
			if (a > st2.countTokens())
				a = st2.countTokens();
			String s1, s2;
			for (int i = 0; i < a; i++) {
				s1 = st1.nextToken();
				s2 = st2.nextToken();
				// Returns level2 as soon as one of its tokens sorts after the aligned token of
				// level1; "6.1" against "7.0" returns "7.0".
				if (s2.compareTo(s1) > 0) {
					return level2;
				}
			}
			// If no aligned token favored level2, the level with more tokens wins: "7.0" against
			// "7.0.1" returns "7.0.1".
			if (n2 > n1) {
				return level2;
			}
			return level1;
		} else {
			// Either level being null gives null.
			return null;
		}
	}

	/**
	 * Writes the ConfigurablePropertyTable. It starts with a Documentation element holding the
	 * flow's long description and version. It then has one ConfigurableProperty per table key in
	 * sorted order, carrying its optional attributes, its own documentation, and TargetProperty
	 * children.
	 */
	protected void putConfigPropertiesInDOMTree(FCMComposite flatFCMComposite, EList nodes) {

		final String VALUE = "value";

		Element configPropTableElement = cmfDocument.createElement(CONFIGURABLE_PROPERTY_TABLE);

		// add top-level flow documentation into deployment descriptor
		String desc = getLongDesc(flatFCMComposite);
		Element documentation = cmfDocument.createElement(DOCUMENTATION);
		Element longDesc = cmfDocument.createElement("longDesc");
		if (desc != null)
			longDesc.setAttribute(VALUE, desc);

		documentation.appendChild(longDesc);
		configPropTableElement.appendChild(documentation);

		// add $MQSI_VERSION into deployment descriptor

		String versionTimeStamp = (String) compilationParameters.getProperty("versionNumber");

		// A version given in the compile parameters takes priority over the version stored in the
		// flow.
		if (versionTimeStamp == null) // Get the flow version from the msgflow,
			// if they did not specify in the uri
			versionTimeStamp = getVersion(flatFCMComposite);

		Element version = cmfDocument.createElement("version");
		if (versionTimeStamp != null) {
			// The version is written wrapped in the fixed marker text expected in the deployed
			// document.
			String versionNumber = "$MQSI_VERSION=" + versionTimeStamp + " MQSI$";
			version.setAttribute(VALUE, versionNumber);
		}

		documentation.appendChild(version);
		// Appending an element that is already a child moves it rather than duplicating it, so the
		// table holds one Documentation element.
		configPropTableElement.appendChild(documentation);

		// add configurable properties into deployment descriptor

		if (!configurableProperties.isEmpty()) {
			Element configProp;
			for (Enumeration e = getKeys(); e.hasMoreElements();) {
				configProp = cmfDocument.createElement(CONFIGURABLE_PROPERTY);
				ConfigurablePropertyElement prop = (ConfigurablePropertyElement) e.nextElement();

				String uri = prop.getUri();
				String propertyCompilerName = prop.getCompilerName();
				String type = prop.getType();
				String pluginId = prop.getPluginId();
				String systemNodeName = prop.getSystemNodeName();
				String brokerDef = prop.getBrokerDefaultValue();
				String longDescription = prop.getLongDesc();
				boolean userDefined = prop.isUserDefined();

				configProp.setAttribute("uri", uri);
				if (brokerDef != null)
					configProp.setAttribute(DEFAULT, brokerDef);
				if (propertyCompilerName != null)
					configProp.setAttribute(COMPILER, propertyCompilerName);
				if (type != null)
					configProp.setAttribute(TYPE, type);
				if (pluginId != null)
					configProp.setAttribute(NODE_PLUGIN_ID, pluginId);
				if (pluginId != null)
					configProp.setAttribute(NODE_NAME, systemNodeName);
				// Only user-defined properties carry userDefined="true"; for others the attribute
				// is left out.
				if (userDefined)
					configProp.setAttribute(USER_DEFINED, "true");
				longDesc = cmfDocument.createElement("longDesc");
				documentation = cmfDocument.createElement(DOCUMENTATION);
				if (longDescription != null)
					longDesc.setAttribute(VALUE, longDescription);
				documentation.appendChild(longDesc);
				configProp.appendChild(documentation);
				configPropTableElement.appendChild(configProp);

				// add targetProperty element into configProperty:
				// targetProperty element acts as a pointer which points to a
				// specific configurable attribute of a node in the deployed
				// msgflow.
				// targetProperty is optional for configProperty
				ArrayList targetPropertyList = (ArrayList) configurableProperties.get(prop);
				// there is a list for all the attributes,
				// which are exposed as config prop

				if (!targetPropertyList.isEmpty()) {
					// Targets are written only for nodes that exist in the flat flow. Targets that
					// name composite nodes expanded away during flattening are dropped.
					Element targetProperty;
					TargetProperty tempTP;
					for (Iterator iter_1 = targetPropertyList.iterator(); iter_1.hasNext();) {
						boolean isAdd = false;
						tempTP = (TargetProperty) iter_1.next();
						// only target nodes present in the flat flow
						for (Iterator iter_2 = nodes.iterator(); iter_2.hasNext();) {
							Node flatNode = (Node) iter_2.next();
							if (MOF.getID(flatNode).equals(tempTP.getUuid())) {
								isAdd = true;
								break;
							}
						}
						if (isAdd) {
							targetProperty = cmfDocument.createElement(TARGET_PROPERTY);
							targetProperty.setAttribute(UUID, tempTP.getUuid());
							targetProperty.setAttribute(NAME, tempTP.getName());
							configProp.appendChild(targetProperty);
						}
					}
				}

			}

		}

		cmfRoot.appendChild(configPropTableElement);
	}

	// method to remove duplicated logical connections inside LinkedList
	private LinkedList removeRedundantLogicalConnections(LinkedList list) {
		LogicalConnection sourceConnection;
		LogicalConnection targetConnection;
		// Removes later duplicates from the list in place and returns the same list. Two links are
		// duplicates when their level, node names and terminal names all match. The check compares
		// every pair, so it is quadratic in list length.
		LinkedList moved_Connections = new LinkedList();

		for (int j = 0; j < list.size(); j++) {
			sourceConnection = (LogicalConnection) list.get(j);
			for (int i = j + 1; i < list.size(); i++) {
				targetConnection = (LogicalConnection) list.get(i);

				if (sourceConnection.getLevel() == targetConnection.getLevel()
						&& sourceConnection.getSrcNodeName().equals(targetConnection.getSrcNodeName())
						&& sourceConnection.getSrcTermName().equals(targetConnection.getSrcTermName())
						&& sourceConnection.getTarNodeName().equals(targetConnection.getTarNodeName())
						&& sourceConnection.getTarTermName().equals(targetConnection.getTarTermName())) {
					moved_Connections.add(targetConnection);

				}

			}

		}
		// The collected duplicates are removed with removeAll after the scan, so indexes do not
		// shift while the list is being compared.
		list.removeAll(moved_Connections);
		return list;
	}

	/**
	 * Registers the configurable properties of a block being expanded. Each configurable attribute
	 * that the exclusion check keeps gets a URI, a type, a compiler name, a broker default and an
	 * override, compiled when a property compiler is named. It also gets a target list that
	 * includes promoted child targets. The element is then merged into configurableProperties.
	 * User-defined ones are also kept in userDefinedProperties for the block's leaves.
	 */
	private void addConfigurableProperties(FCMBlock fcmBlock, Hashtable attrs, String desc) throws BrokerArchiveException {
		// Iterate using property descriptors.
		PropertyDescriptor propertyDescriptor;
		EAttribute describedAttribute;
		String name;
		boolean userDefined;
		String brokerDefault;
		String override;
		String uri;
		String typeAsString;
		String compilerName;
		String displayName;
		String pluginId;
		String bundle;
		FCMComposite fcmComposite = (FCMComposite) fcmBlock.eClass();
		String fullNodeName = MOF.getID(fcmBlock);
		// Text between the last "." and the last "#", inclusive: "Top#N1.lib/Sub#N2" gives
		// "lib/Sub#".
		String namePrefix = fullNodeName.substring(fullNodeName.lastIndexOf('.') + 1, fullNodeName.lastIndexOf('#') + 1);
		String flowName = MOF.getNodeDisplayName(fcmBlock);
		ConfigurablePropertyElement configurablePropertyElement;
		// Iterate the property descriptors here.
		propertyDescriptor = fcmComposite.getPropertyOrganizer().getPropertyDescriptor();
		while (propertyDescriptor != null) {
			if (MOF.isAttributeConfigurable(propertyDescriptor.getDescribedAttribute())
					&& configurablePropertyShouldBeAddedToCMF(propertyDescriptor, fcmBlock)) {

				describedAttribute = propertyDescriptor.getDescribedAttribute();
				name = describedAttribute.getName();
				// Attribute names that an enclosing flow promotes from this node.
				Set listofProps = (Set) listofPropertiesPromotedToParent.get(fullNodeName);
				// nodes inside opaque flows are treated individually
				if (!listofNodesInOpaqueFlows.contains(MOF.getID(fcmBlock))
						|| (listofProps != null && listofProps.contains(name))) {
					// A node inside an opaque flow is handled only for attributes promoted to a
					// parent; other nodes are always handled.
					userDefined = propertyDescriptor.isUserDefined();
					// User-defined properties have no broker default.
					brokerDefault = userDefined ? null : MOF.getBrokerDefaultValue(describedAttribute);
					override = getOverrideValue(fcmBlock, describedAttribute);
					uri = getURI(fullNodeName, namePrefix, flowName, name);
					typeAsString = MOF.getTypeName(describedAttribute);
					compilerName = getCompilerName(propertyDescriptor);
					displayName = MOF.getAttributeDisplayName(describedAttribute, propertyDescriptor);
					// The plug-in id comes from the property name's translatable string, and falls
					// back to the project name.
					pluginId = ((TranslatableString) propertyDescriptor.getPropertyName()).getPluginId();
					if (pluginId == null) {
						pluginId = project.getName();
					}
					bundle = ((TranslatableString) propertyDescriptor.getPropertyName()).getBundleName();

					// A user-defined property promoted to the parent is addressed at top level, so
					// its URI is built as if the node were the wrapper.
					if (userDefined && (listofProps != null && listofProps.contains(name))) {
						uri = getURI(namePrefix + PARENT_TYPE, namePrefix, flowName, name);
					}
					if (compilerName != null) {
						Object compiler = PropertyCompilerDelegate.getPropertyCompiler(propertyDescriptor);

						// User-defined properties compile their attribute default as the override;
						// other properties compile the block's typed current value.
						Object bdObj = userDefined ? null : brokerDefault;
						// use typed override/brokerdefault value
						Object oridObj = userDefined ? describedAttribute.getDefaultValue() : getTypedOverrideValue(
								fcmBlock, describedAttribute);
						// A runtime compiler needs the value converted for it first, while a plain
						// property compiler takes the default as a String and the override as an
						// object.
						if (compiler instanceof IRuntimePropertyCompiler) {
							try {
								if (bdObj != null)
									brokerDefault = ((IRuntimePropertyCompiler) compiler)
											.compile(MFTUtils.getProperObjectForCompiler(bdObj, compiler));
								if (oridObj != null)
									override = ((IRuntimePropertyCompiler) compiler).compile(MFTUtils.getProperObjectForCompiler(
											oridObj, compiler));
							} catch (RuntimePropertyCompilerException e) {
								// Compiler failures stop compilation with the compiler's message.
								throw new BrokerArchiveException(new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", e
										.getErrorMessage(), e));
							}
						} else if (compiler instanceof IPropertyCompiler) {
							try {
								if (bdObj != null)
									brokerDefault = ((IPropertyCompiler) compiler).compile((String) bdObj);
								if (oridObj != null)
									override = ((IPropertyCompiler) compiler).compile(oridObj);
							} catch (CoreException e) {
								throw new BrokerArchiveException(new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", e
										.getMessage(), e));
							}
						}
					}
					configurablePropertyElement = new ConfigurablePropertyElement(uri, typeAsString, compilerName, brokerDefault,
							override, displayName, desc, pluginId, bundle, userDefined, name);
					// The first target is this node itself; promoted child targets follow.
					ArrayList targetPropertyList = addTargetProperties(attrs, fullNodeName, name);

					// An empty table needs no merge lookup.
					if (configurableProperties.isEmpty()) {
						configurableProperties.put(configurablePropertyElement, targetPropertyList);
					} else {
						insertConfigurableProperty(fullNodeName, name, configurablePropertyElement, targetPropertyList);
					}
					if (userDefined)
						userDefinedProperties.put(configurablePropertyElement, targetPropertyList);
				}
			}
			propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
		}
	}

	/**
	 * Adds a property unless an entry already matches. An entry matches when it has a target with
	 * this node key and attribute name, or has the same URI. On a match, the new targets are
	 * merged into that entry's list and the new element is dropped; otherwise the element becomes
	 * a new key.
	 */
	private void insertConfigurableProperty(String blockNodeKey, String attributeName,
			ConfigurablePropertyElement configurablePropertyElement, ArrayList targetPropertyList) {
		boolean isAdd = false;
		ArrayList list = getTargetPropertyList(blockNodeKey, attributeName, configurablePropertyElement, targetPropertyList);
		if (list != null) {
			insertTargetProperty(targetPropertyList, list);
			isAdd = true;
		}

		if (!isAdd) { // this is a new complexProp/prop
			configurableProperties.put(configurablePropertyElement, targetPropertyList);
		}
	}

	/**
	 * Used when a user-defined property is applied to a leaf. If a matching entry exists, its
	 * targets are extended. Otherwise it looks for an entry that targets the same attribute name
	 * on a node whose key is a prefix of this one. A user-defined entry found that way gets the
	 * targets merged, a non-user-defined one leads to the element being added as a separate key,
	 * and with no such entry nothing is added.
	 */
	private void updateConfigurableProperty(String blockNodeKey, String attributeName,
			ConfigurablePropertyElement configurablePropertyElement, ArrayList targetPropertyList) {

		ArrayList list = getTargetPropertyList(blockNodeKey, attributeName, configurablePropertyElement, targetPropertyList);

		if (list == null) { // updating prop or complexProp
			for (Enumeration e = getKeys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				ArrayList list1 = (ArrayList) configurableProperties.get(key);

				for (int k = 0; k < list1.size(); k++) {

					TargetProperty prop = (TargetProperty) list1.get(k);
					// Prefix matching ties a leaf to a property registered on one of its
					// ancestors, because a child key starts with its parent's key.
					if (blockNodeKey.startsWith(prop.getUuid())) {
						if (attributeName.equals(prop.getName())) {

							if (((ConfigurablePropertyElement) key).isUserDefined()) {
								insertTargetProperty(targetPropertyList, list1);
							} else {
								configurableProperties.put(configurablePropertyElement, targetPropertyList);
							}
							return;
						}

					}
				}
			}
		} else {
			insertTargetProperty(targetPropertyList, list);
		}

	}

	/**
	 * Scans keys in sorted order and returns the first target list that contains this node and
	 * attribute, or whose key has the same URI. Returns null when nothing matches. The URI test
	 * runs inside the target loop, so an entry with an empty list cannot match by URI.
	 */
	private ArrayList getTargetPropertyList(String blockNodeKey, String attributeName,
			ConfigurablePropertyElement configurablePropertyElement, ArrayList targetPropertyList) {

		String uuid;
		String name;
		ArrayList list1;
		for (Enumeration e = getKeys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			list1 = (ArrayList) configurableProperties.get(key);
			Iterator i = list1.iterator();
			while (i.hasNext()) {
				TargetProperty prop = (TargetProperty) i.next();
				name = prop.getName();
				uuid = prop.getUuid();
				boolean identified = false;
				if (blockNodeKey.equals(uuid) && attributeName.equals(name)) {
					identified = true;
				} else if (configurablePropertyElement.getUri().equals(((ConfigurablePropertyElement) key).getUri())) {
					identified = true;
				}

				if (identified) {
					return list1;
				}

			}

		}

		return null;
	}

	/**
	 * Adds each target that the list does not yet contain, using TargetProperty.equals on key and
	 * name, and returns the updated list.
	 */
	private ArrayList insertTargetProperty(ArrayList targetPropertyList, ArrayList list1) {
		TargetProperty prop2;
		for (Iterator ii = targetPropertyList.iterator(); ii.hasNext();) {
			prop2 = (TargetProperty) ii.next();
			if (!list1.contains(prop2)) {
				list1.add(prop2);
			}
		}
		return list1;
	}

	/**
	 * Builds a target list that starts with this node and attribute. For promoted attributes named
	 * like this one, it adds each promoted child node key with the overridden attribute name. Each
	 * such child attribute is recorded in listofPropertiesPromotedToParent so the child is exposed
	 * again when expanded.
	 */
	private ArrayList addTargetProperties(Hashtable attrs, String fullNodeName, String name) {

		ArrayList list = new ArrayList(2);
		list.add(new TargetProperty(fullNodeName, name));

		if (attrs != null) {
			Enumeration enumx = attrs.keys();
			String key;
			ArrayList subflows;
			String fullName_of_subflow;
			PromotedAttribute promotedAttribute;
			Set propsSetRef = null;
			while (enumx.hasMoreElements()) {

				key = (String) enumx.nextElement();
				if (key.equals(name)) // such "key" is already a target on the
				// current level
				{
					ArrayList list_2 = (ArrayList) attrs.get(key);
					for (Iterator iter = list_2.iterator(); iter.hasNext();) {
						promotedAttribute = (PromotedAttribute) iter.next();
						String promotedAttributeName = promotedAttribute.getOverriddenName();
						subflows = promotedAttribute.getSubFlows();

						for (Iterator i = subflows.iterator(); i.hasNext();) {
							fullName_of_subflow = (String) i.next();
							TargetProperty newTargetProp = new TargetProperty(fullName_of_subflow, promotedAttributeName);
							// A target already in the list is neither added again nor recorded
							// again.
							if (!list.contains(newTargetProp)) {
								list.add(newTargetProp);
								propsSetRef = (Set) listofPropertiesPromotedToParent.get(fullName_of_subflow);
								if (propsSetRef == null) {
									propsSetRef = new HashSet();
									listofPropertiesPromotedToParent.put(fullName_of_subflow, propsSetRef);

								}
								propsSetRef.add(promotedAttributeName);
							}

						}
					}
				}
			}
		}

		return list;

	}

	private String getCompilerName(PropertyDescriptor propertyDescriptor) {
		String name = null;
		// Returns null unless the descriptor explicitly sets a compiler.
		if (propertyDescriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler()))
			name = propertyDescriptor.getCompiler();
		return name;
	}

	private String getOverrideValue(FCMBlock fcmBlock, EAttribute describedAttribute) {
		String value = null;
		// String form of the block's current value, or null when the value is null.
		if (fcmBlock.eGet(describedAttribute) != null)
			value = fcmBlock.eGet(describedAttribute).toString();
		return value;
	}

	// use typed value instead of String
	private Object getTypedOverrideValue(FCMBlock fcmBlock, EAttribute describedAttribute) {
		// Same as getOverrideValue but keeps the value's own type for the compilers.
		Object value = null;
		if (fcmBlock.eGet(describedAttribute) != null)
			value = fcmBlock.eGet(describedAttribute);
		return value;
	}

	private String getURI(String nodeKey, String namePrefix, String flowName, String name) {
		String URI = "";
		// At top level the URI is namePrefix + name; otherwise it is namePrefix + label + "." +
		// name. Every "/" is then replaced by ".": "ns/Top#" with "p" gives "ns.Top#p", and
		// "lib/Sub#" with "Leaf" and "p" gives "lib.Sub#Leaf.p".
		if (nodeKey.equals(namePrefix + PARENT_TYPE)) {
			URI = namePrefix + name;
		} else {
			URI = namePrefix + flowName + "." + name;
		}
		return URI.replace('/', '.');
	}

	/**
	 * Registers the configurable properties of a primitive leaf, each with a single target that is
	 * the leaf itself. Properties that the parent promotes are skipped, because the parent already
	 * registered them with this leaf as a target.
	 */
	private void addConfigurablePropertiesOnPrimitives(FCMBlock fcmBlock, Hashtable promotedProperties, String nodeKey,
			String desc) throws BrokerArchiveException {
		FCMComposite fcmComposite = (FCMComposite) fcmBlock.eClass();
		// Text between the last "." and the last "#" of the leaf key, inclusive.
		String namePrefix = nodeKey.substring(nodeKey.lastIndexOf('.') + 1, nodeKey.lastIndexOf('#') + 1);
		PropertyDescriptor propertyDescriptor;
		EAttribute describedAttribute;
		String name;
		boolean userDefined;
		String defaultValue;
		String override;
		String URI;
		String typeAsString;
		String compilerName;
		String pluginId;

		// Iterate the property descriptors.
		propertyDescriptor = fcmComposite.getPropertyOrganizer().getPropertyDescriptor();

		String nodeDisplayName = MOF.getNodeDisplayName(fcmBlock);
		while (propertyDescriptor != null) {
			if (MOF.isAttributeConfigurable(propertyDescriptor.getDescribedAttribute())
					&& configurablePropertyShouldBeAddedToCMF(propertyDescriptor, fcmBlock)) {

				userDefined = propertyDescriptor.isUserDefined();
				describedAttribute = propertyDescriptor.getDescribedAttribute();
				name = describedAttribute.getName();

				defaultValue = userDefined ? null : MOF.getBrokerDefaultValue(describedAttribute);

				// For a user-defined property, the override starts as the attribute's broker
				// default value instead of the block's current value.
				override = userDefined ? MOF.getBrokerDefaultValue(describedAttribute)
						: getOverrideValue(fcmBlock, describedAttribute);

				URI = getURI(nodeKey, namePrefix, nodeDisplayName, name);
				compilerName = getCompilerName(propertyDescriptor);
				typeAsString = MOF.getTypeName(describedAttribute);
				if (compilerName != null) {
					Object compiler = PropertyCompilerDelegate.getPropertyCompiler(propertyDescriptor);

					// Typed values are passed to the compiler under the same rules as in
					// addConfigurableProperties.
					Object bdObj = userDefined ? null : defaultValue;
					// use typed value
					Object oridObj = userDefined ? describedAttribute.getDefaultValue() : getTypedOverrideValue(fcmBlock,
							describedAttribute);
					if (compiler instanceof IRuntimePropertyCompiler) {
						try {
							if (bdObj != null)
								defaultValue = ((IRuntimePropertyCompiler) compiler).compile(MFTUtils.getProperObjectForCompiler(
										bdObj, compiler));
							if (oridObj != null)
								override = ((IRuntimePropertyCompiler) compiler).compile(MFTUtils.getProperObjectForCompiler(
										oridObj, compiler));
						} catch (RuntimePropertyCompilerException e) {
							throw new BrokerArchiveException(new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", e
									.getErrorMessage(), e));
						}
					} else if (compiler instanceof IPropertyCompiler) {
						try {
							if (bdObj != null)
								defaultValue = ((IPropertyCompiler) compiler).compile((String) bdObj);
							if (oridObj != null)
								override = ((IPropertyCompiler) compiler).compile(oridObj);
						} catch (CoreException e) {
							throw new BrokerArchiveException(new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", e
									.getMessage(), e));
						}
					}
				}
				String description = MOF.getAttributeDisplayName(describedAttribute, propertyDescriptor);
				// The plug-in id comes from the attribute, and falls back to the project name.
				pluginId = MOF.getPluginId(describedAttribute);
				if (pluginId == null) {
					pluginId = project.getName();
				}
				// The leaf's flow name is passed as the bundle value.
				String bundle = MOF.getFlowName(fcmBlock);
				ConfigurablePropertyElement configurablePropertyElement = new ConfigurablePropertyElement(URI, typeAsString,
						compilerName, defaultValue, override, description, desc, pluginId, bundle, userDefined, name);

				// hashtable of targetProperty
				ArrayList targetPropertyList = new ArrayList(2);
				TargetProperty tp = new TargetProperty(nodeKey, name);
				targetPropertyList.add(tp);
				// if the property is promoted in the parent node, then the
				// configurable property object should be added to
				// the CMF only once.
				if (!promotedProperties.contains(describedAttribute)) {
					// Hashtable.contains tests values, which here are the promoted EAttribute
					// objects, so an attribute is skipped only if the parent promotes this exact
					// attribute.
					if (configurableProperties.isEmpty()) {
						configurableProperties.put(configurablePropertyElement, targetPropertyList);
					} else {

						insertConfigurableProperty(nodeKey, name, configurablePropertyElement, targetPropertyList);
					}
				}

			}
			propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
		}
	}

	// tweak the getResponseByCorrelId value of SOAP nodes into yes/no
	private String tweakAttributeValues(String attrName, FCMBlock node, String objRep) {

		// Changes only the getResponseByCorrelId attribute of three SOAP node types: "true"
		// becomes "yes" and any other value becomes "no". Other values are returned unchanged.
		String namespace_SOAPNode = node.eClass().getEPackage().getNsURI();
		boolean tweekableNode = (namespace_SOAPNode.equals("ComIbmSOAPInput.msgnode")
				|| namespace_SOAPNode.equals("ComIbmSOAPRequest.msgnode") || namespace_SOAPNode
				.equals("ComIbmSOAPAsyncRequest.msgnode"));
		if (tweekableNode) {
			if (attrName.equals("getResponseByCorrelId")) {
				String newbrokerDef = objRep;
				if (objRep.equals("true"))
					newbrokerDef = "yes";
				else
					newbrokerDef = "no";
				objRep = newbrokerDef;
			}
		}
		return objRep;
	}

	/**
	 * When the leaf's type supports user-defined properties, each user-defined property collected
	 * for the current block gets a target on this leaf, using the property's system name, through
	 * updateConfigurableProperty.
	 */
	private void addUserDefinedPropertiesOnPrimitives(FCMBlock newLeaf, String blockky, String desc) {
		FCMComposite fcmComposite = (FCMComposite) newLeaf.eClass();
		if (fcmComposite.isUdpSupport()) {
			Enumeration e = userDefinedProperties.keys();
			while (e.hasMoreElements()) {
				ConfigurablePropertyElement configurablePropertyElement = (ConfigurablePropertyElement) e.nextElement();
				ArrayList targetPropertyList = new ArrayList(2);
				TargetProperty tp = new TargetProperty(blockky, configurablePropertyElement.getAttributeSystemName());
				targetPropertyList.add(tp);
				// the targetProperty is inserted into the targetPropertyList

				updateConfigurableProperty(blockky, tp.getName(), configurablePropertyElement, targetPropertyList);

			}
		}
	}

	/**
	 * Collects the attributes of a block's composite that are promoted from children. The result
	 * maps attribute name to a list with one PromotedAttribute per link. Each entry holds whether
	 * the block has the attribute set, its value, the keys of the overridden child nodes, and the
	 * overridden attribute name. An unresolved child type stops compilation.
	 */
	private Hashtable getPromotedAttributes(Resource flatMessageFlowResource, FCMBlock fcmBlock, FCMComposite fcmComposite,
			String namePrefix, String flowFullName) throws BrokerArchiveException {
		EAttribute overriddenAttribute;
		String overriddenName;
		Object objValue;
		boolean isSet;
		EAttribute eAttribute;
		ArrayList promotedAttributeList;
		String name;

		Iterator iterNodes;
		Hashtable promotedAttributesWithinTheParentNode = new Hashtable();

		for (Iterator iterAttribute = fcmComposite.getEAttributes().iterator(); iterAttribute.hasNext();) {
			eAttribute = (EAttribute) iterAttribute.next();
			String key = eAttribute.getName();

			objValue = fcmBlock.eGet(eAttribute);

			// The set flag and value are read once per attribute and shared by all of its links.
			isSet = fcmBlock.eIsSet(eAttribute);

			EList eList = fcmComposite.getAttributeLinks(eAttribute);
			FCMPromotedAttributeLink promotedLink;
			// we can get all the links that are promoted from this node
			Iterator iterLink = eList.iterator();
			if (iterLink.hasNext()) { // this property is
				// promoted
				promotedAttributeList = new ArrayList(2);
				while (iterLink.hasNext()) {
					promotedLink = (FCMPromotedAttributeLink) iterLink.next();
					iterNodes = promotedLink.getOverriddenNodes().iterator();
					ArrayList subFlows = new ArrayList(2);
					Object nodeObj;
					FCMBlock subFlowNode;
					FCMComposite subFlowComposite;
					String subURI;
					String subNodeKey;
					// create a sub flow array list first
					while (iterNodes.hasNext()) {
						nodeObj = iterNodes.next();
						if (nodeObj instanceof FCMBlock) {
							subFlowNode = (FCMBlock) nodeObj;
							subFlowComposite = (FCMComposite) subFlowNode.eClass();
							// add subflows if they are not obsolete
							subURI = subFlowComposite.getEPackage().getNsURI();
							if (subFlowComposite.isProxy()) {
								String subURIs[] = new String[] { subURI };
								String exception = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canNotLoadRes, subURIs);
								Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1,
										exception, null);
								throw new BrokerArchiveException(status);
							}
							// Child keys follow the same rule as in
							// addNodesAndTheirConfigurableProperties: full name, "#", child id,
							// prefixed by the block key unless it is the top-level wrapper.
							subNodeKey = flowFullName + '#' + MOF.getID(subFlowNode);
							String attrName = MOF.getID(fcmBlock);
							if (!attrName.equals(namePrefix + PARENT_TYPE))
								subNodeKey = attrName + '.' + subNodeKey;
							subFlows.add(subNodeKey);
						}
					}
					overriddenAttribute = promotedLink.getOverriddenAttribute();
					overriddenName = overriddenAttribute.getName();
					promotedAttributeList.add(new PromotedAttribute(isSet, objValue, subFlows, key, overriddenName));
				}
				name = eAttribute.getName();
				// Only attributes that have at least one link are put in the table.
				promotedAttributesWithinTheParentNode.put(name, promotedAttributeList);
			}

		}

		return promotedAttributesWithinTheParentNode;

	}

	/**
	 * Returns the attributes that the enclosing composite promotes from this block, keyed by name.
	 * It scans the attribute links of the composite that contains the block. Unresolved attributes
	 * are left out, and a null block gives an empty table.
	 */
	private Hashtable getPromotedProperties(FCMBlock fcmBlock) {
		Hashtable promotedProperties = new Hashtable();
		if (fcmBlock == null) // guard against a missing block
			return promotedProperties;

		// loop thru the promoted attribute links
		FCMPromotedAttributeLink promotedLink;
		Iterator iterNodes;
		outer: for (Iterator iterAttribute = fcmBlock.getComposition().getComposite().getAttributeLinks().iterator(); iterAttribute
				.hasNext();) {
			promotedLink = (FCMPromotedAttributeLink) iterAttribute.next();
			for (iterNodes = promotedLink.getOverriddenNodes().iterator(); iterNodes.hasNext();) {
				if (iterNodes.next() == fcmBlock) {
					// end is referencing the current fcmblock
					EAttribute overriddenAttribute = promotedLink.getOverriddenAttribute();
					if (!overriddenAttribute.eIsProxy())
						promotedProperties.put(overriddenAttribute.getName(), overriddenAttribute);
					// A link names the block at most once, so the scan moves to the next link
					// after the first hit.
					continue outer;
				}
			}
		}
		return promotedProperties;
	}

	private String getNodeFullName(FCMComposite composite, String flatFlowName) {
		String namespace = MOF.getNamespace(composite);
		// "ns" with "F" gives "ns/F"; an empty namespace gives "F".
		if (!namespace.equals(""))
			return namespace + "/" + flatFlowName;
		else
			return flatFlowName;
	}

	/**
	 * This method reads a msgflow and compiles it into a
	 * .cmf
	 * 
	 * @param input
	 *            instance of msgflow to be compiled
	 * @param cmfOutputStream
	 *            where the cmf contents is written after compile
	 * @param deployDescCmfFragOutputStream
	 *            where the deployment descriptor fragment is written after compile
	 * @param userLogOuputStream
	 *            where user readable compiletime messages are written.
	 * @param serviceLogOutputStream
	 *            where non-user readable compile messages are written.
	 * @param dependencyFiles
	 *            instance of Set where the names of dependency files are written
	 * @param dependentProjects
	 *            instance of Set where the names of dependent projects are written
	 * @param monitor
	 *            instance of IProgressMonitor
	 * @param compileParams
	 *            instance of Properties containing compile parameters
	 * 
	 */
	public void addToBarFile(IResource input, OutputStream cmfOutputStream, OutputStream deployDescCmfFragOutputStream,
			OutputStream userLogOuputStream, OutputStream serviceLogOutputStream, Set dependencyFiles, Set dependentProjects,
			IProgressMonitor monitor, Properties compileParams) throws Exception {
		// Per-call state is reset here, because the same delegate instance can compile several
		// flows.
		oldSubflowsFound = false;
		compilationParameters = compileParams;
		this.dependencyFiles = dependencyFiles;
		dependendingReusableSubflows.clear();
		report = new MessageFlowCompilerLog(input);
		// A flow already present among the deployables as a .msgflow entry is reported as a
		// duplicate and not compiled. The method then returns without throwing.
		if (dupeExists(input)) {
			report.generateUserLog(userLogOuputStream, IStatus.ERROR, NLS
					.bind(MsgFlowStrings.MessageFlowCompilerReport_existing_msgflow_dupe, input.getName()));
			report.generateServiceLog(serviceLogOutputStream, IStatus.ERROR, NLS.bind(
					MsgFlowStrings.MessageFlowCompilerReport_existing_msgflow_dupe, input.getName()));
			// Without a running product, such as a command-line build, the message also goes to
			// standard output.
			if (Platform.getProduct() == null) {
				System.out.println(NLS.bind(MsgFlowStrings.MessageFlowCompilerReport_existing_msgflow_dupe_cmd, input.getName()));
			}
			return;
		}
		try {
			compile(input);
			// serialize closes each stream after writing.
			serialize(cmfDocument, cmfOutputStream);
			serialize(deployDescDoc, deployDescCmfFragOutputStream);
			computeDependentResourceFromPlugin();
		} catch (BrokerArchiveException ex) {
			// Errors are logged to the user and service logs and then rethrown unchanged.
			if (report != null) {
				report.generateUserLog(userLogOuputStream, IStatus.ERROR, ex.getStatus().getMessage());
				String debugMsg = "Error compiling " + topFlowFullName + ".msgflow" + "\n";
				if (report != null) {
					report.updateSvcLogWithException(debugMsg, ex);
					report.generateServiceLog(serviceLogOutputStream, IStatus.ERROR, ex.getStatus().getMessage());
				}
			}
			throw ex;
		} catch (Exception ex) {
			if (report != null) {
				report.generateUserLog(userLogOuputStream, IStatus.ERROR, ex.getMessage());
				String debugMsg = "Error compiling " + topFlowFullName + ".msgflow" + "\n";
				report.updateSvcLogWithException(debugMsg, ex);
				report.generateServiceLog(serviceLogOutputStream, IStatus.ERROR, ex.getLocalizedMessage());
			}
			throw ex;
		}
		IProject currentProject = input.getProject();

		List referencedProjects = new ArrayList();
		try {
			// The flow's project and every project it references are reported as dependent
			// projects.
			referencedProjects = Arrays.asList(currentProject.getReferencedProjects());
		} catch (CoreException ex) {
			String exception = NLS.bind(MsgFlowStrings.MessageFlowCompiler_CoreException3, new String[] { currentProject.getName() });
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getLabel(), 1, exception, ex);
			if (report != null) {
				report.generateUserLog(userLogOuputStream, IStatus.ERROR, exception);
				report.generateServiceLog(serviceLogOutputStream, IStatus.ERROR, exception);
			}
			throw new BrokerArchiveException(status);

		}

		dependentProjects.add(currentProject);
		dependentProjects.addAll(referencedProjects);
		if (report != null) {
			report.generateUserLog(userLogOuputStream, IStatus.OK, null);
			report.generateServiceLog(serviceLogOutputStream, IStatus.OK, null);
			// When no old-style subflow was found, the flow is reported as deployable as source.
			if (!oldSubflowsFound) {
				if (Platform.getProduct() == null) {
					System.out.println(NLS.bind(MsgFlowStrings.MessageFlowCompiler_flow_deployable_as_source, input.getName()));
				} else {
					report.generateUserLog(userLogOuputStream, IStatus.INFO, NLS.bind(
							MsgFlowStrings.MessageFlowCompiler_flow_deployable_as_source, input.getName()));
					report.generateServiceLog(serviceLogOutputStream, IStatus.INFO, NLS.bind(
							MsgFlowStrings.MessageFlowCompiler_flow_deployable_as_source, input.getName()));
				}
			}
		}
	}

	// checks whether the deployables already contain a msgflow entry
	// for the resource being compiled.
	private boolean dupeExists(IResource input) {
		// Only deployables that have a workspace path and at least one bar entry are compared.
		boolean dupeExists = false;

		if (deployables == null || deployables.size() == 0)
			return false;

		for (Iterator it = deployables.iterator(); it.hasNext();) {
			boolean currentResourceMatched = false;
			Deployable deployable = (Deployable) it.next();
			String workspaceResource = deployable.getWorkspaceResource();
			boolean deployableValid = false;
			if (workspaceResource != null && deployable.getBarEntryNames() != null && !deployable.getBarEntryNames().isEmpty()) {
				// A match needs the same full workspace path as the input.
				currentResourceMatched = input.getFullPath().toString().equals(workspaceResource);
			}
			if (currentResourceMatched) {
				String barEntryName = (String) deployable.getBarEntryNames().iterator().next();
				// Compares the first bar entry's extension with "msgflow" and its base name with
				// the input's base name; "F.msgflow" matches an input named "F.msgflow".
				String barEntryNamePart = barEntryName.substring(0, barEntryName.lastIndexOf('.'));
				String barEntryTypeExtn = barEntryName.substring(barEntryName.lastIndexOf('.') + 1);
				String inputNamePart = input.getName().substring(0, input.getName().lastIndexOf('.'));
				deployableValid = "msgflow".equals(barEntryTypeExtn)
						&& inputNamePart.equals(barEntryNamePart);
			}
			if (deployableValid) {
				return true;
			}
		}
		return dupeExists;
	}

	/**
	 * Resolves the plug-in subflow URIs gathered during flattening into files and adds them to the
	 * caller's dependency set.
	 */
	protected void computeDependentResourceFromPlugin() throws BrokerArchiveException {

		DependentResourceFromPluginProcessor mp = new DependentResourceFromPluginProcessor(dependendingReusableSubflows);
		mp.run();
		dependencyFiles.addAll(mp.getDependency());
	}

	/**
	 * Writes only the compiled flow document. It does not reset the duplicate, old-subflow and
	 * plug-in dependency state that addToBarFile resets.
	 */
	public void addOnlyCmfToBarFile(IResource input, OutputStream cmfOutputStream, Set dependencyFiles, Set dependentProjects,
			IProgressMonitor monitor, Properties compileParams) throws Exception {

		compilationParameters = compileParams;

		this.dependencyFiles = dependencyFiles;
		compile(input);
		serialize(cmfDocument, cmfOutputStream);
	}

	public void addOnlyDeployDescFragToBarFile(IResource input, OutputStream deployDescCmfFragOutputStream, IProgressMonitor monitor)
			throws Exception {
		// Compiles and writes only the deployment descriptor fragment, reusing the parameters and
		// dependency set from the instance's previous call.
		compileDeployDesc(input);
		serialize(deployDescDoc, deployDescCmfFragOutputStream);
	}

	public IStatus canAddToBarFile(IResource resource) {
		// Only files with a msgflow extension, in any case, are checked further; everything else
		// gets a warning.
		if (resource.getType() == IResource.FILE) {
			IFile file = (IFile) resource;
			String fileExtension = file.getFileExtension();
			if (fileExtension != null && fileExtension.equalsIgnoreCase("msgflow")) {
				if (checkInputtness(resource)) {
					String message = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canAddToBarFile_success,
							new Object[] { resource.getName() });
					return new Status(IStatus.OK, "com.ibm.etools.mft.flow", IStatus.OK, message, null);
				} else {
					String message = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canAddToBarFile_noInputNodes,
							new Object[] { resource.getName() });
					// A flow without input nodes cannot be added and gets an error status with
					// code 99.
					return new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 99, message, null);
				}
			}
		}
		String message = NLS.bind(MsgFlowStrings.MessageFlowCompiler_canAddToBarFile_notmsgflow,
				new Object[] { resource.getName() });
		return new Status(IStatus.WARNING, "com.ibm.etools.mft.flow", IStatus.OK, message, null);
	}

	public static boolean checkInputtness(IResource flow) {
		try {

			// Looks for markers of exactly this type, without subtypes, on the resource itself
			// only.
			IMarker[] markers = flow.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, 0);
			if (markers.length != 1)
				return false;
			// Exactly one marker must exist, and its inputNodeCount must be above zero; a missing
			// count reads as 0.
			if (markers[0].getAttribute("inputNodeCount", 0) > 0)
				return true;
			else

				return false;
		} catch (CoreException e) {
			// A marker lookup failure is treated as "no input nodes".
			return false;
		}
	}

	/**
	 * Returns the project-relative path of the resource as a dotted name with the cmf extension, suffixed with the
	 * version number when one is given in the compile parameters.
	 * 
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#getAddedBarEntryName(org.eclipse.core.resources.IResource,
	 *      java.util.Properties)
	 */
	public String getAddedBarEntryName(IResource input, Properties compileParams) {
		IPath flowPath = input.getProjectRelativePath();
		String barEntryName = flowPath.removeFileExtension().toString();
		barEntryName = barEntryName.replace('/', '.');
		if (compileParams != null) {
			String versionNumber = (String) compileParams.getProperty("versionNumber");
			if (versionNumber != null && !versionNumber.equals("")) {
				barEntryName += '_' + versionNumber;
			}
		}

		// "flows/a/F.msgflow" with versionNumber "3" gives "flows.a.F_3.cmf".
		return new Path(barEntryName).addFileExtension("cmf").toString();
	}

	/**
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#getProjectNatureId()
	 */
	public String getProjectNatureId() {
		// Nature that marks the projects whose flows this delegate compiles.
		return "com.ibm.etools.mft.flow.messageflownature";
	}

	private void serialize(Document document, OutputStream outputStream) throws IOException {
		try {
			OutputFormat format = null;
			// UTF-8, no indentation, whitespace preserved.
			format = new OutputFormat(document, "UTF-8", false);
			format.setPreserveSpace(true);
			XMLSerializer serializer = new XMLSerializer(outputStream, format);
			serializer.asDOMSerializer();
			// finally, we produce an XML document ...
			if (document.getDocumentElement() != null)
				serializer.serialize(document.getDocumentElement());
		} finally {
			// The stream is closed even when serializing fails. A document with no root element
			// writes nothing before the close.
			outputStream.close();
		}
	}

	public String getVersionnedName() {
		String versionNumber = null;
		if (compilationParameters != null) {

			String versionTimeStamp = (String) compilationParameters.getProperty("versionNumber");
			// Returns null unless versionNumber is non-empty. "a/b/F" with "2" gives "a/b/F_2",
			// and callers replace the slashes.
			if (versionTimeStamp != null && !versionTimeStamp.equals("")) {
				versionNumber = topFlowFullName + '_' + versionTimeStamp; // this is generating the version for the msgflow
			}
		}
		return versionNumber;
	}

	public IStatus isValidResource(IResource resource) {
		return BrokerArchiveUtil.isValidResource(resource);
	}

	public Document getCmfDocument() {
		return cmfDocument;
	}

	/**
	 * Get the keys in the properties.
	 * <p>
	 * Returns an enumeration sorted by name. This is useful if you insist on walking the property table in properties
	 * file format.
	 */
	private Enumeration getKeys() {

		// Sorts the keys so both documents list properties in a stable order. This requires
		// ConfigurablePropertyElement keys to be mutually comparable.
		Enumeration e = configurableProperties.keys();
		if (e != null) {
			List keys = Collections.list(e);
			Collections.sort(keys);
			return Collections.enumeration(keys);
		} else {
			return e;
		}
	}

	/**
	 * One pointer from a configurable property to a node attribute: the node key and the attribute
	 * name.
	 */
	class TargetProperty {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		String uuid;
		String name;

		TargetProperty(String uuid, String name) {
			this.uuid = uuid;
			this.name = name;
		}

		String getUuid() {
			return uuid;
		}

		String getName() {
			return name;
		}

		/**
		 * Equal when both the key and the name match; list contains checks during target merging
		 * depend on this.
		 */
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}

			TargetProperty test = (TargetProperty) object;
			if (uuid.equals(test.getUuid())) {
				if (name.equals(test.getName())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Holds a block together with one of its terminal names.
	 */
	class NodeAndTerminal {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		FCMBlock node;
		String terminalName;

		NodeAndTerminal(FCMBlock node, String terminalName) {
			this.node = node;
			this.terminalName = terminalName;
		}

		FCMBlock getNode() {
			return node;
		}

		String getTerminalName() {
			return terminalName;
		}
	}
}
