/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

import java.util.List;

/** The catalog of a system: the data sets it lists (a live list). */
public interface IZOSCatalog {
	List getDatasets();

	/** The listed data set of that name, or null. */
	default Object findMember(String name) {
		Object[] datasets = getDatasets().toArray();
		for (int i = 0; i < datasets.length; i++) {
			if (((IZOSDataSet) datasets[i]).getName().equalsIgnoreCase(name))
				return datasets[i];
		}
		return null;
	}
}
