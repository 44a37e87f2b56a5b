/*
 * Looks up the plugin's VCTChildren extension point and instantiates the class named in the child
 * attribute of each contribution whose parent attribute matches the given string.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;

public class VCTUtil {
    
	// Instantiates the "child" of every VCTChildren extension registered for the given parent
	public static List getChildrenVCTs(String parent){
		List childrenVCTs = new ArrayList();
		IExtensionPoint extension = org.eclipse.core.runtime.Platform.getExtensionRegistry()
		.getExtensionPoint(WdoTagsPlugin.getPluginID(), "VCTChildren");//$NON-NLS-1$
		
		// If the extension point is not registered, the result is an empty list.
		if(extension != null){
			IConfigurationElement[] configurationElements = extension.getConfigurationElements();
			for(int i = 0; i < configurationElements.length; i++){
				IConfigurationElement configurationElement = configurationElements[i];
				// Matching uses exact, case-sensitive string equality.
				if(configurationElement.getAttribute("parent").equals(parent)){//$NON-NLS-1$
					Object child = null;
					try{
						// A failed instantiation is printed and that entry is skipped, so the list
						// holds only created objects, in registry order.
						child = configurationElement.createExecutableExtension("child");//$NON-NLS-1$
					}catch(CoreException e){
						e.printStackTrace();
					}
					if(child != null){
						childrenVCTs.add(child);
					}
				}
			}
		}
		return childrenVCTs;
	}

}
