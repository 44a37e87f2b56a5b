/*
 * Extends the Eclipse Status with a parameter id and a stale flag that callers set after
 * construction.
 */
package com.ibm.etools.iseries.projects.ibuild.model.validation;

import org.eclipse.core.runtime.Status;

/**
 * Contains validation status result data. Used during build specification
 * validaiton.
 */
public class BuildSpecValidationStatus extends Status {
	private int parmId;
	boolean stale;

	public BuildSpecValidationStatus(int severity, String pluginId, int code, String message, Throwable exception) {
		
		super(severity, pluginId, code, message, exception);
		
		// A parm id of -1 means the status is tied to no parameter until setParmId is called.
		parmId = -1;
		stale = false;
		
	}

	public int getParmId() {
		return parmId;
	}

	public void setParmId(int parmId) {
		this.parmId = parmId;
	}

	public boolean isStale() {
		return stale;
	}

	public void setStale(boolean isStale) {
		stale = isStale;
	}

	/**
	 * One shared instance with severity 0, which Status treats as OK. Any setParmId or setStale
	 * call on it is seen by every user.
	 */
	public static final BuildSpecValidationStatus OK_STATUS = new BuildSpecValidationStatus(0,
			"com.ibm.etools.iseries.projects.ibuild.core", 0, "ok", null);

}
