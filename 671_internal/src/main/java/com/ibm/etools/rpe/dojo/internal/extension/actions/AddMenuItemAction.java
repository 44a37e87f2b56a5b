package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Handles creation of a menu item
 */
public class AddMenuItemAction extends AbstractAddToMenuAction {
	
	// parent type
	private String fParentType;
	
	/**
	 * Constructor.
	 * @param selectedNode node selected by the user
	 */
	public AddMenuItemAction(Node selectedNode, String parentType) {
		super(selectedNode);
		setId("add_menu_item"); //$NON-NLS-1$
		setText(Messages.Add_MenuItem);
		setToolTipText(Messages.Add_MenuItem);
		fParentType = parentType;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.dojo.internal.extension.actions.AbstractAddWidgetAction#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return RPEDojoPlugin.getImageDescriptor("icons/etool16/add_menuitem.gif"); //$NON-NLS-1$ 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.dojo.internal.extension.actions.AbstractAddWidgetAction#getDojoType()
	 */
	protected String getDojoType() {
		// Maps the parent container type to the matching item widget; a parent type outside the
		// three known menus yields null.
		String dojoType = null;
		if ("dijit.Menu".equals(fParentType)) { //$NON-NLS-1$
			dojoType = "dijit.MenuItem"; //$NON-NLS-1$
		} else if ("dijit.MenuBar".equals(fParentType)) { //$NON-NLS-1$
			// A menu bar needs the bar-specific item type rather than dijit.MenuItem.
			dojoType = "dijit.MenuBarItem"; //$NON-NLS-1$
		} else if ("dijit.DropDownMenu".equals(fParentType)) { //$NON-NLS-1$
			dojoType = "dijit.MenuItem"; //$NON-NLS-1$
		}
		return dojoType;
	}
}
