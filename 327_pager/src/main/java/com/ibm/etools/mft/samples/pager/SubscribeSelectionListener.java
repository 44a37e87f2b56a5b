package com.ibm.etools.mft.samples.pager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens a subscriber window when the subscribe button is pressed.
 */
class SubscribeSelectionListener extends SelectionAdapter
{
	private final SurfPublisher _publisher;

	/**
	 * Constructor for SubscribeSelectionListener.
	 */
	SubscribeSelectionListener(SurfPublisher a_publisher)
	{
		super();
		this._publisher = a_publisher;
	}

	public void widgetSelected(SelectionEvent event)
	{
		// cause subscriptions to be initialized pending a user action..
		SurfPublisher.subscriber = new SurfSubscriber(_publisher._shell, _publisher.publisher);
		SurfPublisher.subscriber.open();
	}

}
