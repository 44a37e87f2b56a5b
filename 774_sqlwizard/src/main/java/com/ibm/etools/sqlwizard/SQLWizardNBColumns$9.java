/*
 * Runnable given to BusyIndicator by the remove-all listener; it calls removeAllColumns on that
 * listener's page.
 */
package com.ibm.etools.sqlwizard;

class RemoveAllColumnsRunnable implements Runnable
{
	private final RemoveAllColumnsListener listener;
	
	RemoveAllColumnsRunnable(RemoveAllColumnsListener listener)
	{
		this.listener = listener;
	}
	
	public void run()
	{
		listener.page.removeAllColumns();
	}
}
