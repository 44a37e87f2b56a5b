/*
 * Wraps one contribution to the config file identifier extension point, keeping its configuration
 * element and lazily building from it both the contributed IConfigFileIdentifier and a weights
 * object. setConfigElement has to be called first: with no element, getConfigFileIdentifier
 * returns null. The identifier is created on first request and cached; when creation fails null is
 * stored in its place, so each later call tries again. Both weight getters hand out one shared
 * ConditionalFacetWeights instance.
 */
package com.ibm.etools.struts.configFile.id.contributions;

import com.ibm.etools.model2.base.facet.ConditionalFacetWeights;
import com.ibm.etools.model2.base.facet.FacetWeights;
import com.ibm.etools.model2.base.facet.IConditionalFacetWeighted;
import com.ibm.etools.struts.StrutsPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class is used as a wrapper to store information about the
 * configFileIdentier extension point.
 */

public class ConfigFileIdentifierContributionWrapper implements IConditionalFacetWeighted, IConfigFileIdentifierContributionWrapper {

	private IConfigFileIdentifier configFileIdentifier = null;
	private IConfigurationElement configElement = null;
	/**
	 * Null until getConditionalFacetWeights first runs; after that every weight getter returns
	 * this same object.
	 */
	protected ConditionalFacetWeights conditionalNatureWeights;
	
	
	/**
	 * Creates a new ConfigFileIdentifier instance.  The
	 * contributed instance must implement the IConfigFileIdentifier
	 * interface.
	 * 
	 * @return IConfigFileIdentifier
	 */
	private IConfigFileIdentifier createConfigFileIdentifierInstance() {
		IConfigFileIdentifier result = null;
		if (configElement != null) {
			String className = configElement.getAttribute(ConfigFileIdentifierContributionsManager.configFileIdentifierClassAttribute);
			if (className != null && className != "") {
				//try creating the instance from the execution configElement
				try {
					// The extension registry instantiates the class named by the same attribute
					// that was just checked; if that class does not implement
					// IConfigFileIdentifier the cast throws ClassCastException, which is logged
					// below and leaves result null.
					result = (IConfigFileIdentifier) configElement.createExecutableExtension(ConfigFileIdentifierContributionsManager.configFileIdentifierClassAttribute);
				} catch (CoreException ce1) {
				} catch (Exception e) {
					StrutsPlugin.getLogger().log("Failed to create ConfigFileIdentifier " + className, e);
				}
			}
		}
		return result;
	}
	
	
	
	
	
	
	/**
	 * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifierContributionWrapper#getConfigElement()
	 */
	public org.eclipse.core.runtime.IConfigurationElement getConfigElement() {
		return configElement;
	}
	
	/**
	 * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifierContributionWrapper#getConfigFileIdentifier()
	 */
	public com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier getConfigFileIdentifier() {
		if (configFileIdentifier == null) {
			this.configFileIdentifier = this.createConfigFileIdentifierInstance();
		}
		return configFileIdentifier;
	}

	/**
	 * @see com.ibm.etools.model2.base.facet.IConditionalFacetWeighted#getConditionalFacetWeights()
	 */
	public ConditionalFacetWeights getConditionalFacetWeights() {
		if (conditionalNatureWeights == null) {
			conditionalNatureWeights = new ConditionalFacetWeights();
		}
		return conditionalNatureWeights;
	}
	
	/**
	 * @see com.ibm.etools.model2.base.facet.IConditionalFacetWeighted#getNatureWeights()
	 */
	public FacetWeights getNatureWeights() {
		// Returns the conditional weights object itself, so changes made through either getter are
		// seen through the other.
		return getConditionalFacetWeights();
	}
	
	/**
	 * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifierContributionWrapper#setConfigElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	public void setConfigElement(org.eclipse.core.runtime.IConfigurationElement element) {
		configElement = element;
	}

}
