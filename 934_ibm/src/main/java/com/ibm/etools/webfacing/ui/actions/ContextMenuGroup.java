/*
 * Fills one context menu from several groups, passing each the same context built from the
 * selection provider and control.
 */
package com.ibm.etools.webfacing.ui.actions;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;

public abstract class ContextMenuGroup {
    public static void add(MenuManager mgr, ContextMenuGroup[] groups, ISelectionProvider provider, Object ctrl) {
        GroupContext gc = new GroupContext(provider, ctrl);
        // Groups fill in array order, so earlier groups add their items first.
        for (int i = 0; i < groups.length; i++) {
            groups[i].fill(mgr, gc);
        }
    }
    
    public abstract void fill(MenuManager mgr, GroupContext gc);
}
