/*
 * Computes default drop positions for the visual editor and converts between coordinate spaces.
 * getDefaultDropTargetObject prefers a selected node list. Otherwise it takes the caret range, or
 * the visual range when that differs, and climbs the edit-part tree to the nearest part that
 * accepts insertion. It uses getCoordinates to decide whether the drop falls before or after the
 * child it climbed out of. canInsert gathers the editability checks used during that climb.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class DropUtil {

	/**
	 * Return the default drop target object.
	 * Return null to cancel drop action. 
	 */
	public static DropTargetObject getDefaultDropTargetObject(DropTargetEvent event,IEditorPart targetEditor, EditPartViewer viewer) {
		if(!(targetEditor instanceof IExtendedVisualEditor)) {
			return null;
		}

		IExtendedVisualEditor editor = (IExtendedVisualEditor)targetEditor;
		
		NodeList list = editor.getSelectedNodeList();
		if(list!=null) {
			return new DropTargetObject(list);
		}
		Range r = editor.getRange();
		if (r==null) return null;
		Node node = r.getStartContainer();
		// The end offset is paired with the start container, so the insertion point starts at the
		// end of the selection within that node.
		int offset = r.getEndOffset();

		// For HTMLElement using visual and actual selection patern.
		{
			Range vr = editor.getVisualRange();
			if (vr!=null)
			{
				// The visual range wins only if any of its four boundary values differs from the
				// actual range.
				if (r.getStartContainer()!=vr.getStartContainer() || r.getStartOffset()!=vr.getStartOffset() || r.getEndContainer()!=vr.getEndContainer() || r.getEndOffset()!=vr.getEndOffset()) {
					node = vr.getStartContainer();
					offset = vr.getEndOffset();
				}
			}
		}
		
		// first dig under caret for valid target
		EditPart ep = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
		EditPart childEP = ep;
		// childEP trails one step behind ep, so when the loop stops it is the child of ep on the
		// path up from the caret; a null start part or a climb past the root returns null.
		while (ep!=null && !canInsert(ep)) {
			childEP = ep;
			ep = ep.getParent();
		}
		if (ep==null) return null;
		if (ep!=childEP) {
			// correct offset by location
			Point p = getCoordinates(event,viewer);
			Object[] children = ep.getChildren().toArray();
			// Rebuilds the offset as the index of childEP among ep's children, plus one when the
			// drop point lies right of the child's center. With children [A, B, C], childEP B at
			// index 1 with center x 100 and a drop at x 150, the offset is 2, after B; if childEP
			// is not found, the offset ends at the child count.
			for (offset=0;offset<children.length;offset++) {
				if (childEP==(EditPart)children[offset]) {
					if (((GraphicalEditPart)childEP).getFigure().getBounds().getCenter().x<p.x) {
						offset++;
					}
					break;
				}
			}
		}
		// The range returned here is the editor's range object, moved to the chosen container and
		// offset and collapsed to a single insertion point.
		r.setStart(((NodeEditPart)ep).getNode(), offset);
		r.collapse(true);
		return new DropTargetObject(r);
	}
	
	/**
	 * SWT drop events carry display coordinates; they are turned into control coordinates, then
	 * shifted by the viewport's scroll location. A drop at display (500,300) on a control at
	 * (100,50) scrolled by (0,200) gives (400,450) in figure space.
	 */
	public static org.eclipse.draw2d.geometry.Point getCoordinates(DropTargetEvent event, EditPartViewer viewer){
		org.eclipse.swt.graphics.Point point = null;
		Point off = null;
		if (viewer instanceof HTMLGraphicalViewerImpl) {
			off = ((HTMLGraphicalViewerImpl)viewer).getViewport().getViewLocation();
		}
		point = new org.eclipse.swt.graphics.Point(event.x,event.y);
		point = viewer.getControl().toControl(point);
		if (off!=null) {
			point.x += off.x;
			point.y += off.y;
		}
		return new org.eclipse.draw2d.geometry.Point(point.x,point.y);
	}
	
	/**
	 * Rejects parts that are not NodeEditPart. A non-visualized part is also rejected when its
	 * node is a notifier without an EditModelQuery adapter. Text nodes must have editable data and
	 * other nodes must accept child edits, and PartAnalyzer has the final say.
	 */
	private static boolean canInsert(EditPart ep){
		if (! (ep instanceof NodeEditPart)) return false;
		Node node = ((NodeEditPart)ep).getNode();
		if (!VisualCustomTagUtil.isVisualizedEditPart(ep)) {
			if (node instanceof INodeNotifier && ((INodeNotifier)node).getAdapterFor(EditModelQuery.class)==null) return false;
		}
		if (node.getNodeType()==Node.TEXT_NODE) {
			if (!VisualEditPartUtil.isDataEditable(ep)) return false;
		} else {
			if (!VisualEditPartUtil.isChildEditable(ep)) return false;
		}
		return PartAnalyzer.canInsert(ep);
	}
	
	/**
	 * Convert the absolute position to relative position of viewer.
	 * If there is any exception, this return null. 
	 * @param pt Absolute position
	 * @param viewer EditPartViewer
	 * @return  Relative position. Null if error occured.
	 */
	public static Point translateToViewer(final Point pt, EditPartViewer viewer) {
		// The given point is changed in place and returned as the same object; a null point comes
		// back as null.
		Point retval = pt;
		try {
			if(pt != null) {
				org.eclipse.swt.graphics.Point spt = viewer.getControl().toControl(pt.x, pt.y);
				pt.x = spt.x;
				pt.y = spt.y;
			}
		}
		catch (NullPointerException e) {
			retval = null;
		}
		catch (ClassCastException e) {
			retval = null;
		}

		return retval;
	}
	
}
