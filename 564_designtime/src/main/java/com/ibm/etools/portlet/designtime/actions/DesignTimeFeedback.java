package com.ibm.etools.portlet.designtime.actions;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.palette.Feedback;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Palette feedback of the portlet design-time actions. The item is always enabled. When it is
 * dragged over the page, the node under the pointer (or its nearest ancestor) that the subclass
 * accepts in isNodeListFeedback becomes the drop target, so the action works on that node;
 * elsewhere the ordinary caret target is used.
 */
public abstract class DesignTimeFeedback implements Feedback {

	private static final String JSF_HTML_URI = "http://java.sun.com/jsf/html"; //$NON-NLS-1$

	public int getActivationFreedback() {
		return 0;
	}

	public String getDisabledMessage() {
		return null;
	}

	public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer) {
		if (event == null || viewer == null || viewer.getControl() == null) {
			return new DropTargetObject();
		}
		Control control = viewer.getControl();
		org.eclipse.swt.graphics.Point p = control.toControl(event.x, event.y);
		EditPart part = viewer.findObjectAt(new org.eclipse.draw2d.geometry.Point(p.x, p.y));
		for (; part != null; part = part.getParent()) {
			Object model = part.getModel();
			if (model instanceof Node && isNodeListFeedback((Node) model)) {
				return new DropTargetObject((Node) model);
			}
		}
		return new DropTargetObject();
	}

	/**
	 * Whether the node, when under the pointer, is the target the action works on.
	 */
	protected abstract boolean isNodeListFeedback(Node node);

	/**
	 * True for an output tag (outputText, outputFormat, outputLabel, ...) of the JSF HTML taglib.
	 */
	protected boolean isJSFOutputElement(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getPrefix() == null
				|| !(node instanceof IDOMNode)) {
			return false;
		}
		if (!DesignTimeUtil.getTagNameWithoutPrefix(node).startsWith("output")) { //$NON-NLS-1$
			return false;
		}
		return JSF_HTML_URI.equals(DesignTimeUtil.getURIForPrefix(node.getPrefix(), ((IDOMNode) node).getModel()));
	}
}
