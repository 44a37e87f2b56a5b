/*
 * Checks one message flow file and records markers and dependency rows for it. The validate
 * methods load the file into an EMF resource through loadMOFResource. validateMessageFlow then
 * refreshes the flow's node-type signature in the symbol table and runs the passes that the bit
 * flags select: connections, nodes (with their properties, XPath and terminal properties, and
 * property compilers), flow attributes, promoted attributes, and user-defined properties of
 * referenced subflows. Problems become markers on the file field through MessageFlowMarkerHelper.
 * References found on the way go into the shared REFERENCED_TABLE while addNewReference is true,
 * and an optional FlowIndexer receives nodes, properties and XPath dependencies.
 */
package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MFTResourceImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.fcb.validators.NodeValidatorUtils;
import com.ibm.etools.mft.api.IRuntimePropertyCompiler;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.CompilerExtUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.compiler.IInternalPropertyCompiler;
import com.ibm.etools.mft.flow.index.FlowIndexer;
import com.ibm.etools.mft.flow.promotion.PromotedPropertyWalker_For_Determining_AllowMTOM_Values;
import com.ibm.etools.mft.flow.promotion.PromotionPolicy;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.XPathValidationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.SAXParseException;

@SuppressWarnings("unused")
public class MessageFlowValidator
{
	/**
	 * Static, so every validator instance shares one table. Rows are added with addReference and
	 * read back by column labels such as OBJ_ABSOLUTE_URI, REFERENCED_SYMBOL and
	 * REFERENCED_LOCATION.
	 */
	protected static final ReferencedTable REFERENCED_TABLE = (ReferencedTable) URIPlugin
			.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$
	/**
	 * The row whose PUBLIC_SYMBOL is a flow's project-relative path holds the node-type signature
	 * that validateMessageFlow builds for that flow.
	 */
	protected static final SymbolTable SYMBOL_TABLE = (SymbolTable) URIPlugin.getInstance()
			.getDependencyGraphSchema().getTable("Builder.SymbolTable"); //$NON-NLS-1$

	/**
	 * Thrown by getPropertyCompilerClass when an overriding property cannot be traced back to its
	 * original definition. getCompiler catches it and turns it into a property-unresolvable
	 * marker, so validation of the other properties goes on.
	 */
	protected class MissingProperty extends Throwable
	{
		final static public String copyright =
				"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		private static final long serialVersionUID = -4967604653185982316L;

		public MissingProperty()
		{
		}
	}

	/**
	 * Bit flags for the checkOptions mask, each in its own hex digit so they can be ORed together.
	 * VALIDATE_ALL holds only the first four flags, so the subflow property check runs only when a
	 * caller adds it, as in VALIDATE_ALL | REFERENTIAL_VALIDATE_UDP = 0x11111.
	 */
	public final static int VALIDATE_CONNECTIONS =
			0x01,
			VALIDATE_NODES = 0x10,
			VALIDATE_FLOW_ATTRIBUTES = 0x100,
			VALIDATE_PROMOTED_ATTRIBUTES = 0x1000,
			REFERENTIAL_VALIDATE_UDP = 0x10000,
			VALIDATE_ALL =
					VALIDATE_CONNECTIONS | VALIDATE_NODES | VALIDATE_FLOW_ATTRIBUTES
							| VALIDATE_PROMOTED_ATTRIBUTES;
	/**
	 * May be null; every use checks for null first, and indexing is skipped when it is.
	 */
	private FlowIndexer flowIndexer;
	/**
	 * Every marker is attached to this file, and its project decides opacity, project-relative
	 * paths and the compiler schema.
	 */
	protected IFile file;
	/**
	 * When false, validation adds no rows to REFERENCED_TABLE, but markers are still produced.
	 */
	private boolean addNewReference;
	private ResourceSet rSet;

	/**
	 * Records references by default.
	 */
	public MessageFlowValidator(IFile file, ResourceSet rSet, FlowIndexer flowIndexer)
	{
		this.file = file;
		this.rSet = rSet;
		this.flowIndexer = flowIndexer;
		this.addNewReference = true;
	}

	/**
	 * Same as the three-argument constructor, except that addRefOption can turn off the recording
	 * of references.
	 */
	public MessageFlowValidator(
			IFile file,
			ResourceSet rSet,
			FlowIndexer flowIndexer,
			boolean addRefOption)
	{
		this.file = file;
		this.rSet = rSet;
		this.flowIndexer = flowIndexer;
		this.addNewReference = addRefOption;
	}

	/**
	 * Runs the VALIDATE_ALL passes. It returns quietly when loading gives null, because
	 * loadMOFResource has then already marked the parse error.
	 */
	public void validate(IProgressMonitor monitor) throws Exception
	{
		Resource resource = loadMOFResource(file);
		if (resource == null) return;
		validateMessageFlow(resource, monitor, VALIDATE_ALL);
	}

	/**
	 * checkFlow is a mask of the VALIDATE_ flags; VALIDATE_NODES | VALIDATE_CONNECTIONS = 0x11,
	 * for example, runs only those two passes.
	 */
	public void validate(IProgressMonitor monitor, int checkFlow) throws Exception
	{
		Resource resource = loadMOFResource(file);
		if (resource == null) return;
		validateMessageFlow(resource, monitor, checkFlow);
	}

	/**
	 * Static so that a flow can be loaded without a validator; getFlowUDP uses it for subflows. It
	 * returns null only for XML the parser rejects, after marking that file at the parser's line
	 * number. Any other load failure is rethrown, and an EMF WrappedException is unwrapped first,
	 * so callers see the underlying exception.
	 */
	public static Resource loadMOFResource(IFile file) throws Exception
	{
		// The same relative URI serves below as the namespace URI the flow's package is expected
		// to have.
		String relativePath = FileProtocolResolver.composeRelativeFromResource(file);
		Resource resource = null;
		try
		{
			// The resource set comes from MOF.createResourceSet for this file, not from the rSet
			// field.
			resource = MOF.createResourceSet(file).getResource(URI.createURI(relativePath), true);
		}
		catch (Exception e)
		{
			if (e instanceof WrappedException)
			{
				Exception wrappedException = ((WrappedException) e).exception();
				if (wrappedException instanceof SAXParseException)
				{
					// The line number from the SAX parser lets the marker point at the bad XML.
					int lineNumber = ((SAXParseException) ((WrappedException) e).exception()).getLineNumber();
					MessageFlowMarkerHelper.addFlowErrorMarker(
							file,
							MsgFlowStrings.MessageFlowMarkers_error17,
							null,
							lineNumber);
					return null;
				}
				else
					throw wrappedException;
			}
			else
				throw e;
		}
		if (resource != null)
		{
			EPackage myEPackage = MOF.getEPackage(resource);
			if (myEPackage != null)
			{
				// A namespace URI that differs from the file's relative path earns an error
				// marker, but the resource is still returned and validated.
				if (!relativePath.equals(myEPackage.getNsURI()))
					MessageFlowMarkerHelper.addFlowErrorMarker(
							file,
							MsgFlowStrings.MessageFlowMarkers_error22,
							null);
			}
		}
		return resource;
	}

	/**
	 * Shortcut that runs the VALIDATE_ALL passes.
	 */
	protected void validateMessageFlow(Resource resource, IProgressMonitor monitor)
	{
		validateMessageFlow(resource, monitor, VALIDATE_ALL);
	}

	protected void validateMessageFlow(
			Resource resource,
			IProgressMonitor monitor,
			int checkOptions)
	{
		// Scans the warnings left by loading for the deprecated-flow-format diagnostic and flags
		// the file as deprecated when it is found.
		EList<Resource.Diagnostic> warnings = resource.getWarnings();
		for (Iterator<Resource.Diagnostic> i = warnings.iterator(); i.hasNext();)
		{
			Resource.Diagnostic diagnostic = i.next();
			if (diagnostic.getMessage() == "com.ibm.etools.mft.flow.deprecatedFlowFormatMarker") //$NON-NLS-1$
			{
				MessageFlowMarkerHelper.flagDeprecatedFlowFormat(file);
			}
		}

		// With no composite, or a composite without a composition, there is nothing to walk, so
		// the file gets the error23 marker and no pass runs.
		FCMComposite composite = MOF.getFCMComposite(resource);
		if (composite != null)
		{
			Composition composition = composite.getComposition();
			if (composition != null)
			{
				validateMessageFlow(composite, composition, monitor, checkOptions);
			}
			else
				MessageFlowMarkerHelper.addFlowErrorMarker(
						file,
						MsgFlowStrings.MessageFlowMarkers_error23,
						null);
		}
		else
			MessageFlowMarkerHelper.addFlowErrorMarker(file, MsgFlowStrings.MessageFlowMarkers_error23, null);
	}

