/*
 * Keeps every added process model in insertion order and indexes the models by process id, so
 * several processes sharing an id can be found together. Models arrive through addMember, either
 * directly or wrapped in a ProcessModelProvider given to updateDataModel; other providers are
 * ignored. The collection exposes no named fields, so reads and writes by name always throw
 * NoSuchFieldException.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IValidatableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class ProcessModelCollection extends ValidatableModel implements
		IValidatableModel {
	DataContext dataContext;
	ArrayList<IProcessModel> processModels = new ArrayList<IProcessModel>();
	/**
	 * Maps each PID, including null, to the models added with it; only addMember keeps it in step
	 * with processModels.
	 */
	Map<Integer,Set<IProcessModel>>pidMap=new HashMap<Integer, Set<IProcessModel>>();
	public ProcessModelCollection(DataContext dataContext) {
		this.dataContext = dataContext;
	}

	public DataModelType getDataModelType() {
		return DataModelType.ProcessModel;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object provider) {
		if (provider instanceof ProcessModelProvider) {
			addMember(((ProcessModelProvider)provider).getProcessModel());
		}
	}

	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		return null;
	}
	
	private HashSet<Dictionary.DictionaryEntry> applicableFields=null;
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		if (applicableFields==null) {
			applicableFields = new HashSet<Dictionary.DictionaryEntry>();
		}
		return applicableFields;
	}
	
	public ArrayList<IProcessModel> getProcesses() {
		return processModels;
	}

	/**
	 * Returns a new empty set for an unknown PID; otherwise returns a read-only view of the
	 * indexed set.
	 */
	public Set<IProcessModel> findProcesses(Integer pid) {
		Set<IProcessModel>pids=pidMap.get(pid);
		return (pids==null)?new HashSet<IProcessModel>():Collections.unmodifiableSet(pids);
	}
	
	/**
	 * With null filters the live list itself is returned. Otherwise only filters whose model type
	 * is ProcessModel are applied, and a process is kept when all of them match. For example, with
	 * one process filter and one thread filter only the process filter is checked, and with no
	 * process filters every model is copied. A FilterException from any match makes the whole call
	 * return null.
	 */
	public ArrayList<IProcessModel> getProcesses(ArrayList<IModelFilter> filters) {
		if (filters == null) {
			return getProcesses();
		}
		/* keep only the filters that apply to process models */
		ArrayList<IModelFilter> activeFilters = getActiveFilters (filters);
		ArrayList<IProcessModel> result = new ArrayList<IProcessModel>(processModels.size());
		boolean pass;
		for (IProcessModel process : processModels) {
			pass = true;
			for (IModelFilter activeFilter : activeFilters) {
				try {
					if (!activeFilter.match(process)) {
						pass = false;
						break;
					}
				} catch (FilterException e) {
					return null;
				}
			}
			if (pass) {
				result.add(process);
			}
		}		
		return result;
	}
	/**
	 * Returns an empty list for null or empty input; otherwise returns the ProcessModel-typed
	 * filters in their original order.
	 */
	private ArrayList<IModelFilter>getActiveFilters(ArrayList<IModelFilter>filters) {
		if (filters==null||filters.size()==0) {
			return new ArrayList<IModelFilter>(0);
		} else {
			ArrayList<IModelFilter>activeFilters=new ArrayList<IModelFilter>(filters.size());
			for (IModelFilter filter:filters) {
				if (filter.getDataModelType()==DataModelType.ProcessModel) {
					activeFilters.add(filter);
				}
			}
			return activeFilters;
		}
	}


	public IDataModel newMemberInstance() {
		return new ProcessModel(null, null);
	}

	/**
	 * Non-process members are ignored, and a model added twice appears twice in the list.
	 */
	public void addMember(IDataModel member) {
		if (member instanceof IProcessModel) {
			IProcessModel processModel=(IProcessModel) member;
			processModels.add(processModel);
			Set<IProcessModel>all=pidMap.get(processModel.getPID());
			if (all==null) {
				all=new SingleSet<IProcessModel>();
				pidMap.put(processModel.getPID(), all);
			}
			all.add(processModel);
		}
	}

	public Dictionary.DictionaryEntry getMemberDictionaryEntry() {
		return null;
	}

	public ArrayList<? extends IDataModel> getMembers() {
		return null;
	}

}
