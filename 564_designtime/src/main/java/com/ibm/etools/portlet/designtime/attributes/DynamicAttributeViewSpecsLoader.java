/*
 * Reads the plugin's dynamicAttributeViewSpec extension point into a lazily created singleton that
 * maps tag specs to view spec proxies. The constructor orders the extensions and passes each to
 * readExtension. readElement turns each viewSpecMapping element into a TagSpec, which holds a
 * taglib URI and a list of tag names. That TagSpec becomes the key for a ViewSpecProxy wrapping
 * the mapping's viewSpec element. The contributed class is not created until getViewSpec is first
 * called; createClass builds it through the extension registry and logs an error if that fails.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.portlet.designtime.RegistryReader;
import com.ibm.etools.portlet.designtime.nls.DesigntimeUI;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

public class DynamicAttributeViewSpecsLoader extends RegistryReader {
	
	public static final String EXT_PNT_ID ="dynamicAttributeViewSpec";
	public static final String MAPPING_ELEMENT_NAME = "viewSpecMapping";
	public static final String TAG_ELEMENT_NAME = "tag";
	public static final String URI_ELEMENT_NAME = "uri";
	public static final String TAGNAMES_ELEMENT_NAME = "tagNames";
	public static final String VIEWSPEC_ELEMENT_NAME = "viewSpec";
	public static final String ATTR_CLASS = "class";
	private static DynamicAttributeViewSpecsLoader instance;
	/**
	 * Keys are TagSpec instances, which keep Object identity equality, so two mappings with the
	 * same URI and names stay separate entries.
	 */
	private Map viewSpecs = new HashMap(3);
	
	public class TagSpec{
		private String uri;
		private List tagNames;
		/**
		 * @return Returns the tagNames.
		 */
		public List getTagNames() {
			return tagNames;
		}
		/**
		 * @param tagNames The tagNames to set.
		 */
		public void setTagNames(List tagNames) {
			this.tagNames = tagNames;
		}
		/**
		 * @return Returns the uri.
		 */
		public String getUri() {
			return uri;
		}
		/**
		 * @param uri The uri to set.
		 */
		public void setUri(String uri) {
			this.uri = uri;
		}
		/**
		 * The URI must have been set before this is called, since equals is invoked on it.
		 */
		public boolean isThisURI(String uri){
			return this.uri.equals(uri);
		}
		/**
		 * True only when the URI matches exactly and the name is in the list; with tagNames
		 * [portlet, param], isThisTag(uri, "param") is true, and a different URI gives false
		 * whatever the name.
		 */
		public boolean isThisTag(String uri, String tagName){
			boolean ret = isThisURI(uri);
			if (ret){
				return tagNames.contains(tagName);
			}
			else{
				return false;
			}
		}
		
	}
	
	public class ViewSpecProxy{
		private DesignTimeAttributeViewSpec viewSpec;
		private IConfigurationElement configElement;
		public ViewSpecProxy(IConfigurationElement configElement){
			this.configElement = configElement;
		}
		public DesignTimeAttributeViewSpec getViewSpec(){
			// A failed createClass leaves ret[0] null, so viewSpec stays null and the next call
			// tries again.
			if (viewSpec == null){
				Object[] ret = new Object[1];
				createClass(configElement, ret);	
				viewSpec = (DesignTimeAttributeViewSpec)ret[0];
			}
			return viewSpec;
		}
	}
	public static DynamicAttributeViewSpecsLoader getInstance(){
		// The first call builds the instance and reads the registry; later calls reuse it, so
		// extensions are read only once.
		if (instance == null){
			instance = new DynamicAttributeViewSpecsLoader();
		}
		return instance;
	}
	
	private DynamicAttributeViewSpecsLoader(){
		String pluginId = PortletDesignTimePlugin.getDefault().getBundle().getSymbolicName();
		String extensionPointId = pluginId + "." + EXT_PNT_ID;
		IExtensionPoint point = Platform.getExtensionRegistry ().getExtensionPoint (extensionPointId);
		
		if (point != null) {
			IExtension[] extensions = point.getExtensions ();
			// Extensions are read in the order orderExtensions returns; a later mapping with equal
			// content still adds its own key.
			extensions = orderExtensions(extensions);
			for (int i = 0; i < extensions.length; i ++) {
				this.readExtension(extensions[i]);
			}
		}

	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.designtime.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected boolean readElement(IConfigurationElement element) {
		if (element.getName().equals(MAPPING_ELEMENT_NAME)){
			// Only the first tag, uri, tagNames and viewSpec child is used, and each one is
			// expected to be present.
			IConfigurationElement tagElement = element.getChildren(TAG_ELEMENT_NAME)[0];
			IConfigurationElement uriElement = tagElement.getChildren(URI_ELEMENT_NAME)[0];
			IConfigurationElement tagNamesElement = tagElement.getChildren(TAGNAMES_ELEMENT_NAME)[0];
			TagSpec tag = new TagSpec();
			tag.setUri(uriElement.getValue());
			
			String names = tagNamesElement.getValue();			
			// Names are split on commas, trimmed, and empties dropped; " portlet, ,param " becomes
			// [portlet, param].
			StringTokenizer tk = new StringTokenizer(names, ",");
			List nameList = new ArrayList(1);
			while (tk.hasMoreTokens()){
				String name = tk.nextToken().trim();
				if ((name != null) && (! name.equals(""))){
					nameList.add(name);
				}
			}
			tag.setTagNames(nameList);
									
			ViewSpecProxy viewSpec = new ViewSpecProxy(element.getChildren(VIEWSPEC_ELEMENT_NAME)[0]);
			
			viewSpecs.put(tag, viewSpec);
					
			return true;
		}
		// Every element, recognized or not, reports true.
		return true;
	}

	public Map getDynamicAttributeViewSpecs(){
		// Returns the loader's own map, so changes made by callers affect every later lookup.
		return viewSpecs;
	}
	
	protected void createClass(final IConfigurationElement element, final Object[] ret) {
		Bundle plugin = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		final String classAttribute = element.getAttribute(ATTR_CLASS);
		// An active bundle is used directly. Otherwise creation runs under
		// BusyIndicator.showWhile, because creating the extension may first have to load the
		// contributing bundle.
		if (plugin.getState()==Bundle.ACTIVE)
		{
			try {
				ret[0] = element.createExecutableExtension(ATTR_CLASS);
			} catch (CoreException e1) {
				logError(element, NLS.bind(DesigntimeUI.E_LDClass, new String[] {classAttribute}));
			}
		}
		else
		{
			// The Runnable cannot throw a checked exception, so any CoreException is passed out
			// through this array and logged after showWhile returns; ret[0] is left unset.
			final CoreException[] exc = new CoreException[1];
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					try {
						ret[0] = element.createExecutableExtension(ATTR_CLASS);
					} catch (CoreException e) {
							exc[0] = e;
					}
				}
			});
			if (exc[0]!=null) {
				logError(element, NLS.bind(DesigntimeUI.E_LDClass, new String[] {classAttribute}));
			}
		}
	}
	
}
