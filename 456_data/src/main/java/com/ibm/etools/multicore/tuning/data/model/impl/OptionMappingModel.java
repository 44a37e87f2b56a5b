/*
 * Ties one command-line compiler option to the collection of optimization levels it maps to, and
 * exposes the pair through the same name-based field interfaces as the other models. The option
 * object is the member key, so OptionsMappingModelCollection indexes mappings by option. The
 * constructor fills both fields with fresh objects, so a new mapping already reports both fields
 * as valid.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;

import java.util.HashSet;
import java.util.Hashtable;

public class OptionMappingModel implements IDataModel, IDataModelCollectionMember {

	private HashSet<Dictionary.DictionaryEntry> applicableFields = null;
	ICommandLineOptionModel compilerOption;
	OptimizationLevelModelCollection optimizationLevels;
	public OptionMappingModel()
	{
		compilerOption = new CommandLineOptionModel();
		optimizationLevels=new OptimizationLevelModelCollection();
	}
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		
		if (Dictionary.compilerOption.nameEquals(name))
			return compilerOption;
		if (Dictionary.optimizationLevels.nameEquals(name))
			return optimizationLevels;
		else
			throw new NoSuchFieldException(name);
		
	}
	
	@Override
	public Hashtable<Dictionary.DictionaryEntry,Object> getValidFields() {
		Hashtable<Dictionary.DictionaryEntry,Object> validFields = new Hashtable<Dictionary.DictionaryEntry,Object>();
		if(compilerOption!=null)
			validFields.put(Dictionary.compilerOption,compilerOption);
		if(optimizationLevels!=null)
			validFields.put(Dictionary.optimizationLevels,optimizationLevels);
		
		return validFields;
		
	}
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		// Created on the first call and reused afterwards.
		if(applicableFields == null)
		{
			applicableFields = new HashSet<Dictionary.DictionaryEntry>();
			applicableFields.add(Dictionary.compilerOption);
			applicableFields.add(Dictionary.optimizationLevels);
		}
		return applicableFields;
	}
	@Override
	public void setFieldByName(String name, Object value) throws NoSuchFieldException {

		
		if (Dictionary.compilerOption.nameEquals(name))
			compilerOption = (ICommandLineOptionModel) value;
		else if (Dictionary.optimizationLevels.nameEquals(name))
			optimizationLevels = (OptimizationLevelModelCollection) value;
		else
			throw new NoSuchFieldException(name);
		
	}

	@Override
	public void updateDataModel(Object provider) {

	}

	@Override
	public Object getKey() {
		return compilerOption;
	}
	/**
	 * Returns the held collection itself, so members added to it belong to this mapping.
	 */
	public OptimizationLevelModelCollection getOptimizationLevels() {
		return optimizationLevels;
	}

}
