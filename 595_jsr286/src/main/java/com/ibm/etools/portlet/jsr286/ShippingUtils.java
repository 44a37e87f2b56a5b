package com.ibm.etools.portlet.jsr286;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Shared helpers for action URLs, the session last-modified time and JSP paths.
 */
public class ShippingUtils {

	private static final String SHIPPING_PREFIX = "SHIPPING";
	private static final String LAST_MODIFIED = "SHIPPINGlastModified";
	public static final String ACTION_NAME_PARAM = "ACTION_NAME";
	private static final String JSP_FOLDER = "/jsp/";

	public static String createActionURI(String actionName,
			PortletResponse response) {
		return new String();
	}

	/**
	 * The action name goes under ACTION_NAME_PARAM, which processAction reads to choose its
	 * branch.
	 */
	public static PortletURL createSimpleActionURL(String actionName,
			RenderResponse response) {
		PortletURL portletURL = response.createActionURL();
		portletURL.setParameter(ACTION_NAME_PARAM, actionName);
		return portletURL;
	}

	public static void setLastModified(PortletRequest request) {
		// Get portlet session
		PortletSession session = request.getPortletSession();

		// Set object of current time with a key of LAST_MODIFIED in the session
		session.setAttribute(LAST_MODIFIED, new Long(System.currentTimeMillis()));
	}

	/**
	 * Returns -1 when setLastModified has never run for this session. Anything other than a Long
	 * stored under this key fails the cast.
	 */
	public static long getLastModified(PortletRequest request) {
		// Get portlet session
		PortletSession session = request.getPortletSession();

		// Get the time last modified from the session for the LAST_MODIFIED key
		Long lastModified = (Long) session.getAttribute(LAST_MODIFIED);

		// Return -1 if no last modified time was found, otherwise return time
		return (lastModified == null ? -1L : lastModified.longValue());
	}

	/**
	 * Unlike the portlets' own helpers, no extension is appended, so jspFile must include it.
	 * Example: "/jsp/html/" + jspFile for HTML.
	 */
	public static String getJspFilePath(RenderRequest request, String jspFile) {
		// Check if markup type is defined for request
		String markup = request.getProperty("wps.markup");
		if (markup == null) {
			// If markup type not defined, find markup name for content type
			markup = getMarkup(request.getResponseContentType());
		}

		// Return JSP path
		return JSP_FOLDER + markup + "/" + jspFile;
	}

	private static String getMarkup(String contentType) {
		// Check markup type of response and pick markup
		if ("text/vnd.wap.wml".equals(contentType))
			return "wml";
		else
			return "html";
	}

}
