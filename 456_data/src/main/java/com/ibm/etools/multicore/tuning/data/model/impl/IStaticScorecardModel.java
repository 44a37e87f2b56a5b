package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Interface to indicate that this model contains a System Model as part of
 * this data model.
 */
public interface IStaticScorecardModel extends IDataModel, IAdaptable {

	/**
	 * Returns the system model contained in this data model.
	 */
	public ISystemModel getSystemModel();

}
