package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.category.CategoryCandidates;
import com.ibm.etools.multicore.tuning.views.category.CategoryFilterEditDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;

/**
 * This action opens a dialog to edit the selected category candidate
 */
public class EditCategoryCandidateAction extends Action {
    public static final String copyright = "(c) Copyright Example Corp 2011.";
    private CheckboxTreeViewer _viewer;
    private CategoryCandidates _categoryCandidates;

    /**
     * Constructor.
     * @param viewer
     * @param categoryCandidates
     */
    public EditCategoryCandidateAction(CheckboxTreeViewer viewer, CategoryCandidates categoryCandidates) {
        super(Messages.NL_Add_Category_Action);
        _viewer = viewer;
        _categoryCandidates = categoryCandidates;
    }

    /**
     * Perform this action
     */
    public void run() {
        // Get the selected element from the selection, if any	    
        IStructuredSelection selection = (IStructuredSelection) _viewer.getSelection();
        ICategory selectedCategory = null;
        if (selection instanceof TreeSelection) {
            // Examine the first object
            selectedCategory = (ICategory) ((TreeSelection) selection).getFirstElement();
        }
        if (selectedCategory == null)
            return;

        // Initialize the dialog with the selected object
        CategoryFilterEditDialog dialog = new CategoryFilterEditDialog(Activator.getDefault().getShell(),
                selectedCategory);

        // pass categories already being used to the dialog to validate the new category name
        dialog.setExistingCategories(_categoryCandidates.getCategoryNames());

        // Open the dialog 
        if (dialog.open() == IDialogConstants.OK_ID) {
            // Dialog box completed.

            // mark this candidate as modified, new/updated
            // upon ok action in Category dialog
            _categoryCandidates.addModified(selectedCategory);
            _viewer.refresh();
        }
    }
}
