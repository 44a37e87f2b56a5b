package com.ibm.etools.mft.flow.refactor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.model.FlowGenerator;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Generates a new subflow from the nodes selected in the active flow editor.
 */

public class SubflowGenerator extends FlowGenerator implements PrimitiveConstants {

	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Corp.";

	// offsets used to place generated source and sink nodes
	public static final int X_OFFSET = 100;
	public static final int Y_OFFSET = 50;

	private List<FCMNode> selectedNodes = Collections.EMPTY_LIST;
	private Map<String, List<FCMConnection>> outTerminalToConnectionMap = new HashMap<String, List<FCMConnection>>();
	private Map<String, List<FCMConnection>> inTerminalToConnectionMap = new HashMap<String, List<FCMConnection>>();
	private Map<Terminal, String> terminalToUniqueNameMap = new HashMap<Terminal, String>();

	protected IFile file = null;

	protected List flowParts;
	
	// location of the first selected node, used as location for the subflow
	private Point subflowNodeLocation = null;  
	
	public SubflowGenerator(List<FCMNode> selectedNodes, String pkg) {
		super(pkg);
		this.selectedNodes = selectedNodes;
	}

	public SubflowGenerator(String newFlowName, String template) {
		super(newFlowName, template);
	}

	/**
	 * Common code. Uses createPrimitiveResourceSet(resource) and serializes the result.
	 */
	public void generate() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ResourceSet rSet = null;
		try {
			rSet = createPrimitiveResourceSet(getResource());
			super.generate(rSet, baos);
		}
		finally {
			// rSet is still null here if createPrimitiveResourceSet throws, so this clear would
			// then throw a NullPointerException that replaces the original exception.
			rSet.getResources().clear();
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		try {
			// file is set as a side effect of getResource() in the try block above, so generate()
			// must run that step first. The file is overwritten when it exists and created
			// otherwise, and both calls force past out-of-sync workspace state.
			if (file.exists()) {
				file.setContents(bais, true, true, null);
			} else {
				file.create(bais, true, null);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates all flow contents 
	 */
	@Override
	protected void createFlowContent() {
		
		setInputNode();
		setUDPSupport();
		setUsingDefaults();

		// move the selected nodes from the old composition to the new
		// subflow
		// remember the location of the first selected node
		FCMNode node = null;
		for (int i = 0; i < selectedNodes.size(); i++) {
			node = selectedNodes.get(i);
			if (node instanceof FCMBlock) {
				if (subflowNodeLocation == null) {
					// Only FCMBlock nodes are moved and counted for the location. If the first
					// selected node is not a block, the location comes from the first block in the
					// list.
					subflowNodeLocation = node.getLocation();
				}
				MOF.getFlowName((FCMBlock) node);
				composition.getNodes().add(node);
			}
		}

		// find the connections to move to the new
		// subflow
		List parentProjectConnections = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel()
				.getConnections();
		// Unused in this method.
		List unCheckedUsedNames = Collections.EMPTY_LIST;
		FCMConnection connection = null;
		FCMNode sourceNode = null;
		FCMNode targetNode = null;
		String name = null;

		String uniqueName = null;
		boolean sourceNodeSelected = false;
		boolean targetNodeSelected = false;

		for (int i = 0; i < parentProjectConnections.size(); i++) {
			connection = (FCMConnection) parentProjectConnections.get(i);
			sourceNode = (FCMNode) connection.getSourceNode();
			targetNode = (FCMNode) connection.getTargetNode();
			sourceNodeSelected = selectedNodes.contains(sourceNode);
			targetNodeSelected = selectedNodes.contains(targetNode);

			if (sourceNodeSelected && targetNodeSelected) {
				// if both source and target selected move this connection into
				// subflow.
				composition.getConnections().add(connection);
				// adding it to the new composition takes it out of the parent
				// list, so step back to not skip the next connection
				i--;
			} else if (sourceNodeSelected && !targetNodeSelected) {
				// only source node is in the subflow. We will need to create a
				// new output (sink) node in the subflow and connect the
				// selected source node to it

				// check if this terminal has been processed already
				uniqueName = (String) terminalToUniqueNameMap.get(connection.getSourceTerminal());

				List connectionUsingUniqueName = null;

				if (uniqueName != null) {
					// this source node has been added to the sub flow
					// check for other connections associated with this source
					// node
					connectionUsingUniqueName = (List) outTerminalToConnectionMap.get(uniqueName);
				} else {
					// get name of terminal
					name = FCBUtils.decodeOutTerminalID(connection.getSourceTerminalName());

					// determine unique name to use
					uniqueName = generateUniqueTerminalName(name);

					// create list for keeping track for this specific source
					// terminal
					connectionUsingUniqueName = new ArrayList();
					
					// update maps as we go
					outTerminalToConnectionMap.put(uniqueName, connectionUsingUniqueName);
					// Keying by the terminal object means many outside connections from one source
					// terminal share one sink node and one list. Only the first connection creates
					// the sink; later ones just append to the list.
					terminalToUniqueNameMap.put(connection.getSourceTerminal(), uniqueName);
					
					// create sink node
					FCMSink sinkNode = addSink(uniqueName, nextXLocation(sourceNode.getLocation(), true),
							sourceNode.getRotation());					
					composition.getNodes().add(sinkNode);
					
					// create the connection from the original node to the sink node
					this.connect((FCMBlock) connection.getSourceNode(), name, sinkNode);
				}

				// Every boundary connection ends up in the list for its unique name.
				// adjustConnections later uses that name to find the connections and re-point them
				// at the matching terminal of the new subflow node.
				connectionUsingUniqueName.add(connection);
			} else if (targetNodeSelected && !sourceNodeSelected) {
				// only target node is in the subflow. We will need to create a
				// new input (source) node in the subflow and connect it to the
				// selected target node

				// check if this terminal has been processed already
				uniqueName = (String) terminalToUniqueNameMap.get(connection.getTargetTerminal());

				List connectionUsingUniqueName = null;

				if (uniqueName != null) {
					// this target node has been added to the subflow
					// check for other connections associated with this target
					// node
					connectionUsingUniqueName = (List) inTerminalToConnectionMap.get(uniqueName);
				} else {
					// get name of terminal
					name = FCBUtils.decodeInTerminalID(connection.getTargetTerminalName());

					// determine unique name to use
					uniqueName = generateUniqueTerminalName(name);

					// create list for keeping track for this specific sink
					// terminal
					connectionUsingUniqueName = new ArrayList();
					
					// update maps as we go
					inTerminalToConnectionMap.put(uniqueName, connectionUsingUniqueName);
					// The in and out maps are keyed by unique names drawn from the same
					// terminalToUniqueNameMap values. So an input and an output whose decoded
					// names match still get distinct keys, for example "in" and then "in1".
					terminalToUniqueNameMap.put(connection.getTargetTerminal(), uniqueName);
					
					// create source node
					FCMSource sourceNode2 = addSource(uniqueName, nextXLocation(targetNode.getLocation(), false),
							targetNode.getRotation());
					
					composition.getNodes().add(sourceNode2);
					
					// create connection from the new source node to the original target node
					this.connect(sourceNode2, (FCMBlock) connection.getTargetNode(), name);
				}

				// The connection stays in the parent composition. Only its target end is changed
				// later by adjustConnections.
				connectionUsingUniqueName.add(connection);
			}
		}
	}

	/**
	 * This method adjust the connections from/to the new subflow node
	 * @param block the new subflow node added to the composition
	 */
	public void adjustConnections(FCMBlock block) {
		// move connections to the new subflow node
		List inTerminalConnections = Collections.EMPTY_LIST;
		List outTerminalInputNodeConnections = null;
		List inTerminalOutputNodeConnections = null;

		FCMConnection connection = null;
		FCMBlock inputNode = null;

		Terminal existingInTerminal = null;
		Terminal existingOutTerminal = null;

		String terminalName = null;
		
		// for each in-terminal on the new subflow node
		for (int i = 0; i < block.getInTerminals().size(); i++) {
			existingInTerminal = (Terminal) block.getInTerminals().get(i);
			// The terminal ID is decoded before the lookup because the maps are keyed by the
			// undecoded unique names passed to addSource and addSink. The IDs built from those
			// names must decode back to the same text for a connection to be found.
			terminalName = MOF.getID(existingInTerminal.getTerminalNode());
					
			// get the connections to the in terminal of the composition's input
			// node
			inTerminalOutputNodeConnections = (List) inTerminalToConnectionMap.get(
					FCBUtils.decodeInTerminalID(terminalName));
			// reset the target for these connections so that they now connect
			// to
			// the target on the new subflow being generated
			for (int j = 0; inTerminalOutputNodeConnections != null && j < inTerminalOutputNodeConnections.size(); j++) {

				connection = (FCMConnection) inTerminalOutputNodeConnections.get(j);

				// The node, terminal object and terminal name are all updated so that the
				// connection's three views of its target stay consistent.
				connection.setTargetNode(block);
				connection.setTargetTerminal((InTerminal) existingInTerminal);

				connection.setTargetTerminalName(terminalName);
			}
		}

		// for each out-terminal on the new subflow node
		for (int i = 0; i < block.getOutTerminals().size(); i++) {
			existingOutTerminal = (Terminal) block.getOutTerminals().get(i);
			
			terminalName = MOF.getID(existingOutTerminal.getTerminalNode());

			// get the out terminal connections of the output node. Add
			// these to the new subflow node.
			outTerminalInputNodeConnections = (List) outTerminalToConnectionMap.get(
					FCBUtils.decodeOutTerminalID(terminalName));

			// reset the source of these connections so that they now have the
			// new subflow as the source
			for (int j = 0; outTerminalInputNodeConnections != null && j < outTerminalInputNodeConnections.size(); j++) {
				connection = (FCMConnection) outTerminalInputNodeConnections.get(j);

				// This mirrors the in-terminal loop and re-points the source end of the
				// parent-side connections at the new subflow node.
				connection.setSourceNode(block);
				connection.setSourceTerminal((OutTerminal) existingOutTerminal);

				connection.setSourceTerminalName(terminalName);
			}
		}
	}

	/**
	 * This method generates a unique name for the terminal (sink or source) based on the passed name
	 * by tracking all the names it already used in the terminalToUniqueNameMap
	 * @param name the proposed name
	 * @return a unique name that was not used yet
	 */
	private String generateUniqueTerminalName(String name) {
		String uniqueName = name;
		int index = 1;
		// Unique names are checked against every name already issued for either direction. For
		// example, "out" becomes "out1", then "out2". The number is appended with no separator, so
		// a name that already ends in a digit can run into the suffix, as "out1" then "out11".
		while (terminalToUniqueNameMap.containsValue(uniqueName)) {
			uniqueName = name + index++;
		}
		return uniqueName;
	}

	/**
	 * This method calculated the next X Location based on the given location and the constant offset (right)
	 * @param location the given location
	 * @param right if true the returned point would be offset to the right, otherwise to the left
	 * @return the calculated next x location
	 */
	private Point nextXLocation(Point location, boolean right) {
		if (right) {
			// Sinks go 100 to the right of their source node and sources 100 to the left of their
			// target node, so a node at (200, 80) gives (300, 80) or (100, 80).
			return new Point(location.x + X_OFFSET, location.y);
		}
		return new Point(location.x - X_OFFSET, location.y);
	}

	/**
	 * This method calculated the next Y Location based on the given location and the constant offset
	 * @param location the given location
	 * @param up if true the offset is added to y, otherwise it is subtracted
	 * @return the calculated next y location
	 */
	private Point nextYLocation(Point location, FCMRotationKind rotation, boolean up) {
		// The rotation parameter does not affect the result. Within this class the method is never
		// called.
		if (up) {
			return new Point(location.x, location.y + Y_OFFSET);
		}
		return new Point(location.x, location.y - Y_OFFSET);
	}

	/**
	 * @see FlowGenerator.getResource()
	 */
	@Override
	protected IFile getResource() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile parent = FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile();

		// The subflow goes into a project named by getPluginID(parent). A newly created project is
		// made a reference of the editor's project so that the parent can resolve the subflow.
		IProject project = root.getProject(getPluginID(parent));

		if (!project.exists()) {
			try {
				project.create(null);
				project.open(null);
				// The reference is added only when the project is created here. An existing
				// project that is closed is only reopened.
				addReferencedProject(project, parent.getProject());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		} else if (!project.isOpen()) {
			try {
				project.open(null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		file = project.getFile(getFlowName() + ".msgflow");

		return file;
	}

	protected void addReferencedProject(IProject targetProject, IProject containerProject) throws CoreException {
		IProjectDescription description = containerProject.getDescription();
		IProject[] oldReferences = description.getReferencedProjects();
		int oldSize = oldReferences.length;
		// The array is one longer than before, and the target is appended after the old
		// references. Calling this twice appends a duplicate reference.
		IProject[] newReferences = new IProject[oldSize + 1];

		// copy the old references into the new array
		System.arraycopy(oldReferences, 0, newReferences, 0, oldSize);

		newReferences[oldSize] = targetProject;
		// Add your new projects to the array of project references

		// Setup a new description for the project and set the references
		description.setReferencedProjects(newReferences);

		// Commit the changes
		containerProject.setDescription(description, new NullProgressMonitor());
	}

	/** 
	 * @return false
	 */
	@Override
	protected boolean isPrimitive() {
		return false;
	}

	/**
	 * Creates a ResourceSet for primitive objects (and nested composite flows) using the given "root" resource.
	 */
	public final ResourceSet createPrimitiveResourceSet(IResource resource) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.setURIConverter(new PluggableURIConverter(resource));
		return resourceSet;
	}

	/**
	 * Used to add nested flows.
	 * 
	 * @param resource The resource to contain result and which contains the primitive EPackages.
	 * @param name The name of the new node.
	 * @param flowIDrelativeToPlugin The URI of the nested flow.
	 * @param location The position in the composite
	 * @param rotation The rotation of the node.
	 */
	protected FCMBlock addNestedFlow(Resource resource, String name, String flowIDrelativeToPlugin, Point location,
			FCMRotationKind rotation) {
		// Load the nested flow. The resource references the nested primitive.
		ResourceSet resourceSet = resource.getResourceSet();
		EPackage nestedEPackage = null;
		try {
			// If loading fails, the error is logged and nestedEPackage stays null. The next lines
			// then throw a NullPointerException.
			nestedEPackage = MOF.getEPackage(resourceSet.getResource(URI.createURI(flowIDrelativeToPlugin), true));
		} catch (Exception e) {

			Object[] insertList = new Object[1];
			insertList[0] = e.getClass().getName();
			Object[] insertList2 = new Object[2];
			insertList2[0] = e.getClass().getName();
			insertList2[1] = e.getMessage();
			UtilityPlugin.getInstance().logError(800, insertList,insertList2,e);
		}

		// Add the external flow instance.
		FCMComposite nestedComposite = MOF.getFCMComposite(nestedEPackage);
		FCMBlock node = (FCMBlock) nestedEPackage.getEFactoryInstance().create(nestedComposite);
		composition.getNodes().add(node);
		node.setTranslation(createTranslatableString(name));
		// position flow in graph viewer
		node.setLocation(location);
		setRotation(node, rotation);
		return node;
	}

	/**
	 * adds a sink with the declared name to the composition of the generator
	 */
	@Override
	protected FCMSink addSink(String name, Point location, FCMRotationKind rotation) {
		FCMSink sink = MOF.eflowFactory.createFCMSink();
		name = FCBUtils.makeOutTerminalID(name);
		// The ID is first put into out-terminal form and then made unique among the composition's
		// nodes. The node name can therefore differ from the unique terminal name used as a map
		// key.
		name = FCBUtils.getUniqueNodeName(composition, name);
		MOF.setID(flowResource, sink, name);
		// The sink is added to composition.getNodes() here, and createFlowContent adds the same
		// node again after this returns. Whether the second add has any effect depends on the list
		// implementation.
		composition.getNodes().add(sink);
		sink.setTranslation(createTranslatableString(name));
		// position sink in graph viewer
		sink.setLocation(location);
		setRotation(sink, rotation);
		return sink;
	}

	/**
	 * adds a source with the declared name to the composition of the generator
	 */
	@Override
	protected FCMSource addSource(String name, Point location, FCMRotationKind rotation) {
		FCMSource source = MOF.eflowFactory.createFCMSource();
		name = FCBUtils.makeInTerminalID(name);
		// This follows the same naming rules as addSink, using the in-terminal ID form.
		name = FCBUtils.getUniqueNodeName(composition, name);
		MOF.setID(flowResource, source, name);
		composition.getNodes().add(source);
		source.setTranslation(createTranslatableString(name));
		// position source in graph viewer
		source.setLocation(location);
		setRotation(source, rotation);
		return source;
	}

	/**
	 * Generates a unique translation string for a node
	 *
	 * @param node the node for which a translation string is generate
	 * @param composition composition owner for this node
	 * @return translation string for this node
	 */
	private ConstantString createNodeTranslation(FCMBlock node, Composition composition) {
		// The display name of the node's composite type is made unique within the composition, so
		// two instances of one subflow get distinct labels.
		String value = MOF.getFlowDisplayName((FCMComposite) node.eClass());
		value = FCBUtils.getUniqueNodeName(composition, value);
		ConstantString translation = MOF.utilityFactory.createConstantString();
		translation.setString(value);
		return translation;
	}

	/**
	 * @return Returns the file.
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * @return the location of the first selected node
	 */
	public Point getSubflowNodeLocation() {
		// The result is null until createFlowContent has run, or when no selected node is an
		// FCMBlock.
		return subflowNodeLocation;
	}
}
