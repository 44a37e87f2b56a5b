/*
 * Reads this Linux process's counters from /proc/self and the machine's memory through
 * LinuxMemInfo. Each counter is recorded through writeValue and, when asked, also appended as a
 * "label = value" line to the caller's buffer. Process counters come from the stat line (page
 * faults, user plus system CPU time) and from the statm page counts, scaled to milliseconds and
 * bytes. Elapsed time is the JVM's uptime. The process id comes from resolving the /proc/self
 * link, and the command line from /proc/self/cmdline.
 */
package com.ibm.etools.performance.monitor.core.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * Linux-platform specific part of PerformanceMonitor: the process's counters come from
 * /proc/self (stat and statm), the machine's memory from "free".
 */
public class PerformanceMonitorLinux extends PerformanceMonitor {

	/** Clock ticks per second of the /proc times (USER_HZ). */
	private static final long HZ = 100;

	/** Bytes in a page of /proc/self/statm. */
	private static final long PAGE = 4096;

	@Override
	protected void writeOperatingSystemCounters(PerformanceMonitor.Step step, boolean displayResults, boolean includeElapsed, StringBuffer b) {
		// Nothing is read or recorded unless writeable() allows it.
		if (!writeable()) return;

		// Only one caller at a time runs through the reads and writes of these counters.
		synchronized (this) {
			String[] stat = readStat();
			// When /proc/self/stat cannot be read, the three stat counters are skipped and the
			// statm and elapsed values are still written.
			if (stat != null) {
				// fields after "pid (comm) ", counted from 3 (state) as in proc(5)
				long minflt = Long.parseLong(stat[10 - 3]);
				long majflt = Long.parseLong(stat[12 - 3]);
				// utime plus stime, in clock ticks, converted to milliseconds: 250 ticks at HZ 100
				// give 250 * 1000 / 100 = 2500 ms. Multiplying before dividing keeps the part
				// below one second.
				long cpu = (Long.parseLong(stat[14 - 3]) + Long.parseLong(stat[15 - 3])) * 1000 / HZ;
				write(LoadValueConstants.What.cpuTime, cpu, PerfmsrMessages.WLCpuTime, formatedTime(cpu), displayResults, b);
				write(LoadValueConstants.What.softPageFaults, minflt, PerfmsrMessages.LCSoftPage, formatEng(minflt), displayResults, b);
				write(LoadValueConstants.What.hardPageFaults, majflt, PerfmsrMessages.LCHardPage, formatEng(majflt), displayResults, b);
			}

			LinuxProcStatM statm = LinuxProcStatM.create();
			if (statm != null) {
				// statm counts pages, so 5000 resident pages at 4096 bytes give a working set of
				// 20480000 bytes.
				long ws = statm.resident * PAGE;
				write(LoadValueConstants.What.workingSet, ws, PerfmsrMessages.CNWorkingSet, formatEng(ws), displayResults, b);
				write(LoadValueConstants.What.trs, statm.trs * PAGE, PerfmsrMessages.LCTextSize, formatEng(statm.trs * PAGE), displayResults, b);
				write(LoadValueConstants.What.drs, statm.drs * PAGE, PerfmsrMessages.LCDataSize, formatEng(statm.drs * PAGE), displayResults, b);
				write(LoadValueConstants.What.lrs, statm.lrs * PAGE, PerfmsrMessages.LCLibSize, formatEng(statm.lrs * PAGE), displayResults, b);
			}

			// The JVM's uptime in milliseconds stands for the process's elapsed time.
			if (includeElapsed) {
				long v = ManagementFactory.getRuntimeMXBean().getUptime();
				write(LoadValueConstants.What.elapsedProcess, v, PerfmsrMessages.LCElapsedProcess, formatedTime(v), displayResults, b);
			}
		}
	}

	@Override
	protected void writeGlobalPerformanceInfo(PerformanceMonitor.Step step, boolean displayResults, StringBuffer b) {
		// No machine memory values are written when the memory info cannot be obtained.
		LinuxMemInfo mi = LinuxMemInfo.create();
		if (mi == null) {
			return;
		}
		write(LoadValueConstants.What.physicalMemory, mi.total, PerfmsrMessages.LCPhysical, formatEng(mi.total), displayResults, b);
		write(LoadValueConstants.What.usedLinuxMemory, mi.used, PerfmsrMessages.LCUsed, formatEng(mi.used), displayResults, b);
		write(LoadValueConstants.What.freeLinuxMemory, mi.free, PerfmsrMessages.LCFree, formatEng(mi.free), displayResults, b);
		write(LoadValueConstants.What.buffersLinux, mi.buffers, PerfmsrMessages.LCBuffers, formatEng(mi.buffers), displayResults, b);
		write(LoadValueConstants.What.systemCache, mi.cache, PerfmsrMessages.LCSystemCache, formatEng(mi.cache), displayResults, b);
	}

	/** The command line from /proc/self/cmdline, its arguments separated by blanks. */
	@Override
	public String getCommandLine() {
		InputStream in = null;
		try {
			in = new FileInputStream("/proc/self/cmdline"); //$NON-NLS-1$
			StringBuilder sb = new StringBuilder();
			int c;
			while ((c = in.read()) != -1) {
				// Each argument in cmdline ends with a NUL byte, so each NUL becomes a blank and
				// trim drops the one after the last argument.
				sb.append(c == 0 ? ' ' : (char) c);
			}
			return sb.toString().trim();
		} catch (IOException e) {
			// An unreadable cmdline yields null rather than a partial line.
			return null;
		} finally {
			Misc.close(in);
		}
	}

	@Override
	public Map<String, String> getGlobalMachineProperties() {
		LinuxMemInfo mi = LinuxMemInfo.create();
		if (mi == null) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>(5);
		map.put("mem.physical.total", String.valueOf(mi.total)); //$NON-NLS-1$
		// The "avail" entry holds the free amount that LinuxMemInfo reports.
		map.put("mem.physical.avail", String.valueOf(mi.free)); //$NON-NLS-1$
		return map;
	}

	/** The id of this process: /proc/self links to /proc/&lt;pid&gt;. */
	@Override
	public int getProcessId() {
		try {
			// getCanonicalFile follows the /proc/self link, so the last path element is the
			// numeric id; for example /proc/4321 gives 4321. A read or parse failure gives 0.
			return Integer.parseInt(new File("/proc/self").getCanonicalFile().getName()); //$NON-NLS-1$
		} catch (IOException e) {
			return 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public boolean isWindows() {
		return false;
	}

	/** The fields of /proc/self/stat that follow the command name, or null. */
	private static String[] readStat() {
		BufferedReader rdr = null;
		try {
			rdr = new BufferedReader(new FileReader("/proc/self/stat")); //$NON-NLS-1$
			String line = rdr.readLine();
			// The command name sits in parentheses and may itself hold blanks or ')', so the last
			// ')' marks its end. Skipping it and the blank after it leaves the state field at
			// index 0, which is why the caller subtracts 3 from the proc(5) field numbers.
			int close = line.lastIndexOf(')');
			return line.substring(close + 2).split(" "); //$NON-NLS-1$
		} catch (IOException e) {
			return null;
		} finally {
			Misc.close(rdr);
		}
	}

	private void write(int what, long result, String displayWhat, String displayResult, boolean displayResults, StringBuffer b) {
		// Every counter is recorded through writeValue whether or not it is also shown.
		writeValue(what, result, displayWhat, displayResult);
		if (displayResults) {
			b.append(displayWhat).append(" = ").append(displayResult).append('\n'); //$NON-NLS-1$
		}
	}
}
