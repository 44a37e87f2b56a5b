package com.ibm.etools.iseries.rse.ui.view.objtable;

import java.util.EventListener;

/**
 * Listener for table view resource events; the event type comes from getType on the event passed
 * in.
 */
public interface IISeriesTableViewResourceChangeListener extends EventListener {


	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	
   /**
    * Notifies this listener that some resource changes
    * are happening, or have already happened.
    *
    * @param event the resource change event 
    */
   public void tableViewResourceChanged (IISeriesTableViewResourceChangeEvent event);

}
