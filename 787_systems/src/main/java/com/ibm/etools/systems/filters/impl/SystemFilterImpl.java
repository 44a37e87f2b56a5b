package com.ibm.etools.systems.filters.impl;

import java.util.Vector;

import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.gen.impl.SystemFilterGenImpl;

/**
 * A named filter of a pool: its strings (each listing remote objects) and its nested filters.
 */
public class SystemFilterImpl extends SystemFilterGenImpl implements SystemFilter {

	private SystemFilterPool parentPool;

	protected SystemFilterImpl() {
		super();
	}

	public void setParentFilterPool(SystemFilterPool pool) {
		parentPool = pool;
	}

	public SystemFilterPool getParentFilterPool() {
		return parentPool;
	}

	public com.ibm.etools.systems.filters.SystemFilterContainer getParentFilterContainer() {
		return getParentFilter() != null ? (com.ibm.etools.systems.filters.SystemFilterContainer) getParentFilter() : parentPool;
	}

	public SystemFilterPoolManager getSystemFilterPoolManager() {
		return parentPool == null ? null : parentPool.getSystemFilterPoolManager();
	}

	public int getFilterStringCount() {
		return getStrings().size();
	}

	/** The strings' values, in order. */
	public String[] getFilterStrings() {
		String[] out = new String[getStrings().size()];
		for (int i = 0; i < out.length; i++)
			out[i] = ((com.ibm.etools.systems.filters.SystemFilterString) getStrings().get(i)).getString();
		return out;
	}

	public com.ibm.etools.systems.filters.SystemFilterPoolManagerProvider getProvider() {
		com.ibm.etools.systems.filters.SystemFilterPoolManager mgr = getSystemFilterPoolManager();
		return mgr == null ? null : mgr.getProvider();
	}

	public Vector getFilterStringsVector() {
		return new Vector(java.util.Arrays.asList(getFilterStrings()));
	}

	public com.ibm.etools.systems.filters.SystemFilterString[] getSystemFilterStrings() {
		return (com.ibm.etools.systems.filters.SystemFilterString[]) getStrings().toArray(new com.ibm.etools.systems.filters.SystemFilterString[getStrings().size()]);
	}

	/** Its own setting when it has one, else its pool's. */
	public boolean supportsDuplicateFilterStrings() {
		return isSetSupportsDuplicateFilterStrings() ? isSupportsDuplicateFilterStrings() : parentPool != null && parentPool.supportsDuplicateFilterStrings();
	}

	// ---- the nested filters (a filter holds filters as a pool does)

	public boolean areStringsCaseSensitive() {
		return isSetStringsCaseSensitive() ? isStringsCaseSensitive() : parentPool != null && parentPool.areStringsCaseSensitive();
	}

	public SystemFilter createSystemFilter(String name, Vector filterStrings) {
		return SystemFilterContainerHelper.create(getNestedFilters(), parentPool, name, filterStrings);
	}

	public boolean addSystemFilter(SystemFilter filter) {
		return getNestedFilters().add(filter);
	}

	public Vector getSystemFilterNames() {
		return SystemFilterContainerHelper.names(getNestedFilters());
	}

	public Vector getSystemFiltersVector() {
		return new Vector(getNestedFilters());
	}

	public SystemFilter[] getSystemFilters() {
		return SystemFilterContainerHelper.array(getNestedFilters());
	}

	public SystemFilter getSystemFilter(String filterName) {
		return SystemFilterContainerHelper.find(getNestedFilters(), filterName);
	}

	public int getSystemFilterCount() {
		return getNestedFilters().size();
	}

	public void deleteSystemFilter(SystemFilter filter) {
		getNestedFilters().remove(filter);
	}

	public void renameSystemFilter(SystemFilter filter, String newName) {
		filter.setName(newName);
	}

	public int getSystemFilterPosition(SystemFilter filter) {
		return getNestedFilters().indexOf(filter);
	}

	public void moveSystemFilter(int position, SystemFilter filter) {
		SystemFilterContainerHelper.move(getNestedFilters(), position, filter);
	}

	public void updateSystemFilter(SystemFilter filter, String newName, String[] strings) {
		SystemFilterContainerHelper.update(filter, newName, strings);
	}

	public String toString() {
		return getName() != null ? getName() : super.toString();
	}
}
