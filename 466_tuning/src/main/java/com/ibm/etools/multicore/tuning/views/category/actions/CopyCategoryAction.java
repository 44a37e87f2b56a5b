package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.category.CategoryFilterEditDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * 
 * Convenience implementation of {@link Action} for copying an existing category as a new one
 * 
 */
public class CopyCategoryAction extends BaseCategoryAction {
    public static final String copyright = "(c) Copyright Example Corp 2011.";

    /**
     * Constructor
     */
    public CopyCategoryAction() {
        super(Messages.NL_Copy_Category_Action);
    }

    /**
     * Perform this action
     */
    public void run() {
        // Get the selected element from the selection, if any
        ArrayList<ICategory> selectedObjects = getSelectedCategories();
        // Only the first selected category is copied, and the others are ignored.
        if (selectedObjects != null && !selectedObjects.isEmpty()) {
            ICategory existingCategory = selectedObjects.get(0);

            // Initialize the dialog with the selected object
            CategoryFilterEditDialog dialog = new CategoryFilterEditDialog(Activator.getDefault().getShell(),
                    existingCategory, true);

            // get categories already in use by categroymanager and
            // pass it to the dialog
            if (getCategoryManager() != null)
                dialog.setExistingCategories(getCategoryManager().getCategoryNames());

            // Open the dialog 
            if (dialog.open() == IDialogConstants.OK_ID) {
                // Dialog box completed.

                // Add category to category manager.
                ICategory newCategory = dialog.getCategory();
                ArrayList<ICategory> categories = new ArrayList<ICategory>();
                categories.add(newCategory);
                // As in AddCategoryAction, the manager must be set by this point, because the null
                // check above covers only the name list.
                getCategoryManager().registerCategory(categories);
            }
        }
        // done running this action -reset action
        reset();
    }

    /**
     * Get category name for the copy, which is different than the original
     * @param dataModel
     * @return
     */
    protected String getCopyName(ICategory dataModel) {

        // The copy name is the duplicate-name message formatted with the original name.
        return Messages.bind(Messages.NL_Category_Edit_Dialog_Dup_Name, dataModel.getName());
    }

}
