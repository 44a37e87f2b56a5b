package com.ibm.etools.pd.logc.db2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ILogRecordFilter;

public class JDBCFilter implements ILogRecordFilter{
	/**
	 * Returns every record unchanged, so no JDBC record is ever dropped before correlation.
	 */
	public JDBCFilter() {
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
