package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.management.IReferenceStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Status of the links indexer. Codes 0 and 10000 carry their own message; the other codes have a
 * fixed text, to which the given string is added as detail.
 */
public class ReferenceStatus extends Status implements IReferenceStatus {

	public static final String PLUGIN_ID = "com.ibm.etools.references"; //$NON-NLS-1$

	/** Code of a status whose message is given by the caller. */
	public static final int FREE_TEXT = 10000;

	private String suggestedResolution;

	public ReferenceStatus(int code) {
		this(IStatus.ERROR, code, null, null);
	}

	public ReferenceStatus(int code, String detail) {
		this(IStatus.ERROR, code, detail, null);
	}

	public ReferenceStatus(int severity, int code, String detail) {
		this(severity, code, detail, null);
	}

	public ReferenceStatus(int severity, int code, String detail, Throwable exception) {
		super(severity, PLUGIN_ID, code, messageFor(code, detail, exception), exception);
	}

	/**
	 * The text of a code, with the detail appended when the code has a fixed text.
	 */
	static String messageFor(int code, String detail, Throwable exception) {
		String text = textOf(code);
		if (text == null) {
			if (detail != null) {
				return detail;
			}
			return exception != null && exception.getMessage() != null ? exception.getMessage() : ""; //$NON-NLS-1$
		}
		return detail == null ? text : NLS.bind("{0}: {1}", text, detail); //$NON-NLS-1$
	}

	private static String textOf(int code) {
		switch (code) {
			case 100:
				return "The link has references from other projects"; //$NON-NLS-1$
			case 101:
				return "The reference has no source link"; //$NON-NLS-1$
			case 105:
				return "Could not assign an id to the element"; //$NON-NLS-1$
			case 106:
				return "Could not store the element"; //$NON-NLS-1$
			case 107:
				return "Could not read the element"; //$NON-NLS-1$
			case 108:
				return "Could not delete the element"; //$NON-NLS-1$
			case 109:
				return "Could not read the text of the link"; //$NON-NLS-1$
			case 110:
				return "The file can not be read"; //$NON-NLS-1$
			case 112:
				return "Could not flush the links database"; //$NON-NLS-1$
			case 113:
				return "Could not close the links database"; //$NON-NLS-1$
			case 118:
				return "Errors during the shutdown of the links indexer"; //$NON-NLS-1$
			case 119:
				return "The links indexer could not start"; //$NON-NLS-1$
			case 120:
				return "The links indexer is not running"; //$NON-NLS-1$
			case 122:
				return "Interrupted while waiting for the links indexer"; //$NON-NLS-1$
			case 123:
				return "The links index is damaged"; //$NON-NLS-1$
			case 501:
				return "Could not load the model of the file"; //$NON-NLS-1$
			default:
				return null;
		}
	}

	public String getSuggestedResolution() {
		return suggestedResolution;
	}

	public void setSuggestedResolution(String suggestedResolution) {
		this.suggestedResolution = suggestedResolution;
	}

	/**
	 * Groups the statuses under one status with the given code; its severity is the worst of them.
	 */
	public static IReferenceStatus newMultiStatus(IStatus[] children, int code) {
		return new Multi(code, children);
	}

	private static final class Multi extends MultiStatus implements IReferenceStatus {
		Multi(int code, IStatus[] children) {
			super(PLUGIN_ID, code, children, messageFor(code, null, null), null);
		}

		public String getSuggestedResolution() {
			return null;
		}
	}
}
