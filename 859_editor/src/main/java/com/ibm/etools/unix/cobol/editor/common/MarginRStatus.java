/*
 * Pairs a job severity with the COBOL source format found, so callers can read the format even
 * after a CANCEL.
 */
package com.ibm.etools.unix.cobol.editor.common;

import org.eclipse.core.runtime.Status;

public class MarginRStatus extends Status {
	private SourceFormat _sourceFormat;

	public MarginRStatus(int severity, SourceFormat sourceFormat) {
		super(severity, "com.ibm.etools.unix.cobol.editor", ""); //$NON-NLS-1$ //$NON-NLS-2$
		_sourceFormat = sourceFormat;
	}

	public SourceFormat getSourceFormat() {
		return _sourceFormat;
	}
}
