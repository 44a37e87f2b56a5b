/*
 * A named value holder whose name is fixed at construction. shallowClone builds a new property
 * holding the same value reference. The string accessors store a string as-is and read the value
 * back through toString, or null when unset.
 */
package com.ibm.etools.webservice.datamodel;

public class BasicProperty implements Property {
    private String fName;
    private Object fValue;
    
    public Property shallowClone() {
        return new BasicProperty(fName, fValue);
    }
    
    public String getName() {
        return fName;
    }
    
    public void setValue(Object value) {
        fValue = value;
    }
    
    public Object getValue() {
        return fValue;
    }

	public void setValueAsString(String value) {
		fValue = value;
	}
	
	public String getValueAsString() {
		return (fValue != null) ? fValue.toString() : null;
	}
	
    public BasicProperty(String name) {
        super();
        fName = name;
    }
    
    public BasicProperty(String name, Object value) {
        super();
        fName = name;
        fValue = value;
    }

}