	/**
	 * Refreshes the stored signature first, then runs the selected passes in a fixed order:
	 * connections, nodes, flow attributes, promoted attributes, and referenced user-defined
	 * properties.
	 */
	protected void validateMessageFlow(
			FCMComposite composite,
			Composition composition,
			IProgressMonitor monitor,
			int checkOptions)
	{
		EList<FCMNode> nodes = composition.getNodes();
		EList<FCMConnection> connections = composition.getConnections();

		String projectRelativePath = file.getProjectRelativePath().toString();

		// Build a signature from the node types and store it in the symbol table.
		String keyword = ""; //$NON-NLS-1$
		Iterator<FCMNode> nodeIt = nodes.iterator();
		while (nodeIt.hasNext())
		{
			FCMNode node = nodeIt.next();
			String nodeSig = ""; //$NON-NLS-1$
			// Each node adds its type name and a colon: blocks use the flow name of their type,
			// sources and sinks use fixed tokens, and any other node kind adds nothing. An MQ
			// input block, a Compute block and a sink give "ComIbmMQInput:ComIbmCompute:FCMSink:".
			if (node instanceof FCMBlock)
			{
				nodeSig = MOF.getFlowName((FCMBlock) node) + ":"; //$NON-NLS-1$
			}
			else if (node instanceof FCMSource)
			{
				nodeSig = "FCMSource:"; //$NON-NLS-1$
			}
			else if (node instanceof FCMSink)
			{
				nodeSig = "FCMSink:"; //$NON-NLS-1$
			}
			keyword += nodeSig;
		}
		// A flow with no contributing nodes leaves the stored signature untouched, and no row is
		// ever inserted here, only updated.
		if (keyword.length() > 0)
		{
			// Update the stored signature only if an entry exists for this flow and
			// it differs from the new signature.
			String[] pklabels =
				{ "PUBLIC_SYMBOL" }; //$NON-NLS-1$
			String[] pkvalues =
				{ projectRelativePath };
			// The key is the flow's project-relative path, such as "flows/Main.msgflow".
			IRow[] rows = SYMBOL_TABLE.selectRows(pklabels, pkvalues);
			if (rows.length > 0)
			{
				if (!rows[0].getColumnValue(SYMBOL_TABLE.SIGNATURE_COLUMN).toString().equals(
						keyword))
				{
					String[] labels =
						{ "SIGNATURE" }; //$NON-NLS-1$
					String[] values =
						{ keyword };
					SYMBOL_TABLE.update(pklabels, pkvalues, labels, values);
				}
			}
		}

		// Each pass runs only when its bit is set. validateReferencedUDP reads REFERENCED_TABLE
		// rows, so it comes after validateNodes, which is where node references are added to that
		// table.
		if ((checkOptions & VALIDATE_CONNECTIONS) == VALIDATE_CONNECTIONS)
			validateConnections(connections, monitor);
		if ((checkOptions & VALIDATE_NODES) == VALIDATE_NODES)
			validateNodes(nodes, monitor);
		if ((checkOptions & VALIDATE_FLOW_ATTRIBUTES) == VALIDATE_FLOW_ATTRIBUTES)
			validateFlowAttributes(composite);
		if ((checkOptions & VALIDATE_PROMOTED_ATTRIBUTES) == VALIDATE_PROMOTED_ATTRIBUTES)
			validatePromotedAttributes(composite, monitor);
		if ((checkOptions & REFERENTIAL_VALIDATE_UDP) == REFERENTIAL_VALIDATE_UDP)
			validateReferencedUDP(file, composite);
	}

	/**
	 * A connection with no target or no source node gets one marker and nothing more, because the
	 * terminal markers need the node. Missing terminals are flagged separately at each end, so one
	 * connection can give two markers. A connection running straight from a source to a sink is
	 * flagged as pass-through.
	 */
	private void validateConnection(FCMConnection connection, IProgressMonitor monitor)
	{
		InTerminal inTerm = connection.getTargetTerminal();
		// A connection runs from an out terminal on its source node to an in terminal on its
		// target node, so the "in" names belong to the target end.
		OutTerminal outTerm = connection.getSourceTerminal();

		String inTermName = connection.getTargetTerminalName();
		String outTermName = connection.getSourceTerminalName();

		FCMNode inNode = (FCMNode) connection.getTargetNode();
		FCMNode outNode = (FCMNode) connection.getSourceNode();

		// The connection's EMF URI is the location of every marker raised for it.
		String connectionURI = EcoreUtil.getURI(connection).toString();

		if (inNode == null)
		{
			MessageFlowMarkerHelper.flagNullTargetNode(file, connectionURI);
			return;
		}
		else if (outNode == null)
		{
			MessageFlowMarkerHelper.flagNullSourceNode(file, connectionURI);
			return;
		}

		if (inTerm == null)
			MessageFlowMarkerHelper.flagNullTerminal(file, inNode, inTermName, connectionURI);
		if (outTerm == null)
			MessageFlowMarkerHelper.flagNullTerminal(file, outNode, outTermName, connectionURI);

		if (outNode instanceof FCMSource && inNode instanceof FCMSink)
			MessageFlowMarkerHelper.flagPassThroughConnection(file, connectionURI);
	}

	private void validateConnections(EList<FCMConnection> connections, IProgressMonitor monitor)
	{
		for (Iterator<FCMConnection> i = connections.iterator(); i.hasNext();)
		{
			FCMConnection connection = i.next();
			validateConnection(connection, monitor);
		}
	}

	/**
	 * Called for input blocks and for FCMSource nodes. A node that has out terminals but no
	 * outbound connections is flagged as dangling. An MQ input block must also have its catch
	 * terminal wired; a node type without a catch terminal skips that check.
	 */
	private void validateInputNode(FCMNode node, IProgressMonitor monitor)
	{
		String nodeURI = EcoreUtil.getURI(node).toString();
		String nodeName = node.getDisplayName();
		EList<FCMConnection> outbound = node.getOutbound();
		// check fanout
		if (node.getOutTerminals().size() > 0 && outbound.size() == 0)
			MessageFlowMarkerHelper.flagDanglingNode(file, nodeName, nodeURI);
		if (node instanceof FCMBlock
				&& "ComIbmMQInput".equals(MOF.getFlowName((FCMBlock) node))) //$NON-NLS-1$
		{
			boolean catchHasConnection = false;
			// makeOutTerminalID turns the plain name "catch" into the ID form that getOutTerminal
			// looks up.
			OutTerminal catchTerminal =
					node.getOutTerminal(FCBUtils.makeOutTerminalID("catch")); //$NON-NLS-1$
			if (catchTerminal != null)
			{
				Iterator<?> i = outbound.iterator();
				while (i.hasNext())
				{
					FCMConnection conn = (FCMConnection) i.next();
					// Only connections whose source terminal is the catch terminal count; one is
					// enough, so the scan stops at the first match.
					if (catchTerminal.equals(conn.getSourceTerminal()))
					{
						catchHasConnection = true;
						break;
					}
				}
			}
			if (!catchHasConnection && catchTerminal != null)
			{
				// The marker names the node that owns the catch terminal by its display name.
				FCMNode catchNode = (FCMNode) catchTerminal.getTerminalNode();
				String catchNodeName = MOF.getNodeDisplayName(catchNode);
				MessageFlowMarkerHelper
						.flagUnconnectedCatch(file, nodeName, catchNodeName, nodeURI);
			}
		}
	}

