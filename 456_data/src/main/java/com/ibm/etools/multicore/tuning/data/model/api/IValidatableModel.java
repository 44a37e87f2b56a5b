/*
 * Lets a data model hold a validity flag that callers read and set.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

public interface IValidatableModel extends IDataModel {

	public boolean isValid();
	public void setValid(boolean isValid);
}
