/*
 * Takes a snapshot of physical memory and committed virtual memory through the JVM's operating
 * system bean. create returns null unless InternalUtil.isOracleVM returns true, and otherwise
 * always returns an object.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.InternalUtil;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MacMemInfo {

	public final long total;
	public final long free;
	public final long commitTotal;
	
	private MacMemInfo(long total, long free, long commitTotal) {
		super();
		this.total = total;
		this.free = free;
		this.commitTotal = commitTotal;
	}

	public static MacMemInfo create() {
		if (!InternalUtil.isOracleVM()) return null;
		
		MacMemInfo mi = null;
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		// The fields default to 0, so a reflection failure leaves the failed value and every later
		// one at 0. For example, a missing getFreePhysicalMemorySize keeps total but reports free
		// and commitTotal as 0.
		long total = 0;
		long free = 0;
		long commitTotal = 0;
		
		// The com.sun.management methods are looked up by reflection so that
		// this class does not depend on them at compile time.
		try {
			Class<?> clazz = Class.forName("com.sun.management.OperatingSystemMXBean");
        	Method m = clazz.getMethod("getTotalPhysicalMemorySize");
        	// Each call returns a boxed Long in bytes, unboxed here.
        	total = ((Long)m.invoke(os)).longValue();

        	m = clazz.getMethod("getFreePhysicalMemorySize");
        	free =  ((Long)m.invoke(os)).longValue();
        	
        	m = clazz.getMethod("getCommittedVirtualMemorySize");
        	commitTotal =  ((Long)m.invoke(os)).longValue();
        	
		} catch (ClassNotFoundException e) {
			// Each reflection failure is passed to InternalUtil.handleException instead of
			// propagating.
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
 
		mi = new MacMemInfo(total,free,commitTotal);
		return mi;
	}


	
	
}
