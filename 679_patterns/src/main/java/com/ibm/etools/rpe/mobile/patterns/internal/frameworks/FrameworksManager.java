package com.ibm.etools.rpe.mobile.patterns.internal.frameworks;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFrameworkHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This manager manages all the frameworks contributed via the framework extension
 * point. In particular, it is responsible for finding all of the mobile frameworks.
 */
public class FrameworksManager {
	// This class contains all of the contributed (implementations of the IFramework
	// interface. The key in this map is the id attribute that is defined on the
	// extension. 
	private HashMap<String, Framework> frameworks = new HashMap<String, Framework>();
	
	private static final String EXTENSION_ID = "com.ibm.etools.rpe.mobile.patterns.frameworks";
	private static final String FRAMEWORK_ELEMENT_NAME = "framework";
	private static final String FRAMEWORK_ATTRIBUTE_ID = "id";
	private static final String FRAMEWORK_ATTRIBUTE_NAME = "name";
	private static final String FRAMEWORK_ATTRIBUTE_HANDLER = "handler";

	private static FrameworksManager instance;
	
	/**
	 * Returns singleton instance of this class.
	 * 
	 * @return Singleton instance of FrameworksManager
	 */
	public synchronized static FrameworksManager getInstance() {
		if (instance == null) {
			instance = new FrameworksManager();
		}
		
		return instance;
	}
	
	// Singleton. Constructor is private
	private FrameworksManager() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IConfigurationElement[] configurationElements = extensionRegistry
				.getConfigurationElementsFor(EXTENSION_ID);
		
		for (int i = 0; i < configurationElements.length; i++) {
			IConfigurationElement configurationElement = configurationElements[i];
			if (FRAMEWORK_ELEMENT_NAME.equals(configurationElement.getName())) {
				String id = configurationElement.getAttribute(FRAMEWORK_ATTRIBUTE_ID);
				String name = configurationElement.getAttribute(FRAMEWORK_ATTRIBUTE_NAME);
				if (id != null && name != null) {
					String frameworkHandlerClass = configurationElement.getAttribute(FRAMEWORK_ATTRIBUTE_HANDLER);
					Bundle bundle = Platform.getBundle(configurationElement.getContributor().getName());
					
					IFrameworkHandler frameworkHandler = null;
					try {
						Class<?> clazz = bundle.loadClass(frameworkHandlerClass);
						if (clazz != null) {
							Object object = clazz.newInstance();
							if (object instanceof IFrameworkHandler) {
								frameworkHandler = (IFrameworkHandler)object;
							}
						}
					}
					catch (Exception ex) {
						MobilePatternsPlugin.getDefault().logError("Error loading framework handler", ex);
					}
					
					if (frameworkHandler != null) {
						Framework framework = new Framework(id, name, frameworkHandler);
						
						frameworks.put(id, framework);	
					}
				}
			}
		}
	}
	
	/**
	 * Returns the framework with the specified ID.
	 * 
	 * @param id Id of the framework
	 * @return IFramework with the id, or null if not found
	 */
	public synchronized IFramework getFramework(String id) {
		return this.frameworks.get(id);
	}
	
	/**
	 * Returns all of the mobile frameworks that the manager knows about; that is,
	 * those frameworks that implement the IFramework interface via the
	 * extension mechanism.
	 * 
	 * @return Known mobile frameworks
	 */
	public synchronized IFramework[] getFrameworks() {		
		return frameworks.values().toArray(new Framework[frameworks.size()]);
	}

	/**
	 * Given an editor context, return all of the applicable frameworks.
	 * 
	 * @param editorContext IEditorContext of the current editor
	 * @return Frameworks that would be applicable in the supplied editor context.
	 */	
	public synchronized IFramework[] getApplicableFrameworks(IEditorContext editorContext) {
		List<Framework> frameworks = new ArrayList<Framework>();
		
		Collection<Framework> values = this.frameworks.values();
		for (Framework framework : values) {
			if (framework.isApplicable(editorContext)) {
				frameworks.add(framework);
			}
		}
		
		return frameworks.toArray(new Framework[frameworks.size()]);
	}
}
