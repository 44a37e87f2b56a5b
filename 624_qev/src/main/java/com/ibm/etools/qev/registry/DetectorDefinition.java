package com.ibm.etools.qev.registry;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.actions.IActionDetector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Describes one contributed action detector, created on demand from its configuration element.
 */
public class DetectorDefinition {
	private String detectorId;
	private String detectorName;
	private String detectorClassName;
	private IConfigurationElement configurationElement;
	/**
	 * Gets the detectorName.
	 * @return Returns a String
	 */
	public String getDetectorName() {
		return detectorName;
	}

	/**
	 * Sets the detectorName.
	 * @param actionExtractorName The detectorName to set
	 */
	public void setDetectorName(String actionExtractorName) {
		this.detectorName = actionExtractorName;
	}

	public String getDetectorId() {
		return detectorId;
	}

	/**
	 * Sets the detectorId.
	 * @param actionExtractorID The detectorId to set
	 */
	public void setDetectorId(String actionExtractorID) {
		this.detectorId = actionExtractorID;
	}

	/**
	 * Gets the configurationElement.
	 * @return Returns a IConfigurationElement
	 */
	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	/**
	 * Gets the detectorClassName.
	 * @return Returns a String
	 */
	public String getDetectorClassName() {
		return detectorClassName;
	}

	/**
	 * Sets the configurationElement.
	 * @param configurationElement The configurationElement to set
	 */
	public void setConfigurationElement(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
	}

	/**
	 * Sets the detectorClassName.
	 * @param actionClassName The detectorClassName to set
	 */
	public void setDetectorClassName(String actionClassName) {
		this.detectorClassName = actionClassName;
	}
	
	/**
	 * Returns null if no class is declared or creation fails; the failure is logged with the
	 * detector id. The configuration element must be set, and each call makes a new instance.
	 */
	public IActionDetector createActionDetector() {
		if (getDetectorClassName() == null)
			return null;
		IActionDetector detector = null;
		try {
			detector = (IActionDetector) getConfigurationElement().createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException e) {
			Debug.logException("Unable to create action detector: " + getDetectorId(), e);
		}
		return detector;
	}


}
