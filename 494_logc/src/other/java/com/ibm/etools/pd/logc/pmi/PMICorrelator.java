/*
 * Correlates WebSphere trace records through PMI correlators, linking a record whose parent
 * correlator value is a prefix of another record's current correlator value.
 */
package com.ibm.etools.pd.logc.pmi;

import com.ibm.etools.pd.logc.AbstractBaseCorrelator;
import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;

public class PMICorrelator extends AbstractBaseCorrelator {

	public PMICorrelator(){
		super();
		initialize(PDLogcPlugin.getResourceString("PMI_CORR_NAME"));
	}
	
	protected boolean isValidType(Object logFile){
		String logType = ((RecordList)logFile).getLogType();
		return 	logType.indexOf("IBM WebSphere Application Server")!=-1 && logType.indexOf("trace log")!=-1;
	}

	protected boolean hasCorrelation(Object logRecord, Object recordList) {
		// check to see if there is a relation
		EList items = ((CBECommonBaseEvent)logRecord).getContextDataElements();
		EList ktems = ((CBECommonBaseEvent)recordList).getContextDataElements();
		// Only the first matching element pair counts, since the loop returns as soon as it finds
		// one.
		for (int i = 0; i < items.size(); i++) {
			CBEContextDataElement parent = (CBEContextDataElement)items.get(i);
			for (int k = 0; k < ktems.size(); k++) {
				CBEContextDataElement current = (CBEContextDataElement)ktems.get(k);
				// Here the searched record holds the parent value and the direction stays 1, so
				// that record becomes the key; e.g. parent "A.1" matches current "A.1.3".
				if (parent.getType().equals("PMI_Parent_Correlator")&&
					current.getType().equals("PMI_Current_Correlator")&& 
					current.getContextValue().startsWith(parent.getContextValue())) {
						return true;
				}
				// In the mirror case the other record holds the parent value, and direction -1
				// makes it the key, so either way the record holding the parent value is the key.
				if (parent.getType().equals("PMI_Current_Correlator")&&
					current.getType().equals("PMI_Parent_Correlator")&&
					parent.getContextValue().startsWith(current.getContextValue())) {
						correlationDirection = -1; // note reverse order.
						return true;
				}
			}
		}
		return false;
	}		
}
