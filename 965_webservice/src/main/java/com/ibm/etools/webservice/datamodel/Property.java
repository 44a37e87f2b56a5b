package com.ibm.etools.webservice.datamodel;

/**
	The name is often relative only within the context of an element rather
	than uniquely identifying the property in the world context. Therefore,
	for any element, it is the responsibility of the element to use 
	names that do not conflict with property names from other elements.
 */
public interface Property {
    /**
     * This is a common key for a property holding a name.
     */
    public static final String NAME = "name";
    
    /**
     * Copies the name and shares the value, so the value object is not copied.
     */
    public Property shallowClone();
    
	public String getName();

	public void setValue(Object value);

	public Object getValue();

	/**
	 * Gives a string view of the value, which implementations may store as the string itself.
	 */
	public void setValueAsString(String value);
	
	public String getValueAsString();

}
