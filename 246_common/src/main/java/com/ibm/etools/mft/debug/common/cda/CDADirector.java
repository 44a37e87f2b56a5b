package com.ibm.etools.mft.debug.common.cda;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Directs the Common Debug Adapter: knows the debuggers (helpers) contributed through the
 * CommonDebugAdapter extension point, hands out their delegates by debugger id, and formats the
 * adapter's labels.
 */
public class CDADirector {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.debug.common.cda.CDAMessages"; //$NON-NLS-1$

	private static CDADirector fDefault;

	/** The contributed helpers, in registry order. */
	private final CDAHelper[] fHelpers;

	/** One delegate per debugger id, made on first request. */
	private final Map fDelegates = new HashMap();

	protected CDADirector(CDAHelper[] helpers) {
		fHelpers = helpers;
	}

	/** The director, reading the extension point on first use. */
	public static synchronized CDADirector getDefault() {
		if (fDefault == null) {
			fDefault = new CDADirector(readHelpers());
		}
		return fDefault;
	}

	private static CDAHelper[] readHelpers() {
		List helpers = new ArrayList();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry != null) {
			IConfigurationElement[] elements = registry.getConfigurationElementsFor(ICDAConstants.CDA_ID,
					ICDAConstants.CDA_EXTENSION_POINT);
			for (int i = 0; i < elements.length; i++) {
				CDAHelper helper = new CDAHelper(elements[i]);
				if (helper.getDebuggerID() != null) {
					helpers.add(helper);
				}
			}
		}
		return (CDAHelper[]) helpers.toArray(new CDAHelper[helpers.size()]);
	}

	public CDAHelper[] getCDAHelpers() {
		return fHelpers;
	}

	private CDAHelper findHelper(String id) {
		if (id == null) {
			return null;
		}
		for (int i = 0; i < fHelpers.length; i++) {
			if (id.equals(fHelpers[i].getDebuggerID())) {
				return fHelpers[i];
			}
		}
		return null;
	}

	/** Whether a debugger is contributed under the given id. */
	public static boolean isRegisteredID(String id) {
		return getDefault().findHelper(id) != null;
	}

	/** The ids of the contributed debuggers. */
	public static String[] getRegisteredIDs() {
		CDAHelper[] helpers = getDefault().getCDAHelpers();
		String[] ids = new String[helpers.length];
		for (int i = 0; i < helpers.length; i++) {
			ids[i] = helpers[i].getDebuggerID();
		}
		return ids;
	}

	/** The delegate of the debugger with the given id, or null when none is contributed. */
	public static ICDAHelperDelegate getDebugHelperDelegate(String id) {
		CDADirector director = getDefault();
		synchronized (director.fDelegates) {
			ICDAHelperDelegate delegate = (ICDAHelperDelegate) director.fDelegates.get(id);
			if (delegate == null) {
				CDAHelper helper = director.findHelper(id);
				if (helper != null) {
					delegate = helper.getDelegate();
					if (delegate != null) {
						director.fDelegates.put(id, delegate);
					}
				}
			}
			return delegate;
		}
	}

	/** The adapter's message for the key, or '!key!' when it has none. */
	public static String getResourceString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			WBIErrorUtils.log(e);
			return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public static String getFormattedString(String key, String arg) {
		return getFormattedString(key, new String[] { arg });
	}

	public static String getFormattedString(String key, String[] args) {
		return MessageFormat.format(getResourceString(key), (Object[]) args);
	}
}
