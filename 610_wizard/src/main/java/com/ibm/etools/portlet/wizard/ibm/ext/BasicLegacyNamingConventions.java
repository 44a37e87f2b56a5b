/*
 * Builds names for the artifacts of a message-sender companion to a legacy portlet. It appends a
 * fixed suffix, with or without spaces, to a base portlet or class name, and reuses the parent's
 * rules for servlet names, IDs and hrefs. The remaining methods append fixed words directly to a
 * class name to form action and parameter names. URL patterns and application UIDs embed the value
 * PortletModelUtil.getUID returns on that call.
 */
package com.ibm.etools.portlet.wizard.ibm.ext;

import com.ibm.etools.portlet.PortletModelUtil;

/**
 * A collection of methods for determining generated artifact names.
 * 
 *
 */
public class BasicLegacyNamingConventions extends NamingConventions {

	public static final String SUFFIX = "MessageSender"; //$NON-NLS-1$
	/**
	 * Suffix with a leading space, used for portlet names.
	 */
	private static final String _SUFFIX = " MessageSender"; //$NON-NLS-1$
	/**
	 * Spaced form used for application names and titles; for example, the title "Stock" gives
	 * "Stock Message Sender".
	 */
	private static final String _SU_FFIX = " Message Sender"; //$NON-NLS-1$
	
	/**
	 * Appends the unspaced suffix; for example, "StockPortlet" becomes
	 * "StockPortletMessageSender".
	 */
	private static String appendSuffix(String baseClassname) {
		return baseClassname + SUFFIX;
	}

	public static String getMessageSenderServletName(String basePortletname) {
		// The suffix is added after the parent has turned the portlet name into a valid
		// identifier, so that conversion never alters the suffix.
		return appendSuffix(getServletName(basePortletname));
	}

	public static String getMessageSenderServletDisplayName(String basePortletName) {
		return appendSuffix(basePortletName);
	}
	
	public static String getMessageSenderServletClassName(String baseClassname) {
		return appendSuffix(baseClassname);
	}
	
	public static String getMessageSenderServletUrlPattern(String basePortletname) {
		String guid = PortletModelUtil.getUID();
		// Differs from the parent's getServletUrlPattern only by the suffix on the servlet name.
		return "/" + getMessageSenderServletName(basePortletname) + guid + "/*"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getMessageSenderAbstractPortletId(String basePortletname) {
		return appendSuffix(getAbstractPortletId(basePortletname));
	}

	public static String getMessageSenderAbstractPortletHref(String basePortletname) {
		return appendSuffix(getAbstractPortletHref(basePortletname));
	}
	
	public static String getMessageSenderPortletName(String basePortletName) {
		return new StringBuilder()
			.append(basePortletName)
			.append(_SUFFIX)
			.toString();
	}
	
	public static String getMessageSenderConcretePortletAppUID(String baseClassname) {
		// Needs a UID of at least UID_LENGTH (10) characters, otherwise substring throws.
		// calculateID caps the result at 64 characters: a 60-character suffixed name gives
		// 60+1+10=71, so the name is cut to 64-10-1=53 characters before the dot and UID.
		String uid = PortletModelUtil.getUID().substring(0, UID_LENGTH);
		String appUID = calculateID(appendSuffix(baseClassname), uid, 64);
		return appUID;
	}

	public static String getMessageSenderConcretePortletAppName(String baseName) {
		return new StringBuilder()
			.append(getPortletAppName(baseName))
			.append(_SU_FFIX)
			.toString();
	}

	/**
	 * Points at the suffixed abstract portlet ID, in the same way the parent's
	 * getConcretePortletHref points at the base ID.
	 */
	public static String getMessageSenderConcretePortletHref(String basePortletname) {
		return new StringBuilder()
			.append("#") //$NON-NLS-1$
			.append(getMessageSenderAbstractPortletId(basePortletname))
			.toString();
	}

	public static String getMessageSenderConcretePortletTitle(String portletTitle) {
		return new StringBuilder()
			.append(portletTitle)
			.append(_SU_FFIX)
			.toString();
	}
	
	/**
	 * For example, class "Stock" gives "StockMessageSenderAction". The URI, text and submit names
	 * below follow the same pattern.
	 */
	public static String getMessageSenderAction(String classname) {
		return new StringBuilder()
			.append(getMessageSenderServletClassName(classname))
			.append("Action").toString(); //$NON-NLS-1$
	}
	
	public static String getMessageSenderActionURI(String classname) {
		return new StringBuilder()
			.append(getMessageSenderServletClassName(classname))
			.append("ActionURI").toString(); //$NON-NLS-1$
	}
	
	public static String getMessageSenderTextParamName(String classname) {
		return new StringBuilder()
			.append(getMessageSenderServletClassName(classname))
			.append("Text").toString(); //$NON-NLS-1$
	}
	
	public static String getMessageSenderSubmitParamName(String classname) {
		return new StringBuilder()
			.append(getMessageSenderServletClassName(classname))
			.append("Submit").toString(); //$NON-NLS-1$
	}

	public static String getMessageSenderViewJSP(String baseClassname) {
		// The JSP name comes from the suffixed class name, passed through the internal
		// NamingConventions, which is a different class from this one's parent.
		return com.ibm.etools.portlet.wizard.internal.NamingConventions.getViewJSPName(getMessageSenderServletClassName(baseClassname));
	}

	/**
	 * From here on, words are appended to the class name as given, without the MessageSender
	 * suffix.
	 */
	public static String getSetMaxEventActionName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("MaxEventAction") //$NON-NLS-1$
		.toString();
	}
	
	public static String getMaxEventDataStore(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("MaxEventData") //$NON-NLS-1$
		.toString();
	}
	
	public static String getSSOUserActionName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("UserAction") //$NON-NLS-1$
		.toString();
	}

	public static String getSSOUserIdParamName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("UserId") //$NON-NLS-1$
		.toString();
	}
	
	public static String getSSOPasswordParamName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("Password") //$NON-NLS-1$
		.toString();
	}
	
	public static String getFormActionName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("FormAction") //$NON-NLS-1$
		.toString();
	}
	
	/**
	 * Uses the same "Text" ending as getMessageSenderTextParamName but no suffix. For one class
	 * name the two results differ, for example "StockText" and "StockMessageSenderText".
	 */
	public static String getActionFormTextParamName(String classname) {
		return new StringBuilder()
			.append(classname)
			.append("Text").toString(); //$NON-NLS-1$
	}
	
	public static String getActionFormSubmitParamName(String classname) {
		return new StringBuilder()
			.append(classname)
			.append("Submit").toString(); //$NON-NLS-1$
	}

	public static String getActionFormCancelParamName(String classname) {
		return new StringBuilder()
			.append(classname)
			.append("Cancel").toString(); //$NON-NLS-1$
	}
	
	public static String getEditActionName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("EditAction") //$NON-NLS-1$
		.toString();
	}
	
	public static String getEditParamName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("EditName") //$NON-NLS-1$
		.toString();
	}

	public static String getConfigActionName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("ConfigAction") //$NON-NLS-1$
		.toString();
	}
	
	public static String getConfigParamName(String classname) {
		return new StringBuilder()
		.append(classname)
		.append("ConfigName") //$NON-NLS-1$
		.toString();
	}

}
