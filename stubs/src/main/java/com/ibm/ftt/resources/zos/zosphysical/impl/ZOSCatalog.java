/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** The catalog of one system: the data set handles made for it. */
public class ZOSCatalog implements IZOSCatalog {
	private static final Map<String, ZOSCatalog> CATALOGS = new HashMap<String, ZOSCatalog>();

	private final IZOSSystemImage system;
	private final List datasets = Collections.synchronizedList(new ArrayList());

	private ZOSCatalog(IZOSSystemImage system) {
		this.system = system;
	}

	/** The catalog of the system (one per system name). */
	public static synchronized ZOSCatalog of(IZOSSystemImage system) {
		String key = system.getName().toUpperCase();
		ZOSCatalog catalog = CATALOGS.get(key);
		if (catalog == null)
			CATALOGS.put(key, catalog = new ZOSCatalog(system));
		return catalog;
	}

	public List getDatasets() {
		return datasets;
	}

	/** The handle of the named data set, or null. */
	/** The data set of the name, or null (as find; added for the MFS editor). */
	public ZOSDataSet findMember(String name) {
		return find(name);
	}

	public ZOSDataSet find(String name) {
		synchronized (datasets) {
			for (Iterator it = datasets.iterator(); it.hasNext();) {
				ZOSDataSet ds = (ZOSDataSet) it.next();
				if (ds.getName().equalsIgnoreCase(name))
					return ds;
			}
		}
		return null;
	}

	/** The handle of the named data set, made (and listed) when there is none. */
	public ZOSDataSet handle(String name, boolean partitioned) {
		ZOSDataSet ds = find(name);
		if (ds == null) {
			ds = partitioned ? (ZOSDataSet) new ZOSPartitionedDataSet(system, name, this) : new ZOSSequentialDataSet(system, name, this);
			datasets.add(ds);
		}
		return ds;
	}

	/** The listed data sets whose names match the pattern ("*" any characters, "%" one). */
	public List members(String pattern) {
		String regex = pattern.toUpperCase().replace(".", "\\.").replace("*", ".*").replace("%", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		List result = new ArrayList();
		synchronized (datasets) {
			for (Iterator it = datasets.iterator(); it.hasNext();) {
				ZOSDataSet ds = (ZOSDataSet) it.next();
				if (ds.getName().toUpperCase().matches(regex))
					result.add(ds);
			}
		}
		return result;
	}
}
