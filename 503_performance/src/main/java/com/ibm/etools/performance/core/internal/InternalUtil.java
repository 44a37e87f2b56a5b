/*
 * Static helpers shared by the performance plug-in. They cover heap readings and usage thresholds
 * through the JVM memory MXBeans, lookups in the plug-in's preference node, JVM vendor and OS
 * checks, creation of severity events and lookup of EventAdmin, and logging. The bundle helpers go
 * through getBundle, so when no bundle is found getBundleId, getLog and getBundleContext return
 * null and logging falls back to the console. The OS checks cache their answer on first call. The
 * workspace id is created once and then kept in the instance preferences.
 */
package com.ibm.etools.performance.core.internal;

import com.ibm.etools.performance.core.Severity;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.util.tracker.ServiceTracker;

public class InternalUtil
{

    public static final String P_JAVA_CORE_LOCN = "diagnosticFileLocation"; //$NON-NLS-1$
    
    /**
     * Obtained once at class load and reused by both heap readers below.
     */
    private static MemoryMXBean _memoryBean = ManagementFactory.getMemoryMXBean();
    
    public static final boolean DEBUG = false;
    
    /**
     * Each stays null until the matching isLinux, isWindows or isMac call first reads os.name,
     * then holds that cached answer.
     */
    private static Boolean _isLinux;
    private static Boolean _isWindows;
    private static Boolean _isMac;

    public static long getUsedHeapBytes()
    {
        return _memoryBean.getHeapMemoryUsage().getUsed();
    }
    
    public static long getMaxJavaHeapBytes()
    {
        // Per MemoryUsage, the result is -1 when the JVM defines no maximum heap.
        return _memoryBean.getHeapMemoryUsage().getMax();
    }
    
    /**
     * Puts a usage threshold on each heap memory pool that supports one, at the given percentage
     * of that pool's peak-usage maximum, so the memory MXBean can emit threshold-exceeded
     * notifications. The percentage must lie in 0..100 or Assert.isLegal throws. Pools with no
     * peak usage or an undefined maximum (-1) are skipped. A pool that rejects the value is logged
     * and the loop goes on. A RuntimeException is thrown only when no pool took a threshold.
     */
    public static void setJavaHeapThreshold(double percentage)
    {
        Assert.isLegal(percentage >= 0 && percentage <= 100, "Percentage must be between 0 and 100"); //$NON-NLS-1$

        List<MemoryPoolMXBean> memoryPoolMXBeans = ManagementFactory.getMemoryPoolMXBeans();
        
        boolean set = false;
        
        for (Iterator iterator = memoryPoolMXBeans.iterator(); iterator.hasNext();)
        {
            MemoryPoolMXBean pool = (MemoryPoolMXBean) iterator.next();

            if (pool.isUsageThresholdSupported() && MemoryType.HEAP.equals(pool.getType()))
            {
                // Set the threshold on every heap pool that supports it, based on the
                // pool's peak usage maximum.
                MemoryUsage memoryUsage = pool.getPeakUsage();
                if (memoryUsage == null)
                    continue;
                
                long max = memoryUsage.getMax();
                if (max == -1)
                    continue;

                // The percentage is cast to long before multiplying, so fractions drop: a max of
                // 2,000,000 with 95.7 gives 2,000,000 * 95 / 100 = 1,900,000.
                long threshold = max * (long) percentage / 100;
                try
                {
                    pool.setUsageThreshold(threshold);
                    set = true;
                }
                catch (Exception e)
                {
                    InternalUtil.handleException(e);
                }
                
            }
        }
        
        if (!set)
        {
            throw new RuntimeException("Could not set threshold"); //$NON-NLS-1$
        }
    }

    public static IEclipsePreferences getPreferenceStore()
    {
        // Uses the BUNDLE_ID constant, so the node can be fetched even when getBundle finds no
        // bundle, unlike helpers that go through getBundleId.
        return InstanceScope.INSTANCE.getNode(InternalUtil.BUNDLE_ID);
    }

    public static int getPreferenceIntValue(String key)
    {
        IPreferencesService service = Platform.getPreferencesService();
        // Scopes are searched in this order, so a user's instance value beats a configuration
        // value, which beats the initializer's default. The result is -1 when no scope has the
        // key.
        IScopeContext[] lookupOrder = new IScopeContext[] { InstanceScope.INSTANCE, ConfigurationScope.INSTANCE, DefaultScope.INSTANCE };
        return service.getInt(InternalUtil.getBundleId(), key, -1, lookupOrder);
    }

