/*
 * Correlates CBEs from WebSphere Application Server trace logs by matching PMI context data. The
 * inherited correlate walks each record list that isValidType accepts and asks hasCorrelation
 * about each pair of events. Each match becomes a parent-to-child entry in the correlation
 * container. The direction flag set here is read, and then reset to 1, by the base class's
 * setPartners.
 */
package com.ibm.etools.pd.logc.pmi;

import com.ibm.etools.pd.logc.AbstractBaseCorrelator;
import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;

/**
 * Correlation engine for PMI.
 */
public class PMICorrelator extends AbstractBaseCorrelator
{
	/**
	 * Default constructor
	 */
	public PMICorrelator()
	{
		super();
		// If the PMI_CORR_NAME key is missing from the bundle, getResourceString returns the key
		// itself as the name.
		initialize(PDLogcPlugin.getResourceString("PMI_CORR_NAME")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.pd.logc.AbstractBaseCorrelator#isValidType(java.lang.Object)
	 */
	protected boolean isValidType(Object o)
	{
		String logType = ((RecordList)o).getLogType();
		
		/* support only WAS trace logs */
		if((logType.indexOf("IBM WebSphere Application Server") != -1 && logType.indexOf("trace log") != -1)) { //$NON-NLS-1$ //$NON-NLS-2$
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
				// A's parent correlator value is a prefix of B's current correlator value, so A is
				// the parent; the direction stays 1 and setPartners records A to B. For example,
				// parent "P1" matches current "P12", but parent "P2" does not.
				if(contextDataA.getType().equals("PMI_Parent_Correlator") //$NON-NLS-1$
					&& contextDataB.getType().equals("PMI_Current_Correlator") //$NON-NLS-1$
					&& contextDataB.getContextValue().startsWith(contextDataA.getContextValue())) {
					return true;
				} else if(contextDataA.getType().equals("PMI_Current_Correlator") //$NON-NLS-1$
					&& contextDataB.getType().equals("PMI_Parent_Correlator") //$NON-NLS-1$
					&& contextDataA.getContextValue().startsWith(contextDataB.getContextValue())) {
					/* invert the relation direction */
					correlationDirection = -1;
					return true;
				}
			}
		}
		
		// The first matching pair of elements decides the answer, so later pairs are never
		// checked.
		return false;
	}
}
