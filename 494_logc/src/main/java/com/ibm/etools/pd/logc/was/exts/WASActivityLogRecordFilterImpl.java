/*
 * Log record filter that lets every record through by returning its input list.
 */
package com.ibm.etools.pd.logc.was.exts;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ILogRecordFilter;

public class WASActivityLogRecordFilterImpl implements ILogRecordFilter {

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logc.extensions.ILogRecordFilter#filter(org.eclipse.emf.common.util.EList)
	 */
	public EList filter(EList elements) {
		// The same list instance comes back, so callers see no copy and no removals.
		return elements;
	}

}
