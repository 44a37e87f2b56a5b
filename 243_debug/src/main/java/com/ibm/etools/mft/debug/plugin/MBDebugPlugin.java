/*
 * Acts as the debugger plug-in's lifecycle and service holder, reached through a static instance.
 * start registers a communication message listener with CommunicationManager. The getters lazily
 * create and then reuse the comm listener, the trace listener, the breakpoint manager and the
 * debug manager. stop reverses the registrations, detaches every stored debug target from
 * breakpoint events, disconnects their Java targets, removes all launches and clears the static
 * instance. Code that calls getDefault() after stop receives null.
 */
package com.ibm.etools.mft.debug.plugin;

import com.ibm.etools.mft.debug.comm.AbstractMessageListener;
import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.MQSIDebuggerDescriptor;
import com.ibm.etools.mft.debug.comm.MQSITraceDescriptor;
import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.internal.MBDebugManager;
import com.ibm.etools.mft.debug.internal.comm.MBCommMessageListener;
import com.ibm.etools.mft.debug.internal.comm.MBCommTraceMessageListener;
import com.ibm.etools.mft.debug.internal.model.MBBreakpointManager;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.etools.mft.debug.utils.MBStorageUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin, which registers the Debug Target Listener.
 *
 */
public class MBDebugPlugin extends AbstractUIPlugin
{
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 *  Extension ID for the Debug Helper Extension Points.
	 */
    public static final String DEBUG_HELPER_EXTENSION_POINT = "DebugHelper"; //$NON-NLS-1$

    /**
	 * Unique identifier for the debug model elements.
	 */
	public static final String MB_MODEL_IDENTIFIER =
		"com.ibm.etools.mft.debug.internal.model" + ".MBModelPresentation"; //$NON-NLS-1$ //$NON-NLS-2$

    private MBCommMessageListener commMessageListener = null;
	private MBCommTraceMessageListener commTraceMessageListener = null;
    private MBBreakpointManager breakpointMgr = null;
    /**
     * Set by the constructor and cleared at the end of stop. Static accessors elsewhere, including
     * the IContextIDs keys, depend on it being non-null.
     */
    private static MBDebugPlugin instance = null;
	private MBDebugManager debugMgr = null;

    public MBDebugPlugin() {
        super();
        instance = this;
    }

    public static MBDebugPlugin getDefault() {
        return instance;
    }

    /**
     * Goes through the static instance rather than this, so it works only while a constructed,
     * not-yet-stopped plug-in exists.
     */
    public String getPluginId() {
        return getDefault().getBundle().getSymbolicName();
    }  	

	/**
	 * Returns the plugin's resource bundle
	 */
	public ResourceBundle getDefaultResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	/**
	 * Returns the string from the bundle corresponding to the given key.
	 * 
	 * @param key	the key
	 * @return		the associated message from the resource bundle, or the key.
	 */
	public String getResourceString(String key) {
		// A missing key does not fail; it returns the key itself. For example, an absent
		// "ErrorMessage.resolution" yields that literal text.
		ResourceBundle bundle= Platform.getResourceBundle(getBundle());
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}


    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        // The superclass stop runs first; the cleanup below does not depend on it having been
        // skipped.
        super.stop(context);

        // This undoes both registrations made for the comm listener: the CommunicationManager
        // listener added in start, and the debug event filter added when the listener was created.
        if (commMessageListener != null) {            
            CommunicationManager.getInstance().removeListener(commMessageListener);
            DebugPlugin.getDefault().removeDebugEventFilter(commMessageListener);
        }

		if (commTraceMessageListener != null) {
			// The field is non-null here, so the getter returns the existing trace listener rather
			// than creating and registering a new one.
			CommunicationManager.getInstance().removeListener(getTraceMessageListener());
		}
		
        // Each stored target stops receiving breakpoint events. If it has a Java target, that
        // target is disconnected as well.
        MBDebugTarget[] targets = MBStorageUtils.getInstance().retrieveAllDebugTargets();
        for (int i = 0; i < targets.length; i++) {
            DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(targets[i]);
            if (targets[i].getJavaDebugTarget() != null) {
                targets[i].getJavaDebugTarget().disconnect();
            }
        }

		// This runs before instance is cleared, so getDefault() still works here.
		// getBreakpointManager creates a manager if none existed yet.
		DebugPlugin.getDefault().getBreakpointManager().removeBreakpointManagerListener(MBDebugPlugin.getDefault().getBreakpointManager());
		
        // remove all launches at workbench shutdown 
        ILaunch [] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
        for (int i =0; i < launches.length; i++)
        	DebugPlugin.getDefault().getLaunchManager().removeLaunch(launches[i]);
        
        commMessageListener = null;
        breakpointMgr = null;
		debugMgr = null;
        instance = null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        // start registers only the comm listener. The trace listener is registered only when
        // getTraceMessageListener first creates it.
        super.start(context);

		// Start comm listener for all connection requests.
		CommunicationManager.getInstance().addListener(getCommMessageListener());
    }

    public AbstractMessageListener getCommMessageListener()
    {
        // The listener is created once. It is hooked up as a debug event filter only at creation,
        // so repeated calls do not add duplicate filters.
        if (commMessageListener == null)
        {
            try
            {
                commMessageListener =
                    new MBCommMessageListener(
                        MQSIDebuggerDescriptor.getInstance());

                // hook up comm listener to event manager
                DebugPlugin.getDefault().addDebugEventFilter(commMessageListener);
            }
            catch (DebugCommException e)
            {
				// On failure the error is logged and the field stays null, so this call returns
				// null and the next call tries again.
				MBDebugUtils.logError(
                    0,
                    "MQSIDebuggerDescriptor is not specified.", //$NON-NLS-1$
                    e);
            }
        }
        return commMessageListener;
    }

	public AbstractMessageListener getTraceMessageListener()
	{
		if (commTraceMessageListener == null)
		{
			try
			{
				commTraceMessageListener =
					new MBCommTraceMessageListener(
						MQSITraceDescriptor.getInstance());
				// Unlike the comm listener, the trace listener registers itself with
				// CommunicationManager as soon as it is created.
				CommunicationManager.getInstance().addListener(commTraceMessageListener);
			}
			catch (DebugCommException e)
			{
				MBDebugUtils.logError(
					0,
					"MQSIDebuggerDescriptor is not specified.", //$NON-NLS-1$
					e);
			}
		}
		return commTraceMessageListener;
	}

    public MBBreakpointManager getBreakpointManager()
    {
        if (breakpointMgr == null)
        {
            // The breakpoint manager is created on first request and reused until stop clears it.
            breakpointMgr = new MBBreakpointManager();
        }
        return breakpointMgr;
    }

    /**
     * Lazily returns the initialized Debug Manager
     * @return
     */
	public MBDebugManager getDebugManager() {
		if (debugMgr == null) {
			debugMgr = new MBDebugManager();
		}
		return debugMgr;
	}
}
