package com.ibm.etools.seqflow.editor.internal.commands;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBHierarchicalLoopChecker;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

// This command overrides a subflow node reference with a new subflow


public class LocateSubflowCommand extends Command {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Sample Vendor 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private Composition parentComposition;
	private IFile selFile;
	private FCMBlock selNode;
	private List affectedNodes;
	private String newURI;
	private String oldURI;

	/**
	 * Replaces the subflow type of a node in the open flow with the flow in newFile; canExecute
	 * checks the swap first and getResult reports why it was refused.
	 */
	public LocateSubflowCommand(FCMBlock oldNode, IFile newFile) {
		super(SequenceFlowEditorPlugin.getInstance().getResourceBundle().getString("LocateSubflowCommand.label"));
		parentComposition = oldNode.getComposition();
		selNode = oldNode;
		selFile = newFile;
		// The project-relative path is later used both to resolve the file in the workspace and to
		// load it as a resource URI.
		newURI = newFile.getProjectRelativePath().toString();
	}

	// Efficiency will be poor, because this is will be repeated for every command
	// instance
	private Vector getPromotedPropertyLinks(FCMComposite overriddenNodeComposite) {
		Vector properties = new Vector();
		FCMComposite containingFlow = parentComposition.getComposite();
		if (containingFlow != null) {
			EList attributes = containingFlow.getEAttributes();
			Iterator i = attributes.iterator();
			while (i.hasNext()) {
				EAttribute attribute = (EAttribute) i.next();
				Iterator links = containingFlow.getAttributeLinks(attribute).iterator();
				while (links.hasNext()) {
					FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) links.next();
					Iterator nodes = link.getOverriddenNodes().iterator();
					while (nodes.hasNext()) {
						Object nextBlock = nodes.next();
						// A link is kept when any node it overrides has the given composite as its
						// type, so one link can be added once per matching node.
						if (((EObject) nextBlock).eClass().equals(overriddenNodeComposite)) {
							properties.add(link);
						}
					}

				}

			}
		} else {
			return properties;
		}
		return properties;
	}

	private Object[] parms = null;
	/**
	 * Only the reason from the most recent failed check is kept; each failure assigns result
	 * rather than OR-ing bits, so only one code is ever set.
	 */
	private int result = 0; // through the process of canExecute,
	// build up a result set to communicate
	// back to the UI code if any errors have
	// occured

	// arbitrary bitmask, lowest is success, highest is failure

	public static final int REASON_SUCCESS = 0;
	public static final int REASON_TERMINALS_MISSING = 1;
	public static final int REASON_PROMOTED_PROPERTY_MISSING = 2;
	public static final int REASON_PROPERTY_MISSING = 4;
	public static final int REASON_LOOP = 8;
	public static final int REASON_AMBIGUOUS_REFERENCE = 16;
	public static final int REASON_UNLOCATABLE_REFERENCE = 32;
	public static final int REASON_IS_PROXY = 64;
	public static final int REASON_INVALID_RESOURCE = 128;

	/**
	 * returns a collection containing the reason code and parms, or an empty
	 * list on success
	 */
	public Collection getResult() {
		// A failed result yields two entries, the reason code as an Integer and the parms array,
		// which may be null for reasons that set no parms.
		if (result == REASON_SUCCESS)
			return Collections.EMPTY_LIST;
		else {
			Vector v = new Vector();
			v.add(new Integer(result));
			v.add(parms);
			return v;
		}
	}

	private boolean isPromotedPropertiesMatch(EList newNodeProperties) {
		Vector promotedPropLinks = getPromotedPropertyLinks((FCMComposite) selNode.eClass());
		Iterator itPromotedPropLinks = promotedPropLinks.iterator();
		while (itPromotedPropLinks.hasNext()) {
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) itPromotedPropLinks.next();
			URI attrURI = link.getEAttributeURI();
			// Promoted links name their target attribute through the URI fragment, so it is
			// decoded back to the plain name used by the new composite.
			String oldAttrName = MOF.decodeAttributeID(attrURI.fragment()); // this
			// will
			// give
			// the
			// attr
			// name
			int i = 0;
			while (i < newNodeProperties.size()) {
				EAttribute newAttr = (EAttribute) newNodeProperties.get(i);
				String newAttrName = newAttr.getName();
				if (oldAttrName.equals(newAttrName)) {
					break; // could use while, but this is more natural. we do not
					// want to get into this if.
				}
				i++;
			}
			// if the iteration got to here without a match ,
			if (i == newNodeProperties.size()) {
				parms = new Object[] { oldAttrName };
				return false;
			}
		}
		return true;
	}

	private boolean isSetPropertiesMatch(EList newNodeProperties) {

		EList oldNodeProperties = ((FCMComposite) selNode.eClass()).getEAttributes();
		Iterator itOldNodeProperties = oldNodeProperties.iterator();
		while (itOldNodeProperties.hasNext()) {
			EAttribute oldAttr = (EAttribute) itOldNodeProperties.next();
			String oldAttrName = oldAttr.getName();
			int i = 0;
			while (i < newNodeProperties.size()) {
				EAttribute newAttr = (EAttribute) newNodeProperties.get(i);
				String newAttrName = newAttr.getName();
				if (oldAttrName.equals(newAttrName)) {
					break; // could use while, but this is more natural. we do not
					// want to get into this if.
				}
				i++;
			}
			// if the iteration got to here without a match ,
			if (i == newNodeProperties.size()) {
				// we could not match this attribute in the set of attributes
				// for the new resource. can not execute command
				parms = new Object[] { oldAttrName };
				return false;
			}
		}
		return true;
	}

	/**
	 * Each existing connection on the node must attach to a terminal that the new flow exposes:
	 * sources act as input terminals, sinks as output terminals.
	 */
	private boolean isTerminalsValid(Composition newComposition) {
		Vector inTermNames = new Vector();
		Vector outTermNames = new Vector();
		// fill up sets with in and out terminal names
		Iterator nodes = newComposition.getNodes().iterator();
		while (nodes.hasNext()) {
			FCMNode node = (FCMNode) nodes.next();
			String termName = MOF.getID(node);
			if (node instanceof FCMSource) {
				inTermNames.add(termName);
			} else if (node instanceof FCMSink) {
				outTermNames.add(termName);
			}
		}

		// iterate over the inbound connections
		EList inboundConns = selNode.getInbound();
		Iterator connections = inboundConns.iterator();
		while (connections.hasNext()) {
			FCMConnection connection = (FCMConnection) connections.next();
			String targetTermName = connection.getTargetTerminalName();
			if (!inTermNames.contains(targetTermName)) {
				parms = new Object[] { targetTermName };
				return false;
			}
		}

		// iterate over outbound connections
		EList outboundConns = selNode.getOutbound();
		connections = outboundConns.iterator();
		while (connections.hasNext()) {
			FCMConnection connection = (FCMConnection) connections.next();
			String sourceTermName = connection.getSourceTerminalName();
			if (!outTermNames.contains(sourceTermName)) {
				parms = new Object[] { sourceTermName };
				return false;
			}
		}

		return true;
	}

	/**
	 * @param uri
	 * @return whether the flow at the given uri can replace the selected node
	 */
	private boolean isValidReplacement(String uri) {
		// load the resource
		ResourceSet resourceSet = null;
		try {
			// The candidate is loaded into a resource set of its own so that checking it leaves
			// the editor's resource set untouched.
			resourceSet = MOF.createResourceSet(selFile);
			Resource resource = null;
			try {
				resource = resourceSet.getResource(URI.createURI(uri), true);
			} catch (Exception e) {// do nothing }
			}
			// A load failure is swallowed above and shows up here as a null resource.
			if (resource == null) {
				result = REASON_INVALID_RESOURCE;
				return false;
			}
			EPackage ePackage = MOF.getEPackage(resource);
			FCMComposite composite = MOF.getFCMComposite(ePackage); // get
			// the
			// composite
			// from the
			// epackage
			Composition composition = composite.getComposition();

			// now we have to ensure that this is a valid composition in context
			// (i.e. it does not yield a composition (re)flexive loop)
			EFactory nodeFactory = ePackage.getEFactoryInstance();
			// A throwaway instance of the new composite is enough for the loop checker; it is
			// never added to the flow.
			FCMBlock newNode = (FCMBlock) nodeFactory.create(composite); // create
			// a
			// new
			// node
			// to
			// check

			// is this going to make a loop?
			if (FCBHierarchicalLoopChecker.willNodeMakeLoop(parentComposition, newNode)) {
				// yes , return false;
				result = REASON_LOOP;
				return false;
			}

			// is this target node a proxy?
			if (composite.isProxy()) {
				// yes, return false
				result = REASON_IS_PROXY;
				return false;
			} // check if terminals match
			// The checks run in a fixed order and the first failure decides the reported reason.
			if (!isTerminalsValid(composition)) {
				/*
				 * Terminals for the flow selected do not match current current flow
				 */
				result = REASON_TERMINALS_MISSING;
				return false;
			}
			// check if old node's properties matches with new resource
			// first check the properties
			EList nodeProperties = composite.getEAttributes();

			if (!isSetPropertiesMatch(nodeProperties)) {
				result = REASON_PROPERTY_MISSING;
				return false;
			} // now the promoted properties
			if (!isPromotedPropertiesMatch(nodeProperties)) {
				result = REASON_PROMOTED_PROPERTY_MISSING;
				return false;
			} // success condition
			return true;
		} finally {
			// Runs on every return path, so anything loaded for the check is discarded before the
			// command executes.
			resourceSet.getResources().clear(); // this will unload any loaded
			// resources, destroying any side effect
		}
	}

	@Override
	public boolean canExecute() {
		// is there ever only one number returned?
		int resolvesTo = resolveFile(newURI);
		// Exactly one match is needed; any other count stops the command before the file is
		// loaded.
		if (resolvesTo > 1) {
			result = REASON_AMBIGUOUS_REFERENCE;
			return false;
		} else if (resolvesTo == 0) {
			result = REASON_UNLOCATABLE_REFERENCE;
			return false;
		} else
			return isValidReplacement(newURI);
	}

	@Override
	public void execute() {
		// drop from current resource & add to new
		// possibly a bit hacky... nuke the old resource, with the intention of
		// loading the new one

		FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();

		FCMComposite obsoleteComposite = (FCMComposite) selNode.eClass(); // save
		// copy
		// of
		// old
		Resource obsoleteRes = obsoleteComposite.eResource(); // old resource

		ResourceSet rSet = obsoleteRes.getResourceSet();

		// another hack.. fake a load of composite in new resource by causing
		// resource to load
		Resource newRes = rSet.getResource(URI.createURI(newURI), true);
		// nothing to do when the new resource is the one already in use
		if (newRes == obsoleteRes)
			return;
		FCMComposite newComposite = MOF.getFCMComposite(newRes);

		// URIs can not be changed, so the old uri is kept as a side effect here
		// instead of using CommandStack
		oldURI = obsoleteRes.getURI().toString();

		// steps below execute on only one resolved resource
		// now we will have to fix the affected nodes
		Iterator i = getAffectedNodes(obsoleteComposite).iterator();
		while (i.hasNext()) {
			FCMBlockImpl block = (FCMBlockImpl) i.next();
			// Changing the eClass retypes the node in place, which keeps its connections and
			// identity within the flow.
			block.eSetClass(newComposite); // this is the equiv. of changing
			// the model of the node itself, so the
			// model is updated correctly
			editor.refreshNode(block);

		}
		// now need to update the promoted property links roots in the selected
		// flow
		updatePromotedPropLinks(newComposite);

		// remove the old resource if it was a proxy
		if (obsoleteComposite.isProxy()) {
			obsoleteRes.unload();
			rSet.getResources().remove(obsoleteRes);

		}
	}

	/**
	 * Collects every block in the parent flow with the old type, not only the selected node.
	 */
	private List getAffectedNodes(FCMComposite obsoleteComposite) {
		if (affectedNodes == null) {
			affectedNodes = new LinkedList();
			Iterator i = parentComposition.getNodes().iterator();
			while (i.hasNext()) {
				Object next = i.next();
				if (next instanceof FCMBlock) {
					FCMBlock block = (FCMBlock) next;

					if (block.eClass().equals(obsoleteComposite)) {
						affectedNodes.add(block);
					}
				}
			}
		}
		return affectedNodes;
	}

	public void redo() {
		// redo and undo both make oldURI the target; after an undo, oldURI holds the flow that
		// undo moved away from, so redo swaps back again.
		newURI = oldURI; // hack
		execute();
	}

	public void undo() {
		newURI = oldURI; // hack
		execute();
	}

	private int resolveFile(String uri) {
		IEditorInput input = FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput();
		if (!(input instanceof IFileEditorInput)) {
			// Resolution needs a workspace project, which only a file-backed editor input
			// provides.
			throw new IllegalArgumentException();
		}
		IProject project = ((IFileEditorInput) input).getFile().getProject();
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		IProtocolResolver resolver = new FileProtocolResolver();
		ISearchMatch[] matches = resolver.resolveURI(URI.createURI(uri), searchPath);

		return matches.length; // this gives us the capacity to "detect" more than
		// one resource when resolving.. messy..
	}

	/**
	 * @param resolvedComposite
	 */
	private void updatePromotedPropLinks(FCMComposite resolvedComposite) {
		// the promoted prop link has to point to a target eattr in the subflow
		// composite
		// so we see it here
		Vector links = getPromotedPropertyLinks(resolvedComposite);
		Iterator itLinks = links.iterator();
		while (itLinks.hasNext()) {
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) itLinks.next();
			String attrName = MOF.decodeAttributeID(link.getEAttributeURI().fragment());
			// The new composite is searched by the decoded attribute name, the same name used in
			// isPromotedPropertiesMatch.
			EAttribute attr = (EAttribute) resolvedComposite.getEStructuralFeature(attrName);
			if (attr == null) {
				// When the new composite has no attribute with that name, the link gets an
				// unresolved proxy in the composite's package namespace, so the link stays in
				// place.
				attr = EcoreFactory.eINSTANCE.createEAttribute();
				URI packageURI = URI.createURI(((EPackage) resolvedComposite.eContainer()).getNsURI());
				URI proxyURI = packageURI.appendFragment(link.getEAttributeURI().fragment());
				((InternalEObject) attr).eSetProxyURI(proxyURI);

			}
			link.setOverriddenAttribute(attr);
		}
	}
}
