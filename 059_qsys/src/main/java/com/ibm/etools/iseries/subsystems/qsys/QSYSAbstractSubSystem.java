package com.ibm.etools.iseries.subsystems.qsys;

import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManager;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Abstract implementation of IISeriesSubSystem, for use in providing
 * type-safety for QSYS classes.
 */
public abstract class QSYSAbstractSubSystem extends SubSystem implements IISeriesSubSystem
{
    public static String copyright =
            "\u00A9 Copyright IBM Corp 2008.";

    /**
     * Construct a new QSYSAbstractSubSystem.
     * 
     * @param host The host of origin for this subsystem
     * @param connectorService The connector serivce that this subsystem will use to communicate
     * with the host.
     */
    protected QSYSAbstractSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    /**
     * @see com.ibm.etools.iseries.subsystems.qsys.IISeriesSubSystem#getCmdSubSystem()
     */
    public ISubSystem getCmdSubSystem()
    {
        // Returns null when no command subsystem is registered for this host.
        return getSubSystem(QSYSCommandSubSystem.class);
    }

    /**
     * @see com.ibm.etools.iseries.subsystems.qsys.IISeriesSubSystem#getObjectSubSystem()
     */
    public ISubSystem getObjectSubSystem()
    {
        // Returns null when no object subsystem is registered for this host.
        return getSubSystem(QSYSObjectSubSystem.class);
    }

    /**
     * Return the subsystem for the given class type.
     * 
     * @param clazz The type of subsystem to return.
     * 
     * @return The ISubSystem for the given class type, or <code>null</code> if the subsystem is not
     * registered for this connection.
     */
    private ISubSystem getSubSystem(Class clazz)
    {
        // If available, return the requested subsystem
        IHost host = getHost();
        ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
        ISubSystem[] sses = sr.getSubSystems(host);
        for (int i = 0; i < sses.length; i++)
        {
            // isInstance also matches subclasses, and the first match in registry order wins.
            if (clazz.isInstance(sses[i])) return sses[i];
        }
        return null;
    }
    
    /**
     * Always returns a message object, never null. A cache-not-available ID yields type 2; every
     * other case yields type 3.
     */
    protected SystemMessageObject processListRetrieveError(SystemMessageException e, String filterString)
    {
	    SystemMessage systemMessage = e.getSystemMessage();
	    String sHostMsg = "";
	    String sHostMsgID = "";
	    
	    if (systemMessage != null)
        {
            sHostMsg = systemMessage.getLevelOneText();
            sHostMsgID = systemMessage.getFullMessageID();
            // Host message has no first-level text: substitute the generic list-retrieval-failed
            // text, keeping the host ID (or "") as details.
            if (sHostMsg == null)
            {
                String msgTxt = NLS.bind(QSYSResources.MSG_LISTRETRIEVAL_FAILED,getHost().getAliasName());
                String msgDetails = (sHostMsgID != null ? sHostMsgID : ""); //$NON-NLS-1$                 
                systemMessage = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", QSYSResourceConstants.MSG_LISTRETRIEVAL_FAILED, IStatus.ERROR,msgTxt, msgDetails );                
            }
            // need this here to prevent auto-mapping from pulling the wrong message
            else if (sHostMsgID == null)
            {                
                // Gives the host text a fixed CPF I 0000 ID with severity 'E'.
                systemMessage = new SystemMessage("CPF","I","0000",'E',sHostMsg,""); //$NON-NLS-1$
            }
        }
        else
        {
            // sHostMsg is still empty here, so the details are empty and the ID check below always
            // yields type 3.
            String msgTxt = NLS.bind(QSYSResources.MSG_LISTRETRIEVAL_FAILED,getHost().getAliasName());
            systemMessage = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", QSYSResourceConstants.MSG_LISTRETRIEVAL_FAILED, IStatus.ERROR,msgTxt, sHostMsg );
        }                          
        
        // an unavailable cache is reported with a different message object type than other errors
        if (QSYSResourceConstants.MSG_COMM_CACHE_NOT_AVAILABLE.equals(sHostMsgID))
        	return new SystemMessageObject(systemMessage, 2, null);
        else
        	return new SystemMessageObject(systemMessage, 3, null); 
   }	    
 
	/**
     * Call this method to make sure the subsystem is connected before doing an API
     * operation.
     * This reduces code duplication by having a one-liner to wrap around the connect call.
     */
    public void checkIsConnected() throws SystemMessageException
    {
      // Same as passing a null monitor without forcing.
      checkIsConnected(null);
    }
    
    /**
     * Call this method to make sure the subsystem is connected before doing an API
     * operation.
     * This reduces code duplication by having a one-liner to wrap around the connect call.
     * @param monitor Progress monitor to uses
     */
    public void checkIsConnected(IProgressMonitor monitor) throws SystemMessageException
    {
    	// Does not force, so a cache restoring from a memento suppresses the connect.
    	checkIsConnected(monitor, false);
    }
    
    public void checkIsConnected(IProgressMonitor monitor, boolean force) throws SystemMessageException
    {
        // Connect only when disconnected and online, and then only if forced, no cache manager
        // exists, or the cache is not restoring from a memento.
        if (!isConnected() && !isOffline() && (force || getCacheManager() == null || !getCacheManager().isRestoreFromMemento()))
        {
            try
            {
                // A null monitor is replaced so connect always receives one.
                if (monitor == null)
                    connect(new NullProgressMonitor(), false);
                else
                    connect(monitor, false);
            }
            catch (Exception e)
            {
                // SystemMessageExceptions pass through unchanged. Interrupts and cancellations
                // become a connect-cancelled message. Anything else is logged, then reported as
                // connect-failed.
                if (e instanceof SystemMessageException)
                    throw (SystemMessageException)e;
                else if (e instanceof InterruptedException || e instanceof OperationCanceledException)
                {
                    String msgTxt = NLS.bind(QSYSResources.MSG_CONNECT_CANCELLED,getHostAliasName());                   
                    SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", QSYSResourceConstants.MSG_CONNECT_CANCELLED, IStatus.ERROR,msgTxt, "");
                    throw new SystemMessageException (msg);                    
                }
                else
                {
                    QSYSSubSystemPlugin.logError("checkIsConnected", e); //$NON-NLS-1$
                    String msgTxt = NLS.bind(QSYSResources.MSG_CONNECT_FAILED,getHostAliasName());
                    SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", QSYSResourceConstants.MSG_CONNECT_FAILED, IStatus.ERROR,msgTxt, "");
                    throw new SystemMessageException (msg);                    
                }             
            }
        }
    }
    
    /**
     * When offline, CacheManager is told the cache is unavailable before the connection check.
     * checkIsConnected itself never connects while offline.
     */
    public void verifyConnected(IProgressMonitor monitor, boolean force) throws SystemMessageException {
    	if (isOffline())
    		CacheManager.cacheNotAvailable();
    	checkIsConnected(monitor, force);
    }
}
