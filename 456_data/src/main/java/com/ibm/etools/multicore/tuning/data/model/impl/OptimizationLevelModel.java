/*
 * Holds one optimization type entry and its numeric level, and exposes both through name-based
 * field access keyed by Dictionary entries as well as through plain getters and setters. The type
 * entry serves as the member key, and the level is what getValue reports, so a collection of these
 * can be read either field by field or as numbers.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.OptimizationType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.ILevel;

import java.util.HashSet;
import java.util.Hashtable;

public class OptimizationLevelModel implements ILevel, IDataModel, IDataModelCollectionMember {

	OptimizationType.OptimizationTypeEntry optimizationType;
	Double optimizationLevel;
	private HashSet<Dictionary.DictionaryEntry> applicableFields = null;
	
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.optimizationType.nameEquals(name))
			return optimizationType;
		if (Dictionary.optimizationLevel.nameEquals(name))
			return optimizationLevel;
		throw new NoSuchFieldException(name);
	}

	@Override
	public Object getKey() {
		return optimizationType;
	}

	@Override
	public void setFieldByName(String name, Object value)
			throws NoSuchFieldException {
		if (Dictionary.optimizationType.nameEquals(name))
			optimizationType = (OptimizationType.OptimizationTypeEntry) value;
		else if (Dictionary.optimizationLevel.nameEquals(name))
			optimizationLevel = (Double) value;
		else
			throw new NoSuchFieldException(name);

	}

	@Override
	public void updateDataModel(Object provider) {

	}
	
	@Override
	public Hashtable<Dictionary.DictionaryEntry,Object> getValidFields() {
		Hashtable<Dictionary.DictionaryEntry,Object> validFields = new Hashtable<Dictionary.DictionaryEntry,Object>();
		// Fields still unset are left out, and the checks are needed because Hashtable rejects
		// null values.
		if(optimizationType!=null)
			validFields.put(Dictionary.optimizationType,optimizationType);
		if(optimizationLevel!=null)
			validFields.put(Dictionary.optimizationLevel,optimizationLevel);
		
		return validFields;
		
	}
	
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		// Built on the first call and kept, so later calls return the same set instance.
		if(applicableFields == null)
		{
			applicableFields = new HashSet<Dictionary.DictionaryEntry>();
			applicableFields.add(Dictionary.optimizationType);
			applicableFields.add(Dictionary.optimizationLevel);
		}
		return applicableFields;
	}

	public OptimizationType.OptimizationTypeEntry getOptimizationType() {
		return optimizationType;
	}



	public Double getOptimizationLevel() {
		return optimizationLevel;
	}

	public void setOptimizationType(OptimizationType.OptimizationTypeEntry optimizationType) {
		this.optimizationType = optimizationType;
	}

	public void setOptimizationLevel(Double optimizationLevel) {
		this.optimizationLevel = optimizationLevel;
	}
	
	@Override
	public String toString() {
		return optimizationType.getOptimizationType()+": "+optimizationLevel;
	}

	@Override
	public Double getValue() {
		return this.getOptimizationLevel();
	}

}
