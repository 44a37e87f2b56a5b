/*
 * Singleton that reads two extension points of this bundle from the Eclipse extension registry.
 * Property providers are created right away in the constructor and kept in registry order. Startup
 * configuration elements are only grouped by their scenario attribute at that point. getStartup
 * creates the callbacks for a scenario on its first request and then caches them in the same map.
 * getProperty asks each provider in turn and returns the first non-null answer.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.monitor.core.AbstractPropertyProvider;
import com.ibm.etools.performance.monitor.core.IStartupCompleteCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the extension registry.
 *
 */
public final class RegistryReader {

	/**
	 * Created lazily by instance(), so the registry is read at most once per class loader.
	 */
	private static RegistryReader		_me;

	private static final String PropertyProviderEP = "propertyProvider";		//$NON-NLS-1$
	private static final String ProviderElem = "provider";						//$NON-NLS-1$
	private static final String ClassAttribute = "class";						//$NON-NLS-1$

	private static final String StartupCompleteEP = "startupComplete";			//$NON-NLS-1$
	private static final String StartupCompleteElem = "startup";				//$NON-NLS-1$
	private static final String StartupCompleteScenario = "scenario";			//$NON-NLS-1$

	
	private final List<AbstractPropertyProvider> _providers = new LinkedList<>();
	/**
	 * Each value is an IConfigurationElement[] until getStartup converts it into an
	 * IStartupCompleteCallback[] for that scenario, which is why the value type is Object.
	 */
	private final Map<String,Object> _startup = new HashMap<>(10);
	
	/**
	 * @return the single instance of the registry reader.
	 */
	public static synchronized RegistryReader instance() {
		// The synchronized class lock means two first callers cannot both run the constructor.
		if (_me == null) {
			_me = new RegistryReader();
		}
		
		return _me;
	}

	/**
	 * Prevent clients from directly instantiating this guy.
	 */
	private RegistryReader() {
		
		// load property providers
		IExtensionPoint point =
			Platform.getExtensionRegistry().getExtensionPoint(InternalUtil.getBundleId(), PropertyProviderEP);
		
		if (point == null) {
			return;
		}
		
		IConfigurationElement[] elements =
			point.getConfigurationElements();
		
		for(int i=0;i<elements.length;i++){
            processElement(elements[i]);
        }

		// load startup complete callbacks
		point = Platform.getExtensionRegistry().getExtensionPoint(InternalUtil.getBundleId(), StartupCompleteEP);
		
		if (point == null) {
			return;
		}
		
		elements = point.getConfigurationElements();
		
		for(int i=0;i<elements.length;i++){
            processElementStartup(elements[i]);
        }
	}

	/*
	 * Collect the startup configuration elements by scenario. The callbacks
	 * themselves are created lazily in getStartup().
	 */
	private void processElementStartup(IConfigurationElement element) {
		// Elements with any other name are skipped.
		if(element.getName().equals(StartupCompleteElem)){
		    try{
		        String scenario = element.getAttribute(StartupCompleteScenario);
		        // The array is rebuilt one slot larger on each hit, so a third element for "x"
		        // copies two and appends. A missing scenario attribute gives a null key, which
		        // HashMap accepts as its own group.
		        IConfigurationElement[] elements = (IConfigurationElement[])_startup.get(scenario);
		        IConfigurationElement[] newElements = null;
		        if (elements == null) {
		        	newElements = new IConfigurationElement[1];
		        	newElements[0] = element;
		        } else {
		        	newElements = new IConfigurationElement[elements.length + 1];
		        	System.arraycopy(elements, 0, newElements, 0, elements.length);
		        	newElements[elements.length] = element;
		        }
		        _startup.put(scenario, newElements);
		    }
		    catch(Exception ex){
		        InternalUtil.handleException(ex);
		    }
		}
	}

	/*
	 * Process a single property provider configuration element.
	 * 
	 * @param element the configuration element that the user included in plugin.xml
	 */
	private void processElement(IConfigurationElement element) {
		if(element.getName().equals(ProviderElem)){
		    try{
		        // Loads and instantiates the class named by the "class" attribute. A CoreException
		        // is handed to handleException, and that provider is left out.
		        AbstractPropertyProvider pp = (AbstractPropertyProvider)element.createExecutableExtension(ClassAttribute);
		        _providers.add(pp);
		    }
		    catch(CoreException ex){
		        InternalUtil.handleException(ex);
		    }
		}
	}
	
	public String getProperty(String propertyName) {
		// Order decides ties: an earlier provider that returns a non-null value hides later ones
		// for that property.
		for(AbstractPropertyProvider pp : _providers){
			String value = pp.getProperty(propertyName);
			if (value != null) {
				return value;
			}
		}
		
		return null;
	}
	
	public synchronized IStartupCompleteCallback[] getStartup(String scenario) {
		Object value = _startup.get(scenario);
		IStartupCompleteCallback[] callback = null;
		
		if (value == null) {
			return null;
		}
		
		// Already converted on an earlier call, so the cached array itself is returned to every
		// caller.
		if (value instanceof IStartupCompleteCallback[]) {
			return (IStartupCompleteCallback[])value;
		}
		
		// it must be a IConfigurationElement[]
		
		try {
			// If creating any callback throws, the map keeps the elements and the next call tries
			// again. This call returns the partly filled array.
			IConfigurationElement[]element = (IConfigurationElement[])value;
			callback = new IStartupCompleteCallback[element.length];
			for (int i=0; i<element.length; i++) {
				callback[i] = (IStartupCompleteCallback)element[i].createExecutableExtension(ClassAttribute);
			}
			
			// Save startup so config elements are not re-created.
			_startup.put(scenario, callback);
		}
		catch(Exception ex) {
			InternalUtil.handleException(ex);
		}

		return callback;
	}
}
