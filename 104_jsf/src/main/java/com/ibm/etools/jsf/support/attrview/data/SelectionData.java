/*
 * Holds one attribute's value as a choice from a SelectionTable seeded with caller-supplied values
 * and titles, keeping the chosen index beside the inherited value. update reads the attribute from
 * each node: the first node sets the value, and later nodes can only mark the data ambiguous. A
 * value not already in the table is added as a new entry whose title is the value itself, so the
 * selection index always points at a table entry. reset restores the table to its initial entries
 * and clears the index to -1.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

public class SelectionData extends AttributeData implements ISelectionData
{
	private String[]                initialValues = null;
	private String[]                initialTitles = null;
	private SelectionTable          table = null;
    private int                     selection = -1;
	/**
	 * Passed to the SelectionTable when it is built. The three-argument constructor uses true.
	 */
	private boolean                 valueIgnoreCase = true;
    /**
     * Constructor for SelectionData.
     */
    public SelectionData(String attributeName, String[] values, String[] titles) 
    {
		this(attributeName, values, titles, true);
    }

	public SelectionData(String attributeName, String[] values, String[] titles, boolean valueIgnoreCase) 
	{
		super(attributeName);
		this.valueIgnoreCase = valueIgnoreCase;
		setInitialValues(values, titles);
		resetTable();
	}
	
	public void addTableItem(String value, String title)
	{
		table.addItem(value, title);
	}

    /**
     * @see IAttributeData#compare(IAttributeData)
     */
    public boolean compare(IAttributeData data) 
    {
    	if (data instanceof ISelectionData) return PropertyDataUtil.compare(this, (ISelectionData)data);
    	return false;
    }

	private int findSelectionIndex(String val)
    {
    	return table.getItemIndexByValue(val);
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
	 * The table is created once, with the valueIgnoreCase setting from construction, and later
	 * calls reset it in place. The initial entries are re-added only when setInitialValues
	 * supplied a values array.
	 */
	protected void resetTable() 
	{
		if (table != null) {
			table.reset();
		} else {
			table = new SelectionTable(valueIgnoreCase);
		}
		if (initialValues != null) {
			table.setItems(initialValues, initialTitles);
		}
	}
	
    /**
     * @see PropertyData#reset()
     */
    public void reset() 
    {
        super.reset();
		resetTable();
        selection = -1;
    }
    
    /**
     * Selects a value from the table and stores its index.
     * @param index the selection index
     */
    public void select(int index)
    {
        super.setValue(table.getValue(index));
        selection = index;
    }
    
    /**
     * Only stores the arrays. They reach the table on the next resetTable call, which reset, and
     * therefore update, triggers.
     */
    public void setInitialValues(String[] values, String[] titles)
    {
    	initialValues = values;
    	initialTitles = titles;
    }
    
    public void setSelectionIndex(int index) 
    {
        select(index);
    }
    
    public void setValue(ISelectionData data) 
    {
	  // A specified source with a null value is treated like an unspecified one and clears this
	  // data.
	  if (data.isSpecified() && (data.getValue() != null)) {
        setValue(data.getValue());
        setAmbiguous(data.isAmbiguous());
      } else {
        reset();
      }
    }
    
    /**
     * The value is stored before the lookup, so even an unknown value becomes the current value.
     * After addTableItem the index is looked up again rather than assumed to be the last entry.
     */
    public void setValue(String value) 
    {    
      super.setValue(value);
      int index = findSelectionIndex(value);
      if (index != -1) {
        selection = index;
      } else {  
        //set new entry & index
        addTableItem(value, value);
        selection = findSelectionIndex(value);
      }
    }

    private void setValue(Attr attribute)
    {
        if (attribute != null) {
          setValue(PropertyDataUtil.getAttributeValue(attribute));
        } else reset();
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
            Attr attribute = getAttributeNode(nodeList.item(i));
            if (i == 0) {
              setValue(attribute);
            } else {
              if (attribute != null) {
                // A later attribute makes the data ambiguous if the first node had no attribute,
                // or if its value does not match under StringUtil.compareIgnoreCase.
                setAmbiguous(!specified || !StringUtil.compareIgnoreCase(getValue(), PropertyDataUtil.getAttributeValue(attribute)));
              } else {
                // A missing attribute conflicts only with a first node that had one. If every node
                // lacks it, the data stays unspecified and unambiguous.
                setAmbiguous(specified);
              }
              // Once ambiguous, nothing later can clear the flag, so the remaining nodes are
              // skipped.
              if (isAmbiguous()) return;
            }
          }
        }
    }
}
