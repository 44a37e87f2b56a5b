/*
 * The base file object: it inherits its state from QSYSHostObject and adds the IQSYSFile
 * record-format methods. Each of them, with or without the reload flag, throws
 * UnsupportedOperationException, so callers cannot get record formats from this class.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostFile extends QSYSHostObject implements IQSYSFile {
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostFile() {
		super();
	}
	
	public IQSYSFileRecordFormat getRecordFormat(String name, IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		// Thrown whatever the name or monitor, and nothing is reported through the monitor.
		throw new UnsupportedOperationException();
	}

	public IQSYSFileRecordFormat getRecordFormat(String name, IProgressMonitor monitor, boolean reload) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSFileRecordFormat[] listRecordFormats(IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSFileRecordFormat[] listRecordFormats(IProgressMonitor monitor, boolean reload) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}
}
