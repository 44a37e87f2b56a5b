package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.InternalUtil;

import java.lang.reflect.Method;

import org.eclipse.osgi.util.NLS;

/**
 * A class that manages profiling on startup. A singleton.
 */
public final class ProfileManager
{
    private static ProfileManager _me;

    /**
     * Get the singleton.
     * 
     * @return the singleton
     */
    public static synchronized ProfileManager getDefault()
    {
        if (_me == null)
        {
            _me = new ProfileManager();
        }
        return _me;
    }

    private final PropertyHolder _traceEnd = new PropertyHolder("traceend"); //$NON-NLS-1$

    private final PropertyHolder _traceStart = new PropertyHolder("tracestart"); //$NON-NLS-1$

    private int _start = -1, _end = -1;

    private Boolean _disabled;

    // Work methods
    /**
     * Constructor.
     */
    private ProfileManager()
    {
    }

    /**
     * This should be called at the start of every measurement. This will let the
     * class know where we are with running and decide if we should start
     * profiling or stop it and capture a snapshot.
     * 
     * @param step
     *            which we started
     * @return location of the captured snapshot, or null
     */
    public String processSnapshot(PerformanceMonitor.Step step)
    {
        String location = null;
        // Settings are read once, on the first step; later property changes have no effect.
        if (_disabled == null)
        {
            _disabled = init();
        }
        if (_disabled)
        {
            return location;
        }
        // Start and end are compared with the step number, so profiling starts at step _start and
        // the snapshot is taken at step _end; any other step does nothing.
        if (step.getStepNumber() == _start) // start
        {
            try
            {
                // The profiler API is loaded reflectively through the system class loader so it is
                // only needed when profiling is configured.
                Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("com.yourkit.api.Controller"); //$NON-NLS-1$
                Object instance = clazz.newInstance();
                Method method = clazz.getMethod("startCPUProfiling", long.class, String.class); //$NON-NLS-1$
                method.invoke(instance, new Long(4), null);
                PerformanceMonitor.debug("Starting CPU sampling"); //$NON-NLS-1$
            }
            catch (Exception e)
            {
                // Any failure disables profiling for the rest of the run, so an end step will not
                // try to capture after a failed start.
                _disabled = Boolean.TRUE;
                handleException(e);
            }
        }
        else if (step.getStepNumber() == _end) // end
        {
            try
            {
                Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("com.yourkit.api.Controller"); //$NON-NLS-1$
                Object instance = clazz.newInstance();
                Method method = null;
                Object result = null;
                try
                {
                    // The stop and capture calls are tried first; if that method set is absent,
                    // captureCPUSnapshot is tried next.
                    method = clazz.getMethod("captureSnapshot", long.class); //$NON-NLS-1$
                    Method stop = clazz.getMethod("stopCPUProfiling");//$NON-NLS-1$ 
                    stop.invoke(instance, null);
                    result = method.invoke(instance, new Long(0));
                }
                catch (NoSuchMethodException e)
                {
                }
                if (result == null) // if didn't work try other methods
                {
                    try
                    {
                        method = clazz.getMethod("captureCPUSnapshot", boolean.class); //$NON-NLS-1$
                        result = method.invoke(instance, Boolean.FALSE);
                    }
                    catch (NoSuchMethodException e)
                    {
                    }
                }
                if (result == null)
                {
                    throw new RuntimeException(PerfmsrMessages.Error15);
                }
                // Only a String result is returned as the snapshot location; any other non-null
                // result gives null.
                if (result instanceof String)
                {
                    location = (String) result;
                }
            }
            catch (Exception e)
            {
                _disabled = Boolean.TRUE;
                handleException(e);
            }
        }
        return location;
    }

    private Boolean init()
    {
        String start = _traceStart.getProperty();

        // Both properties default to the empty string, meaning profiling is off.
        if (start.equals("")) // no property //$NON-NLS-1$
        {
            return Boolean.TRUE;
        }

        String end = _traceEnd.getProperty();

        if (end.equals("")) // no property //$NON-NLS-1$
        {
            return Boolean.TRUE;
        }
        // Equal values are rejected because one step cannot both start and end profiling.
        if (start.equals(end)) // start and end must differ
        {
            writeLog(NLS.bind(PerfmsrMessages.Error12, start));
            return Boolean.TRUE;
        }
        try
        {
            _start = Integer.parseInt(start);
        }
        catch (NumberFormatException e)
        {
            writeLog(NLS.bind(PerfmsrMessages.Error13, start));
            return Boolean.TRUE;
        }
        try
        {
            _end = Integer.parseInt(end);
        }
        catch (NumberFormatException e)
        {
            writeLog(NLS.bind(PerfmsrMessages.Error13, end));
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    // External property getters
    /**
     * Get the profile property.
     * 
     * @return the profile property
     */
    public PropertyHolder getTraceEnd()
    {
        return _traceEnd;
    }

    /**
     * Get the profile property.
     * 
     * @return the profile property
     */
    public PropertyHolder getTraceStart()
    {
        return _traceStart;
    }

    private static void handleException(Throwable e)
    {
        InternalUtil.handleException(e);
    }

    private static void writeLog(String msg)
    {
        InternalUtil.writeLog(msg);
    }
}
