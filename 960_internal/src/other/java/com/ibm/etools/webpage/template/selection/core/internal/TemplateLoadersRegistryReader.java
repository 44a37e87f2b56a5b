/*
 * Builds, once per process, the list of template descriptor loaders contributed to a fixed
 * extension point. A lazily created single instance does the work in its constructor, so the
 * registry is read only on the first getInstance call. For each extension it instantiates the
 * class named by the "class" attribute, and later callers share the same list.
 */
package com.ibm.etools.webpage.template.selection.core.internal;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptorLoader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class TemplateLoadersRegistryReader {
	private static String MY_TPL_EXT = "com.ibm.etools.webpage.template.selection.core.myTemplateLoader";

	private static TemplateLoadersRegistryReader instance = null;

	private List<ITemplateDescriptorLoader> myTemplateLoaders = 
			new ArrayList<ITemplateDescriptorLoader>(2);

	private TemplateLoadersRegistryReader() {
		parseMyTemplateLoaders();
	}

	public static TemplateLoadersRegistryReader getInstance() {
		// Only the first call constructs and parses the registry; every later call returns that
		// instance without reading extensions again.
		if (instance == null) {
			instance = new TemplateLoadersRegistryReader();
		}

		return instance;
	}

	private void parseMyTemplateLoaders() {
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
				MY_TPL_EXT);
		IExtension[] exts = point.getExtensions();

		if (exts == null || exts.length <= 0) {
			return;
		}

		for (IExtension ext : exts) {
			// Only the first configuration element of each extension is read; any further elements
			// in the same extension are ignored.
			IConfigurationElement config = ext.getConfigurationElements()[0];
			try {
				ITemplateDescriptorLoader loader = 
						(ITemplateDescriptorLoader) config
					.createExecutableExtension("class");
				myTemplateLoaders.add(loader);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the internal list itself, so any change a caller makes is seen by every later
	 * caller.
	 */
	public List<ITemplateDescriptorLoader> getMyTemplateLoaders() {
		return myTemplateLoaders;
	}
}
