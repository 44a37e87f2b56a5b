package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.HotspotsEditor;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

public class CollapseHierarchyTreeAction extends Action
{
    public final static String copyright = "(c) Copyright Example Corp 2011.";

    private boolean _isExpand;

    private HotspotsEditor _view;

    /**
     * Construct the menu action
     */
    public CollapseHierarchyTreeAction(HotspotsEditor view)
    {
        // A check-style action, so the toolbar button keeps a pressed state between runs.
        super(null, SWT.CHECK);
        _view = view;
        // Starts true so the first run hides the tree, since run passes the negated flag to the
        // view before flipping it.
        _isExpand = true; // cause run to negate
        this.setToolTipText(Messages.NL_Hotspots_Hide_Hierarchy_Tree);
        this.setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/togglecontextpane_tsk.gif"));
    }

    /**
     * Called when the menu is selected
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run()
    {
        if (_isExpand) // the button is selected to collapse the unfolded tree
        {
            setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/togglecontextpane_tsk.gif")); //$NON-NLS-1$
            setToolTipText(Messages.NL_Hotspots_Show_Hierarchy_Tree);
        }
        else
        // the button is selected to unfold the collapsed tree
        {
            setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/togglecontextpane_tsk.gif")); //$NON-NLS-1$
            setToolTipText(Messages.NL_Hotspots_Hide_Hierarchy_Tree);
        }
        // tell the view to toggle the hierarchy tree visibility
        _view.showHierarchyTree(! _isExpand);
        // Flipped only after the view call, so the tooltip set above always describes the next
        // click.
        _isExpand = ! _isExpand;
    }
}
