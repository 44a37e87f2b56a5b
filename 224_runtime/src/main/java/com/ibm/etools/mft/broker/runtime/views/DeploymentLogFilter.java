/*
 * Hides deployment log entries that belong to a broker other than the one last passed to
 * setBroker. Until a broker is set, or after null is set, every row is shown.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.DeploymentLogEntry;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A viewer filter for the Deployment History table
 *
 */
public class DeploymentLogFilter 
	extends ViewerFilter {

	private BrokerModel broker = null;
	
    public DeploymentLogFilter() {
    }

    
    /**
     * @see ViewerFilter#select(Viewer, Object, Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {

    	if (element instanceof DeploymentLogEntry) 
    	{
    		final DeploymentLogEntry entry = (DeploymentLogEntry) element;
    		if (broker != null)
    		{
    			// Matching is by exact, case-sensitive broker name.
    			return entry.getBrokerName().equals(broker.getName());
    		}
    		else
    		{
    			return true;
    		}
    	}
    		
		// default is to accept all elements 
		return true;
    }
    
	/**
	 * The view refreshes after calling this, so the new broker takes effect immediately.
	 */
	public void setBroker(final BrokerModel broker)
	{
		this.broker = broker;
	}


}
