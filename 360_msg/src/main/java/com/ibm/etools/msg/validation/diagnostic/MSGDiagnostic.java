package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.validation.MSGValidationPlugin;
import com.ibm.etools.msg.validation.preferences.ValidationPreferenceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * A validation diagnostic holding a location, message, severity and priority. When a diagnostic
 * key is set, the preferences can override the stored severity and priority each time they are
 * read.
 */
public class MSGDiagnostic {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String fLocationURI;
	private int fSeverity;
	private int fPriority;
	private String fErrorMsg;
	/**
	 * Severity values run from IGNORE (-1) up to ERROR (2); getImage has an icon only for ERROR,
	 * WARNING and INFORMATION.
	 */
	public static final int ERROR = 2;
	public static final int WARNING = 1;
	public static final int INFORMATION = 0;
	public static final int IGNORE = -1;
	
	public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_NORMAL = 1;
	public static final int PRIORITY_LOW = 0;
	
	/**
	 * Public and settable directly; any non-null value makes getSeverity and getPriority consult
	 * the preferences.
	 */
	public String fDiagnosticKey = null;
	
	private boolean fSupportedFeature = true;
	private boolean fDeprecated = false;
	private String fNodeName = "";
	
	private boolean fIsIntegrityDiagnostic = false;

	/**
	 * Constructor for MSGDiagnostic.
	 */
	public MSGDiagnostic() {
		// A diagnostic with no location still gets the defaults: ERROR severity and normal
		// priority.
		this(null);
	}
	
	/**
	 * Constructor for MSGDiagnostic.
	 */
	public MSGDiagnostic(String locationURI) {
		super();
		this.setSeverity(ERROR);
		this.setLocationURI(locationURI);
		this.setPriority(PRIORITY_NORMAL);
		this.setDeprecated(false);
	}
	
	/**
	 * Constructor for MSGDiagnostic.
	 */
	public MSGDiagnostic(String locationURI, String errorMsg, int severity) {
		super();
		this.setLocationURI(locationURI);
		this.setMessage(errorMsg);
		// The severity is stored as given, with no range check.
		this.setSeverity(severity);
		this.setPriority(PRIORITY_NORMAL);
		this.setDeprecated(false);
	}


	public String getPropertiesNodeName() {
		// Never returns null, even after setPropertiesNodeName(null).
		return fNodeName != null ? fNodeName : "";  //$NON-NLS-1$
	}
	
	public void setPropertiesNodeName(String node) {
		fNodeName = node;
	}
	
	/**
	 * Returns the icon matching the severity, or null if there is none.
	 * @return Image
	 */
	public Image getImage() {
		Image image = null;
		// Reads the severity through getSeverity, so a preference override decides the icon.
		// IGNORE or any other value falls through and gives null.
		switch( this.getSeverity() ) {
			case ERROR :
				image = MSGValidationPlugin.getPlugin().getImage("icons/full/obj16/log_error_obj.gif");  //$NON-NLS-1$
				break;
			case WARNING :
				image = MSGValidationPlugin.getPlugin().getImage("icons/full/obj16/log_warning_obj.gif");  //$NON-NLS-1$
				break;
			case INFORMATION :
				image = MSGValidationPlugin.getPlugin().getImage("icons/full/obj16/log_info_obj.gif");  //$NON-NLS-1$
				break;
		}
		return image;
	}

	/**
	 * Returns the locationURI.
	 * @return String
	 */
	public String getLocationURI() {
		return fLocationURI;
	}
	
	/**
	 * Returns the locationName.
	 * @return String
	 */
	public String getLocationName() {
		// Subclasses override this; the base class has no location name to give.
		return "";
	}

	/**
	 * Sets the locationURI.
	 * @param locationURI The locationURI to set
	 */
	public void setLocationURI(String locationURI) {
		this.fLocationURI = locationURI;
	}

	/**
	 * Sets the severity.
	 * @param value The severity to set
	 */
	public void setSeverity(int value) {
		fSeverity = value;
	}

