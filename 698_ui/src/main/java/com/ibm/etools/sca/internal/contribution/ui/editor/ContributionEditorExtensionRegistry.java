/*
 * Loads, once per run, the editor extensions declared for contribution imports and exports in the
 * Eclipse extension registry, and keeps them in a map keyed by class name. The map is shared by
 * the section, its content and label providers, the list dialog and the edit dialog, so each of
 * them finds the extension for a wrapper through its class name.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Built eagerly through INSTANCE, so the extension registry is read when this class is first used.
 */
public class ContributionEditorExtensionRegistry {
	private static final String EXT_ID = "com.ibm.etools.sca.contribution.ui.contributionImportExport"; //$NON-NLS-1$
	private static final String IMPORT_ELEMENT_NAME = "import"; //$NON-NLS-1$
	private static final String CLASS_NAME_ATTR = "className"; //$NON-NLS-1$
	private static final String NESTED_ATTR = "hasNestedElements"; //$NON-NLS-1$
	
	public static final ContributionEditorExtensionRegistry INSTANCE = new ContributionEditorExtensionRegistry();
	
	/**
	 * Keyed by each element's className attribute; if two elements share a class name, the later
	 * one replaces the earlier.
	 */
	private Map<String, ContributionEditorExtension> extensions;
	private boolean hasNestedImports, hasNestedExports;
	
	/**
	 * An element named exactly "import" is an import extension; an element with any other name
	 * counts as an export. The className attribute must be present, because Hashtable rejects a
	 * null key. A missing or non-"true" hasNestedElements attribute parses as false. Each flag is
	 * OR-ed in, so one nested extension is enough to turn it on for its whole side.
	 */
	private ContributionEditorExtensionRegistry() {
		extensions = new Hashtable<String, ContributionEditorExtension>();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] configs = registry.getConfigurationElementsFor(EXT_ID);
		for (IConfigurationElement config : configs) {
			String name = config.getName();
			String className = config.getAttribute(CLASS_NAME_ATTR);
			boolean hasNestedElements = Boolean.parseBoolean(config.getAttribute(NESTED_ATTR));
			if (IMPORT_ELEMENT_NAME.equals(name)) {
				extensions.put(className, new ContributionEditorExtension(config, true));
				hasNestedImports |= hasNestedElements;
			} else {
				extensions.put(className, new ContributionEditorExtension(config, false));
				hasNestedExports |= hasNestedElements;
			}
		}
	}
	
	public Map<String, ContributionEditorExtension> getExtensions() {
		return extensions;
	}
	
	/**
	 * Returns true when at least one extension of the requested kind declared nested elements.
	 */
	public boolean hasNestedElements(boolean isImport) {
		return isImport ? hasNestedImports : hasNestedExports;
	}
}
