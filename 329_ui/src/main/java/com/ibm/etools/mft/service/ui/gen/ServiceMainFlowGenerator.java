/*
 * Builds a service's main message flow and writes it to the given file. When properties are null
 * it adds just an input and an output terminal node. Otherwise it adds SOAPInput, RouteToLabel and
 * SOAPReply nodes and copies each property onto the matching feature of the SOAPInput node. For
 * every SOAPInput out terminal other than "out", it generates a handler subflow under /gen, places
 * that subflow as a node, and wires input terminal to subflow to reply. One resource set, made
 * from the main flow file, is shared by subflow generation, subflow loading and the final save.
 * The port-to-file map is filled during content creation.
 */
package com.ibm.etools.mft.service.ui.gen;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBStrings;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenUtil;
import com.ibm.etools.mft.model.FlowGenerator;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Creates a messageflow for a service. If service properties are supplied, the
 * messageflow will contain an SOAPInput/RouteToLabel/SOAPReply structure with a
 * handler subflow for each additional input terminal; otherwise, it will just be
 * an empty shell.
 * 
 * The subflows for the message flow are created as soon as the messageflow is
 * created.
 */
public class ServiceMainFlowGenerator extends FlowGenerator implements
		PrimitiveConstants {

	public static final Point INPUT_NODE_LOCATION = new Point(20, 20);
	public static final Point ROUTE_REQUEST_NODE_LOCATION = new Point(220, 150);
	public static final Point ROUTE_RESPONSE_NODE_LOCATION = new Point(680, 220);
	public static final Point REPLY_NODE_LOCATION = new Point(830, 140);
	public static final Point FIRST_HANDLER_LOCATION = new Point(635, 8);

	/**
	 * Handler i is placed at (635 - 60i, 8 + 45i), so i = 2 gives (515, 98). Here i counts every
	 * out terminal, including the skipped "out" one.
	 */
	public static final int Y_LOCATION_INCREMENT = 45;
	public static final int X_LOCATION_DECREMENT = 60;
	
	private ResourceSet resourceSet = null;
	private IFile mainFlowFile;
	/**
	 * Defaults to true and is reset in the constructor.
	 */
	private boolean isGenericMainFlow = true;
	private Map<String,Object> properties = null;
	
	// hold the reference to the generated subflows 
	private Map<String,IFile> subflows = null;

	public ServiceMainFlowGenerator(IFile file, Map<String, Object> properties) {

		super(file.getFullPath().removeFileExtension().lastSegment(), null);

		mainFlowFile = file;
		// This set is also handed to each subflow generator and used to load the generated
		// subflows as nodes.
		resourceSet = MOF.createResourceSet(mainFlowFile);
		this.properties = properties;
		// A null property map selects the empty-shell layout.
		isGenericMainFlow = (properties == null) ? true : false;
		subflows = new HashMap<String,IFile>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#getResource()
	 */
	protected IFile getResource() {
		
		FlowGenUtil.getInstance().createSubflowParentFolder(mainFlowFile);
		
		return mainFlowFile;
	}

	protected void createFlowContent() {
		
		if (isGenericMainFlow) {
			addSource(FCBStrings.FCBAddNodeCommand_sourceLabel, INPUT_NODE_LOCATION, defRotation);
			addSink(FCBStrings.FCBAddNodeCommand_sinkLabel, REPLY_NODE_LOCATION, defRotation);
			return;
		}
		
		// generate the flow content based on the properties values
		// input node content
		FCMBlock inputNode = addInputNode(INPUT_NODE_LOCATION);
		String nodeName = MOF.getFlowDisplayName((FCMComposite)inputNode.eClass());
		// Each node's display name is made unique within the composition and then stored as the
		// node's translation.
		nodeName = FCBUtils.getUniqueNodeNameWithUnderscore(getComposition(), nodeName);
		ConstantString conStr = MOF.utilityFactory.createConstantString();
		conStr.setString(nodeName);
		inputNode.setTranslation(conStr);
				
		// Route Request node content
		FCMBlock routeRequestNode = addRouteRequestNode(ROUTE_REQUEST_NODE_LOCATION);
		nodeName = MOF.getFlowDisplayName(((FCMComposite)routeRequestNode.eClass()));
		nodeName = FCBUtils.getUniqueNodeNameWithUnderscore(getComposition(), nodeName);
		conStr = MOF.utilityFactory.createConstantString();
		conStr.setString(nodeName);
		routeRequestNode.setTranslation(conStr);
		
		// Only the default "out" terminal feeds the route node, and the other terminals get
		// handler subflows below.
		connect(inputNode, "out", routeRequestNode, "in");
		
		// Reply node content
		FCMBlock replyNode = addReplyNode(REPLY_NODE_LOCATION);
		nodeName = MOF.getFlowDisplayName((FCMComposite)replyNode.eClass());
		nodeName = FCBUtils.getUniqueNodeNameWithUnderscore(getComposition(), nodeName);
		conStr = MOF.utilityFactory.createConstantString();
		conStr.setString(nodeName);
		replyNode.setTranslation(conStr);
		
		// loop to generate the subflow content for each input port
		IProject project = mainFlowFile.getProject();
		String mainFlowName = mainFlowFile.getProjectRelativePath().removeFileExtension().lastSegment();
		String inputPortName = null;
		IFile destFile = null;
		// These are the terminals the SOAPInput node has once its attributes have been set.
		List outTerminals = inputNode.getOutTerminals();
		OutTerminal outTerminal;
		String outTerminalName;

		String subflowName;
		FCMBlock subflowNode;
				
		for (int i = 0; i < outTerminals.size(); i++) {
			outTerminal = (OutTerminal) outTerminals.get(i);
			outTerminalName = MOF.getTerminalDisplayName(outTerminal);
			inputPortName = FCBUtils
					.decodeOutTerminalID(MOF.getTerminalID(outTerminal));
			// "out" is already wired to the route node, so it gets no handler.
			if (!"out".equals(inputPortName)) { 
				// For example, main flow Orders and terminal Failure give
				// OrdersInputFailureHandler, after makeValid.
				subflowName = ServiceModelUtils.makeValid(mainFlowName + "Input" + outTerminalName + "Handler");
				destFile = project.getFile("/gen/" + subflowName + ".subflow");
				// Generating the subflow clears the shared resource set, so the subflow is loaded
				// afresh from its file in addSubflow.
				new DefaultServiceSubflowGenerator(destFile, resourceSet).generate();
				subflowNode = addSubflow(destFile, resourceSet, new Point(FIRST_HANDLER_LOCATION.x - i * X_LOCATION_DECREMENT,
							FIRST_HANDLER_LOCATION.y + i * Y_LOCATION_INCREMENT));
				nodeName = FCBUtils.getUniqueNodeNameWithUnderscore(getComposition(), subflowName);
				
				conStr = MOF.utilityFactory.createConstantString();
				conStr.setString(nodeName);
				subflowNode.setTranslation(conStr);
				
				// connect the main flow node to subflow node
				connect(inputNode, inputPortName, subflowNode, MOF.getTerminalDisplayName((InTerminal)subflowNode.getInTerminals().get(0)));
				// connect the subflow node to reply node
				connect(subflowNode, MOF.getTerminalDisplayName((OutTerminal)subflowNode.getOutTerminals().get(0)), replyNode, "in");
				
				// save the generated subflow
				subflows.put(inputPortName, destFile);
			}
		}	
	}
	
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#isPrimitive()
	 */
	protected boolean isPrimitive() {

		return false;
	}

	protected FCMBlock addInputNode(Point location) {

		FCMBlock inputNode = addNestedFlow("ComIbmSOAPInput", "ComIbmSOAPInput.msgnode",
				location, defRotation);
		
		setAttributes(inputNode, properties);

		return inputNode;
	}
	
	protected FCMBlock addSubflow(IFile subflowFile, ResourceSet resourceSet, Point location) {

		FCMBlock result = null;

		// replace the URI converter with a fresh one for the same context resource
		MessagingSearchPath searchPath = (MessagingSearchPath) ((PluggableURIConverter)resourceSet.getURIConverter()).getSearchPath();
		resourceSet.setURIConverter(new PluggableURIConverter(searchPath.getContextResource()));
		// Demand-loads the subflow file by its platform resource URI and takes its package.
		EPackage ePackage = MOF.getEPackage(resourceSet.getResource(URI.createPlatformResourceURI(subflowFile
				.getFullPath().toString()), true));
		
		FCMComposite classId = MOF.getFCMComposite(ePackage);
		
		// Instantiates the subflow's composite class, giving a node that represents the subflow.
		result = (FCMBlock)ePackage.getEFactoryInstance().create(classId);

		// Without this add the node would not be part of the flow being built.
		composition.getNodes().add(result);
		result.setLocation(location);
		setRotation(result, defRotation);

		return result;
	}
	
	private void setAttributes(FCMBlock node, Map<String,Object> attributes) {
		
		// A null map leaves the node unchanged.
		if (attributes == null) {
			return;
		}
		
		Iterator<String> iter = attributes.keySet().iterator();
		EStructuralFeature esf = null;
		while (iter.hasNext()) {
			String key = iter.next();
			try {
				// Keys with no matching feature are skipped. Any exception is printed and the loop
				// continues, so one bad value does not stop the rest.
				esf = MOF.getEStructuralFeature(node, key);
				if (esf != null) {
					node.eSet(esf, attributes.get(key));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected FCMBlock addReplyNode(Point location) {

		return addNestedFlow("ComIbmSOAPReply", "ComIbmSOAPReply.msgnode",
				location, defRotation);
	}

	protected FCMBlock addRouteRequestNode(Point location) {

		return addNestedFlow("ComIbmRouteToLabel",
				"ComIbmRouteToLabel.msgnode", location, defRotation);
	}

	public void generate() {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// use this generator's resource set instead of creating a new one
			super.generate(resourceSet, baos);

		} finally {
			// Clears the set in finally, so it is emptied even after a failed generation.
			resourceSet.getResources().clear();
		}
		ByteArrayInputStream bis = new ByteArrayInputStream(baos.toByteArray());

		try {
			if (mainFlowFile.exists()) {
				mainFlowFile.setContents(bis, true, true, null);
			} else {
				mainFlowFile.create(bis, true, null);
			}
			baos.close();
		} catch (CoreException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Returns the live map rather than a copy, and it is empty until flow content has been
	 * created.
	 */
	public Map<String,IFile> getGeneratedSubflows() {
		return subflows;
	}
}
