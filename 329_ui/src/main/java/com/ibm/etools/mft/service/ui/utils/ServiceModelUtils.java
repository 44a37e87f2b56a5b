/*
 * Static helpers that connect three models: the service descriptor (Service, its Operations with
 * their Flows, error Flows and ResourceFiles), WSDL definitions, and message flow compositions
 * made of FCM nodes. Loaders read a descriptor, WSDL or flow from a workspace file, and
 * createServiceDescriptor builds a new descriptor tree from a WSDL port type. Lookups walk the
 * descriptor's operations in list order and match them by operation name or by a flow's
 * project-relative location. Node searches scan a flow's node list by node type, input or output
 * role, or label, and usually return the first match. Port type resolution looks in port types,
 * then bindings, then service ports, and finally imported definitions.
 */
package com.ibm.etools.mft.service.ui.utils;

import com.ibm.broker.config.appdev.FileUtilities;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.service.model.DocumentRoot;
import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.model.Services;
import com.ibm.etools.mft.service.ui.IServiceConstants;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.ui.internal.utils.BindingUtil;
import com.ibm.etools.mft.al.uri.resolver.ALResourceSetImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Operation;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;

public class ServiceModelUtils implements IServiceConstants {

	private static ResourceSet theResourceSet = new ALResourceSetImpl();

	/**
	 * True only when the system property is set to something other than "false", ignoring case, so
	 * "TRUE" or "yes" give true and an unset property gives false; loadServiceDescriptor passes it
	 * as the encode flag when building platform resource URIs.
	 */
	public static final boolean ENCODE_PLATFORM_RESOURCE_URIS = System.getProperty("org.eclipse.emf.common.util.URI.encodePlatformResourceURIs") != null
			&& !"false".equalsIgnoreCase(System.getProperty("org.eclipse.emf.common.util.URI.encodePlatformResourceURIs"));

	final static public String DEFAULT_TARGET_NAMESPACE_PREFIX = "tns";

	/**
	 * Builds a platform resource URI from the file's full workspace path and creates a new
	 * resource for it in the caller's resource set. It then loads the resource and returns the
	 * first Service under the first root object. Only IOException is caught and turned into null,
	 * so a non-empty resource must hold a DocumentRoot with at least one service.
	 */
	public static Service loadServiceDescriptor(IFile file, ResourceSet rs) {
		URI platformURI = URI.createPlatformResourceURI(file.getFullPath().toString(), ENCODE_PLATFORM_RESOURCE_URIS);
		Resource resource = rs.createResource(platformURI);
		try {
			resource.load(Collections.EMPTY_MAP);
			EList contents = resource.getContents();
			// An empty resource yields null rather than a failed cast.
			if (contents.isEmpty())
				return null;
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			EList services = documentRoot.getServices().getServices();
			Service descriptor = (Service) services.get(0);
			return descriptor;
		} catch (IOException e) {

		}
		return null;
	}

	/**
	 * Delegates to DeployableWSDLHelper, which resolves the file within the given resource set.
	 */
	public static Definition loadWSDL(IFile file, ResourceSet rs) {

		Definition definition = DeployableWSDLHelper.loadWSDL(file, rs);
		return definition;
	}

