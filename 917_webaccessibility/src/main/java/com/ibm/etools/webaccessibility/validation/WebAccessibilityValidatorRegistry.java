package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.WebAccessibilityValidator;
import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;
import com.ibm.etools.webaccessibility.internal.util.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Provides access to all registered WebAccessibilityValidatorImpls as declared by extensions.
 * 
 */
final class WebAccessibilityValidatorRegistry implements RegistryConstants {

	/**
	 * The class is a singleton, the only instance is stored here.
	 */
	private static WebAccessibilityValidatorRegistry registry = new WebAccessibilityValidatorRegistry();

	/**
	 * Meta data for all WebAccessibilityValidators as declared in plugin.xml files.
	 */
	private Map validatorMetaDataMap;

	/**
	 * Singleton constructor.  Initialize the validators.
	 */
	private WebAccessibilityValidatorRegistry() {
		(new WebAccessibilityValidatorReader()).readRegistry();
		// Runs after the reader has filled the map, so stored preferences can override each
		// validator's enabled flag; reversing the two calls would find no meta data and apply
		// nothing.
		initializeRegistry();
	}

	/**
	 * The Validation Preference Pane maintains preferences as to whether or not a validator
	 * should be active.  When loading the registry, need to default the ValidatorMetaData
	 * in the registry to reflect the values stored in the preference page, if they exist.
	 */
	private void initializeRegistry() {
		IPreferenceStore store = getPreferenceStore();
		// for each validator, only store off the value if its there, otherwise
		// ignore it.
		Collection vmds = getAllValidatorMetaDeta();
		if (vmds == null) {
			return;
		}
		Iterator iter = vmds.iterator();
		while (iter.hasNext()) {
			ValidatorMetaData vmd = (ValidatorMetaData) iter.next();
			// Preferences are keyed by validator name, not id. An empty string means no stored
			// value, so the validator keeps its current enabled setting.
			String buulean = store.getString(vmd.getValidatorName());
			if (buulean.length() == 0)
				continue;
			// Any stored value other than "true" (ignoring case) disables the validator; for
			// example "yes" gives false.
			boolean enabled = Boolean.valueOf(buulean).booleanValue();
			vmd.setEnabled(enabled);
		}
	}

	/**
	 * Add the given ValidatorMetaData to the registry.
	 * 
	 * @param	vmd	Meta data from a WebAccessibilityValidatorImpl extension.
	 */
	private void add(ValidatorMetaData vmd) {
		if (validatorMetaDataMap == null) {
			validatorMetaDataMap = new HashMap(1);
		}
		// Keyed by the validator instance, so each created extension gets its own entry even when
		// two extensions share an id.
		validatorMetaDataMap.put(vmd.getValidator(), vmd);
	}

	/**
	 * Get registry of all WebAccessibilityValidatorImpl extensions.
	 * @return	The registry of all WebAccessibilityValidatorImpl extensions, empty if there are none or instantiation errors occurred.
	 */
	public static WebAccessibilityValidatorRegistry getRegistry() {
		return registry;
	}

	/**
	 * Get a collection of all defined Validators.
	 * 
	 * @return	Collection of all declared WebAccessibilityValdiatorImpls and their meta data.
	 */
	Collection getAllValidatorMetaDeta() {
		// Returns null, not an empty collection, when no extension was added; callers must check
		// for null.
		return validatorMetaDataMap == null ? null : validatorMetaDataMap.values();
	}

	/**
	 * Get a collection of all active Validators.
	 * 
	 * @return	Collection of all declared WebAccessibilityValdiatorImpls that are 
	 * enabled and their meta data.
	 */
	Collection getEnabledValidatorMetaData() {
		// Reads through the static singleton rather than this instance; the two are the same
		// object.
		Collection vmds = registry.getAllValidatorMetaDeta();
		if (vmds == null)
			return null;

		Map enabledMetaData = null;
		Iterator iter = vmds.iterator();
		while (iter.hasNext()) {
			ValidatorMetaData vmd = (ValidatorMetaData) iter.next();
			if (vmd.getEnabled()) {
				if (enabledMetaData == null) {
					enabledMetaData = new HashMap();
				}
				// The meta data is its own key, so values() returns each enabled entry once.
				enabledMetaData.put(vmd, vmd);
			}
		}
		// Null both when the registry is empty and when no validator is enabled.
		return enabledMetaData == null ? null : enabledMetaData.values();
	}

