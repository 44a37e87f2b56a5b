/*
 * Typed wrapper over the owning plugin's preference store for Struts tooling and visual rendering
 * settings. Each setting has a key constant, a getter, a getter for its default, and usually a
 * setter. initializeDefaultPluginPreferences registers the defaults in the store and has to run
 * before values are read, because an unset key reads as false, zero or an empty string. Some
 * default getters return the Java constant directly while others ask the store, so the two agree
 * only while initializeDefaultPluginPreferences registers those same constants.
 */
package com.ibm.etools.struts.preference;

import com.ibm.etools.struts.core.facet.StrutsVersionMediator;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.osgi.util.NLS;

public class StrutsPreferences {
	/**
	 * Owner of the store; every read and write goes through its plugin preferences.
	 */
	private final Plugin plugin;

	/**
	 * Only the plugin is kept; nothing is read until a getter runs.
	 */
	public StrutsPreferences(Plugin plugin) {
		this.plugin = plugin;
	}

	public String getActionMappingDoubleClick() {
		return getPreferences().getString(UNREALIZED_ACTION_MAPPING_DOUBLE_CLICK_ACTION);
	}

	public boolean getBeanWriteNameDisplay() {
		return getPreferences().getBoolean(BEAN_WRITE_NAME_DISPLAY_KEY);
	}

	public boolean getBeanWriteNameDisplayDefault() {
		return BEAN_WRITE_NAME_DISPLAY_DEFAULT;
	}

	public boolean getBeanWritePropertyDisplay() {
		return getPreferences().getBoolean(BEAN_WRITE_PROPERTY_DISPLAY_KEY);
	}

	public boolean getBeanWritePropertyDisplayDefault() {
		return BEAN_WRITE_PROPERTY_DISPLAY_DEFAULT;
	}

	/**
	 * An unsupported stored value is not returned; the mediator's default version description is
	 * returned in its place.
	 */
	public String getDefaultStrutsVersion() {
		String version = getPreferences().getString(DEFAULT_STRUTS_VERSION_KEY);
		if (!StrutsVersionMediator.isStrutsVersionSupported(version)) {
			version = StrutsVersionMediator.getDefaultStrutsVersion().getPropertyDescription();
		}
		return version;
	}

	/**
	 * Reads the default registered in the store rather than a constant, so it reflects whatever
	 * initializeDefaultPluginPreferences set.
	 */
	public String getDefaultStrutsVersionDefault() {
		return getPreferences().getDefaultString(DEFAULT_STRUTS_VERSION_KEY);
	}

	public boolean getErrorsDisplay() {
		return getPreferences().getBoolean(ERRORS_DISPLAY_KEY);
	}

	public boolean getErrorsDisplayDefault() {
		return ERRORS_DISPLAY_DEFAULT;
	}

	public String getErrorsMessages() {
		return getPreferences().getString(ERRORS_MESSAGES_KEY);
	}

	public String getErrorsMessagesDefault() {
		return ERRORS_MESSAGES_DEFAULT;
	}

	public boolean getEvaluateLogicToTrue() {
		return getPreferences().getBoolean(EVALUATE_LOGIC_TO_TRUE_KEY);
	}

	public boolean getEvaluateLogicToTrueDefault() {
		return EVALUATE_LOGIC_TO_TRUE_DEFAULT;
	}

	public String getFormBeanDoubleClick() {
		return getPreferences().getString(UNREALIZED_FORM_BEAN_DOUBLE_CLICK_ACTION);
	}

	/**
	 * Read as an int; the VCT rendering page writes it from parsed text.
	 */
	public int getIterateCount() {
		return getPreferences().getInt(ITERATE_COUNT_KEY);
	}

	public int getIterateCountDefault() {
		return ITERATE_COUNT_DEFAULT;
	}

	public boolean getMessageDisplayDefault() {
		return MESSAGES_DISPLAY_DEFAULT;
	}

	public boolean getMessagesDisplay() {
		return getPreferences().getBoolean(MESSAGES_DISPLAY_KEY);
	}

	public String getMessagesMessages() {
		return getPreferences().getString(MESSAGES_MESSAGES_KEY);
	}

	public String getMessagesMessagesDefault() {
		return MESSAGES_MESSAGES_DEFAULT;
	}

	public String getOptions() {
		return getPreferences().getString(OPTIONS_KEY);
	}

	public String getOptionsDefault() {
		return OPTIONS_DEFAULT;
	}

	/**
	 * Looked up on every call, so this object never caches a store reference.
	 */
	protected Preferences getPreferences() {
		return plugin.getPluginPreferences();
	}

	public boolean getRestart() {
		return getPreferences().getBoolean(RESTART_KEY);
	}

	/**
	 * Unlike most default getters, this one asks the store; it matches RESTART_DEFAULT once
	 * defaults are registered.
	 */
	public boolean getRestartDefault() {
		return getPreferences().getDefaultBoolean(RESTART_KEY);
	}
	
