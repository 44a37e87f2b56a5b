package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Abstract class used for adding child menu items to dijit.Menu and
 * dijit.MenuBar widgets
 */
public abstract class AbstractAddToMenuAction extends AbstractAddWidgetAction {
    
    /*
     * True when the reference node is itself a dijit.Menu or dijit.MenuBar:
     * the new item is then inserted as its last child, otherwise after the
     * reference node
     */
    boolean fFromMenuSelection;

    /**
     * The node's type decides fFromMenuSelection, which then fixes the insert position for the
     * life of this action.
     */
    public AbstractAddToMenuAction(Node node) {
        super(node);
        String dojoType = DojoAttributeUtils.getDojoType(node);
        fFromMenuSelection = "dijit.Menu"
            .equals(dojoType) || "dijit.MenuBar".equals(dojoType);
    }

    /**
     * Adds an label attribute based on the type name
     */
    @Override
    protected Map<String, String> getAttributes() {
        // Only reached from addWidget after getDojoType returned non-null.
        Map<String, String> attrs = new HashMap<String, String>(1);
        String dojoType = getDojoType();
        // Keeps the text after the last dot, e.g. "dijit.MenuItem" gives "MenuItem". With no dot,
        // lastIndexOf gives -1, idx is 0 and the whole name is kept.
        int idx = dojoType.lastIndexOf('.') + 1;
        if (idx >= 0) {
            dojoType = dojoType.substring(idx);
        }
        attrs.put("label", dojoType);
        return attrs;
    }

    /*
     * Insert either as the last child or as a sibling after, depending on the
     * reference node
     */
    @Override
    protected InsertDojoWidgetCommand.Position getPosition() {
        return fFromMenuSelection ? InsertDojoWidgetCommand.Position.LAST_CHILD : InsertDojoWidgetCommand.Position.AFTER;
    }
}
