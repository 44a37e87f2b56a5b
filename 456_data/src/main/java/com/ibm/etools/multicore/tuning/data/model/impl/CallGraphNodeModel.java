package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * CallGraphNodeModel is a class for representing a node of a call graph in the decorations framework
 *
 */
public class CallGraphNodeModel implements IDataModel 
{
	/* Fields that aren't in the dictionary or in the @link List */
	private HashSet<DictionaryEntry> applicableFields = null;

	/* Everything after this level is a field in the data model dictionary */
	/* function that provided this node model this is a cached reference that should not be set greater than 1 level deep */
	private IDataModel functionModel = null;
	private FunctionName functionName = null;
			
	/**
	 * Instantiates a model for the given function.
	 */
	public CallGraphNodeModel(IDataModel functionModel, FunctionName functionName)
	{
		this.functionModel = functionModel;
		this.functionName = functionName;

	}

	public CallGraphNodeModel(FunctionName functionName)
	{
		this.functionName = functionName;
	}
	
	public Object getFieldByName(String name) throws NoSuchFieldException
	{
		if (Dictionary.functionName.nameEquals(name)) return functionName;
		else if (Dictionary.function.nameEquals(name)) return functionModel;

		throw new NoSuchFieldException(name);
	}
	
	public void setFieldByName(String name, Object value) throws NoSuchFieldException 
	{		
		if (Dictionary.functionName.nameEquals(name)) functionName=(FunctionName)value;
		else if (Dictionary.function.nameEquals(name)) functionModel=(IDataModel)value;
		else throw new NoSuchFieldException(name);		
	}	

	
	/**
	 * Nodes take no data from providers; their fields change only through setFieldByName.
	 */
	@Override
  	public void updateDataModel(Object provider) 
  	{	
  	}

    @Override
    public Hashtable<DictionaryEntry, Object> getValidFields()
    {
    	Hashtable<DictionaryEntry, Object> validFields = new Hashtable<DictionaryEntry, Object>();

    	// Null fields are left out, as Hashtable rejects null values.
    	if (functionModel != null) validFields.put(Dictionary.function, functionModel);
    	if (functionName != null) validFields.put(Dictionary.functionName, functionName);

    	return validFields;
    }
    
    @Override
	public HashSet<DictionaryEntry> getApplicableFields()
	{
		  if (applicableFields == null)
		  {
			  applicableFields = new HashSet<DictionaryEntry>();

			  applicableFields.add(Dictionary.function);
			  applicableFields.add(Dictionary.functionName);

		  }
          return applicableFields;
	
	}
    
    public IDataModel getDataModel()
    {
    	return functionModel;
    }
    
    public FunctionName getFunctionName()
    {
    	return functionName;
    }
    
}
