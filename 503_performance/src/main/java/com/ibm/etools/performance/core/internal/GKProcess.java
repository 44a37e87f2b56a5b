package com.ibm.etools.performance.core.internal;

import com.ibm.etools.performance.monitor.core.internal.win32.OSMeasurements;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One running process of the machine: its id and name, the times it has used and its I/O
 * counts. Times are in milliseconds. Windows reads them through the native measurements library,
 * Linux from /proc; elsewhere no processes are listed.
 */
public final class GKProcess
{
    /** Clock ticks per second of the Linux /proc times (USER_HZ). */
    private static final long LINUX_HZ = 100;

    private final int _pid;
    private final String _name;

    private long _timeStart;
    private long _timeEnd;
    private long _timeCurrent;
    private long _timeKernel;
    private long _timeUser;
    private long _elapsed;

    private long _readCount;
    private long _writeCount;
    private long _otherCount;
    private long _readXfer;
    private long _writeXfer;
    private long _otherXfer;

    public GKProcess(int pid, String name)
    {
        _pid = pid;
        _name = name;
    }

    /**
     * The processes running now, with their times read.
     * @return the processes, empty where they can't be listed
     */
    public static GKProcess[] getRunning()
    {
        List<GKProcess> list = new ArrayList<GKProcess>();
        if (InternalUtil.isWindows())
        {
            int[] pids = new int[4096];
            int[] ppids = new int[4096];
            String[] names = new String[4096];
            int count = OSMeasurements.getProcessList(pids, ppids, names);
            for (int i = 0; i < count && i < pids.length; i++)
            {
                GKProcess p = new GKProcess(pids[i], names[i]);
                try
                {
                    OSMeasurements.getProcessTimes(p);
                    p._elapsed = (p._timeCurrent - p._timeStart) / 10000;
                }
                catch (IOException e)
                {
                    // a process that ended or that we may not look at keeps zero times
                }
                list.add(p);
            }
        }
        else
        {
            File[] dirs = new File("/proc").listFiles(); //$NON-NLS-1$
            if (dirs != null)
            {
                double uptime = linuxUptimeSeconds();
                for (File dir : dirs)
                {
                    if (!dir.getName().matches("\\d+")) //$NON-NLS-1$
                        continue;
                    GKProcess p = readLinuxStat(Integer.parseInt(dir.getName()), uptime);
                    if (p != null)
                        list.add(p);
                }
            }
        }
        return list.toArray(new GKProcess[list.size()]);
    }

    private static double linuxUptimeSeconds()
    {
        String line = readLine("/proc/uptime"); //$NON-NLS-1$
        if (line == null)
            return -1;
        return Double.parseDouble(line.trim().split("\\s+")[0]); //$NON-NLS-1$
    }

    /** Reads /proc/pid/stat: "pid (name) state ppid ... utime stime ... starttime ...". */
    private static GKProcess readLinuxStat(int pid, double uptime)
    {
        String line = readLine("/proc/" + pid + "/stat"); //$NON-NLS-1$ //$NON-NLS-2$
        if (line == null)
            return null;
        int open = line.indexOf('(');
        int close = line.lastIndexOf(')');
        if (open < 0 || close < open)
            return null;
        GKProcess p = new GKProcess(pid, line.substring(open + 1, close));
        // fields after the name, counted from 3 (state) as in proc(5)
        String[] f = line.substring(close + 2).split(" "); //$NON-NLS-1$
        p._timeUser = Long.parseLong(f[14 - 3]) * 1000 / LINUX_HZ;
        p._timeKernel = Long.parseLong(f[15 - 3]) * 1000 / LINUX_HZ;
        long startTicks = Long.parseLong(f[22 - 3]);
        p._timeStart = startTicks * 1000 / LINUX_HZ;
        if (uptime >= 0)
        {
            p._timeCurrent = (long) (uptime * 1000);
            p._elapsed = p._timeCurrent - p._timeStart;
        }
        return p;
    }

    private static String readLine(String file)
    {
        BufferedReader rdr = null;
        try
        {
            rdr = new BufferedReader(new FileReader(file));
            return rdr.readLine();
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            if (rdr != null)
            {
                try
                {
                    rdr.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }
    }

    /**
     * Reads the process's I/O counts again.
     * @param report whether a failure goes to the log
     * @return false when they could not be read (the process ended, or may not be looked at)
     */
    public boolean refreshProcessIO(boolean report)
    {
        try
        {
            if (InternalUtil.isWindows())
            {
                OSMeasurements.getProcessIO(this);
                return true;
            }
            return readLinuxIO();
        }
        catch (IOException e)
        {
            if (report)
                InternalUtil.handleException(e);
            return false;
        }
    }

    /** /proc/pid/io: rchar, wchar (bytes) and syscr, syscw (read and write calls). */
    private boolean readLinuxIO() throws IOException
    {
        File io = new File("/proc/" + _pid + "/io"); //$NON-NLS-1$ //$NON-NLS-2$
        if (!io.canRead())
            return false;
        BufferedReader rdr = new BufferedReader(new FileReader(io));
        try
        {
            String line;
            while ((line = rdr.readLine()) != null)
            {
                int colon = line.indexOf(':');
                if (colon < 0)
                    continue;
                String key = line.substring(0, colon);
                long value = Long.parseLong(line.substring(colon + 1).trim());
                if ("rchar".equals(key)) //$NON-NLS-1$
                    _readXfer = value;
                else if ("wchar".equals(key)) //$NON-NLS-1$
                    _writeXfer = value;
                else if ("syscr".equals(key)) //$NON-NLS-1$
                    _readCount = value;
                else if ("syscw".equals(key)) //$NON-NLS-1$
                    _writeCount = value;
            }
            return true;
        }
        finally
        {
            rdr.close();
        }
    }

    public int getPid()
    {
        return _pid;
    }

    public String getName()
    {
        return _name;
    }

    /** Milliseconds since the process started. */
    public long getElapsedTime()
    {
        return _elapsed;
    }

    public long getTimeUser()
    {
        return _timeUser;
    }

    public long getTimeKernel()
    {
        return _timeKernel;
    }

    public long getReadCount()
    {
        return _readCount;
    }

    public long getWriteCount()
    {
        return _writeCount;
    }

    public long getOtherCount()
    {
        return _otherCount;
    }

    public long getReadXfer()
    {
        return _readXfer;
    }

    public long getWriteXfer()
    {
        return _writeXfer;
    }

    public long getOtherXfer()
    {
        return _otherXfer;
    }

    public void setTimeStart(long time)
    {
        _timeStart = time;
    }

    public void setTimeEnd(long time)
    {
        _timeEnd = time;
    }

    public void setTimeCurrent(long time)
    {
        _timeCurrent = time;
    }

    public void setTimeKernel(long time)
    {
        _timeKernel = time;
    }

    public void setTimeUser(long time)
    {
        _timeUser = time;
    }

    public void setReadCount(long count)
    {
        _readCount = count;
    }

    public void setWriteCount(long count)
    {
        _writeCount = count;
    }

    public void setOtherCount(long count)
    {
        _otherCount = count;
    }

    public void setReadXfer(long bytes)
    {
        _readXfer = bytes;
    }

    public void setWriteXfer(long bytes)
    {
        _writeXfer = bytes;
    }

    public void setOtherXfer(long bytes)
    {
        _otherXfer = bytes;
    }
}
