package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.category.CategoryFilterEditDialog;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 
 * Convenience implementation of {@link Action} for adding a new category.
 * Callers are responsible for setting the selected function using the setFunction method, they also
 * are responsible for setting Selection & category manager before using this class.
 * 
 */
public class AddCategoryAction extends BaseCategoryAction
{
  public static final String copyright = "(c) Copyright Example Corp 2011.";
  private FunctionEntry _function;




  /**
   * Constructor
   */
  public AddCategoryAction()
  {
    super(Messages.NL_Add_Category_Action);
  }




  /**
   * Perform this action
   */
  @Override
  public void run()
  {
    // Get the selected element from the selection, if any
    IStructuredSelection selection = getSelection();
    // The selection must be set through setSelection before run; without one the action does
    // nothing and, unlike the end of run, does not call reset.
    if (selection == null)
    {
      // Do nothing with null selection
      return;
    }

    // We will need the list of selected objects
    List selectedObjects = selection.toList();

    // Find the first profile tree node
    Iterator iter = selectedObjects.iterator();
    // Only the first IProfileTreeNode is used, and any other objects in a mixed selection are
    // skipped. For example, if the selection is [String, node A, node B], the dialog opens for
    // node A.
    IProfileTreeNode selectedObject = null;
    while (iter.hasNext())
    {
      Object object = iter.next();
      if (object instanceof IProfileTreeNode)
      {
        selectedObject = (IProfileTreeNode) object;
        break;
      }
    }
    // If no tree node is selected, return early. The set function is kept in that case, because
    // reset is not reached.
    if (selectedObject == null)
      return;

    // Initialize the dialog with the selected object
    CategoryFilterEditDialog dialog = new CategoryFilterEditDialog(Activator.getDefault().getShell(),
        selectedObject, _function);

    // Check with category manager and setup the dialog with existing categories.
    if (getCategoryManager() != null)
    {
      // The dialog gets the names already in use so it can reject a duplicate name. Without a
      // manager it opens with no names to check against.
      dialog.setExistingCategories(getCategoryManager().getCategoryNames());
    }

    // Open the dialog
    if (dialog.open() == IDialogConstants.OK_ID)
    {
      // Dialog box completed.

      // Add category to category manager.
      ICategory newCategory = dialog.getCategory();
      // registerCategory takes a list, so the single new category is wrapped in a one-element
      // list.
      ArrayList<ICategory> categories = new ArrayList<ICategory>();
      categories.add(newCategory);
      // This line has no null check on the manager, unlike the check above. The caller must have
      // set a manager before the user confirms the dialog.
      getCategoryManager().registerCategory(categories);
    }
    // Runs on both OK and cancel, so the selection and function are not carried over to the next
    // use.
    reset();
  }




  /**
   * set the function to be used as the basis for the new category
   * @param function
   */
  public void setFunction(FunctionEntry function)
  {
    _function = function;

  }

  /**
   * @see com.ibm.etools.multicore.tuning.views.category.actions.BaseCategoryAction#reset()
   */
  @Override
  public void reset()
  {
    super.reset();
    // The function applies to a single run only. Calling super first also clears the selection.
    _function = null;
  }
}
