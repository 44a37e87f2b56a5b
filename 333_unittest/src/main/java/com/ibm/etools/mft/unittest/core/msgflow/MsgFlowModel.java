/*
 * Loads a message flow file into an EMF resource set and gives typed access to the nodes inside
 * it. The constructor stores the file and resource set and then loads the file, so a constructed
 * model either holds the flow package or has thrown a TestException. Every node query starts from
 * getMsgFlowRootObject, the first classifier of that package cast to a composite. It walks the
 * composition's nodes and filters them by block type and by the input or output checks in
 * ModelUtils. IOExceptions during these walks are printed, and whatever was collected so far is
 * returned.
 */
package com.ibm.etools.mft.unittest.core.msgflow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.wbit.comptest.common.utils.Log;
import com.ibm.wbit.comptest.common.utils.TestException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;

/**
 * Provides easy access to the contents of a MsgFlow.
 */
public class MsgFlowModel {

	private IFile msgFlowFile;

	private ResourceSet resourceSet;

	/**
	 * The EPackage at the root of the loaded resource. It is set once by loadMsgFlow and read by
	 * every node query.
	 */
	private EPackage msgFlow;

	/**
	 * Default constructor. Just stores given parameters and loads the MsgFlow file.
	 * @param msgFlowFile Workspace file containing the MsgFlow
	 * @param resourceSet ResourceSet
	 * @throws TestException If anything goes wrong while loading the MsgFlow
	 */
	public MsgFlowModel(IFile msgFlowFile, ResourceSet resourceSet) throws TestException {
		this.msgFlowFile = msgFlowFile;
		this.resourceSet = resourceSet;
		loadMsgFlow();
	}

	/**
	 * Builds a new list on each call, in composition order. Only FCMBlock nodes that ModelUtils
	 * reports as input nodes are kept.
	 */
	public Collection getAllInputNodes() {
		ArrayList result = new ArrayList();
		FCMComposite composite;		
		try {
			composite = (FCMComposite) getMsgFlowRootObject();
			
			Iterator it = composite.getComposition().getNodes().iterator();
			while (it.hasNext()) {
				FCMNode node = (FCMNode)it.next();
				if (node instanceof FCMBlock) {
					FCMBlock fcmBlock = (FCMBlock) node;
					if (ModelUtils.isInputNode(fcmBlock)) {
						result.add(fcmBlock);
					}
				}
			}			
		} catch (IOException e) {
			 // On failure the list collected so far is returned instead of an error.
			 e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same walk as getAllInputNodes, but keeps the blocks that pass the output-node check.
	 */
	public Collection getAllOutputNodes() {
		ArrayList result = new ArrayList();
		FCMComposite composite;		
		try {
			composite = (FCMComposite) getMsgFlowRootObject();
			
			Iterator it = composite.getComposition().getNodes().iterator();
			while (it.hasNext()) {
				FCMNode node = (FCMNode)it.next();
				if (node instanceof FCMBlock) {
					FCMBlock fcmBlock = (FCMBlock) node;
					if (ModelUtils.isOutputNode(fcmBlock)) {
						result.add(fcmBlock);
					}
				}
			}			
		} catch (IOException e) {
			 e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the MsgFlow file saved in this MsgFlowModel.
	 * @return IFile
	 */
	public IFile getMsgFlowFile() {
		return msgFlowFile;
	}

	/**
	 * Linear search over getAllInputNodes comparing each node's MOF ID with name. The first match
	 * wins, and a null name or no matching ID gives null.
	 */
	public FCMBlock getInputNodeWithName(String name) {
		Iterator it = getAllInputNodes().iterator();
		while(it.hasNext()) {
			FCMBlock inputNode = (FCMBlock)it.next();
			if (MOF.getID(inputNode).equals(name)) {
				return inputNode;
			}
		}
		return null;
	}

	/**
	 * Takes the first classifier of the loaded package as the flow's root; the FCMComposite casts
	 * in the node queries rely on this.
	 */
	public EObject getMsgFlowRootObject() throws IOException {
		return (EObject)msgFlow.getEClassifiers().get(0);
	}

	protected void loadMsgFlow() throws TestException {
		Log.log(5, "Loading MsgFlow model for file " + msgFlowFile.getFullPath().toString()); //$NON-NLS-1$
		// The saved converter is restored in the finally block, even when a TestException leaves
		// the method.
		URIConverter oldUriConverter = resourceSet.getURIConverter();
		URI uri;
		try {
			// use a converter bound to the MsgFlow file while loading; the old one is restored afterwards
			resourceSet.setURIConverter(new PluggableURIConverter(msgFlowFile));
			// The existence check runs inside the try, so this early exit also restores the
			// converter.
			if (!msgFlowFile.exists()) {
				throw new TestException(CorePlugin.getResource("%nomodulefound.exception", new Object[] { msgFlowFile //$NON-NLS-1$
					.getName() }));
			}
			// Builds a platform resource URI from the workspace path; for example, /Proj/a.msgflow
			// becomes platform:/resource/Proj/a.msgflow.
			uri = URI.createPlatformResourceURI(msgFlowFile.getFullPath().toString());
			Resource moduleResource = null;
			try {
				moduleResource = resourceSet.createResource(uri);
			} catch (Exception e) {
				throw new TestException(CorePlugin.getResource("%couldnotloadmodulefile.exception", new Object[] { //$NON-NLS-1$
					uri.toString() }), e);
			}
			try {
				// Creation failures and load failures are both wrapped in the same localized
				// message carrying the URI.
				moduleResource.load(Collections.EMPTY_MAP);
			} catch (IOException e) {
				throw new TestException(CorePlugin.getResource("%couldnotloadmodulefile.exception", new Object[] { //$NON-NLS-1$
					uri.toString() }), e);
			}
			// The first root object of the resource is taken as the flow's EPackage.
			msgFlow = (EPackage)moduleResource.getContents().get(0);
		} finally {
			resourceSet.setURIConverter(oldUriConverter);
		}
	}

	/**
	 * Like the input and output queries, but keeps every FCMBlock without further filtering; nodes
	 * that are not blocks are dropped.
	 */
	public List getAllNodes() {
		ArrayList result = new ArrayList();
		FCMComposite composite;		
		try {
			composite = (FCMComposite) getMsgFlowRootObject();
			
			Iterator it = composite.getComposition().getNodes().iterator();
			while (it.hasNext()) {
				FCMNode node = (FCMNode)it.next();
				if (node instanceof FCMBlock) {
					FCMBlock fcmBlock = (FCMBlock) node;
					result.add(fcmBlock);
				}
			}			
		} catch (IOException e) {
			 e.printStackTrace();
		}
		return result;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	/**
	 * Unlike getAllNodes, this checks every FCMNode, not only blocks, and returns the first whose
	 * MOF ID equals id. A null id returns null at once.
	 */
	public FCMNode getNodeWithId(String id) {
		if ( id == null ) return null;
		FCMComposite composite;
		try {
			composite = (FCMComposite) getMsgFlowRootObject();
			
			Iterator it = composite.getComposition().getNodes().iterator();
			while (it.hasNext()) {
				FCMNode node = (FCMNode)it.next();
				if (id.equals(MOF.getID(node))) {
					return node;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}

}
