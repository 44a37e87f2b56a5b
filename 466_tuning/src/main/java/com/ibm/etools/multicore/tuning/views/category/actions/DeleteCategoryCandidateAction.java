package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.category.CategoryCandidates;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;

/**
 * This action removes the selected category
 * from the category candidates.
 */
public class DeleteCategoryCandidateAction extends Action {
    public static final String copyright = "(c) Copyright Example Corp 2011.";
    private CheckboxTreeViewer _viewer;
    private CategoryCandidates _categoryCandidates;

    /**
     * Constructor
     * @param viewer
     * @param categoryCandidates
     */
    public DeleteCategoryCandidateAction(CheckboxTreeViewer viewer, CategoryCandidates categoryCandidates) {
        super(Messages.NL_Add_Category_Action);
        _viewer = viewer;
        _categoryCandidates = categoryCandidates;
    }

    /**
     * Perform this action
     */
    public void run() {
        // Get the selected category from the selection	    
        IStructuredSelection selection = (IStructuredSelection) _viewer.getSelection();
        ICategory selectedCategory = null;
        if (selection instanceof TreeSelection) {
            // Examine the first object
            selectedCategory = (ICategory) ((TreeSelection) selection).getFirstElement();
        }
        // If the first element is null or the selection is not a tree selection, nothing is
        // removed.
        if (selectedCategory == null)
            return;

        // Remove the category from candidates (not yet deleted from manager at this point)
        _categoryCandidates.remove(selectedCategory);
        
        // refresh viewer
        _viewer.refresh();
    }
}
