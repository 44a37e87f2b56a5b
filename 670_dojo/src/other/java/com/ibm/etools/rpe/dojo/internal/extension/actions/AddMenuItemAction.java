package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * This action is used to add a menu item to a dijit.Menu or dijit.MenuBar
 */
public class AddMenuItemAction extends AbstractAddToMenuAction {

    private String fParentType;
    
    public AddMenuItemAction(Node node, String parentType) {
        super(node);
        setId("add_menu_item");
        setText(Messages.Add_MenuItem);
        setToolTipText(Messages.Add_MenuItem);
        fParentType = parentType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#getImageDescriptor()
     */
    public ImageDescriptor getImageDescriptor() {
        return RPEDojoPlugin.getImageDescriptor("icons/etool16/add_menuitem.gif");
    }

    /*
     * Insert the appropriate sub-menu item, depending on the parent type
     */
    @Override
    protected String getDojoType() {
        // Any parent type other than dijit.Menu or dijit.MenuBar gives null, and addWidget then
        // inserts nothing.
        String dojoType = null;
        
        if ("dijit.Menu".equals(fParentType)) {
            dojoType = "dijit.MenuItem";
        }
        else if ("dijit.MenuBar".equals(fParentType)) {
            dojoType = "dijit.MenuBarItem";
        }
        return dojoType;
    }
}
