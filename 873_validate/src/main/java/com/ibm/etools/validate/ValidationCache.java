package com.ibm.etools.validate;

import com.ibm.etools.validate.registry.ValidationRegistryReader;
import com.ibm.etools.validate.registry.ValidatorMetaData;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A caching class for the workbench specific API of
 * the extendable validation mechanism.
 */
public final class ValidationCache {
	/**
	 * Created lazily on the first call to singleton() and kept for the life of the class; there is
	 * no way to reset it.
	 */
	private static ValidationCache instance = null;
	
	/**
	 * Each map holds project -> set of ValidatorMetaData. A set is built on first request or when
	 * refresh is true.
	 */
	private Map _defaultEnabledVMD = null;
	
	private Map _configuredVMD = null;
	
	private Map _enabledVMD = null;
	/**
	 * ValidationCache constructor.
	 */
	private ValidationCache() {
		com.ibm.etools.validate.internal.util.ToDo.moveToInternal();
		_defaultEnabledVMD = new HashMap();
		_configuredVMD = new HashMap();
		_enabledVMD = new HashMap();
	}
	/**
	 * Get the singleton instance of the validation cache.
	 * 
	 * @return com.ibm.etools.validate.ValidationCache
	 */
	public static ValidationCache singleton() {
		if (instance == null)
			instance = new ValidationCache();
		return instance;
	}
	
	/**
	 * Drops every cached set for the project, so the next lookup rebuilds it.
	 */
	void closing(IProject project) {
		_defaultEnabledVMD.remove(project);
		_configuredVMD.remove(project);
		_enabledVMD.remove(project);
	}
	
	void deleting(IProject project) {
		_defaultEnabledVMD.remove(project);
		_configuredVMD.remove(project);
		_enabledVMD.remove(project);
	}
	
	/**
	 * Sets are built lazily by the getters, so nothing needs to happen when a project opens.
	 */
	void opening(IProject project) {
	}
	/**
	 * Refresh all cached sets of the project.
	 */
	void reload(IProject project, Set validators) {
		// The default set filters the configured set as it is currently cached (refresh false).
		// The registry is re-read only by the next step.
		getProjectEnabledValidatorsDefault(project, true, validators);
		getProjectConfiguredValidatorMetaData(project, true);
		getEnabledValidators(project, true);	
	}
	/**
	 * Get a set of enabled validators for a given project.
	 * The set of enabled validators is set to the validators
	 * that are configured on the project and are enabled
	 * in the list of valid validators for the project.
	 * 
	 * Key for map is the project, map(project->set(validator))
	 * 
	 * @return java.util.Set
	 */
	Set getProjectEnabledValidatorsDefault(IProject project, boolean refresh, Set validators) {
		Set vmdSet = (Set)_defaultEnabledVMD.get(project);
		if (vmdSet == null || refresh) {
			// The cached set is cleared and refilled in place, so any caller holding a set
			// returned earlier sees the new contents.
			if (vmdSet != null)
				vmdSet.clear();
			else
				vmdSet = new HashSet();
				
			Iterator iter = getProjectConfiguredValidatorMetaData(project, false).iterator();
			while(iter.hasNext()) {
				ValidatorMetaData vmd = (ValidatorMetaData)iter.next();
				// validators must be non-null whenever the set is rebuilt. A null project yields
				// an empty set, because the configured set is empty.
				if (validators.contains(vmd))
					vmdSet.add(vmd);
			}
		}
		_defaultEnabledVMD.put(project, vmdSet);
		return vmdSet;
	}
	
	/**
	 * Replaces the contents of the existing set rather than the set itself. validators must be
	 * non-null.
	 */
	void setEnabledValidators(IProject project, Set validators) {
		Set vmdSet = (Set)_enabledVMD.get(project);
		if (vmdSet == null)
			vmdSet = createVMDSet();
		else
			vmdSet.clear();		
		vmdSet.addAll(validators);
		_enabledVMD.put(project, vmdSet);
	}
	
	private Set createVMDSet() {
		return new HashSet();
	}
	/**
	 * Return the validators configured on the project, read from the
	 * registry if not cached or if a refresh is requested.
	 */
	public Set getProjectConfiguredValidatorMetaData(IProject project, boolean refresh) {
		com.ibm.etools.validate.internal.util.ToDo.changeToPackageVisibility();
		// The empty set is shared and immutable and is not cached.
		if (project == null)
			return Collections.EMPTY_SET;

		Object key = getKey(project);
		Set vmd = (Set)_configuredVMD.get(key);
		if (vmd == null || refresh) {
			// The old set is emptied before it is replaced, so callers still holding it see an
			// empty set.
			if (vmd != null)
				vmd.clear();
				
			vmd = ValidationRegistryReader.getReader().getValidatorMetaData(project);
			_configuredVMD.put(key, vmd);
		}
		return vmd;
	}
	/**
	 * Get the unique identifier for a project.
	 * 
	 * Key for map is the project, map(project->set(validator))
	 * 
	 * @return java.lang.Object
	 */
	private Object getKey(IProject project) {
		// The project itself is the key, which keeps this map keyed the same way as the others;
		// closing() and deleting() depend on that.
		return project;
	}
	
	void setEnabledValidators(IProject project, Set validators, IProgressMonitor monitor) {
		Set vmdSet = (Set)_enabledVMD.get(project);
		if (vmdSet == null)
			vmdSet = createVMDSet();
		else
			vmdSet.clear();		
		vmdSet.addAll(validators);
		_enabledVMD.put(project, vmdSet);
	}
	/**
	 * Return the set of validators enabled for the project.
	 * The set of enabled validators is that set which is configured
	 * for a project and has not been disabled in the preferences of the
	 * project.
	 * 
	 * Key for map is the project, map(project->set(validator))
	 * 
	 * @return java.util.Set
	 */
	Set getEnabledValidators(IProject project, boolean refresh) {
		Set vmdSet = (Set)_enabledVMD.get(project);
		if (vmdSet == null || refresh) {
			// Same as above: callers holding the previous set see it emptied.
			if (vmdSet != null)
				vmdSet.clear();
			vmdSet = InternalPreferenceManager.getManager().getEnabledValidators(project);
			_enabledVMD.put(project, vmdSet);
		}		
		return vmdSet;
	}
	/**
	 * Return true if no project has a cached set of enabled validators.
	 */
	boolean areValidatorsEnabled() {
		// A project cached with an empty set still counts as an entry and makes this false.
		return _enabledVMD.isEmpty();
	}
}
