package com.ibm.etools.pd.logc.pmi;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ILogRecordFilter;

public class PMIFilter implements ILogRecordFilter{
	/**
	 * Returns every record unchanged, so no PMI record is ever dropped before correlation.
	 */
	public PMIFilter() {
		super();
	}
	/*
	 * @see ILogRecordFilter#filter(EList)
	 */
	public EList filter(EList recordList) {
		// In this case the filter doesn't have anything to do.
		return recordList;
	}
}
