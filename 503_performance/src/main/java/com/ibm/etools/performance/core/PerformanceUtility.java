package com.ibm.etools.performance.core;

import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.core.internal.PerformanceMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.management.ObjectName;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Diagnostic dumps of the running VM (Java core, heap, system) and heap figures.
 * <p>
 * Dumps are written where the Java core files are looked for: the "diagnosticFileLocation"
 * preference, else java.io.tmpdir. On an IBM VM the VM's own dump agents write them; on other VMs
 * the Java core is a thread dump in a file named traces-&lt;milliseconds&gt;.txt and the heap dump
 * goes through the HotSpot diagnostic bean. System dumps exist only on IBM VMs.
 */
public final class PerformanceUtility
{
    /** True when the platform was started in development mode (-dev). */
    public static final boolean IN_DEVELOPMENT_MODE = inDevelopmentMode();

    private PerformanceUtility()
    {
    }

    private static boolean inDevelopmentMode()
    {
        try
        {
            return Platform.isRunning() && Platform.inDevelopmentMode();
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    public static long getUsedJavaHeapBytes()
    {
        return InternalUtil.getUsedHeapBytes();
    }

    /** The folder that diagnostic files go to. */
    public static File getDiagnosticLocation()
    {
        String locn = null;
        try
        {
            if (Platform.isRunning())
                locn = Platform.getPreferencesService().getString(InternalUtil.BUNDLE_ID, InternalUtil.P_JAVA_CORE_LOCN, null, null);
        }
        catch (RuntimeException e)
        {
            // no preferences outside the platform
        }
        if (locn == null || locn.length() == 0)
            locn = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
        return new File(locn);
    }

    /**
     * Writes a Java core (the stacks of all threads).
     * @return the file written, or null where the IBM VM's dump agent chose the file
     */
    public static File dumpJavaCore() throws Exception
    {
        if (InternalUtil.isIBMVM())
        {
            ibmDump("JavaDump"); //$NON-NLS-1$
            return null;
        }
        File f = new File(getDiagnosticLocation(), "traces-" + System.currentTimeMillis() + ".txt"); //$NON-NLS-1$ //$NON-NLS-2$
        PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8")); //$NON-NLS-1$
        try
        {
            pw.println("Full thread dump " + System.getProperty("java.vm.name") + " (" + System.getProperty("java.vm.version") + ") " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); //$NON-NLS-1$
            for (ThreadInfo ti : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true))
            {
                pw.println();
                pw.println("\"" + ti.getThreadName() + "\" id=" + ti.getThreadId() + " " + ti.getThreadState() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + (ti.getLockName() == null ? "" : " on " + ti.getLockName()) //$NON-NLS-1$ //$NON-NLS-2$
                    + (ti.getLockOwnerName() == null ? "" : " owned by \"" + ti.getLockOwnerName() + "\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                StackTraceElement[] stack = ti.getStackTrace();
                MonitorInfo[] monitors = ti.getLockedMonitors();
                for (int i = 0; i < stack.length; i++)
                {
                    pw.println("\tat " + stack[i]); //$NON-NLS-1$
                    for (MonitorInfo mi : monitors)
                        if (mi.getLockedStackDepth() == i)
                            pw.println("\t- locked " + mi); //$NON-NLS-1$
                }
                for (LockInfo li : ti.getLockedSynchronizers())
                    pw.println("\t- locked synchronizer " + li); //$NON-NLS-1$
            }
        }
        finally
        {
            pw.close();
        }
        if (pw.checkError())
            throw new IOException(f.getAbsolutePath());
        return f;
    }

    /**
     * Writes a heap dump.
     * @return the file written, or null where the IBM VM's dump agent chose the file
     */
    public static File dumpJavaHeap() throws Exception
    {
        if (InternalUtil.isIBMVM())
        {
            ibmDump("HeapDump"); //$NON-NLS-1$
            return null;
        }
        File f = new File(getDiagnosticLocation(), "heapdump-" + System.currentTimeMillis() + ".hprof"); //$NON-NLS-1$ //$NON-NLS-2$
        ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName("com.sun.management:type=HotSpotDiagnostic"), //$NON-NLS-1$
            "dumpHeap", new Object[] { f.getAbsolutePath(), Boolean.TRUE }, //$NON-NLS-1$
            new String[] { String.class.getName(), boolean.class.getName() });
        return f;
    }

    /** Writes a system dump; only IBM VMs have them. */
    public static void dumpSystem() throws Exception
    {
        if (!InternalUtil.isIBMVM())
            throw new UnsupportedOperationException(PerformanceMessages.ErrorOnlyIBMJVM);
        ibmDump("SystemDump"); //$NON-NLS-1$
    }

    private static void ibmDump(String kind) throws Exception
    {
        Class<?> dump = Class.forName("com.ibm.jvm.Dump"); //$NON-NLS-1$
        Method m = dump.getMethod(kind);
        m.invoke(null);
    }

    /**
     * Has the platform share equal strings now: runs the platform's string pool pass (which
     * shares the strings held by the workspace tree and the other pool participants) and waits
     * for it.
     * @return the number of string pool passes run; the platform does not report how many strings
     *         each pass shared
     */
    public static int removeDuplicateStrings() throws InterruptedException
    {
        int runs = 0;
        for (Job job : Job.getJobManager().find(null))
        {
            if (job.getClass().getName().endsWith(".StringPoolJob")) //$NON-NLS-1$
            {
                // The pass reschedules itself when done, so wait for this run's end, not the job's.
                final CountDownLatch done = new CountDownLatch(1);
                JobChangeAdapter listener = new JobChangeAdapter()
                {
                    public void done(IJobChangeEvent event)
                    {
                        done.countDown();
                    }
                };
                job.addJobChangeListener(listener);
                try
                {
                    job.wakeUp();
                    if (done.await(60, TimeUnit.SECONDS))
                        runs++;
                }
                finally
                {
                    job.removeJobChangeListener(listener);
                }
            }
        }
        return runs;
    }
}
