package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Selection listener of a page's table: a selected entry calls selectResource.
 */
public interface ISelectResource extends SelectionListener
{
	public void selectResource();

	default void widgetSelected(SelectionEvent e) { selectResource(); }

	default void widgetDefaultSelected(SelectionEvent e) { }
}
