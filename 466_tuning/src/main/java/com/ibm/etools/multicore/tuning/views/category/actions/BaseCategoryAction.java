package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 
 * Base class for all the actions that deal with categories
 */
public class BaseCategoryAction extends Action implements ICategoryAction
{
  public static final String copyright = "(c) Copyright Example Corp 2011.";

  /**
   * Both fields are set from outside through ICategoryAction. Neither is set by the constructors.
   */
  private ICategoryManager _categoryManager;
  private IStructuredSelection _selection;




  /**
   * default constructor
   */
  public BaseCategoryAction()
  {
    super();
  }




  /**
   * Constructor
   * @param text
   */
  public BaseCategoryAction(String text)
  {
    super(text);
  }




  /**
   * Constructor
   * @param text
   * @param image
   */
  public BaseCategoryAction(String text, ImageDescriptor image)
  {
    super(text, image);
  }




  /**
   * @see com.ibm.etools.multicore.tuning.views.category.actions.ICategoryAction#setCategoryManager(com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager)
   */
  public void setCategoryManager(ICategoryManager categoryManager)
  {
    _categoryManager = categoryManager;
  }




  /**
   * get category manager
   * @return
   */
  public ICategoryManager getCategoryManager()
  {
    return _categoryManager;
  }




  /**
   * reset data in classes extending base class
   *
   */
  public void reset()
  {
    // Only the selection is cleared here. The manager stays set across runs, and subclasses add
    // their own state.
    _selection = null;
  }




  /**
   * @see com.ibm.etools.multicore.tuning.views.category.actions.ICategoryAction#setSelection(org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void setSelection(IStructuredSelection selection)
  {
    _selection = selection;
  }




  /**
   * Get current selection
   * @return
   */
  public IStructuredSelection getSelection()
  {
    return _selection;
  }




  /**
   * Get a list of the selected categories
   * @return list of ICategory
   */
  protected ArrayList<ICategory> getSelectedCategories()
  {
    // Returns null, not an empty list, when no selection was set. Callers check for both cases.
    if (_selection == null)
      return null;

    // Get the selected object from the selection, if any
    List selectedObjects = _selection.toList();
    ArrayList<ICategory> categories = new ArrayList<ICategory>();

    // examine each selected object
    Iterator iter = selectedObjects.iterator();
    while (iter.hasNext())
    {
      Object selectedObject = iter.next();
      // Only tree nodes whose profile data is an ICategoryResult add a category. All other
      // selected objects are skipped, so the list can be empty even when the selection is not.
      if (selectedObject instanceof IProfileTreeNode)
      {
        IDataModel dataModel = ((IProfileTreeNode) selectedObject).getProfileData();
        if (dataModel instanceof ICategoryResult)
        {
          categories.add(((ICategoryResult) dataModel).getCategory());
        }
      }

    }
    return categories;
  }
}
