/*
 * Shows a flow node as a tree entry whose children are its outbound connections. Terminal-to-node
 * links that share a source terminal are grouped under one terminal wrapper entry. A listener
 * adapter, attached while active, rebuilds children when inbound or outbound links change. It also
 * refreshes the node label and its inbound connection labels when the translation feature changes.
 * Wrappers are cached per terminal, so the same wrapper object comes back on every rebuild, and
 * GEF can match it to its existing child edit part.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.editpolicies.FCBComponentEditPolicy;
import com.ibm.etools.fcb.outline.FCBDecorationHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.graphics.Image;

public class FCBNodeTreeEditPart extends FCBVisibleTreeEditPart {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private ModelAdapter modelAdapter;

	static private class ModelAdapter extends AdapterImpl {
		final FCBNodeTreeEditPart editPart;

		ModelAdapter(FCBNodeTreeEditPart part) {
			editPart = part;
		}

		public void notifyChanged(Notification notification) {
			EObject feature = (EObject) notification.getFeature();

			if (feature == MOF.eflowPackage.getNode_Outbound()
					|| feature == MOF.eflowPackage.getNode_Inbound()) {
				// A non-null new value counts as an added link. The edit part of the link's source
				// node is rebuilt, because that is where the link is listed, even when this
				// adapter sits on the target node. When there is only an old value, the link was
				// removed and just this node's children are rebuilt.
				if (null != notification.getNewValue()) {
					// a link was added
					// refresh the source node edit part
					Connection cl = (Connection) notification.getNewValue();
					// Both ends must be set, because the source node is looked up in the viewer's
					// edit part registry.
					if (null != cl.getSourceNode() && null != cl.getTargetNode()) {
						FCBNodeTreeEditPart srcNodeEditpart = (FCBNodeTreeEditPart) editPart.getRoot().getViewer().getEditPartRegistry().get(cl.getSourceNode());
						srcNodeEditpart.deepRefreshChildren();
					}
				} else if (null != notification.getOldValue()) {
					// a link was removed
					editPart.deepRefreshChildren();
				}
			} else if (feature == MOF.eflowPackage.getFCMNode_Translation()) {
				// refreshVisuals updates this node's own label. The loop then refreshes each
				// inbound connection, because a connection's label includes its target node's
				// display name.
				editPart.refreshVisuals();

				// refresh inbound connection so it can update its label
				Iterator inboundIt = ((Node) editPart.getModel()).getInbound()
						.iterator();
				while (inboundIt.hasNext()) {
					Object conn = inboundIt.next();
					FCBConnectionTreeEditPart cep;					
					cep = (FCBConnectionTreeEditPart)editPart.getRoot().getViewer().getEditPartRegistry().get(conn);
					cep.refresh();											
				}
			}
		}
	}

	/**
	 * This is the container to hold maybe more than one OutTerminalWrapper.
	 * the structure is like:
	 * terminalToWrapper 
	 * 	|---- <OutTerminal, FCBOutTerminalWrapper>
	 */
	protected Map terminalToWrapper = new HashMap();
	
	public FCBNodeTreeEditPart(Node model) {
		super(model);
	}

	private ModelAdapter getModelAdapter() {
		if (modelAdapter == null)
			modelAdapter = new ModelAdapter(this);
		return modelAdapter;
	}

	public void activate() {
		super.activate();
		((Node) getModel()).eAdapters().add(getModelAdapter());
	}

	public void deactivate() {
		((Node) getModel()).eAdapters().remove(getModelAdapter());
		super.deactivate();
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new FCBComponentEditPolicy());
	}

	/**
	 * Returns the source terminals used by two or more terminal-to-node links of the node. For
	 * example, links on terminals A, A and B give {A}, because the second A is already in
	 * terminals and so goes into multis. Links with no source terminal are skipped.
	 */
	protected Set findMultiChildTerminals(Node node) {
		Set terminals = new HashSet();
		Set multis = new HashSet();

		Iterator iter = node.getOutbound().iterator();
		while (iter.hasNext()) {
			Object oConnection = iter.next();
			// only if connection is terminal to node
			if (oConnection instanceof TerminalToNodeLink) {
				TerminalToNodeLink link = (TerminalToNodeLink) oConnection;

				OutTerminal terminal = (OutTerminal) link.getSourceTerminal();
				if (terminal == null)
					continue;

				if (terminals.contains(terminal))
					multis.add(terminal);
				terminals.add(terminal);
			}
		}

		return multis;
	}

	protected List primGetModelChildren() {
		List children = new ArrayList();

		Set multis = findMultiChildTerminals((Node) getModel());

		Iterator iter = ((Node) getModel()).getOutbound().iterator();
		while (iter.hasNext()) {
			Object oConnection = iter.next();

			// terminal to node links of terminals with several links are shown below the terminal
			if (oConnection instanceof TerminalToNodeLink) {
				TerminalToNodeLink link = (TerminalToNodeLink) oConnection;
				OutTerminal terminal = (OutTerminal) link.getSourceTerminal();
				
				// Links whose terminal is in multis reach the tree only through that terminal's
				// wrapper. Links with a null terminal never match multis, so they stay direct
				// children, as do connections of other kinds.
				if (!multis.contains(terminal))// only add links whose terminal has a single link
					children.add(oConnection);
			} else
				children.add(oConnection);
		}

		// process multis and add wrapped terminals
		Iterator iterMulti = multis.iterator();
		// Wrappers are appended after all direct connections, in the set's iteration order.
		while (iterMulti.hasNext())
			children.add(getTerminalWrapper((OutTerminal) iterMulti.next()));

		return children;
	}

	protected FCBOutTerminalWrapper getTerminalWrapper(OutTerminal terminal){		
		// reuse the wrapper for the terminal if it already exists
		FCBOutTerminalWrapper wrapper = (FCBOutTerminalWrapper)terminalToWrapper.get(terminal);
		// A wrapper is created on first use and then reused, so its identity is stable across
		// refreshes.
		if (wrapper == null) {
			wrapper = new FCBOutTerminalWrapper(terminal, (Node) getModel());
			terminalToWrapper.put(terminal, wrapper);
		}
		return wrapper;
	}
	
	protected Image getImage() {
		// The icon comes from the node-specific 16-pixel descriptor, decorated for this model.
		return FCBDecorationHelper
				.getDecoratedImage(FCBUtils
						.getImageDescriptor16((FCMNode) getModel()),
						getModel());
	}

	protected String getText() {
		return ((FCMNode) getModel()).getDisplayName();
	}
}
