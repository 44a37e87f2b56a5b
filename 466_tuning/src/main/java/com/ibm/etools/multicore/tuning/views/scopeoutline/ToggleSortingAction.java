/*
 * Lets the user switch name sorting of the scope outline tree on and off, keeping the choice as a
 * boolean in the plugin preference store. The constructor sets the checked state from the stored
 * flag; run writes the current checked state back to the store and then calls updateSorting, which
 * installs or removes the comparator on the tree viewer. isSortingEnabled is static, so the flag
 * can be read without an action instance.
 */
package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IBlockScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * An action that toggles the code outline sort order.
 */
public class ToggleSortingAction extends Action
{
    private TreeViewer treeViewer;

    public ToggleSortingAction(TreeViewer treeViewer)
    {
        super(Messages.NL_ToggleSortingAction_title);
        setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/sortbyname_tsk.gif")); //$NON-NLS-1$

        this.treeViewer = treeViewer;
        // Only the checked state is set here; no comparator is installed until updateSorting is
        // called.
        setChecked(isSortingEnabled());
    }

    @Override
    public void run()
    {
        // The current checked state is taken as the new setting, so the stored flag and the viewer
        // both follow the action's state.
        boolean checked = isChecked();
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.sortScopeOutline", checked); //$NON-NLS-1$

        updateSorting();
    }

    public static boolean isSortingEnabled()
    {
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        return store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.sortScopeOutline"); //$NON-NLS-1$
    }

    public void updateSorting()
    {
        // A null comparator leaves elements in the order the content provider returns them.
        treeViewer.setComparator(isChecked() ? new ScopeComparator() : null);
    }

    /**
     * Sorts scope elements by name; block scopes keep their original order.
     */
    private static class ScopeComparator extends ViewerComparator
    {
        @Override
        public int compare(Viewer viewer, Object e1, Object e2)
        {
            // Any pair that involves a block scope compares as equal, so block scopes are not
            // moved by name.
            if (!(e1 instanceof IBlockScope) && !(e2 instanceof IBlockScope))
            {
                if (e1 instanceof IScopeElement && e2 instanceof IScopeElement)
                {
                    String name1 = ((IScopeElement) e1).getText();
                    String name2 = ((IScopeElement) e2).getText();

                    // Names compare without regard to case, so "alpha" sorts before "Beta".
                    return name1.compareToIgnoreCase(name2);
                }

                // Elements that are not scope elements fall back to the default ViewerComparator
                // ordering.
                return super.compare(viewer, e1, e2);
            }

            return 0;
        }
    }
}
