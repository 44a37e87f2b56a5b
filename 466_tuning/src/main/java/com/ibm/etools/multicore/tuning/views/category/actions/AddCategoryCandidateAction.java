package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.category.CategoryCandidates;
import com.ibm.etools.multicore.tuning.views.category.CategoryFilterEditDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTreeViewer;

/**
 * This action add a new category not associated with any function entry
 * to the category candidates.
 */
public class AddCategoryCandidateAction extends Action
{
  public static final String copyright = "(c) Copyright Example Corp 2011.";
  private CheckboxTreeViewer _viewer;
  private CategoryCandidates _categoryCandidates;

  /**
   * Constructor
   * @param viewer
   * @param categoryCandidates
   */
  public AddCategoryCandidateAction(CheckboxTreeViewer viewer, CategoryCandidates categoryCandidates)
  {
    // The caller supplies the viewer and the candidate list. The action only adds to the
    // candidates and never touches the category manager.
    super(Messages.NL_Add_Category_Action);
    _viewer = viewer;
    _categoryCandidates = categoryCandidates;
  }

  /**
   * Perform this action.
   */
  @Override
  public void run()
  {
    // Initialize an empty dialog with the names already in use
    CategoryFilterEditDialog dialog = new CategoryFilterEditDialog(Activator.getDefault().getShell());
    // The names are checked against the candidates, not the manager. Candidates not yet applied
    // still count as taken.
    dialog.setExistingCategories(_categoryCandidates.getCategoryNames());

    // Open the dialog if ok then add the category
    if (dialog.open() == IDialogConstants.OK_ID)
    {
      // Dialog box completed.

      // add category so it's available immediately 	
      ICategory newCategory = dialog.getCategory();
      _categoryCandidates.add(newCategory);
      // The viewer is refreshed before setChecked so that the new element has a tree item that can
      // be checked.
      _viewer.refresh();
      // A new candidate always starts checked, whatever its own enabled state.
      _viewer.setChecked(newCategory, true);
    }
  }
}
