/*
 * Builds and caches the one list of trace listener factories that MsgModelTraceComponentFactory
 * reads before it creates listeners for each registered class. The list is built on the first
 * getTraceListenerFactories call. It holds the extensions provider's implementations, if a
 * provider was set, followed by classes named in a properties bundle. Because the result is
 * cached, setExtensionsProvider only counts if it is called before that first read.
 * registerTraceListenerFactory swaps in a new, longer array, so callers that already hold the old
 * array do not see the new factory.
 */
package com.ibm.etools.msg.trace;

import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class MsgModelTraceRuntimePlugin extends EMFPlugin {

	/**
	 * Only this key of the properties bundle is read; any other key is ignored.
	 */
	private static final String _DYNAMIC_PROVIDERS            = "com.ibm.etools.msg.trace.TraceListenerFactory";

	/**
	 * Keep track of the singleton.
	 */
	public static final MsgModelTraceRuntimePlugin INSTANCE = new MsgModelTraceRuntimePlugin();
	/**
	 * Static and shared by all callers, though set through the instance; it is read only when the
	 * factory list is first built.
	 */
	private static ExtensionsProvider plugin;

	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Loaded on first use and then reused.
	 */
	private static ResourceBundle dynamicProvidersProperties;
	private static String dynamicProvidersPropertiesLocation      = "com.ibm.etools.msg.trace.properties.dynamicProviders";

	// All of the trace listener factories are collected, either statically from
	// extension points, or dynamically from a properties file.
	private ITraceListenerFactory[] traceListenerFactories;

	/**
	 * Private, so INSTANCE is the only object; no resource locators are passed to EMFPlugin.
	 */
	private MsgModelTraceRuntimePlugin() {
		super(new ResourceLocator[] {});
	}

	public void setExtensionsProvider(ExtensionsProvider provider) {
		plugin = provider;
	}

	/**
	 * This can optionally be used by the Eclipse Plugin for Message Model
	 * to register additional trace listener factories.
	 */
	public void registerTraceListenerFactory(ITraceListenerFactory factory) 
	{
		// Reads through the getter so the lazy list is built first; the new factory always goes
		// last. With two existing factories, the new array has length 3 and the factory is stored
		// at index 2.
		ITraceListenerFactory[] provs = getTraceListenerFactories();
	  traceListenerFactories = new ITraceListenerFactory[provs.length+1];
	  for (int i=0; i<provs.length; i++) traceListenerFactories[i] = provs[i];
	  traceListenerFactories[traceListenerFactories.length-1] = factory;
	}

	public ITraceListenerFactory[] getTraceListenerFactories() {
		// Null means the list has not been built yet.
		if (traceListenerFactories==null) {
			initTraceListenerFactories();
		}
		return traceListenerFactories;
	}

	private void initTraceListenerFactories() {
		java.util.Vector instances;
		// Provider entries come first and dynamic providers are added after them.
		if (plugin != null)
			instances = plugin.getExtensionImplementations();
		else
			instances = new java.util.Vector();
		addDynamicProviders(instances);
		// Every collected object must implement ITraceListenerFactory, or copyInto throws
		// ArrayStoreException.
		traceListenerFactories = new ITraceListenerFactory[instances.size()];
		instances.copyInto(traceListenerFactories);
	}

	/**
	 * Adds the implementation classes listed in the dynamic providers
	 * properties bundle, given either as a single class name or as a
	 * comma separated list in braces.
	 */
	private void addDynamicProviders(java.util.Vector vec) {
		if (dynamicProvidersProperties == null) {
			dynamicProvidersProperties = PropertyResourceBundle.getBundle(dynamicProvidersPropertiesLocation);
			if (dynamicProvidersProperties == null)
				return;
		}
		java.util.Enumeration keys = dynamicProvidersProperties.getKeys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			if (key.equals(_DYNAMIC_PROVIDERS)) {
				String value = dynamicProvidersProperties.getString(key).trim();
				// Without a brace the whole trimmed value is one class name, and an empty value
				// adds nothing.
				int index = value.indexOf("{");
				if (index == -1) {
					if (!value.equals("")) {
						addToProvider(vec, value);
					}
				} else {
					// For "{a.B,c.D}" the text between the first "{" and the last "}" is
					// "a.B,c.D". The loop adds "a.B", leaves "c.D", and that is trimmed and added.
					// Only this last piece is trimmed.
					value = value.substring(index + 1, value.lastIndexOf("}"));
					while ((index = value.indexOf(",")) != -1) {
						String addValue = value.substring(0, index);
						addToProvider(vec, addValue);
						value = value.substring(index + 1);
					}
					value = value.trim();
					addToProvider(vec, value);
				}
			}
		}
	}

	private static void addToProvider(java.util.Vector vec, String value) {
		// The class needs an accessible no-argument constructor. A class that cannot be found is
		// skipped quietly, and access or instantiation errors are printed and skipped, so one bad
		// entry does not stop the others.
		try {
			Object instance = Class.forName(value).newInstance();
			vec.addElement(instance);
		} catch (ClassNotFoundException exc) {
			/* no plug-in and no dynamic report. */
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No resource locator is supplied, which matches the empty array given to the constructor.
	 */
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}


	/**
	 * Prints each collected factory with its index, which is a way to check what the extensions
	 * and the properties bundle produced.
	 */
	public static void main(String[] args)
	{
		ITraceListenerFactory[] prov = INSTANCE.getTraceListenerFactories();;
		for (int i=0; i<prov.length; i++) {
		  System.out.println("allTraceInfo"+i+": "+prov[i]);
		}
	}

}
