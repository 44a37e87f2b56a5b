/*
 * Reads the serverDeployControllers extension point once into a two-level map from runtime to a
 * map of eisType to controller object. getInstance builds the single reader and runs readRegistry,
 * which passes each element to readElement. Elements named deployController, in any case, go to
 * parseChild, which needs class and eisType and builds the object through createClass. parseChild
 * also catches any Throwable from creation, logs the class name and prints the trace, so that one
 * failing contribution does not stop the read.
 */
package com.ibm.etools.portlet.eis.deploy.core;

import com.ibm.etools.portlet.eis.deploy.core.nls.EISDeployCoreMsg;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jem.util.RegistryReader;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

/**
 * A RegistryReader for reading and processing EIS Deploy controllers
 * specified as extensions to the serverDeployControllers extension point.
 */
public class EISDeployControllersRegistryReader extends RegistryReader {
	private static EISDeployControllersRegistryReader singleton;
	public static final String FACTORY_EXT_PNT_ID = "serverDeployControllers"; //$NON-NLS-1$
	public static final String CONTROLLER_ELMNT_NAME = "deployController"; //$NON-NLS-1$

	public static final String ATTR_CLASS = "class"; //$NON-NLS-1$
	public static final String ATTR_EISTYPE = "eisType"; //$NON-NLS-1$
	public static final String ATTR_RUNTIME = "runtime"; //$NON-NLS-1$

	/**
	 * Outer key is the runtime attribute, which is null when that attribute is absent, since
	 * HashMap accepts a null key; inner maps are keyed by eisType.
	 */
	private Map controllers = new HashMap(1);

	/**
	 * Construct the instance. 
	 */
	private EISDeployControllersRegistryReader() {
		super(CorePlugin.getDefault().getBundle().getSymbolicName(), FACTORY_EXT_PNT_ID);
	}
	
	/**
	 * Get the singleton. Force a read of the registry.
	 */
	public static EISDeployControllersRegistryReader getInstance() {
		// Only the first call builds the reader and reads the registry; later calls reuse its map.
		if (singleton == null) {
			singleton = new EISDeployControllersRegistryReader();
			singleton.readRegistry();
		}
	
		return singleton;
	}
	
	public Map getControllers() {
		return controllers;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jem.util.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	public boolean readElement(IConfigurationElement element) {
		// Name match ignores case; any other element returns false.
		if (element.getName().equalsIgnoreCase(CONTROLLER_ELMNT_NAME))
			return parseConverterElement(element);
		else
			return false;
	}

	private boolean parseConverterElement(IConfigurationElement element) {
		return parseChild(element, controllers);
	}

	/**
	 * Parse a child element of an extension into its controller instance,
	 * grouped by runtime and then by eisType.
	 */
	private boolean parseChild(IConfigurationElement element, Map target) {
		//extract the class, runtime and eisType attributes
		String classAttribute = element.getAttribute(ATTR_CLASS);
		if (classAttribute == null)
			return false;
			
		String runtime = element.getAttribute(ATTR_RUNTIME);
		// Reuses the inner map for this runtime so that elements sharing a runtime accumulate; for
		// example, two elements for was51 with eisTypes A and B give {was51={A=..., B=...}}.
		Map temp = (Map)target.get(runtime);
		if (temp == null) temp = new HashMap(1);
		
		String eisType = element.getAttribute(ATTR_EISTYPE);
		// Returning here leaves a freshly made inner map unstored, so a missing eisType adds
		// nothing.
		if (eisType == null) return false;
		
		Object[] ret = new Object[1];
		// Catches any Throwable raised while creating the object, logs it and prints the trace;
		// ret[0] then stays null.
		try {
			createClass(element, ret);
		} catch (Throwable t) {
			logError(element, "Failed to instantiate class: " + classAttribute); //$NON-NLS-1$
			t.printStackTrace();
		}
		
		if (ret[0] != null)
			temp.put(eisType, ret[0]);
	
		// Stored even when creation failed, so a runtime can map to an empty inner map.
		target.put(runtime, temp);
		
		return true;
	}

	protected void createClass(final IConfigurationElement element, final Object[] ret) {
		Bundle plugin =	Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		final String classAttribute = element.getAttribute(ATTR_CLASS);

		// An active bundle creates the extension directly; otherwise creation runs inside
		// BusyIndicator.showWhile, since loading the class may start the bundle.
		if (plugin.getState() == Bundle.ACTIVE) {
			try {
				ret[0] = element.createExecutableExtension(ATTR_CLASS);
			} catch (CoreException e) {
				logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] { classAttribute }));
			}
		} else {
			// run cannot throw CoreException, so the failure is carried out in this array and
			// logged after showWhile returns.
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
			if (exc[0] != null)
				logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] { classAttribute }));
		}
	}
}
