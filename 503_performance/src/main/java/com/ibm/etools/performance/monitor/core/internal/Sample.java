package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

/**
 * This class shows some sample uses of the performance monitor.
 * <p>
 * <em>Note: this is just sample code and is not part of the supported API</em> 
 * 
 */
public final class Sample {

	private Sample() {
		super();
	}
	
	public void sampleUsage(){
		IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
		// Snapshot ids mark the points being timed; 100 and 101 bracket the work between them.
		pm.snapshot(100);
		
		// Do some work here
		pm.snapshot(101);
	}
	
	public IPerformanceMonitor setup() {
		IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
		// The monitor is switched on before the test id, variation and upload target are set.
		pm.setIsOn(true);
		pm.setTestd(51);
		pm.setVar("50,72");
		pm.setUploadHost("yourhost.eclipse.org");
		pm.setUploadUserid("perftest");
		
		return pm;
	}
}
