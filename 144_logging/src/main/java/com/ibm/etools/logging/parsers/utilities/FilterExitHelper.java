package com.ibm.etools.logging.parsers.utilities;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.util.AbstractXPATHFilterExit;
import org.eclipse.hyades.logging.adapter.util.IFilterExit;

/**
 * Use this class to check whether a filter is set at source and get its
 * details.
 */

public class FilterExitHelper {
	private boolean filterOnSeverity = false;
	private boolean filterOnCreationTime = false;
	private String filterStr;
	private AbstractXPATHFilterExit filterExitInstance;
	
	
	/**
	 * Call this method to initialize filter details
	 * @param params
	 * @param exit
	 * @return filterExitInstance
	 */
	public IFilterExit init(Hashtable params, IFilterExit exit) {
		try {
			filterStr = (String) params.get("filter");
			// The literal string "null" is treated the same as a missing filter, so no flags are
			// set and the exit is not configured.
			if(filterStr != null && !filterStr.equals("null")) {
				if(filterStr.indexOf("@creationTime") != -1) filterOnCreationTime = true;
				if(filterStr.indexOf("@severity") != -1) filterOnSeverity = true;
				performSetConfig(params, exit);
			}
		} catch (Exception ex) {

		}
		
		try {
			// A filter of exactly "/CommonBaseEvent" selects every event, so no exit instance is
			// kept for it.
			if(filterStr == null || filterStr.equals("null") || filterStr.equals("") || filterStr.equals("/CommonBaseEvent")) {
				filterExitInstance = null;				
			} else {
				// The exit is kept only when the filter mentions creation time or severity, since
				// those are the only values the getters below read from it.
				if(filterOnCreationTime || filterOnSeverity) {
					if (exit instanceof AbstractXPATHFilterExit) {
						filterExitInstance = (AbstractXPATHFilterExit) exit;
					} else {
						filterExitInstance = null;
					}	
				} else {
					filterExitInstance = null;
				}
			}
		} catch (Exception ex) {

			// Any failure leaves the helper without an exit, so the getters fall back to their
			// defaults.
			filterExitInstance = null;
		}
		return filterExitInstance;
	}

	private void performSetConfig(Hashtable params, IFilterExit exit)
			throws AdapterException, InstantiationException {
		if (exit instanceof AbstractFilterExit) {
			((AbstractFilterExit) exit).setConfiguration(params);
		}
	}

	/**
	 * Returns true if a filter exists on creation time
	 */
	public boolean isCreationTimeFilterSet() {
		return filterOnCreationTime;
	}

	/**
	 * Returns true if a filter exists on severity
	 */
	public boolean isSeverityFilterSet() {
		return filterOnSeverity;
	}

	/**
	 * Returns a short value representing the severity of the current event
	 */
	public short getCurrentEventSeverity() {
		// Returns 0 when no exit instance is held.
		if (filterExitInstance != null)
			return filterExitInstance.getCurrentSeverity();
		return 0;
	}

	/**
	 * Returns the creation time of the current event
	 */
	public String getCurrentEventCreationTime() {
		if (filterExitInstance != null)
			return filterExitInstance.getCurrentCreationTime();
		// Returns an empty string when no exit instance is held.
		return "";
	}

}