	/**
	 * Uses a fresh resource set built for this file and a URI made relative by
	 * FileProtocolResolver, then loads the resource on demand. Any exception, including a load
	 * failure, returns null, as does a missing resource.
	 */
	public static Composition loadFlow(IFile file) {

		ResourceSet resourceSet = MOF.createResourceSet(file);

		URI platformURI = URI.createURI(FileProtocolResolver.composeRelativeFromResource(file));

		try {
			Resource resource = resourceSet.getResource(platformURI, true);

			if (resource == null) {
				return null;
			}
			Composition composition = MOF.getFCMComposite(resource).getComposition();
			return composition;

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Builds a detached descriptor tree, DocumentRoot to Services to one Service to Operations,
	 * without saving it. The implementation is the project-relative path of the main flow handle,
	 * so a project named Orders gets gen/Orders.msgflow. That file is only referenced here, not
	 * created.
	 */
	public static DocumentRoot createServiceDescriptor(IProject project, String wsdlFileName, PortType portType) {
		String projectName = project.getName();
		String main_msgflow_path = "/gen/" + projectName + ".msgflow";
		IFile main_msgflow_file = project.getFile(main_msgflow_path);
		Operations operations = ServiceFactory.eINSTANCE.createOperations();
		if (portType != null) {
			List portOperations = portType.getOperations();
			// Each WSDL operation becomes one descriptor operation with the same name. It gets an
			// empty Flows container, so callers can add flows without a null check. Operation type
			// is not set here.
			for (Object o : portOperations) {
				Operation wsdlOperation = (Operation) o;
				com.ibm.etools.mft.service.model.Operation sdOperation = ServiceFactory.eINSTANCE.createOperation();
				sdOperation.setName(wsdlOperation.getName());

				Flows flows = ServiceFactory.eINSTANCE.createFlows();
				sdOperation.setFlows(flows);
				operations.getOperations().add(sdOperation);
			}
		}

		Service service = ServiceFactory.eINSTANCE.createService();
		service.setName(projectName);
		service.setImplementation(main_msgflow_file.getProjectRelativePath().toString());
		service.setWsdlFileName(wsdlFileName);
		// Without a port type, the project name stands in as the port type name and the operations
		// list stays empty.
		service.setPortType(portType == null ? projectName : portType.getQName().getLocalPart());
		service.setOperations(operations);

		Services services = ServiceFactory.eINSTANCE.createServices();
		services.getServices().add(service);

		DocumentRoot documentRoot = ServiceFactory.eINSTANCE.createDocumentRoot();
		documentRoot.setServices(services);

		return documentRoot;
	}

	public static String getWSDLFilename(Service serviceDescriptor) {
		return serviceDescriptor.getWsdlFileName();
	}

	public static String getMainFlow(Service service) {
		return service.getImplementation();
	}

	public static List<com.ibm.etools.mft.service.model.Operation> getOperations(Service service) {
		return service.getOperations().getOperations();
	}

	/**
	 * Names come out in descriptor order; duplicates are kept.
	 */
	public static List<String> getOperationsAsString(Service service) {
		List operations = getOperations(service);
		List<String> op_names = new ArrayList<String>();
		for (Object o : operations) {
			com.ibm.etools.mft.service.model.Operation operation = (com.ibm.etools.mft.service.model.Operation) o;
			op_names.add(operation.getName());
		}

		return op_names;
	}

	public static com.ibm.etools.mft.service.model.Operation getOperationFor(
			Service service, org.eclipse.wst.wsdl.Operation operation) {

		return getOperationFor(service, operation.getName());
	}

	/**
	 * Linear search that returns the first operation whose name equals operation_name, or null.
	 * Every operation in the descriptor must have a non-null name, because equals is called on it.
	 */
	public static com.ibm.etools.mft.service.model.Operation getOperationFor(
			Service service, String operation_name) {

		List operations = service.getOperations().getOperations();
		Iterator iterator = operations.iterator();
		while (iterator.hasNext()) {
			com.ibm.etools.mft.service.model.Operation s_operation = (com.ibm.etools.mft.service.model.Operation) iterator
					.next();
			if (s_operation.getName().equals(operation_name))
				return s_operation;
		}

		return null;
	}

	public static List<Flow> getFlowsFor(Service service,
			org.eclipse.wst.wsdl.Operation operation) {

		return getFlowsFor(service, operation.getName());
	}

	/**
	 * Same name match as getOperationFor, but returns that operation's flows through getFlows. An
	 * unknown name gives an immutable empty list.
	 */
	public static List<Flow> getFlowsFor(Service service, String operation_name) {

		List operations = service.getOperations().getOperations();
		Iterator iterator = operations.iterator();
		while (iterator.hasNext()) {
			com.ibm.etools.mft.service.model.Operation s_operation = (com.ibm.etools.mft.service.model.Operation) iterator
					.next();
			if (s_operation.getName().equals(operation_name))
				return getFlows(s_operation);
		}

		return Collections.emptyList();
	}

	/**
	 * Returns the Flow entry for the given flow file, searching the operations first and then the error flows.
	 *
	 * @param sd_flowfile the flow file to find; if null, no match will be returned
	 */
	public static Flow getFlowFor(Service service, IFile sd_flowfile) {

		if (sd_flowfile == null)
			return null;

		List operations = service.getOperations().getOperations();
		Iterator iterator = operations.iterator();
		while (iterator.hasNext()) {
			com.ibm.etools.mft.service.model.Operation s_operation = (com.ibm.etools.mft.service.model.Operation) iterator
					.next();
			List flows = getFlows(s_operation);
			Flow flow = getFlowFor(flows, sd_flowfile);
			if (flow != null)
				return flow;
		}

		Errors errors = service.getErrors();
		if (errors != null && errors.getFlows() != null) {
			Flow flow = getFlowFor(errors.getFlows().getFlows(), sd_flowfile);
			if (flow != null) {
				return flow;
			}
		}

		return null;
	}

	/**
	 * Matches on the project-relative path string, so /P/flows/a.msgflow matches a Flow whose
	 * location is "flows/a.msgflow" regardless of project. flow_file must be non-null here; every
	 * Flow must have a non-null location.
	 */
	public static Flow getFlowFor(List<Flow> flows, IFile flow_file) {

		String flow_location = flow_file.getProjectRelativePath().toString();
		Iterator iterator = flows.iterator();
		while (iterator.hasNext()) {
			Flow flow = (Flow) iterator.next();
			String location = flow.getLocation();
			if (location.equals(flow_location)) {
				return flow;
			}
		}

		return null;
	}

	/**
	 * Returns the Service Operation for the given flow file. A Service operation can have more
	 * than one flow file associated with it. If any one of the flow location is the same as the given
	 * flow location, we have a match.
	 *
	 * @param sd_flowfile the flow file to find; if null, no match will be returned
	 */
	public static com.ibm.etools.mft.service.model.Operation getOperationFor(
			Service service, IFile sd_flowfile) {

		if (sd_flowfile == null)
			return null;

		// The same location string comparison as getFlowFor, but the owning operation is returned
		// instead of the Flow.
		String flow_location = sd_flowfile.getProjectRelativePath().toString();
		List operations = service.getOperations().getOperations();
		Iterator iterator = operations.iterator();
		while (iterator.hasNext()) {
			com.ibm.etools.mft.service.model.Operation s_operation = (com.ibm.etools.mft.service.model.Operation) iterator
					.next();
			List flows = getFlows(s_operation);

			Iterator iterator2 = flows.iterator();
			while (iterator2.hasNext()) {
				Flow flow = (Flow) iterator2.next();
				String location = flow.getLocation();
				if (location.equals(flow_location)) {
					return s_operation;
				}
			}
		}

		return null;
	}

	/**
	 * Returns true if the operation has a flow associated with it.
	 *
	 * @param operation
	 */
	public static boolean hasFlows(com.ibm.etools.mft.service.model.Operation operation) {
		List flows = getFlows(operation);
		if (flows.size() > 0)
			return true;
		return false;
	}

	/**
	 * A null operation or an operation without a Flows container yields Collections.emptyList(),
	 * which cannot be modified. Callers must add flows through the operation's Flows object, not
	 * through this result.
	 */
	public static List<Flow> getFlows(
			com.ibm.etools.mft.service.model.Operation operation) {
		Flows flows = null;
		if (operation != null)
			flows = operation.getFlows();
		if (flows != null)
			return flows.getFlows();

		return Collections.emptyList();
	}

	/**
	 * Returns null, not an empty list, when no resource is given.
	 */
	public static List<FCMNode> getAllNodesInFlow(Resource msgflow_resource) {
		if (msgflow_resource != null) {
			Composition composition = MOF.getFCMComposite(msgflow_resource)
					.getComposition();
			List<FCMNode> nodes = composition.getNodes();
			return nodes;
		}

		return null;
	}

	// returns true when the flow contains no blocks besides its input and output, and no connections.
	public static boolean hasOnlyInputAndOutputNodes(Composition composition) {

		// Any FCMBlock in the node list makes the flow non-trivial at once.
		List<FCMNode> node_list = composition.getNodes();

		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode node = (FCMNode) iterator.next();
			if (node instanceof FCMBlock) {
				return false;
			}

		}

		// Connections are checked only once no block is found; a single connection is enough to
		// return false.
		int size = composition.getConnections().size();
		if (size != 0)
			return false;

		return true;
	}

	/**
	 * Searches the list of nodes for an input node of the given node type.
	 *
	 * @param node_type_id
	 * @param node_list
	 */
	public static FCMNode findInputNode(String node_type_id, List<FCMNode> node_list) {
		// Returns the first FCMBlock, in list order, that MOF reports as an input node and whose
		// node type equals node_type_id.
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {

			FCMNode fcmNode = (FCMNode) iterator.next();

			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				if (MOF.isInputNode(fcmBlock)) {

					String class_id = MOF.getNodeType(fcmBlock);
					if (node_type_id.equals(class_id)) {
						return fcmBlock;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Searches the list of nodes for the input nodes of any of the given node types.
	 *
	 * @param node_type_ids
	 * @param node_list
	 */
	public static List<FCMNode> findInputNodes(List<String> node_type_ids, List<FCMNode> node_list) {
		// Collects every input block whose type is in node_type_ids. The break stops at the first
		// matching id, so a node is added at most once even if the id list repeats a type.
		List<FCMNode> return_nodes = new ArrayList<FCMNode>();
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {

			FCMNode fcmNode = (FCMNode) iterator.next();

			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				if (MOF.isInputNode(fcmBlock)) {

					String class_id = MOF.getNodeType(fcmBlock);
					Iterator iterator2 = node_type_ids.iterator();
					while (iterator2.hasNext()) {
						String node_type_id = (String) iterator2.next();
						if (node_type_id.equals(class_id)) {
							return_nodes.add(fcmBlock);
							break;
						}
					}
				}
			}
		}

		return return_nodes;
	}

	/**
	 * Searches the list of nodes for the first input node.
	 *
	 * @param node_list
	 */
	public static FCMNode findInputNode(List<FCMNode> node_list) {
		// Ignores node type and returns the first block MOF classifies as an input node.
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {

			FCMNode fcmNode = (FCMNode) iterator.next();

			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				if (MOF.isInputNode(fcmBlock)) {
					return fcmBlock;
				}
			}
		}

		return null;
	}

	/**
	 * Searches the list of nodes for the generic input node
	 *
	 * @param node_list
	 */
	public static FCMSource findGenericInputNode(List<FCMNode> node_list) {
		// Unlike findInputNode, this matches on the FCMSource class rather than on an FCMBlock
		// that MOF classifies as input.
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode fcmNode = (FCMNode) iterator.next();
			if (fcmNode instanceof FCMSource) {
				FCMSource input = (FCMSource) fcmNode;
				return input;
			}
		}
		return null;
	}

	/**
	 * Searches the list of nodes for the generic output node
	 *
	 * @param node_list
	 */
	public static FCMSink findGenericOutputNode(List<FCMNode> node_list) {
		// Returns the first FCMSink in list order.
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode fcmNode = (FCMNode) iterator.next();
			if (fcmNode instanceof FCMSink) {
				FCMSink input = (FCMSink) fcmNode;
				return input;
			}
		}
		return null;
	}

	/**
	 * The output-side counterpart of findInputNode: a block must both be an output node per MOF
	 * and have the given type.
	 */
	public static FCMNode findOutputNode(String node_type_id, List<FCMNode> node_list) {
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {

			FCMNode fcmNode = (FCMNode) iterator.next();

			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				if (MOF.isOutputNode(fcmBlock)) {
					String class_id = MOF.getNodeType(fcmBlock);
					if (node_type_id.equals(class_id)) {
						return fcmBlock;
					}
				}
			}

		}

		return null;
	}

