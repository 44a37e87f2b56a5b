/*
 * Holds the profiled system's modules in a map keyed by name and starting address, kept in
 * insertion order. getDataModel resolves a stream element to a module in three steps. An exact key
 * match wins. Otherwise a candidate built from the element is correlated against every held
 * module, and the best match at or above the threshold is returned. The candidate is stored only
 * when no module qualifies. addMember and updateDataModel add modules directly and replace any
 * module already under the same key.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/** The modules of the profiled system, by name and starting address. */
public class ModuleModelCollection extends ValidatableModel implements IDataModelCollection {
	private final DataContext _dataContext;
	/**
	 * Insertion order makes getModules list modules in the order they were added, and makes
	 * findModule return the earliest added match.
	 */
	private final Map<ModuleNameStartingAddressPair, ModuleModel> _modules = new LinkedHashMap<ModuleNameStartingAddressPair, ModuleModel>();

	public ModuleModelCollection(DataContext dataContext) {
		_dataContext = dataContext;
	}

	/** The module of the name and starting address, or null. */
	public synchronized IDataModel getDataModel(Object key) {
		return _modules.get(key);
	}

	/**
	 * The module a stream element describes: the held module that correlates best with it (at least the
	 * threshold), else a new module made from it and added.
	 */
	public synchronized IDataModel getDataModel(IDataStreamElement element, double threshold) {
		Object provider = element.getDataProvider();
		// An element whose provider cannot name a module yields null and leaves the map untouched.
		if (!(provider instanceof IModuleNameStartingAddressPairProvider)) return null;
		IModuleNameStartingAddressPairProvider p = (IModuleNameStartingAddressPairProvider) provider;
		ModuleNameStartingAddressPair pair = new ModuleNameStartingAddressPair(p.getModuleName(), p.getModuleStartingAddress());
		ModuleModel exact = _modules.get(pair);
		if (exact != null) return exact;
		ModuleModel candidate = new ModuleModel(_dataContext, pair);
		// The candidate is filled from the provider before correlating, so the comparison sees the
		// element's fields and not just its key.
		candidate.updateDataModel(provider);
		ModuleModel best = null;
		// The running best starts at the threshold, so a module must score at least the threshold.
		// Because the test is >=, a later module with an equal score replaces an earlier one: with
		// threshold 0.8 and scores 0.9 then 0.9, the second module is returned.
		double bestCorrelation = threshold;
		for (ModuleModel module : _modules.values()) {
			try {
				double c = module.correlate(candidate);
				if (c >= bestCorrelation) {
					best = module;
					bestCorrelation = c;
				}
			} catch (NoSuchFieldException e) {
				// A module that cannot be correlated is logged and skipped, and the search goes on
				// with the rest.
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
		if (best != null) return best;
		_modules.put(pair, candidate);
		return candidate;
	}

	public synchronized ArrayList<IModuleModel> getModules() {
		// A fresh list on each call, so later additions do not change a list already returned.
		return new ArrayList<IModuleModel>(_modules.values());
	}

	/** The first module of the name (or full name), or null. */
	public synchronized IModuleModel findModule(String name) {
		for (ModuleModel module : _modules.values()) {
			if (name != null && name.equals(module.getName())) return module;
		}
		return null;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object provider) {
		if (provider instanceof ModuleModelProvider) addMember(((ModuleModelProvider) provider).getModuleModel());
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return new Hashtable<DictionaryEntry, Object>();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		return new HashSet<DictionaryEntry>();
	}

	public IDataModel newMemberInstance() {
		return new ModuleModel(_dataContext, null);
	}

	public synchronized void addMember(IDataModel member) {
		if (member instanceof ModuleModel) {
			ModuleModel module = (ModuleModel) member;
			_modules.put((ModuleNameStartingAddressPair) module.getKey(), module);
		}
	}

	public DictionaryEntry getMemberDictionaryEntry() {
		return Dictionary.moduleNameStartingAddressPair;
	}

	public ArrayList<? extends IDataModel> getMembers() {
		return getModules();
	}
}
