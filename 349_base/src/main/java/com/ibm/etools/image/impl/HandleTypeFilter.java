package com.ibm.etools.image.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;

/**
 * A filter made of handle types switched on or off; a type passes when it is of a type switched on.
 */
public class HandleTypeFilter implements IHandleTypeFilter {
	private final Map filters = new LinkedHashMap();

	public HandleTypeFilter() {
	}

	/** A filter with each of the types switched on. */
	public HandleTypeFilter(IHandleType[] types) {
		setFilter(types, true);
	}

	public void setFilter(IHandleType type, boolean on) {
		filters.put(type, Boolean.valueOf(on));
	}

	public void setFilter(IHandleType[] types, boolean on) {
		for (int i = 0; i < types.length; i++)
			setFilter(types[i], on);
	}

	public boolean isFiltered(IHandleType type) {
		if (type == null)
			return false;
		for (Iterator it = filters.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((Boolean) e.getValue()).booleanValue() && type.isType((IHandleType) e.getKey()))
				return true;
		}
		return false;
	}

	public IHandleType[] getFilters() {
		List ret = new ArrayList();
		for (Iterator it = filters.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((Boolean) e.getValue()).booleanValue())
				ret.add(e.getKey());
		}
		return (IHandleType[]) ret.toArray(new IHandleType[ret.size()]);
	}
}
