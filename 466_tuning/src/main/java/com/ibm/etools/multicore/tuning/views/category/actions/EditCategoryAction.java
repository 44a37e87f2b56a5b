package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.category.CategoryFilterEditDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * 
 * Convenience implementation of {@link Action} for editing an existing category.
 * This implementation also assumes that a selection has been set for this
 * Action.
 * 
 */
public class EditCategoryAction extends BaseCategoryAction implements ICategoryAction {
    public static final String copyright = "(c) Copyright Example Corp 2011.";

    /**
     * Constructor
     */
    public EditCategoryAction() {
        super(Messages.NL_Edit_Category_Action);
    }

    /**
     * Perform this action
     */
    public void run() {
        // Get the selected element from the selection, if any

    	CategoryFilterEditDialog dialog = null;
    	ArrayList<ICategory> categories = getSelectedCategories();
        // Only the first category is edited. The dialog is expected to change selectedCategory in
        // place, which is why it is the object refreshed afterwards.
        if (categories != null && !categories.isEmpty()){
        	ICategory selectedCategory = categories.get(0);

        // Initialize the dialog with the selected object
        dialog = new CategoryFilterEditDialog(Activator.getDefault().getShell(), selectedCategory);

        // get categories already in use by categoryManager and
        // pass it to the dialog        
        if (getCategoryManager() != null)
        {
          dialog.setExistingCategories(getCategoryManager().getCategoryNames());
          
          // Need to know if the 'MyApp' category is being selected.
          ICategory appCategory = getCategoryManager().getMyAppCategory();
          // equals is called on the selected category, so a null appCategory simply does not
          // match.
          if (selectedCategory.equals(appCategory)) {
        	  dialog.isMyApp(true);
          }                 
        }
        // Open the dialog 
        if (dialog.open() == IDialogConstants.OK_ID)
        {
          // Dialog box completed.   
          // update category so it's available immediately 
          getCategoryManager().refreshCategory(selectedCategory);
        }         
        }

        // reset the action
        reset();
    }
}
