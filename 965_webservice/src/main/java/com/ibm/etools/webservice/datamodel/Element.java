package com.ibm.etools.webservice.datamodel;

import java.util.Enumeration;

/**
	Concrete instances of Element must be capable of containing any number of 
	Properties. Each Property must also be named and, within reason, 
	unique relative to each other Property.
	<br>
	Different types of elements may be assigned different properties and values.
	<br>
	Contains zero, one or more rels to named Elements. A rel is not guaranteed
	to be to a unique Element or set of Elements.
	<br>
	Elements belong to a Model.
 */
public interface Element {

	/**
		Creates a new Element with the same name as the receiver, having
		cloned Properties of the receiver using the receiver property's
		shallowClone() method to obtain them. Rels are not cloned.
		@return com.ibm.etools.webservice.datamodel.Element
	 */
	public Element shallowClone();
	
	/**
		Creates a new Element with the same name as the receiver, having
		cloned properties of the receiver using the receiver property's
		shallowClone() method to obtain them. Rels are cloned making clones
		of the targeted elements recursively using their shallowClone() 
		method.
		@return com.ibm.etools.webservice.datamodel.Element
	 */
	public Element deepClone();
	
	/**
		Answers the model the element belongs to, or null if the element does
		not belong to a model.
		@return com.ibm.etools.webservice.datamodel.Model
	 */
	public Model getModel();
	
	/**
		Answers whether the element is valid given its state.
		@return boolean
	 */
	public boolean isValid();
	
	/**
		Removes the receiver from its model.
		@return boolean
	 */
	public boolean remove();
	
    /**
     * Setting the name does not affect the property store.
     */
    public void setName(String name);
    
	public void addListener(ElementListener listener);
    
	/**
		Answers the name of the receiver. 
		@return java.lang.String
	 */
	public String getName();
    
    /**
        Adds the argument to the receiver, or replaces a property with the same
        name as the argument.
        @param property com.ibm.etools.webservice.datamodel.Property 
     */
    public void setProperty(Property property);

	/**
	 * These are shorthands that set or replace a property by name.
	 */
	public void setPropertyAsObject(String name, Object value);
    
	public void setPropertyAsString(String name, String value);
    
    /**
		Answers the property with the specified name, null if not such property.
		@return com.ibm.etools.webservice.datamodel.Property
	 */
	public Property getProperty(String name);
    
	/**
	 * These are shorthand reads by name.
	 */
	public Object getPropertyAsObject(String name);
    
	public String getPropertyAsString(String name);
    
    /**
		Answers an enumeration of properties. Each property is represented as a 
		com.ibm.etools.webservice.datamodel.Property
		@return java.util.Enumeration
	 */
	public Enumeration getProperties();
    
	/**
		Adds a rel from the receiver to the argument. Returns whether the add was
		successful. Rels can only be added successfully to Elements belonging to
		the same model. An Element may be related to another by any number of 
		rels. Subclasses may maintain the type of rels that they allow.
		@param anElement com.ibm.etools.webservice.datamodel.Element
		@param name java.lang.String The name of the rel created from the 
		receiver to the element.
		@param opposing java.lang.String The name of the rel created from the 
		argument (opposing element) to the receiver.
		@return boolean
	 */
	public boolean connect(Element anElement, String name, String opposing);
    
	/**
	 * Removes the links to the given element under the given rel name and returns whether it
	 * succeeded.
	 */
	public boolean disconnect(Element anElement, String relName);
    
	/**
	 * Removes every link under the named rel.
	 */
	public boolean disconnectRel(String relName);
    
	/**
	 * Removes all rels from the receiver.
	 */
	public boolean disconnectAll();
    
	/**
		Answers an enumeration of Elements related to the receiver via rels of
		the specified type.
		@param relName java.lang.String
		@return java.util.Enumeration
	 */
	public Enumeration getElements(String relName);
	
	public Enumeration getListeners();

    /**
     * Counts the elements reached through the named rel. Because a rel may be duplicated, the
     * count can include the same element more than once.
     */
    public int getNumberOfElements(String relName);
	
	/**
	 * Returns the rel with this name, if there is one.
	 */
	public Rel getRel(String relName);

	/**
		Returns an Enumeration of com.ibm.etools.webservice.datamodel.Rel objects
		describing the potential relationships that exist between the receiver
		and other Elements.
		@return java.util.Enumeration
	 */
	public Enumeration getRels();

}
