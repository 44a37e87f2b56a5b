/*
 * Binds one flow node model object to its figure in a graphical flow editor and keeps the two in
 * step. While active, a ModelAdapter on the node turns model notifications into refreshes of
 * connections, bounds, rotation or display name. refreshVisuals rebuilds the whole figure,
 * including error state from a node marker and debug decorations drawn on a separate feedback
 * layer and attached to the node or its terminals. Connection anchors are chosen from the link
 * type or the pending request, and direct editing of the node label runs through the nested edit
 * manager and cell editor locator.
 */
package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.editpolicies.FCBComponentEditPolicy;
import com.ibm.etools.fcb.editpolicies.FCBDirectEditPolicy;
import com.ibm.etools.fcb.editpolicies.FCBGraphicalNodeEditPolicy;
import com.ibm.etools.fcb.figure.FCBNodeDebugFeedback;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.figure.FCBNonChildDecorationLocator;
import com.ibm.etools.fcb.plugin.FCBDebugHelper;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Text;

public class FCBNodeEditPart extends AbstractGraphicalEditPart implements
		NodeEditPart {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "//$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Direct edit manager for the node label; the second constructor argument is the edit part
	 * whose figure supplies the initial text.
	 */
	public static class FCBNodeDirectEditManager extends DirectEditManager {

		private final FCBNodeEditPart nodeEditPart;

		public FCBNodeDirectEditManager(FCBNodeEditPart nodeEditPart,
				FCBNodeEditPart source, Class editorType,
				CellEditorLocator locator) {
			super(source, editorType, locator);

			this.nodeEditPart = nodeEditPart;
		}

		protected void initCellEditor() {
			FCBNodeFigure nodeFigure = (FCBNodeFigure) ((FCBNodeEditPart) getEditPart())
					.getFigure();

			// The editor starts with the label's current display name, and selectAll below makes
			// the first keystroke replace the whole name.
			String initialValue = nodeFigure.getDisplayName();
			getCellEditor().setValue(initialValue);

			Font originalFont = nodeFigure.getFont();
			FontData fontData = originalFont.getFontData()[0];
			Dimension fontSize = new Dimension(0, fontData.getHeight());
			nodeFigure.translateToAbsolute(fontSize);
			fontData.setHeight(fontSize.height);

			Text text = (Text) getCellEditor().getControl();
			text.setFont(originalFont);
			text.selectAll();
		}
	}

	/**
	 * Places the label's text editor over the label text, in absolute viewer coordinates, each
	 * time GEF asks for relocation.
	 */
	public class FCBNodeCellEditorLocator implements CellEditorLocator {

		protected FCBNodeEditPart sourceEditPart;

		public FCBNodeCellEditorLocator(FCBNodeEditPart sourceEditPart) {
			this.sourceEditPart = sourceEditPart;
		}

		public FCBNodeEditPart getSourceEditPart() {
			return sourceEditPart;
		}

		public void relocate(CellEditor celleditor) {
			FCBNodeFigure nodeFigure = (FCBNodeFigure) getSourceEditPart()
					.getFigure();

			// Validating first makes the label's text bounds reflect any pending layout before
			// they are read.
			nodeFigure.validate();

			Rectangle nodeTextBounds = nodeFigure.getLabel().getTextBounds()
					.getCopy();
			nodeFigure.translateToAbsolute(nodeTextBounds);
			Text text = (Text) celleditor.getControl();
			// The selection is captured before the widget is resized and is put back after
			// setBounds.
			org.eclipse.swt.graphics.Point cursorLocation = text.getSelection();
			org.eclipse.swt.graphics.Point editorDimensions = text.computeSize(
					SWT.DEFAULT, SWT.DEFAULT);

			int fontOffSet = 1;

			// The editor sits 4 pixels left of and 1 pixel above the label text and is one pixel
			// larger than its preferred size; for text bounds at (100,50) and a preferred size of
			// 60x18 the bounds become (96,49,61,19).
			text.setBounds(nodeTextBounds.x - 4, nodeTextBounds.y - 1,
					editorDimensions.x + fontOffSet, editorDimensions.y
							+ fontOffSet);

			// restore cursor position, size, etc.
			text.setSelection(0);
			text.setSelection(cursorLocation);
		}
	}

	protected static class FCBNodeAccessibleEditPart extends
			AccessibleGraphicalEditPart {

		private final FCBNodeEditPart nodeEditPart;

		protected FCBNodeAccessibleEditPart(FCBNodeEditPart nodeEditPart) {
			// AccessibleGraphicalEditPart is an inner class of the GEF edit part, so this static
			// nested class supplies the enclosing instance explicitly through the qualified super
			// call.
			nodeEditPart.super();

			this.nodeEditPart = nodeEditPart;
		}

		public void getName(AccessibleEvent ae) {
			// The accessible name is the localized node-name prefix, a space and the figure's
			// display name; if there is no figure or any step throws, ae.result is left as it was.
			try {
				IFigure figure = nodeEditPart.getFigure();

				if (figure != null) {
					ae.result = FCBPlugin.getString("accessibility.nodeNamePrefix") //$NON-NLS-1$
							+ " " //$NON-NLS-1$
							+ ((FCBNodeFigure) (nodeEditPart.getFigure()))
									.getDisplayName();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Translates EMF change notifications on the node into figure and connection updates; features
	 * other than the five checked here are ignored.
	 */
	protected static class ModelAdapter extends AdapterImpl {

		private final FCBNodeEditPart nodeEditPart;

		protected ModelAdapter(FCBNodeEditPart nodeEditPart) {
			this.nodeEditPart = nodeEditPart;
		}

		/*
		 * @see Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
		 */
		public void notifyChanged(Notification notification) {
			EStructuralFeature feature = (EStructuralFeature) notification
					.getFeature();

			if (feature == MOF.eflowPackage.getNode_Inbound())
				nodeEditPart.refreshTargetConnections();
			else if (feature == MOF.eflowPackage.getNode_Outbound())
				nodeEditPart.refreshSourceConnections();
			else if (feature == MOF.eflowPackage.getNode_Location())
				nodeEditPart.updateFigureBounds();
			else if (feature == MOF.eflowPackage.getFCMNode_Rotation()) {
				// Rotation moves the terminals on the figure, so the attached connections are
				// refreshed as well to pick up their new anchor positions.
				nodeEditPart.updateRotation();
				nodeEditPart.refreshConnections();
			} else if (feature == MOF.eflowPackage.getFCMNode_Translation()) {
				nodeEditPart.updateDisplayName();
			}
		}
	}

	/**
	 * Editor passed to new connection edit parts and graphical node policy, and queried for the
	 * node's debug and error markers.
	 */
	private FCBGraphicalEditorPart editorPart;
	private ModelAdapter modelAdapter;
	private FCBNodeAccessibleEditPart fAccessibleNode;
	private FCBAccessibleAnchorProvider accessibleAnchorProvider;
	/**
	 * Debug decoration figures this part has placed on the scalable feedback layer;
	 * removeAllDebugDecorations empties it, so each refresh starts from an empty list.
	 */
	private List fDebugDecorations = new LinkedList();
	private FCBDebugHelper fDebugHelper;

	public FCBNodeEditPart(Object model, FCBDebugHelper debugHelper,
			FCBGraphicalEditorPart editorPart) {
		super();

		this.editorPart = editorPart;
		this.fDebugHelper = debugHelper;

		setModel(model);
	}

	public void activate() {
		// The adapter is created once and reused, so the same instance that is added here is the
		// one deactivate removes.
		super.activate();
		((Node) getModel()).eAdapters().add(getModelAdapter());
	}

	public void deactivate() {
		((Node) getModel()).eAdapters().remove(getModelAdapter());

		// Terminal labels and debug decorations live on separate layers rather than under the node
		// figure, so they must be removed here or they would stay visible after the node leaves
		// the viewer.
		showTerminalLabels(false); // forceably make sure label feedback are
		// removed
		removeAllDebugDecorations();

		super.deactivate();
	}

	/**
	 * Reuses a connection edit part already registered in the viewer for this model; a new one is
	 * built only for Connection models, and any other model with no registered part yields null.
	 */
	protected ConnectionEditPart createConnection(Object model) {
		EditPartViewer viewer = getRoot().getViewer();
		FCBConnectionEditPart editPart = (FCBConnectionEditPart) viewer
				.getEditPartRegistry().get(model);

		if (editPart == null && model instanceof Connection)
			editPart = new FCBConnectionEditPart(model, fDebugHelper,
					editorPart);

		return editPart;
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new FCBComponentEditPolicy());
		installEditPolicy("GraphicalNodeEditPolciy", //$NON-NLS-1$
				new FCBGraphicalNodeEditPolicy(editorPart));
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new FCBDirectEditPolicy());
	}

	protected IFigure createFigure() {
		return new FCBNodeFigure((FCMNode) getModel());
	}

	/**
	 * Passing null to eraseTargetFeedback asks every installed policy to drop its target feedback
	 * without needing the original request.
	 */
	public void eraseAllFeedback() {
		EditPolicyIterator i = getEditPolicyIterator();
		while (i.hasNext()) {
			EditPolicy next = i.next();
			next.eraseTargetFeedback(null);
		}
	}

	/**
	 * Classes are looked up by name through loadClass; for IPropertySource this returns only an
	 * adapter already attached to the model, and null if none is.
	 */
	public Object getAdapter(Class key) {
		if (key == loadClass("org.eclipse.gef.AccessibleAnchorProvider")) //$NON-NLS-1$
			return getAccessibleAnchorProvider();
		else if (key == loadClass("org.eclipse.ui.views.properties.IPropertySource")) { //$NON-NLS-1$
			return EcoreUtil.getExistingAdapter((Notifier) getModel(),
					loadClass("org.eclipse.ui.views.properties.IPropertySource")); //$NON-NLS-1$
		} else
			return super.getAdapter(key);
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		if (fAccessibleNode == null)
			fAccessibleNode = new FCBNodeAccessibleEditPart(this);

		return fAccessibleNode;
	}

	private FCBAccessibleAnchorProvider getAccessibleAnchorProvider() {
		if (accessibleAnchorProvider == null)
			accessibleAnchorProvider = new FCBAccessibleAnchorProvider(this);

		return accessibleAnchorProvider;
	}

	public DragTracker getDragTracker(Request request) {
		return new FCBDragObjectTracker(this);
	}

	/**
	 * Node-level markers are those whose terminalName attribute is absent or equals the
	 * placeholder "notset", because the lookup default is that same placeholder.
	 */
	private List getMarkersForNode(Vector markers) {
		List result = new LinkedList();
		for (Iterator iter = markers.iterator(); iter.hasNext();) {
			IMarker marker = (IMarker) iter.next();
			String attr = (String) marker.getAttribute("terminalName",
					"notset");

			if (attr.equals("notset"))
				result.add(marker);
		}

		return result;
	}

	/**
	 * A marker belongs to a terminal when its terminalName attribute equals the MOF ID of that
	 * terminal's terminal node; markers without the attribute never match a real ID here.
	 */
	private List getMarkersForTerminal(Vector markers, Terminal term) {
		List result = new LinkedList();

		for (Iterator iter = markers.iterator(); iter.hasNext();) {
			IMarker marker = (IMarker) iter.next();
			String attr = (String) marker.getAttribute("terminalName",
					"notset");

			if (attr.equals(MOF.getID(term.getTerminalNode())))
				result.add(marker);
		}

		return result;
	}

	private ModelAdapter getModelAdapter() {
		if (modelAdapter == null)
			modelAdapter = new ModelAdapter(this);

		return modelAdapter;
	}

	protected List getModelSourceConnections() {
		return ((Node) getModel()).getOutbound();
	}

	protected List getModelTargetConnections() {
		return ((Node) getModel()).getInbound();
	}

	/**
	 * Terminal-to-node links with a known source terminal anchor on that terminal, ones without
	 * fall back to the default source anchor, and every other connection type uses the auxiliary
	 * point anchor.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart cep) {
		if (cep.getModel() instanceof TerminalToNodeLink) {
			OutTerminal term = ((TerminalToNodeLink) cep.getModel())
					.getSourceTerminal();
			if (term != null)
				return new FCBSourceAnchor((FCBNodeFigure) getFigure(), term);
			else
				return new FCBSourceAnchor((FCBNodeFigure) getFigure());
		} else
			return new FCBSourceAuxiliaryPointAnchor(
					(FCBNodeFigure) getFigure());
	}

	/**
	 * Mirrors the source case but tests for terminal-to-terminal links and their target terminal.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart cep) {
		if (cep.getModel() instanceof TerminalToTerminalLink) {
			InTerminal term = ((TerminalToTerminalLink) cep.getModel())
					.getTargetTerminal();
			if (term != null)
				return new FCBTargetAnchor((FCBNodeFigure) getFigure(), term);
			else
				return new FCBTargetAnchor((FCBNodeFigure) getFigure());
		} else
			return new FCBTargetAuxiliaryPointAnchor(
					(FCBNodeFigure) getFigure());
	}

	/**
	 * During connection creation the start command is assumed to be an FCBAddConnectionCommand,
	 * and its source terminal fixes the anchor; during reconnection the anchor follows the pointer
	 * location instead.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		if (request instanceof CreateConnectionRequest) {
			FCBAddConnectionCommand command = (FCBAddConnectionCommand) ((CreateConnectionRequest) request)
					.getStartCommand();

			return new FCBSourceAnchor((FCBNodeFigure) getFigure(), command
					.getSourceTerminal());
		} else if (request instanceof ReconnectRequest) {
			ReconnectRequest req = (ReconnectRequest) request;
			Point location = req.getLocation();
			return new FCBSourceAnchor((FCBNodeFigure) getFigure(), location);
		} else
			return new FCBSourceAnchor((FCBNodeFigure) getFigure());
	}

	/**
	 * Both creation and reconnection anchor the target at the pointer location; other requests get
	 * the default target anchor.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if (request instanceof CreateConnectionRequest) {
			CreateConnectionRequest createConnectionRequest = (CreateConnectionRequest) request;
			Point location = createConnectionRequest.getLocation();
			return new FCBTargetAnchor((FCBNodeFigure) getFigure(), location);
		} else if (request instanceof ReconnectRequest) {
			ReconnectRequest req = (ReconnectRequest) request;
			Point location = req.getLocation();
			return new FCBTargetAnchor((FCBNodeFigure) getFigure(), location);
		} else
			return new FCBTargetAnchor((FCBNodeFigure) getFigure());
	}

	protected void refreshVisuals() {
		updateFigureBounds();
		updateRotation();
		// Terminals are set before updateDebugState, which looks up the terminal figures to attach
		// decorations to.
		updateTerminals();
		updateMainFigure();
		updateDisplayName();
		updateErrorState();
		updateDebugState();
	}

	/**
	 * Filters the list in place, so the caller's list must support removal; on a CoreException the
	 * list may be left partly filtered and the error is logged.
	 */
	private void removeOverriddenDebugMarkers(List list) {
		// We should show only one icon for
		// the same node or the same terminal when there may be multiple
		// debug related markers on it/them.

		// This method will remove a certain icon upon the following criteria:
		// 1 global break point is overridden by break point
		// 2 step point is overridden by exception point
		boolean hasBreakPointMarker = false;
		boolean hasExceptionPointMarker = false;
		boolean hasStepInPointMarker = false;
		IMarker tmpMarker = null;

		try {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				tmpMarker = (IMarker) iter.next();
				if (!tmpMarker
						.isSubtypeOf("com.ibm.etools.mft.fcb.flowGlobalBreakpoint") //$NON-NLS-1$
						&& tmpMarker
								.isSubtypeOf("com.ibm.etools.mft.fcb.flowBreakpoint")) //$NON-NLS-1$
					hasBreakPointMarker = true;
				// A plain breakpoint flag is set only for flowBreakpoint subtypes that are not
				// global breakpoints, so a global one alone never triggers the second filter.
				if (tmpMarker
						.isSubtypeOf("com.ibm.etools.mft.fcb.flowExceptionpoint")) { //$NON-NLS-1$
					hasExceptionPointMarker = true;
				} else if (tmpMarker
						.isSubtypeOf("com.ibm.etools.mft.fcb.flowStepinpoint")) { //$NON-NLS-1$
					hasStepInPointMarker = true;
				}
			}

			// Exception points win over everything else: for [breakpoint, step-in point, exception
			// point] only the exception point remains, and any global breakpoint that is a
			// flowBreakpoint subtype goes too.
			if (hasExceptionPointMarker == true) {
				// In this case, we should remove all break points and step
				// points, but retains
				// exception points.
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					tmpMarker = (IMarker) iter.next();
					if (tmpMarker
							.isSubtypeOf("com.ibm.etools.mft.fcb.flowBreakpoint")) { //$NON-NLS-1$
						iter.remove();
					} else if (tmpMarker
							.isSubtypeOf("com.ibm.etools.mft.fcb.flowStepinpoint")) { //$NON-NLS-1$
						iter.remove();
					}
				}
			} else if (hasBreakPointMarker == true) {
				// In this case, we should remove all global break points, but
				// retains normal
				// break points.
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					tmpMarker = (IMarker) iter.next();
					if (tmpMarker
							.isSubtypeOf("com.ibm.etools.mft.fcb.flowGlobalBreakpoint")) { //$NON-NLS-1$
						iter.remove();
					}
				}
			}
		} catch (CoreException ce) {
			FCBUtils.writeToLog(IStatus.ERROR, IStatus.OK, ce.getMessage(), ce);
		}
	}

	/**
	 * Each label is added or removed on its own, so a failure on one label does not stop the rest
	 * from being processed.
	 */
	public void showTerminalLabels(boolean state) {
		Collection labels = ((FCBNodeFigure) getFigure()).getTerminalLabelFigures();

		IFigure layer = getLayer("fcb.layer.TerminalLabel"); //$NON-NLS-1$
		for (Iterator i = labels.iterator(); i.hasNext();) {
			Figure label = (Figure) i.next();
			try {
				if (state)
					layer.add(label);
				else
					layer.remove(label);
			} catch (Exception e) {
			}
		}
	}

	private void removeAllDebugDecorations() {
		IFigure layer = getLayer("fcb.layer.ScalableFeedback"); //$NON-NLS-1$

		for (Iterator iterator = fDebugDecorations.iterator(); iterator
				.hasNext();) {
			IFigure decoration = (IFigure) iterator.next();
			((FCBNodeFigure) getFigure()).detachNonChildDecoration(decoration);
			layer.remove(decoration);
		}

		fDebugDecorations.clear();
	}

	/**
	 * Rebuilds all debug decorations from scratch: node-level markers attach to the main figure,
	 * then in-terminal and out-terminal markers attach to the matching terminal figures.
	 */
	private void updateDebugState() {
		IFigure layer = getLayer("fcb.layer.ScalableFeedback"); //$NON-NLS-1$
		// if there are old debug decorations, remove them
		removeAllDebugDecorations();

		FCBNodeDebugFeedback debugFigure = null;
		IFigure target = null;

		boolean shouldRevealDebugTarget = false;

		try {
			Vector debugMarkers = editorPart
					.findDebugMarkersFor((EObject) getModel());

			// terminal name != "notset" means this is a terminal marker, update terminal.
			// terminal name == "notset" means this is a node marker, update model globally.
			List vect = getMarkersForNode(debugMarkers);

			// remove any overridden markers from the node
			removeOverriddenDebugMarkers(vect);

			for (Iterator iter = vect.iterator(); iter.hasNext();) {
				IMarker marker = (IMarker) iter.next();

				// if a marker is not visible - don't show it.
				if (marker.getAttribute("isVisible", true) == false) //$NON-NLS-1$
					continue;

				debugFigure = new FCBNodeDebugFeedback((Node) getModel(), null,
						marker, fDebugHelper);
				layer.add(debugFigure);

				IFigure nodeMainFigure = ((FCBNodeFigure) getFigure())
						.getMainFigure();

				((FCBNodeFigure) getFigure()).attachNonChildDecoration(
						debugFigure, new FCBNonChildDecorationLocator(
								nodeMainFigure));
				fDebugDecorations.add(debugFigure);

				// This is a running OR: once any visible node-level marker asks to be revealed the
				// flag stays true, and terminal markers never set it.
				shouldRevealDebugTarget = (!shouldRevealDebugTarget && !FCBUtils
						.shouldDebugTargetBeRevealed(marker)) ? false : true;
			}

			// finally, check and update all its terminals
			for (Iterator iter = ((Node) getModel()).getInTerminals()
					.iterator(); iter.hasNext();) {
				Terminal term = (Terminal) iter.next();
				vect = getMarkersForTerminal(debugMarkers, term);

				// remove any overridden markers from the unique terminal
				removeOverriddenDebugMarkers(vect);

				for (Iterator iter2 = vect.iterator(); iter2.hasNext();) {
					IMarker marker = (IMarker) iter2.next();

					// if a marker is not visible - don't show it.
					if (marker.getAttribute("isVisible", true) == false) //$NON-NLS-1$
						continue;

					debugFigure = new FCBNodeDebugFeedback((Node) getModel(), (InTerminal) term,
							marker, fDebugHelper);
					layer.add(debugFigure);
					target = ((FCBNodeFigure) getFigure()).getTerminalFigure(term);
					((FCBNodeFigure) getFigure()).attachNonChildDecoration(
							debugFigure, new FCBNonChildDecorationLocator(
									target));
					fDebugDecorations.add(debugFigure);
				} // end of for loop for markers
			} // end of for loop for in terminals

			for (Iterator iter = ((Node) getModel()).getOutTerminals()
					.iterator(); iter.hasNext();) {
				Terminal term = (Terminal) iter.next();
				vect = getMarkersForTerminal(debugMarkers, term);

				// remove any overridden markers from the unique terminal
				removeOverriddenDebugMarkers(vect);

				for (Iterator iter2 = vect.iterator(); iter2.hasNext();) {
					IMarker marker = (IMarker) iter2.next();

					// if a marker is not visible - don't show it.
					if (marker.getAttribute("isVisible", true) == false) //$NON-NLS-1$
						continue;

					debugFigure = new FCBNodeDebugFeedback((Node) getModel(), (OutTerminal)term, marker, fDebugHelper);
					layer.add(debugFigure);
					target = ((FCBNodeFigure) getFigure()).getTerminalFigure(term);
					((FCBNodeFigure) getFigure()).attachNonChildDecoration(debugFigure, new FCBNonChildDecorationLocator(target));
					fDebugDecorations.add(debugFigure);
				} // end of for loop for markers
			} // end of for loop out trms
		} // end of try
		catch (Exception e) {
		}

		if (shouldRevealDebugTarget == true) {
			// Revealing needs a live viewer control, so the scroll is skipped when the control is
			// gone.
			if (getViewer().getControl() != null) {
				getViewer().reveal(this);
			}
		}
	}

	/**
	 * With no node marker the error state is cleared; if reading the severity or message throws,
	 * the figure is also left with no error state.
	 */
	private void updateErrorState() {
		FCBNodeFigure figure = (FCBNodeFigure) getFigure();

		try {
			IMarker marker = editorPart.findNodeMarkerFor((FCMNode) getModel());

			if (marker == null)
				figure.clearErrorState();
			else
				figure.setErrorState(((Integer) marker
						.getAttribute(IMarker.SEVERITY)).intValue(),
						(String) marker.getAttribute(IMarker.MESSAGE));
		} catch (Exception e) {
			figure.clearErrorState();
		}
	}

	/**
	 * Only the position changes: bounds (0,0,80,60) with a model location of (120,40) become
	 * (120,40,80,60).
	 */
	private void updateFigureBounds() {
		Point location = ((Node) getModel()).getLocation();

		// We got an update request before the model `location' field was set.
		// Ignore.
		if (location == null)
			return;

		Rectangle bounds = getFigure().getBounds().getCopy();
		// no size (i.e. width, height) update. Only x & y coordinate are
		// updated
		bounds.setLocation(location);
		getFigure().setBounds(bounds);
	}

	private void updateMainFigure() {
		FCMNode node = (FCMNode) getModel();
		// If the registry returns no image for the node's 32-pixel descriptor, the figure keeps
		// whatever image it already has.
		ImageDescriptor i = FCBUtils.getImageDescriptor32(node);
		Image image = MFTImageRegistry.getInstance().get(i);
		// need to check that existing image is not disposed of
		// this is a defensive programming approached.
		// if image is null, then most likely disposed of
		if (image == null)
			return;
		((FCBNodeFigure) getFigure()).setImage(image);
	}

	private void updateDisplayName() {
		FCMNode node = (FCMNode) getModel();
		String displayName = node.getDisplayName();

		((FCBNodeFigure) getFigure()).setDisplayName(displayName);
	}

	private void updateRotation() {
		int rotateValue = ((FCMNode) getModel()).getRotation().getValue();

		((FCBNodeFigure) getFigure()).setRotation(rotateValue);
	}

	private void updateTerminals() {
		FCMNode node = (FCMNode) getModel();

		((FCBNodeFigure) getFigure()).setTerminals(node, node.getInTerminals(),
				node.getOutTerminals());
	}

	/**
	 * Refreshing each connection edit part makes it recompute its anchors against the node's
	 * current figure.
	 */
	private void refreshConnections() {
		// refresh all of my connections
		for (Iterator i = ((List) getSourceConnections()).iterator(); i
				.hasNext();) {
			EditPart conn = (EditPart) i.next();
			conn.refresh();
		}

		for (Iterator i = ((List) getTargetConnections()).iterator(); i
				.hasNext();) {
			EditPart conn = (EditPart) i.next();
			conn.refresh();
		}
	}

	public void performRequest(Request request) {
		// Direct edit from a double click starts only when the click lies inside the label bounds;
		// elsewhere the request goes to the default handling, while a selection-typed direct edit
		// request starts editing at once.
		if (request.getType() == RequestConstants.REQ_DIRECT_EDIT) {
			if (request instanceof DirectEditRequest) // double click
			{
				Rectangle rectLabel = ((FCBNodeFigure) getFigure()).getLabel()
						.getBounds();

				// The double click should occur on the label to cause the edit box to appear.
				Point clickLocation = ((DirectEditRequest) request)
						.getLocation();
				if (rectLabel != null && rectLabel.contains(clickLocation))
					performDirectEdit();
				else
					super.performRequest(request);
			}
			// label click (indicates selection should occur first for a nominal click,
			// and the label element will be changed to an edit box for editing).
			else if (request instanceof SelectionRequest)
				performDirectEdit();
		} else
			super.performRequest(request);
	}

	/**
	 * A fresh manager and locator are created for every edit, with a text cell editor whose class
	 * is loaded by name.
	 */
	public void performDirectEdit() {
		new FCBNodeDirectEditManager(this, this, loadClass("org.eclipse.jface.viewers.TextCellEditor"), //$NON-NLS-1$
				new FCBNodeCellEditorLocator(this)).show();
	}

	/**
	 * Converts a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * checked-exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
