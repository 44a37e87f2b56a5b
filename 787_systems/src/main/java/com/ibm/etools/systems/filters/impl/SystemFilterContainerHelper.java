package com.ibm.etools.systems.filters.impl;

import java.util.List;
import java.util.Vector;

import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterString;

/**
 * What pools and filters do alike with the filters they hold (a pool's filters, a filter's nested
 * filters): make, find, order, rename, update; and making a filter's strings.
 */
class SystemFilterContainerHelper {

	static FiltersFactory factory() {
		return ((FiltersPackage) RefRegister.getPackage("filters.xmi")).getFiltersFactory(); //$NON-NLS-1$
	}

	/** A new filter of the name with the strings (each a String), in the pool. */
	static SystemFilter create(List filters, SystemFilterPool pool, String name, Vector strings) {
		SystemFilterImpl f = (SystemFilterImpl) factory().createSystemFilter();
		f.setName(name);
		f.setParentFilterPool(pool);
		for (int i = 0; strings != null && i < strings.size(); i++)
			addString(f, (String) strings.get(i), -1);
		filters.add(f);
		return f;
	}

	static SystemFilterString addString(SystemFilter filter, String value, int position) {
		SystemFilterStringImpl s = (SystemFilterStringImpl) factory().createSystemFilterString();
		s.setString(value);
		s.setParentSystemFilter(filter);
		List strings = filter.getStrings();
		strings.add(position < 0 || position > strings.size() ? strings.size() : position, s);
		return s;
	}

	static Vector names(List filters) {
		Vector v = new Vector();
		for (int i = 0; i < filters.size(); i++)
			v.add(((SystemFilter) filters.get(i)).getName());
		return v;
	}

	static SystemFilter[] array(List filters) {
		return (SystemFilter[]) filters.toArray(new SystemFilter[filters.size()]);
	}

	static SystemFilter find(List filters, String name) {
		for (int i = 0; i < filters.size(); i++)
			if (((SystemFilter) filters.get(i)).getName().equalsIgnoreCase(name))
				return (SystemFilter) filters.get(i);
		return null;
	}

	static void move(List filters, int position, SystemFilter filter) {
		filters.remove(filter);
		filters.add(Math.min(Math.max(position, 0), filters.size()), filter);
	}

	/** Renames the filter and replaces its strings by the given ones. */
	static void update(SystemFilter filter, String newName, String[] strings) {
		filter.setName(newName);
		filter.getStrings().clear();
		for (int i = 0; i < strings.length; i++)
			addString(filter, strings[i], -1);
	}
}
