/*
 * Holds a data context's thread models in a table keyed by thread ID, and creates a ThreadModel on
 * demand when an unknown Integer key is requested. Members can also arrive from a
 * ThreadModelProvider, through addMember using each model's key, or as a ThreadModel written under
 * a numeric field name. Reads by field name parse the name as a thread ID. The filtered getThreads
 * keeps only threads that satisfy every filter aimed at thread models.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;

public class ThreadModelCollection extends ValidatableModel implements IDataModelCollection {
	/**
	 * Keyed by thread ID. Hashtable rejects null keys, so every stored member needs a non-null ID.
	 */
	Hashtable<Integer, IThreadModel> threadModels = new Hashtable();
	DataContext dataContext;
	private HashSet<DictionaryEntry> applicableFields = null;

	public ThreadModelCollection(DataContext dataContext) {
		this.dataContext = dataContext;
	}

	/**
	 * Example: the first getDataModel(7) creates, stores and returns a thread with ID 7, and a
	 * second call returns that same instance. A non-Integer key that is not in the table returns
	 * null.
	 */
	public IDataModel getDataModel(Object key) {
		IThreadModel modRequested = threadModels.get(key);
		if (modRequested == null) {
			if (key instanceof Integer) {
				ThreadModel newThread = new ThreadModel(dataContext, (Integer) key);
				threadModels.put((Integer) key, newThread);
				return newThread;
			} else {
				return null;
			}
		}
		return modRequested;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		try {
			// The name must be a decimal integer: "12" returns thread 12, or null if none is
			// stored, while "main" throws NoSuchFieldException.
			Integer tid = new Integer(name);
			return threadModels.get(tid);
		} catch (NumberFormatException e) {
			throw new NoSuchFieldException(name);
		}
	}

	public void setFieldByName(String name, Object value)
			throws NoSuchFieldException {
		try {
			// Values that are not ThreadModel instances are ignored before the name is parsed, so
			// they never cause an exception.
			if (value instanceof ThreadModel) {
				Integer tid = new Integer(name);
				threadModels.put(tid, (ThreadModel) value);
			}
		} catch (NumberFormatException e) {
			throw new NoSuchFieldException(name);
		}
	}

	public void updateDataModel(Object provider) {
		if (provider instanceof ThreadModelProvider) {
			this
					.addMember(((ThreadModelProvider) provider)
							.getThreadModel());
		}
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return null;
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		if (applicableFields == null) {
			applicableFields = new HashSet<DictionaryEntry>();
		}
		return applicableFields;
	}

	/**
	 * Returns the table's live values view, so later additions show through it.
	 */
	public Collection<IThreadModel> getThreads() {	
		return threadModels.values();
	}

	public DataModelType getDataModelType() {
		return DataModelType.ThreadModel;
	}

	public ArrayList<IThreadModel> getThreads(ArrayList<IModelFilter> filters) {
		// With null or empty filters, or none aimed at thread models, every thread passes.
		ArrayList<IModelFilter> activeFilters = getActiveFilters(filters);
		ArrayList<IThreadModel> result = new ArrayList<IThreadModel>(threadModels.size());
		Collection<IThreadModel> threads = threadModels.values();
		for (IThreadModel thread : threads) {
			boolean pass = true;
			// every active filter is evaluated, even after one has failed
			for (IModelFilter activeFilter : activeFilters) {
				try {
					if (!activeFilter.match(thread)) {
						pass = false;
					}
				} catch (FilterException e) {
					// One failing filter evaluation discards all results and returns null instead
					// of a partial list.
					return null;
				}
			}
			if (pass)
				result.add(thread);
		}
		return result;
	}

	private ArrayList<IModelFilter> getActiveFilters(ArrayList<IModelFilter> filters) {
		if(filters==null || filters.size()==0) return new ArrayList<IModelFilter>(0);
		ArrayList<IModelFilter> activeFilters = new ArrayList<IModelFilter>(
				filters.size());
		for (IModelFilter filter : filters) {
			// Filters for other model types are dropped here, so they are never asked to match a
			// thread.
			if (filter.getDataModelType() == DataModelType.ThreadModel) {
				activeFilters.add(filter);
			}
		}
		return activeFilters;
	}

	public IDataModel newMemberInstance() {
		return new ThreadModel(null, null);
	}

	public void addMember(IDataModel member) {
		if (member instanceof IThreadModel) {
			IThreadModel threadModel = (IThreadModel) member;
			// The key is cast to Integer, so it must be a thread ID. A later member with the same
			// ID replaces the earlier one.
			this.threadModels.put((Integer) threadModel.getKey(), threadModel);
		}
	}

	public DictionaryEntry getMemberDictionaryEntry() {
		return null;
	}

	public ArrayList<? extends IDataModel> getMembers() {
		return null;
	}


}
