package com.ibm.etools.webservice.datamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
	A model acts as a container for any number of Elements. Different kinds of
	models may choose to specialize the kinds of Elements that they store.
 */
public interface Model {

	/**
	 * Renaming the model has no effect on the elements it holds.
	 */
	public void setName(String name);
	
	/**
		Answers the name of the model.
		@return java.lang.String
	 */
	public String getName();
	
	/**
		Sets the root element of the model.
		@param element com.ibm.etools.webservice.datamodel.Element
		@return boolean whether or not the operation was successful
	 */
	public boolean setRootElement(Element element);

	/**
		Answers the root element of the model. 
		@return com.ibm.etools.webservice.datamodel.Element
	 */
	public Element getRootElement();

	/**
		Answers a vector of all elements in the Model with the specified
		name.
		@param name java.lang.String
		@return java.util.Vector
	 */
	public Vector getElementsByName(String name);
		
	/**
		Adds the element to the model. Returns successful/unsuccessful.
		@param anElement com.ibm.etools.webservice.datamodel.Element
		@return boolean
	 */
	public boolean addElement(Element anElement);

	/**
		Removes the element from the model. Returns successful/unsuccessful.
		@param anElement com.ibm.etools.webservice.datamodel.Element
		@return boolean
	 */
	public boolean removeElement(Element anElement);

	/**
		Answers an Enumeration of com.ibm.etools.webservice.datamodel.Element objects
		that are part of the model.
		@return java.util.Enumeration
	 */
	public Enumeration getElements();
	
	/**
		Answers the number of elements in the model.
		@return int 
	 */
	public int getNumberOfElements();
	
	/**
		Answers true if the argument is an Element within the
		Model.
		@param anElement com.ibm.etools.webservice.datamodel.Element
		@return boolean
	 */
	public boolean containsElement(Element anElement);

}
