/*
 * Log record filter that passes its input list back as is, keeping every record.
 */
package com.ibm.etools.pd.logc.wasdb2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.extensions.ILogRecordFilter;

public class WASDB2Filter implements ILogRecordFilter {
	public WASDB2Filter() {
		super();
	}

	public EList filter(EList inputList) {
		return inputList;
	}
}
