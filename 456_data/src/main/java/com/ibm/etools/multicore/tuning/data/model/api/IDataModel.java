package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Base contract for every model. Fields are read and written by public name, and an unknown name
 * throws NoSuchFieldException instead of returning null.
 */
public interface IDataModel {
	
	/**
	 * Retrieve field from the data model using the public name of the field
	 * 
	 * @param fieldName the public name of the field to retrieve
	 * 
	 * @return the requested field
	 * 
	 * @throws NoSuchFieldException an invalid field was requested
	 */
	public Object getFieldByName(String fieldName) throws NoSuchFieldException;
	
	/**
	 * Set the value of a field in the data model using the public name
	 * 
	 * @param fieldName the public name of the field to set
	 * @param value to set within the field
	 * 
	 * @throws NoSuchFieldException an invalid field was requested
	 */
	public void setFieldByName(String fieldName, Object value)
	throws NoSuchFieldException;

	
	/**
	 * Update a data model with information from another model of the same type.
	 * 
	 * @param from the data model to merge into this model
	 */
	public void updateDataModel(Object from);
	
	/**
	 * Query what fields are valid in this data model
	 * 
	 * @return a map of all valid fields
	 */
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields();
	
	
   /**
     * Get valid fields that could conceivably be applied to a model
     * during a query or cached query.
     * 
     * @return a set of dictionary entries representing valid entries.
     */
    public HashSet<Dictionary.DictionaryEntry> getApplicableFields();	
}
