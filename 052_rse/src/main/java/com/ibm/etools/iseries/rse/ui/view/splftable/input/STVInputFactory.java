/*
 * Turns an arbitrary view input object into an ISTVInput by testing its type in a fixed order. An
 * existing ISTVInput is reused unchanged. Spool filter strings and plain strings get the supplied
 * connection. The two filter reference kinds get only the table view. Anything else, including
 * null, yields an STVInputEmpty.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;

public class STVInputFactory 
{
	public final static String  copyright =
		 "© Copyright IBM Corporation 2009.";
	//--------------------------
	//  Static methods go here...
	//--------------------------

	    /**
	     * Create a spool table view input for the given object
	     */
	    public static ISTVInput createSpoolTableViewInput(SplfTableView tableView, Object inputObj, IBMiConnection connection)
	    {
		    
		    // Returning an existing input as is keeps its cached results and its refresh state.
		    if (inputObj instanceof ISTVInput)
			    return (ISTVInput)inputObj;
		    else if (inputObj instanceof com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString)  // spool file filter string
		    {
		    	// The filter's toString text becomes the query text. The connection is passed
		    	// through unchanged, to be queried and used for the history label.
		    	return new STVInputSpoolFileFilterString(tableView, (ISeriesSplfFilterString)inputObj, connection);
		    }
		    else if (inputObj instanceof ISystemFilterReference)
			    return new STVInputSystemFilterReference(tableView, (ISystemFilterReference)inputObj);
		    else if (inputObj instanceof ISystemFilterStringReference)
			    return new STVInputSystemFilterStringReference(tableView, (ISystemFilterStringReference)inputObj);
		    else if (inputObj instanceof String) // string...
		    	return new STVInputString(tableView, (String )inputObj, connection);
		    
		    
		    // we just don't understand this input...
		    return new STVInputEmpty(tableView);
	    }
	    

}
