package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.category.CategoryCandidates;
import com.ibm.etools.multicore.tuning.views.category.ConfigureFilterDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * This action opens the category configuration dialog
 */
public class ConfigureCategoryAction extends BaseCategoryAction
{
  public static final String copyright = "(c) Copyright Example Corp 2011.";

  /**
   * Constructor
   */
  public ConfigureCategoryAction()
  {
    super(Messages.NL_Configure_Category_Action, Activator.getImageDescriptor("icons/obj16/hotspotfilter_obj.gif")); //$NON-NLS-1$
  }




  /**
   * Perform this action.
   */
  @Override
  public void run()
  {
    ConfigureFilterDialog dialog = new ConfigureFilterDialog(Activator.getDefault().getShell(), this
        .getCategoryManager());

    if (dialog.open() == IDialogConstants.OK_ID)
    {
      // Dialog box completed. 
      // Update categoryCandidates with category manager.
      CategoryCandidates categoryCandidates = dialog.getCategoryCandidates();
      // The candidate list is applied to the manager only on OK. On cancel the manager stays
      // unchanged.
      updateCategories(categoryCandidates, getCategoryManager());
    }
  }




  /**
   * This reconciles the manager against the candidate list. The list is changed in place, because
   * handled entries are set to null.
   */
  public static void updateCategories(CategoryCandidates categoryCandidates, ICategoryManager catMgr)
  {
    // Lists for keeping track of categories to be added, updated or deleted.
    ArrayList<ICategory> toBeAdded = new ArrayList<ICategory>(); // candidates without a valid id: new ones to be added.
    ArrayList<ICategory> toBeUpdated = new ArrayList<ICategory>(); // categories in both manager and candidates that were edited: to be updated.
    ArrayList<ICategory> toBeDeleted = new ArrayList<ICategory>(); // categories not in candidiates: to be deleted.
    ArrayList<ICategory> toBeEnabled = new ArrayList<ICategory>(); // categories enabled in candidates but disabled in manager: to be enabled.
    ArrayList<ICategory> toBeDisabled = new ArrayList<ICategory>(); // categories disabled in candidates but enabled in manager: to be disabled.

    ArrayList<ICategory> candidates = categoryCandidates.getCategories();
    ArrayList<ICategory> modifieds = categoryCandidates.getModified();
    // false is passed to getCategories; the argument's meaning is defined by ICategoryManager. The
    // result is compared with the candidates by ID.
    ArrayList<ICategory> existings = catMgr.getCategories(false);

    // The size is taken once. Entries are nulled, never removed, so the indexes stay valid.
    int size = candidates.size();
    // With an empty manager everything is added, including any candidates that already have an ID.
    if (existings.size() > 0)
    {
      // loop through categories already added to category manager, if any
      for (ICategory category : existings)
      {
        // This must reset for each existing category. Any category without a matching candidate ID
        // gets deleted.
        boolean found = false;
        // loop through categories in category candidates that user wants to be in this list


        for (int k = 0; k < size; k++)
        {
          ICategory candidate = candidates.get(k);
          if (candidate != null)
          {

            // check if this is a newly added category, has invalid id
            if (candidate.getID() == -1)
            {
              // New candidates have ID -1 and are collected during the first pass over existing
              // categories, then nulled so they are not added twice. If the manager has three
              // categories, a new candidate is still added only once.
              toBeAdded.add(candidate);
              // set to null so not to check the next time.
              candidates.set(k, null);
            }

            else
            {
              // found category both in manager and candidates
              if (candidate.getID() == category.getID())
              {
                // An edited match is nulled and the loop breaks. An enable-only change is neither
                // nulled nor broken, so it is checked again for later categories, but it only
                // matches its own ID.
                found = true;

                /*
                 * check to see if the category was edited:
                 * If the category being iterated over is also one of the
                 * changed category (modifieds list) then that means
                 * that we need to update the existing category with
                 * the modifications, such as its rules (filterList).
                 */
                if (modifieds.contains(candidate))
                {
                  // call syncup current category with candidate
                  toBeUpdated.add(syncup(category, candidate));
                  // set to null so not to check the next time.
                  candidates.set(k, null);
                  // Once copy has been applied, the enable state of the category is not compared
                  // here. Any enable change travels with the update.
                  break;
                }

                /*
                 * check to see if category was enabled or not
                 */
                else if (candidate.isEnabled() != category.isEnabled())
                {
                  //update category enabled status.
                  category.setEnable(candidate.isEnabled());
                  // The flag is already set on the category object. The lists still tell the
                  // manager which notification to issue.
                  if (candidate.isEnabled())
                  {
                    toBeEnabled.add(category);
                  }
                  else
                  {
                    toBeDisabled.add(category);
                  }
                }
              }

            }

          } // if candidate != null

        } // for k

        if (found == false)
        {
          // Deleting the candidate removes its ID from the list, so the manager's category lands
          // here.
          toBeDeleted.add(category);
        }

      } // for category
    } // if categroy size > 0 
    else
    // categories are not registered with the manager yet
    {
      // Any null entries would be copied too, but nothing sets them on this path.
      toBeAdded.addAll(candidates);
    }

    // Adds run first, then deletes, enables, disables, and finally per-category refreshes. Each
    // batch call is skipped when its list is empty.
    if (toBeAdded.size() > 0)
      catMgr.registerCategory(toBeAdded);

    if (toBeDeleted.size() > 0)
      catMgr.removeCategory(toBeDeleted);

    if (toBeEnabled.size() > 0)
      catMgr.enableCategory(toBeEnabled, true);

    if (toBeDisabled.size() > 0)
      catMgr.enableCategory(toBeDisabled, false);

    for (ICategory categoryToBeUpdated : toBeUpdated)
    {
      catMgr.refreshCategory(categoryToBeUpdated);
    }
  }




  private static ICategory syncup(ICategory manager, ICategory candidate)
  {
    // The manager's own instance takes the candidate's data in place, so the object the manager
    // holds is the one that gets refreshed.
    manager.copy(candidate);
    return manager;
  }
}
