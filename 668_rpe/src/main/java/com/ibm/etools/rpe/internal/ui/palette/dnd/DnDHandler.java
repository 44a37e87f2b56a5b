package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Drag and drop of palette items onto the design pane. While an item is dragged over the page, the page
 * reports the node under the cursor (js/dnd/DragOver.js, or the DRAGOVER callback of ReportPositionFunction);
 * the handler keeps it as the drag over data, computes the insertion feedback (DragOverFeedbackContributor)
 * and paints it on the overlay. On the drop, the palette item's action runs with the drop's controller and
 * feedback in CurrentDropData.
 */
public class DnDHandler {

	private final DesignPaneController controller;

	private boolean dragInProgress;

	private boolean usingInternalListener;

	private DragOverData dragOverData;

	private DragOverFeedback dragOverFeedback;

	/** bounds of the child nodes of the target, as the page reported them (DRAGOVER_CHILD) */
	private final Map<Node, Rectangle> childNodePositions = new HashMap<Node, Rectangle>();

	private DropTarget dropTarget;

	public DnDHandler(DesignPaneController controller) {
		this.controller = controller;
	}

	/** Makes the overlay a drop target for palette items (GEF template transfer). */
	public void setup() {
		Composite overlay = controller.getDesignPane().getOverlay();
		dropTarget = new DropTarget(overlay, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT);
		dropTarget.setTransfer(new Transfer[] { TemplateTransfer.getInstance() });
		dropTarget.addDropListener(new DropTargetAdapter() {
			public void dragEnter(DropTargetEvent event) {
				if (event.detail == DND.DROP_DEFAULT) {
					event.detail = DND.DROP_COPY;
				}
				setIsUsingInternalListener(true);
				setDragInProgress(true);
			}

			public void dragOver(DropTargetEvent event) {
				event.feedback = DND.FEEDBACK_SCROLL;
				handleDragOver(event);
			}

			public void dragLeave(DropTargetEvent event) {
				setDragInProgress(false);
				setIsUsingInternalListener(false);
				handleDragLeaveRepaint(event);
			}

			public void drop(DropTargetEvent event) {
				Object template = TemplateTransfer.getInstance().getTemplate();
				DragOverFeedback feedback = getDragOverFeedback();
				setIsUsingInternalListener(false);
				if (template instanceof PaletteItemDataImpl && feedback != null) {
					handlePaletteDrop(controller, feedback, (PaletteItemDataImpl) template);
				} else {
					setDragInProgress(false);
					controller.repaint();
				}
			}
		});
	}

	public boolean isDragInProgress() {
		return dragInProgress;
	}

	/** Starts or ends a drag; at the end the drag over state is forgotten. */
	public void setDragInProgress(boolean inProgress) {
		dragInProgress = inProgress;
		if (!inProgress) {
			dragOverData = null;
			dragOverFeedback = null;
			clearChildNodePositions();
		}
	}

	public boolean isUsingInternalListener() {
		return usingInternalListener;
	}

	/** Whether the palette drag is handled by this handler's own drop listener (other drop listeners keep out). */
	public void setIsUsingInternalListener(boolean using) {
		usingInternalListener = using;
	}

	/** @return whether the drag carries a palette item, which this handler's own listener handles */
	public boolean shouldBeHandledByInternalListener(DropTargetEvent event) {
		return TemplateTransfer.getInstance().isSupportedType(event.currentDataType);
	}

	public DragOverData getDragOverData() {
		return dragOverData;
	}

	public void setDragOverData(DragOverData data) {
		dragOverData = data;
	}

	public DragOverFeedback getDragOverFeedback() {
		return dragOverFeedback;
	}

	public void setDragOverFeedback(DragOverFeedback feedback) {
		dragOverFeedback = feedback;
	}

