/*
 * Answers geometry and attribute questions about nodes for the layout editor by delegating to a
 * NodeInfoAccessorImpl built on the same edit part. getBounds is the one method that differs. For
 * layout, areaset, arearow and areapart elements it first looks up the element's graphical edit
 * part in the viewer's registry and returns that figure's bounds as an SWT Rectangle. It falls
 * back to the delegate when no part or bounds turn up. Every other method returns false or null
 * when the delegate is absent, and otherwise passes on the delegate's answer.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.RootEditPart;
import com.ibm.etools.webedit.commands.utils.NodeInfoAccessor;
import com.ibm.etools.webedit.editpart.NodeInfoAccessorImpl;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LayoutNodeInfoAccessor implements NodeInfoAccessor {

	private NodeInfoAccessorImpl accessor;
	private EditPart host = null;

	/**
	 * The host is kept both to build the delegate and for the edit-part registry lookup in
	 * getBounds.
	 */
	public LayoutNodeInfoAccessor(EditPart host) {
		accessor = new NodeInfoAccessorImpl(host);
		this.host = host;
	}

	public boolean canInsertSpace(Node node, int position) {
		if (accessor == null) return false;
		return accessor.canInsertSpace(node, position);
	}
	public String getAttributeNameForHeight(Node node) {
		if (accessor == null) return null;
		return accessor.getAttributeNameForHeight(node);
	}
	public String getAttributeNameForWidth(Node node) {
		if (accessor == null) return null;
		return accessor.getAttributeNameForWidth(node);
	}
	public Rectangle getBounds(Element e) {
		String name = e.getNodeName();
		// The match ignores case, so "Layout" or "AREAPART" also take the figure-bounds path.
		if (name.equalsIgnoreCase("layout") || name.equalsIgnoreCase("areaset")
		|| name.equalsIgnoreCase("arearow") || name.equalsIgnoreCase("areapart")) {
			// A missing host, root or viewer returns null at once, without falling back to the
			// delegate.
			if (host == null) return null;
			RootEditPart root = host.getRoot();
			if (root == null) return null;
			EditPartViewer viewer = root.getViewer();
			if (viewer == null) return null;
			GraphicalEditPart gep = (GraphicalEditPart) viewer.getEditPartRegistry().get(e);
			if (gep != null) {
				// The figure bounds are draw2d geometry. Copying x, y, width and height gives the
				// SWT type the interface returns, so (10,20,300,40) stays (10,20,300,40).
				com.ibm.etools.draw2d.geometry.Rectangle b = gep.getFigure().getBounds();
				if (b != null) {
					return new Rectangle(b.x, b.y, b.width, b.height);
				}
			}
		}
		
		// Reached for non-layout elements, and for layout elements with no registered part or with
		// null bounds.
		if (accessor == null) return null;
		return accessor.getBounds(e);
	}
	public String getDefaultAttributeValueForHeight(Node node) {
		if (accessor == null) return null;
		return accessor.getDefaultAttributeValueForHeight(node);
	}
	public String getDefaultAttributeValueForWidth(Node node) {
		if (accessor == null) return null;
		return accessor.getDefaultAttributeValueForWidth(node);
	}
	public boolean isVisible(Node e) {
		if (accessor == null) return false;
		return accessor.isVisible(e);
	}
	public boolean isWhiteSpaceMode(Node e) {
		if (accessor == null) return false;
		return accessor.isWhiteSpaceMode(e);
	}
	
}
