/*
 * Builds toggle actions for page icon contents from the registry and adds them to menus. Every
 * action id is "display." plus the preference key. The editor action, the retarget action and the
 * registry lookup in contributeToMenu all rely on that one id rule to find one another.
 */
package com.ibm.etools.siteedit.site.pageicon;

import java.util.ArrayList;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorPart;

public class DisplayActionBuilder {

    public static IAction[] createAction(IEditorPart editor) {
        return createAction(editor, false);
    }

    public static IAction[] createRetargetAction() {
        return createAction(null, true);
    }

    /**
     * Only contents with a menu label get an action, in registry order. Retarget actions get no
     * editor.
     */
    private static IAction[] createAction(IEditorPart editor, boolean retarget) {
        ArrayList result = new ArrayList(5);
        IPageIconContent[] contents = PageIconContentRegistry.getContents();

        for (int i = 0; i < contents.length; i++) {
            IPageIconContent c = contents[i];
            if (c.getDisplayMenuLabel() != null) {
                IAction aciton = retarget ?
                        (IAction) new DisplayPageIconItemRetargetAction(c.getPreferenceKey(), c.getDisplayMenuLabel()) :
                        new DisplayPageIconItemAction(editor, c.getPreferenceKey(), c.getDisplayMenuLabel());
                result.add(aciton);
            }
        }
        return (IAction[]) result.toArray(new IAction[result.size()]);
    }
    
    
    /**
     * Filters on the preference key rather than the menu label, so a content with a key but no
     * menu label still yields an id.
     */
    public static String[] getActionIds() {
        ArrayList result = new ArrayList(5);
        IPageIconContent[] contents = PageIconContentRegistry.getContents();
        for (int i = 0; i < contents.length; ++i) {
            IPageIconContent c = contents[i];
            if (c.getPreferenceKey() != null) {
                result.add(DisplayPageIconItemAction.calcurateId(c.getPreferenceKey()));
            }
        }
        return (String[]) result.toArray(new String[result.size()]);
    }

    /**
     * Looks up each action under the shared id and skips any that are not registered. Disabled
     * actions are added only when allowDisabled is true.
     */
    public static void contributeToMenu(IMenuManager mm, ActionRegistry registry, boolean allowDisabled) {
        IPageIconContent[] contents = PageIconContentRegistry.getContents();
        for (int i = 0; i < contents.length; i++) {
            IPageIconContent c = contents[i];
            if (c.getDisplayMenuLabel() != null) {
                String id = DisplayPageIconItemAction.calcurateId(c.getPreferenceKey());
                IAction action = registry.getAction(id);
                if (action != null && (allowDisabled || action.isEnabled())) {
                    mm.add(action);
                }
            }
        }
    }
}
