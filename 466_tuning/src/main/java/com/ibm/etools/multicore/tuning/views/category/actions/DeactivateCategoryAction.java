package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

/**
 * This action hides the selected category from view by setting its enabled status to false.  It is essentially a delete function,
 * without actually removing the selected category from the manager.
 *
 */
public class DeactivateCategoryAction extends BaseCategoryAction {
    public static final String copyright = "(c) Copyright Example Corp 2011.";

    /**
     * Constructor
     */
    public DeactivateCategoryAction() {
        super(Messages.NL_Hide_Category_Action);
    }

    /**
     * Perform this action
     */
    public void run() {
        // Get the selected categories
        ArrayList<ICategory> categories = getSelectedCategories();
        // A selection with no category nodes resets and returns without calling the manager.
        if (categories == null || categories.isEmpty()) {
            reset();
            return;
        }
        // set these categories enabled status to false, essentially hiding them from user's view.
        getCategoryManager().enableCategory(categories, false);

        // done running this action -reset action
        reset();
    }
}
