/*
 * Treats the element name of the selected nodes as a choice from a table of tag names, tracking
 * the chosen index beside the inherited value. update reads each node's name: the first sets the
 * value and its table index, and the first later name that does not match ends the scan with the
 * data ambiguous. setData swaps in a new list of names and titles and clears the current choice.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TagSelectionData extends PropertyData implements ISelectionData
{
  private String[] values;
  private String[] titles;
  private SelectionTable table = new SelectionTable();
  private int selection = -1;

  public TagSelectionData(String[] values, String[] titles) 
  {
    this.values = values;
    this.titles = titles;
	table.setItems(values, titles);
  }

  /**
   * reset runs before the arrays change, and the table is reset and refilled, so an old index is
   * never kept against the new list.
   */
  public void setData(String[] values, String[] titles)
  {
    reset();
    this.values = values;
    this.titles = titles;
	table.reset();
	table.setItems(values, titles);
  }
  
  public boolean compare(ISelectionData data) 
  {
    return PropertyDataUtil.compare(this, data);
  }

  /**
   * Uses equalsIgnoreCase, so tag names that differ only in letter case count as the same.
   */
  private boolean compare(String tagName) 
  {
    return (((getValue() == null) && (tagName == null)) || (getValue().equalsIgnoreCase(tagName)));
  }

  private int findSelectionIndex(String tagName)
  {
    return table.getItemIndexByValue(tagName);
  }
    
  public int getSelectionIndex()
  {
    return selection;
  }
    
  public SelectionTable getSelectionTable()
  {
    return table;
  }
	
  public String[] getTitles()
  {
    return table.getTitles();
  }
  
  public String[] getValues()
  {
    return table.getValues();
  }
    
  /**
   * @see PropertyData#reset()
   */
  public void reset() 
  {
    // Unlike setData, this leaves the table entries as they are and only clears the value and the
    // index.
    super.reset();
    selection = -1;
  }
    
  /**
   * Selects a value from the table and stores its index.
   * @param index the selection index
   */
  public void select(int index)
  {
    super.setValue(table.getValue(index));
    this.selection = index;
  }
    
  public void setSelectionIndex(int index) 
  {
    select(index);
  }
    
  public void setValue(ISelectionData data) 
  {
    if (data.isSpecified()) {
      setValue(data.getValue());
      setAmbiguous(data.isAmbiguous());
	} else {
      reset();
    }
  }

  /**
   * The value is stored even when it is not in the table, and selection becomes whatever
   * getItemIndexByValue reports for it.
   */
  public void setValue(String value) 
  {    
    super.setValue(value);
    selection = findSelectionIndex(value);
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
        String tagName = node.getNodeName();
        if (i == 0) {
          setValue(tagName);
        } else {
          if (!compare(tagName)) {
            setAmbiguous(true);
            return;
          }
        }
      }
    }
  }

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.attrview.data.IAttributeData#getAttributeName()
	 */
	public String getAttributeName() {
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.attrview.data.IAttributeData#compare(com.ibm.etools.jsf.support.attrview.data.IAttributeData)
	 */
	public boolean compare(IAttributeData data) {
		
		return false;
	}
}
