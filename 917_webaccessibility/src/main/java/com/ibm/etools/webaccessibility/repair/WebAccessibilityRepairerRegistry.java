/*
 * Builds a map from reporter name to repairer metadata once, by reading this plug-in's
 * WebAccessibilityRepairer extension point. The inner reader visits every extension and each of
 * its configuration elements, checks the id, class and reporter attributes, falls back to the id
 * when name is missing, and instantiates the class before handing the result to add. Lookups then
 * go through getRepairer by reporter name. If no element produces a repairer the map stays null,
 * and getRepairer and getAllRepairerMetaDeta both return null.
 */
package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.WebAccessibilityRepairer;
import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;
import com.ibm.etools.webaccessibility.internal.util.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

final class WebAccessibilityRepairerRegistry implements RegistryConstants {

	/**
	 * Created during class initialization, so the extension point is read on the first access to
	 * this class.
	 */
	private static WebAccessibilityRepairerRegistry registry = new WebAccessibilityRepairerRegistry();

	/**
	 * Raw map of reporter name to RepairerMetaData; stays null until add runs for the first time.
	 */
	private Map repairerMetaDataMap;

	private WebAccessibilityRepairerRegistry() {
		// The reader is an inner class, so its add calls fill this instance's map before the
		// constructor returns.
		new WebAccessibilityRepairerReader().readRegistry();
		initializeRegistry();
	}

	/**
	 * initialize the registry
	 */
	private void initializeRegistry() {

	}

	/**
	 * Add a new repairer, keyed by its reporter name.
	 * 
	 * @param rmd
	 */
	private void add(RepairerMetaData rmd) {
		if (repairerMetaDataMap == null){
			 // Created lazily with a small capacity; the HashMap grows as more repairers are
			 // added.
			 repairerMetaDataMap = new HashMap(1);
		} 
		// With duplicate reporter names, the element read later replaces the earlier one.
		repairerMetaDataMap.put(
			rmd.getRepairerReporter(),
			rmd);
	}

	/**
	 * gets the singleton registry
	 * 
	 * @return WebAccessibilityRepairerRegistry
	 */
	static WebAccessibilityRepairerRegistry getRegistry() {
		return registry;
	}

    Collection getAllRepairerMetaDeta(){
    	// Returns the map's live values view, not a copy.
    	return ((repairerMetaDataMap == null)?null:repairerMetaDataMap.values());
    }
	/**
	 * @param repairerReporter
	 * @return the repairer registered for the reporter, or null
	 */
	WebAccessibilityRepairer getRepairer(String repairerReporter) {
		 //validate
		if (repairerReporter == null) {
			return null;
		}

		if (repairerMetaDataMap==null || repairerMetaDataMap.isEmpty()) {
			return null;
		}
		
		// For example, reporter "X" with no entry gives rmd null, so the result is null rather
		// than an exception.
		RepairerMetaData rmd = (RepairerMetaData)repairerMetaDataMap.get(repairerReporter);
		return (rmd==null) ? null : rmd.getRepairer();
	}
	
	/**
	 * 
	 * @return boolean. true if the registry is empty
	 */
	boolean 
	isEmpty () {
		return (repairerMetaDataMap==null) ? false : repairerMetaDataMap.isEmpty();
	}

	
	class WebAccessibilityRepairerReader {
		/**
		 * method that reads the plugin registry and instantiates and adds the repairers.
		 */
		private void
		readRegistry() {
			IExtensionPoint extensionPoint =
			     Platform.getExtensionRegistry().getExtensionPoint(
			    		WebAccessibilityValidatorCorePlugin.getDefault().getBundle().
			    		getSymbolicName(),
			    		"WebAccessibilityRepairer"); //$NON-NLS-1$
			
			// A missing extension point leaves the map null.
			if (extensionPoint == null)return;

			IExtension[] extensions = extensionPoint.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				readExtension(extensions[i]);
			}
		}
		
		/**
		 * @param extension
		 */
		private void
		readExtension(IExtension extension){
			IConfigurationElement[] configElements =
				extension.getConfigurationElements();
			
			for (int j = 0; j < configElements.length; j++) {
				IConfigurationElement element = configElements[j];
				// The label and id belong to the extension, so every element of one extension gets
				// the same values.
				String extensionName = extension.getLabel();
				String extensionId = extension.getUniqueIdentifier();
				RepairerMetaData rmd = initializeRepairer(element,extensionName,extensionId);
				if (rmd != null){
					add(rmd);
				}
			}

			
		}
	
		/**
		 * @param element
		 * @param extensionName
		 * @param extensionId
		 */
		private RepairerMetaData
		initializeRepairer(
			IConfigurationElement element,
			String extensionName,
			String extensionId){

			// Id is checked first because the log messages for the later checks name it.
			String repairerImplClassId = element.getAttribute("id"); //$NON-NLS-1$
			if (repairerImplClassId == null) {
				Logger.logSevere("Could not load repairer ID."); //$NON-NLS-1$
				return null;
			}

			String repairerImplClass = element.getAttribute("class"); //$NON-NLS-1$
			if (repairerImplClass == null) {
				Logger.logSevere(
					"Could not load repairer class: " //$NON-NLS-1$
						+ repairerImplClassId
						+ "."); //$NON-NLS-1$
				return null;
			}

			String repairerImplReporter = element.getAttribute("reporter"); //$NON-NLS-1$
			if (repairerImplReporter == null) {
				Logger.logSevere(
					"Could not load reporter name of " //$NON-NLS-1$
						+ repairerImplClassId
						+ "."); //$NON-NLS-1$
				return null;
			}

			//use the repairer id as a fallback for the name
			String repairerImplName = element.getAttribute("name"); //$NON-NLS-1$
			if (repairerImplName == null) {
				Logger.logSevere(
					"Executed fallback. Could not load repairer name of " //$NON-NLS-1$
						+ repairerImplClassId
						+ "."); //$NON-NLS-1$
				// The name falls back to the id and the element is still accepted, unlike the
				// three required attributes above.
				repairerImplName= repairerImplClassId.intern();
			}
			
			WebAccessibilityRepairer repairer = null;
			try {
				// Loads and instantiates the class named by the "class" attribute, and throws
				// CoreException if that fails.
				Object temp = 
					element.createExecutableExtension("class");
				// An object that does not implement WebAccessibilityRepairer is logged and
				// rejected.
				if(!(temp instanceof WebAccessibilityRepairer) || temp == null){
					Logger.logSevere("Could not instantiate repairer: " //$NON-NLS-1$
							+ repairerImplClassId
							+ "."); //$NON-NLS-1$
					return null;	
				}
				repairer = (WebAccessibilityRepairer) temp;
			} catch (CoreException e) {
				Logger.logSevere("Could not instantiate repairer: " //$NON-NLS-1$
					+ repairerImplClassId
					+ ".", e); //$NON-NLS-1$
				return null;
			}
				
			// Combines the validated attributes with the live repairer instance.
			RepairerMetaData rmd = new RepairerMetaData();
			rmd.setRepairerClass(repairerImplClass);
			rmd.setRepairerId(repairerImplClassId);
			rmd.setRepairerName(repairerImplName);
			rmd.setRepairerReporter(repairerImplReporter);
			rmd.setRepairer(repairer);
			return rmd;
		}
	}
}
