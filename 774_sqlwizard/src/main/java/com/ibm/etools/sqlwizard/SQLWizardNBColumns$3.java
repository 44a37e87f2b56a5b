/*
 * Runnable handed to BusyIndicator by the add-selected listener; it reaches the page through that
 * listener's field and calls addSelectedColumns.
 */
package com.ibm.etools.sqlwizard;

class AddSelectedColumnsRunnable implements Runnable
{
	private final AddSelectedColumnsListener listener;
	
	AddSelectedColumnsRunnable(AddSelectedColumnsListener listener)
	{
		this.listener = listener;
	}
	
	public void run()
	{
		listener.page.addSelectedColumns();
	}
}
