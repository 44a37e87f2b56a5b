package com.ibm.etools.pd.logc.wasdb2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ILogRecordFilter;

/**
 * A log record filter for WASDB2
 */
public class WASDB2Filter implements ILogRecordFilter
{	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.logc.extensions.ILogRecordFilter#filter(org.eclipse.emf.common.util.EList)
	 */
	public EList filter(EList recordLists)
	{
		// Returns the input unchanged; every record list is kept.
		return recordLists;
	}
}
