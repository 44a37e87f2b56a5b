/*
 * Builds the rows of the style table from the selected nodes. A StyleItemProvider turns the node
 * list into style items, and getCSSItems turns the items the folder's style selector accepts into
 * five-column rows. While scanning, it also collects every property name and each distinct tag
 * name seen, and hands them to a StyleTableSelector. The selector is fetched fresh from the page's
 * folder on each call.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.internal.attrview.StyleSelector;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItem;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableItem;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * For Tablular CSS style information. For example this class sets information to "Style" tree and table
 * in the "Style" tab of the Attribute view.
 */
public class StyleTableData extends com.ibm.etools.webedit.common.attrview.data.TableNodeListData {
  /**
   * Supplies the style items for a node list; set once in the constructor and used on each
   * getItems(NodeList) call.
   */
  private StyleItemProvider styleItemProvider;
  /**
   * StyleTableData constructor comment.
   * @param page com.ibm.etools.attrview.sdk.AVPage
   */
  public StyleTableData(AVPage page, StyleItemProvider styleItemProvider)  {
  	super(page, null, null);
  	this.styleItemProvider = styleItemProvider;
  }
  /**
   * @return java.lang.Object[]
   * @param styleList java.util.List
   */
  private Object[] getCSSItems(List styleList) {
    // Returns null for a null list, a missing selector, or when no item passes the selector, and
    // never returns an empty array.
    if (styleList == null) return null;
    List list = new ArrayList();
  
    int selLength = styleList.size();
  
    StyleSelector selector = getStyleSelector();
    if (selector == null)
      return null;
  
    Set propertyNameSet = new HashSet();
    List tagNameList = new ArrayList();
    for (int nIndex = 0; nIndex < selLength; nIndex++) {
      Object selection = styleList.get(nIndex);
      if (!(selection instanceof StyleItem))
        continue;
      StyleItem styleItem = (StyleItem)selection;

      String nodeName = styleItem.getNodeName();
      String[] propertyNames = styleItem.getPropertyNames();
      // Names are gathered from every StyleItem, including the ones the selector filters out, so
      // the collected names also cover rows that are not shown.
      propertyNameSet.addAll(Arrays.asList(propertyNames));
      // The list keeps first-seen order without duplicates; for example, items on p, div, p give
      // [p, div].
      if (!tagNameList.contains(nodeName))
        tagNameList.add(nodeName);
  
      if (selector.isSelected(styleItem)) {
        // Columns in order are node name, source, property name, property value and file; the
        // property and value cells also carry the full name and value arrays as data.
        AVValueItem[] items = new AVValueItem[5];
        int nColumn = 0;
        Node node = styleItem.getNode();
        String propertyName = styleItem.getPropertyName();
        String propertyValue = styleItem.getPropertyValue();
        String[] propertyValues = styleItem.getPropertyValues();
        String src = styleItem.getSource();
        String file = styleItem.getFileName();
        ICSSStyleDeclItem cssItem = styleItem.getCssDeclItem();
        items[nColumn++] = new StyleTableItem(nodeName, nodeName, node, cssItem);
        items[nColumn++] = new StyleTableItem(src, src, node, cssItem);
        StyleTableItem tableItemProp = new StyleTableItem(propertyName, propertyName, node, cssItem);
        tableItemProp.setData(propertyNames);
        items[nColumn++] = tableItemProp;
        StyleTableItem tableItemVal = new StyleTableItem(propertyValue, propertyValue, node, cssItem);
        tableItemVal.setData(propertyValues);
        items[nColumn++] = tableItemVal;
        items[nColumn++] = new StyleTableItem(file, file, node, cssItem);
        list.add(items);
      }
    }
  
    // Updated even when no row is produced, so the selector's name sets always reflect the latest
    // scan.
    if (selector instanceof StyleTableSelector) {
      ((StyleTableSelector)selector).setPropertyNameSet(propertyNameSet);
      ((StyleTableSelector)selector).setTagNameList(tagNameList);
    }
  
    return (0 < list.size())? list.toArray(): null;
  }
  /**
   * @return java.lang.Object[]
   * @param node org.w3c.dom.Node
   */
  protected Object[] getItems(Node node) {
    return null;
  }
  /**
   * @return java.lang.Object[]
   * @param nodeList org.w3c.dom.NodeList
   */
  protected Object[] getItems(NodeList nodeList) {
    if (nodeList == null)
      return null;
  
    List styleList = new ArrayList();
    // The provider's items are copied into a list for getCSSItems; a null or empty result gives an
    // empty list and so a null return.
    Object[] items = styleItemProvider.getStyleItems(nodeList);
    if (items != null && 0 < items.length)
      styleList.addAll(Arrays.asList(items));
  
    return getCSSItems(styleList);
  }
  /**
   * @return com.ibm.etools.webedit.common.internal.attrview.StyleSelector
   */
  protected StyleSelector getStyleSelector() {
    // Needs the page's folder to be an HTMLFolder.
    HTMLFolder folder = (HTMLFolder)this.page.getFolder();
    return folder.getStyleSelector();
  }
}