	public boolean getSecurityWarning() {
		return getPreferences().getBoolean(SECURITY_WARNING_KEY);
	}

	public boolean getSecurityWarningDefault() {
		return getPreferences().getDefaultBoolean(SECURITY_WARNING_KEY);
	}

	/**
	 * Sets defaults only, never explicit values, so calling it again leaves the user's choices in
	 * place.
	 */
	public void initializeDefaultPluginPreferences(Preferences preferences) {

		preferences.setDefault(RESTART_KEY, RESTART_DEFAULT);
		preferences.setDefault(SECURITY_WARNING_KEY, SECURITY_WARNING_DEFAULT);
		// When the mediator offers no default version, no default is registered for that key.
		if (DEFAULT_STRUTS_VERSION_DEFAULT != null)
			preferences.setDefault(DEFAULT_STRUTS_VERSION_KEY, DEFAULT_STRUTS_VERSION_DEFAULT);

		// These two defaults come from instance fields, so they are registered from this object's
		// own copies of the wizard strings.
		preferences.setDefault(UNREALIZED_ACTION_MAPPING_DOUBLE_CLICK_ACTION, defaultUnrealizedActionMappingDoubleClickAction);

		preferences.setDefault(UNREALIZED_FORM_BEAN_DOUBLE_CLICK_ACTION, defaultUnrealizedFormBeanDoubleClickAction);

		preferences.setDefault(ERRORS_DISPLAY_KEY, ERRORS_DISPLAY_DEFAULT);
		preferences.setDefault(ERRORS_MESSAGES_KEY, ERRORS_MESSAGES_DEFAULT);
		preferences.setDefault(OPTIONS_KEY, OPTIONS_DEFAULT);
		preferences.setDefault(EVALUATE_LOGIC_TO_TRUE_KEY, EVALUATE_LOGIC_TO_TRUE_DEFAULT);
		preferences.setDefault(ITERATE_COUNT_KEY, ITERATE_COUNT_DEFAULT);
		preferences.setDefault(BEAN_WRITE_NAME_DISPLAY_KEY, BEAN_WRITE_NAME_DISPLAY_DEFAULT);
		preferences.setDefault(BEAN_WRITE_PROPERTY_DISPLAY_KEY, BEAN_WRITE_PROPERTY_DISPLAY_DEFAULT);

		preferences.setDefault(MESSAGES_DISPLAY_KEY, MESSAGES_DISPLAY_DEFAULT);
		preferences.setDefault(MESSAGES_MESSAGES_KEY, MESSAGES_MESSAGES_DEFAULT);
	}

	/**
	 * As with every setter here, the store's setValue drops the explicit entry when the value
	 * equals the registered default, so that key then follows the default.
	 */
	public void setActionMappingDoubleClick(String restart) {
		getPreferences().setValue(UNREALIZED_ACTION_MAPPING_DOUBLE_CLICK_ACTION, restart);

	}

	public void setBeanWriteNameDisplay(boolean beanWriteNameDisplay) {
		getPreferences().setValue(BEAN_WRITE_NAME_DISPLAY_KEY, beanWriteNameDisplay);
	}

	public void setBeanWritePropertyDisplay(boolean beanWritePropertyDisplay) {
		getPreferences().setValue(BEAN_WRITE_PROPERTY_DISPLAY_KEY, beanWritePropertyDisplay);
	}

	/**
	 * Stores the version string as given; it is checked against supported versions only when read
	 * back through getDefaultStrutsVersion.
	 */
	public void setDefaultStrutsVersion(String defaultStrutsVersion) {
		getPreferences().setValue(DEFAULT_STRUTS_VERSION_KEY, defaultStrutsVersion);
	}

	public void setErrorsDisplay(boolean errorsDisplay) {
		getPreferences().setValue(ERRORS_DISPLAY_KEY, errorsDisplay);
	}

	public void setErrorsMessages(String errorsMessages) {
		getPreferences().setValue(ERRORS_MESSAGES_KEY, errorsMessages);
	}

	public void setEvaluateLogicToTrue(boolean evaluateLogicToTrue) {
		getPreferences().setValue(EVALUATE_LOGIC_TO_TRUE_KEY, evaluateLogicToTrue);
	}

	public void setFormBeanDoubleClick(String restart) {
		getPreferences().setValue(UNREALIZED_FORM_BEAN_DOUBLE_CLICK_ACTION, restart);
	}

	public void setIterateCount(int iterateCount) {
		getPreferences().setValue(ITERATE_COUNT_KEY, iterateCount);
	}

	public void setMessagesDisplay(boolean messagesDisplay) {
		getPreferences().setValue(MESSAGES_DISPLAY_KEY, messagesDisplay);
	}

	public void setMessagesMessages(String messagesMessages) {
		getPreferences().setValue(MESSAGES_MESSAGES_KEY, messagesMessages);
	}

	public void setOptions(String options) {
		getPreferences().setValue(OPTIONS_KEY, options);
	}

