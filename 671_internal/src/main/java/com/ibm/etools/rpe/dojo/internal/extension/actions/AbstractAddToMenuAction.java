/*
 * Base for actions that add an entry to a Dojo menu. The constructor records whether the selected
 * node is itself a Menu, MenuBar or DropDownMenu, and that flag picks where the new widget goes.
 * The default label comes from the subclass's Dojo type.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Base class for the creation of a menu item
 */
public abstract class AbstractAddToMenuAction extends AbstractAddWidgetAction {
	
	// true when the selected node is itself a menu
	boolean fFromMenuSelection;

	public AbstractAddToMenuAction(Node selectedNode) {
		super(selectedNode);
		String selectedNodeType = DojoAttributeUtils.getDojoType(selectedNode);
		fFromMenuSelection = "dijit.Menu".equals(selectedNodeType) //$NON-NLS-1$ 
			|| "dijit.MenuBar".equals(selectedNodeType) //$NON-NLS-1$ 
			|| "dijit.DropDownMenu".equals(selectedNodeType); //$NON-NLS-1$ 
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.dojo.internal.extension.actions.AbstractAddWidgetAction#getAttributes()
	 */
	protected Map<String, String> getAttributes() {
		Map<String, String> attrs = new HashMap<String, String>(1);
		String dType = getDojoType();
		// lastIndexOf gives -1 when there is no dot, so index becomes 0 and the whole type is
		// kept; "dijit.MenuItem" gives index 6 and label "MenuItem".
		int index = dType.lastIndexOf('.') + 1;
		if (index >= 0) {
			dType = dType.substring(index);
		}
		attrs.put("label", dType); //$NON-NLS-1$
		return attrs;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.dojo.internal.extension.actions.AbstractAddWidgetAction#getPosition()
	 */
	protected InsertDojoWidgetCommand.Position getPosition() {
		// On a menu selection the item is appended inside it as its last child; otherwise it is
		// placed right after the selected node.
		return fFromMenuSelection ? InsertDojoWidgetCommand.Position.LAST_CHILD : InsertDojoWidgetCommand.Position.AFTER;
	}
}
