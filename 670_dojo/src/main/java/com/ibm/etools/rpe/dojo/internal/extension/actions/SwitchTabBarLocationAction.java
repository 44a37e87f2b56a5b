/*
 * Moves a container's tab bar between top and bottom by rewriting its "fixed" attribute. The
 * current position is read once at construction and drives the value written, the text, the
 * tooltip and the icon, so an instance always offers the switch away from the position it saw when
 * created.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SwitchTabBarLocationAction extends Action {

	private Node node;
	private IEditorContext editorContext;
	/**
	 * True unless "fixed" is exactly "bottom", so a missing or other value counts as top.
	 */
	private boolean positionIsTop;
	
	public SwitchTabBarLocationAction(Node containerNode, IEditorContext editorContext) {
		this.node = containerNode;
		this.editorContext = editorContext; 
		positionIsTop = !"bottom".equals(DojoAttributeUtils.getAttribute(containerNode, "fixed"));
	}
	
	@Override
	public void run() {
		// Non-element nodes are left unchanged, but the selection is still cleared.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element e = (Element)node;
			e.setAttribute("fixed", positionIsTop ? "bottom" : "top");
		}
		editorContext.getSelectionManager().setSelectedNode(null);
	}

	@Override
	public String getText() {
		// The label names the target position, the opposite of the current one.
		return positionIsTop ? Messages.SwitchLocationToBottom : Messages.SwitchLocationToTop;
	}

	@Override
	public String getToolTipText() {
		return positionIsTop ? Messages.SwitchLocationToBottom : Messages.SwitchLocationToTop; 
	}
	
	@Override
	public ImageDescriptor getImageDescriptor() {
		// The down arrow means moving to the bottom, the up arrow moving to the top.
		return positionIsTop 
				? RPEDojoPlugin.getImageDescriptor("icons/etool16/move_down.gif") 
				: RPEDojoPlugin.getImageDescriptor("icons/etool16/move_up.gif");  
	}
	
}
