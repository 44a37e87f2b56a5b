package com.ibm.etools.portlet.wizard.ibm.ext;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;

/**
 * The UIDs built here come from PortletModelUtil.getUID, so each call gives a new value.
 */
public class NamingConventions {

	/** UID must always have 10 characters only. */
	protected static final int UID_LENGTH = 10;
	
	/**
	 * Get the Portlet Application UID for an abstract portlet.
	 * 
	 * @param className
	 *            class name under portlet
	 * @return portlet application UID
	 */
	public static String getAbstractPortletAppUID(String className) {
		// getUID must return at least UID_LENGTH characters, or substring throws.
		String uid = PortletModelUtil.getUID().substring(0, UID_LENGTH);
		String appUID = calculateID(className, uid, 64);
		return appUID;
	}

	/**
	 * Get the Portlet Application UID for a concrete portlet application.
	 * 
	 * @param className
	 *            name of the class implementing the concrete portlet.
	 * @return portlet application UID of the concrete portlet application.
	 */
	public static String getConcretePortletAppUID(String className) {
		// Adds ".1" to a newly generated abstract UID, so it does not match a UID got from an
		// earlier call.
		return new StringBuilder()
			.append(getAbstractPortletAppUID(className))
			.append(".") //$NON-NLS-1$
			.append("1") //$NON-NLS-1$
			.toString();
	}
	
	/**
	 * Joins id and uid with a dot and trims id so the total is at most max. E.g. a 60-char id with
	 * a 10-char uid gives 71 > 64, so id is cut to 53 and the result is 64. The uid must be
	 * shorter than max, or the cut length is negative.
	 */
	protected static String calculateID(String id, String uid, int max) {
		String ret = id + "." + uid; //$NON-NLS-1$
		if (ret.length() > max) {
			// shorten the id so that the result fits into max characters
			ret = id.substring(0, max - uid.length() - 1) + "." + uid; //$NON-NLS-1$
		}
		return ret;
	}
	
	/**
	 * Return portlet application name.
	 * 
	 * @param baseName
	 *            base name
	 * 
	 * @return portlet application name
	 */
	public static String getPortletAppName(String baseName) {
		return baseName + " application"; //$NON-NLS-1$
	}

	/**
	 * Return a valid id value used for the abstract portlet.
	 * 
	 * @param portletName
	 *            - portlet name
	 */
	public static String getAbstractPortletId(String portletName) {
		return PortletNameUtil.getValidPortletIdentifier( portletName );
	}

	/**
	 * Return the name of the edit defaults JSP.
	 * 
	 * @param className
	 * @return edit defaults JSP name
	 */
	public static String getEditDefaultsJSPName(String className) {
		return className + "EditDefaults"; //$NON-NLS-1$
	}
	
	/**
	 * Refers to the servlet entry in web.xml by the same name that getServletName produces.
	 */
	public static String getAbstractPortletHref(String portletName) {
		return "WEB-INF/web.xml#" + getServletName(portletName); //$NON-NLS-1$
	}
	
	public static String getConcretePortletHref(String portletName) {
		return new StringBuilder()
			.append("#") //$NON-NLS-1$
			.append(getAbstractPortletId(portletName))
			.toString();
	}	
	
	public static String getServletName(String portletname) {
		return com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil
				.getValidPortletIdentifier(portletname);
	}
	
	public static String getServletDisplayName(String portletName) {
		return portletName;
	}
	
	public static String getServletClassName(String classname) {
		return classname;
	}
	
	public static String getServletUrlPattern(String portletname) {
		String guid = PortletModelUtil.getUID();
		return "/" + getServletName(portletname) + guid + "/*"; //$NON-NLS-1$ //$NON-NLS-2$
	}	
	
}
