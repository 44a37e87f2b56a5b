package com.ibm.etools.portlet.validation;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.WindowStateType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.validation.nls.ValidationMsg;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.common.SecurityRole;
import org.eclipse.osgi.util.NLS;

/**
 * Portlet Standard Validator
 */
public class StdPortletDocumentValidator extends AbstractPortletDocumentValidator {

	private final static String[] PREDEFINED_MODES =
		new String[] { "view", "edit", "help" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private PortletAppType portletApp = null;
	private Set validPortletModes = null;
	private Set validLocales = null;
	private Set validPortletNames = null;

	private static final String WPS_MARKUP = "wps.markup"; //$NON-NLS-1$
	private static final String UNSPECIFIED = ValidationMsg.UNSPECIFIED;

	public void validate() {
		// init must run first: the validators read the name, mode and locale sets that it builds
		// from the current portlet app.
		init();
		validatePortletApp();
	}

	private void init() {

		portletApp = (PortletAppType) getPortletApp();

		Locale[] localeList = Locale.getAvailableLocales();
		validLocales = new HashSet(localeList.length);
		for (int i = 0; i < localeList.length; i++) {
			// Locale keys are lowercased, such as "en_us"; every lookup against this set must
			// lowercase too.
			String locale = localeList[i].toString().toLowerCase();
			validLocales.add(locale);
		}

		validPortletNames = new HashSet();
		java.util.Iterator it = portletApp.getPortlet().iterator();
		while (it.hasNext()) {
			PortletNameType portletName = ((PortletType) it.next()).getPortletName();
			if (portletName != null) {
				validPortletNames.add(portletName.getValue());
			}
		}

		validPortletModes = new HashSet(Arrays.asList(PREDEFINED_MODES));
		it = portletApp.getCustomPortletMode().iterator();
		while (it.hasNext()) {
			PortletModeType portletMode = ((CustomPortletModeType) it.next()).getPortletMode();
			if (portletMode != null) {
				// Custom modes are stored lowercase to match the lowercased lookup keys in
				// HashValidator. A custom mode with a blank value is still added to the set.
				validPortletModes.add(portletMode.getValue().toLowerCase());
			}
		}
	}

	private void validatePortletApp() {
		java.util.Iterator it = portletApp.getPortlet().iterator();
		while (it.hasNext()) {
			validatePortlet((PortletType) it.next());
		}

		it = portletApp.getCustomPortletMode().iterator();
		while (it.hasNext()) {
			validateCustomPortletMode((CustomPortletModeType) it.next());
		}

		it = portletApp.getCustomWindowState().iterator();
		while (it.hasNext()) {
			validateCustomWindowState((CustomWindowStateType) it.next());
		}

		it = portletApp.getUserAttribute().iterator();
		while (it.hasNext()) {
			validateUserAttribute((UserAttributeType) it.next());
		}

		it = portletApp.getSecurityConstraint().iterator();
		while (it.hasNext()) {
			validateSecurityConstraint((SecurityConstraintType) it.next());
		}
	}

	private void validatePortlet(PortletType portlet) {

		validateDescription(portlet.getDescription());

		PortletNameType portletName = portlet.getPortletName();
		if (portletName != null && portletName.getValue().trim().length() == 0) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_PORTLET_NAME, portletName);
		}

		validateDisplayName(portlet.getDisplayName());

		validateSupports(portlet.getSupports());

		java.util.Iterator it = portlet.getInitParam().iterator();
		while (it.hasNext()) {
			validateInitParam((InitParamType) it.next());
		}

		// One validator per portlet, so a duplicate supported locale is caught within a portlet
		// but not across portlets.
		LocaleValidator supportedLocaleValidator = new LocaleValidator();
		it = portlet.getSupportedLocale().iterator();
		while (it.hasNext()) {
			SupportedLocaleType supportedLocale = (SupportedLocaleType) it.next();
			supportedLocaleValidator.validate(supportedLocale.getValue(), supportedLocale);
		}

		ResourceBundleType resourceBundle = portlet.getResourceBundle();
		if (resourceBundle != null) {
			// The default bundle is checked first, then one bundle per supported locale.
			validateResourceBundle(resourceBundle, null);
			it = portlet.getSupportedLocale().iterator();
			while (it.hasNext()) {
				validateResourceBundle(resourceBundle, (SupportedLocaleType) it.next());
			}
		}

