/*
 * Finds Java diagnostic dump files on disk and matches them to request times. It lists javacore.*
 * files, and traces-* files on an Oracle VM, from the first non-empty folder among a supplied
 * location, the install location and the temporary directory. Each file's time is read from its
 * name by a parser chosen by the running VM's vendor. gatherJavaCoreFiles sorts those files by
 * time and, for each request time, keeps the first file at or after that time's whole second, if
 * it is less than five seconds past the request. Instances compare and test equal by time alone.
 */
package com.ibm.etools.performance.core.internal;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.Platform;

public final class JavaCore implements Comparable<JavaCore>
{
    public final File file;
    public final long time;

    /**
     * The time of the JavaCore may not match exactly. Record
     * the time that was supplied with the Java Core request.
     */
    public final long matchedTime; // may be -1

    /**
     * Tries three folders in order and returns the first non-empty list, so files in later folders
     * are ignored once an earlier one has any. An empty overrideLocation is treated like null. The
     * temporary directory's list is returned even when it is empty.
     */
    public static List<JavaCore> getJavaCoreFiles(String overrideLocation)
    {
        List<JavaCore> list = null;

        // First see if we have a value supplied from the preferences
        if (overrideLocation != null && overrideLocation.length() > 0)
        {
            list = getJavaCoreFiles2(overrideLocation);
            if (list.size() > 0)
            {
                return list;
            }
        }

        // Second check the Eclipse directory
        list = getJavaCoreFiles2(Platform.getInstallLocation().getURL().getFile());
        if (list.size() > 0)
        {
            return list;
        }

        // Third check %TEMP%
        return getJavaCoreFiles2(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
    }

    private static List<JavaCore> getJavaCoreFiles2(String location)
    {
        // The pattern fits the 15 characters that follow "javacore." in IBM dump names.
        DateFormat df = new SimpleDateFormat("yyyyMMdd.HHmmss"); //$NON-NLS-1$
        List<JavaCore> list = new ArrayList<JavaCore>(20);
        File base = new File(location);

        // listFiles gives null for a missing or unreadable folder, which yields an empty list.
        File[] files = base.listFiles();
        if (files != null)
        {
            for (File f : files)
            {
                String name = f.getName();
                if (name.startsWith("javacore.")) //$NON-NLS-1$
                {
                    long time = getTime(name, df);
                    // A javacore file whose name can't be parsed gets time 0 and is dropped. So is
                    // every javacore file when the VM is neither IBM nor Oracle.
                    if (time != 0)
                    {
                        list.add(new JavaCore(f, time));
                    }
                }
                else if (InternalUtil.isOracleVM() && name.startsWith("traces-")) //$NON-NLS-1$
                {
                    // Traces files are listed only on an Oracle VM, and unlike javacore files they
                    // are kept even when their time comes back 0.
                    long time = getTime(name, df);
                    list.add(new JavaCore(f, time));
                }
            }
        }
        return list;
    }

    private static long getTime(String name, DateFormat df)
    {
        try
        {
            // The parser follows the running VM, not the file's prefix. On an IBM VM, characters
            // 9..23 (after "javacore.") are parsed as yyyyMMdd.HHmmss in the default time zone. On
            // an Oracle VM, characters 7..19 (after "traces-") are read as a plain millisecond
            // number.
            if (InternalUtil.isIBMVM())
            {
                // javacore.YYYYMMDD.HHMMSS.pid.seq.txt
                String timePart = name.substring(9, 24);
                return df.parse(timePart).getTime();
            }
            else if (InternalUtil.isOracleVM())
            {
                String timePart = name.substring(7, 20);
                return Long.parseLong(timePart);
            }
            else
            {
                return 0;
            }
        }
        catch (Exception e)
        {
            // Names too short for the substring and unparsable text both end here and give 0.
            return 0;
        }
    }

    public static List<JavaCore> gatherJavaCoreFiles(long[] times, String javaCoreLoction)
    {
        List<JavaCore> match = new ArrayList<JavaCore>(20);
        List<JavaCore> files = JavaCore.getJavaCoreFiles(javaCoreLoction);
        // The TreeSet orders by compareTo, that is by time, so files sharing a timestamp collapse
        // into the one added first.
        NavigableSet<JavaCore> set = new TreeSet<JavaCore>();
        set.addAll(files);

        for (long time : times)
        {
            // this control normalized the time to dispose any
            // milliseconds part. this enabled easy matches to the nearest second
            long rounded = (time / 1000) * 1000;
            // A probe with no file. ceiling returns the earliest listed file whose time is at or
            // after the rounded time.
            JavaCore fake = new JavaCore(null, rounded);
            JavaCore jc = set.ceiling(fake);

            // Is there a JavaCore file that is later
            // than the filter time?
            if (jc != null && ((jc.time - time) < 5000))
            {
                // The gap is measured from the unrounded time, so a file up to 999 ms earlier
                // still matches. Example: time 10,400 rounds to 10,000. A file at 10,000 gives
                // -400 < 5000 and matches, but one at 15,400 gives 5000 and does not. The request
                // time is kept as matchedTime.
                match.add(new JavaCore(jc.file, jc.time, time));
            }
        }
        return match;
    }

    public JavaCore(File file, long time)
    {
        this.file = file;
        this.time = time;
        this.matchedTime = -1;
    }

    public JavaCore(File file, long time, long matchedTime)
    {
        this.file = file;
        this.time = time;
        this.matchedTime = matchedTime;
    }

    @Override
    public int compareTo(JavaCore o)
    {
        if (this.time < o.time)
        {
            return -1;
        }
        else if (this.time == o.time)
        {
            return 0;
        }
        else
        // (this.time > o.time)
        {
            return 1;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof JavaCore)
        {
            JavaCore jc = (JavaCore) o;
            return (this.time == jc.time);
        }
        return false;
    }

}
