package com.ibm.etools.sdo.ui.internal.waslocator;

import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;
import com.ibm.etools.sdo.ui.internal.util.RegistryReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * This class collects the registry-registered WASRuntimeLocators
 */
public class WASRuntimeLocatorRegistryReader extends RegistryReader
{
	private static final String WAS_RUNTIME_LOCATOR_EXT_PNT_ID = "WASRuntimeLocator"; //$NON-NLS-1$
	private static final String LOCATOR = "locator"; //$NON-NLS-1$
	private static final String RUNTIMEID_ID = "runtimeId"; //$NON-NLS-1$
	private static final String CLASS_ATT = "class"; //$NON-NLS-1$

	private static WASRuntimeLocatorRegistryReader fServerSetupRegistryReader;

	private Map fElements = new HashMap();

	protected WASRuntimeLocatorRegistryReader() 
	{
	}

	/**
	 * @see com.ibm.etools.sdo.ui.internal.util.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected boolean readElement(IConfigurationElement element) 
	{
		if (element.getName().equalsIgnoreCase(LOCATOR)) 
		{
			// A missing runtimeId attribute gives a null key, which HashMap accepts.
			String id = element.getAttribute(RUNTIMEID_ID);
			// Elements are grouped per runtimeId, in registry order, so the first registered
			// locator comes first.
			if (!fElements.containsKey(id)) 
			{
				List list = new ArrayList();
				list.add(element);
				fElements.put(id, list);
			}
			else 
			{
				Object listObject = fElements.get(id);
				if (listObject instanceof List) 
				{
					List list = (List)listObject;
					list.add(element);
				}
				else
				{
					List list = new ArrayList();
					list.add(element);
					fElements.put(id, list);
				}
			}
			// True tells the reader the element was handled; any other element name returns false.
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the first instance of the extension point which was registered
	 * for the given server
	 * @param serverId the runtime id
	 * @return the instance of the registered extension point
	 */
	public static WASRuntimeLocator getFirstWASRuntimeLocator(String serverId)
	{
		// get a list of all WASRuntimeLocators for the server
		List locators = createWASRuntimeLocator(serverId);

		// get the first WASRuntimeLocator object (if there is one)
		WASRuntimeLocator locator = null;
		// Returns null when no locator loads or the first entry is not a WASRuntimeLocator.
		if (locators.size() > 0)
		{
			if (locators.get(0) instanceof WASRuntimeLocator)
				locator = (WASRuntimeLocator)locators.get(0);
		}

		return locator;
	}

	/**
	 * Gets all instances of the extension point which are registered
	 * for the given server.
	 * @param serverId the runtime id
	 * @return list of all the instances of the registered extension point
	 */
	public static List createWASRuntimeLocator(String serverId)
	{
		// Each call builds a fresh reader and rereads the registry, so results are not cached
		// between calls and the shared static field is overwritten.
		fServerSetupRegistryReader = new WASRuntimeLocatorRegistryReader();
		fServerSetupRegistryReader.parseServerSetups();
		List locators = new ArrayList();
		if (fServerSetupRegistryReader.fElements != null)
		{
			// An unknown serverId gives an empty list, not null.
			if (fServerSetupRegistryReader.fElements.get(serverId) instanceof List)
			{
				List elements = (List)fServerSetupRegistryReader.fElements.get(serverId);
				for (int i=0; i<elements.size(); i++)
				{
					// Entries whose class cannot be created or is the wrong type are left out.
					WASRuntimeLocator locator = fServerSetupRegistryReader.createWASRuntimeLocator((IConfigurationElement)elements.get(i));
					if (locator != null)
						locators.add(locator);
				}
			}
		}
		return locators;
	}

	private void parseServerSetups()
	{
		// Reads the WASRuntimeLocator extension point declared by this plug-in.
		readRegistry(Platform.getExtensionRegistry(), 
					SDOUiPlugin.getDefault().getBundle().getSymbolicName(),
					WAS_RUNTIME_LOCATOR_EXT_PNT_ID );
	}

	/**
	 * Returns null when the class attribute is missing, creation fails, or the object is not a
	 * WASRuntimeLocator.
	 */
	private WASRuntimeLocator createWASRuntimeLocator(IConfigurationElement element) 
	{
	 	String serverSetupClass = element.getAttribute(CLASS_ATT);
	 	WASRuntimeLocator ret = null;
		if (serverSetupClass != null) 
		{
			Object classObject = null;
			try 
			{
				classObject = element.createExecutableExtension(CLASS_ATT);
				if (classObject instanceof WASRuntimeLocator) 
				{
					ret = (WASRuntimeLocator)classObject;
				}
			}
			catch (CoreException ce)
			{
				// Creation failures are logged against the contributing element, and other
				// exceptions are printed, so one bad contribution does not stop the rest from
				// loading.
				logError(element, ce.getLocalizedMessage());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return ret;
	}	
}
