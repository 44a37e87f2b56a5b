/*
 * Finds related pairs of log records across a list of record lists and stores them in a
 * correlation container, while subclasses decide which lists to scan and what counts as a
 * relation. correlate sizes the progress monitor, then for each accepted list makeCorrelations
 * walks its records and setPartners compares each one against every record in that list and in all
 * later lists. Matches go through addCorrelation into the container's map from one event to its
 * list of related events. The shared correlationDirection field lets hasCorrelation ask for one
 * pair to be stored reversed, and setPartners resets it to 1 after using it.
 */
package com.ibm.etools.pd.logc;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.LogCorrelatorPlugin;
import org.eclipse.hyades.logc.extensions.ICorrelationMonitor;
import org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.hierarchy.CorrelationContainer;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;

abstract public class AbstractBaseCorrelator implements ILogRecordCorrelationEngine{

	protected CorrelationContainer correlationContainer;
	protected String correlationName;
	/**
	 * A value of 1 stores the searched record as the key; a subclass sets -1 inside hasCorrelation
	 * to make the other record the key instead.
	 */
	protected int correlationDirection = 1;
	
	/**
	 * The default finds no relation, so without an override nothing is ever correlated.
	 */
	protected boolean hasCorrelation(Object logRecord, Object record) {
		return false;
	}
	

	/**
	* @see ILogRecordCorrelationEngine#initialize(String)
	*/
	public void initialize(String name) {
		correlationName = name;

	}

	protected void setPartners(Object logRecord, EList logFiles, int logFileIndex){
	// Search log files(records)
	for (int i = logFileIndex; i < logFiles.size(); i++) {
		EList recordList = ((RecordList)logFiles.get(i)).getList();
		if (recordList!=null){
			for (int j = 0; j < recordList.size(); j++) {
				if (recordList.get(j)!=null && recordList.get(j) != logRecord){	// and for sanity
					// check to see if there is a relation
					if (this.hasCorrelation(logRecord, recordList.get(j))) {
						// set the correlation
						if (correlationDirection == 1){
							addCorrelation( ((CBECommonBaseEvent)logRecord), ((CBECommonBaseEvent)recordList.get(j)) );
						} else { 
							addCorrelation( ((CBECommonBaseEvent)recordList.get(j)), ((CBECommonBaseEvent)logRecord) );
							correlationDirection = 1;
						}
					}
				}
			}
		}
		
	}
}

protected EList addCorrelation(CBECommonBaseEvent artifact, CBECommonBaseEvent associtatedEvent) {
		// The map is keyed by the artifact event: the first match creates its list, later matches
		// append to it, and duplicates are not checked.
		EList correlations = (EList)correlationContainer.getCorrelations().get(artifact);
		if (correlations == null){
			correlations = new BasicEList();
			correlations.add(associtatedEvent);
			correlationContainer.getCorrelations().put(artifact, correlations);
		} else correlations.add(associtatedEvent);
		return correlations;
	}

protected void makeCorrelations(EList recordList, EList logFiles, int logFileIndex, ICorrelationMonitor monitor, String[] msg){
	int count = 0;
	for (int j = 0; j < recordList.size(); j++) {
		if (monitor!=null){
			count++;
			// msg[1] holds the total set in correlate, while msg[0] counts the records of this
			// list only, e.g. "2" on its second record.
			msg[0] = String.valueOf(count);
			monitor.worked(1);
			monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", msg));
			// Cancelling throws out to correlate, which catches the exception and still calls
			// done.
			if (monitor.isCanceled()){
				throw new OperationCanceledException();
			}
		}
		if (recordList.get(j)!=null) {
			setPartners(recordList.get(j), logFiles, logFileIndex);
		}
		
	}
}
	
/**
 * The default accepts no list, so correlate scans nothing unless a subclass overrides this.
 */
protected boolean isValidType(Object logFile){
	return false;	
}

/**
* @see org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine#correlate(CorrelationContainerProxy, EList, ICorrelationMonitor)
*/
public void correlate(CorrelationContainerProxy correlationContainerProxy, EList logFiles, ICorrelationMonitor monitor) {
	this.correlationContainer = correlationContainerProxy.getCorrelationContainer();
	
	// Counts the records of all non-null lists, including those isValidType will reject; e.g.
	// lists of 3 and 5 records give a total of 8.
	int total = 0;
	for (int i = 0; i < logFiles.size(); i++) {
		if (logFiles.get(i)!=null){	// just in case
			EList recordList = ((RecordList)logFiles.get(i)).getList();
			total += recordList.size();
		}
	}
		
	monitor.beginTask(correlationContainerProxy.getCorrelationEngine().getName(), total);
	String[] msg = new String[]{"0", String.valueOf(total)};
	try{
		for (int i = 0; i < logFiles.size(); i++) {
		if (logFiles.get(i)!=null)
			if (isValidType(logFiles.get(i))){
				EList recordList = ((RecordList)logFiles.get(i)).getList();
				makeCorrelations(recordList, logFiles, i, monitor, msg);
			}
		}
	}catch (OperationCanceledException exit){}
	monitor.done();
}
}
