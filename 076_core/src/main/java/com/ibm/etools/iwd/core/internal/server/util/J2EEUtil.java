package com.ibm.etools.iwd.core.internal.server.util;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;

/**
 * Tells the kinds of module a cloud application can hold, by the module type Web Tools gives the
 * component project.
 */
public class J2EEUtil {

	public static final String EAR_MODULE_ID = "jst.ear"; //$NON-NLS-1$
	public static final String WEB_MODULE_ID = "jst.web"; //$NON-NLS-1$
	public static final String OSGI_APP_MODULE_ID = "osgi.app"; //$NON-NLS-1$
	public static final String OSGI_BUNDLE_MODULE_ID = "osgi.bundle"; //$NON-NLS-1$

	private J2EEUtil() {
	}

	public static boolean isEnterpriseApplication(IModule module) {
		return EAR_MODULE_ID.equals(typeOf(module));
	}

	public static boolean isWebModule(IModule module) {
		return WEB_MODULE_ID.equals(typeOf(module));
	}

	public static boolean isOSGiModule(IModule module) {
		String type = typeOf(module);
		return OSGI_APP_MODULE_ID.equals(type) || OSGI_BUNDLE_MODULE_ID.equals(type);
	}

	private static String typeOf(IModule module) {
		if (module == null) {
			return null;
		}
		IModuleType type = module.getModuleType();
		return type == null ? null : type.getId();
	}
}
