package com.ibm.etools.mft.runtime.core.cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.icu.text.Collator;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Connects to the config manager and retrieves system info
 *
 */
public class GetAvailableBrokersCMPOperation implements IRunnableWithProgress
{
    private ConfigManagerConnectionParameters fParameters;
    private ConfigManagerProxy fConfigManagerProxy;    
    private TopologyProxy fTopologyProxy;
    private SortedMap fBrokers;
    private Enumeration fBrokerProxies;
    private Enumeration fExecutionGroupProxies;

    
    /**
     * Constructs a new configuration operation.
     * 
     * @param parameters the connection parameters of the configuration manager
     */
    public GetAvailableBrokersCMPOperation(ConfigManagerConnectionParameters parameters)
    {
        this.fParameters = parameters;
    }
    
    /**
     * Executes this communication operation.
     * 
     * @exception InvocationTargetException to encapsulate runtime exceptions
     *     thrown during this configuration operation
     * @exception InterruptedException if this configuration is canceled
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
    {
        // If no monitor is provided, use local no-op (null object) monitor
        monitor = ProgressUtil.getMonitorFor(monitor);
        
        MBRuntimePlugin.getInstance();
        // A total of -1 makes the task indeterminate, since the number of brokers is not known up
        // front.
        monitor.beginTask(RuntimeMessages.BRKSERVER_WZD_CONFIGMGR_CONNECTION, -1);
		
		// A fake broker handling for the default runtime
		if( MBRuntimePlugin.handleDefaultRuntime() )
		{
			// For the default runtime no connection is made; a single "BROKER" with one "default"
			// group is returned, and monitor.done is not called on this path.
			fBrokers = new TreeMap(Collator.getInstance());
			SortedSet execGroups = new TreeSet();
			execGroups.add("default"); //$NON-NLS-1$
			fBrokers.put("BROKER", execGroups); //$NON-NLS-1$
			
			return;
		}
        
        // Will communicate with the configuration manager to retrieve information
        // about the brokers on it.
        try
        {
            // Cleared first so a failed or cancelled run leaves getBrokers returning null rather
            // than stale results.
            fBrokers = null;
            fConfigManagerProxy = ConfigManagerProxy.getInstance(fParameters);
            
            // Send off a request to the config manager proxy to get the topology of the system
            new Thread()
            {
            	// The topology request runs on its own thread so the loop below can keep checking
            	// for cancellation instead of blocking.
            	public void run()
            	{
            		try
            		{
            			fTopologyProxy = fConfigManagerProxy.getTopology();
            		}
					catch (ConfigManagerProxyException e)
					{
						// If the request fails the error is only reported when runtime debugging
						// is on, and fTopologyProxy stays null, so the wait below ends only when
						// the user cancels.
						if( Tr.debugRuntime() )
						{
							Tr.FFDC( getClass(), e );
							MBRuntimePlugin.getInstance().logErrorConsole(e.getMessage(), e);
							e.printStackTrace();
						}
					}
            	}
            }.start();

            // Wait for a valid response to the get topology request, but allow the user to cancel the operation
            while (!monitor.isCanceled() && fTopologyProxy == null)
            {
            	// wait needs this object's monitor; nothing notifies it, so each pass simply
            	// sleeps up to 500 ms before polling again.
            	synchronized (this)
				{
            		wait(500);
				}
            }
            
            // If the user canceled the operation, then disconnect and return do not complete
            if (monitor.isCanceled() ) 
            {
            	handleAbort(monitor, fConfigManagerProxy);
                throw new InterruptedException();
            }            
            
            // Create a new tree map of broker names (keys) and execution groups (value)
            fBrokers = new TreeMap(Collator.getInstance());
                       
            // Same background-request pattern as for the topology, here fetching the broker list.
            new Thread()
            {
            	public void run()
            	{
            		try
            		{
            			// Send off request to get all the brokers
            			fBrokerProxies = fTopologyProxy.getBrokers(null);
            		}
					catch (ConfigManagerProxyException e)
					{
						if( Tr.debugRuntime() )
						{
							Tr.FFDC( getClass(), e );
							e.printStackTrace();
						}
					}
            	}
            }.start();
            	
            
            // Wait for a valid response to the get brokers request, but allow the user to cancel the operation
            while (!monitor.isCanceled() && fBrokerProxies == null)
            {
            	synchronized (this)
				{
            		wait(500);
				}
            }
            
            // If the user canceled the operation, then disconnect and return do not complete
            if (monitor.isCanceled() ) 
            {
            	handleAbort(monitor, fConfigManagerProxy);
            	throw new InterruptedException();
            }
            
            // Loop through all the brokers that are known by the configuration manager
            while (fBrokerProxies.hasMoreElements())
            {  
                // Get the broker proxy and create a new element list for this broker
                BrokerProxy broker = (BrokerProxy) fBrokerProxies.nextElement();
                // Group names are sorted with the locale-aware collator, matching the ordering of
                // the broker map.
                SortedSet execGroups = new TreeSet(Collator.getInstance());
                
                // Send off request to get all exec groups for this broker
                fExecutionGroupProxies = broker.getExecutionGroups(null);
                
                // Loop through all the execution groups
                while (fExecutionGroupProxies.hasMoreElements())
                {
                    ExecutionGroupProxy group = (ExecutionGroupProxy) fExecutionGroupProxies.nextElement();

                    // Names are added before the cancel check, so each group read is kept until
                    // cancellation aborts the whole run.
                    execGroups.add(group.getName());

                    // If the user has canceled the operation, then disconnect and break
                    if (monitor.isCanceled() )
                    {
                    	handleAbort(monitor, fConfigManagerProxy);
                        throw new InterruptedException();
                    }
                }
                
                // A broker with no execution groups still gets an entry, with an empty set.
                fBrokers.put(broker.getName(), execGroups);
            }
            	
            fConfigManagerProxy.disconnect();
        }
        catch (NullPointerException e)
        {
        	// A null from the proxy API, such as a broker without a name, surfaces here and is
        	// rethrown wrapped like proxy failures.
        	handleAbort(monitor, fConfigManagerProxy);
        	throw new InvocationTargetException(e);
        }
        catch (ConfigManagerProxyException e)
    	{
        	handleAbort(monitor, fConfigManagerProxy);
        	throw new InvocationTargetException(e);
    	}

        monitor.done();
    }
    
    /**
     * Ends the monitor and drops the connection; a null manager means the connection was never
     * obtained.
     */
    protected void handleAbort(IProgressMonitor monitor, ConfigManagerProxy manager)
    {
    	monitor.done();
		if( manager != null ) manager.disconnect();
    }
    
    public SortedMap getBrokers()
    {
        return fBrokers;
    }
}
