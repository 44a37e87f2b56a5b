/*
 * Reads the rarFileLoaders extension point once into a map from the runtime attribute to a loader
 * object. getInstance builds the single reader and runs readRegistry, which passes each element to
 * readElement. Elements named loader, in any case, go to parseChild, which needs only the class
 * attribute. Here createClass logs a CoreException and then rethrows it, and readElement catches
 * it and reports the element as unread.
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
 * A RegistryReader for reading and processing RAR file loaders
 * specified as extensions to the rarFileLoaders extension point.
 */
public class EISRARFileLoadersRegistryReader extends RegistryReader {

	private static EISRARFileLoadersRegistryReader singleton;
	public static final String LOADER_EXT_PNT_ID = "rarFileLoaders"; //$NON-NLS-1$
	public static final String LOADER_ELMNT_NAME = "loader"; //$NON-NLS-1$

	public static final String ATTR_CLASS = "class"; //$NON-NLS-1$
	public static final String ATTR_RUNTIME = "runtime"; //$NON-NLS-1$

	/**
	 * Keyed by runtime; a duplicate runtime replaces the earlier loader.
	 */
	private Map loaders = new HashMap(1);

	/**
	 * Construct the instance. 
	 */
	private EISRARFileLoadersRegistryReader() {
		super(CorePlugin.getDefault().getBundle().getSymbolicName(), LOADER_EXT_PNT_ID);
	}
	
	/**
	 * Get the singleton. Force a read of the registry.
	 */
	public static EISRARFileLoadersRegistryReader getInstance() {
		// Only the first call builds the reader and reads the registry; later calls reuse its map.
		if (singleton == null) {
			singleton = new EISRARFileLoadersRegistryReader();
			singleton.readRegistry();
		}
	
		return singleton;
	}

	public Map getLoaders() {
		return loaders;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jem.util.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	public boolean readElement(IConfigurationElement element) {
		boolean ret = false;
		// A CoreException from creation leaves ret false, so the element counts as unhandled;
		// createClass has already logged the error.
		if (element.getName().equalsIgnoreCase(LOADER_ELMNT_NAME)) {
			try {
				ret = parseLoaderElement(element);
			} catch (CoreException ce) {
				// ignore
			}
		}
		return ret;
	}

	private boolean parseLoaderElement(IConfigurationElement element) throws CoreException {
		return parseChild(element, loaders);
	}

	/**
	 * Parse a child element of an extension into its loader instance, keyed by runtime.
	 */
	private boolean parseChild(IConfigurationElement element, Map target) throws CoreException {
		//extract the class and runtime attributes
		String classAttribute = element.getAttribute(ATTR_CLASS);
		if (classAttribute == null)
			return false;
		
		// An absent runtime is allowed; the loader then goes under the null key.
		String runtime = element.getAttribute(ATTR_RUNTIME);
		
		Object[] ret = new Object[1];
		createClass(element, ret);
		// Creation failures throw before this point, so this only guards a null result.
		if (ret[0] != null)
			target.put(runtime, ret[0]);
		
		return true;
	}

	protected void createClass(final IConfigurationElement element, final Object[] ret) throws CoreException {
		Bundle plugin =	Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		final String classAttribute = element.getAttribute(ATTR_CLASS);

		// An active bundle creates the extension directly; otherwise creation runs inside
		// BusyIndicator.showWhile, since loading the class may start the bundle.
		if (plugin.getState() == Bundle.ACTIVE) {
			try {
				ret[0] = element.createExecutableExtension(ATTR_CLASS);
			} catch (CoreException ce) {
				logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] { classAttribute }));
				// Rethrows after logging so the failure reaches readElement, which then returns
				// false.
				throw ce;
			}
		} else {
			// run cannot throw CoreException, so the failure is held here and rethrown once
			// showWhile returns.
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
			if (exc[0] != null) {
				logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] { classAttribute }));
				throw exc[0];
			}
		}
	}
}
