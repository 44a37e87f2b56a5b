package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.swt.widgets.Composite;

/**
 * Hotspot tool instantiation of the interface that allows plugins to create
 * custom content in the data collection wizard page.
 * 
 */
public interface IToolCollectionPage
{

	/**
	 * <p>
	 * Create the parent content for a tools data collection wizard page . The
	 * parent composite will be created prior to calling and should be returned
	 * back to allow additional booking.
	 * 
	 * @param parent
	 *            The parent composite for content that may be added.
	 * @param activity
	 *            The activity being collected.
	 * @return The composite object to allow other pages in the tab to book
	 *         positioning. This composite should have the null default layout.
	 *         If no custom content is needed then return the parent.
	 */
	public abstract Composite createContent(Composite parent, Activity activity);

}
