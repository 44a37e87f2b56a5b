package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Handles creating a popup menu item
 */
public class AddPopupMenuItem extends AbstractAddToMenuAction {
	
	// parent type
	private String fParentType;
	
	/**
	 * Constructor.
	 * @param selectedNode node selected by the user
	 */
	public AddPopupMenuItem(Node selectedNode, String parentType) {
		super(selectedNode);
		setId("add_popup_menu_item"); //$NON-NLS-1$
		setText(Messages.Add_PopupMenuItem);
		setToolTipText(Messages.Add_PopupMenuItem);
		fParentType = parentType;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.dojo.internal.extension.actions.AbstractAddWidgetAction#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return RPEDojoPlugin.getImageDescriptor("icons/etool16/add_popupmenuitem.gif"); //$NON-NLS-1$ 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.dojo.internal.extension.actions.AbstractAddWidgetAction#getDojoType()
	 */
	protected String getDojoType() {
		// Maps the parent container type to the matching popup item; any other parent type yields
		// null.
		String dojoType = null;
		if ("dijit.Menu".equals(fParentType)) { //$NON-NLS-1$
			dojoType = "dijit.PopupMenuItem"; //$NON-NLS-1$
		} else if ("dijit.MenuBar".equals(fParentType)) { //$NON-NLS-1$
			// Menu bars take the bar-specific popup item; plain and drop-down menus share
			// dijit.PopupMenuItem.
			dojoType = "dijit.PopupMenuBarItem"; //$NON-NLS-1$
		} else if ("dijit.DropDownMenu".equals(fParentType)) { //$NON-NLS-1$
			dojoType = "dijit.PopupMenuItem"; //$NON-NLS-1$
		}
		return dojoType;
	}
}
