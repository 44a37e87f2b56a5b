/*
 * Tells the all-attributes table which values to offer for a column's attributes: "method",
 * "target" and "required" each get a fixed drop-down list. Every other attribute is handled by
 * AllAttributesPage.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.attrview.Strings;

import org.eclipse.swt.custom.TableTreeItem;

/**
 * @see AllAttributesPage
 */
public class ColumnAllPage extends AllAttributesPage
{
  /**
   * Returns true once this class has filled the item; names it does not handle return whatever the
   * superclass returns.
   */
  protected boolean fillAttributeData(TableTreeItem item, String name)
  {
    if (name.equals("method"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", new String[]{"get", "post"});
    }
    else if (name.equals("target"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", new String[]{"_blank", "_parent", "_self", "_top"});
    }
    else if (name.equals("required"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", new String[]{"true", "false", Strings.DEFAULT});
    }
    else
    {
      return super.fillAttributeData(item, name);
    }
    return true;
  }
}