    public static boolean isIBMVM()
    {
        // OK: "java.vendor" = "IBM Corporation"
        // Fail: "java.vendor" = "Sun Microsystems Inc."
        String vmvendor = System.getProperty("java.vendor"); //$NON-NLS-1$
        if (vmvendor == null)
        {
            return false;
        }
        // Case-insensitive match anywhere in the vendor string, so "IBM Corporation" passes.
        if (!vmvendor.toUpperCase().contains("IBM")) //$NON-NLS-1$
        {
            return false;
        }

        return true;
    }

    public static boolean isOracleVM()
    {
        // OK: "java.vendor" = "Sun Microsystems Inc."
        // Fail: "java.vendor" = "IBM Corporation"
        String vmvendor = System.getProperty("java.vendor"); //$NON-NLS-1$
        if (vmvendor == null)
        {
            return false;
        }
        // Either name counts: "Oracle Corporation" and "Sun Microsystems Inc." both pass.
        if (!vmvendor.toUpperCase().contains("ORACLE") && !vmvendor.toUpperCase().contains("SUN")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            return false;
        }

        return true;
    }
    
    /**
     * Requests garbage collection twice with a half-second pause between. An interrupted sleep
     * only shortens the pause, and the second request still runs.
     */
    public static void gc()
    {
        System.gc();
        try
        {
            Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
            // do nothing
        }
        System.gc();
    }
    
    public static Event createEvent(Severity severity)
    {
        // The event carries only the severity's topic and no properties.
        return new Event(severity.getTopic(), (Map)null);
    }
    
    /**
     * Returns the tracked EventAdmin. If none is registered, it starts the org.eclipse.equinox.ds
     * bundle and then the org.eclipse.equinox.event bundle, each only when it is in RESOLVED
     * state, with START_TRANSIENT so the started state is not persisted. Start failures are logged
     * through writeLog. The tracker is asked again only after the event bundle was RESOLVED and a
     * start was tried, so the result can still be null.
     */
    public static EventAdmin getEventAdmin(ServiceTracker<EventAdmin, EventAdmin> eventTracker)
    {
        EventAdmin ea = eventTracker.getService();
        
        if (ea == null)
        {
            // Try to start the ds bundle
            Bundle b = Platform.getBundle("org.eclipse.equinox.ds"); //$NON-NLS-1$
            if (b != null)
            {
                if (b.getState() == Bundle.RESOLVED)
                {
                    try
                    {
                        b.start(Bundle.START_TRANSIENT);
                    }
                    catch (BundleException e)
                    {
                        InternalUtil.writeLog(e);
                    }
                }
            }
            
            // Try to start the event bundle
            b = Platform.getBundle("org.eclipse.equinox.event"); //$NON-NLS-1$
            if (b != null)
            {
                if (b.getState() == Bundle.RESOLVED)
                {
                    try
                    {
                        b.start(Bundle.START_TRANSIENT);
                    }
                    catch (BundleException e)
                    {
                        InternalUtil.writeLog(e);
                    }

                    ea = eventTracker.getService();
                }
            }
        }
        
        return ea;
    }
    
    /**
     * Returns the text after the last dot, lower-cased. It returns null when there is no dot, when
     * the dot is last, or when more than 10 characters follow it. "Report.TXT": dot at 6, 6 < 10 -
     * 11 is false, so "txt". "a.abcdefghijk": dot at 1, 1 < 13 - 11 = 2, so null.
     */
    public static String getExtension(String fileName)
    {
        int i = fileName.lastIndexOf('.');

        if (i < 0)
            return null;
        else
        {
            if (i < fileName.length() - 11)
                return null;
        }
        if (i == fileName.length() - 1)
            return null;
        return fileName.substring(i + 1).toLowerCase();
    }
    
    /**
     * Returns the bundle containing this plugin.
     */
    public static Bundle getBundle()
    {
        return Platform.getBundle(BUNDLE_ID);
    }

    /**
     * Returns the log for this plugin instance.
     */
    public static ILog getLog()
    {
        Bundle bundle = getBundle();
        if (bundle != null)
            return Platform.getLog(bundle);
        return null;
    }
    
