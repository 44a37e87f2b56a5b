package com.ibm.etools.multicore.tuning.views.explorer.guide;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Guide page to be shown for a selected element.
 */
public interface IGuidePage {
	
	/**
	 * Creates the control for this guide page.
	 */
	public Control createControl(Composite parent);
	
	public String getTitle();
	
	public Image getIcon();
	
	/**
	 * For the pages in this package, this is null until createControl has run.
	 */
	public Control getControl();

	/**
	 * Called each time the explorer brings this page to the front.
	 */
	public default void show() {
	}
	

}