	/**
	 * Blocks go through these checks in order: blank name, derived type, deprecated node types,
	 * missing message sets, registered property validators, properties, reference recording,
	 * deprecated subflow and input-node checks. FCMSource nodes get the input-node check, and
	 * sources and sinks in a ".msgflow" file are flagged as well.
	 */
	protected void validateNode(FCMNode node, IProgressMonitor monitor)
	{
		if (node instanceof FCMBlock)
		{
			FCMBlock block = (FCMBlock) node;
			// A block's EClass is its node type's FCMComposite. The type's package namespace URI,
			// such as "ComIbmCompute.msgnode", identifies the type throughout this method.
			FCMComposite nodeComposite = (FCMComposite) block.eClass();
			EPackage nPackage = nodeComposite.getEPackage();
			String nsURI = nPackage.getNsURI();
			String nodeURI = EcoreUtil.getURI(node).toString();
			String nodeName = node.getDisplayName();

			// For a blank display name the marker carries a short type name: a "ComIbm" prefix is
			// removed and everything from the last ".msgnode" is cut, so "ComIbmCompute.msgnode"
			// becomes "Compute". Other URIs are used whole, and a null URI gives "".
			if ("".equals(nodeName.trim())) //$NON-NLS-1$
			{
				String pluginName = ""; //$NON-NLS-1$
				if (nsURI != null)
				{
					pluginName = nsURI;
					if (pluginName.startsWith("ComIbm")) //$NON-NLS-1$
					{
						pluginName = pluginName.substring("ComIbm".length()); //$NON-NLS-1$

						int index = pluginName.lastIndexOf(".msgnode"); //$NON-NLS-1$
						// index > 0 keeps the name from being cut to empty when nothing but
						// ".msgnode" follows the prefix.
						if (index > 0)
							pluginName = pluginName.substring(0, index);
					}
				}

				MessageFlowMarkerHelper.flagNonMandatoryPropertyUnset(file, pluginName, nodeURI);
			}

			// A non-empty derived type is the namespace URI of another node definition, loaded
			// through the node's own resource set. If that definition's composite is still an
			// unresolved proxy, the plugin that provides it is reported missing, with the type
			// named by the namespace URI up to ".msgnode".
			if (node.eGet(EflowPackage.eINSTANCE.getFCMNode_DerivedType()) != null)
				if (!node.eGet(EflowPackage.eINSTANCE.getFCMNode_DerivedType()).equals("")) //$NON-NLS-1$
				{
					String derivedNSURI =
							(String) node.eGet(EflowPackage.eINSTANCE.getFCMNode_DerivedType());
					Resource nResource = node.eResource();
					ResourceSet rSet = nResource.getResourceSet();
					Resource derivedResource =
							rSet.getResource(URI.createURI(derivedNSURI), true);
					EPackage derivedEPackage = MOF.getEPackage(derivedResource);
					FCMComposite derivedNodeComposite = MOF.getFCMComposite(derivedEPackage);

					String udpNodeName = nsURI.substring(0, nsURI.indexOf(".msgnode")); //$NON-NLS-1$
					if (derivedNodeComposite.isProxy())
						MessageFlowMarkerHelper.flagMissingUDNPlugin(
								file,
								nodeName,
								udpNodeName,
								nodeURI);
				}

			// Check nodes and Extract nodes get a deprecation marker that names the display name
			// of the node type that replaces them.
			if ("ComIbmCheck".equals(MOF.getFlowName(nodeComposite))) //$NON-NLS-1$
			{
				/*
				 * The Validate node replaces the Check node. Flag check node because it has been
				 * deprecated
				 */

				String nodeType = MOF.getFlowDisplayName(nodeComposite);
				String newNode = MOF.getPluginNodeDisplayName("ComIbmValidate.msgnode"); //$NON-NLS-1$

				MessageFlowMarkerHelper.flagDeprecatedNode(
						file,
						nodeType,
						newNode,
						6,
						nodeURI);
			}

			if ("ComIbmExtract".equals(MOF.getFlowName(nodeComposite))) //$NON-NLS-1$
			{
				/*
				 * The Mapping node replaces the Extract node. Flag extract node because it has
				 * been deprecated
				 */

				String nodeType = MOF.getFlowDisplayName(nodeComposite);
				String newNode = MOF.getPluginNodeDisplayName("ComIbmMapping.msgnode"); //$NON-NLS-1$

				MessageFlowMarkerHelper.flagDeprecatedNode(
						file,
						nodeType,
						newNode,
						6,
						nodeURI);
			}

			// UDNManager decides from the namespace URI whether the node type needs message sets
			// that are absent.
			if (UDNManager.isMissingRequiredMessageSets(nsURI))
			{
				MessageFlowMarkerHelper.flagMissingRequiredMessageSetFromUDN(
						file,
						nsURI,
						MOF.getFlowDisplayName(block),
						nodeURI);
			}

			// Gathered before the properties are checked, so that promoted properties are exempt
			// from the required-value check and from dangling-reference processing.
			Vector<?> promotedProperties = MFTResourceImpl.getPromotedProperties(block);

			// Validators are registered per namespace URI. Each receives the node plus the
			// structural features for the property names it declares, looked up by name on the
			// node's class. Entries with no validator instance are skipped.
			List<?> mappingValidators = NodeValidatorUtils.getNodeValidators(nsURI);
			if (mappingValidators != null && mappingValidators.size() > 0)
			{
				INodePropertiesValidator validator = null;
				int i = 0;
				for (; i < mappingValidators.size(); i++)
				{
					validator =
							((NodeValidatorUtils.NodePropertiesValidator) mappingValidators.get(i))
									.getNodePropertiesValidator();
					if (validator != null)
					{
						validator
								.validateNodeProperties(
										node,
										getEstructuralFeaturesFromPropertyNames(
												node,
												((NodeValidatorUtils.NodePropertiesValidator) mappingValidators
														.get(i)).getPropertiesNames()),
										file,
										nodeURI);
					}
				}
			}

			validateProperties(block, promotedProperties, monitor);

			// A reference from this flow to the node type is recorded, keyed by the node's URI as
			// its location, for non-opaque blocks, proxy blocks and user-defined node types.
			if (!FCBUtils.isOpaque(block, file.getProject()) || MOF.isProxyNode(block)
					|| isUserDefinedNode(nodeComposite))
			{
				if (addNewReference)
				{
					REFERENCED_TABLE.addReference(PlatformProtocol.createForResource(file), nsURI, nodeURI, "", "", "", -1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}

			/*
			 * Flag Subflow node because it has been deprecated.
			 */

			if (!FCBUtils.isOpaque(block, file.getProject()) || !isUserDefinedNode(nodeComposite))
			{
				// Flag subflows here
				if (nsURI.endsWith(".msgflow")) //$NON-NLS-1$
				{
					// Subflow nodes are recognised by a ".msgflow" namespace URI. The check is
					// skipped only for a block that is both opaque and user-defined.
					MessageFlowMarkerHelper.flagDeprecatedSubflow(file, nsURI, nodeURI);
				}
			}

			if (MOF.isInputNode(block))
				validateInputNode(block, monitor);
		}
		else if (node instanceof FCMSource)
		{
			validateInputNode(node, monitor);
		}

		// The extension test is exact, so the same nodes in a file with another extension, such as
		// ".subflow", are not flagged.
		if (node instanceof FCMSink || node instanceof FCMSource)
		{
			if (file.getFileExtension().equals("msgflow")) //$NON-NLS-1$
			{
				String nodeURI = EcoreUtil.getURI(node).toString();
				MessageFlowMarkerHelper.flagOutputdNode(file, nodeURI);
			}
		}
	}

	/**
	 * Returns one entry per name, in the same order. Names the node's class does not define give
	 * null entries, because EMF's getEStructuralFeature returns null for them. A null list or node
	 * gives an empty list.
	 */
	private List<EStructuralFeature> getEstructuralFeaturesFromPropertyNames(
			FCMNode node,
			List<String> propertiesNames)
	{
		List<EStructuralFeature> result = new ArrayList<EStructuralFeature>();
		if (propertiesNames == null || node == null) return result;
		for (int i = 0; i < propertiesNames.size(); i++)
		{
			result.add(node.eClass().getEStructuralFeature(propertiesNames.get(i)));
		}
		return result;
	}

	/**
	 * Validates the nodes one at a time, then checks for duplicate names across the whole list.
	 */
	protected void validateNodes(EList<FCMNode> nodes, IProgressMonitor monitor)
	{
		for (Iterator<FCMNode> i = nodes.iterator(); i.hasNext();)
		{
			FCMNode node = i.next();
			validateNode(node, monitor);
		}
		validateNames(nodes, monitor);
	}

	/**
	 * Groups node URIs by exact, case-sensitive display name and skips null or blank names. Every
	 * node in a group of two or more is flagged, so two nodes named "Compute1" give two markers,
	 * one at each node.
	 */
	protected void validateNames(EList<FCMNode> nodes, IProgressMonitor monitor)
	{
		Map<String, List<String>> mapNameToNodePaths = new HashMap<String, List<String>>();
		for (Iterator<FCMNode> i = nodes.iterator(); i.hasNext();)
		{
			FCMNode node = i.next();
			String nodeName = node.getDisplayName();

			if ((nodeName != null) && (nodeName.trim().length() > 0))
			{
				String nodeURI = EcoreUtil.getURI(node).toString();

				List<String> pathNodes = mapNameToNodePaths.get(nodeName);

				if (pathNodes == null)
				{
					pathNodes = new ArrayList<String>();
					mapNameToNodePaths.put(nodeName, pathNodes);
				}

				pathNodes.add(nodeURI);
			}
		}

		for (Iterator<String> i = mapNameToNodePaths.keySet().iterator(); i.hasNext();)
		{
			String nodeName = i.next();
			List<?> pathNodes = mapNameToNodePaths.get(nodeName);

			if (pathNodes.size() > 1)
				for (Iterator<?> it = pathNodes.iterator(); it.hasNext();)
				{
					String path = (String) it.next();
					MessageFlowMarkerHelper.flagDuplicateDisplayName(file, nodeName, path);
				}
		}

	}

	/**
	 * Returns with no marker when the link has no promoted attribute or no overridden nodes, and
	 * flags a proxy target as unresolvable. With both descriptors found, it compares editors,
	 * compilers, types and enum literals, and rejects mapping-root targets. It then checks for an
	 * unset required value, dangling references and the allowMTOM rule.
	 */
	private void validatePromotedAttribute(
			FCMComposite composite,
			FCMPromotedAttributeLink attributeLink,
			IProgressMonitor monitor)
	{
		EAttribute promoted = attributeLink.getPromotedAttribute();
		EAttribute target = attributeLink.getOverriddenAttribute();
		PropertyDescriptor targetDescriptor;
		PropertyDescriptor promotedDescriptor;

		if (promoted == null)
			return;
		if (target.eIsProxy())
		{
			MessageFlowMarkerHelper.flagPromotionUnresolvable(file, attributeLink, promoted.getName());
			return;
		}

		if (attributeLink.getOverriddenNodes().size() == 0)
			return;

		targetDescriptor = MOF.getPropertyDescriptor(target);
		promotedDescriptor = MOF.getPropertyDescriptor(promoted);

		if (targetDescriptor != null && promotedDescriptor != null)
		{
			String targetEditor = targetDescriptor.getPropertyEditor();
			String promotedEditor = promotedDescriptor.getPropertyEditor();
			// An editor mismatch counts only when both editors are present and PromotionPolicy
			// says that neither may be ignored.
			if (targetEditor != null && promotedEditor != null)
				if (!PromotionPolicy.canPropertyEditorBeIgnored(targetEditor))
					if (!PromotionPolicy.canPropertyEditorBeIgnored(promotedEditor))
						if (!PromotionPolicy.areStringsEqual(targetEditor, promotedEditor))
							MessageFlowMarkerHelper.flagPromotionEditors(
									file,
									attributeLink,
									promoted.getName());

			if (!PromotionPolicy.areStringsEqual(
					targetDescriptor.getCompiler(),
					promotedDescriptor.getCompiler()))
				MessageFlowMarkerHelper.flagPromotionCompilers(
						file,
						attributeLink,
						promoted.getName());

			EClassifier targetType = target.getEType();
			EClassifier promotedType = promoted.getEType();

			if (!PromotionPolicy.doPropertyTypesMatch(targetType, promotedType))
				MessageFlowMarkerHelper
						.flagPromotionTypes(file, attributeLink, promoted.getName());

			// Enum literals are compared only for enum targets, and only when PromotionPolicy says
			// the link needs the comparison.
			if (targetType.eClass() == MOF.ecorePackage.getEEnum())
			{

				if (!PromotionPolicy.enumsDoNotNeedComparison(attributeLink, target))
				{
					if (!PromotionPolicy.doEnumLiteralsMatch(
							(EEnum) promotedType,
							(EEnum) targetType))
						MessageFlowMarkerHelper.flagPromotionEnumLiterals(
								file,
								attributeLink,
								promoted.getName());
				}
			}

			// A property whose type is the mapping root cannot be promoted, so any such target is
			// flagged.
			if (targetType == MOF.eflowPackage.getMappingRoot())
				MessageFlowMarkerHelper.flagPromotionIllegalType(
						file,
						attributeLink,
						promoted.getName());
		}
		else
			MessageFlowMarkerHelper
					.flagPromotionUnresolvable(file, attributeLink, promoted.getName());

		String promotedName = MOF.getAttributeDisplayName(promoted, promotedDescriptor);
		String targetPath = EcoreUtil.getURI(composite.getComposition()).path();

		// A promoted attribute with no default value that is required, visible and writable is
		// flagged unset at the composition path. Here hidden and read-only come from the
		// descriptor's values, whereas validateProperty tests whether those features are set at
		// all.
		if (!promoted.eIsSet(EcorePackage.eINSTANCE.getEStructuralFeature_DefaultValue()))
		{
			boolean isHidden = promotedDescriptor.isHidden();
			boolean isReadOnly = promotedDescriptor.isReadOnly();
			int lowerBound = promoted.getLowerBound();
			if (!isHidden && !isReadOnly && lowerBound > 0)
				MessageFlowMarkerHelper.flagPromotionUnset(file, promotedName, targetPath);
		}

		// Flag dangling property references
		validateDanglingPromotedAttribute(
				attributeLink,
				promotedDescriptor,
				monitor,
				targetPath);

		// Special case validation for SOAP nodes: the "force" value of
		// allowMTOM is only allowed where the promoted property walker permits it.
		validate_allowMTOM_SOAPNodesPromotedAttribute(
				attributeLink,
				promotedDescriptor,
				monitor,
				targetPath);
	}

	/**
	 * Checks every attribute link of the composite in list order.
	 */
	private void validatePromotedAttributes(
			FCMComposite composite,
			IProgressMonitor monitor)
	{
		// validate promoted properties
		EList<?> promotedAttributes = composite.getAttributeLinks();
		for (Iterator<?> i = promotedAttributes.iterator(); i.hasNext();)
		{
			FCMPromotedAttributeLink attributeLink = (FCMPromotedAttributeLink) i.next();
			validatePromotedAttribute(composite, attributeLink, monitor);
		}
	}

	/**
	 * getEAllAttributes includes inherited attributes. The first name seen is accepted and each
	 * repeat gets a marker, so three attributes named "timeout" give two markers.
	 */
	private void validateFlowAttributes(FCMComposite composite)
	{
		// validate attributes
		String path = EcoreUtil.getURI(composite.getComposition()).toString();
		Set<String> attributeNames = new HashSet<String>();
		Iterator<?> it = composite.getEAllAttributes().iterator();
		while (it.hasNext())
		{
			EStructuralFeature attribute = (EStructuralFeature) it.next();
			String attrName = attribute.getName();
			if (attributeNames.contains(attrName))
				MessageFlowMarkerHelper.flagDuplicateProperty(file, attrName, path);
			else
				attributeNames.add(attrName);
		}
	}

	/**
	 * The descriptors form a chain that starts at the organizer and continues through
	 * getPropertyDescriptor. A node type with no organizer is skipped entirely, indexing included.
	 */
	private void validateProperties(
			FCMBlock block,
			java.util.Vector<?> promotedAttributes,
			IProgressMonitor monitor)
	{
		// validate properties
		FCMComposite nodeComposite = (FCMComposite) block.eClass();

		PropertyOrganizer propertyOrganizer = nodeComposite.getPropertyOrganizer();
		if (propertyOrganizer == null)
			return;
		PropertyDescriptor descriptor = propertyOrganizer.getPropertyDescriptor();

		while (descriptor != null)
		{
			validateProperty(block, descriptor, promotedAttributes, monitor);
			descriptor = descriptor.getPropertyDescriptor();
		}
		if (this.flowIndexer != null)
			this.flowIndexer.indexNode(block, descriptor);
	}

	/**
	 * A descriptor for an attribute goes through the deprecation check, the required-value check,
	 * XPath checking, indexing and compiler-driven reference processing. A descriptor for a
	 * reference is handled as a complex list property. A descriptor that describes neither does
	 * nothing.
	 */
	protected void validateProperty(
			FCMBlock block,
			PropertyDescriptor descriptor,
			Vector<?> promotedAttributes,
			IProgressMonitor monitor)
	{

		String nodePath = EcoreUtil.getURI(block).toString();

		EStructuralFeature feature = descriptor.getDescribedAttribute();

		if (feature != null)
		{
			// is attribute deprecated?
			markDeprecatedProperty(block, feature);

			// Only attributes with no default value that are not promoted are checked here;
			// promoted ones are checked at flow level in validatePromotedAttribute.
			if (feature.getDefaultValue() == null
					&& !promotedAttributes.contains(feature))
			{
				// A descriptor counts as hidden or read-only whenever that feature is set on it,
				// whatever its value.
				boolean isHidden =
						descriptor.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden());
				boolean isReadOnly =
						descriptor
								.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_ReadOnly());
				int lowerBound = feature.getLowerBound();

				if (!isHidden && !isReadOnly && lowerBound > 0)
				{
					boolean isSet = false;
					// A required attribute that is not explicitly set, or that holds "", is
					// flagged, so a required queue name left as "" gives one unset marker.
					Object value = block.eGet(feature);
					if (block.eIsSet(feature))
					{
						// An empty String value counts as unset.
						isSet = !(value instanceof String && value.toString().length() == 0);
					}
					if (!isSet)
					{
						String nodeName = block.getDisplayName();
						String attrName = MOF.getAttributeDisplayName(feature, descriptor);
						MessageFlowMarkerHelper.flagPropertyUnset(file, nodeName, attrName, nodePath);
					}
				}

			}
			validateXPathProperty(
					block,
					feature,
					descriptor,
					block.eGet(feature),
					descriptor.getPropertyEditor(),
					nodePath);
			if (this.flowIndexer != null)
				this.flowIndexer.indexProperties(block, descriptor);

			// The promoted list is passed on so that promoted features skip compiler processing
			// here.
			validateDanglingAttribute(
					block,
					descriptor,
					promotedAttributes,
					monitor,
					nodePath,
					feature,
					block.eGet(feature));

		}
		else
		{
			EReference reference;
			if ((reference = descriptor.getDescribedReference()) != null)
				validateComplexProperty(block, reference, descriptor, monitor);
		}
	}

