package com.ibm.etools.mapping.viewer.lines;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This is the listener for drawing the lines between TreeItems in the source TreeViewer
 * and the target TreeViewer.
 * <p>
 * There are two cases that are drawn:
 * <ul>
 * <li>the matching source TreeItem and target TreeItem are both visible;
 *     <br>
 *     the line is thin.</li>
 * <li>either the source TreeItem or the target TreeItem is hidden in a collapsed parent;
 *     <br>
 *     the line is drawn thicker, in the phantom line color, to the lowest expanded
 *     parent item.</li>
 * </ul>
 */
class MappingLinesPaintListener implements PaintListener {

	/**
	 * The MappingLineViewer instance.
	 */
	private MappingLineViewer viewer;

	/**
	 * The source DataTreeViewer.
	 */
	private DataTreeViewer sourceViewer;

	/**
	 * The target DataTreeViewer.
	 */
	private DataTreeViewer targetViewer;

	/**
	 * The constructor that saves the MappingLineViewer, and obtains the
	 * related source and target viewers.
	 * 
	 * @param viewer the MappingLineViewer
	 */
	public MappingLinesPaintListener(MappingLineViewer viewer) {
		// The viewer's trees must already exist, since both are captured here once and never
		// refreshed.
		super();
		this.viewer = viewer;
		this.sourceViewer = viewer.getSourceTreeViewer();
		this.targetViewer = viewer.getTargetTreeViewer();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
	 */
	public void paintControl(PaintEvent e) {
		// Any exception during painting is swallowed, so one bad item stops the rest of this paint
		// pass without any report.
		try {
			Rectangle r = viewer.linesControl.getBounds();
			Stack treeItemStack = new Stack();
			// A one-element array acts as an out-parameter that findLowestExpandedTreeItem fills;
			// it is shared by both calls.
			TreeItem[] lowestExpandedTreeItem = new TreeItem[1];

			Iterator list = viewer.getMappingItems().iterator();
			while (list.hasNext()) {
				MappingItem mappingItem = (MappingItem) list.next();
				boolean selected = false;
				switch (mappingItem.kind) {
					// Only kind 1 items are drawn; all other kinds fall through the switch without
					// drawing.
					case 1 :
						boolean targetExpanded = targetViewer.findLowestExpandedTreeItem(mappingItem.targetMappable, lowestExpandedTreeItem, treeItemStack);
						// The target result is read before the source call overwrites slot 0.
						TreeItem targetTreeItem = lowestExpandedTreeItem[0];
						boolean sourceExpanded = sourceViewer.findLowestExpandedTreeItem(mappingItem.sourceMappable, lowestExpandedTreeItem, treeItemStack);
						TreeItem sourceTreeItem = lowestExpandedTreeItem[0];
						// Make sure items do exist in these TreeViewers.
						if (sourceTreeItem == null || sourceTreeItem.isDisposed() || targetTreeItem == null || targetTreeItem.isDisposed())
							break;

						Rectangle bounds1 = sourceTreeItem.getBounds();
						Rectangle bounds2 = targetTreeItem.getBounds();

						// A thin line is drawn only when both ends are visible; otherwise a
						// 3-pixel phantom line goes to the nearest expanded ancestor.
						if (sourceExpanded && targetExpanded) {
							e.gc.setLineWidth(1);
							e.gc.setForeground(selected ? GraphicsConstants.selectedLineColor : GraphicsConstants.deselectedLineColor);
						} else {
							e.gc.setLineWidth(3);
							e.gc.setForeground(GraphicsConstants.deselectedPhantomLineColor);
						}

						// Inside the case for kind 1 this test is never true, so the style is
						// always solid.
						if (mappingItem.kind == 4)
							e.gc.setLineStyle(SWT.LINE_DOT);
						else
							e.gc.setLineStyle(SWT.LINE_SOLID);

						// The line joins the vertical centers of the two rows across the canvas
						// width; for example, y=20, h=16 gives y=28.
						e.gc.drawLine(0, bounds1.y + bounds1.height / 2, r.width, bounds2.y + bounds2.height / 2);
						break;
				}
			}
		}
		catch (Exception ex) {
		}
	}

}
