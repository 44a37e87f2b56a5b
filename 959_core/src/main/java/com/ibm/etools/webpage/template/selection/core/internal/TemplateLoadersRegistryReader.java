/*
 * Reads the myTemplateLoader extension point and creates one ITemplateDescriptorLoader per
 * extension, keeping them in a list that callers share. A lazily created singleton does this
 * parsing in its constructor, so the extension registry is read only on the first getInstance call
 * and never again.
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
	private List<ITemplateDescriptorLoader> myTemplateLoaders = new ArrayList<ITemplateDescriptorLoader>(2);
	private TemplateLoadersRegistryReader (){
		parseMyTemplateLoaders();
	}
	/**
	 * @return the singleton instance
	 */
	public static TemplateLoadersRegistryReader getInstance(){
	  if(instance==null){
			instance =  new TemplateLoadersRegistryReader ();
		}
	  return instance;
	}
	private void parseMyTemplateLoaders(){
		
		IExtensionPoint point = Platform.getExtensionRegistry() .getExtensionPoint(MY_TPL_EXT);
		IExtension[] exts =  point.getExtensions();
		if(exts!=null&&exts.length>0){
			for(IExtension ext:exts){
				// Only the first configuration element of each extension is used, and its "class"
				// attribute names the loader.
				IConfigurationElement config = ext.getConfigurationElements()[0];
				// If creating a loader throws CoreException, the trace is printed and that
				// extension is skipped, so the other loaders still load.
				try {
					ITemplateDescriptorLoader loader = (ITemplateDescriptorLoader)config.createExecutableExtension("class");
					myTemplateLoaders.add(loader);
					
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	/**
	 * @return the myTemplateLoaders
	 */
	public List<ITemplateDescriptorLoader> getMyTemplateLoaders() {
		// Returns the field itself, so any change a caller makes is seen by every later caller.
		return myTemplateLoaders;
	}
	
}
