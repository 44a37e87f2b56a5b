/*
 * Gathers host models from IHostModelProvider objects and indexes them by connection alias and by
 * role. A host is admitted only if it has an alias and claims at least one role that no earlier
 * host holds. It then fills each such free role, and a role's first host is never replaced.
 * Lookups return null for an unknown role or alias, and getHosts exposes a read-only view of the
 * alias map that follows later additions.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostModelProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class HostModelCollection extends ValidatableModel implements IHostModelCollection {

	private final Map<IHostModel.HostRole, IHostModel> _hostsByRole;
	/**
	 * Holds only hosts that filled at least one role; a host whose roles are all taken is not
	 * stored.
	 */
	private final Map<String,IHostModel> _hostsByAlias;

	public HostModelCollection() {
		_hostsByRole = new HashMap<IHostModel.HostRole, IHostModel>(4);
		_hostsByAlias = new HashMap<String,IHostModel>(4);
	}

	@Override
	public IHostModel getHostByRole(IHostModel.HostRole role) {
		return _hostsByRole.get(role);
	}

	@Override
	public IHostModel getHostByAlias(String alias) {
		return _hostsByAlias.get(alias);
	}

	@Override
	public Collection<IHostModel> getHosts() {
		// The view is live: hosts added later show through it, but callers cannot modify it.
		return Collections.unmodifiableCollection(_hostsByAlias.values());
	}

	@Override
	public void updateDataModel(Object provider) {
		if( provider instanceof IHostModelProvider ){
			IHostModel hostModel = ((IHostModelProvider) provider).getHostModel();
			String alias = hostModel.getHostAlias();
			
			if(alias==null) {
				return;
			}		
			
			// Only the first host seen for each role is kept
			boolean added = false;
			// Roles are read from the model's properties at this moment; roles it gains later do
			// not re-index it.
			Set<IHostModel.HostRole> roles = hostModel.getHostRoles();
			// E.g. a host with both build and runtime roles that arrives first fills both, and a
			// later runtime-only host is then dropped.
			for( IHostModel.HostRole role : IHostModel.HostRole.values() ){
				if(roles.contains(role) && ! _hostsByRole.containsKey(role)){
					_hostsByRole.put(role, hostModel);
					added = true;
				}
			}
			if( added ){
				_hostsByAlias.put(alias, hostModel);
			}
		}
	}

	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		// Field lookup by name is unsupported and always throws, as does setting a field below.
		throw new NoSuchFieldException(name);
	}

	@Override
	public void setFieldByName(String name, Object value)
			throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		// Created on first use and shared by later calls.
		if (_validFields == null){
			_validFields = new Hashtable<Dictionary.DictionaryEntry, Object>();
		}
		
		return _validFields;
	}

	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		if (_applicableFields == null){
			_applicableFields = new HashSet<Dictionary.DictionaryEntry>();
		}
		return _applicableFields;
	}
	
	private HashSet<Dictionary.DictionaryEntry> _applicableFields = null;
	private Hashtable<Dictionary.DictionaryEntry, Object> _validFields = null;
}
