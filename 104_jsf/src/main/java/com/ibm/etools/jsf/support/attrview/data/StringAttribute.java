/*
 * Reads a string attribute's value through JsfAttributeData.getAttributeValue rather than through
 * an attribute node. The first node's value is taken as the value, and the scan stops as ambiguous
 * at the first later node that differs under StringUtil.compareIgnoreCase, or that lacks a value
 * the first node had.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;

import org.w3c.dom.NodeList;

public class StringAttribute extends StringData implements IStringData
{
    /**
     * Constructor for StringAttribute.
     */
    public StringAttribute(String attributeName)
    {
        super(attributeName);
    }
	
	public void update(NodeList nodeList)
	{
		this.nodeList = nodeList;

        reset();
        if (nodeList != null) {
		  for (int i = 0; i < nodeList.getLength(); i++) {
              String value = JsfAttributeData.getAttributeValue(nodeList.item(i), attributeName);
              if (i == 0) {
                setValue(value);
              } else {
                if (value != null) {
                  setAmbiguous(!specified || !StringUtil.compareIgnoreCase(getValue(), value));
                } else if (isSpecified()) {
                  setAmbiguous(true);
			    }
                if (isAmbiguous()) return;
		    }
		  }
		}
	}
}
