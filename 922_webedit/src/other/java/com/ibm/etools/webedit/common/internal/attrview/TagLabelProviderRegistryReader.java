/*
 * Reads the tag label provider contributions of an extension point, orders them by their priority
 * attribute, and creates one TagLabelProvider per configuration on demand. getConfigurations fills
 * a temporary cache through readRegistry, whose callbacks land in readElement, then sorts that
 * cache and keeps the result. getProvider creates providers through createProviderInstance and
 * createExtension. It remembers each one in providerMap, failures included.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabelProvider;
import com.ibm.etools.webedit.common.internal.utils.Logger;
import com.ibm.etools.webedit.internal.extension.RegistryReader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

public class TagLabelProviderRegistryReader extends RegistryReader {
	protected static final String TAG_PROVIDER = "provider"; //$NON-NLS-1$
	protected static final String ATT_CLASS = "class"; //$NON-NLS-1$
	protected static final String ATT_SINGLETON = "singleton"; //$NON-NLS-1$	
	protected static final String ATT_METHOD = "method"; //$NON-NLS-1$
	protected static final String ATT_PRIORITY = "priority";//$NON-NLS-1$
	/**
	 * Sort order used by getConfigurations, from first to last. An element without a priority
	 * sorts as mid, and an element with any other value is left out.
	 */
	protected static final String[] PRIORITIES = new String[]{"highest","high","mid","low","lowest"};//$NON-NLS-1$
	protected static final String TRUE = "true"; //$NON-NLS-1$
	
	private String pluginId;
	private String extensionPoint;
	
	private IConfigurationElement[] configurations;
	
	private HashMap providerMap;
	private ArrayList cache;
	
	private class NullTagLabelProvider extends AbstractTagLabelProvider {
	}
	/**
	 * Stands in for a provider that could not be created, so getProvider caches a result and does
	 * not retry the failed configuration.
	 */
	private TagLabelProvider nullProvider = new NullTagLabelProvider();
	
	public TagLabelProviderRegistryReader(String pluginId, String extensionPoint) {
		super();
		this.pluginId = pluginId;
		this.extensionPoint = extensionPoint;
	}
	
	/**
	 * Returns null when the created object is not a TagLabelProvider or when creation throws; the
	 * exception is logged and not passed on.
	 */
	public static TagLabelProvider createProviderInstance(IConfigurationElement config) {
		TagLabelProvider ret = null;
		try {
			Object o = createExtension(config, ATT_CLASS);
			if (!(o instanceof TagLabelProvider)) return null;
			ret = (TagLabelProvider)o;
			
		} catch (Exception e) {
			Logger.log(e);
		}
		return ret;
	}
	
	/**
	 * When the contributing bundle is starting, active or stopping, the object is created
	 * directly. Otherwise creation runs inside BusyIndicator.showWhile, which runs the runnable
	 * synchronously while showing a busy cursor. The one-element arrays carry the result and any
	 * CoreException out of the anonymous class, and the exception is rethrown here.
	 */
	public static Object createExtension(final IConfigurationElement config, final String classAttribute) throws CoreException {
		Bundle bundle = Platform.getBundle(config.getDeclaringExtension().getNamespace());
		if (bundle != null && (bundle.getState() == Bundle.STARTING || bundle.getState() == Bundle.ACTIVE || bundle.getState() == Bundle.STOPPING))
			return createExecutableExtension(config, classAttribute);
		
		final Object[] ret = new Object[1];
		final CoreException[] exc = new CoreException[1];
		
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				try {	
					ret[0] = createExecutableExtension(config, classAttribute);
				}
				catch (CoreException e) {
					exc[0] = e;
				}
			}
		});
		
		if (exc[0] != null) throw exc[0];
		return ret[0];
	}	
	
	static Object createExecutableExtension(IConfigurationElement config, String classAttribute) throws CoreException {
    Object ret = null;
    Object result;
    String singletonValue;
    String methodValue = null;

    singletonValue = config.getAttribute(ATT_SINGLETON);
    methodValue = config.getAttribute(ATT_METHOD); 

    // A singleton element with a method attribute is not instantiated. Instead, the class named by
    // the class attribute is loaded from the declaring bundle, and its public no-argument method
    // of that name is invoked with a null target, which works only for a static method. Reflection
    // failures give null instead of an exception.
    if (TRUE.equalsIgnoreCase(singletonValue) && methodValue != null) {
      try {
        String className = config.getAttribute(ATT_CLASS);
        Class clazz = null;

        Bundle bundle = Platform.getBundle(config.getDeclaringExtension().getNamespace());

        if (bundle != null)
          clazz = bundle.loadClass(className);

        Method method = clazz.getMethod(methodValue);

        Object obj = method.invoke(null);

        ret = obj;
        result = ret;
      } catch (ClassNotFoundException ex) {
        result = null;
      } catch (NoSuchMethodException ex) {
        result = null;
      } catch (IllegalAccessException ex) {
        result = null;
      } catch (InvocationTargetException ex) {
        result = null;
      }
    } else {
      // Any other element is created the usual way from the given class attribute.
      result = config.createExecutableExtension(classAttribute);
    }

    return result;
  }	

	public IConfigurationElement[] getConfigurations() {
		// Built once; later calls return the same array without reading the registry again.
		if (configurations == null) {
			readContributions(pluginId, extensionPoint);
			int count = cache.size();
			if (count == 0) 
				configurations = new IConfigurationElement[0];
			ArrayList list = new ArrayList();
			// Five passes over the cache, one per priority, keep registry order within each
			// priority. For example, A(low), B(no priority) and C(highest) come out as C, B, A.
			for (int i = 0; i < PRIORITIES.length; i++) {
				for (int k = 0; k < count; k++) {
					Object obj = cache.get(k);
					if (obj instanceof IConfigurationElement) {
						IConfigurationElement config = (IConfigurationElement)obj;
						if (PRIORITIES[i].equals(config.getAttribute(ATT_PRIORITY)) || 
								(i == 2 && config.getAttribute(ATT_PRIORITY) == null)) {
							list.add(config);
						}
					}
				}
			}
			configurations = (IConfigurationElement[]) list.toArray(new IConfigurationElement[list.size()]);
			// The cache is only needed for sorting, so it is released once the array exists.
			cache.clear();
			cache = null;
		}
		return configurations;
	}
	
	public TagLabelProvider getProvider(IConfigurationElement config, boolean createNewOne) {
		if (providerMap == null) 
			providerMap = new HashMap();
			
		// With createNewOne false this only looks up, and it returns null for a configuration not
		// seen before.
		TagLabelProvider ret = (TagLabelProvider)providerMap.get(config);
		
		if (ret == null && createNewOne) {
			ret = createProviderInstance(config);
			if (ret == null)
				ret = nullProvider;
			providerMap.put(config,ret);
		}
		return ret;
	}
	
	private void readContributions(String pluginId, String extensionPoint) {
		cache = new ArrayList();
		readRegistry(Platform.getExtensionRegistry(), pluginId, extensionPoint);
	}
	
	/**
	 * Called for each element during readRegistry and relies on cache having been set by
	 * readContributions. Provider elements are collected, any other element is searched for nested
	 * ones, and true is returned in both cases.
	 */
	protected boolean readElement(IConfigurationElement element) {
		if (element.getName().equals(TAG_PROVIDER)) {
			cache.add(element);
			return true;
		} else {
			readElementChildren(element);
			return true;
		}
	}
	

}
