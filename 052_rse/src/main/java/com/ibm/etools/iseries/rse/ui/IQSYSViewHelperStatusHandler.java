package com.ibm.etools.iseries.rse.ui;

/**
 * Callback that receives a boolean status result.
 */
public interface IQSYSViewHelperStatusHandler 
{
	/**
	 * The handler receives only a true or false result, with no detail about what produced it.
	 */
	public void handleStatus(boolean filterResult);
}
