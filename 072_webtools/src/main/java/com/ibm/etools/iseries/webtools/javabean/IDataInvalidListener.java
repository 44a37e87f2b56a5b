/*
 * Callback contract for receiving a DataInvalidEvent through handleInvalidData.
 */
package com.ibm.etools.iseries.webtools.javabean;

public interface IDataInvalidListener {

	public void handleInvalidData(DataInvalidEvent event);
}
