package com.ibm.etools.mft.samples.pager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stops publishing when the stop button is pressed.
 */
class StopSelectionListener extends SelectionAdapter
{
	private final SurfPublisher _publisher;

	/**
	 * Constructor for StopSelectionListener.
	 */
	StopSelectionListener(SurfPublisher a_publisher)
	{
		super();
		this._publisher = a_publisher;
	}

	public void widgetSelected(SelectionEvent event)
	{
		// Only clears the running flag; the publishing thread then ends and closes the window.
		_publisher.stopPublishing();
	}

}
