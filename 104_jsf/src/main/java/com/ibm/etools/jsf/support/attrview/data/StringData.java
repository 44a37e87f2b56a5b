/*
 * Keeps one attribute's value as a plain string across a set of selected nodes, with getString
 * exposing the inherited value. update resets, takes the first node's attribute (or resets again
 * if it has none), then checks later nodes and stops at the first conflict.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

public class StringData extends AttributeData implements IStringData
{
    /**
     * Constructor for StringData.
     */
    public StringData(String attributeName)
    {
        super(attributeName);
    }

    /**
     * @see IAttributeData#compare(IAttributeData)
     */
    public boolean compare(IAttributeData data) 
    {
    	if (data instanceof IStringData) return PropertyDataUtil.compare(this, (IStringData)data);
    	return false;
    }
    
    /**
     * @see com.ibm.etools.jsf.support.attrview.data.IStringData#getString()
     */
    public String getString()
    {
        return getValue();
    }
    
    /**
     * Copies both the value and the ambiguity flag from another string data, or clears this one
     * when the source is unspecified.
     */
    public void setValue(IStringData data) 
    {
      if (data.isSpecified()) {
        setValue(data.getValue());
        setAmbiguous(data.isAmbiguous());
	  } else {
        reset();
      }
    }
    
    public void setValue(String value) 
    {    
      super.setValue(value);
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
                // This check uses StringUtil.compare, not compareIgnoreCase as StringAttribute
                // does. A later attribute conflicts if the first node had none or the values
                // differ.
                if (!isSpecified() || !StringUtil.compare(getValue(), PropertyDataUtil.getAttributeValue(attribute))) {
				  setAmbiguous(true);
                }
              } else if (isSpecified()) {
                setAmbiguous(true);
              }
              if (isAmbiguous()) return;
            }
          }
        }
    }
}
