/*
 * Tracks the align choice of a radio group as an index into a two-entry selection table, read from
 * the align attribute of the nearest TABLE element at or above each selected node. update resets
 * the state, lets the first node set the selection, and marks the data ambiguous when a later node
 * resolves to a different index. Choosing by index writes the table's value through to the
 * inherited attribute value, so the index and the value change together.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RadioGroupAlignData extends AttributeData implements ISelectionData
{
  public static final String TITLE_VERTICAL   = ResourceHandler.getString("Vertical_1"); //$NON-NLS-1$
  public static final String TITLE_HORIZONTAL = ResourceHandler.getString("Horizontal_2"); //$NON-NLS-1$
  public static final String VALUE_VERTICAL   = "vertical"; //$NON-NLS-1$
  public static final String VALUE_HORIZONTAL = "horizontal"; //$NON-NLS-1$
  private static final int NOT_FOUND = -1;
  private static final int VERTICAL   = 0;
  private static final int HORIZONTAL = 1;
  private static final String[] VALUES = { 
	  VALUE_HORIZONTAL, VALUE_VERTICAL };
  private static final String[] TITLES = { 
  	  TITLE_HORIZONTAL, TITLE_VERTICAL };
  private SelectionTable table = new SelectionTable();
  /**
   * Starts at NOT_FOUND (-1) and returns there on reset, meaning nothing is selected yet.
   */
  private int            selection = NOT_FOUND;
  /**
   * Constructor for RadioGroupAlignData.
   */
  public RadioGroupAlignData(String attributeName) 
  {
    super(attributeName);
    table.setItems(VALUES, TITLES);
  }

  /**
   * @see IAttributeData#compare(IAttributeData)
   */
  public boolean compare(IAttributeData data) 
  {
  	if (data instanceof ISelectionData) return PropertyDataUtil.compare(this, (ISelectionData)data);
  	return false;
  }

  private boolean compare(Node node) 
  {
    return (selection == findSelectionIndex(node));
  }

  /**
   * Climbs through parent nodes while they are TABLE elements. A TABLE whose align is set decides
   * the result: one of the two constants when the value matches ignoring case, or NOT_FOUND for
   * any other text. A TABLE without align defers to its parent. A null node or any non-TABLE node
   * ends the walk with VERTICAL, so a node outside a table never yields NOT_FOUND.
   */
  private int findSelectionIndex(Node node)
  {
    if ((node != null) && node.getNodeName().equalsIgnoreCase("TABLE")) { //$NON-NLS-1$
	  Attr attr = PropertyDataUtil.getAttributeNode(node, "align"); //$NON-NLS-1$
	  if (attr != null) {
        String val = PropertyDataUtil.getAttributeValue(attr);
        if (val != null) {
          if (val.equalsIgnoreCase(VALUE_VERTICAL)) return VERTICAL;
		  if (val.equalsIgnoreCase(VALUE_HORIZONTAL)) return HORIZONTAL;
		  return NOT_FOUND;
		}
	  }
      return(findSelectionIndex(node.getParentNode()));
    }
    return VERTICAL;
  }

  public int getSelectionIndex()
  {
    return selection;
  }
    
  public SelectionTable getSelectionTable()
  {
    return table;
  }

  /**
   * @see PropertyData#reset()
   */
  public void reset() 
  {
    super.reset();
    table.reset();
    // The table is refilled with its two standard entries after its reset, before setValue(Node)
    // may append an unlisted value.
    table.setItems(VALUES, TITLES);
    selection = NOT_FOUND;
  }
    
  private void select(int index)
  {
    selection = index;
    super.setValue(table.getValue(selection));
  }
    
  public void setSelectionIndex(int index) 
  {
    select(index);
  }
  
  public void setValue(ISelectionData data) 
  {
    if (data.isSpecified()) {
      setSelectionIndex(data.getSelectionIndex());
      setAmbiguous(data.isAmbiguous());
	} else {
      reset();
    }
  }

  private void setValue(Node node)
  {
    int index = findSelectionIndex(node);
    // An align text other than the two known ones is added to the table and selected as its last
    // entry. For example, align="center" is appended after the two standard entries and selected
    // at index getItemCount()-1.
    if (index != NOT_FOUND) {
      setSelectionIndex(index);
    } else {	
      table.addItem(PropertyDataUtil.getAttributeValue(node, "align")); //$NON-NLS-1$
      setSelectionIndex(table.getItemCount()-1);
    }
  }

  /**
   * @see IPropertyData#update(NodeList)
   */
  public void update(NodeList nodeList) 
  {
    this.nodeList = nodeList;

    reset();
    if (nodeList != null) {
      for (int i = 0; i < nodeList.getLength(); i++) {
        Node node = nodeList.item(i);
        // Only the first node sets the selection. Later nodes are compared by index against it, so
        // a differing align flags ambiguity without changing the value, and the loop goes on to
        // the end.
        if (i == 0) {
          setValue(node);
        } else if (!compare(node)) {
          setAmbiguous(true);
        }
      } 
    }
  }
}
