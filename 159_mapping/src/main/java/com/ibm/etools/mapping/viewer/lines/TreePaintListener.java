package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.maplang.MapRoot;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This is the base PaintListener for drawing end points and phantom end points in the
 * source and target TreeViewers.
 * <p>
 * An end point marks a visible item that has mapping items of its own.
 * <p>
 * A phantom end point marks the lowest visible item under which nested mapping items
 * are hidden in collapsed children.
 */
public abstract class TreePaintListener implements PaintListener {

  protected final DataTreeViewer viewer;

  protected final int treeUsage;

  /**
   * The constructor that saves the DataTreeViewer.
   * 
   * @param viewer the DataTreeViewer
   */
  public TreePaintListener(DataTreeViewer viewer) {
    super();
    this.viewer = viewer;
    // Captured once; a later change to the viewer's tree usage is not seen.
    treeUsage = viewer.getTreeUsage();
  }

  /**
   * Draws a solid line at the right edge of the TreeItem.
   * 
   * @param item -
   *          the TreeItem to draw
   * @param gc -
   *          the GC with which to draw
   */
  protected abstract void drawEndPoint(TreeItem item, GC gc);

  /**
   * Draws a larger solid line at the right edge of the TreeItem.
   * 
   * @param item -
   *          the TreeItem to draw
   * @param gc -
   *          the GC with which to draw
   */
  protected abstract void drawPhantomEndPoint(TreeItem item, GC gc);

  /**
   * Gets the roots to view. These are the roots of the target tree or the source tree,
   * depending on which TreeViewer is being viewed.
   * 
   * @return the list of root MappableObjects
   */
  protected abstract List getRoots();

  /*
   * (non-Javadoc)
   * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
   */
  public final void paintControl(PaintEvent e) {
    // Out-parameter that findLowestExpandedTreeItem fills with the deepest visible item.
    TreeItem[] lowestExpandedTreeItem = new TreeItem[1];
    boolean lowestExpanded;
    boolean selected = false;

    // Exceptions are swallowed, so a failure leaves the end points partly drawn.
    try {
      Stack treeItemStack = new Stack();
      // The two stacks are pushed and popped in step: each mappable is paired with the tree item
      // to search under.
      Stack mappableObjectStack = new Stack();
      Iterator list = getRoots().iterator();
      while (list.hasNext()) {
        MappableObject root = (MappableObject) list.next();
        TreeItem rootTreeItem = null;
        if (root.entity instanceof MapRoot) {
          rootTreeItem = viewer.findTreeItem((MapRoot) root.entity);
        }
        // If entity doesn't have a map root then the tree item will not be displayed.
        if (rootTreeItem == null)
          continue;

        // For a collapsed root, its own items get an end point; otherwise, nested items get a
        // phantom mark. Nothing below it is walked.
        if (!rootTreeItem.getExpanded()) {
          // Unlike the check below, this counts items of every kind, not just kind 1.
          boolean hasMappingItems = root.getMappingItems().size() > 0;
          if (hasMappingItems) {
            e.gc.setForeground(selected ? GraphicsConstants.selectedLineColor
                : GraphicsConstants.deselectedLineColor);
            drawEndPoint(rootTreeItem, e.gc);
          }
          else if (root.containsNestedMappingItems(1)) {
            e.gc.setForeground(GraphicsConstants.deselectedPhantomLineColor);
            drawPhantomEndPoint(rootTreeItem, e.gc);
          }
          continue;
        }

        int lastRootsIndex = root.children.size() - 1;
        for (int i = 0; i <= lastRootsIndex; i++) {
          // add pushes onto the top just as push does, so each child is paired with the root item.
          mappableObjectStack.add(root.children.get(i));
          treeItemStack.push(rootTreeItem);
        }

        while (!mappableObjectStack.isEmpty()) {
          MappableObject mappable = (MappableObject) mappableObjectStack.pop();
          TreeItem parentTreeItem = (TreeItem) treeItemStack.pop();
          lowestExpanded =
            viewer.findLowestExpandedTreeItem(parentTreeItem, mappable,
              lowestExpandedTreeItem);

          // If nothing is visible for this mappable, only children directly under the root are
          // expanded further; deeper misses are dropped.
          if (lowestExpandedTreeItem[0] == null) {
            // No tree item directly under the root: look at the children instead.
            if (parentTreeItem == rootTreeItem) {
              Iterator childList = mappable.getChildren().iterator();
              while (childList.hasNext()) {
                mappableObjectStack.push((MappableObject) childList.next());
                treeItemStack.push(rootTreeItem);
              }
            }
            continue;
          }

          // When the mappable itself is hidden, a phantom is drawn at its nearest visible
          // ancestor, and its subtree is not visited.
          if (!lowestExpanded) {
            if (mappable.containsNestedMappingItems(1)) {
              e.gc.setForeground(GraphicsConstants.deselectedPhantomLineColor);
              drawPhantomEndPoint(lowestExpandedTreeItem[0], e.gc);
            }
            continue;
          }

          boolean hasMappingItems = false;
          // Only kind 1 items count as real end points, matching the lines drawn on the canvas.
          for (int i = 0; i < mappable.getMappingItems().size(); i++) {
            if (((MappingItem) mappable.getMappingItems().get(i)).kind == 1) {
              hasMappingItems = true;
              break;
            }
          }
          if (hasMappingItems) {
            e.gc.setForeground(selected ? GraphicsConstants.selectedLineColor
                : GraphicsConstants.deselectedLineColor);
            drawEndPoint(lowestExpandedTreeItem[0], e.gc);
          }

          // A collapsed item with its own end point already shows its marker, so a phantom is
          // added only when it has no direct items but hides nested ones.
          if (!lowestExpandedTreeItem[0].getExpanded()) {
            if (hasMappingItems || !mappable.containsNestedMappingItems(1))
              continue;

            e.gc.setForeground(GraphicsConstants.deselectedPhantomLineColor);
            drawPhantomEndPoint(lowestExpandedTreeItem[0], e.gc);
            continue;
          }

          // Children of an expanded item are searched under that item's TreeItem.
          Iterator childList = mappable.getChildren().iterator();
          while (childList.hasNext()) {
            mappableObjectStack.push((MappableObject) childList.next());
            treeItemStack.push(lowestExpandedTreeItem[0]);
          }
        }
      }
    }
    catch (Exception ex) {
    }
  }

}
