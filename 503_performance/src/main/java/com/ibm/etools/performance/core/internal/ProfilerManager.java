/*
 * Singleton that runs one Health Center profiling session at a time and notifies registered
 * listeners when profiling starts or stops. startProfiling connects and clears collected data.
 * stopProfiling saves the data to a file and ends monitoring. snapshot saves without stopping.
 * These methods and isProfiling synchronize on the single instance, so _isProfiling and _hcObject
 * change together. Listener callbacks run on the calling thread while that lock is held.
 */
package com.ibm.etools.performance.core.internal;

import com.ibm.java.diagnostics.healthcenter.api.ConnectionProperties;
import com.ibm.java.diagnostics.healthcenter.api.HealthCenter;
import com.ibm.java.diagnostics.healthcenter.api.factory.HealthCenterFactory;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.commands.common.EventManager;

public final class ProfilerManager extends EventManager
{
    private static final ProfilerManager _instance = new ProfilerManager();

    /**
     * Return codes of the start and stop methods. RC_NOOP means a session was already running.
     * RC_ERROR means a connect or save failed.
     */
    public static final int RC_OK = 0;
    public static final int RC_NOOP = 1;
    public static final int RC_NO_AGENT = 2;
    public static final int RC_ERROR = 3;

    private boolean _isProfiling;
    private HealthCenter _hcObject;
    
    public static ProfilerManager getInstance()
    {
        return _instance;
    }
    
    private ProfilerManager()
    {
        // only getInstance should call this
    }
    
    public void addProfilerManagerListener(IProfilerManagerListener listener)
    {
        addListenerObject(listener);
    }
    
    private void fireHandlerChanged()
    {
        Object[] listeners = getListeners();
        for (Object listenerObject : listeners)
        {
            IProfilerManagerListener listener = (IProfilerManagerListener)listenerObject;
            listener.profileManagerChanged(this);
        }
    }
    
    public synchronized boolean isProfiling()
    {
        return _isProfiling;
    }
    
    public void removeProfilerManagerListener(IProfilerManagerListener listener)
    {
        removeListenerObject(listener);
    }

    public synchronized int startProfiling()
    {
        if (_isProfiling)
        {
            // only allow one session at a time
            return RC_NOOP;
        }

        // Connects to localhost with port argument 0. A failed connect returns RC_ERROR and leaves
        // the manager not profiling.
        ConnectionProperties conn1 = new ConnectionProperties("localhost", 0);
        try {
			_hcObject = HealthCenterFactory.connect(conn1);
		} catch (Exception e) {
			return ProfilerManager.RC_ERROR;
		}
        // Clears data gathered before this session so later saves cover only it.
        _hcObject.resetData();
        _isProfiling = true;
        fireHandlerChanged();
        
        return RC_OK;
    }

    public synchronized int stopProfiling(String location)
    {
        // A null location changes nothing and still returns RC_OK. The flag is cleared before
        // saving, so an IOException returns RC_ERROR with profiling marked off, the connection
        // still held and no listener notified.
        if (location != null)
        {
            File saveData = new File(location);
            _isProfiling = false;
            try
    		{
        		_hcObject.saveData(saveData);
    			_hcObject.resetData();
    			_hcObject.endMonitoring()  ;
    			_hcObject = null;
    		}
    		catch (IOException e)
    		{
    			return ProfilerManager.RC_ERROR;
    		}
            fireHandlerChanged();
        }
        
        return RC_OK;
    }
	
    /**
     * Saves the data collected so far in the running profiling session to a new file in the
     * bundle's data area (the temporary folder outside the platform); profiling goes on.
     * @return the snapshot file's path, or null when not profiling or the data can't be saved
     */
    public synchronized String snapshot()
    {
        if (!_isProfiling || _hcObject == null)
        {
            return null;
        }
        // The millisecond timestamp in the name keeps successive snapshots in separate files.
        String name = "snapshot" + System.currentTimeMillis() + ".hcd"; //$NON-NLS-1$ //$NON-NLS-2$
        Activator activator = Activator.instance();
        // Uses the bundle's data file when an activator with a context exists, and the JVM
        // temporary directory otherwise.
        File location = activator != null && activator.getContext() != null
            ? activator.getContext().getDataFile(name)
            : new File(System.getProperty("java.io.tmpdir"), name); //$NON-NLS-1$
        try
        {
            _hcObject.saveData(location);
        }
        catch (IOException e)
        {
            return null;
        }
        return location.getAbsolutePath();
    }
	
    public String getMemorySnapshot (){
    	return null;
    }
}