	public static FCMNode findOutputNode(List<FCMNode> node_list) {
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {

			FCMNode fcmNode = (FCMNode) iterator.next();

			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				if (MOF.isOutputNode(fcmBlock)) {
					return fcmBlock;
				}
			}

		}

		return null;
	}

	/**
	 * A null label means any translation value matches.
	 */
	public static FCMNode findNode(String node_type_id, List<FCMNode> node_list) {
		return findNode(node_type_id, null, node_list);
	}

	/**
	 * Return a FCMNode with the given classId and translation.
	 *
	 * @param node_type_id
	 * @param label use null to find a node with any translation value
	 * @param node_list
	 */
	public static FCMNode findNode(String node_type_id, String label,
			List<FCMNode> node_list) {
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode fcmNode = (FCMNode) iterator.next();
			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				// Only FCMBlocks carry a node type here; other node kinds are skipped.
				String class_id = MOF.getNodeType(fcmBlock);
				if (node_type_id.equals(class_id)) {
					if (label == null) {
						return fcmBlock;
					}
					// The label is compared with the string value of the block's translation, so
					// with two blocks of the same type the first one with that translation wins.
					String mlabel = fcmBlock.getTranslation().getStringValue();
					if (label.equals(mlabel)) {
						return fcmBlock;
					}
				}
			}

		}

		return null;
	}

	/**
	 * Return a list of nodes given the class id
	 *
	 * @param node_type_id
	 * @param node_list
	 * @return Empty list if no node is found
	 */
	public static List<FCMNode> findNodes(String node_type_id, List<FCMNode> node_list) {
		// Returns every block of the given type in list order. An empty list, never null, means
		// none matched.
		List<FCMNode> nodes_list = new ArrayList<FCMNode>();
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode fcmNode = (FCMNode) iterator.next();
			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				String class_id = MOF.getNodeType(fcmBlock);
				if (node_type_id.equals(class_id)) {
					nodes_list.add(fcmBlock);
				}
			}
		}

		return nodes_list;
	}

	public static List<FCMNode> findSubflows(List<FCMNode> node_list) {
		List<FCMNode> nodes_list = new ArrayList<FCMNode>();
		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode fcmNode = (FCMNode) iterator.next();
			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				String class_id = MOF.getNodeType(fcmBlock);
				// Subflow instances are recognised by a node type ending in ".subflow".
				if (class_id.endsWith(".subflow")) {
					nodes_list.add(fcmBlock);
				}
			}
		}
		return nodes_list;
	}

	public static FCMNode findSubflow(String operation_name, List<FCMNode> node_list) {

		Iterator iterator = node_list.iterator();
		while (iterator.hasNext()) {
			FCMNode fcmNode = (FCMNode) iterator.next();
			if (fcmNode instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) fcmNode;
				String class_id = MOF.getNodeType(fcmBlock);
				// Matches only when the block's node type equals the given string exactly.
				if (class_id.equals(operation_name)) {
					return fcmNode;
				}
			}
		}
		return null;
	}

	public static org.eclipse.wst.wsdl.Operation findWSDLOperationFor(com.ibm.etools.mft.service.model.Operation s_operation, Definition definition) {
		// Resolves the port type with getPortType(definition), which picks the first one found,
		// then matches WSDL operations to the descriptor operation by name.
		List wsdl_operations = getPortType(definition).getOperations();
		for (Object o : wsdl_operations) {
			org.eclipse.wst.wsdl.Operation wsdl_operation = (org.eclipse.wst.wsdl.Operation) o;
			if (wsdl_operation.getName().equals(s_operation.getName()))
				return wsdl_operation;
		}
		return null;
	}

	public static PortType getPortType(Definition definition) {
		// In pick-first mode the name is never compared, so the empty string only fills the
		// parameter.
		return getPortType(definition, "", true);
	}

	public static PortType getPortType(Definition definition, String portTypeName) {
		return getPortType(definition, portTypeName, false);
	}

	/**
	 * Searches in a fixed order: declared port types, then port types reached through bindings,
	 * then through service ports, then imported definitions. With picksfirst the first port type
	 * met in that order is returned; otherwise matching uses only the QName local part, so the
	 * namespace is ignored.
	 */
	public static PortType getPortType(Definition definition, String portTypeName, boolean picksfirst) {

		// port types
		{
			for (Object o : definition.getEPortTypes()) {
				if (!(o instanceof PortType)) {
					continue;
				}

				PortType portType = (PortType) o;
				if (picksfirst) {
					return portType;
				}

				if (portTypeName.equals(portType.getQName().getLocalPart())) {
					return portType;
				}
			}
		}

		// binding
		{
			for (Object o : definition.getEBindings()) {
				if (!(o instanceof Binding)) {
					continue;
				}

				Binding binding = (Binding) o;
				PortType portType = binding.getEPortType();
				// Bindings whose port type is not set are skipped rather than compared.
				if (portType == null) {
					continue;
				}

				if (picksfirst) {
					return portType;
				}

				if (portTypeName.equals(portType.getQName().getLocalPart())) {
					return portType;
				}
			}
		}

		// ports
		{
			for (Object o : definition.getEServices()) {
				if (!(o instanceof org.eclipse.wst.wsdl.Service)) {
					continue;
				}

				org.eclipse.wst.wsdl.Service service = (org.eclipse.wst.wsdl.Service) o;
				for (Object ob : service.getEPorts()) {
					if (!(ob instanceof Port)) {
						continue;
					}

					Port port = (Port) ob;
					PortType portType = port.getEBinding().getEPortType();
					if (portType == null) {
						continue;
					}

					if (picksfirst) {
						return portType;
					}

					if (portTypeName.equals(portType.getQName().getLocalPart())) {
						return portType;
					}
				}
			}
		}

		// imports
		for (Object o : definition.getEImports()) {
			if (!(o instanceof Import)) {
				continue;
			}

			Import myImport = (Import) o;
			// Imports whose definition is not available are skipped. Imported definitions are
			// searched by name through the two-argument overload, recursing into their own
			// imports.
			Definition definition2 = (Definition) myImport.getDefinition();
			if (definition2 == null) {
				continue;
			}

			PortType portType = getPortType(definition2, portTypeName);
			if (portType != null) {
				return portType;
			}
		}

		return null;
	}

	/**
	 * Returns the path of the subflow for the given operation
	 *
	 * @param s_operation
	 * @param composition
	 */
	public static IPath getSubflowPathFor(com.ibm.etools.mft.service.model.Operation s_operation, IPath composition) {

		String operation_name = null;

		// Only REQUEST_RESPONSE gets the _Request_Response suffix; any other type, including null,
		// gets _Request. For example, request-response operation getOrder under /P/gen gives
		// /P/gen/getOrder_Request_Response.subflow.
		if (s_operation.getType() == OperationType.REQUEST_RESPONSE) {
			operation_name = s_operation.getName() + "_Request_Response";
		} else {
			operation_name = s_operation.getName() + "_Request";
		}

		IPath subflow_path = composition
				.append(operation_name + ".subflow");
		return subflow_path;
	}

	/**
	 * Must keep the same naming rule as the operation-based overload, because both build the same
	 * subflow file names.
	 */
	public static IPath getSubflowPathFor(String operation_name, OperationType type, IPath composition) {
		if (type == OperationType.REQUEST_RESPONSE) {
			operation_name = operation_name + "_Request_Response";
		} else {
			operation_name = operation_name + "_Request";
		}

		IPath subflow_path = composition
				.append(operation_name + ".subflow");
		return subflow_path;
	}

	public static IFile getSubflowFileFor(com.ibm.etools.mft.service.model.Operation s_operation, IPath composition) {
		IPath subflow_path = getSubflowPathFor(s_operation, composition);
		// The path is resolved against the workspace root, so composition must be a
		// workspace-absolute path including the project. The returned handle may refer to a file
		// that does not exist.
		IWorkspaceRoot workSpaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile subflow_file = workSpaceRoot.getFile(subflow_path);
		return subflow_file;
	}

	public static OperationType getOperationType(org.eclipse.wst.wsdl.Operation operation) {
		boolean isRequestResponse = isRequestResponse(operation);
		return (isRequestResponse) == true ? OperationType.REQUEST_RESPONSE
				: OperationType.ONE_WAY;
	}

	/**
	 * Any style other than REQUEST_RESPONSE, including null, counts as false, so getOperationType
	 * maps it to ONE_WAY.
	 */
	public static boolean isRequestResponse(org.eclipse.wst.wsdl.Operation operation) {
		javax.wsdl.OperationType operation_type = operation.getStyle();

		if (operation_type == javax.wsdl.OperationType.REQUEST_RESPONSE) {
			return true;
		}
		return false;
	}

	public static boolean isRequestResponse(OperationType type) {
		return (type == OperationType.REQUEST_RESPONSE) ? true : false;
	}

	/**
	 * An Errors element whose flow list is empty also yields an immutable empty list.
	 */
	public static List<Flow> getErrorFlows(Service serviceDescriptor) {
		Errors errors = serviceDescriptor.getErrors();
		if (errors != null && errors.getFlows() != null
				&& errors.getFlows().getFlows().size() != 0) {
			return errors.getFlows().getFlows();
		}
		return Collections.emptyList();
	}

	/**
	 * The binding is looked up by local name in the target namespace of the port type's enclosing
	 * definition. A null port type or binding name yields "", and an unknown binding name ends
	 * with "" through the Binding overload.
	 */
	public static String getSOAPVersion(PortType portType, String binding) {
		if (null == portType || null == binding) {
			return "";
		}
		Definition def = portType.getEnclosingDefinition();
		Binding bind = (Binding) def.getBinding(new QName(def
				.getTargetNamespace(), binding));
		return getSOAPVersion(bind);
	}

	static public String getSOAPVersion(Binding binding) {
		String version = "";
		if (binding == null) {
			return version;
		}

		// Only SOAP11_JAXWS maps to "1.1"; any other result from BindingUtil maps to "1.2".
		BindingUtil.Transport soapVersion = BindingUtil.getSOAPVersion(binding);
		if (BindingUtil.Transport.SOAP11_JAXWS == soapVersion) {
			version = "1.1";
		} else { // default to 1.2
			version = "1.2";
		}
		return version;
	}

	static public String makeValid(String projectName) {

		// Spaces are removed before the validity check, so "My Project" is tested as "MyProject".
		// Invalid characters are replaced with '_' only when that check fails.
		String validProjectname = projectName.replace(" ", "");

		boolean isValid = FCBUtils.isValidIdentifier(validProjectname);
		if (!isValid) {
			validProjectname = FCBUtils
					.replaceInvalidBundleNameCharacters(validProjectname, '_');
		}

		return validProjectname;
	}

	/**
	 * Add a file as a backing resource to the service.
	 *
	 * @param service
	 * @param fileName
	 * @param serializedFile The file to add to the service descriptor
	 * @param description the content type of the resource
	 */
	public static void addBackingServiceResource(Service service, String fileName, String serializedFile, String description) {

		// Null or empty content adds nothing and leaves any missing ResourceFiles container
		// uncreated.
		if (serializedFile == null || serializedFile.isEmpty()) {
			return;
		}

		// The ResourceFiles container is created on first use and attached to the service.
		ResourceFiles resourceFiles = service.getResourceFiles();
		if (resourceFiles == null) {
			resourceFiles = ServiceFactory.eINSTANCE.createResourceFiles();
			service.setResourceFiles(resourceFiles);
		}

		ResourceFile resourceFile = ServiceFactory.eINSTANCE.createResourceFile();
		resourceFile.setName(fileName);
		// Contents are stored as a base64-encoded string. No check is made for an existing entry
		// with the same name, so repeated calls add duplicate entries.
		resourceFile.setContents(FileUtilities.base64Encode(serializedFile));
		resourceFile.setContentType(description);

		resourceFiles.getResourceFiles().add(resourceFile);
	}
}
