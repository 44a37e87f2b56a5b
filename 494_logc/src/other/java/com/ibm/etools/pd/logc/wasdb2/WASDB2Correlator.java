/*
 * Correlates WAS and DB2 log records by running the IHS/WAS engine and then the DB2 engine over
 * the same container, resources and monitor, both named from the same resource key.
 */
package com.ibm.etools.pd.logc.wasdb2;

import com.ibm.etools.pd.logc.PDLogcPlugin;
import com.ibm.etools.pd.logc.db2.DB2Correlator;
import com.ibm.etools.pd.logc.was.corr.IHSWASCorrelationEngineImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ICorrelationMonitor;
import org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;

public class WASDB2Correlator implements ILogRecordCorrelationEngine {

	public WASDB2Correlator() {
		super();
	}
	
	public void correlate(CorrelationContainerProxy container, EList resourceList, ICorrelationMonitor monitor) {
		// The DB2 pass runs only if the WAS pass completes; an exception from either pass or its
		// setup ends the method quietly.
		try {
			IHSWASCorrelationEngineImpl correlator = new IHSWASCorrelationEngineImpl();
			correlator.initialize( PDLogcPlugin.getResourceString( "WAS_DB2_CORR_NAME" ), PDLogcPlugin.getResourceString( "CORR_TYPE" ));
			correlator.correlate( container, resourceList, monitor );

			DB2Correlator db2Corr = new DB2Correlator();
			// Unlike the WAS engine, this one is initialized with a name but no correlation type.
			db2Corr.initialize( PDLogcPlugin.getResourceString( "WAS_DB2_CORR_NAME" ) );
			db2Corr.correlate( container, resourceList, monitor );
		}
		catch( Exception e ) {
			//nothing
		}
	}

}
