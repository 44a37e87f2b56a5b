/*
 * Correlates DB2 diagnostic, DB2 JDBC trace and WebSphere trace records that carry equal
 * DB2_Correlator context values, and orders each pair by the product named in the element name.
 */
package com.ibm.etools.pd.logc.db2;

import com.ibm.etools.pd.logc.AbstractBaseCorrelator;
import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;

public class DB2Correlator extends AbstractBaseCorrelator {

public DB2Correlator() {
	super();
	initialize(PDLogcPlugin.getResourceString("DB2_CORR_NAME"));
}

/**
 * Accepts a list whose log type contains one of the three product and log-kind pairs, and both
 * substrings of a pair must appear.
 */
protected boolean isValidType(Object logFile){
	String logType = ((RecordList)logFile).getLogType();
	return 	
		logType.indexOf("IBM DB2 Universal Database")!=-1 && logType.indexOf("diagnostic log")!=-1 ||
		logType.indexOf("IBM DB2 Universal Database")!=-1 && logType.indexOf("JDBC trace log")!=-1 ||
		logType.indexOf("IBM WebSphere Application Server")!=-1 && logType.indexOf("trace log")!=-1;
}

protected boolean hasCorrelation(Object logRecord, Object recordList) {
	// check to see if there is a relation
	EList items = ((CBECommonBaseEvent)logRecord).getContextDataElements();
	EList ktems = ((CBECommonBaseEvent)recordList).getContextDataElements();
	for (int i = 0; i < items.size(); i++) {
		CBEContextDataElement item = (CBEContextDataElement)items.get(i);
		for (int k = 0; k < ktems.size(); k++) {
			CBEContextDataElement ktem = (CBEContextDataElement)ktems.get(k);
			if (item.getType().equals("DB2_Correlator")&&
				ktem.getType().equals("DB2_Correlator")&&
		 		item.getContextValue().equals(ktem.getContextValue())) {
					// Example: the searched record's element names JCC (rank 4) and the other's
					// names DB2_UDB (rank 3); 3 - 4 is negative, so the direction becomes -1 and
					// the DB2 record is stored as the key with the JCC record under it. The
					// lower-ranked record is therefore the key, and equal ranks keep the searched
					// record as the key.
					int item1Rank = getNameRank(item.getName()); // JCC is parent to DB2
					int item2Rank = getNameRank(ktem.getName());
					if (item2Rank - item1Rank < 0) correlationDirection = -1; // note if the order of rank is reversed.
					return true; 
				}
		}
	}
	return false;
}
	/**
	 * The checks run in this order, so a name containing both JCC and WAS ranks 4, and a name with
	 * none of them ranks 1.
	 */
	private int getNameRank(String name){
	if (name.indexOf("JCC")>=0) return 4;
	if (name.indexOf("DB2_UDB")>=0) return 3;
	if (name.indexOf("WAS")>=0) return 2;
	return 1;
}

}
