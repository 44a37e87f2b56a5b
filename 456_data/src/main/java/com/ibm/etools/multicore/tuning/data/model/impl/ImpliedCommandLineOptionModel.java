/*
 * Data-model record pairing a compiler option with the list of command-line options it implies,
 * readable and writable by dictionary field name. The compilerOption string also serves as the
 * member key through getKey, and getValidFields reports only the fields that are currently
 * non-null.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;

import java.util.HashSet;
import java.util.Hashtable;

public class ImpliedCommandLineOptionModel implements IDataModel, IDataModelCollectionMember 
{

	/**
	 * Key of this member in a keyed collection, returned by getKey; null until it is set through
	 * setFieldByName.
	 */
	String  compilerOption;  // key
	/**
	 * Starts as an empty list, so it appears in getValidFields unless it is later set to null.
	 */
	CommandLineOptionModelList optionList = new CommandLineOptionModelList();
	
	//=========================================================================
	// DataModelInterface: Protocol for setting and getting fields by name
	//=========================================================================
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException 
	{
		if (Dictionary.compilerOption.nameEquals(name)) 
		{
			return compilerOption;
		} else if (Dictionary.optionList.nameEquals(name)) 
		{
			return optionList;
		} else {
			throw new NoSuchFieldException(name);
		}
	}
	
	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() 
	{
	     // Built afresh on each call, so a null field is left out instead of being mapped.
	     Hashtable<Dictionary.DictionaryEntry, Object> validFields = new Hashtable<Dictionary.DictionaryEntry, Object>(); 
	     if ( compilerOption != null )  validFields.put(Dictionary.compilerOption, compilerOption);
	     if ( optionList != null )  validFields.put(Dictionary.optionList, optionList);

	     return validFields;
	}
	
	private HashSet<Dictionary.DictionaryEntry> applicableFields = null;
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() 
	{
	     // Built once and cached; it always holds the same two entries.
	     if ( applicableFields == null )  { 
	    	 applicableFields = new HashSet<Dictionary.DictionaryEntry>(); 
	    	 applicableFields.add(Dictionary.compilerOption); 
	    	 applicableFields.add(Dictionary.optionList); 
	     }
	     return applicableFields;
	}
	
	
	@Override
	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		if (Dictionary.compilerOption.nameEquals(name)) {
			// The casts throw ClassCastException when the value has the wrong type, and the field
			// is left unchanged.
			compilerOption = (String) value;
		} else if (Dictionary.optionList.nameEquals(name)) {
			optionList = (CommandLineOptionModelList) value;
		} else {
			throw new NoSuchFieldException(name);
		}
	}
	
	/**
	 * Used during reading to stash partial model until enclosing elements are read
	 */
	@Override
	public void updateDataModel(Object provider) 
	{
		
	}

	@Override
	public Object getKey() 
	{
		// Same value as the compilerOption field, so it stays null until that field is set.
		return compilerOption;
	}

    public CommandLineOptionModelList getOptionList()
    {
        return optionList;
    }

}
