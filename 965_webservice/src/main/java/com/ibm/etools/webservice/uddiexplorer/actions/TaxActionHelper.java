package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewObject;
import com.ibm.wstk.service.util.Category;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.InvalidCategoryException;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;

/**
 * The taxonomy counterpart of IdentActionHelper: builds the "searchTaxonomies" rows of the
 * explorer's forms (view objects wrapping categories) from a request or a category list, copies
 * them and turns them into a category list. The form's fields are the ones HtmlForms writes:
 * selectedTaxonomy, taxType, taxKeyName, taxKeyValue, and the add/remove buttons with the pipe task.
 */
public class TaxActionHelper {

  public static final void populate(Vector viewObjects, HttpServletRequest request) {
    String[] selObjects = request.getParameterValues("selectedTaxonomy");
    String[] types = request.getParameterValues("taxType");
    String[] keyNames = request.getParameterValues("taxKeyName");
    String[] keyValues = request.getParameterValues("taxKeyValue");
    String task = request.getParameter("pipe");

    if (types != null && keyNames != null && keyValues != null) {
      boolean[] selected = new boolean[keyNames.length];
      if (selObjects != null)
        for (int i = 0; i < selObjects.length; i++)
          selected[Integer.parseInt(selObjects[i])] = true;
      for (int i = 0; i < selected.length; i++)
        viewObjects.addElement(new ViewObject(category(types[i], keyNames[i], keyValues[i]), selected[i]));
    }

    if (task != null && task.equals("searchTaxonomies")) {
      if (request.getParameter("add") != null)
        viewObjects.addElement(new ViewObject(category("", "", ""), false));
      if (request.getParameter("remove") != null && selObjects != null)
        for (int i = 0; i < selObjects.length; i++)
          viewObjects.removeElementAt(Integer.parseInt(selObjects[i]) - i);
    }
  }

  public static final void populate(Vector viewObjects, CategoryList categories) {
    if (categories != null) {
      Category[] list = categories.getCategoryList();
      for (int i = 0; i < list.length; i++)
        viewObjects.addElement(new ViewObject(list[i], false));
    }
  }

  public static final void copyViewObjects(Vector toObjects, Vector fromObjects) {
    for (int i = 0; i < fromObjects.size(); i++) {
      Category c = (Category) ((ViewObject) fromObjects.elementAt(i)).getDataStructure();
      toObjects.addElement(new ViewObject(category(c.getType(), c.getName(), c.getValue()), false));
    }
  }

  /** The categories of the rows, or null when there are none. */
  public static final CategoryList getCategoryList(Vector viewObjects) {
    if (viewObjects.size() == 0)
      return null;
    CategoryList list = new CategoryList();
    for (int i = 0; i < viewObjects.size(); i++)
      list.addCategory((Category) ((ViewObject) viewObjects.elementAt(i)).getDataStructure());
    return list;
  }

  private static Category category(String type, String name, String value) {
    try {
      return new Category(type, name, value);
    } catch (InvalidCategoryException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }
}
