/*
 * Lazily finds an IWorkingSetHelper through the Eclipse extension registry and caches it in a
 * static field. getHelper scans each extension of the active-working-set extension point and, for
 * an element named activeWorkingSet, creates the class given by its run attribute. The cached
 * helper is then returned on every later call.
 */
package com.ibm.etools.mft.util.workingsets;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class WorkingSetUtil {

	private static String TARGET_WORKINGSET_EXTENSION_ID = "com.ibm.etools.mft.navigator.activeWorkingSet";
	private static String TARGET_WORKINGSET_CLASS_ELEMENT_NAME = "activeWorkingSet";
	private static String TARGET_WORKINGSET_RUN_EXE_NAME = "run";
	
	private static IWorkingSetHelper _instance = null;
	
	public static IWorkingSetHelper getHelper(){
		// If nothing matched or a CoreException was swallowed, _instance stays null, so each call
		// rescans the registry and may return null.
		if(_instance == null){			
			try {
				IExtensionRegistry registry = Platform.getExtensionRegistry();
				IExtensionPoint extensionPoint = registry.getExtensionPoint(TARGET_WORKINGSET_EXTENSION_ID);
				IExtension[] extensions = extensionPoint.getExtensions();				
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement[] elements = extensions[i].getConfigurationElements();						
					for (int j = 0; j < elements.length; j++) {						
						String name = elements[j].getName();
						if (TARGET_WORKINGSET_CLASS_ELEMENT_NAME.equals(name)){
							// create an executable extension
							Object wsh = elements[j].createExecutableExtension(TARGET_WORKINGSET_RUN_EXE_NAME);
							_instance = (IWorkingSetHelper) wsh;
							// This break leaves only the inner loop, so a matching element in a
							// later extension replaces this instance.
							break;
						}
					}
				}					
			} catch (CoreException e) {				
			}
		}
		return _instance;
	}	
}