		PortletInfoType portletInfo = portlet.getPortletInfo();
		if (portletInfo != null) {
			TitleType title = portletInfo.getTitle();
			if (title != null && title.getValue().trim().length() == 0) {
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_TITLE, title);
			}
		}

		PortletPreferencesType portletPreferences = portlet.getPortletPreferences();
		if (portletPreferences != null) {
			it = portletPreferences.getPreference().iterator();
			while (it.hasNext()) {
				validatePreference((PreferenceType) it.next());
			}
		}

		// validate role name/role link
		it = portlet.getSecurityRoleRef().iterator();
		while (it.hasNext()) {
			validateSecurityRoleRef((SecurityRoleRefType) it.next());
		}
	}

	private void validateCustomPortletMode(CustomPortletModeType customPortletMode) {

		validateDescription(customPortletMode.getDescription());

		PortletModeType portletMode = customPortletMode.getPortletMode();
		if (portletMode != null && portletMode.getValue().trim().length() == 0) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_PORTLET_MODE, portletMode);
		}
	}

	private void validateCustomWindowState(CustomWindowStateType customWindowState) {

		validateDescription(customWindowState.getDescription());

		WindowStateType windowState = customWindowState.getWindowState();
		if (windowState != null && windowState.getValue().trim().length() == 0) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_WINDOW_STATE, windowState);
		}
	}

	private void validateUserAttribute(UserAttributeType userAttribute) {

		validateDescription(userAttribute.getDescription());

		validateName(userAttribute.getName());
	}

	private void validatePreference(PreferenceType preference) {

		validateName(preference.getName());
	}

	private void validateSupports(EList supportsList) {

		// A single validator spans all supports entries, so the same mime type in two entries is
		// warned about, case-insensitively.
		HashValidator mimeTypeValidator =
			new HashValidator(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_MIMETYPE);

		java.util.Iterator it = supportsList.iterator();
		while (it.hasNext()) {
			SupportsType supports = (SupportsType) it.next();

			MimeTypeType mimeType = supports.getMimeType();
			if (mimeType != null) {
				String value = mimeType.getValue();
				if (value.trim().length() == 0) {
					addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MIMETYPE, mimeType);
				}
				mimeTypeValidator.validate(value, mimeType);
			}

			// A new validator is made for each supports entry, so the same mode in two supports
			// entries is not a duplicate, while a repeated mode within one entry is. Modes are
			// lowercased and must be a predefined mode or a declared custom mode, otherwise an
			// error is reported.
			HashValidator portletModeValidator =
				new HashValidator(
					ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_PORTLET_MODE,
					validPortletModes,
					ValidationMsg.STD_VALIDATION_ERROR_INVALID_PORTLET_MODE,
					true);

			Iterator it2 = supports.getPortletMode().iterator();
			while (it2.hasNext()) {
				PortletModeType portletMode = (PortletModeType) it2.next();
				portletModeValidator.validate(portletMode.getValue(), portletMode);
			}
		}
	}

	private void validateSecurityRoleRef(SecurityRoleRefType rolelRef) {

		validateDescription(rolelRef.getDescription());

		String msg = ValidationMsg.STD_VALIDATION_ERROR_INVALID_ROLE_NAME;
		String roleName = rolelRef.getRoleName();
		Object errorSource = rolelRef;

		RoleLinkType roleLink = rolelRef.getRoleLink();
		if (roleLink != null) {
			msg = ValidationMsg.STD_VALIDATION_ERROR_INVALID_ROLE_LINK;
			roleName = roleLink.getValue();
			errorSource = roleLink;
		}

		boolean found = false;

		java.util.Iterator it = getWebApp().getSecurityRoles().iterator();
		// Role names are matched ignoring case. When there is a role link it is checked in place
		// of the role name and reported against the link. A null role name never matches, and the
		// error shows it through NLS.bind.
		while (it.hasNext() && found == false) {
			String authRoleName = ((SecurityRole) it.next()).getRoleName();
			if (authRoleName.equalsIgnoreCase(roleName)) {
				found = true;
				break;
			}
		}
		if (!found) {
			addError(NLS.bind(msg, roleName), errorSource);
		}
	}

	private void validateInitParam(InitParamType initParam) {

		// Validate description
		validateDescription(initParam.getDescription());

		// Validate name
		NameType name = initParam.getName();
		validateName(name);

		// Special processing of markup init parameter
		if (name != null && WPS_MARKUP.equals(name.getValue())) {
			ValueType value = initParam.getValue();
			if (value != null) {
				HashValidator wpsMarkupValidator =
					new HashValidator(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_MARKUP);
				String valueStr = value.getValue().trim();
				// The value is split on commas; each piece is trimmed. For example "html, ,wml"
				// gives "html", an empty-markup warning, then "wml". Duplicates are compared with
				// their case kept.
				while (valueStr != null && valueStr.length() > 0) {
					String markupStr;
					int nPos = valueStr.indexOf(',');
					if (nPos != -1) {
						markupStr = valueStr.substring(0, nPos).trim();
						valueStr = valueStr.substring(nPos + 1).trim();
					} else {
						markupStr = valueStr;
						valueStr = null;
					}

					if (markupStr.length() > 0) {
						wpsMarkupValidator.validate(markupStr, value, false);
					} else {
						addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MARKUP, value);
					}
				}

				// Unreachable as written: the loop only ends when valueStr is null or empty. An
				// empty trailing piece such as "html," leaves valueStr as "" and produces no
				// warning.
				if (valueStr != null) {
					addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MARKUP, value);
				}
			} else {
				// wps.markup with no value element is reported against the name, because there is
				// no value node to point to.
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MARKUP, name);
			}
		}
	}

	private void validateSecurityConstraint(SecurityConstraintType securityConstraint) {

		validateDisplayName(securityConstraint.getDisplayName());

		PortletCollectionType portletCollection = securityConstraint.getPortletCollection();
		if (portletCollection != null) {
			// When there is more than one portlet, the new-collection placeholder name is accepted
			// as a portlet name. It is added to the shared set, so it stays valid for every later
			// constraint in this run.
			if (portletApp.getPortlet().size() > 1) {
				if (!validPortletNames.contains(PortletAppEditUI._UI__New_portlet_collection_)) {
					validPortletNames.add(PortletAppEditUI._UI__New_portlet_collection_);
				}
			}

			HashValidator portletNameValidator =
				new HashValidator(
					ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_PORTLET_NAME,
					validPortletNames,
					ValidationMsg.STD_VALIDATION_ERROR_INVALID_PORTLET_NAME,
					true);

			java.util.Iterator it = portletCollection.getPortletName().iterator();
			while (it.hasNext()) {
				PortletNameType portletName = (PortletNameType) it.next();
				// Names are compared with their case kept here, while the valid set holds portlet
				// names exactly as declared. A fresh validator per constraint means duplicates are
				// counted only within one collection.
				portletNameValidator.validate(portletName.getValue(), portletName, false);
			}
		}

		UserDataConstraintType userDataConstraint = securityConstraint.getUserDataConstraint();
		if (userDataConstraint != null) {
			validateDescription(userDataConstraint.getDescription());
		}
	}

	private void validateName(NameType name) {
		if (name != null && name.getValue().trim().length() == 0) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_NAME, name);
		}
	}

	private void validateDescription(EList descriptionList) {

		// A fresh validator per list, so language duplicates count only among the descriptions of
		// one element.
		LanguageValidator descriptionLanguageValidator = new LanguageValidator();

		java.util.Iterator it = descriptionList.iterator();
		while (it.hasNext()) {
			DescriptionType description = (DescriptionType) it.next();
			if (description.getValue().trim().length() == 0) {
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_DESCRIPTION, description);
			}
			descriptionLanguageValidator.validate(description.getLang(), description);
		}
	}

	private void validateDisplayName(EList displayNameList) {

		LanguageValidator displayNameLanguageValidator = new LanguageValidator();

		java.util.Iterator it = displayNameList.iterator();
		while (it.hasNext()) {
			DisplayNameType displayName = (DisplayNameType) it.next();
			if (displayName.getValue().trim().length() == 0) {
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_DISPLAY_NAME, displayName);
			}
			displayNameLanguageValidator.validate(displayName.getLang(), displayName);
		}
	}

	/**
	 * The HashValidator allows validating duplications and validity against sets
	 */

	private class HashValidator {
		private String duplicateMsg = null;
		private String invalidMsg = null;
		private Set validSet = null;
		private Set dupSet = new HashSet();
		private boolean errorOnInvalid = false;

		/*
		 * The HashValidator may generate an error or a warning if a value is not listed in a list and a warning when a value is already listed
		 * @param msgDuplicate is the duplicate validation error message
		 * @param set is the set of valid values
		 * @param msgInvalid is the invalid validation error message 
		 * @param errorOnInvalid controlls the severity of the invalid validation error: if true, use an error for invalid, a warning for duplicate, if false use a warning for both
		 */
		public HashValidator(
			String msgDuplicate,
			Set set,
			String msgInvalid,
			boolean errorOnInvalid) {
			duplicateMsg = msgDuplicate;
			invalidMsg = msgInvalid;
			validSet = set;
			this.errorOnInvalid = errorOnInvalid;
		}

		/*
		 * The HashValidator generates a warning when a value is not listed in a list and a warning when a value is already listed
		 * @param msgDuplicate is the duplicate validation error message
		 * @param set is the set of valid values
		 * @param msgInvalid is the invalid validation error message
		 */
		public HashValidator(String msgDuplicate, Set set, String msgInvalid) {
			duplicateMsg = msgDuplicate;
			invalidMsg = msgInvalid;
			validSet = set;
		}

		/*
		 * The HashValidator can only generate warnings and may make no list validatation
		 * @param msgDuplicate is the duplicate validation error message
		 */
		public HashValidator(String msgDuplicate) {
			duplicateMsg = msgDuplicate;
		}

		/**
		 * Validates a String
		 * @param str is the String to validate
		 * @param errorSource is the objec that will be supplied to the addError() or addWarning() call to pinpoint the entity in the error. 
		 */
		public void validate(String str, Object errorSource) {
			validate(str, str, errorSource, true);
		}

		/**
		 * Validates a String
		 * @param str is the String to validate
		 * @param errorSource is the objec that will be supplied to the addError() or addWarning() call to pinpoint the entity in the error. 
		 * @param toLower determines if we should convert the string to lowercase before checking duplications
		 */
		public void validate(String str, Object errorSource, boolean toLower) {

			validate(str, str, errorSource, toLower);
		}

		/**
		 * Validates a String
		 * @param str is the String to validate
		 * @param param0 is the String used for for replacing the wildcard in the error message
		 * @param errorSource is the objec that will be supplied to the addError() or addWarning() call to pinpoint the entity in the error. 
		 */
		public void validate(String str, String param0, Object errorSource) {
			validate(str, param0, errorSource, true);
		}

		/**
		 * Validates a String
		 * @param str is the String to validate
		 * @param param0 is the String used for for replacing the wildcard in the error message
		 * @param errorSource is the objec that will be supplied to the addError() or addWarning() call to pinpoint the entity in the error. 
		 * @param toLower determines if we should convert the string to lowercase before checking duplications
		 */
		public void validate(String str, String param0, Object errorSource, boolean toLower) {

			// A null display parameter is shown as the UNSPECIFIED text, so messages never bind a
			// null; the key still uses str, so it can stay null while param0 does not.
			if (param0 == null) {
				param0 = UNSPECIFIED;
			}

			String keyStr = str;
			// With toLower false the key keeps its case, so "HTML" and "html" are not duplicates.
			if (toLower && keyStr != null) {
				keyStr = keyStr.toLowerCase();
			}

			// A null key is never reported as invalid, only as a duplicate. With no valid set
			// every value counts as valid, so only duplicates are reported. A value outside the
			// set is reported as invalid and is not checked for duplicates, yet it is still
			// recorded below.
			if (keyStr == null || validSet == null || validSet.contains(keyStr)) {
				if (dupSet.contains(keyStr)) {
					addWarning(NLS.bind(duplicateMsg, param0), errorSource);
				}
			} else {
				if (errorOnInvalid) {
					addError(NLS.bind(invalidMsg, param0), errorSource);
				} else {
					addWarning(NLS.bind(invalidMsg, param0), errorSource);
				}
			}
			// Every value is recorded, null included, so a second null or a second invalid value
			// is reported as a duplicate only when it would otherwise pass the set check.
			dupSet.add(keyStr);
		}
	}

	private class LocaleValidator extends HashValidator {

		/**
		 * Locales use the JVM's available locales as the valid set; an unknown locale is only a
		 * warning, since errorOnInvalid stays false.
		 */
		public LocaleValidator() {
			this(
				ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_LOCALE,
				ValidationMsg.STD_VALIDATION_WARNING_UNKNOWN_LOCALE);
		}

		/**
		 * @param msgDuplicate
		 * @param msgInvalid
		 */
		public LocaleValidator(String msgDuplicate, String msgInvalid) {
			super(msgDuplicate, validLocales, msgInvalid);
		}
	}

	private class LanguageValidator extends LocaleValidator {

		public LanguageValidator() {
			super(
				ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_LANGUAGE,
				ValidationMsg.STD_VALIDATION_WARNING_UNKNOWN_LANGUAGE);
		}

		/*
		 * Languages follow the convention <language>-<country> so we replace the possible
		 * wildcard _ by a '*' and the - by a '_' to match Locale.toString() rendering
		 */
		public void validate(String language, Object errorSource) {

			String ll_CC = language;
			if (ll_CC != null) {
				// The order matters: underscores become '*' first, so that the later '-' to '_'
				// swap cannot be confused with an underscore already in the input. For example
				// "en-US" becomes "en_us" after lowercasing and matches Locale.toString(), while
				// "en_US" becomes "en*us" and is reported as unknown.
				ll_CC = ll_CC.replace('_', '*');
				ll_CC = ll_CC.replace('-', '_');
			}
			// The original language string is passed as the message parameter, so the warning
			// shows what the user wrote and not the rewritten key.
			validate(ll_CC, language, errorSource);
		}
	}

	private void validateResourceBundle(
		ResourceBundleType resourceBundle,
		SupportedLocaleType supportedLocale) {

		String fileName = resourceBundle.getValue();

		Object errorSource = resourceBundle;
		String localeExt = null;
		if (supportedLocale != null) {
			String localeStr = supportedLocale.getValue();
			// Locales the JVM does not know are skipped here; the supported-locale check already
			// warned about them, so no bundle lookup or error is added for the same entry.
			if (!validLocales.contains(localeStr.toLowerCase())) {
				return;
			}

			String country = ""; //$NON-NLS-1$
			// Splits at the first underscore only. For example "en_US_x" gives language "en" and
			// country "US_x". The file name shown in messages becomes base + "_" +
			// Locale.toString().
			int idx = localeStr.indexOf('_');
			if (idx != -1) {
				country = localeStr.substring(idx + 1);
				localeStr = localeStr.substring(0, idx);
			}

			Locale locale = new Locale(localeStr, country);
			localeExt = locale.toString();
			fileName += '_' + localeExt;
			errorSource = supportedLocale;
		}

		ResourceBundleManager manager = resourceBundle.getResourceBundleManager();
		// With no manager, the bundle is not checked at all and nothing is reported.
		if (manager != null) {
			// A null localeExt asks the manager for the default bundle; that is the call made with
			// a null supportedLocale.
			ResourceBundleHandler handler = manager.getResourceBundleHandler(localeExt);
			if (handler != null && handler.exists()) {
				String title = handler.getPortletInfoString(0);
				String shortTitle = handler.getPortletInfoString(1);
				String keywords = handler.getPortletInfoString(2);

				// A handler that exists but lacks any of the three portlet info strings is an
				// error. When all three are present, only an empty title is warned about; empty
				// short titles and keywords are accepted.
				if (title == null || shortTitle == null || keywords == null) {
					addError(
						NLS.bind(ValidationMsg.STD_VALIDATION_ERROR_INVALID_BUNDLE, fileName),
						errorSource);
				} else if (title.length() == 0) {
					addWarning(
						NLS.bind(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_RESOURCE_TITLE, fileName),
						errorSource);
				}
			} else {
				addError(NLS.bind(ValidationMsg.STD_VALIDATION_ERROR_NO_BUNDLE, fileName), errorSource);
			}
		}
	}
}