	/**
	 * The value of destinationMode is cast to EEnumLiteral, so on this node type that feature must
	 * hold enum literals. Only the replyToDestinationName literal is flagged, and the marker names
	 * the display name of the node type that replaces it.
	 */
	private void markDeprecatedProperty(FCMBlock node, EStructuralFeature feature)
	{
		/*
		 * Alert user when the destination mode for JMS Client Output node is set to
		 * 'replyToDestinationName', because this is deprecated for the JMS Client Output node
		 */

		FCMComposite nodeComposite = (FCMComposite) node.eClass();
		String source = EcoreUtil.getURI(node).toString();
		String featureName = feature.getName();

		// Flag JMS Client Output node properties here
		if ("ComIbmJMSClientOutput".equals(MOF.getFlowName(nodeComposite))) //$NON-NLS-1$
		{

			// if destination mode is set to 'Reply To Destination'
			if (featureName.equals("destinationMode") //$NON-NLS-1$
					&& ((EEnumLiteral) node.eGet(feature)).getName().equals(
							"replyToDestinationName")) //$NON-NLS-1$
			{
				String nodeType = MOF.getFlowDisplayName(nodeComposite);
				String replaceType =
						MOF.getPluginNodeDisplayName("ComIbmJMSClientReply.msgnode"); //$NON-NLS-1$

				MessageFlowMarkerHelper
						.flagDeprecatedProperty(file, featureName, nodeType, replaceType, 6.1, source);
			}
		}

	}

