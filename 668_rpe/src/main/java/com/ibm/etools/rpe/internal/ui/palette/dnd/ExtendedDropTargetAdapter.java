/*
 * Extends the WST SSE drop adapter so drags over the rich page editor's design pane get their
 * feedback from a browser script, and a drop places a selection before the superclass inserts the
 * data. Each drag callback first consults the shared DnDHandler and returns early while its
 * internal listener owns the drag. dragEnter clears that flag and marks a drag in progress.
 * dragOver evaluates DragOver.js at the pointer, stores DragOverData and DragOverFeedback in the
 * handler, and passes a feedback point to the editor's DragOverHelper. drop reads that feedback,
 * sets a collapsed range on the selection mediator, then calls super.drop. A stub EditPartViewer
 * exposing only the design pane composite is handed to visual drop actions.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.dnd.IDragOverHelper;
import com.ibm.etools.rpe.internal.compatibility.CompatibilitySelectionMediator;
import com.ibm.etools.rpe.internal.compatibility.DummyRange;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IDropVisualAction;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.SelectionManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.util.TransferDragSourceListener;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.ExtendedEditorDropTargetAdapter;
import org.eclipse.wst.sse.ui.internal.IDropAction;
import org.eclipse.wst.sse.ui.internal.TransferBuilder;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;

/**
 * This class represents the Drop target adapter from WST sse for Rich page
 * editor which takes care of DnD.
 */
public class ExtendedDropTargetAdapter extends ExtendedEditorDropTargetAdapter {

	/**
	 * Target ID passed to the superclass and used as the only ID when drop actions are looked up
	 * in getDropTargetObject.
	 */
	private String editorId;
	/**
	 * Proxy flag given to the superclass and to every TransferBuilder created in
	 * getDropTargetObject.
	 */
	private boolean useProxy;
	/**
	 * Built once in the constructor and passed to the visual drop actions on every dragOver.
	 */
	private EditPartViewer fakeViewer;
	private DesignPaneController controller;
	/**
	 * Cached from the controller in the constructor; all four drag callbacks check its
	 * internal-listener flag, and dragOver and drop share drag-over data and feedback through it.
	 */
	private DnDHandler dndHandler;

	/**
	 * The editor part must be a RichPageEditor, or the cast that fetches the design pane
	 * controller fails.
	 */
	public ExtendedDropTargetAdapter(IEditorPart editorPart, boolean useProxy,
			String editorId) {
		super(useProxy);
		// The target editor is set before the stub viewer exists, because the stub's getControl
		// reaches the design pane through getTargetEditor on every call.
		setTargetEditor(editorPart);
		setTargetIDs(new String[] { editorId });
		this.useProxy = useProxy;
		this.editorId = editorId;
		createFakeViewer();
		controller = ((RichPageEditor) editorPart).getDesignPaneController();
		dndHandler = controller.getDnDHandler();
	}