    /**
     * Logs t as a status of severity 4 (IStatus.ERROR) with t's message. With no log available, it
     * prints the stack trace instead.
     */
    public static void handleException(Throwable t)
    {
        // If not running in an OSGI container, the log will be null
        // If running in Eclipse, use the log
        ILog log = getLog();
        
        if (log == null)
        {
            t.printStackTrace();
        }
        else
        {
            IStatus s = new Status(4, getBundleId(), t.getMessage(), t);
            log.log(s);
        }
    }
    /**
     * Return the bundle ID for this plugin
     */
    public static String getBundleId()
    {
        Bundle bundle = getBundle();
        if (bundle != null)
        {
            return bundle.getSymbolicName();
        }
        return null;
    }
    
    public static BundleContext getBundleContext()
    {
        Bundle bundle = getBundle();
        if (bundle != null)
        {
            return bundle.getBundleContext();
        }
        return null;
    }

    /**
     * Logs any object as an error status whose message is o.toString(). The exception slot is
     * filled only when o is a Throwable. Without a log, only the message goes to standard out,
     * with no stack trace.
     */
    public static void writeLog(Object o)
    {
        Throwable t = null;
        if (o instanceof Throwable)
            t = (Throwable) o;

        Status status = new Status(4, getBundleId(), 0, o.toString(), t);

        ILog log = getLog();
        if (log == null)
        {
            System.out.println(status.getMessage());
        }
        else
        {
            log.log(status);
        }
    }
    
    public static String formatTime(long time)
    {
        // Delegates to PerformanceMonitor so times here read the same as that monitor's output.
        return PerformanceMonitor.formatedTime(time);
    }
    
    public static boolean isMac()
    {
        if (_isMac == null)
        {
            // Prefix match on os.name: "Mac OS X" counts as Mac, and "Windows 10" counts as
            // Windows in isWindows.
            _isMac = System.getProperties().getProperty("os.name").startsWith("Mac"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return _isMac;
    }

    public static boolean isLinux()
    {
        if (_isLinux == null)
        {
            _isLinux = System.getProperties().getProperty("os.name").startsWith("Linux"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return _isLinux;
    }

    public static boolean isWindows()
    {
        if (_isWindows == null)
        {
            _isWindows = System.getProperties().getProperty("os.name").startsWith("Windows"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return _isWindows;
    }

    /**
     * Keys in the plug-in's preference node. PreferenceInitializer gives the monitor and threshold
     * keys their defaults, and MemoryMonitor reads and watches them.
     */
    public static final String P_MONITOR_INTERVAL = "monitorInterval"; //$NON-NLS-1$
    public static final String P_MONITOR_UI_INTERVAL = "monitorUIInterval"; //$NON-NLS-1$
    public static final String P_CRITICAL_THRESHOLD = "criticalThresholdPercent"; //$NON-NLS-1$
    public static final String P_SERIOUS_THRESHOLD = "seriousThresholdPercent"; //$NON-NLS-1$
    public static final String P_NORMAL_THRESHOLD = "normalThresholdPercent"; //$NON-NLS-1$
    public static final String P_WORKSPACE_ID = "workspaceUUID"; //$NON-NLS-1$
    public static final String P_WORKSPACE_TIME = "workspaceTime"; //$NON-NLS-1$
    
    /**
     * Fixed symbolic name. getBundle resolves it to the installed bundle, and getPreferenceStore
     * uses it directly.
     */
    public final static String BUNDLE_ID = "com.ibm.etools.performance.core"; //$NON-NLS-1$

    public static String getWorkspaceUUID()
    {
        // Null scopes make the preference service use its default search order. When no id is
        // stored, a random UUID is generated, put into the instance scope and flushed. A flush
        // failure is logged, and the new id is still returned.
        String uuid = Platform.getPreferencesService().getString(BUNDLE_ID, P_WORKSPACE_ID, null, null);
        if (uuid == null)
        {
            uuid = UUID.randomUUID().toString();
            IEclipsePreferences store = getPreferenceStore();
            store.put(P_WORKSPACE_ID, uuid);
            try
            {
                store.flush();
            }
            catch (BackingStoreException e)
            {
                InternalUtil.handleException(e);
            }
        }
        
        return uuid;
    }
}
