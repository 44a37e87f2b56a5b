/*
 * Runnable given to BusyIndicator by the add-all listener; it calls addAllColumns on that
 * listener's page.
 */
package com.ibm.etools.sqlwizard;

class AddAllColumnsRunnable implements Runnable
{
	private final AddAllColumnsListener listener;
	
	AddAllColumnsRunnable(AddAllColumnsListener listener)
	{
		this.listener = listener;
	}
	
	public void run()
	{
		listener.page.addAllColumns();
	}
}
