package com.ibm.etools.systems.view;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;

/**
 * Implement this interface to provide Shell info to a system control.
 */
public interface ISystemShellProvider 
{
     /**
      * Implementations in this file delegate to their workbench part, so the results depend on the
      * part's site.
      */
     public static final String copyright =
   	 "(c) Copyright IBM Corporation 2002.";
   	 
	/**
	 * Return the shell for this system control
	 */
	public Shell getShell();

	/**
	 * Get the actionBars of the part this view lives in. 
	 */
	public IActionBars getActionBars();
}
