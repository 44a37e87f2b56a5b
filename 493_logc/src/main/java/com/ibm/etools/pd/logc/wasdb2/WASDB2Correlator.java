/*
 * Runs two correlations in turn on the same container proxy, record lists and monitor: first the
 * IHS/WAS engine, then the DB2 correlator. Both write into the container that the proxy supplies.
 * Any exception from either step is swallowed, so a failure in the first step skips the second and
 * correlate still returns normally.
 */
package com.ibm.etools.pd.logc.wasdb2;

import com.ibm.etools.pd.logc.PDLogcPlugin;
import com.ibm.etools.pd.logc.db2.DB2Correlator;
import com.ibm.etools.pd.logc.was.corr.IHSWASCorrelationEngineImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ICorrelationMonitor;
import org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;

/**
 * Correlator for WAS to DB2 correlation
 */
public class WASDB2Correlator implements ILogRecordCorrelationEngine
{

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine#correlate(org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy,
     *      org.eclipse.emf.common.util.EList,
     *      org.eclipse.hyades.logc.extensions.ICorrelationMonitor)
     */
    public void correlate(CorrelationContainerProxy containerProxy, EList recordLists, ICorrelationMonitor monitor)
    {
        try {
			/* run the IHS/WAS correlation first */
			IHSWASCorrelationEngineImpl wasCorr = new IHSWASCorrelationEngineImpl();
			wasCorr.initialize(PDLogcPlugin.getResourceString("WAS_DB2_CORR_NAME"), PDLogcPlugin.getResourceString("CORR_TYPE")); //$NON-NLS-1$ //$NON-NLS-2$
			wasCorr.correlate(containerProxy, recordLists, monitor);
			/* correlate WAS/DB2 */
			DB2Correlator db2Corr = new DB2Correlator();
			// This replaces the name that the constructor set from DB2_CORR_NAME.
			db2Corr.initialize(PDLogcPlugin.getResourceString("WAS_DB2_CORR_NAME")); //$NON-NLS-1$
			// The inherited correlate calls beginTask and done again, so the monitor sees a second
			// task. It catches cancellation itself.
			db2Corr.correlate(containerProxy, recordLists, monitor);
        } catch (Exception e) {
        	/* do nothing */
        }
    }
}
