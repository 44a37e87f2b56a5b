/*
 * Sets up the all-attributes table for a command tag. It gives fixed choices to several attributes
 * and a URL file dialog to "image". The "target" choices appear as localized display strings, and
 * two methods translate between those strings and the stored values. update finds the "view"
 * ancestor that all selected nodes share and builds a DocumentUtil from its model. The URL dialog
 * later uses that DocumentUtil to pick a file.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.jsf.util.HTML40AttrValueMap;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @see AllAttributesPage
 */
public class CommandAllPage extends AllAttributesPage
{
  // Constants
  protected static final String DIALOG_URL = "Url";

  // document utility for the current view
  private DocumentUtil docUtil;

  /**
   * Returns true for the attributes handled here; any other name is passed to the superclass.
   */
  protected boolean fillAttributeData(TableTreeItem item, String name)
  {
    if (name.equals("type"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", new String[]{"submit", "reset"});
    }
    else if (name.equals("image"))
    {
      item.setData("Type", "DIALOG");
      item.setData("DialogType", DIALOG_URL);
    }
    else if (name.equals("target"))
    {
      item.setData("Type", "ENUM");
      // The choices are display strings, not raw values, so getAttributeValue must turn the
      // selected label back into the stored value.
      item.setData("ENUMValues", new String[]{HTML40AttrValueMap.getDisplayString("target.blank"), HTML40AttrValueMap.getDisplayString("target.self"), HTML40AttrValueMap.getDisplayString("target.parent"), HTML40AttrValueMap.getDisplayString("target.top")});
    }
    else if (name.equals("hreflang"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", LANGUAGES);
    }
    else if (name.equals("rel") || name.equals("rev"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", new String[]{Strings.DEFAULT, "alternate", "stylesheet", "start", "next", "prev", "contents", "index", "glossary", "copyright", "chapter", "section", "subsection", "appendix", "help", "bookmark"});
    }
    else if (name.equals("shape"))
    {
      item.setData("Type", "ENUM");
      item.setData("ENUMValues", new String[]{Strings.DEFAULT, "rect", "circle", "poly"});
    }
    else
    {
      return super.fillAttributeData(item, name);
    }
    return true;
  }

  /**
   * Only the URL dialog type, which "image" sets in fillAttributeData, is handled here; every
   * other dialog type goes to the superclass.
   */
  public String openDialogBox()
  {
    if (super.dialogType.equals(DIALOG_URL))
    {
      return openSelectUrlDialog();
    }
    return super.openDialogBox();
  }

  private String openSelectUrlDialog()
  {
    // Depends on docUtil having been set by an earlier update call that found a view ancestor.
    return docUtil.getFileUtil().selectFile(((Control)super.bindbrowse2.getParent()).getShell(), "IMG", "src", 2);
  }

  /**
   * Lets the superclass refresh first, then chooses the document utility from the selection's
   * shared view ancestor.
   */
  public void update(NodeList nodeList)
  {
    super.update(nodeList);
    //Use the view ancestor only if all nodes share the same one
    if (nodeList != null)
    {
      Node viewRef = null;
      // Nodes with no view ancestor are skipped while viewRef is still null. After that, any node
      // whose ancestor differs, including a null one, ends the method. For example, if two nodes
      // sit under views V1 and V2, the loop returns on the second node and docUtil keeps its
      // earlier value.
      for (int i = 0; i < nodeList.getLength(); i++)
      {
        Node node = FindNodeUtil.findAncestor(nodeList.item(i), new String[]{"view"}, new String[]{"view"});
        if (viewRef == null)
        {
          viewRef = node;
        }
        else if (viewRef != node)
        {
          return;
        }
      }
      // An empty list, or nodes with no view ancestor, leave viewRef null, so docUtil is not
      // changed.
      if (viewRef != null && viewRef instanceof IDOMNode)
      {
        docUtil = DocumentUtilFactory.create(((IDOMNode)viewRef).getModel());
      }
    }
  }

  /**
   * Maps a stored target value to its label; for example "_blank" is shown as
   * getDisplayString("target.blank"). Any other key or value falls through to the superclass.
   */
  protected String getDisplayValue(String key, String value)
  {
    if (key.equals("target"))
    {
      if (value.equals("_blank"))
      {
        return HTML40AttrValueMap.getDisplayString("target.blank");
      }
      else if (value.equals("_self"))
      {
        return HTML40AttrValueMap.getDisplayString("target.self");
      }
      else if (value.equals("_parent"))
      {
        return HTML40AttrValueMap.getDisplayString("target.parent");
      }
      else if (value.equals("_top"))
      {
        return HTML40AttrValueMap.getDisplayString("target.top");
      }
    }
    return super.getDisplayValue(key, value);
  }

  /**
   * The inverse of getDisplayValue: a chosen target label is written back as its raw value, such
   * as "_top". Text that matches no label goes to the superclass.
   */
  protected String getAttributeValue(String key, String value)
  {
    if (key.equals("target"))
    {
      if (value.equals(HTML40AttrValueMap.getDisplayString("target.blank")))
      {
        return "_blank";
      }
      else if (value.equals(HTML40AttrValueMap.getDisplayString("target.self")))
      {
        return "_self";
      }
      else if (value.equals(HTML40AttrValueMap.getDisplayString("target.parent")))
      {
        return "_parent";
      }
      else if (value.equals(HTML40AttrValueMap.getDisplayString("target.top")))
      {
        return "_top";
      }
    }
    return super.getAttributeValue(key, value);
  }

}
