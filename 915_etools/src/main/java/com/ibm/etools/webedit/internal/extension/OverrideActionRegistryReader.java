/*
 * Reads the contributions to the "overrideActions" extension point of the common web editing
 * plug-in once, when this class is loaded, and hands out provider objects built from them. The
 * constructor's read walks every contributed element, and readElement sorts each one by name.
 * Action-listener and sub-command elements go into lists, while each command child of a
 * command-extension element files its parent element under the command's id and priority. The
 * public getters load each element's class from the contributing bundle and instantiate it.
 * Command-extension providers are cached per element; the other two kinds are created anew on
 * every call.
 */
package com.ibm.etools.webedit.internal.extension;

import com.ibm.etools.webedit.extension.override.ActionListenerProvider;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;
import com.ibm.etools.webedit.extension.override.SubCommandProvider;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class OverrideActionRegistryReader {
	
	/**
	 * Built eagerly by the static block below; since the constructor does all the registry
	 * reading, the registry is read once per loading of this class.
	 */
	private static OverrideActionRegistryReader instance;
	
	static {
		instance = new OverrideActionRegistryReader();
	}
	
	//Plug-in ID
	protected static final String PLUGIN_ID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$
	//Extention point Id
	private static final String EXTENSION_POINT_ID = "overrideActions"; //$NON-NLS-1$
	// element
	private static final String ELEMENT_ACTION_LISTENER_PROVIDER = "actionListenerProvider"; //$NON-NLS-1$
	private static final String ELEMENT_COMMAND_EXTENSION_PROVIDER = "commandExtensionProvider"; //$NON-NLS-1$
	private static final String ELEMENT_SUB_COMMAND_PROVIDER = "subCommandProvider"; //$NON-NLS-1$
	private static final String ELEMENT_COMMAND = "command"; //$NON-NLS-1$
	
	// property
	private static final String PROPERTY_CLASS = "class"; //$NON-NLS-1$
	private static final String PROPERTY_ID = "id"; //$NON-NLS-1$
	private static final String PROPERTY_PRIORITY = "priority";	 //$NON-NLS-1$
	
	private static final String PRIORITY_DEFAULT = "normal"; //$NON-NLS-1$
	
	/**
	 * Raw configuration elements, not provider objects; left null when no such element was
	 * contributed, and the public getters check for that before iterating.
	 */
	private List actionListenerProviders;
	/**
	 * Maps a configuration element to its instantiated CommandExtensionProvider, so a successfully
	 * created provider is reused by later lookups instead of being built again.
	 */
	private Map commandExtensionProviders;
	/**
	 * One provider element can sit under several command ids, once for each command child it
	 * declares.
	 */
	private Map commandMap;
	private List subCommandProviders;
	
	/**
	 * Private, so getInstance is the only way in; read fills the lists and the command map before
	 * any getter can run.
	 */
	private OverrideActionRegistryReader() {
		read();
	}
	
	public static OverrideActionRegistryReader getInstance() {
		return instance;
	}
	
	/**
	 * These lazy creators are used only while filling; the getters read the fields directly, so a
	 * kind with no contributions stays null.
	 */
	private List internalGetActionListenerProviders() {
		if (actionListenerProviders == null) {
			actionListenerProviders = new ArrayList();
		}
		return actionListenerProviders;
	}
	
	private Map internalGetCommandExtensionProviders() {
		if (commandExtensionProviders == null) {
			commandExtensionProviders = new HashMap();
		}
		return commandExtensionProviders;
	}
	
	
	private Map internalGetCommandMap() {
		if (commandMap == null) {
			commandMap = new HashMap(); // key -> command id, value -> Map(key -> priority, value -> List(element))
		}
		return commandMap;
	}
	
	private List internalGetSubCommandProviders() {
		if (subCommandProviders == null) {
			subCommandProviders = new ArrayList();
		}
		return subCommandProviders;
	}
	
	// read plugin.xml
	private void read() {
		// Get the override actions extension point
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// With no such extension point every collection stays null and every getter returns an
		// empty array.
		IExtensionPoint point = registry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		
		if (point == null) {
			return;
		}
		
		// Read contributed elements
		IConfigurationElement[] elements = point.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			readElement(elements[i]);
		}
	}
	
	//Read given element and register it according to its kind
	private void readElement(IConfigurationElement element) {
		if (element == null) {
			return ;
		}
		// Names are compared exactly, and an element with any other name is ignored.
		if (element.getName().equals(ELEMENT_ACTION_LISTENER_PROVIDER)) {
			internalGetActionListenerProviders().add(element);
		} else if (element.getName().equals(ELEMENT_COMMAND_EXTENSION_PROVIDER)) {
			// The provider element itself, not the command child, is registered once per command
			// child; a provider with command children for ids "a" and "b" is filed under both ids.
			IConfigurationElement[] elements = element.getChildren();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement ce = elements[i];
				if (ce.getName().equals(ELEMENT_COMMAND)) {
					// get id and priority
					String id = ce.getAttribute(PROPERTY_ID);
					String priority = ce.getAttribute(PROPERTY_PRIORITY);
					addCommandExtensionProvider(element, id, priority);
				}
			}
		} else if (element.getName().equals(ELEMENT_SUB_COMMAND_PROVIDER)) {
			internalGetSubCommandProviders().add(element);
		} 
	}
	
	private void addCommandExtensionProvider(IConfigurationElement element, String id, String priority) {
		// Commands without an id are dropped. A missing or empty priority becomes "normal", so
		// callers must pass "normal" to find those entries.
		if (id == null || id.length() <= 0) {
			return;
		}
		if (priority == null || priority.length() <= 0) {
			priority = PRIORITY_DEFAULT;
		}
		Map idMap = internalGetCommandMap();
		// Fetches or creates the priority map for the id, then the element list for the priority.
		// Both are put back unconditionally, which changes nothing for existing entries and stores
		// new ones; the first command "x" with no priority gives {x -> {normal -> [element]}}.
		Map priorityGroup = (Map)idMap.get(id);
		List elements = null;
		if (priorityGroup == null) {
			priorityGroup = new HashMap();
		} else {
			elements = (List)priorityGroup.get(priority);
		}
		
		if (elements == null) {
			elements = new ArrayList();
		} 
		
		elements.add(element);
		priorityGroup.put(priority, elements);
		idMap.put(id, priorityGroup);
	}
	
	
	/**
	 * Creates fresh instances on each call and skips elements whose class attribute is missing,
	 * whose class cannot be loaded or instantiated, or whose instance is not an
	 * ActionListenerProvider. Returns an empty array rather than null.
	 */
	public ActionListenerProvider[] getActionListenerProviders() {
		List providers = null;
		if (actionListenerProviders != null) {
			Iterator it = actionListenerProviders.iterator();
			while (it.hasNext()) {
				IConfigurationElement element = (IConfigurationElement)it.next();
				Object provider = getNewInstance(element, PROPERTY_CLASS);
				if (provider instanceof ActionListenerProvider) {
					if (providers == null) {
						providers = new ArrayList();
					}
					providers.add(provider);
				}
			}
		}
		if (providers == null) {
			return new ActionListenerProvider[0];
		}
		return (ActionListenerProvider[]) providers.toArray(new ActionListenerProvider[providers.size()]);
	}
	
	/**
	 * Matches id and priority exactly, with no default applied here; a null priority finds
	 * nothing, because stored priorities are never null.
	 */
	public CommandExtensionProvider[] getCommandExtensionProvider(String id, String priority) {
		List providers = null;
		List elements = getElements(id, priority);
		
		if (elements != null) {
			Map instances = internalGetCommandExtensionProviders();
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				IConfigurationElement element = (IConfigurationElement)it.next();
				// On a cache miss the class is instantiated and cached only if it implements
				// CommandExtensionProvider; any other result is skipped here and tried again on
				// the next call.
				Object provider = instances.get(element);
				if (provider == null) {
					provider = getNewInstance(element, PROPERTY_CLASS);
					if (provider instanceof CommandExtensionProvider) {
						instances.put(element, provider);
					} else {
						continue;
					}
				}
				
				if (providers == null) {
					providers = new ArrayList();
				}
				providers.add(provider);
			}
		}
		
		if (providers == null) {
			return new CommandExtensionProvider[0];
		}
		return (CommandExtensionProvider[]) providers.toArray(new CommandExtensionProvider[providers.size()]);
		
	}
	
	/**
	 * Null when nothing is registered for the id, or for that priority within it; the caller turns
	 * this into an empty array.
	 */
	private List getElements(String id, String priority) {
		if (commandMap != null) {
			Map priorityGroup = (Map)commandMap.get(id);
			if (priorityGroup != null) {
				return (List)priorityGroup.get(priority);
			}
		}
		return null;
	}
	
	/**
	 * Same pattern as getActionListenerProviders: new instances on every call, only
	 * SubCommandProvider results kept, never null.
	 */
	public SubCommandProvider[] getSubCommandProviders() {
		List providers = null;
		if (subCommandProviders != null) {
			Iterator it = subCommandProviders.iterator();
			while (it.hasNext()) {
				IConfigurationElement element = (IConfigurationElement)it.next();
				Object provider = getNewInstance(element, PROPERTY_CLASS);
				if (provider instanceof SubCommandProvider) {
					if (providers == null) {
						providers = new ArrayList();
					}
					providers.add(provider);
				}
			}
		}
		if (providers == null) {
			return new SubCommandProvider[0];
		}
		return (SubCommandProvider[]) providers.toArray(new SubCommandProvider[providers.size()]);
	}
	
	/**
	 * An absent or empty class attribute yields null without logging anything.
	 */
	private Object getNewInstance(IConfigurationElement element, String propertyName) {
		String className = element.getAttribute(propertyName);
		if (className == null || className.length() <= 0) {
			return null;
		}
		return createNewInstance(element, className);
	}
	
	private Object createNewInstance(IConfigurationElement element, String className) {
		// Loads through the bundle that contributed the extension, found by the contributor's
		// name, so classes private to that plug-in resolve; if no such bundle is found the result
		// is null.
		Bundle bundle =  Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		if (bundle == null) {
			return null;
		}
		try {
			Class clazz = bundle.loadClass(className);
			if (clazz == null) return null;
			// Needs an accessible no-argument constructor. Load and instantiation failures are
			// logged and give null, which the callers' instanceof checks then skip.
			return clazz.newInstance();
		} catch (ClassNotFoundException e) {
			Logger.log(e);
		} catch (IllegalAccessException ecx) {
			Logger.log(ecx);
		} catch (InstantiationException ecx) {
			Logger.log(ecx);
		}
		return null;
	}
}
