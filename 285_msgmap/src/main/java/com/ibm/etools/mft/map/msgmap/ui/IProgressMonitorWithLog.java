package com.ibm.etools.mft.map.msgmap.ui;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Progress monitor that can also show free text log output to the user.
 */
public interface IProgressMonitorWithLog extends IProgressMonitor {

	/**
	 * append log.
	 * 
	 * @param logText
	 *            text to be appended
	 */
	public void appendLog(String logText);

}
