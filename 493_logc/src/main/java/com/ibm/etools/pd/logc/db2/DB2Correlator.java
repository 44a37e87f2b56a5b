package com.ibm.etools.pd.logc.db2;

import com.ibm.etools.pd.logc.AbstractBaseCorrelator;
import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;

/**
 * Correlation engine for DB2 and WebSphere Application Server based on
 * DB2_Correlator context data elements.
 */
public class DB2Correlator extends AbstractBaseCorrelator
{
	/**
	 * Default constructor
	 */
	public DB2Correlator()
	{
		super();
		initialize(PDLogcPlugin.getResourceString("DB2_CORR_NAME")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.pd.logc.AbstractBaseCorrelator#isValidType(java.lang.Object)
	 */
	protected boolean isValidType(Object o)
	{
		String logType = ((RecordList)o).getLogType();
		
		// Accepts DB2 diagnostic and JDBC trace logs plus WAS trace logs; matching is by
		// substring, so the log type must contain both phrases.
		if((logType.indexOf("IBM DB2 Universal Database") != -1 && logType.indexOf("diagnostic log") != -1) //$NON-NLS-1$ //$NON-NLS-2$
			|| (logType.indexOf("IBM DB2 Universal Database") != -1 && logType.indexOf("JDBC trace log") != -1) //$NON-NLS-1$ //$NON-NLS-2$
			|| (logType.indexOf("IBM WebSphere Application Server") != -1 && logType.indexOf("trace log") != -1)) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		} else {
			return false;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.pd.logc.AbstractBaseCorrelator#hasCorrelation(java.lang.Object,
	 *      java.lang.Object)
	 */
	protected boolean hasCorrelation(Object objA, Object objB)
	{
		EList contextDECBEA = ((CBECommonBaseEvent)objA).getContextDataElements();
		EList contextDECBEB = ((CBECommonBaseEvent)objB).getContextDataElements();

		for(int j = 0; j < contextDECBEA.size(); j++) {
			CBEContextDataElement contextDataA = (CBEContextDataElement)contextDECBEA.get(j);
			
			for(int k = 0; k < contextDECBEB.size(); k++) {
				CBEContextDataElement contextDataB = (CBEContextDataElement)contextDECBEB.get(k);
				
				// Events match when both carry a DB2_Correlator element with equal values; the
				// first such pair decides the result.
				if(contextDataA.getType().equals("DB2_Correlator") && contextDataB.getType().equals("DB2_Correlator") //$NON-NLS-1$ //$NON-NLS-2$
					&& contextDataA.getContextValue().equals(contextDataB.getContextValue())) {
					
					/* check the relative ranks */
					int rankA = getNameRank(contextDataA.getName());
					int rankB = getNameRank(contextDataB.getName());
					// A higher rank is the parent. For example A named with JCC (4) and B with WAS
					// (2) gives netRank -2, so B becomes parent of A.
					int netRank = rankB - rankA;
					
					/* invert relation if netRank<0 */
					if(netRank < 0) {
						// Equal ranks leave the direction at 1, so A stays the parent.
						correlationDirection = -1;
					}

					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the rank for the given name
	 * 
	 * @param name Input name
	 * @return int Rank value
	 */
	private int getNameRank(String name)
	{
		/* JCC ranks highest, then DB2 UDB, then WAS, then anything else */
		if(name.indexOf("JCC") >= 0) { //$NON-NLS-1$
			return 4;
		} else if(name.indexOf("DB2_UDB") >= 0) { //$NON-NLS-1$
			return 3;
		} else if(name.indexOf("WAS") >= 0) { //$NON-NLS-1$
			return 2;
		} else {
			return 1;
		}
	}
}
