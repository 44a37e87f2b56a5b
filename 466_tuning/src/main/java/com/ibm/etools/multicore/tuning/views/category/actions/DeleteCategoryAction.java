package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

/**
 * 
 * This action removes the selected categories from the category manager.
 * 
 * Callers are expected to use the setSelection method to provide the selected category(ies)
 * to delete
 * 
 */
public class DeleteCategoryAction extends BaseCategoryAction implements ICategoryAction {
    public static final String copyright = "(c) Copyright Example Corp 2011.";

    /**
     * Constructor
     */
    public DeleteCategoryAction() {
        super(Messages.NL_Delete_Category_Action);
    }

    /**
     * Perform this action
     */
    public void run() {
        // Delete the selected categories
        ArrayList<ICategory> categories = getSelectedCategories();
        // An empty or missing selection still resets, so no stale selection is kept.
        if (categories == null || categories.isEmpty()) {
            reset();
            return;
        }
        // This removal is immediate and has no confirmation step.
        getCategoryManager().removeCategory(categories);

        // done running this action -reset action
        reset();
    }
}