	/**
	 * Returns the severity, taken from the preferences when the diagnostic key
	 * is configured there.
	 * @return int
	 */
	public int getSeverity() {
		// Preference lookup. The first group in the key map whose list contains this key decides
		// the result, and map iteration order is not fixed. If a key sits in two groups, either
		// group may win. A group whose setting matches none of the four strings is skipped, and
		// the search goes on to the next group.
		if (this.getDiagnosticKey() != null) {
			HashMap diagnosticMap = ValidationPreferenceHelper.getInstance().getDiagnosticKeyMap();
			Iterator iter = diagnosticMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				List values = (List)diagnosticMap.get(key);
				// A group with no list in the map gives a null here, and this line would then
				// throw.
				if (values.contains(this.getDiagnosticKey())) {
					String severity = ValidationPreferenceHelper.getInstance().getSeverity(key);
					if ("SEVERITY_ERROR".equals(severity)) {
						return ERROR;
					}
					else if ("SEVERITY_WARNING".equals(severity)) {
						return WARNING;
					}
					else if ("SEVERITY_INFO".equals(severity)) {
						return INFORMATION;
					}
					else if ("SEVERITY_IGNORE".equals(severity)) {
						return IGNORE;
					}
				}
			}
		}
		// Used when no key is set, no group holds the key, or no group setting is recognised.
		return fSeverity;
	}

	/**
	 * Returns the errorMsg.
	 * @return String
	 */
	public String getMessage() {
		return fErrorMsg;
	}

	/**
	 * Sets the errorMsg.
	 * @param value The errorMsg to set
	 */
	public void setMessage(String value) {
		fErrorMsg = value;
	}

	public boolean isSupportedFeature() {
		return fSupportedFeature;
	}
	
	public boolean isError() {
		// The severity is resolved on every call, so the answer can change when the preferences
		// change.
		if (this.getSeverity() == ERROR) {
			return true;
		}
		return false;
	}

	public boolean isWarning() {
		if (this.getSeverity() == WARNING) {
			return true;
		}
		return false;
	}

	public boolean isInformation() {
		if (this.getSeverity() == INFORMATION) {
			return true;
		}
		return false;
	}
	
	/**
	 * @param supportedFeature
	 */
	public void setSupportedFeature(boolean supportedFeature) {
		fSupportedFeature = supportedFeature;
	}

	/**
	 * Returns the priority, taken from the preferences when the diagnostic key
	 * is configured there.
	 * @return int
	 */
	public int getPriority() {
		// Same lookup as getSeverity. There is no ignore level here; unrecognised values fall
		// through to the next group and then to the stored priority.
		if (this.getDiagnosticKey() != null) {
			HashMap diagnosticMap = ValidationPreferenceHelper.getInstance().getDiagnosticKeyMap();
			Iterator iter = diagnosticMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				List values = (List)diagnosticMap.get(key);
				if (values.contains(this.getDiagnosticKey())) {
					String priority = ValidationPreferenceHelper.getInstance().getPriority(key);
					if ("PRIORITY_HIGH".equals(priority)) {
						return PRIORITY_HIGH; 
					}
					else if ("PRIORITY_NORMAL".equals(priority)) {
						return PRIORITY_NORMAL;
					}
					else if ("PRIORITY_LOW".equals(priority)) {
						return PRIORITY_LOW;
					}
				}
			}
		}
		return fPriority;
	}

	/**
	 * @param priority
	 */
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
	 * @return Returns the fDiagnosticKey.
	 */
	public String getDiagnosticKey() {
		return fDiagnosticKey;
	}

	/**
	 * @param diagnosticKey The fDiagnosticKey to set.
	 * With a diagnostic key set, the severity and priority are looked up in the preferences.
	 */
	public void setDiagnosticKey(String diagnosticKey) {
		fDiagnosticKey = diagnosticKey;
	}

	/**
	 * @return the isIntegrityDiagnostic
	 */
	public boolean isIntegrityDiagnostic() {
		return fIsIntegrityDiagnostic;
	}

	/**
	 * @param isIntegrityDiagnostic A flag indicating whether this diagnostic is a
	 * consistency check diagnostic.
	 */
	public void setIntegrityDiagnostic(boolean isIntegrityDiagnostic) {
		fIsIntegrityDiagnostic = isIntegrityDiagnostic;
	}

}