	public void setRestart(boolean restart) {
		getPreferences().setValue(RESTART_KEY, restart);
	}
	
	public void setSecurityWarning(boolean warning) {
		getPreferences().setValue(SECURITY_WARNING_KEY, warning);
	}

	/**
	 * Public so other classes can use these keys and defaults directly; the remaining keys stay
	 * private behind the accessors.
	 */
	public final static String RESTART_KEY = "restart";
	public final static boolean RESTART_DEFAULT = true;
	public final static String SECURITY_WARNING_KEY = "securityWarning";
	public final static boolean SECURITY_WARNING_DEFAULT = false;

	private final static String DEFAULT_STRUTS_VERSION_KEY = "defaultStrutsVersion";
	/**
	 * Evaluated once when the class loads; null when the mediator offers no default version.
	 */
	private final static String DEFAULT_STRUTS_VERSION_DEFAULT = (StrutsVersionMediator.getDefaultStrutsVersion() == null ? null : StrutsVersionMediator.getDefaultStrutsVersion().getPropertyDescription());

	private final static String UNREALIZED_ACTION_MAPPING_DOUBLE_CLICK_ACTION = "double_click_unrealized_action_mapping";
	/**
	 * The action choices are localized ResourceHandler strings, so the stored preference value is
	 * the display text itself.
	 */
	public final static String INVOKE_CONFIG_EDITOR = ResourceHandler.Preference_invoke_config_editor;
	public final static String INVOKE_ACTION_WIZARD = ResourceHandler.Preference_invoke_action_wizard;
	/**
	 * For an unrealized action mapping, the default choice is the action wizard rather than the
	 * config editor.
	 */
	private String defaultUnrealizedActionMappingDoubleClickAction = INVOKE_ACTION_WIZARD;

	private final static String UNREALIZED_FORM_BEAN_DOUBLE_CLICK_ACTION = "double_click_unrealized_form_bean";
	public final static String INVOKE_FORM_BEAN_WIZARD = ResourceHandler.Preference_invoke_form_bean_wizard;
	private String defaultUnrealizedFormBeanDoubleClickAction = INVOKE_FORM_BEAN_WIZARD;

	private final static String ERRORS_DISPLAY_KEY = "errors_display";
	private final static boolean ERRORS_DISPLAY_DEFAULT = true;

	private final static String ERRORS_MESSAGES_KEY = "errors_messages";
	/**
	 * Three localized messages, each bound with an empty argument, joined by CRLF with no trailing
	 * separator, which gives three lines.
	 */
	private final static String ERRORS_MESSAGES_DEFAULT = new StringBuilder(String.valueOf(NLS.bind(ResourceHandler.StrutsVCT_errorstag_msg0, ""))).append("\r\n").append(NLS.bind(ResourceHandler.StrutsVCT_errorstag_msg1, "")).append("\r\n").append(NLS.bind(ResourceHandler.StrutsVCT_errorstag_msg2, "")).toString();

	private final static String OPTIONS_KEY = "options";
	/**
	 * One localized display string repeated with a number on each line; for a display string D the
	 * value is "D 1\r\nD 2\r\nD 3".
	 */
	private final static String OPTIONS_DEFAULT = new StringBuilder(String.valueOf(ResourceHandler.StrutsVCT_optionstag_display_string)).append(" 1\r\n").append(ResourceHandler.StrutsVCT_optionstag_display_string).append(" 2\r\n").append(ResourceHandler.StrutsVCT_optionstag_display_string).append(" 3").toString();

	private final static String EVALUATE_LOGIC_TO_TRUE_KEY = "logic_true";
	private final static boolean EVALUATE_LOGIC_TO_TRUE_DEFAULT = true;

	private final static String ITERATE_COUNT_KEY = "iterate_count";
	private final static int ITERATE_COUNT_DEFAULT = 5;

	private final static String BEAN_WRITE_NAME_DISPLAY_KEY = "bean_write_name_display";
	private final static boolean BEAN_WRITE_NAME_DISPLAY_DEFAULT = true;

	private final static String BEAN_WRITE_PROPERTY_DISPLAY_KEY = "bean_write_property_display";
	private final static boolean BEAN_WRITE_PROPERTY_DISPLAY_DEFAULT = true;

	private final static String MESSAGES_DISPLAY_KEY = "messages_display";
	private final static boolean MESSAGES_DISPLAY_DEFAULT = true;

	private final static String MESSAGES_MESSAGES_KEY = "messages_messages";
	/**
	 * Same three-line CRLF layout as the errors default, built from the messages tag strings.
	 */
	private final static String MESSAGES_MESSAGES_DEFAULT = new StringBuilder(String.valueOf(NLS.bind(ResourceHandler.StrutsVCT_messagestag_msg0, ""))).append("\r\n").append(NLS.bind(ResourceHandler.StrutsVCT_messagestag_msg1, "")).append("\r\n").append(NLS.bind(ResourceHandler.StrutsVCT_messagestag_msg2, "")).toString();
}
