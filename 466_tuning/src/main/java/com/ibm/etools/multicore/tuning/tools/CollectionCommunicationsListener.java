package com.ibm.etools.multicore.tuning.tools;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;

/**
 * This class listens to changes in communications state and promotes those changes to the specified IProgressMonitor.
 *
 */
public class CollectionCommunicationsListener implements ICommunicationsListener {
    
    private final IProgressMonitor _monitor;
    
    private boolean _disconnect = false;
    private boolean _error = false;
    
    public CollectionCommunicationsListener(IProgressMonitor monitor) {
        _monitor = monitor;
    }
    
    /**
     * {@inheritDoc}
     */
    public void communicationsStateChange(final CommunicationsEvent event) { 
    	// State 5 is an error and falls through on purpose, so an error also marks a disconnect
    	// and cancels the monitor.
    	switch (event.getState()) {
    		case 5:
    			_error = true;
    			// a connection error also counts as a disconnect
    		case 3:
    		case 4:
    			_disconnect = true;
    			// Cancelling the shared monitor is how CollectionJob learns that the connection
    			// dropped while a command was running.
    			_monitor.setCanceled(true);
    			break;
    		default:
    			break;
    	}
    }

    /**
     * {@inheritDoc}
     */
    public boolean isPassiveCommunicationsListener() {
        return false;
    }
    
    /**
     * Returns true if the connection was disconnected.
     * 
     * @return true if the connection was disconnected.
     */
    public boolean isDisconnected() {
        return _disconnect;
    }
    
    /**
     * @return true if the disconnection was also an error.
     */
    public boolean isConnectionError() {
        return _error;
    }
}
