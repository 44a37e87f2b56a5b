/*
 * Indexes module timings two ways: by thread and module in a many-to-many table for lookups, and
 * in a list that keeps insertion order for getMembers. Timings enter through addMember, either
 * directly or through updateDataModel with a ModuleTimingModelProvider. Per-thread queries walk
 * the modules registered for the thread and keep the timings that pass the caller's module timing
 * filters. The collection has no fields of its own, so field access by name always throws.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.util.ManyToMany;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/** The time each thread spent in each module (keyed by the thread and module pair). */
public class ModuleTimingModelCollection extends ValidatableModel implements IDataModelCollection {
	private final ManyToMany<IThreadModel, IModuleModel, IModuleTimingModel> _timings = new ManyToMany<IThreadModel, IModuleModel, IModuleTimingModel>();
	private final ArrayList<IModuleTimingModel> _members = new ArrayList<IModuleTimingModel>();

	/** The timing of a {@link ThreadModuleModelPair}, or null. */
	public IDataModel getDataModel(Object key) {
		// A key of any other type, including null, gives null instead of a cast error.
		if (!(key instanceof ThreadModuleModelPair)) return null;
		ThreadModuleModelPair pair = (ThreadModuleModelPair) key;
		return _timings.query(pair.getThreadModel(), pair.getModuleModel());
	}

	public IModuleTimingModel getModuleTimings(IThreadModel thread, IModuleModel module) {
		return _timings.query(thread, module);
	}

	/** The module timings of a thread that every module timing filter matches (null when a filter fails). */
	public ArrayList<IModuleTimingModel> getModuleTimings(IThreadModel thread, ArrayList<IModelFilter> filters) {
		ArrayList<IModuleTimingModel> result = new ArrayList<IModuleTimingModel>();
		// Only modules registered for this thread are visited, so a thread with no timings gives
		// an empty list.
		for (IModuleModel module : _timings.queryRight(thread)) {
			IModuleTimingModel timing = _timings.query(thread, module);
			boolean pass = true;
			if (filters != null) {
				for (IModelFilter filter : filters) {
					// Filters meant for other model types are skipped; with no applicable filter,
					// every timing passes.
					if (filter.getDataModelType() != DataModelType.ModuleTimingModel) continue;
					try {
						// The loop does not stop at the first failed match, so a later filter that
						// throws still turns the whole result into null.
						if (!filter.match(timing)) pass = false;
					} catch (FilterException e) {
						return null;
					}
				}
			}
			if (pass) result.add(timing);
		}
		return result;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object provider) {
		if (provider instanceof ModuleTimingModelProvider) addMember(((ModuleTimingModelProvider) provider).getModuleTimingModel());
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return new Hashtable<DictionaryEntry, Object>();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		return new HashSet<DictionaryEntry>();
	}

	public IDataModel newMemberInstance() {
		return new ModuleTimingModel(null, null, null);
	}

	public synchronized void addMember(IDataModel member) {
		if (member instanceof ModuleTimingModel) {
			ModuleTimingModel timing = (ModuleTimingModel) member;
			// The member's key must be a non-null pair, because its thread and module are read to
			// register it.
			ThreadModuleModelPair pair = (ThreadModuleModelPair) timing.getKey();
			_timings.register(pair.getThreadModel(), pair.getModuleModel(), timing);
			// The list is appended without a duplicate check, so adding one timing twice lists it
			// twice.
			_members.add(timing);
		}
	}

	public DictionaryEntry getMemberDictionaryEntry() {
		return Dictionary.ownerModuleTimingModel;
	}

	public ArrayList<? extends IDataModel> getMembers() {
		// The internal list itself is returned, so it reflects later additions.
		return _members;
	}
}
