/*
 * Factory that builds a fresh CLCollector on each createCollector call, so callers never share a
 * collector instance.
 */
package com.ibm.etools.iseries.application.collector.cl;

import com.ibm.etools.systems.application.collector.ICollector;
import com.ibm.etools.systems.application.collector.ICollectorFactory;

public class CLCollectorFactory implements ICollectorFactory {
	
	public static final String copyright =	"\ufffd Copyright Example Corporation 2003, 2006."; //$NON-NLS-1$
	
	public ICollector createCollector() {
		return new CLCollector();
	}

}