	/**
	 * Uses the first transfer that supports the current data type and returns the first non-null
	 * target object from its IDropVisualAction actions. If that transfer yields none, detail
	 * becomes DROP_NONE and null is returned; if no transfer matches, null is returned and detail
	 * is left unchanged.
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event,
			EditPartViewer viewer) {

		// No operation is allowed for this drag, so no action is consulted.
		if (event.operations == DND.DROP_NONE)
			return null;

		Transfer[] transfers = getTransfers();
		for (int i = 0; i < transfers.length; i++) {

			if (transfers[i].isSupportedType(event.currentDataType)) {
				TransferBuilder builder = new TransferBuilder(useProxy);
				IDropAction[] actions = builder.getDropActions(
						new String[] { editorId }, transfers[i]);
				for (int j = 0; j < actions.length; j++) {
					try {
						if (!(actions[j] instanceof IDropVisualAction))
							continue;
						else {
							IDropVisualAction action = (IDropVisualAction) actions[j];						
							DropTargetObject obj = action.getDropTargetObject(
									event, getTargetEditor(), viewer);
							if (obj != null)
								return obj;
						}

					} catch (Exception t) {
						/* Ignore and try the next action */
					}
				}

				// Reached only when the matching transfer produced no target; later transfers are
				// not tried.
				event.detail = DND.DROP_NONE;
				return null;
			}
		}
		return null;
	}

	public void dragEnter(DropTargetEvent event) {
		// Returns before touching any state; otherwise the flag is cleared so dragOver, dragLeave
		// and drop, which each return early while it is set, run for this drag.
		if (dndHandler.shouldBeHandledByInternalListener(event)) {
			return;
		}

		dndHandler.setIsUsingInternalListener(false);

		super.dragEnter(event);

		// Marks the drag as active and discards child positions left over from an earlier drag.
		controller.getDnDHandler().setDragInProgress(true);
		controller.getDnDHandler().clearChildNodePositions();
	}

	public void dragLeave(DropTargetEvent event) {
		if (dndHandler.isUsingInternalListener()) {
			return;
		}

		// Lets the superclass end its handling before the drag flag is cleared and the pane is
		// repainted.
		super.dragLeave(event);

		controller.getDnDHandler().setDragInProgress(false);

		this.dndHandler.handleDragLeaveRepaint(event);
	}

	public void drop(DropTargetEvent event) {
		if (dndHandler.isUsingInternalListener()) {
			return;
		}

		// do nothing if we cannot deal with the data
		boolean isHandledTransfer = false;
		// The drop goes ahead only when one of the adapter's transfers supports the current data
		// type.
		Transfer[] transfers = this.getTransfers();
		for (int i = 0; i < transfers.length; i++) {
			if (transfers[i].isSupportedType(event.currentDataType)) {
				isHandledTransfer = true;
				break;
			}
		}
		if (!isHandledTransfer) {
			return;
		}

		// Requires the design pane editor to supply an HTMLEditDomain; its selection mediator
		// receives the insertion range below.
		HTMLEditDomain domain = (HTMLEditDomain) controller.getDesignPane()
				.getEditor().getAdapter(HTMLEditDomain.class);

		HTMLSelectionMediator selectionMediator = domain.getSelectionMediator();

		DragOverData dragOverData = dndHandler.getDragOverData();

		// When dragOver stored data, the feedback is rebuilt from its target node with position 4
		// and recomputed against the child node positions, as dragOver does, so the drop uses the
		// latest insertion position.
		if (null != dragOverData) {
			dndHandler.setDragOverFeedback(new DragOverFeedback(dragOverData
					.getTargetNode(), 4));

			dndHandler.gatherChildNodePositions(dragOverData.getTargetNode());
			dndHandler.recomputeFeedbackForChildNodes();
		}

		DragOverFeedback feedback = dndHandler.getDragOverFeedback();

		/*
		 * If we have no feedback, it doesn't make sense to do a drop.
		 */
		if (null == feedback) {
			return;
		}

		// Without a target node there is nowhere to place the range, so nothing is dropped.
		Node targetNode = feedback.getTargetNode();
		if (null == targetNode) {
			return;
		}

		// Positions 1 and 16 move the target to the previous sibling and 2 and 32 to the next
		// sibling; any other value keeps the node itself.
		switch (feedback.getInsertionPosition()) {
		// insertion before the target
		case 1:
		case 16:
			targetNode = targetNode.getPreviousSibling();
			break;

		// insertion after the target
		case 2:
		case 32:
			targetNode = targetNode.getNextSibling();
			break;

		default:
			break;
		}

		// A collapsed range at offset 0 of the chosen node; the mediator must be a
		// CompatibilitySelectionMediator for the cast below.
		DummyRange r = new DummyRange();
		r.setStart(targetNode, 0);
		r.setEnd(targetNode, 0);

		((CompatibilitySelectionMediator) selectionMediator).internalSetRange(
				r, targetNode, false);

		// Called only after the range is set, so the superclass inserts the dropped data at that
		// selection.
		super.drop(event);

		// Ends the drag and repaints the pane to remove the drag-over feedback.
		controller.getDnDHandler().setDragInProgress(false);

		controller.repaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.util.TransferDropTargetListener#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragOver(DropTargetEvent event) {

		if (dndHandler.isUsingInternalListener()) {
			return;
		}

		// The superclass runs first, before the browser is queried for the node under the pointer.
		super.dragOver(event);
		// SWT reports drag positions in display coordinates; they are mapped into the design pane
		// composite for the script.
		Point currentDragLocation = controller.getDesignPane().getDesignPaneComposite().toControl(event.x, event.y);

		Bundle bundle = RPEPlugin.getDefault().getBundle();
		// The script receives the converted x and y as arguments.
		String srcScript = JsLoader.getScript(bundle,
				"js/dnd/DragOver.js", new Object[] { currentDragLocation.x, currentDragLocation.y });

		Object[] result;
		try {
			// A busy browser yields an empty array, so the feedback block below is skipped for
			// this event.
			result = (Object[]) controller.evaluateScript(srcScript);
		} catch (BrowserBusyException x) {
			result = new Object[0];
		}

		// The feedback block expects exactly five values: x, y, width and height as Doubles, then
		// an id string.
		if (result != null && result.length == 5) {
			double nodeX = ((Double) result[0]).doubleValue();
			double nodeY = ((Double) result[1]).doubleValue();
			double nodeWidth = ((Double) result[2]).doubleValue();
			double nodeHeight = ((Double) result[3]).doubleValue();
			String vizid = (String) result[4];
			Node target;

			// The id "#document" selects the page document; any other id is resolved through the
			// transformer manager.
			if (0 == vizid.compareToIgnoreCase("#document")) {
				target = controller.getModelContainer().getPageModel()
						.getDocument();
			} else {
				target = controller.getModelContainer()
						.getTransformerManager().getNode(vizid);
			}

			// Casting to int truncates, so 10.7 becomes 10.
			Rectangle nodeBoundingBox = new Rectangle((int) nodeX, (int) nodeY,
					(int) nodeWidth, (int) nodeHeight);

			// The node's box from the script becomes the target bounding rectangle, with an empty
			// list as the last argument.
			dndHandler.setDragOverData(new DragOverData(controller
					.getDesignPane().getEditor(), target,
					currentDragLocation,
					nodeBoundingBox, Collections.EMPTY_LIST));

			/*
			 * Computes the insertion position and the valid target node.
			 */
			dndHandler.makeValidInsertionPosition();
			dndHandler.setDragOverFeedback(new DragOverFeedback(dndHandler
					.getDragOverData().getTargetNode(),
					4));

			// Child positions are gathered for the node the script returned, not for the possibly
			// corrected target.
			dndHandler.gatherChildNodePositions(target);
			dndHandler.recomputeFeedbackForChildNodes();

			int x = 0, y = 0;

			DragOverFeedback feedback = dndHandler.getDragOverFeedback();
			DragOverData data = dndHandler.getDragOverData();
			Rectangle rect = data.getTargetBoundingRectangle();

			// By default the feedback point is the centre of the target box; a box (10, 20, 100,
			// 40) gives (60, 40).
			x = rect.x + rect.width / 2;
			y = rect.y + rect.height / 2;

			// For any position other than 4, rect becomes the bounds of the feedback node and the
			// point moves to an edge: 1 to the left middle (right middle in RTL), 16 to the top
			// centre, 2 to the right middle (left middle in RTL), 32 to the bottom centre. With
			// bounds (10, 20, 100, 40) and position 2 in LTR, the point is (110, 40).
			if (!(4 == feedback.getInsertionPosition())) {
				rect = dndHandler
						.getNodeBounds(feedback.getTargetNode());
				switch (feedback.getInsertionPosition()) {
				case 1:
					if (!feedback.isRTLLanguage()) {
						x = rect.x;
						y = rect.y + rect.height / 2;
					} else {
						x = rect.x + rect.width;
						y = rect.y + rect.height / 2;
					}
					break;
				case 16:
					x = rect.x + rect.width / 2;
					y = rect.y;
					break;
				case 2:
					if (!feedback.isRTLLanguage()) {
						x = rect.x + rect.width;
						y = rect.y + rect.height / 2;
					} else {
						x = rect.x;
						y = rect.y + rect.height / 2;
					}
					break;
				case 32:
					x = rect.x + rect.width / 2;
					y = rect.y + rect.height;
					break;
				}
			}

			Point feedbackPosition = new Point(x, y);

			// The editor's IDragOverHelper adapter must be a DragOverHelper for this cast.
			DragOverHelper helper = (DragOverHelper) (((RichPageEditor) getTargetEditor())
					.getAdapter(IDragOverHelper.class));

			helper.setTargetNode(target);
			// rect is either the stored target box or the bounds of the feedback node, whichever
			// the switch above last used.
			helper.setTargetNodeBounds(rect);
			helper.setFeedbackPosition(feedbackPosition);
		}

		// Runs on every dragOver, even when the script gave no result; its return value is
		// ignored, but it can set detail to DROP_NONE.
		getDropTargetObject(event, fakeViewer);
	}

	/**
	 * Creates a viewer stub that only supplies the design pane control to the
	 * visual drop actions.
	 */
	private void createFakeViewer() {

		// Every member except getControl does nothing or returns null, so an action using this
		// viewer gets no edit parts, selection or domain.
		fakeViewer = new EditPartViewer() {

			public void addDragSourceListener(
					org.eclipse.gef.dnd.TransferDragSourceListener listener) {

			}

			public void addDragSourceListener(TransferDragSourceListener listener) {

			}

			public void addDropTargetListener(
					org.eclipse.gef.dnd.TransferDropTargetListener listener) {

			}

			public void addDropTargetListener(TransferDropTargetListener listener) {

			}

			public void addPropertyChangeListener(
					PropertyChangeListener listener) {

			}

			public void addSelectionChangedListener(
					ISelectionChangedListener listener) {

			}

			public void appendSelection(EditPart editpart) {

			}

			public Control createControl(Composite parent) {
				return null;
			}

			public void deselect(EditPart editpart) {

			}

			public void deselectAll() {

			}

			public EditPart findObjectAt(
					org.eclipse.draw2d.geometry.Point location) {
				return null;
			}

			public EditPart findObjectAtExcluding(
					org.eclipse.draw2d.geometry.Point location, Collection exclusionSet) {
				return null;
			}

			public EditPart findObjectAtExcluding(
					org.eclipse.draw2d.geometry.Point location, Collection exclusionSet,
					Conditional c) {
				return null;
			}

			public void flush() {

			}

			public MenuManager getContextMenu() {
				return null;
			}

			public EditPart getContents() {
				return null;
			}

			public EditDomain getEditDomain() {
				return null;
			}

			public EditPartFactory getEditPartFactory() {
				return null;
			}

			public Map getEditPartRegistry() {
				return null;
			}

			public EditPart getFocusEditPart() {
				return null;
			}

			public KeyHandler getKeyHandler() {
				return null;
			}

			public Object getProperty(String key) {
				return null;
			}

			public ResourceManager getResourceManager() {
				return null;
			}

			public RootEditPart getRootEditPart() {
				return null;
			}

			public List getSelectedEditParts() {
				return null;
			}

			public ISelection getSelection() {
				return null;
			}

			public SelectionManager getSelectionManager() {
				return null;
			}

			public Map getVisualPartMap() {
				return null;
			}

			public void registerAccessibleEditPart(AccessibleEditPart acc) {

			}

			public void removeDragSourceListener(
					org.eclipse.gef.dnd.TransferDragSourceListener listener) {

			}

			public void removeDragSourceListener(TransferDragSourceListener listener) {

			}

			public void removeDropTargetListener(
					org.eclipse.gef.dnd.TransferDropTargetListener listener) {

			}

			public void removeDropTargetListener(TransferDropTargetListener listener) {

			}

			public void removePropertyChangeListener(
					PropertyChangeListener listener) {

			}

			public void reveal(EditPart part) {

			}

			public void select(EditPart part) {

			}

			public void setContents(EditPart contents) {

			}

			public void setContents(Object contents) {

			}

			public void setContextMenu(MenuManager menu) {

			}

			public void setControl(Control control) {

			}

			public void setCursor(Cursor cursor) {

			}

			public void setEditDomain(EditDomain domain) {

			}

			public void setEditPartFactory(EditPartFactory factory) {

			}

			public void setFocus(EditPart focus) {

			}

			public void setKeyHandler(KeyHandler keyHandler) {

			}

			public void setProperty(String key, Object value) {

			}

			public void setRootEditPart(RootEditPart root) {

			}

			public void setRouteEventsToEditDomain(boolean routeThrough) {

			}

			public void setSelection(ISelection selection) {

			}

			public void setSelectionManager(SelectionManager sm) {

			}

			public void unregisterAccessibleEditPart(AccessibleEditPart acc) {

			}

			// Looked up again on each call, so it follows the editor's current design pane
			// composite.
			public Control getControl() {
				return ((RichPageEditor) getTargetEditor())
						.getDesignPaneController().getDesignPane()
						.getDesignPaneComposite();
			}

		};
	}

}
