/*
 * Adds a Properties entry to the diagram and outline context menus when exactly one non-proxy
 * block, composition, sink or source is selected. The entry wraps a PropertiesAction built for
 * that object and the menu's command stack.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPropertiesHelper;

import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;

/**
 * Properties handler for the msgflow diagrams.
 */
public class MFTPropertiesHelper extends FCBPropertiesHelper {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MFTPropertiesHelper() {
        super();
    }

    public void getContextMenuModifications(List selection, MenuManager contextMenu, CommandStack commandStack) {
        // Empty or multiple selections, other object types and proxy blocks add nothing to the
        // menu.
        if (selection.size() == 1) {
            Object o = selection.get(0);
            if (o instanceof FCMBlock || o instanceof Composition || o instanceof FCMSink || o instanceof FCMSource) {
                if (!isProxyObject(o)) {
                    IAction actn = getPropertiesAction(o, commandStack);
                    // The action goes into the group with id properties, which the menu must
                    // already contain.
                    contextMenu.appendToGroup("properties", new ActionContributionItem(actn));
                }
            }
        }
    }

    /**
     * The outline applies the same rules and uses the same group as the diagram menu.
     */
    public void getOutlineContextMenuModifications(List selection, MenuManager rootContextMenu, CommandStack commandStack) {
        getContextMenuModifications(selection, rootContextMenu, commandStack);
    }

    /**
     * Returns the action for Properties on a particular object.
     * @param	o	Object.
     * @return	Action 	Action returned.
     */
    public IAction getPropertiesAction(Object o, CommandStack commandStack) {
        return new PropertiesAction(o, commandStack);
    }

    /**
     * True only for blocks that MOF reports as proxy nodes.
     */
    private boolean isProxyObject(Object selection) {
        if (selection instanceof FCMBlock && MOF.isProxyNode((FCMBlock) selection)) {
            return true;
        }
        return false;

    }
}
