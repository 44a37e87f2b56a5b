package com.ibm.etools.webtools.sdo.actions;

import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Extension of JSFDropUtil that can check the page code dependencies.
 * 
 */
public interface JSFDropUtil2 extends JSFDropUtil {

	/**
	 * Check if the page code dependencies are in order.
	 * @param shell
	 * @return boolean that indicates whether the prerequisites are satisfied or not.
	 */
	public boolean isPageCodeOK(Shell shell);
	
}
