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
 * This action adds a copy of the selected category candidate
 * to the category candidates.
 */
public class CopyCategoryCandidateAction extends Action {
    public static final String copyright = "(c) Copyright Example Corp 2011.";
    private CheckboxTreeViewer _viewer;
    private CategoryCandidates _categoryCandidates;

    /**
     * Constructor
     * @param viewer
     * @param categoryCandidates
     */
    public CopyCategoryCandidateAction(CheckboxTreeViewer viewer, CategoryCandidates categoryCandidates) {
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
        // Only a TreeSelection is read. Any other selection type leaves the category null and the
        // action does nothing.
        if (selection instanceof TreeSelection) {
            // Examine the first object
            selectedCategory = (ICategory) ((TreeSelection) selection).getFirstElement();
        }
        if (selectedCategory == null)
            return;

        // Initialize the dialog with the selected object as a "copy" of the existing category
        CategoryFilterEditDialog dialog = new CategoryFilterEditDialog(Activator.getDefault().getShell(),
                selectedCategory, true);

        // get category names already in use by the candidates and
        // pass it to the dialog
        dialog.setExistingCategories(_categoryCandidates.getCategoryNames());

        // Open the dialog 
        if (dialog.open() == IDialogConstants.OK_ID) {
            // Dialog box completed.

            // add the copy to the candidates
            ICategory copyCategory = dialog.getCategory();
            // The copy is only a candidate. It reaches the manager when
            // ConfigureCategoryAction.updateCategories runs.
            _categoryCandidates.add(copyCategory);
            _viewer.refresh();
            // The checkbox follows the copy's own enabled state, unlike Add, which always checks.
            _viewer.setChecked(copyCategory, copyCategory.isEnabled());
        }
    }
}
