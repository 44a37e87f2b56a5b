/*
 * Shows, as one tree item, a list of connections that share a source node and source terminal. A
 * list of one makes a leaf: the constructor swaps the list for that connection as the model, and
 * the item reads "terminal ----> target" with a connection or warning image. A longer list makes
 * an intermediate item with the terminal image, whose children are TargetConnectionTreeEditParts,
 * one per connection. Activation attaches one adapter to the model when it is a RefObject, so
 * connection edits redraw the item. An intermediate item also gets a composition adapter, which
 * rebuilds the list and children when a connection from the same source node changes.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractTreeEditPart;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.TerminalConnectionTreeEditPolicy;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.properties.IPropertySource;

public class TerminalConnectionTreeEditPart extends AbstractTreeEditPart {

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	protected String fSourceName = "";
	protected String fTargetName = "";
	/**
	 * First entry of the connection list; text, images, property source and source-node matching
	 * are all taken from it.
	 */
	protected RefObject fConnectionModel;
	// the connections that share this part's source node and source terminal
	protected java.util.List fConnectionList;
	protected Adapter fMOFModelAdapter;
	/**
	 * Looked up lazily by getCompositionMOFModel and kept once non-null.
	 */
	protected Composition fComposition;
	protected Adapter fCompositionMOFModelAdapter;
	public static Image connectionImage = EMFPlugin.getImageFromURLString("platform:/plugin/com.ibm.etools.gef.emf.v1/images/connection16.gif");
	public static Image terminalImage = EMFPlugin.getImageFromURLString("platform:/plugin/com.ibm.etools.ocb.v1/images/terminal.gif");
	public static Image warningImage = EMFPlugin.getImageFromURLString("platform:/plugin/com.ibm.etools.ocb.v1/images/warning.gif");

	/**
	 * The model must be a non-empty List, since get(0) fails on an empty one. With one entry,
	 * setModel makes the connection itself the model, so getMOFModel and the edit part registry
	 * see the connection while fConnectionList still holds the list.
	 */
	public TerminalConnectionTreeEditPart(Object model) {
		super(model);
		fConnectionList = (java.util.List) model;
		fConnectionModel = (RefObject) ((java.util.List)model).get(0);
		if (fConnectionModel instanceof TerminalToNodeLink && ((TerminalToNodeLink) fConnectionModel).getSourceTerminal() != null) {
			fSourceName = ((TerminalToNodeLink) fConnectionModel).getSourceTerminal().getName();
		}
		if (((java.util.List)model).size() < 2) {
			setModel(fConnectionModel);
		}
	}
	/**
	 * Returns "" when the connection has no target node; otherwise the node's default factory
	 * supplies the label, using the node's annotation if one exists.
	 */
	public static String getConnectionTargetName(Connection conn) {
		Node target = conn.getTargetNode();
		String targetName = "";

		if (target != null) {
			targetName = VCEDefaultNodeFactory.getDefaultNodeFor(target).getText(target, getAnnotationFor(target));
		}
		return targetName;
	}

	protected EditPart createChild(Object model) {

		return createTargetConnectionTreeEditPart(model);
	}
	protected void createEditPolicies() {
		installEditPolicy("PrimaryDrag Policy", new TerminalConnectionTreeEditPolicy());
	}
	/**
	 * Reuses the part already registered in the viewer for this connection, so a connection keeps
	 * one tree part across refreshes.
	 */
	protected EditPart createTargetConnectionTreeEditPart(Object model) {
		EditPart editPart = (EditPart) getRoot().getViewer().getEditPartRegistry().get(model);

		// create a new part if none is registered or it is of another kind
		if (editPart == null || !(editPart instanceof TargetConnectionTreeEditPart))
			editPart = new TargetConnectionTreeEditPart(model);

		return editPart;
	}

	/**
	 * The composition adapter is added only for an intermediate item, matching the guard in
	 * deactivate so the same adapter instance is removed.
	 */
	public void activate() {
		super.activate();
		if (getMOFModel() != null) {
			((Notifier) getMOFModel()).addAdapter(getModelAdapter());
		}
		if (getCompositionMOFModel() != null && fConnectionList.size() > 1) {
			((Notifier)getCompositionMOFModel()).addAdapter(getCompositionModelAdapter());
		}
	}
	public void deactivate() {
		super.deactivate();
		if (getMOFModel() != null) {
			((Notifier) getMOFModel()).removeAdapter(getModelAdapter());
		}
		if (getCompositionMOFModel() != null && fConnectionList.size() > 1) {
			((Notifier)getCompositionMOFModel()).removeAdapter(getCompositionModelAdapter());
		}
	}
	/**
	 * Only a leaf exposes properties, taken from the connection's cached adapter; an intermediate
	 * item answers null for every key.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IPropertySource.class)
			&& fConnectionList.size() < 2) {
			// Obtain the cached adapter from the MOF model
				return ((Notifier) fConnectionModel).getAdapter(IPropertySource.class);
		}
		return null;
	}

	/**
	 * Scans the owning composition's annotations for one whose annotated object is this exact
	 * element (identity, not equals). Returns null for a null element or no match. Returns null
	 * for any other type, which leaves the list empty.
	 */
	protected static Annotation getAnnotationFor(Object element) {

		if (element != null) {

			java.util.List annotations = new EListImpl();

			if (element instanceof Node) {
				annotations = ((Node) element).getComposition().getAnnotations();
			}
			else if (element instanceof Connection) {
				annotations = ((Connection) element).getComposition().getAnnotations();
			}

			for (int i = 0; i < annotations.size(); i++) {
				Annotation annotation = (Annotation) annotations.get(i);
				if (annotation.getAnnotates() == element)
					return annotation;
			}
		}
		return null;
	}
	protected RefObject getMOFModel() {
		if (getModel() != null && getModel() instanceof RefObject)
			return (RefObject) getModel();
		return null;
	}
	/**
	 * Created once so the same instance can be added and later removed. The notification chain is
	 * walked through getNext, and each link whose type is not 9 triggers its own redraw.
	 */
	protected Adapter getModelAdapter() {
		if (fMOFModelAdapter == null) {
			fMOFModelAdapter = new Adapter() {
				public void notifyChanged(Notification notification) {
					Notification currentNotification = notification;
					for (; currentNotification != null; currentNotification = currentNotification.getNext()) {
						notifyChanged(currentNotification.getNotifier(), currentNotification.getEventType(), currentNotification.getStructuralFeature(), currentNotification.getOldValue(), currentNotification.getNewValue(), currentNotification.getPosition());
					}
				}
				public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
					// event type 9 is ignored
					if (eventType != 9) {
						modelChanged();
					}
				}
				public Notifier getTarget() {
					return fConnectionModel;
				}
				public boolean isAdapterForType(Object type) {
					return false;
				}
				public void setTarget(Notifier newTarget) {
				}
			};
		}
		return fMOFModelAdapter;
	}
	/**
	 * A null lookup is not cached, so it is retried on the next call.
	 */
	protected RefObject getCompositionMOFModel() {
		if (fComposition == null) {
			fComposition = OCBUtilities.getComposition(this);
		}
		return fComposition;
	}
	protected Adapter getCompositionModelAdapter() {
		if (fCompositionMOFModelAdapter == null) {
			fCompositionMOFModelAdapter = new Adapter() {
				public void notifyChanged(Notification notification) {
					Notification currentNotification = notification;
					for (; currentNotification != null; currentNotification = currentNotification.getNext()) {
						notifyChanged(currentNotification.getNotifier(), currentNotification.getEventType(), currentNotification.getStructuralFeature(), currentNotification.getOldValue(), currentNotification.getNewValue(), currentNotification.getPosition());
					}
				}
				public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
					// event type 9 is ignored
					if (eventType != 9) {
						compositionModelChanged(newValue);
					}
				}
				public Notifier getTarget() {
					return getCompositionMOFModel();
				}
				public boolean isAdapterForType(Object type) {
					return false;
				}
				public void setTarget(Notifier newTarget) {
				}
			};
		}
		return fCompositionMOFModelAdapter;
	}
	/**
	 * Only a new value that is a Connection with the same source node as the first connection
	 * counts. Notifications whose new value is null or not a Connection are skipped, so the list
	 * is rebuilt first and the children are then refreshed from it.
	 */
	protected void compositionModelChanged(Object newValue) {
		// a connection from the same source node has changed, so update children
		if (newValue instanceof Connection && (fConnectionModel instanceof Connection)) {
			Connection newConnection = (Connection) newValue;
			if (newConnection.getSourceNode() != null
				&& newConnection.getSourceNode().equals(((Connection) fConnectionModel).getSourceNode())) {
				refreshConnectionList();
				refreshChildren();
			}
		}
	}
	protected void modelChanged() {
		// A link may have become invalid, so refresh the visuals
		refreshVisuals();
	}
	/**
	 * The same list drives the children, so refreshConnectionList must replace it before
	 * refreshChildren.
	 */
	protected java.util.List getModelChildren() {
		// Children exist only for an intermediate part grouping several connections
		if (fConnectionList.size() > 1) {
			return fConnectionList;
		}

		return Collections.EMPTY_LIST;
	}
	// get a list of Connection model objects with the same source node and terminal
	protected java.util.List getConnectionsWithSourceTerminalName(EditPart p, String terminalName) {
		// Keeps only TerminalToNodeLinks whose source node equals the part's Node model and whose
		// source terminal name matches. For links from terminals out, out and err with
		// terminalName out, two are returned. The result is empty when terminalName is null or the
		// part's model is not a Node.
		java.util.List composition = OCBUtilities.getComposition(p).getConnections();
		java.util.List connections = new ArrayList();

		if (terminalName != null && p.getModel() instanceof Node) {
			Node node = (Node) p.getModel();

			for (int i = 0; i < composition.size(); i++) {
				boolean test = true;
				RefObject obj = (RefObject) composition.get(i);
				if (obj instanceof TerminalToNodeLink) {
					if (((TerminalToNodeLink) obj).getSourceNode().equals(node)) {
						if (test && terminalName.equals(((TerminalToNodeLink) obj).getSourceTerminal().getName())) {
							connections.add(obj);
						}
					}
				}
			}
		}

		// A new ArrayList each call, in composition order.
		return connections;
	}
	/**
	 * For a leaf TerminalToTerminalLink from terminal out to node Foo, terminal in, the text is
	 * "out ----> Foo.in". A TerminalToNodeLink drops ".in", and an intermediate item shows just
	 * "out". fTargetName is updated as a side effect.
	 */
	protected String getText() {
		String text = "";
		if (fConnectionModel instanceof TerminalToNodeLink && ((TerminalToNodeLink) fConnectionModel).getSourceTerminal() != null) {
			text = ((TerminalToNodeLink) fConnectionModel).getSourceTerminal().getName();
		}
		if (fConnectionList.size() < 2) {
			text = text + " ----> ";
			fTargetName = getConnectionTargetName((Connection) fConnectionModel);
			text = text + fTargetName;
			if (fConnectionModel instanceof TerminalToTerminalLink
				&& ((TerminalToTerminalLink) fConnectionModel).getTargetTerminal() != null) {
				text = text + "." + ((TerminalToTerminalLink) fConnectionModel).getTargetTerminal().getName();
			}
		}

		return text;
	}
	/**
	 * Expects the first entry to be a TerminalToNodeLink with a source terminal, and the parent's
	 * model to be the source Node; otherwise the new list is empty.
	 */
	protected void refreshConnectionList() {
		String name = ((TerminalToNodeLink) fConnectionList.get(0)).getSourceTerminal().getName();
		fConnectionList = getConnectionsWithSourceTerminalName(getParent(), name);
	}
	/**
	 * Does nothing when the widget is the Tree itself rather than an item.
	 */
	protected void refreshVisuals() {
		if (getWidget() instanceof Tree)
			return;

		// If more than one source terminal connection, then
		// this is an intermediate part, otherwise this is leaf part
		// and we should draw with the connection type image
		if (fConnectionList.size() > 1) {
			setWidgetImage(terminalImage);
		}
		else if ((fConnectionModel instanceof TerminalToNodeLink
			&& !OCBUtilities.isValidSourceTerminal((TerminalToNodeLink) fConnectionModel))
			|| (fConnectionModel instanceof TerminalToTerminalLink
				&& !OCBUtilities.isValidTargetTerminal((TerminalToTerminalLink) fConnectionModel))) {
			// Shown when a TerminalToNodeLink has an invalid source terminal or a
			// TerminalToTerminalLink has an invalid target terminal.
			setWidgetImage(warningImage);
		}
		else {
			setWidgetImage(connectionImage);
		}

		setWidgetText(getText());
	}

}
