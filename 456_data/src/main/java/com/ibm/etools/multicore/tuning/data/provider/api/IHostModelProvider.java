/*
 * Lets a data element hand over a host model.
 */
package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;

/** A host model. */
public interface IHostModelProvider {
	IHostModel getHostModel();
}
