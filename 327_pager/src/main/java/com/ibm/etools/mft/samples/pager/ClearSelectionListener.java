package com.ibm.etools.mft.samples.pager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clears the output text when the clear button is pressed.
 */
class ClearSelectionListener extends SelectionAdapter
{
	private final SurfPublisher _publisher;

	/**
	 * Constructor for ClearSelectionListener.
	 */
	ClearSelectionListener(SurfPublisher a_publisher)
	{
		super();
		this._publisher = a_publisher;
	}

	public void widgetSelected(SelectionEvent event)
	{
		// Runs on the UI thread as a selection callback, so the text widget can be touched
		// directly.
		_publisher.clearText();
	}

}