	/**
	 * The reference's value is treated as a list of child objects. A required list that is not
	 * hidden and has no entries is flagged unset; read-only is not considered. Each child's
	 * features are then checked one by one, and the indexer receives each child with its index.
	 */
	private void validateComplexProperty(
			FCMBlock block,
			EStructuralFeature reference,
			PropertyDescriptor descriptor,
			IProgressMonitor monitor)
	{
		Object value = block.eGet(reference);
		// Flag a required, visible list property that has no entries
		if (!descriptor.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden())
				&& reference.getLowerBound() > 0)
		{
			EList<?> values = ((EList<?>) value);
			if (values.size() == 0)
			{
				String nodeName = block.getDisplayName();
				String attrName = MOF.getAttributeDisplayName(reference, descriptor);
				String nodePath = EcoreUtil.getURI(block).toString();

				MessageFlowMarkerHelper.flagPropertyUnset(file, nodeName, attrName, nodePath);
			}
		}

		EList<?> complexObject = (EList<?>) value;
		List<?> featureList = null;
		EObject eObject = null;
		PropertyDescriptor childDescriptor = null;
		PropertyOrganizer childOrganizer = null;

		// for each child of complex property
		for (int i = 0; i < complexObject.size(); i++)
		{
			eObject = (EObject) complexObject.get(i);
			// The feature list is taken from the first child whose class has features and is
			// reused for the later children.
			if (featureList == null || featureList.size() == 0)
				featureList = eObject.eClass().getEStructuralFeatures();

			childOrganizer = ((PropertySet) eObject.eClass()).getPropertyOrganizer();
			childDescriptor = childOrganizer.getPropertyDescriptor();
			for (int j = 0; j < featureList.size(); j++)
			{

				EStructuralFeature feature = (EStructuralFeature) featureList.get(j);

				validateSimpleProperty(block, feature, childDescriptor, eObject, monitor, i, j);
				// The descriptor advances with the feature, so the j-th feature is paired with the
				// j-th descriptor of the child's chain. The chain's order must therefore match the
				// class's feature order.
				childDescriptor = childDescriptor.getPropertyDescriptor();
			}

			if (this.flowIndexer != null)
				this.flowIndexer.indexComplexProperty(
						block,
						reference,
						featureList,
						eObject,
						i);
		}
	}

	/**
	 * featureNumber receives the child's index and descriptorNumber the feature's index; both go
	 * on to the XPath indexer. An empty vector stands in for the promoted list, so child features
	 * are never skipped as promoted.
	 */
	private void validateSimpleProperty(
			FCMBlock block,
			EStructuralFeature attribute,
			PropertyDescriptor childDescriptor,
			EObject eObject,
			IProgressMonitor monitor,
			int featureNumber,
			int descriptorNumber)
	{

		String nodePath;

		if (attribute != null)
		{
			nodePath = EcoreUtil.getURI(block).toString();

			if (attribute.getDefaultValue() == null)
			{
				boolean isHidden =
						childDescriptor.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden());
				boolean isReadOnly =
						childDescriptor.eIsSet(EflowPackage.eINSTANCE
								.getPropertyDescriptor_ReadOnly());
				int lowerBound = attribute.getLowerBound();

				if (!isHidden && !isReadOnly && lowerBound > 0)
				{
					boolean isSet = false;
					// Unlike validateProperty, a null value counts as unset here too.
					if (eObject.eIsSet(attribute))
					{
						Object value = eObject.eGet(attribute);
						if (value != null)
						{
							// An empty String value counts as unset.
							isSet = !(value instanceof String && value.toString().length() == 0);
						}
					}
					if (!isSet)
					{
						String nodeName = block.getDisplayName();
						String attrName =
								MOF.getAttributeDisplayName(attribute, childDescriptor);
						MessageFlowMarkerHelper.flagPropertyUnset(
								file,
								nodeName,
								attrName,
								nodePath);
					}

				}
			}
			validateXPathProperty(
					block,
					attribute,
					childDescriptor,
					eObject.eGet(attribute),
					childDescriptor.getPropertyEditor(),
					nodePath,
					featureNumber,
					descriptorNumber);
			validateTerminalProperty(
					block,
					attribute,
					childDescriptor,
					eObject.eGet(attribute),
					childDescriptor.getPropertyEditor(),
					nodePath);

			validateDanglingAttribute(
					block,
					childDescriptor,
					new Vector<Object>(0),
					monitor,
					nodePath,
					attribute,
					eObject.eGet(attribute));
		}
	}

	/*
	 * Validate promoted 'allowMTOM' attribute. A 'force' default value is flagged with an error
	 * marker unless the promoted property walker allows it.
	 */
	private void validate_allowMTOM_SOAPNodesPromotedAttribute(
			FCMPromotedAttributeLink attributeLink,
			PropertyDescriptor promotedDescriptor,
			IProgressMonitor monitor,
			String targetPath)
	{

		EAttribute promoted = attributeLink.getPromotedAttribute();

		if (promoted != null)
		{
			String promotedName = promoted.getName();

			String promotedDefaultValue = promoted.getDefaultValueLiteral();

			// Only an attribute named exactly "allowMTOM" with the default literal "force" is
			// examined; any other name or default returns without a marker.
			if (promotedName != null && (promotedName.equals("allowMTOM"))) //$NON-NLS-1$
			{
				if (promotedDefaultValue != null && promotedDefaultValue.equals("force")) //$NON-NLS-1$
				{
					// Check to see if the default value is appropriate.
					PromotedPropertyWalker_For_Determining_AllowMTOM_Values pw =
							new PromotedPropertyWalker_For_Determining_AllowMTOM_Values();
					// The walker is called with null as its first argument and the promoted
					// attribute; its answer alone decides whether "force" is allowed.
					boolean isAppropriate = pw.allowForceValue(null, promoted);

					if (!isAppropriate)
					{
						MessageFlowMarkerHelper.flagImproperUseofForceValueForSOAPNodes(
								file,
								targetPath);
					}

				}
			}
		}
	}

	/**
	 * Uses the compiler of the first overridden node that yields one; each node tried may add an
	 * unresolvable marker. validatePromotedAttribute calls this only when the link has overridden
	 * nodes, so b is never null here. The promoted default value is built under the
	 * reference-problem marker type.
	 */
	private void validateDanglingPromotedAttribute(
			FCMPromotedAttributeLink attributeLink,
			PropertyDescriptor descriptor,
			IProgressMonitor monitor,
			String path)
	{
		IInternalPropertyCompiler internalcompiler = null;
		EList<?> nodes = attributeLink.getOverriddenNodes();
		FCMBlock b = null;
		for (int i = 0; i < nodes.size(); i++)
		{
			b = (FCMBlock) attributeLink.getOverriddenNodes().get(i);
			internalcompiler =
					getCompiler(b, descriptor, path, attributeLink.getPromotedAttribute());
			if (internalcompiler != null) break;
		}
		validateDanglingAttribute(
				b,
				descriptor,
				monitor,
				path,
				internalcompiler,
				true,
				attributeLink.getPromotedAttribute().getDefaultValue(),
				"com.ibm.etools.mft.flow.propertyReferenceProblemMarker"); //$NON-NLS-1$
	}

	/*
	 * This method is used to validate dangling attribute (issue marker if need be).
	 */
	private void validateDanglingAttribute(
			FCMBlock b,
			PropertyDescriptor descriptor,
			Vector<?> promotedAttributes,
			IProgressMonitor monitor,
			String path,
			EStructuralFeature feature,
			Object target)
	{
		validateDanglingAttribute(
				b,
				descriptor,
				monitor,
				path,
				getCompiler(b, descriptor, path, feature),
				!promotedAttributes.contains(feature),
				target,
				"com.ibm.etools.mft.flow.propertyContentProblemMarker"); //$NON-NLS-1$
	}

	/**
	 * Returns null both when no compiler applies and after flagging an unresolvable property, and
	 * the callers then skip the build.
	 */
	private IInternalPropertyCompiler getCompiler(
            FCMBlock b,
            PropertyDescriptor descriptor,
            String path,
            EStructuralFeature feature)
    {
	    IInternalPropertyCompiler compiler = null;
	    try
		{
			compiler = getInternalPropertyCompiler(b, descriptor);
		}
		catch (MissingProperty e)
		{
			String attName = MOF.getAttributeDisplayName(feature, descriptor);
			String nodeName = MOF.getFlowDisplayName(b);
			MessageFlowMarkerHelper.flagPropertyUnresolvable(file, nodeName, attName, path);
		}
	    return compiler;
    }

	/**
	 * Runs only with a compiler, a non-null target and processing allowed. The compiler is set up
	 * with this flow's project, schema, node and file; the symbol it reports is recorded; then the
	 * target is built. The reference row is added even for hidden or read-only descriptors, but a
	 * status becomes a marker only for visible, writable ones.
	 */
	private void validateDanglingAttribute(
			FCMBlock b,
			PropertyDescriptor descriptor,
			IProgressMonitor monitor,
			String path,
			IInternalPropertyCompiler compiler,
			boolean shouldProcessUnreferenced,
			Object target,
			String markerID)
	{

		if (compiler != null && shouldProcessUnreferenced)
		{
			if (target != null)
			{
				// The schema is the folder part of the project-relative path, so
				// "flows/sub/Main.msgflow" gives "flows/sub".
				String schema = file.getProjectRelativePath().removeLastSegments(1).toString();
				compiler.setProject(file.getProject());
				compiler.setSchema(schema);
				compiler.setNode(b);
				compiler.setContainingFile(file);
				String refSym = compiler.getReferencedSymbol(target);

				if (refSym != null && addNewReference)
					REFERENCED_TABLE.addReference(file, refSym, path);
				IStatus status = compiler.build(target, monitor);
				if (status != null && shouldProcessUnreferenced)
				{
					if (!descriptor.isHidden() && !descriptor.isReadOnly())
					{
						String message = status.getMessage();
						int severity = IMarker.SEVERITY_INFO;
						// ERROR and WARNING map to the matching marker severity; any other status
						// severity, including OK, becomes an info marker with the status message.
						switch (status.getSeverity())
						{
							case IStatus.ERROR:
								severity = IMarker.SEVERITY_ERROR;
								break;
							case IStatus.WARNING:
								severity = IMarker.SEVERITY_WARNING;
								break;
							default:
								break;
						}
						MessageFlowMarkers.addMarker(file, severity, message, null, path, markerID);
					}
				}
			}
		}
	}

	/**
	 * The -1 positions mean the value does not sit inside a complex property's child.
	 */
	private void validateXPathProperty(
			FCMBlock block,
			EStructuralFeature attribute,
			PropertyDescriptor descriptor,
			Object propertyValue,
			String propertyEditor,
			String path)
	{

		validateXPathProperty(block, attribute, descriptor, propertyValue, propertyEditor, path, -1, -1);
	}

	/**
	 * Only values whose editor is an XPath editor are checked. A non-empty value that is all
	 * whitespace, such as "   ", is skipped. "" is flagged unset when required, visible and
	 * writable, and then returns without parsing or indexing. Any other value is parsed and
	 * validated; a status that is not OK becomes a semantic-error marker, and the expression's
	 * dependencies are indexed.
	 */
	private void validateXPathProperty(
			FCMBlock block,
			EStructuralFeature attribute,
			PropertyDescriptor descriptor,
			Object propertyValue,
			String propertyEditor,
			String path,
			int featureNumber,
			int descriptorNumber)
	{
		String message = null;
		int severity = 0;

		if (propertyEditor == null || propertyValue == null)
			return;
		// Skip values that contain only whitespace.
		int valueLength = propertyValue.toString().length();
		if (propertyValue.toString().trim().length() > 0 || valueLength == 0)
		{
			if (MFTXPathBuilderFactory.isXPathPropertyEditor(propertyEditor))
			{
				if (propertyValue.toString().length() == 0)
				{
					// An empty XPath expression: flag it as unset if the property
					// is required, visible and writable.
					if (block != null && descriptor != null && attribute != null)
					{
						boolean isHidden =
								descriptor
										.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden());
						boolean isReadOnly =
								descriptor
										.eIsSet(EflowPackage.eINSTANCE
												.getPropertyDescriptor_ReadOnly());
						int lowerBound = attribute.getLowerBound();

						if (!isHidden && !isReadOnly && lowerBound > 0)
						{
							severity = 2; // error
							String nodeName = block.getDisplayName();
							String attrName =
									MOF.getAttributeDisplayName(attribute, descriptor);
							MessageFlowMarkerHelper.flagPropertyUnset(
									file,
									nodeName,
									attrName,
									path);
						}
					}
					return;
				}

				// The model receives the node's resource set, so validation resolves against the
				// same resources as the node.
				IXPathModel xm = MFTXPathBuilderFactory.createXPathModel(propertyEditor, propertyValue.toString());
				MFTXPathBuilderFactory.setResourceSetFromNode(xm, block);

				XPathValidationStatus status = xm.validateXPath();
				if (!status.isOK())
				{
					message = status.getMessage();
					if (status.isError())
						severity = IMarker.SEVERITY_ERROR;
					else if (status.isWarning())
						severity = IMarker.SEVERITY_WARNING;
					else if (status.isInfo())
						severity = IMarker.SEVERITY_INFO;
				}
				if (flowIndexer != null)
				{
					flowIndexer.indexXPath(
							block,
							flowIndexer.getXPathDependenciesFromVisitor(xm),
							attribute.getName(),
							propertyValue.toString(),
							featureNumber,
							descriptorNumber);
				}
			}
			if (message != null)
				MessageFlowMarkerHelper
						.flagPropertySemanticError(file, message, severity, path);
		}
	}

	/**
	 * The editor ID, compared without regard to case, decides the check. The dynamic editors look
	 * the value up as a terminal ID through getOutTerminal and getInTerminal. The other two
	 * compare it with terminal display names through validateTerminal. Unknown editors give no
	 * marker.
	 */
	private void validateTerminalProperty(
			FCMBlock block,
			EStructuralFeature attribute,
			PropertyDescriptor descriptor,
			Object propertyValue,
			String propertyEditor,
			String path)
	{
		String message = null;
		int severity = 0;
		if (propertyEditor == null || propertyValue == null)
			return;

		if (propertyEditor
				.equalsIgnoreCase("com.ibm.etools.mft.ibmnodes.editors.DynamicOutputTerminalCellPropertyEditor")) //$NON-NLS-1$
		{
			if (block.getOutTerminal(propertyValue.toString()) == null)
			{
				message =
						NLS.bind(
								MsgFlowStrings.TerminalEditor_invalidOutputTerminal,
								propertyValue.toString());
				severity = 2;
			}
		}
		else if (propertyEditor
				.equalsIgnoreCase("com.ibm.etools.mft.ibmnodes.editors.DynamicInputTerminalCellPropertyEditor")) //$NON-NLS-1$
		{
			if (block.getInTerminal(propertyValue.toString()) == null)
			{
				message =
						NLS.bind(
								MsgFlowStrings.TerminalEditor_invalidInputTerminal,
								propertyValue.toString());
				severity = 2;
			}
		}
		else if (propertyEditor
				.equalsIgnoreCase("com.ibm.etools.mft.ibmnodes.editors.InputTerminalPropertyEditor")) //$NON-NLS-1$
		{
			if (!validateTerminal(propertyValue.toString(), block.getInTerminals()))
			{
				message =
						NLS.bind(
								MsgFlowStrings.TerminalEditor_invalidInputTerminal,
								propertyValue.toString());
				severity = 2;
			}
		}
		else if (propertyEditor
				.equalsIgnoreCase("com.ibm.etools.mft.ibmnodes.editors.OutputTerminalCellPropertyEditor")) //$NON-NLS-1$
		{
			if (!validateTerminal(propertyValue.toString(), block.getOutTerminals()))
			{
				message =
						NLS.bind(
								MsgFlowStrings.TerminalEditor_invalidOutputTerminal,
								propertyValue.toString());
				severity = 2;
			}
		}

		if (message != null)
		{
			String nodeName = block.getDisplayName();
			String attrName = MOF.getAttributeDisplayName(attribute, descriptor);
			MessageFlowMarkerHelper.flagPropertySemanticError(
					file,
					message,
					severity,
					nodeName,
					attrName,
					path);
		}
	}

	/**
	 * True only if some terminal's display name equals the value exactly; null input or an empty
	 * list gives false.
	 */
	private boolean validateTerminal(String terminal, List<?> terminals)
	{
		if (terminal == null || terminals == null || terminals.isEmpty())
			return false;
		Terminal term = null;
		String termDisName = null;
		for (int i = 0; i < terminals.size(); i++)
		{
			term = (Terminal) terminals.get(i);
			termDisName = MOF.getTerminalDisplayName(term);
			if (terminal.equals(termDisName)) return true;
		}
		return false;
	}

	/**
	 * The attribute is the descriptor's described attribute, or else its described reference. An
	 * attribute native to the node type uses the node type's plugin. Otherwise a proxy descriptor,
	 * or an attribute that overrides nothing, throws MissingProperty, and the plugin comes from
	 * the first original overridden attribute. The class is loaded from that plugin, or null is
	 * returned when no compiler is set, no plugin was found, or the name is null.
	 */
	@SuppressWarnings({ "rawtypes" })
	protected Class getPropertyCompilerClass(FCMBlock block, PropertyDescriptor descriptor)
			throws MissingProperty
	{
		FCMComposite nodeComposite = (FCMComposite) block.eClass();

		// Find the plugin that defines the attribute.
		EStructuralFeature targetAttribute;

		if ((targetAttribute = descriptor.getDescribedAttribute()) == null)
			targetAttribute = descriptor.getDescribedReference();

		String pluginName = null;
		boolean isNative = MOF.isAttributeOriginal(targetAttribute);
		if (isNative)
			pluginName = MOF.getPluginId(nodeComposite);
		else
		{
			boolean isDescriptorProxy = descriptor.isProxy();
			boolean noOverriddenAttributes =
					MOF.getImmediateOverriddenAttributes(targetAttribute).isEmpty();
			if (isDescriptorProxy || noOverriddenAttributes)
				throw new MissingProperty();
			List<?> results = MOF.getOriginalOverriddenAttributes(targetAttribute);
			if (!results.isEmpty())
				pluginName = MOF.getPluginId((EStructuralFeature) results.get(0));
		}

		// This test comes after MissingProperty can be thrown, so an attribute that cannot be
		// traced is reported even when it names no compiler.
		if (!descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler()))
			return null;

		if (pluginName != null && pluginName.length() > 0)
		{

			// Load the property compiler class.
			String compilerClassName = descriptor.getCompiler();
			if (compilerClassName == null)
				return null;
			return MFTAbstractUIPlugin.loadClass(pluginName, compilerClassName);
		}
		return null;
	}

	/**
	 * A runtime compiler is swapped for the internal compiler class registered under its fully
	 * qualified name, when there is one. Reflection failures are logged and yield null. Only an
	 * IInternalPropertyCompiler is returned; any other object gives null.
	 */
	private IInternalPropertyCompiler getInternalPropertyCompiler(
			FCMBlock block,
			PropertyDescriptor descriptor)
			throws MissingProperty
	{

		@SuppressWarnings({ "rawtypes" })
		Class compilerClass = getPropertyCompilerClass(block, descriptor);

		if (compilerClass != null)
		{
			Object compilerInstance = null;

			try
			{
				compilerInstance = compilerClass.newInstance();

				// A runtime property compiler is replaced by its registered internal
				// compiler, if there is one.
				if (compilerInstance instanceof IRuntimePropertyCompiler)
				{
					String fqn = compilerInstance.getClass().getName();
					@SuppressWarnings("rawtypes")
					Class c =
							(Class<?>) CompilerExtUtils.getInternalCompilerClassForRuntimeCompiler(fqn);
					if (c != null)
						compilerInstance = c.newInstance();
				}
			}
			catch (ClassCastException e)
			{
				// Report this error and continue.
				Object[] p0 =
					{ compilerClass.getName() };
				Object[] p1 =
					{ e.getClass().getName(), e.getMessage() };
				UtilityPlugin.getInstance().logError(828, p0, p1, e);
			}
			catch (IllegalAccessException e)
			{
				// Report this error and continue.
				Object[] p0 =
					{ compilerClass.getName() };
				Object[] p1 =
					{ e.getClass().getName(), e.getMessage() };
				UtilityPlugin.getInstance().logError(828, p0, p1, e);
			}
			catch (InstantiationException e)
			{
				// Report this error and continue.
				Object[] p0 =
					{ compilerClass.getName() };
				Object[] p1 =
					{ e.getClass().getName(), e.getMessage() };
				UtilityPlugin.getInstance().logError(828, p0, p1, e);
			}

			if (compilerInstance instanceof IInternalPropertyCompiler)
				return ((IInternalPropertyCompiler) compilerInstance);
		}
		return null;
	}

	/**
	 * The namespace URI is normalised through Path before UDNManager.isNonIBMSuppliedUDN is asked
	 * about it.
	 */
	private boolean isUserDefinedNode(FCMComposite nodeComposite)
	{
		EPackage nPackage = nodeComposite.getEPackage();
		String nsURI = nPackage.getNsURI();
		IPath nodePath = new Path(nsURI);

		return UDNManager.isNonIBMSuppliedUDN(nodePath.toString());
	}

	/**
	 * Builds a map keyed by the attribute names in the subflow's descriptor chain;
	 * validateReferencedUDP reads only the keys. A null composite or organizer gives an empty map.
	 */
	private HashMap<String, PropertyDescriptor> getUserDefinedProperties(
			FCMComposite subflowComposite)
	{

		HashMap<String, PropertyDescriptor> userDefinedProperties = new HashMap<String, PropertyDescriptor>();

		PropertyDescriptor descriptor = null;
		EStructuralFeature feature = null;
		String attrName = null;

		if (subflowComposite == null) return userDefinedProperties;

		PropertyOrganizer subflowOrganizer = subflowComposite.getPropertyOrganizer();

		if (subflowOrganizer == null) return userDefinedProperties;

		descriptor = subflowOrganizer.getPropertyDescriptor();

		while (descriptor != null)
		{
			feature = (EStructuralFeature) descriptor.getDescribedAttribute();
			attrName = feature.getName();
			descriptor = descriptor.getPropertyDescriptor();
			userDefinedProperties.put(attrName, descriptor);
		}
		return userDefinedProperties;
	}

	/**
	 * For each block that REFERENCED_TABLE links by node URI to a subflow, this finds the
	 * subflow's workspace file and loads its property names. It then flags as stale every
	 * attribute of the block's type that the subflow no longer defines. Blocks with no subflow
	 * reference, an unresolved subflow URI or no organizer are skipped.
	 */
	private void validateReferencedUDP(IFile file, FCMComposite composite)
	{
		Map<?, ?> referencedSubflows = getReferencedSubflows(file);

		if (composite != null)
		{
			String nodeURI = null;
			String subflowReferenceName = null;

			Composition comp = composite.getComposition();
			if (comp != null)
			{
				EList<?> nodes = comp.getNodes();
				for (Iterator<?> it = nodes.iterator(); it.hasNext();)
				{
					FCMNode node = (FCMNode) it.next();
					if (node instanceof FCMBlock)
					{
						FCMBlock block = (FCMBlock) node;
						FCMComposite nodeComposite = (FCMComposite) block.eClass();
						nodeURI = EcoreUtil.getURI(node).toString();

						// The map key is the node URI, matching the location that validateNode
						// stores when it adds a node reference.
						subflowReferenceName = (String) referencedSubflows.get(nodeURI);

						if (subflowReferenceName == null)
							continue;
						String absSubflowURIString = null;
						absSubflowURIString = getAbsoluteURIOfSubflow(file, subflowReferenceName);

						if (absSubflowURIString == null)
							continue;
						String floorAbsString = absSubflowURIString.substring(0);
						URI absSubflowURI = URI.createURI(floorAbsString);

						IFile absSubflowFile = PlatformProtocol.getWorkspaceFile(absSubflowURI);
						HashMap<String, PropertyDescriptor> subflowUDP = getFlowUDP(absSubflowFile);

						PropertyOrganizer organizer = nodeComposite.getPropertyOrganizer();

						PropertyDescriptor pDescriptor = null;

						if (organizer == null) continue;

						pDescriptor = organizer.getPropertyDescriptor();
						while (pDescriptor != null)
						{
							EStructuralFeature sFeature =
									(EStructuralFeature) pDescriptor.getDescribedAttribute();

							if (sFeature != null)
							{
								String userdefinedPropertyName = sFeature.getName();
								boolean UDPResolved = false;
								Set<?> properties = subflowUDP.keySet();

								// Names must match exactly: a block attribute "queueName" against
								// subflow keys {"queue"} is flagged stale.
								for (Iterator<?> it2 = properties.iterator(); it2.hasNext();)
								{
									if (userdefinedPropertyName.equals(it2.next()))
									{
										UDPResolved = true;
										break;
									}
								}
								if (!UDPResolved)
								{
									MessageFlowMarkerHelper.flagStaleUserDefinedProperty(
											file,
											nodeURI,
											userdefinedPropertyName,
											absSubflowFile);
								}
							}
							pDescriptor = pDescriptor.getPropertyDescriptor();
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps rows whose object is this flow, whose location is not blank, and whose referenced URI
	 * has no "://" scheme and ends in ".msgflow" or ".subflow". The map goes from location to
	 * referenced URI, and a later row with the same location replaces an earlier one.
	 */
	private Map<String, String> getReferencedSubflows(IFile flowFile)
	{
		String[] labels =
			{ "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
		String[] objs =
			{ PlatformProtocol.createResourceUri(flowFile.getFullPath()).toString() };
		IRow[] rows = REFERENCED_TABLE.selectRows(labels, objs);

		HashMap<String, String> referencedSubflowMap = new HashMap<String, String>();
		for (int i = 0; i < rows.length; i++)
		{
			String referencedLocation =
					rows[i].getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN).toString();
			if (!referencedLocation.trim().isEmpty())
			{
				String nodeReference =
						rows[i].getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN)
								.toString();
				if (nodeReference.indexOf("://") < 0) //$NON-NLS-1$
				{
					if (nodeReference.endsWith(".msgflow") || //$NON-NLS-1$
							nodeReference.endsWith(".subflow")) //$NON-NLS-1$
						referencedSubflowMap.put(referencedLocation, nodeReference);
				}
			}
		}
		return referencedSubflowMap;
	}

	/**
	 * Rows that have the target as referenced symbol and a blank location identify the file that
	 * defines it. The first object URI whose file sits in the flow's project, or in a project the
	 * flow's project references, is returned. A URI that resolves to no workspace file is returned
	 * at once, and null is returned when no row qualifies.
	 */
	private String getAbsoluteURIOfSubflow(IFile flowFile, String targetURI)
	{
		String[] labels =
			{ "REFERENCED_SYMBOL" }; //$NON-NLS-1$
		String[] objs =
			{ targetURI };
		IRow[] rows = REFERENCED_TABLE.selectRows(labels, objs);
		String result = null;
		for (int i = 0; i < rows.length; i++)
		{
			if (rows[i].getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN).toString().trim().isEmpty())
			{
				String objURI =
						rows[i].getColumnValue(REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN).toString();
				if (flowFile == null || objURI == null)
					return objURI;
				IFile subflowFile =
						PlatformProtocol.getWorkspaceFile(URI.createURI(objURI));
				if (subflowFile == null)
					return objURI;

				// The subflow must be in the same project or in a referenced project.
				if (flowFile.getProject() == subflowFile.getProject()
						|| ApplicationLibraryHelper.doesProjectReferenceOtherProject(
								flowFile.getProject(),
								subflowFile.getProject()))
					return objURI;
			}
		}
		return result;
	}

	/**
	 * Returns null for a null file, a file that MessageFlowBuilder says should not be loaded, an
	 * unparseable file or any exception while loading. Markers from loadMOFResource land on the
	 * subflow file, not on this flow.
	 */
	private HashMap<String, PropertyDescriptor> getFlowUDP(IFile subflowFile)
	{
		HashMap<String, PropertyDescriptor> result = null;
		if (subflowFile == null) return result;
		try
		{
			if (!MessageFlowBuilder.shouldFileBeLoaded(subflowFile)) return result;

			Resource subflowResource;
			subflowResource = loadMOFResource(subflowFile);
			if (subflowResource == null) return result;
			FCMComposite comp = MOF.getFCMComposite(subflowResource);
			result = getUserDefinedProperties(comp);
		}
		catch (Exception e)
		{
			// the subflow could not be loaded; no properties are returned
		}
		return result;
	}
}
