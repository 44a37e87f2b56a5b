/*
 * Reorders spec elements by drag and drop inside a tree viewer: groups are moved within their node
 * and properties are moved within or between groups. The dragEnter, dragOver and
 * dragOperationChanged callbacks all go through helper, which reads the dragged selection from the
 * local transfer, auto-scrolls near the tree edges, expands an item after the pointer rests on it,
 * and sets the move or none operation through canExecute. drop finds the target item, calls
 * doDrop, then refreshes the viewer and reselects the moved elements. previousItem and hoverStart
 * hold the timing for both hovering and scrolling, and are reset on dragLeave and after a drop.
 */
package com.ibm.etools.mft.flow.promotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class RearrangementDropAdapter extends DropTargetAdapter {

	public final static String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected NodeTreeViewer viewer;
	protected Object commandTarget;
	/**
	 * Hover delay, compared against differences of event.time, so it uses the same units as
	 * event.time.
	 */
	protected int hoverThreshold = 1500;
	/**
	 * Time the pointer reached previousItem. After a hover fires it is set to Integer.MAX_VALUE,
	 * so event.time - hoverStart stays negative and neither the hover check nor the 200 scroll
	 * delay passes again until the pointer moves to another item.
	 */
	protected long hoverStart = 0;
	/**
	 * Tree item under the pointer at the previous event. Setting it to null makes the next event
	 * restart the timing.
	 */
	protected org.eclipse.swt.widgets.Widget previousItem;
	protected int originalOperation;

	public RearrangementDropAdapter(NodeTreeViewer viewer) {
		this.viewer = viewer;
	};

	/**
	 * This method determines if a drop can execute. If it can, then the drop
	 * feedback will say move.
	 */

	protected final boolean canExecute(List sourceElements, Object target) {
		// An empty source would make isValidRearrangement fail on get(0), so it is rejected here
		// first.
		if (sourceElements == null || sourceElements.isEmpty())
			// There is no drag source so don't accept the drop
			return false;
		return isValidDrop(sourceElements, target);
	}

	/**
	 * Want to validate the drop. Subclasses would override this method adding
	 * any additional validations and then calling super.isValidDrop.
	 */

	protected boolean isValidDrop(List sourceElements, Object target) {
		return isValidRearrangement(sourceElements, target);
	}

	/**
	 * This method provides a basic level of drop target validation.
	 * 
	 * The rule is that groups can only be dropped on nodes or groups and
	 * properties can only be dropped on groups or properties. All source
	 * elements must be of the same kind as the first one.
	 */
	protected boolean isValidRearrangement(List sourceElements, Object target) {
		// Precondition: the list is non-empty, which canExecute checks. A mixed list such as
		// [GroupSpec, PropertySpec] fails the loop and returns false.
		Object firstSourceElement = sourceElements.get(0);

		if (firstSourceElement instanceof GroupSpec) {
			for (Iterator i = sourceElements.iterator(); i.hasNext();) {
				if (!(i.next() instanceof GroupSpec)) {
					return false;
				}
			}

			return target instanceof NodeSpec || target instanceof GroupSpec;
		} else if (firstSourceElement instanceof PropertySpec) {
			for (Iterator i = sourceElements.iterator(); i.hasNext();) {
				if (!(i.next() instanceof PropertySpec)) {
					return false;
				}
			}

			return target instanceof GroupSpec || target instanceof PropertySpec;
		}

		return false;
	}

	public void dragEnter(DropTargetEvent event) {

		// Save the proposed operation before helper overwrites event.detail.
		originalOperation = event.detail;

		helper(event);
	}

	public void dragLeave(DropTargetEvent s) {
		// Clearing both fields means that re-entering the tree starts the hover and scroll timing
		// again.
		previousItem = null;
		hoverStart = 0;
	}

	public void dragOperationChanged(DropTargetEvent event) {

		originalOperation = event.detail;

		helper(event);
	}

	public void dragOver(DropTargetEvent event) {
		helper(event);
	}

	/*
	 * The client should not override the drop method but rather override the
	 * doDrop method instead.
	 */
	public final void drop(DropTargetEvent event) {
		// The source is read again at drop time. If the data is not in the local transfer type,
		// nothing happens.
		List source = getDragSource(event);
		if (source == null || source.isEmpty())
			return;

		if (event.item == null) {
			Widget w = event.widget;
			if (w instanceof DropTarget && ((DropTarget) w).getControl() instanceof Tree) {
				final int increment = 10;
				Tree control = (Tree) ((DropTarget) w).getControl();

				// take off 10 and check for item, do over and over until
				// something found or return null for real.
				for (int x = event.x - increment; x > 0 && event.item == null; x -= increment) {
					Point coordinates = new Point(x, event.y);
					coordinates = control.toControl(coordinates);
					event.item = control.getItem(coordinates);
				}

			}

		}

		Object target = null;

		// target stays null if probing finds nothing, and performRearrangement ignores a null
		// target.
		if (event.item != null)
			target = ((TreeItem) event.item).getData();

		doDrop(source, target);

		// Refresh before setting the selection so the moved elements exist in the tree at their
		// new positions, then clear the drag state.
		viewer.refresh();
		viewer.setSelection(new StructuredSelection(source));
		viewer.contentsUpdated();
		commandTarget = null;
		previousItem = null;
		hoverStart = 0;
	}

	/**
	 * Subclasses override this hook. drop itself is final.
	 */
	protected void doDrop(List sourceElements, Object target) {
		performRearrangement(sourceElements, target);
	}

	protected void performRearrangement(List sourceElements, Object target) {
		// Dispatch only on the first element's type, relying on the homogeneity that
		// isValidRearrangement checked. Any other kind of target is ignored.
		Object firstSourceElement = sourceElements.get(0);

		if (firstSourceElement instanceof GroupSpec) {
			if (target instanceof NodeSpec) {
				moveGroupsIntoNode(sourceElements, (NodeSpec) target);
			} else if (target instanceof GroupSpec) {
				moveGroupsInFrontOfGroup(sourceElements, (GroupSpec) target);
			}
		} else if (firstSourceElement instanceof PropertySpec) {
			if (target instanceof GroupSpec) {
				movePropertiesIntoGroup(sourceElements, (GroupSpec) target);
			} else if (target instanceof PropertySpec) {
				movePropertiesInFrontOfProperty(sourceElements, (PropertySpec) target);
			}
		}
	}

	protected void moveGroupsIntoNode(List sourceElements, NodeSpec target) {
		for (Iterator i = sourceElements.iterator(); i.hasNext();) {
			GroupSpec group = (GroupSpec) i.next();
			// Each group is removed from the node that holds it and reinserted at index 0 of that
			// same node. Moving [A, B] puts A first and then B first, so the result starts B, A.
			NodeSpec node = (NodeSpec) group.getParent(null);
			node.destroySubElement(group);
			node.createSubElement(0, group);
		}
	}

	protected void moveGroupsInFrontOfGroup(List sourceElements, GroupSpec targetGroup) {
		for (Iterator i = sourceElements.iterator(); i.hasNext();) {
			GroupSpec group = (GroupSpec) i.next();

			// The target itself is skipped, because removing it would leave nothing for indexOf to
			// find.
			if (group == targetGroup)
				continue;

			NodeSpec node = (NodeSpec) group.getParent(null);
			node.destroySubElement(group);
			// indexOf is evaluated after the removal. Example: [G1, G2, G3] with G3 dropped on G1
			// becomes [G1, G2], indexOf(G1) = 0, giving [G3, G1, G2].
			node.createSubElement(node.indexOf(targetGroup), group);
		}
	}

	protected void movePropertiesIntoGroup(List sourceElements, GroupSpec targetGroup) {
		for (Iterator i = sourceElements.iterator(); i.hasNext();) {
			PropertySpec property = (PropertySpec) i.next();
			GroupSpec currentGroup = (GroupSpec) property.getParent(null);
			currentGroup.destroySubElement(property);
			// Each property is inserted at the front of the target group, so several dropped
			// properties end up in reverse order.
			targetGroup.createSubElement(0, property);
		}
	}

	protected void movePropertiesInFrontOfProperty(List sourceElements, PropertySpec targetProperty) {
		for (Iterator i = sourceElements.iterator(); i.hasNext();) {
			PropertySpec property = (PropertySpec) i.next();

			if (property == targetProperty)
				continue;

			GroupSpec currentGroup = (GroupSpec) property.getParent(null);
			// The target's group can differ from the current group, which moves the property
			// across groups.
			GroupSpec targetGroup = (GroupSpec) targetProperty.getParent(null);

			currentGroup.destroySubElement(property);
			// The index is taken after the removal. Example: [P1, P2, P3] with P1 dropped on P3
			// becomes [P2, P3], index 1, giving [P2, P1, P3].
			targetGroup.createSubElement(targetGroup.indexOf(targetProperty), property);
		}
	}

	public void dropAccept(DropTargetEvent event) {
	}

	protected List getDragSource(DropTargetEvent event) {

		LocalTransfer localTransfer = LocalTransfer.getInstance();
		// If the current data type is not the local one, switch currentDataType to the last
		// supported type on offer and return null. This event is rejected, but later events can
		// read the data.
		if (!localTransfer.isSupportedType(event.currentDataType)) {
			final TransferData[] dataTypes = event.dataTypes;
			for (int i = 0; i < dataTypes.length; ++i) {
				final TransferData transferData = dataTypes[i];
				if (localTransfer.isSupportedType(transferData)) {
					event.currentDataType = transferData;
				}
			}
			return null;
		}

		Object object = localTransfer.nativeToJava(event.currentDataType);
		return extractDragSource(object);
	}

	protected List extractDragSource(Object object) {
		if (object instanceof IStructuredSelection) {
			List result = new ArrayList();
			for (Iterator elements = ((IStructuredSelection) object).iterator(); elements.hasNext();)
				result.add(elements.next());
			return result;
		}
		// Anything other than a structured selection gives an empty list, which callers treat as
		// no source.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Do the work to figure out what kind of drop we have
	 */
	protected void helper(DropTargetEvent event) {

		List source = getDragSource(event);
		if (source == null || source.isEmpty()) {
			event.detail = DND.DROP_NONE;
			event.feedback = DND.FEEDBACK_SELECT;
			return;
		}

		// Scrolling wins: event.detail keeps its earlier value, and no hover or validity check
		// runs on this event.
		if (scrollIfNeeded(event)) {
			event.feedback = DND.FEEDBACK_SELECT;
			return;
		}

		Object target = event.item == null ? null : event.item.getData();

		// A new item restarts the hover clock. Staying on the same item lets the delay build up.
		if (event.item != previousItem) {
			previousItem = event.item;
			hoverStart = event.time;
		} else {
			// Example: hoverStart = 1000 and event.time = 2600 give 1600 > 1500, so the target is
			// expanded.
			if (target != null && event.time - hoverStart > hoverThreshold) {
				hover(target);
				hoverStart = Integer.MAX_VALUE;
			}
		}

		// we do it this way so subclasses can redefine isValidDrop
		if (canExecute(source, target)) {
			event.feedback = DND.FEEDBACK_SELECT;
			event.detail = DND.DROP_MOVE;
		} else {
			event.detail = DND.DROP_NONE;
			event.feedback = DND.FEEDBACK_SELECT;
		}
	}

	protected void hover(Object target) {
		// Expands only one level below the hovered element.
		if (viewer instanceof AbstractTreeViewer)
			((AbstractTreeViewer) viewer).expandToLevel(target, 1);
	}

	protected boolean scrollIfNeeded(DropTargetEvent event) {

		boolean result = false;

		if (event.item instanceof TreeItem) {
			TreeItem treeItem = (TreeItem) event.item;
			Tree tree = treeItem.getParent();
			org.eclipse.swt.graphics.Point point = tree.toControl(new org.eclipse.swt.graphics.Point(event.x, event.y));
			org.eclipse.swt.graphics.Rectangle bounds = tree.getClientArea();
			// Height of the band at each edge that triggers scrolling. Example: item height 18 and
			// client height 300 give min(18, 100) = 18 pixels.
			int scrollEpsilon = Math.min(treeItem.getBounds().height, bounds.height / 3);

			TreeItem scrollTreeItem = null;

			// now need to find distance to top and bottom
			if (point.y < scrollEpsilon) {
				// Near the top, find the item shown just above: the deepest last descendant of the
				// previous sibling down through expanded items, or the parent when this is the
				// first child (null at the root).
				TreeItem parent = treeItem.getParentItem();
				TreeItem[] children = parent == null ? tree.getItems() : parent.getItems();
				for (int i = 0; i < children.length; ++i) {
					if (children[i] == treeItem) {
						if (i > 0) {
							scrollTreeItem = children[i - 1];
							children = scrollTreeItem.getItems();
							while (children != null && children.length > 0 && scrollTreeItem.getExpanded()) {
								scrollTreeItem = children[children.length - 1];
								children = scrollTreeItem.getItems();
							}
						} else {
							scrollTreeItem = parent;
						}
						break;
					}
				}
			} else if ((bounds.height - point.y) < scrollEpsilon) {
				// need to keep GOING down to find really what next item is. For
				// example if we are the last
				// item then the parent is next but if we are not the last item
				// then the next item

				TreeItem[] children = treeItem.getItems();
				// Near the bottom with no visible children, the next item is the next sibling of
				// the nearest ancestor that has one. The loop climbs one level per pass and stops
				// at the root.
				if (children == null || children.length == 0 || !treeItem.getExpanded()) {
					TreeItem parent = null;
					while (scrollTreeItem == null) {
						parent = treeItem.getParentItem();
						children = parent == null ? tree.getItems() : parent.getItems();
						for (int i = 0; i < children.length; ++i) {
							if (children[i] == treeItem) {
								if (++i < children.length)
									scrollTreeItem = children[i];
								break;
							}
						}
						if (parent != null)
							treeItem = parent;
						else
							// we went all the way to the top
							break;
					}

				} else {
					// An expanded item with children is followed by its first child.
					scrollTreeItem = children[0];
				}
			}

			if (scrollTreeItem != null) {
				// Scroll only after 200 has passed on the same item. Clearing previousItem
				// restarts the timing, so each further scroll step needs another delay. The result
				// is true only if the scroll bar position actually changed.
				if ((previousItem != null) && (event.time - hoverStart > 200)) {
					ScrollBar verticalScrollBar = tree.getVerticalBar();
					if (verticalScrollBar != null) {
						int before = verticalScrollBar.getSelection();
						tree.showItem(scrollTreeItem);
						previousItem = null;
						result = before != verticalScrollBar.getSelection();
					}
				} else if (event.item != previousItem) {
					// First sight of this edge item: start the scroll delay.
					previousItem = event.item;
					hoverStart = event.time;
				}
			}
		}
		return result;
	}
}
