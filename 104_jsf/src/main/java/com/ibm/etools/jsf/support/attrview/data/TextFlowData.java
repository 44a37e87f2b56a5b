/*
 * Models the align attribute as a left/right choice, held as an index into a two-entry table plus
 * the inherited value. update resets, looks up the first node's align in the table, and flags
 * ambiguity at the first later node whose align differs ignoring case from the first. Choosing by
 * index writes the table value through, so the index and the value change together.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.util.HTML40AttrValueMap;

import org.w3c.dom.NodeList;

public class TextFlowData extends AttributeData implements ISelectionData
{
  private static final String TITLE_LEFT       = HTML40AttrValueMap.getDisplayString("left");  //$NON-NLS-1$
  private static final String TITLE_RIGHT      = HTML40AttrValueMap.getDisplayString("right");  //$NON-NLS-1$
  private static final String VALUE_LEFT       = "left";   //$NON-NLS-1$
  private static final String VALUE_RIGHT      = "right";  //$NON-NLS-1$
  private static final String[] TITLES = {
      TITLE_LEFT,
      TITLE_RIGHT
   };
  private static final String[] VALUES = {
      VALUE_LEFT,
      VALUE_RIGHT
  };
  private String[] titles = TITLES;
  private String[] values  = VALUES;
  private SelectionTable table;
  /**
   * Holds 0 from field initialisation until the first reset; after that, -1 means no choice.
   */
  private int selection;
    
  /**
   * Constructor for TextFlowData.
   */
  public TextFlowData() {
	  this(null);
  }
  
  /**
   * Uses the given titles instead of the defaults when one is given for each value.
   * @param titles_
   */
  public TextFlowData(String[] titles_ ) 
  {
    super("align"); //$NON-NLS-1$ 
    // Custom titles are used only when exactly one is given per value. For example, a
    // three-element array is ignored and the display strings for left and right stay in place.
    if(null != titles_ && titles_.length == VALUES.length)
    	titles = titles_;
    table = new SelectionTable(values, titles);
  }

  /**
   * @see IAttributeData#compare(IAttributeData)
   */
  public boolean compare(IAttributeData data) 
  {
  	if (data instanceof ISelectionData) return PropertyDataUtil.compare(this, (ISelectionData)data);
  	return false;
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
    selection = -1;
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
      // Copies the source's index rather than its value, so the source's table must list left and
      // right in the same order.
      setSelectionIndex(data.getSelectionIndex());
      setAmbiguous(data.isAmbiguous());
    } else {
      reset();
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
      String firstValue = null;
      for (int i = 0; i < nodeList.getLength(); i++) {
        String value = PropertyDataUtil.getAttributeValue(nodeList.item(i), getAttributeName());
        if (i == 0) {
          // An align outside the table leaves the index at -1 and the value unset. It is still
          // kept in firstValue, so later nodes are compared against it.
          int index = table.getItemIndexByValue(value);
          if (index != -1) {
            selection = index;
            super.setValue(value);
          }
          firstValue = value;
        } else {
          // Later nodes are compared with the raw first value, not the stored value, so two nodes
          // with the same unlisted align stay unambiguous.
          if (!StringUtil.compareIgnoreCase(firstValue,    value)) {
            setAmbiguous(true);
            return;
          }
        }
      } 
    }
  }
}
