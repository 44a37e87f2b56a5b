/*
 * Holds one validation result: a message, a location URI, a severity and a priority, plus
 * supported and deprecated flags. When a diagnostic key is set, getSeverity and getPriority
 * replace the stored values with the user's preferences. They find those preferences by searching
 * ValidationPreferenceHelper's key map for a group that lists the key. getImage picks its icon
 * from that effective severity. The constructors fill defaults through the setters, so a
 * diagnostic with no key reports exactly what was set.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.validation.preferences.ValidationPreferenceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

/**
 * Provides reference to the source file that caused the diagnostic message and
 * diagnostic message as well.
 * 
 */
public class MSGDiagnostic {

	public static final String copyright =
		"Licensed Material - Property of Sampleworks"
			+ " 5724-E11, 5724-E26"
			+ " (c)Copyright Sampleworks Ltd. 2002, 2003"
			+ " - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Sampleworks Ltd.";

	/**
	 * Stored severity and priority; the getters return these only when no preference overrides
	 * them.
	 */
	private String fLocationURI;
	private int fSeverity;
	private int fPriority;
	private String fErrorMsg;

	/**
	 * Severity codes returned by getSeverity; getImage maps the first three to icons and returns
	 * null for IGNORE or any other value.
	 */
	public static final int ERROR = 2;
	public static final int WARNING = 1;
	public static final int INFORMATION = 0;
	public static final int IGNORE = -1;
	
	/**
	 * Priority codes returned by getPriority when a preference matches, otherwise whatever
	 * setPriority stored.
	 */
	public static final int PRIORITY_HIGH = 2; 
	public static final int PRIORITY_NORMAL = 1; 
	public static final int PRIORITY_LOW = 0;

	//key used to look up the preferred severity and priority
	public String fDiagnosticKey = null;
    
	
	/**
	 * Whether the feature this diagnostic refers to is supported. Defaults
	 * to true.
	 */
	private boolean fSupportedFeature = true;
    
    
    /**
     * 
     * Deprecated:
     * This diagnostic represents a deprecated feature.
     */
    private boolean fDeprecated = false;

	public MSGDiagnostic() {
		// Delegating with a null location gives an ERROR, normal-priority diagnostic with no
		// message.
		this(null);
	}

	public MSGDiagnostic(String locationURI) {
		setSeverity(ERROR);
		setLocationURI(locationURI);
		setPriority(PRIORITY_NORMAL);
		setDeprecated(false);
	}

	/**
	 * Here the severity comes from the caller instead of the ERROR default used by the
	 * one-argument constructor.
	 */
	public MSGDiagnostic(String locationURI, String message, int severity) {
		setLocationURI(locationURI);
		setMessage(message);
		setSeverity(severity);
		setPriority(PRIORITY_NORMAL);
		setDeprecated(false);
	}

	//retrieve diagnostic image
	public Image getImage() {
		Image image;
		// Switches on the effective severity, so a diagnostic whose key is set to ignore in the
		// preferences gets no icon.
		switch (getSeverity()) {
			case ERROR :
				image =
					((MSGAbstractPlugin) MSGValidationPlugin
						.getPlugin())
						.getImage("icons/full/obj16/log_error_obj.gif");
				break;
			case WARNING :
				image =
					((MSGAbstractPlugin) MSGValidationPlugin
						.getPlugin())
						.getImage("icons/full/obj16/log_warning_obj.gif");
				break;
			case INFORMATION :
				image =
					((MSGAbstractPlugin) MSGValidationPlugin
						.getPlugin())
						.getImage("icons/full/obj16/log_info_obj.gif");
				break;
			default :
				image = null;
		}
		return image;
	}
	/**
	 * @return Returns the locationURI.
	 */
	public String getLocationURI() {
		return fLocationURI;
	}
	/**
	 * @param locationURI
	 *            The locationURI to set.
	 */
	public void setLocationURI(String locationURI) {
		fLocationURI = locationURI;
	}
	/**
	 * @param severity
	 *            The severity to set.
	 */
	public void setSeverity(int severity) {
		fSeverity = severity;
	}
	
	public int getSeverity() {
		// Each map entry pairs a preference key with a List of diagnostic keys. The first entry
		// whose list holds this diagnostic's key and whose preference value is one of the four
		// recognised strings decides the result. An unrecognised value lets the scan go on.
		// HashMap order is unspecified, so when a key sits in several lists the winner is not
		// fixed. Example: stored ERROR, key listed under a preference set to SEVERITY_WARNING,
		// result WARNING.
		if(getDiagnosticKey() != null) {
			HashMap keyMap = ValidationPreferenceHelper.getInstance().getDiagnosticKeyMap();
			Set keySet = keyMap.keySet();
			for(Iterator iter = keySet.iterator(); iter.hasNext(); ) {
				String key = (String)iter.next();
				List messagesList = (List)keyMap.get(key);
				if(messagesList.contains(getDiagnosticKey())) {
					String preferenceSeverity = ValidationPreferenceHelper.getInstance().getSeverity(key);
					if("SEVERITY_ERROR".equals(preferenceSeverity)) {
						return ERROR;
					} else if("SEVERITY_WARNING".equals(preferenceSeverity)) {
						return WARNING;
					} else if("SEVERITY_INFO".equals(preferenceSeverity)) {
						return INFORMATION;
					} else if("SEVERITY_IGNORE".equals(preferenceSeverity)) {
						return IGNORE;
					}
				}
			}
		}
		
		// Reached when there is no key, no group lists it, or no group has a recognised preference
		// value: fall back to the value given to setSeverity.
		return fSeverity;    	
	}

	/**
	 * @return Returns the errorMsg.
	 */
	public String getMessage() {
		return fErrorMsg;
	}
	/**
	 * @param errorMsg
	 *            The errorMsg to set.
	 */
	public void setMessage(String errorMsg) {
		fErrorMsg = errorMsg;
	}
	/**
	 * @return Returns the featureSupported.
	 */
	public boolean isSupportedFeature() {
		return fSupportedFeature;
	}
	/**
	 * @param featureSupported
	 *            The featureSupported to set.
	 */
	public void setSupportedFeature(boolean featureSupported) {
		fSupportedFeature = featureSupported;
	}
	
	/**
	 * @return Returns the priority.
	 */
	public int getPriority() {
		// Same search as getSeverity, but the preference value is matched against the three
		// priority strings and unrecognised values let the scan continue.
		if(getDiagnosticKey() != null) {
			HashMap keyMap = ValidationPreferenceHelper.getInstance().getDiagnosticKeyMap();
			Set keySet = keyMap.keySet();
			for(Iterator iter = keySet.iterator(); iter.hasNext(); ) {
				String key = (String)iter.next();
				List messagesList = (List)keyMap.get(key);
				if(messagesList.contains(getDiagnosticKey())) {
					String preferencePriority = ValidationPreferenceHelper.getInstance().getPriority(key);
					if("PRIORITY_HIGH".equals(preferencePriority)) {
						return PRIORITY_HIGH;
					} else if("PRIORITY_NORMAL".equals(preferencePriority)) {
						return PRIORITY_NORMAL;
					} else if("PRIORITY_LOW".equals(preferencePriority)) {
						return PRIORITY_LOW;
					}
				}
			}
		}
		
		return fPriority;    	
	}
	
	/**
	 * @param priority The priority to set.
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
    
    public String getDiagnosticKey() {
    	return fDiagnosticKey;
    }
    
    public void setDiagnosticKey(String diagnosticKey) {
    	fDiagnosticKey = diagnosticKey;
    }
}
