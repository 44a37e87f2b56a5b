/*
 * Supplies collectors through the ICollectorFactory interface; each createCollector call returns a
 * new CPPCollector rather than a shared one.
 */
package com.ibm.etools.iseries.application.collector.cpp;

import com.ibm.etools.systems.application.collector.ICollector;
import com.ibm.etools.systems.application.collector.ICollectorFactory;

public class CPPCollectorFactory implements ICollectorFactory {

	
	public CPPCollectorFactory() {
		
	}

	public ICollector createCollector() {
		return new CPPCollector();
	}

}