	/** Asks the page for the node under the drag cursor and updates the feedback. */
	private void handleDragOver(DropTargetEvent event) {
		Point location = controller.getDesignPane().getDesignPaneComposite().toControl(event.x, event.y);
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/dnd/DragOver.js", //$NON-NLS-1$
				new Object[] { location.x, location.y });
		Object[] result;
		try {
			result = (Object[]) controller.evaluateScript(script);
		} catch (BrowserBusyException e) {
			result = null;
		}
		if (result != null && result.length == 5) {
			updateDragOver(location, ((Double) result[0]).intValue(), ((Double) result[1]).intValue(),
					((Double) result[2]).intValue(), ((Double) result[3]).intValue(), (String) result[4]);
		}
	}

	/** The page's report (DRAGOVER) of the node under the drag cursor: its bounds and visualization id. */
	public void handleDragOverCallback(int x, int y, int width, int height, String vizid) {
		Point cursor = dragOverData != null ? dragOverData.getCursorPosition() : new Point(x + width / 2, y + height / 2);
		updateDragOver(cursor, x, y, width, height, vizid);
	}

	/** The page's report (DRAGOVER_CHILD) of the bounds of a child node of the drag target. */
	public void handleDragOverChildNodesCallback(int x, int y, int width, int height, String vizid) {
		Node child = findNode(vizid);
		if (child != null) {
			childNodePositions.put(child, new Rectangle(x, y, width, height));
		}
	}

	private void updateDragOver(Point cursor, int x, int y, int width, int height, String vizid) {
		Node target = findNode(vizid);
		if (target == null) {
			return;
		}
		setDragOverData(new DragOverData(controller.getDesignPane().getEditor(), target, cursor,
				new Rectangle(x, y, width, height), Collections.<DNDObject> emptyList()));
		makeValidInsertionPosition();
		controller.repaint();
	}

	private Node findNode(String vizid) {
		if (vizid == null) {
			return null;
		}
		if ("#document".equalsIgnoreCase(vizid)) { //$NON-NLS-1$
			return controller.getModelContainer().getPageModel().getDocument();
		}
		return controller.getModelContainer().getTransformerManager().getNode(vizid);
	}

	/** Computes the insertion feedback (a valid target node and position) for the drag over data. */
	public void makeValidInsertionPosition() {
		if (dragOverData == null) {
			dragOverFeedback = null;
			return;
		}
		dragOverFeedback = new DragOverFeedbackContributor().getFeedback(dragOverData, false);
	}

	/** Asks the page for the bounds of the target's child nodes (reported through DRAGOVER_CHILD). */
	public void gatherChildNodePositions(Node target) {
		clearChildNodePositions();
		if (target == null) {
			return;
		}
		for (Node child = target.getFirstChild(); child != null; child = child.getNextSibling()) {
			Rectangle bounds = getNodeBounds(child);
			if (bounds != null) {
				childNodePositions.put(child, bounds);
			}
		}
	}

	/**
	 * With child positions known and the feedback inside the target, chooses the child the cursor is over and
	 * inserts before or after it instead.
	 */
	public void recomputeFeedbackForChildNodes() {
		if (dragOverData == null || dragOverFeedback == null || dragOverFeedback.getInsertionPosition() != 4
				|| childNodePositions.isEmpty()) {
			return;
		}
		Point cursor = dragOverData.getCursorPosition();
		for (Map.Entry<Node, Rectangle> entry : childNodePositions.entrySet()) {
			Rectangle bounds = entry.getValue();
			if (bounds.contains(cursor)) {
				DragOverFeedback feedback = new DragOverFeedback(entry.getKey(),
						cursor.x < bounds.x + bounds.width / 2 ? 1 : 2);
				correctForRTL(controller, feedback);
				dragOverFeedback = feedback;
				return;
			}
		}
	}

	public void clearChildNodePositions() {
		childNodePositions.clear();
	}

	/** @return the bounds of the node in the page (as reported, or asked of the page), or null */
	public Rectangle getNodeBounds(Node node) {
		Rectangle bounds = childNodePositions.get(node);
		if (bounds != null) {
			return bounds;
		}
		if (dragOverData != null && node == dragOverData.getTargetNode()) {
			return dragOverData.getTargetBoundingRectangle();
		}
		String nodeId = controller.getModelContainer().getTransformerManager().getNodeId(node);
		if (nodeId == null) {
			return null;
		}
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/GatherNodePositionsDirect.js", //$NON-NLS-1$
				new Object[] { nodeId });
		try {
			Object[] result = (Object[]) controller.evaluateScript(script);
			if (result != null && result.length == 4) {
				return new Rectangle(((Double) result[0]).intValue(), ((Double) result[1]).intValue(),
						((Double) result[2]).intValue(), ((Double) result[3]).intValue());
			}
		} catch (BrowserBusyException e) {
			// no bounds while the page loads
		}
		return null;
	}

	/** Repaints the overlay without the feedback when the drag leaves the design pane. */
	public void handleDragLeaveRepaint(DropTargetEvent event) {
		controller.repaint();
	}

	/**
	 * Marks the feedback as being in right-to-left text when the target's nearest "dir" attribute says so;
	 * before and after are then painted mirrored.
	 */
	public static void correctForRTL(DesignPaneController controller, DragOverFeedback feedback) {
		for (Node node = feedback.getTargetNode(); node != null; node = node.getParentNode()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String dir = ((Element) node).getAttribute("dir"); //$NON-NLS-1$
				if (dir != null && dir.length() > 0) {
					feedback.setRTLLanguage("rtl".equalsIgnoreCase(dir)); //$NON-NLS-1$
					return;
				}
			}
		}
		feedback.setRTLLanguage(false);
	}

	/**
	 * Paints the insertion feedback on the overlay: a frame around the target for an insertion inside it, a
	 * line at the edge where the item goes for an insertion before or after it, and a specialized action's
	 * message at its place.
	 */
	public void paintFeedback(PaintEvent e) {
		if (dragOverFeedback == null || dragOverFeedback.getTargetNode() == null) {
			return;
		}
		Rectangle bounds = getNodeBounds(dragOverFeedback.getTargetNode());
		if (bounds == null) {
			return;
		}
		GC gc = e.gc;
		gc.setForeground(e.display.getSystemColor(SWT.COLOR_LIST_SELECTION));
		gc.setLineWidth(2);
		SpecializedAction action = dragOverFeedback.getSpecializedAction();
		if (action != null) {
			String message = action.getFeedbackMessage();
			Point location = action.getCursorFeedbackLocation(bounds);
			if (message != null && location != null) {
				gc.drawText(message, location.x, location.y, true);
			}
			return;
		}
		boolean rtl = dragOverFeedback.isRTLLanguage();
		switch (dragOverFeedback.getInsertionPosition()) {
		case 1: // before, in a line
			drawVertical(gc, rtl ? bounds.x + bounds.width : bounds.x, bounds);
			break;
		case 2: // after, in a line
			drawVertical(gc, rtl ? bounds.x : bounds.x + bounds.width, bounds);
			break;
		case 16: // above
			gc.drawLine(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);
			break;
		case 32: // below
			gc.drawLine(bounds.x, bounds.y + bounds.height, bounds.x + bounds.width, bounds.y + bounds.height);
			break;
		case 4: // inside
			gc.drawRectangle(bounds);
			break;
		}
	}

	private static void drawVertical(GC gc, int x, Rectangle bounds) {
		gc.drawLine(x, bounds.y, x, bounds.y + bounds.height);
	}

	/**
	 * Drops a palette item: its action runs with the controller and the feedback (where the item goes) in
	 * CurrentDropData, which are cleared afterwards.
	 */
	public void handlePaletteDrop(DesignPaneController targetController, DragOverFeedback feedback, PaletteItemDataImpl item) {
		try {
			IAction action = item == null ? null : item.getAction();
			if (action != null) {
				CurrentDropData.setController(targetController);
				CurrentDropData.setDragOverFeedback(feedback);
				action.run();
			}
		} finally {
			CurrentDropData.clear();
			setDragInProgress(false);
			targetController.repaint();
		}
	}
}
