package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.validation.MSGValidationPlugin;
import com.ibm.etools.msg.validation.preferences.ValidationPreferenceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class MSGDiagnostic {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private String fLocationURI;
	private int fSeverity;
	private int fPriority;
	private String fErrorMsg;

	// Severity values
	public static final int ERROR = 2;
	public static final int WARNING = 1;
	public static final int INFORMATION = 0;
	public static final int IGNORE = -1;

	// Priority values
	public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_NORMAL = 1;
	public static final int PRIORITY_LOW = 0;

	public String fDiagnosticKey = null;

	private boolean fSupportedFeature = true;

	private boolean fDeprecated = false;

	/**
	 * Starts as "", but setPropertiesNodeName may store null; the getter turns that back into "".
	 */
	private String fNodeName = "";

	private boolean fIsIntegrityDiagnostic = false;

	/**
	 * The no-argument constructor defaults to ERROR severity with no location.
	 */
	public MSGDiagnostic() {
		this(null);
	}

	/**
	 * Constructor
	 */
	public MSGDiagnostic(String locationURI) {
		super();
		setSeverity(ERROR);
		setLocationURI(locationURI);
		setPriority(PRIORITY_NORMAL);
		setDeprecated(false);
	}

	/**
	 * Constructor
	 */
	public MSGDiagnostic(String locationURI, String errorMsg, int severity) {
		super();
		setLocationURI(locationURI);
		setMessage(errorMsg);
		setSeverity(severity);
		setPriority(PRIORITY_NORMAL);
		setDeprecated(false);
	}

	/**
	 * This is an optional value that specifies the properties node name of this
	 * diagnostic. Returns an empty string when it is not set.
	 */
	public String getPropertiesNodeName() {
		return fNodeName != null ? fNodeName : "";
	}

	public void setPropertiesNodeName(String nodeName) {
		fNodeName = nodeName;
	}

	public Image getImage() {
		// IGNORE and any unknown severity have no icon and give null.
		switch (getSeverity()) {

			case INFORMATION :
				return MSGValidationPlugin.getPlugin().getImage("icons/full/obj16/log_info_obj.gif");
			case WARNING :
				return MSGValidationPlugin.getPlugin().getImage("icons/full/obj16/log_warning_obj.gif");
			case ERROR :
				return MSGValidationPlugin.getPlugin().getImage("icons/full/obj16/log_error_obj.gif");
		}
		return null;
	}

	public String getLocationURI() {
		return fLocationURI;
	}

	public String getLocationName() {
		// empty by default; sub-classes like MarkerDiagnostic override
		return "";
	}

	public void setLocationURI(String location) {
		fLocationURI = location;
	}

	public void setSeverity(int severity) {
		fSeverity = severity;
	}

	/**
	 * @return One of the four severity values. Note: The return severity is based on the MessageList preference
	 */
	public int getSeverity() {

		if (getDiagnosticKey() != null) {
			// retrieve the map of diagnostics in the message list
			HashMap diagnosticKeyMap = ValidationPreferenceHelper.getInstance().getDiagnosticKeyMap();
			// for each group in the message list....
			Iterator iter = diagnosticKeyMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				// if diagnostic key belongs to this group....
				if (((List) diagnosticKeyMap.get(key)).contains(getDiagnosticKey())) {
					String severity = ValidationPreferenceHelper.getInstance().getSeverity(key);
					if ("SEVERITY_ERROR".equals(severity)) {
						return MSGDiagnostic.ERROR;
					} else if ("SEVERITY_WARNING".equals(severity)) {
						return MSGDiagnostic.WARNING;
					} else if ("SEVERITY_INFO".equals(severity)) {
						return MSGDiagnostic.INFORMATION;
					} else if ("SEVERITY_IGNORE".equals(severity)) {
						return MSGDiagnostic.IGNORE;
					}
				}
			}
		}

		return fSeverity;
	}

	public String getMessage() {
		return fErrorMsg;
	}

	public void setMessage(String errorMsg) {
		fErrorMsg = errorMsg;
	}

	public boolean isSupportedFeature() {
		return fSupportedFeature;
	}

	/**
	 * These checks use the effective severity, so they can change when the preferences change.
	 */
	public boolean isError() {
		return getSeverity() == MSGDiagnostic.ERROR;
	}

	public boolean isWarning() {
		return getSeverity() == MSGDiagnostic.WARNING;
	}

	public boolean isInformation() {
		return getSeverity() == MSGDiagnostic.INFORMATION;
	}

	public void setSupportedFeature(boolean bool) {
		fSupportedFeature = bool;
	}

	/**
	 * Resolved like getSeverity, but from the group's priority preference; an unknown string falls
	 * through to the stored priority.
	 */
	public int getPriority() {

		if (getDiagnosticKey() != null) {
			// retrieve the map of diagnostics in the message list
			HashMap diagnosticKeyMap = ValidationPreferenceHelper.getInstance().getDiagnosticKeyMap();
			// for each group in the message list....
			Iterator iter = diagnosticKeyMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				// if diagnostic key belongs to this group....
				if (((List) diagnosticKeyMap.get(key)).contains(getDiagnosticKey())) {
					String priority = ValidationPreferenceHelper.getInstance().getPriority(key);
					if ("PRIORITY_HIGH".equals(priority)) {
						return MSGDiagnostic.PRIORITY_HIGH;
					} else if ("PRIORITY_NORMAL".equals(priority)) {
						return MSGDiagnostic.PRIORITY_NORMAL;
					} else if ("PRIORITY_LOW".equals(priority)) {
						return MSGDiagnostic.PRIORITY_LOW;
					}
				}
			}
		}
		return fPriority;
	}

	public void setPriority(int priority) {
		fPriority = priority;
	}

	public boolean isDeprecated() {
		return fDeprecated;
	}

	public void setDeprecated(boolean deprecated) {
		fDeprecated = deprecated;
	}

	/**
	 * The key used to find the message list group this diagnostic belongs to, which decides its severity and priority.
	 */
	public String getDiagnosticKey() {
		return fDiagnosticKey;
	}

	public void setDiagnosticKey(String key) {
		fDiagnosticKey = key;
	}

	public boolean isIntegrityDiagnostic() {
		return fIsIntegrityDiagnostic;
	}

	/**
	 * Specify this flag to "tag" diagnostics which are used to flag model
	 * integrity.
	 * 
	 * @param isIntegrityDiagnostic
	 */
	public void setIntegrityDiagnostic(boolean isIntegrityDiagnostic) {
		fIsIntegrityDiagnostic = isIntegrityDiagnostic;
	}
}
