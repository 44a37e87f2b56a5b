/*
 * Asks the editor page, through a bundled script, which child of a container is currently
 * selected, then walks the container's ContentPane children and passes the one at that position to
 * visitSelected and every other one to visit. Subclasses supply both callbacks. The container
 * node, the id handed to the script and the editor context are fixed at construction.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.action.Action;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class SelectedPaneAction extends Action {

	/**
	 * Resolved against this plugin's bundle and given fNodeId as its single argument.
	 */
	private static final String SELECTED_SCRIPT = "js/utils/GetSelectedIndexInContainer.js";
	private Node fContainer;
	private String fNodeId;
	private IEditorContext fContext;

	public SelectedPaneAction(Node container, String nodeId, IEditorContext context) {
		fContainer = container;
		fNodeId = nodeId;
		fContext = context;
	}

	protected abstract void visitSelected(Node paneNode);

	protected abstract void visit(Node paneNode);

	@Override
	public void run() {
		Object result = fContext.evaluateScript(JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), SELECTED_SCRIPT, new String[]{fNodeId}));
		// Script numbers arrive as Double. Any other result, including null, makes run do nothing.
		if (result instanceof Double) {
			int index = ((Double)result).intValue();
			NodeList children = fContainer.getChildNodes();
			int length = children.getLength();
			// Only ContentPane elements are counted, so the script's index is a position among
			// panes, not among all children. Example: children [text, pane A, div, pane B] with
			// index 1 give visit(A) and visitSelected(B).
			int paneCount = 0;
			for (int i=0; i<length; i++) {
				Node node = children.item(i);
				if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
					if ("dijit.layout.ContentPane".equals(DojoAttributeUtils.getDojoType(node))) {
						// The post-increment compares before counting. A negative or too-large
						// index sends every pane to visit.
						if (paneCount++ == index)
							visitSelected(node);
						else
							visit(node);
					}
				}
			}
		}
	}
	
}
