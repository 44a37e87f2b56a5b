package com.ibm.etools.systems.filters.impl;

import java.util.Vector;

import org.eclipse.core.resources.IFolder;

import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterNamingPolicy;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolManagerProvider;
import com.ibm.etools.systems.filters.gen.impl.SystemFilterPoolGenImpl;

/**
 * A named pool of filters, held by a filter pool manager (one per profile and subsystem factory)
 * and referenced by name from the subsystems that show it.
 */
public class SystemFilterPoolImpl extends SystemFilterPoolGenImpl implements SystemFilterPool {

	private SystemFilterPoolManager manager;
	private SystemFilterNamingPolicy namingPolicy;
	private Object data;
	private IFolder folder;
	private int savePolicy;

	protected SystemFilterPoolImpl() {
		super();
	}

	/** The name the pool is referenced by: the manager's name and the pool's ("profile.pool"). */
	public String getReferenceName() {
		return manager == null ? getName() : manager.getName() + "." + getName(); //$NON-NLS-1$
	}

	public SystemFilterPoolManagerProvider getProvider() {
		return manager == null ? null : manager.getProvider();
	}

	public void setNamingPolicy(SystemFilterNamingPolicy policy) {
		namingPolicy = policy;
	}

	public SystemFilterNamingPolicy getNamingPolicy() {
		return namingPolicy != null ? namingPolicy : SystemFilterNamingPolicyImpl.getNamingPolicy();
	}

	public boolean supportsNestedFilters() {
		return isSupportsNestedFilters();
	}

	public boolean supportsDuplicateFilterStrings() {
		return isSupportsDuplicateFilterStrings();
	}

	/** The pool's own setting when it has one, else its manager's. */
	public boolean areStringsCaseSensitive() {
		return isSetStringsCaseSensitive() ? isStringsCaseSensitive() : manager != null && manager.areStringsCaseSensitive();
	}

	public void setSystemFilterPoolManager(SystemFilterPoolManager m) {
		manager = m;
	}

	public SystemFilterPoolManager getSystemFilterPoolManager() {
		return manager;
	}

	public void setSystemFilterPoolData(Object p) {
		data = p;
	}

	public Object getSystemFilterPoolData() {
		return data;
	}

	/** Takes copies of the other pool's filters and settings. */
	public void cloneSystemFilterPool(SystemFilterPool sourcePool) throws Exception {
		setType(sourcePool.getType());
		setSupportsNestedFilters(sourcePool.isSupportsNestedFilters());
		setSupportsDuplicateFilterStrings(sourcePool.isSupportsDuplicateFilterStrings());
		SystemFilter[] filters = sourcePool.getSystemFilters();
		for (int i = 0; i < filters.length; i++)
			copySystemFilter(this, filters[i], filters[i].getName());
	}

	/** A copy of the filter (its type and strings) in the target pool under the new name. */
	public SystemFilter copySystemFilter(SystemFilterPool targetPool, SystemFilter filter, String newName) throws Exception {
		if (targetPool.getSystemFilter(newName) != null)
			throw new Exception("A filter named " + newName + " exists already in " + targetPool.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		Vector strings = new Vector(java.util.Arrays.asList(((SystemFilterImpl) filter).getFilterStrings()));
		SystemFilter copy = targetPool.createSystemFilter(newName, strings);
		if (filter.isSetType())
			copy.setType(filter.getType());
		return copy;
	}

	public IFolder getFolder() {
		return folder;
	}

	public void setFolder(IFolder m) {
		folder = m;
	}

	/** Saves through the manager, which keeps its pools together. */
	public void save() throws Exception {
		if (manager != null)
			manager.save(this);
	}

	public void setSavePolicy(int savePolicy) {
		this.savePolicy = savePolicy;
	}

	/** Puts the named filters first, in the order given; the others keep their order after them. */
	public void orderSystemFilters(String[] filterNames) {
		for (int i = filterNames.length - 1; i >= 0; i--) {
			SystemFilter f = getSystemFilter(filterNames[i]);
			if (f != null)
				moveSystemFilter(0, f);
		}
	}

	// ---- the pool's filters

	public SystemFilter createSystemFilter(String filterName, Vector filterStrings) {
		return SystemFilterContainerHelper.create(getFilters(), this, filterName, filterStrings);
	}

	public boolean addSystemFilter(SystemFilter filter) {
		if (filter instanceof SystemFilterImpl)
			((SystemFilterImpl) filter).setParentFilterPool(this);
		return getFilters().add(filter);
	}

	public Vector getSystemFilterNames() {
		return SystemFilterContainerHelper.names(getFilters());
	}

	public Vector getSystemFiltersVector() {
		return new Vector(getFilters());
	}

	public SystemFilter[] getSystemFilters() {
		return SystemFilterContainerHelper.array(getFilters());
	}

	public SystemFilter getSystemFilter(String filterName) {
		return SystemFilterContainerHelper.find(getFilters(), filterName);
	}

	public int getSystemFilterCount() {
		return getFilters().size();
	}

	public void deleteSystemFilter(SystemFilter filter) {
		getFilters().remove(filter);
	}

	public void renameSystemFilter(SystemFilter filter, String newName) {
		filter.setName(newName);
	}

	public int getSystemFilterPosition(SystemFilter filter) {
		return getFilters().indexOf(filter);
	}

	public void moveSystemFilter(int pos, SystemFilter filter) {
		SystemFilterContainerHelper.move(getFilters(), pos, filter);
	}

	public void updateSystemFilter(SystemFilter filter, String newName, String[] strings) {
		SystemFilterContainerHelper.update(filter, newName, strings);
	}

	public String toString() {
		return getName() != null ? getName() : super.toString();
	}
}
