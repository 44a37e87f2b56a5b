/*
 * A data model that exposes no fields: every field read or write throws `NoSuchFieldException`
 * with the name, updates are ignored, and both field queries return null.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;

import java.util.HashSet;
import java.util.Hashtable;

public class PerformanceTuningSourceModel implements IDataModel {
	
	IFunctionModel _function;

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object val) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object provider) {
		
	}

	/**
	 * Returns null rather than an empty table, so callers must check for null.
	 */
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		return null;
	}

	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		return null;
	}

}
