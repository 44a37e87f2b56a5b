/*
 * Shows hover text for the tree item under the mouse pointer in a tree viewer, with the text built
 * by an IContentInfo from the item's data. The constructor registers the adapter for both mouse
 * track and mouse move events on the viewer's control. currentItem remembers the last item, so the
 * tooltip is replaced only when the pointer moves onto a different item.
 */
package com.ibm.etools.mapping.util.presentation;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class TreeHoverTrackAdapter extends MouseTrackAdapter implements MouseMoveListener {

   	public final static String copyright =  "(c) Copyright Example Softworks 2002."; //$NON-NLS-1$
    
	TreeViewer viewer;
	IContentInfo contentInfo;

	/**
	 * Constructor
	 */
	public TreeHoverTrackAdapter(TreeViewer viewer, IContentInfo contentInfo){
		this.viewer = viewer;
		this.contentInfo = contentInfo;
		viewer.getControl().addMouseTrackListener(this);
		viewer.getControl().addMouseMoveListener(this);
	}

	/*
 	 * @see MouseTrackListener#mouseExit(MouseEvent)
     */
	public void mouseExit(MouseEvent e) {
		// Clearing currentItem as well as the tooltip means that re-entering over the same item
		// sets its text again.
		viewer.getControl().setToolTipText(null);
		currentItem = null;
	}

	Item currentItem = null;
  	public void mouseMove(MouseEvent e){
    	TreeItem item = viewer.getTree().getItem(new Point(e.x, e.y));
		if(item != currentItem){
			currentItem = item;
	        if (item != null) {
	        	// Reset the tooltip before setting the new text
	        	viewer.getControl().setToolTipText(null);	 
	        	viewer.getControl().setToolTipText(contentInfo.getContentInfoString(((Widget)currentItem).getData()));
	        }
		}
  	}
}
