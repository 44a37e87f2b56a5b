/*
 * Runnable given to BusyIndicator by the remove-selected listener; it calls removeSelectedColumns
 * on that listener's page.
 */
package com.ibm.etools.sqlwizard;

class RemoveSelectedColumnsRunnable implements Runnable
{
	private final RemoveSelectedColumnsListener listener;
	
	RemoveSelectedColumnsRunnable(RemoveSelectedColumnsListener listener)
	{
		this.listener = listener;
	}
	
	public void run()
	{
		listener.page.removeSelectedColumns();
	}
}
