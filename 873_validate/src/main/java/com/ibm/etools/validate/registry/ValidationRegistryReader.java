/*
 * Own gap (the validation framework core's registry, held by no part): written for 873_validate,
 * with the members its callers use.
 */
package com.ibm.etools.validate.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.validate.plugin.ValidationPlugin;

/**
 * Reads the validators registered on the extension point "com.ibm.etools.validation.validator":
 * <pre>
 * &lt;extension point="com.ibm.etools.validation.validator" name="My validator"&gt;
 *   &lt;validator&gt;
 *     &lt;projectNature id="..."/&gt;   (any number; none = every project)
 *     &lt;run class="..." enabled="true"/&gt;
 *   &lt;/validator&gt;
 * &lt;/extension&gt;
 * </pre>
 */
public final class ValidationRegistryReader {

	public static final String VALIDATOR_EXT_PT_ID = "validator"; //$NON-NLS-1$

	private static ValidationRegistryReader reader;

	/** Validators by implementation class name, in registry order. */
	private final Map validators = new LinkedHashMap();

	public static synchronized ValidationRegistryReader getReader() {
		if (reader == null) {
			reader = new ValidationRegistryReader();
			reader.read(Platform.getExtensionRegistry());
		}
		return reader;
	}

	ValidationRegistryReader() {
	}

	void read(IExtensionRegistry registry) {
		if (registry == null)
			return;
		IExtensionPoint point = registry.getExtensionPoint(ValidationPlugin.PLUGIN_ID, VALIDATOR_EXT_PT_ID);
		if (point == null)
			return;
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] elements = extensions[i].getConfigurationElements();
			for (int j = 0; j < elements.length; j++) {
				if (VALIDATOR_EXT_PT_ID.equals(elements[j].getName()))
					add(readValidator(extensions[i].getLabel(), elements[j]));
			}
		}
	}

	/** The validator an element describes, or null when it names no class to run. */
	static ValidatorMetaData readValidator(String label, IConfigurationElement element) {
		IConfigurationElement[] runs = element.getChildren("run"); //$NON-NLS-1$
		if (runs.length == 0 || runs[0].getAttribute("class") == null) //$NON-NLS-1$
			return null;
		String className = runs[0].getAttribute("class").trim(); //$NON-NLS-1$
		boolean enabled = !"false".equalsIgnoreCase(runs[0].getAttribute("enabled")); //$NON-NLS-1$ //$NON-NLS-2$
		IConfigurationElement[] natures = element.getChildren("projectNature"); //$NON-NLS-1$
		List ids = new ArrayList();
		for (int k = 0; k < natures.length; k++) {
			String id = natures[k].getAttribute("id"); //$NON-NLS-1$
			if (id != null)
				ids.add(id);
		}
		return new ValidatorMetaData(className, label == null || label.length() == 0 ? className : label,
				(String[]) ids.toArray(new String[ids.size()]), enabled, runs[0]);
	}

	void add(ValidatorMetaData vmd) {
		if (vmd != null && !validators.containsKey(vmd.getValidatorUniqueName()))
			validators.put(vmd.getValidatorUniqueName(), vmd);
	}

	/** The validator of the given implementation class, or null when none is installed. */
	public ValidatorMetaData getValidatorMetaData(String validatorClassName) {
		if (validatorClassName == null)
			return null;
		return (ValidatorMetaData) validators.get(validatorClassName.trim());
	}

	/** The validators configured on the project (a new set the caller may change). */
	public Set getValidatorMetaData(IProject project) {
		Set result = new HashSet();
		for (Iterator it = validators.values().iterator(); it.hasNext();) {
			ValidatorMetaData vmd = (ValidatorMetaData) it.next();
			if (vmd.isConfiguredOnProject(project))
				result.add(vmd);
		}
		return result;
	}

	/** The validators enabled by default (a new set the caller may change). */
	public Set getValidatorMetaDataEnabledByDefault() {
		Set result = new HashSet();
		for (Iterator it = validators.values().iterator(); it.hasNext();) {
			ValidatorMetaData vmd = (ValidatorMetaData) it.next();
			if (vmd.isEnabledByDefault())
				result.add(vmd);
		}
		return result;
	}
}
