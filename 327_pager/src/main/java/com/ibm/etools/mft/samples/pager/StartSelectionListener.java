package com.ibm.etools.mft.samples.pager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Starts publishing when the start button is pressed.
 */
class StartSelectionListener extends SelectionAdapter
{
	private final SurfPublisher _publisher;

	/**
	 * Constructor for StartSelectionListener.
	 */
	StartSelectionListener(SurfPublisher a_publisher)
	{
		super();
		this._publisher = a_publisher;

	}

	public void widgetSelected(SelectionEvent event)
	{
		// Safe to call repeatedly; startPublishing ignores presses while already running.
		_publisher.startPublishing();
	}

}
