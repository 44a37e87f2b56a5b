/*
 * Supplies Mac-specific counters and machine properties for PerformanceMonitor from the JVM's
 * management beans, partly by reflection into com.sun.management and sun.management classes.
 * Operating-system counters report process CPU time and, on request, JVM uptime; global
 * information reports total and free physical memory from MacMemInfo. Each value goes through
 * writeValue, which prints one value element to the monitor's writer and can also append a
 * readable line to a caller's buffer. When InternalUtil.isOracleVM is false, counters are skipped,
 * properties are null and the process id is 0.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.InternalUtil;

import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Mac-platform specific part of PerformanceMonitor
 *
 */
public class PerformanceMonitorMac extends PerformanceMonitor {


	@Override
	protected void writeOperatingSystemCounters(PerformanceMonitor.Step step, boolean displayResults, boolean includeElapsed, StringBuffer b) {
		// Returns early, writing nothing, unless the monitor is writeable and
		// InternalUtil.isOracleVM returns true.
		if (!writeable ()) return;
		if (!InternalUtil.isOracleVM()) return;
		
		synchronized(this) {
			OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
			long v = 0;

			// The com.sun.management method is looked up by reflection.
			try {
				Class<?> clazz = Class.forName("com.sun.management.OperatingSystemMXBean");
	        	Method m = clazz.getMethod("getProcessCpuTime");
	        	// getProcessCpuTime reports nanoseconds; dividing by 1000000 gives milliseconds,
	        	// so 2500000000 ns becomes 2500.
	        	Long time = (Long)m.invoke(os) / 1000000L;
	        	v = time.longValue();
	        	if (v > -1) 
	        		writeValue (LoadValueConstants.What.cpuTime, v, PerfmsrMessages.WLCpuTime, formatedTime (v), displayResults, b);
			} catch (ClassNotFoundException e) {
				InternalUtil.handleException(e);
			} catch (IllegalAccessException e) {
				InternalUtil.handleException(e);
			} catch (InvocationTargetException e) {
				InternalUtil.handleException(e);
			} catch (SecurityException e) {
				InternalUtil.handleException(e);
			} catch (NoSuchMethodException e) {
				InternalUtil.handleException(e);
			}
	    		
			if (includeElapsed) {
					RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
					// The JVM's uptime in milliseconds serves as the process's elapsed time.
					v = runtimeBean.getUptime();
					writeValue (LoadValueConstants.What.elapsedProcess, v, PerfmsrMessages.LCElapsedProcess, formatedTime (v), displayResults, b);
			}	
		}
		
	}


	@Override
	public String getCommandLine() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public Map<String, String> getGlobalMachineProperties() {
		Map<String, String> map = new HashMap<String, String>(5);
		MacMemInfo mi = MacMemInfo.create();
		// A null MacMemInfo makes the whole result null rather than an empty map.
		if (mi == null) {
			return null;
		}
		map.put("mem.physical.total", String.valueOf(mi.total)); //$NON-NLS-1$
		map.put("mem.physical.avail", String.valueOf(mi.free)); //$NON-NLS-1$
		map.put("mem.commit.total", String.valueOf(mi.commitTotal)); //$NON-NLS-1$
		return map;
	}
		
	@Override
	public int getProcessId() {
		Integer id = 0;
		if (!InternalUtil.isOracleVM()) return 0;
		
		try {
			RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
        	Class<?> clazz = Class.forName("sun.management.VMManagement");
        	// Reads the runtime bean's private jvm field and calls its getProcessId through
        	// setAccessible; any caught failure leaves id at 0.
        	Field field = runtimeBean.getClass().getDeclaredField("jvm");
        	field.setAccessible(true);
        	Object jvmField = field.get(runtimeBean);
        	Method m = clazz.cast(jvmField).getClass().getDeclaredMethod("getProcessId");
        	m.setAccessible(true);
            id = (Integer) m.invoke(clazz.cast(jvmField));
        } catch (ClassNotFoundException e) {
                InternalUtil.handleException(e);
    	} catch (SecurityException e) {
            InternalUtil.handleException(e);
    	} catch (IllegalAccessException e) {
            InternalUtil.handleException(e);
    	} catch (InvocationTargetException e) {
            InternalUtil.handleException(e);
    	} catch (NoSuchMethodException e) {
            InternalUtil.handleException(e);
    	} catch (NoSuchFieldException e) {
            InternalUtil.handleException(e);
    	}
			
		return id;
	}

	@Override
	public boolean isWindows() {
		return false;
	}

	@Override
	protected void writeGlobalPerformanceInfo(PerformanceMonitor.Step step, boolean displayResults, StringBuffer b) {
		MacMemInfo mi = MacMemInfo.create();
		if (mi == null) {
			return;
		}
		
		// Only total and free are written here; commitTotal appears only in the global machine
		// properties.
		writeValue(LoadValueConstants.What.physicalMemory, mi.total, PerfmsrMessages.LCPhysical, formatEng(mi.total), displayResults, b);
		writeValue(LoadValueConstants.What.freeMacMemory, mi.free, PerfmsrMessages.LCFree, formatEng(mi.free), displayResults, b);
 
	}

	/**
	 * Prints one element such as <value what='24' result='100' displayWhat='X' displayResult='Y'
	 * /> to the writer from getPrintWriter. When displayResults is set, it also appends 'X = Y'
	 * and a newline to b.
	 */
	private void writeValue(int what, long result, String displayWhat, String displayResult, boolean displayResults, StringBuffer b) {
		PrintWriter pw = getPrintWriter();
		pw.print("<value what='"); //$NON-NLS-1$
		pw.print(what);
		pw.print("' result='"); //$NON-NLS-1$
		pw.print(result);
		pw.print("' displayWhat='"); //$NON-NLS-1$
		pw.print(displayWhat);
		pw.print("' displayResult='"); //$NON-NLS-1$
		pw.print(displayResult);
		pw.println("' />"); //$NON-NLS-1$

		if (displayResults) {
			b.append(displayWhat).append(" = ").append(displayResult).append('\n'); //$NON-NLS-1$
		}
	}

}
