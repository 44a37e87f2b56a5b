/*
 * Stand-in for the adapter framework's import result com.ibm.adapter.framework.spi.ImportResult (the maker's
 * enterprise metadata discovery library, served by no registry, not fetched): the data a discovery agent hands
 * to the resource writers. Only the member the project calls is present.
 */
package com.ibm.adapter.framework.spi;

public class ImportResult {

	private Object importData;

	public void setImportData(Object importData) {
		this.importData = importData;
	}
}