	/**
	 * Returns the plugin preference store
	 * 
	 * @return	The preference store in which validation preferences are stored.
	 */
	private IPreferenceStore getPreferenceStore() {
		return WebAccessibilityValidatorCorePlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Return whether or not the registry contains no ValidatorMetaData.
	 * 
	 * @return 	<code>true</code> if the registry is empty, <code>false</code> otherwise.
	 */
	boolean isEmpty() {
		return validatorMetaDataMap == null ? true : validatorMetaDataMap.isEmpty();
	}

	/**
	 * An inner class so that add() stores into the enclosing registry while it is still being
	 * built in its constructor.
	 */
	class WebAccessibilityValidatorReader {

		/**
		 * Read the WebAccessibilityValidatorImpl extensions defined in any plugin.xml files.  Create
		 * any necessary instances of the validators and store them in this registry.
		 */
		private void readRegistry() {
			// The extension point id is this plugin's symbolic name plus
			// "WebAccessibilityValidator"; if it is not found, the map stays null.
			IExtensionPoint point =
				Platform.getExtensionRegistry().getExtensionPoint(
					WebAccessibilityValidatorCorePlugin.getDefault().getBundle().getSymbolicName(),
					"WebAccessibilityValidator");
			if (point == null) {
				return;
			}
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				readExtension(extensions[i]);
			}
		}

		private void readExtension(IExtension extension) {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				// Label and unique id come from the extension, so every element inside one
				// extension gets the same values.
				String label = extension.getLabel();
				String uniqueId = extension.getUniqueIdentifier();
				ValidatorMetaData vmd = initializeValidator(element, label, uniqueId);
				// Elements that fail validation or instantiation are logged and skipped, and
				// reading continues with the rest.
				if (vmd != null) {
					add(vmd);
				}
			}
		}

		private ValidatorMetaData initializeValidator(
			IConfigurationElement element,
			String validatorName,
			String validatorUniqueName) {
			String validatorImplId = element.getAttribute("id");
			if (validatorImplId == null) {
				Logger.logSevere("Could not load validation ID.");
				return null;
			}

			String validatorImplClass = element.getAttribute("class");
			if (validatorImplClass == null) {
				Logger.logSevere(
					"Could not load validation class: "
						.concat(validatorImplId)
						.concat("."));
				return null;
			}

			String validatorImplType = element.getAttribute("type");
			if (validatorImplType == null) {
				Logger.logSevere(
					"Could not load validation type: "
						.concat(validatorImplId)
						.concat("."));
				return null;
			}

			// The name isn't critical to the operation of the class, but the meta data should be maintained.
			String validatorImplName = element.getAttribute("name");
			// A missing name only logs; the id is used instead, so preference lookups then use the
			// id as the key.
			if (validatorImplName == null) {
				Logger.logSevere(
					"Could not load validator name of "
						.concat(validatorImplId)
						.concat("."));
				// Fall back to the interned ID as the name.
				validatorImplName = validatorImplId.intern();
			}

			WebAccessibilityValidator validator = null;
			try {
				Object temp = element.createExecutableExtension("class");
				// instanceof is already false for null, so the null check adds nothing; a class
				// that does not implement the interface is rejected.
				if (!(temp instanceof WebAccessibilityValidator) || temp == null) {
					Logger.logSevere(
						"Could not instantiate validator: ".concat(validatorImplId).concat("."));
					return null;
				}
				validator = (WebAccessibilityValidator) temp;
			} catch (CoreException e) {
				// the class was unable to be instantiated.  Tolerate the error and continue on.
				Logger.logSevere(
					"Could not instantiate validator: ".concat(validatorImplId).concat("."),
					e);
				return null;
			}

			// Meta data for a given validator
			ValidatorMetaData vmd = new ValidatorMetaData();
			vmd.setValidatorId(validatorImplId);
			vmd.setValidatorClass(validatorImplClass);
			// An unknown type string maps to 0 and is still registered.
			vmd.setValidatorType(string2int(validatorImplType));
			vmd.setValidator(validator);
			vmd.setValidatorName(validatorImplName);
			return vmd;
		}

		/**
		 * Utility method to convert from string to int representing content type.
		 * 
		 * @return	int indicating what type of content the validator can validate.
		 */
		private int string2int(String str) {
			// Matching is exact and case-sensitive: "html" gives 0. The values 1, 2, 4 and 8 are
			// distinct single bits.
			if (str.equals("HTML"))
				return 1;
			else if (str.equals("CSS"))
				return 2;
			else if (str.equals("RESOURCE"))
				return 8;
			else if (str.equals("STREAM"))
				return 4;
			else return 0;
		}
	}
}
