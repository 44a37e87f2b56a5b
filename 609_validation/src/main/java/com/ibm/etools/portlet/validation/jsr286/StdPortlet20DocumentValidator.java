/*
 * Checks a JSR 286 portlet application model and reports problems through the inherited addError
 * and addWarning calls. validate() first runs init(), which caches the application and builds
 * lookup sets of known locales, portlet names, portlet modes, filter lifecycles and cache scopes.
 * It then runs validatePortletApp(), which walks each portlet, custom mode, filter, event, public
 * render parameter, runtime option, custom window state, user attribute and security constraint.
 * Duplicate and allowed-value checks go through HashValidator instances, which are created per
 * list so that duplicates are only counted within that list. The inner validators read the sets
 * filled by init(), so they must be built after it has run.
 */
package com.ibm.etools.portlet.validation.jsr286;

import com.ibm.etools.portal.model.app20.CacheScopeType;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.TitleType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.WindowStateType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Handler;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Manager;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.validation.nls.ValidationMsg;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.common.SecurityRole;
import org.eclipse.osgi.util.NLS;

public class StdPortlet20DocumentValidator extends AbstractPortlet20DocumentValidator {
	/**
	 * A HashValidator whose allowed set is validLocales, so values are compared as lowercased
	 * Locale.toString() keys such as "en_us"; unknown values are warnings, not errors.
	 */
	public class LocaleValidator extends HashValidator {
		public LocaleValidator() {
			this(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_LOCALE ,  ValidationMsg.STD_VALIDATION_WARNING_UNKNOWN_LOCALE );
		}
		/**
		 * validLocales is read from the enclosing validator when this runs, so an instance made
		 * before init() has a null set and skips the allowed-value check.
		 */
		public LocaleValidator(String msgDuplicate, String msgInvalid) {
			super(msgDuplicate, validLocales, msgInvalid);
		}
	}
	
	// this class does a fuzzy check: the language do not match the locale exactly (e.g., zh_CN vs. zh-CN, zh-Hans vs zh_CN)
	private class LanguageValidator extends LocaleValidator {
		public LanguageValidator() {
			super( ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_LANGUAGE , ValidationMsg.STD_VALIDATION_WARNING_UNKNOWN_LANGUAGE );
		}
		/**
		 * Hyphens become underscores so that "zh-CN" reaches the base check as "zh_CN" and is
		 * lowercased there to "zh_cn". Underscores are first turned into '*', a character that
		 * never appears in a Locale.toString() key, so "zh_CN" does not match. The original text
		 * is passed as the message argument so warnings quote what the user wrote.
		 */
		@Override
		public void validate(String language, Object target) {
			// convert language to a locale pattern (e.g., zh-CN -> zh_CN)
			validate((language != null) ? language.replace('_','*').replace('-','_') : null, language, target);
		}
	}
	
	 /**
	  * Reports each value that is outside an optional allowed set, and each value already seen by
	  * this instance. Its state lives only as long as the instance, so callers create a new one
	  * for each list they want checked on its own.
	  */
	 public class HashValidator {
		 private String duplicateMsg = null;
		 private String invalidMsg = null;
		 private Set validSet = null;
		 /**
		  * Holds every value passed so far, including invalid and null ones; HashSet accepts null,
		  * so a second null value is reported as a duplicate.
		  */
		 private Set dupSet = new HashSet();
		 /**
		  * Chooses between addError and addWarning for values outside validSet; left false by the
		  * shorter constructors.
		  */
		 private boolean errorOnInvalid = false;

		 public HashValidator(String msgDuplicate, Set validSet, String msgInvalid, 
				 boolean errorOnInvalid)
		 {
			 this.duplicateMsg = msgDuplicate;
			 this.invalidMsg = msgInvalid;
			 this.validSet = validSet;
			 this.errorOnInvalid = errorOnInvalid;
		 }

		 /**
		  * Same as the four-argument form with errorOnInvalid left false, so values outside the
		  * set are only warnings.
		  */
		 public HashValidator(String msgDuplicate, Set validSet, String msgInvalid) {
			 this.duplicateMsg = msgDuplicate;
			 this.invalidMsg = msgInvalid;
			 this.validSet = validSet;
		 }

		 /**
		  * With no allowed set, only repeats are reported.
		  */
		 public HashValidator(String msgDuplicate) {
			 this.duplicateMsg = msgDuplicate;
		 }

		 /**
		  * The value doubles as the message argument and is lowercased before comparison.
		  */
		 public void validate(String value, Object target) {
			 validate(value, value, target);
		 }

		 /**
		  * Lets callers turn off lowercasing, for case-sensitive checks such as portlet names and
		  * markup names.
		  */
		 public void validate(String value, Object target, boolean toLower) {
			 validate(value, value, target, toLower);
		 }

		 public void validate(String value, String msg, Object target) {
			 validate(value, msg, target, true);
		 }

		 /**
		  * The invalid check comes first and the duplicate check is in the else branch, so a value
		  * that is both invalid and repeated is reported as invalid each time and never as a
		  * duplicate. For example, with the set {"view","edit","help"}, the input "View" becomes
		  * "view" and passes, "VIEW" then becomes "view" again and gets the duplicate warning, and
		  * "xyz" gets the invalid message. A null value skips lowercasing and the set check.
		  */
		 public void validate(String value, String msg, Object target, boolean toLower) {
			 if (msg == null)
				 msg = UNSPECIFIED;
			 
			 if (toLower && value != null)
				 value = value.toLowerCase();

			 if (value != null && validSet != null && !validSet.contains(value)) {
				 if (errorOnInvalid) {
					 addError(NLS.bind(invalidMsg, msg), target);
				 } else {
					 addWarning(NLS.bind(invalidMsg, msg), target);
				 }
			 } else if (dupSet.contains(value)) {
				 addWarning(NLS.bind(duplicateMsg, msg), target);
			 }

			 // Added after the checks so the first occurrence of a value is never flagged as its
			 // own duplicate.
			 dupSet.add(value);
		 }

	 }
	/**
	 * init() must come first, because every check reads portletApp and the lookup sets it fills;
	 * running validate() again rebuilds them from the current model.
	 */
	public void validate(){
		init();
		validatePortletApp();
	}
	
	/**
	 * Cached by init() from getPortletApp(); the check methods use it instead of asking again.
	 */
	private PortletAppType portletApp = null;
	private Set validPortletModes = null;
	private Set validFilterLifeCycle = null;
	private Set validLocales = null;
	private Set validPortletNames = null;
	private Set validCacheScopes = null;	
		
	/**
	 * Rebuilds all lookup sets each run. Locales and custom portlet modes are stored in lowercase
	 * to match HashValidator's default lowercasing; portlet names keep their case because security
	 * constraints compare them case-sensitively.
	 */
	private void init(){
		portletApp = (PortletAppType)getPortletApp();

		// Locale keys look like "en_us" or "de" after toLowerCase; these are the only locale forms
		// that LocaleValidator and validateResourceBundle accept.
		Locale[] localeList = Locale.getAvailableLocales();
		validLocales = new HashSet(localeList.length);
		for (int i = 0; i < localeList.length; ++i) {
			validLocales.add(localeList[i].toString().toLowerCase());
		}

		// Only portlets that have a portlet-name element add a name; the set later limits which
		// names a security constraint's portlet collection may list.
		validPortletNames = new HashSet();
		Iterator portletIt = portletApp.getPortlet().iterator();					
		while(portletIt.hasNext()){
			PortletType portlet = (PortletType)portletIt.next();
			PortletNameType portletName = (PortletNameType)portlet.getPortletName();
			if (portletName != null) {
				validPortletNames.add(portletName.getValue());			
			}
		}
		// Starts from view, edit and help and adds each declared custom mode, so supports entries
		// may use either kind.
		validPortletModes = new HashSet(Arrays.asList(PREDEFINED_MODES));
		Iterator cmIt = portletApp.getCustomPortletMode().iterator();
		while(cmIt.hasNext()){
			CustomPortletModeType customPortletMode = (CustomPortletModeType)cmIt.next();
			PortletModeType portletMode = (PortletModeType)customPortletMode.getPortletMode();	
			if (portletMode != null) {
				validPortletModes.add(portletMode.getValue().toLowerCase());
			}
		}
		validFilterLifeCycle = new HashSet(Arrays.asList(FILTER_LIFECYCLE));
		validCacheScopes = new HashSet(Arrays.asList(PREDEFINED_CACHE));
	}
	/**
	 * Checks one portlet element by element. Each locale and language validator is created here or
	 * in the helpers, so duplicate detection stays inside this portlet's lists.
	 */
	protected void validatePortlet(PortletType portlet)
	{
		
		// validate the description element(s).
		validateDescription(portlet.getDescription());
		
		// Only a present but blank name is reported; a missing portlet-name element produces no
		// warning here.
		PortletNameType portletName = (PortletNameType)portlet.getPortletName();
		if (portletName != null && getEmptyValueString(
				portletName.getValue()).trim().length() == 0) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_PORTLET_NAME, portletName);
		}

		// validate display-name element(s).
		validateDisplayName(portlet.getDisplayName());
		// validate supports.
		validateSupports(portlet.getSupports());
		// validate portlet.xml init-param list.
		Iterator pit = portlet.getInitParam().iterator();
		while (pit.hasNext()){
			validateInitParam((InitParamType)pit.next());
		}

				
		// validate supported portlet language.
		LocaleValidator supportedLocaleValidator = new LocaleValidator();
		// Each supported-locale value is lowercased and must be one of the JVM's available locale
		// keys; repeats within this portlet are warned.
		pit = portlet.getSupportedLocale().iterator();
		while (pit.hasNext())
		{
			SupportedLocaleType supportedLocal = (SupportedLocaleType) pit.next();
			supportedLocaleValidator.validate(supportedLocal.getValue(), supportedLocal);
		}
		
		// validate resource bundle
		ResourceBundleType resourceBundle = portlet.getResourceBundle();
		// The default bundle is checked with a null locale, then one localized bundle is checked
		// for each supported locale.
		if (resourceBundle != null) {
			validateResourceBundle(resourceBundle, null);
			pit = portlet.getSupportedLocale().iterator();
			while (pit.hasNext())
			{
				validateResourceBundle(resourceBundle, (SupportedLocaleType) pit.next());
			}
		}
		
		// validate info and get portlet title.
		PortletInfoType portletInfo = portlet.getPortletInfo();
		// A blank title is only reported when the portlet-info and title elements exist.
		if (portletInfo != null) {
			TitleType title = portletInfo.getTitle();
			if (title != null && !((getEmptyValueString(title.getValue())).trim().length() > 0)) {
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_TITLE, title);
			}
		}
		
		//-new validation for JSR286 : validating supported publishing events		 
		validatePortletSupportedPublishingEvent(portlet.getSupportedPublishingEvent());
		
		//-new validation for JSR286 : validating supported processing events
		validatePortletSupportedProcessingEvent(portlet.getSupportedProcessingEvent());
	
		//-new validation for JSR286 : validating supported render parameters
		validatePortletSupportedRenderParam(portlet.getSupportedPublicRenderParameter());
					
		// validate the portlet preferences.
		PortletPreferencesType portletPreferences = portlet.getPortletPreferences();
		if (portletPreferences != null)
		{
			pit = portletPreferences.getPreference().iterator();
			while (pit.hasNext()){
				validatePreference((PreferenceType)pit.next());
			}
		}
		// validate security role ref
		pit = portlet.getSecurityRoleRef().iterator();
		while (pit.hasNext()){
			validateSecurityRoleRef((SecurityRoleRefType)pit.next());
		}
		
		//validate caches
		HashValidator portletCacheValidator = new HashValidator( ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_PORTLET_MODE , validCacheScopes,ValidationMsg.STD_VALIDATION_ERROR_INVALID_CACHESCOPE ,true);
		// The validator is built fresh each time and a portlet has a single cache scope, so only
		// the allowed-value check can fire, and a value other than public or private is an error.
		CacheScopeType cacheScope = portlet.getCacheScope();
		if (cacheScope != null) {
			if(!(getEmptyValueString(cacheScope.getValue()).trim().length() > 0)){
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_CACHESCOPE , cacheScope);
			}
			// A blank value gets the empty warning above and then also fails the set check, since
			// "" is not an allowed scope.
			portletCacheValidator.validate(cacheScope.getValue().toLowerCase(),cacheScope);
		}	
		
	}
	
	/**
	 * Each entry is cast to String and must match a public render parameter declared at
	 * application level; an unmatched name is an error whose target is the name string itself.
	 */
	private void validatePortletSupportedRenderParam(EList supportedPublicRenderParameter){
		String renderParamName = null;
		Iterator itr = supportedPublicRenderParameter.iterator();
		while(itr.hasNext()){
			renderParamName = (String)itr.next();
			if(!checkIfRenderParamExists(renderParamName)){
				addError(ValidationMsg.STD_VALIDATION_ERROR_NOPUBLICPARAMDEFINITION, renderParamName);
			}
		}
	}

	/**
	 * A declared parameter's identifier is compared exactly with the supported name; its QName
	 * local part is used only when the identifier is null, so namespaces are ignored.
	 */
	private boolean checkIfRenderParamExists(String supRenderParam){
		
		String name  = null;
		QName qName = null;
		PublicRenderParameterType paramType = null; 
		boolean found = false;		
		
		 Iterator paramIt = portletApp.getPublicRenderParameter().iterator();
		 while (paramIt.hasNext()) {
			
			paramType = (PublicRenderParameterType)paramIt.next();
			name = paramType.getIdentifier();
			qName = (QName) paramType.getQname();
			if (name != null) {
			   if(supRenderParam.equals(name))
			   found = true;
			} else if (qName != null) {
			   if(supRenderParam.equals(qName.getLocalPart())) 
			   found = true;
			}else {
			   found = false;
			}
		 }
		return found;
	}


	/**
	 * Entries that are null or have no QName are skipped. Only the QName local part is compared
	 * with the application's event definitions, and an unmatched reference is an error on that
	 * reference.
	 */
	private void validatePortletSupportedProcessingEvent(EList supportedProcessingEvent){
		String supProcessEvent = null;
		EventDefinitionReferenceType eventRef = null;
		Iterator itr = supportedProcessingEvent.iterator();
		while(itr.hasNext()){
			eventRef = (EventDefinitionReferenceType)itr.next();
			if(eventRef == null || eventRef.getQname() == null)
			continue;
			supProcessEvent = eventRef.getQname().getLocalPart();
			if(!checkIfEventExists(supProcessEvent))
			addError(ValidationMsg.STD_VALIDATION_ERROR_NOEVENTDEFINITION, eventRef);
		}
	}
	
	/**
	 * Uses the same rule as processing events: skip references without a QName, compare the local
	 * part, and report an error when no event definition matches.
	 */
	private void validatePortletSupportedPublishingEvent(EList supportedPublishingEvent){
		String supProcessEvent = null;
		EventDefinitionReferenceType eventRef = null;
		Iterator itr = supportedPublishingEvent.iterator();
		while(itr.hasNext()){
			eventRef = (EventDefinitionReferenceType)itr.next();
			if(eventRef == null || eventRef.getQname() == null)
			continue;
			supProcessEvent = eventRef.getQname().getLocalPart();
			if(!checkIfEventExists(supProcessEvent))
			addError(ValidationMsg.STD_VALIDATION_ERROR_NOEVENTDEFINITION, eventRef);
		}
	}	
	

	/**
	 * An event's plain name is compared exactly when it is set; otherwise its QName local part is
	 * used, so "ns:foo" and a definition named "foo" count as a match.
	 */
	private boolean checkIfEventExists(String supName){
		
		String name  = null;
		EventDefinitionType	event=null;
		QName qName = null;
		boolean found = false;		
		
		 Iterator eventIt = portletApp.getEventDefinition().iterator();
		 while (eventIt.hasNext()) {
		 	event=(EventDefinitionType)eventIt.next();
			name = event.getName();
			qName = (QName) event.getQname();
			if (name != null) {
			   if(supName.equals(name))
			   found = true;
			} else if (qName != null) {
			   if(supName.equals(qName.getLocalPart())) 
			   found = true;
			}else {
			   found = false;
			}
		 }
		return found;
		}
	/**
	 * Reports a role reference that names no security role of the web application; the roles come
	 * from getWebApp().
	 */
	protected void validateSecurityRoleRef(SecurityRoleRefType securityRoleRef)
	{
		// validate description
		validateDescription(securityRoleRef.getDescription());
		String message = ValidationMsg.STD_VALIDATION_ERROR_INVALID_ROLE_NAME;
		// Check if role-name does/does not exist
		String roleRef = securityRoleRef.getRoleName();
		Object target = securityRoleRef;
		// When a role-link is present it replaces the role-name, both in the lookup and in the
		// message and target, so role-name is then not checked.
		RoleLinkType roleLink = securityRoleRef.getRoleLink();
		if (roleLink != null) {
			message = ValidationMsg.STD_VALIDATION_ERROR_INVALID_ROLE_LINK;
			roleRef = roleLink.getValue();
			target = roleLink;
		}
		
		// target doubles as the not-found flag: it is cleared on the first role whose name matches
		// case-insensitively, so "Admin" matches a declared "admin".
		Iterator roleIterator = getWebApp().getSecurityRoles().iterator();
		while (roleIterator.hasNext()) {
			SecurityRole role = (SecurityRole)roleIterator.next();
			if (role.getRoleName().equalsIgnoreCase(roleRef)) {
				target = null;
				break;
			}
		}
		// Reaching here with target still set means no role matched, including when the web
		// application declares no roles.
		if (target != null) {
			addError(NLS.bind(message, roleRef), target);
		}
	}
	

	
	/**
	 * The description and name are always checked; the value is checked only for the parameter
	 * named exactly "wps.markup".
	 */
	protected void validateInitParam(InitParamType initParam)
	{
		validateDescription(initParam.getDescription());
		NameType name = initParam.getName();
		validateName(name);

		if (name == null || !WPS_MARKUP.equals(name.getValue())) {
			return;
		}

	    ValueType value = (ValueType)initParam.getValue();
		if (value != null) {
			// This validator has no allowed set and is made once per parameter, so only repeated
			// markup names within this one value are reported, compared case-sensitively.
			HashValidator wpsMarkupValidator = new HashValidator(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_MARKUP );
			// Splits a comma-separated list. For "html, ,wml,html" the items are "html", "" (an
			// empty-markup warning), "wml", and "html" again (a duplicate warning).
			String input = getEmptyValueString(value.getValue()).trim();
			while (input != null && input.length() > 0) {
				int nPos = input.indexOf(',');
				String item;
				if (nPos != -1) {
					item = input.substring(0, nPos).trim();
					input = input.substring(nPos + 1).trim();
				}
				else {
					item = input;
					input = null;
				}

				if (item.length() > 0) {
					wpsMarkupValidator.validate(item, value , false);
				} else {
					addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MARKUP, value);
				}
			}

			// input is non-null after the loop only when the remaining text trimmed to empty after
			// a comma. So "html," warns about the trailing empty item, and a blank value such as
			// "" never enters the loop and warns too.
			if (input != null) {
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MARKUP, value);
			}
		} else {
			// A wps.markup parameter with no value element is reported against its name.
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MARKUP, name);
		}
	}
	
	
	/**
	 * Fixed order of checks; portlets come before security constraints, so the constraint check
	 * can rely on validPortletNames as init() built it.
	 */
	private void validatePortletApp(){
		 Iterator portletIt = portletApp.getPortlet().iterator();
		 while (portletIt.hasNext()) {
		 	validatePortlet((PortletType)portletIt.next());
		 }
		
		 Iterator cmIt = portletApp.getCustomPortletMode().iterator();
		 while (cmIt.hasNext()) {
		 	validateCustomPortletMode((CustomPortletModeType)cmIt.next());
		 }

		 Iterator filterIt = portletApp.getFilter().iterator();
		 while (filterIt.hasNext()) {
		 	validateFilter((FilterType)filterIt.next());
		 }
		 Iterator event=portletApp.getEventDefinition().iterator();
		 while(event.hasNext()){
		 	validateEvent((EventDefinitionType)event.next());
		 }
		 Iterator publicRenderParameter=portletApp.getPublicRenderParameter().iterator();
		 while(publicRenderParameter.hasNext()){
		 	validatepublicRenderParameter((PublicRenderParameterType) publicRenderParameter.next());
		 }
		 Iterator containerRuntimeOption=portletApp.getContainerRuntimeOption().iterator();
		 while(containerRuntimeOption.hasNext()){
		 	validateContainerRuntime((ContainerRuntimeOptionType) containerRuntimeOption.next());
		 }
		 Iterator customWindowStates=portletApp.getCustomWindowState().iterator();
		 while(customWindowStates.hasNext()){
		 	validateCustomWindowState((CustomWindowStateType)customWindowStates.next());
		 }
		 Iterator userattributes=portletApp.getUserAttribute().iterator();
		 while(userattributes.hasNext()){
		 	validateUserAttribute((UserAttributeType)userattributes.next());
		 }
		 Iterator security=portletApp.getSecurityConstraint().iterator();
		 while(security.hasNext()){
		 	validateSecurityConstraint((SecurityConstraintType)security.next());
		 }

 		// A missing default namespace is an error reported on the application itself.
 		if (portletApp.getDefaultNamespace() == null) {
			addError(ValidationMsg.STD_VALIDATION_ERROR_DEFAULTNAMESPACE_EMPTY, portletApp);		 	
		 }
	}

	
	/**
	 * Portlet names in a constraint's collection must belong to portlets of this application,
	 * compared case-sensitively; unknown names are errors and repeats within one collection are
	 * warnings.
	 */
	protected void validateSecurityConstraint(SecurityConstraintType securityConstraint){
		 validateDisplayName(securityConstraint.getDisplayName());
		 PortletCollectionType portletCollection =securityConstraint.getPortletCollection();
		 // With more than one portlet, the editor's "new portlet collection" label is added to the
		 // shared name set, so it is accepted here and in every later constraint during this run.
		 if(portletCollection !=null){
		       // + support new category ("(New portlet collection...)") on portlet names in the security constraints
			 if (portletApp.getPortlet().size() > 1 && !validPortletNames.contains(PortletAppEditUI._UI__New_portlet_collection_))
				 validPortletNames.add(PortletAppEditUI._UI__New_portlet_collection_);

			 HashValidator portletNameValidator = new HashValidator (ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_PORTLET_NAME, validPortletNames, ValidationMsg.STD_VALIDATION_ERROR_INVALID_PORTLET_NAME, true);
			 Iterator portletNameIt = portletCollection.getPortletName().iterator();
			 while (portletNameIt.hasNext()) {
				 PortletNameType portletName = (PortletNameType)portletNameIt.next();
				 portletNameValidator.validate(portletName.getValue(), portletName, false);
			 }
		 }
		 UserDataConstraintType userDataConstraint = securityConstraint.getUserDataConstraint();
		 if(userDataConstraint!=null){			 
			 validateDescription(userDataConstraint.getDescription());;
		 }
	 }
		 
	 /**
	  * Only a present but blank portlet-mode value is reported; the description list is checked as
	  * usual.
	  */
	 protected void validateCustomPortletMode(CustomPortletModeType customPortletMode){
		 validateDescription(customPortletMode.getDescription());
		 PortletModeType portletMode = customPortletMode.getPortletMode();
		 if (portletMode != null && !((getEmptyValueString(portletMode.getValue())).trim().length() > 0)) {
			 addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_PORTLET_MODE, portletMode);
		 }		 
	}
	
	/**
	 * Maps null to "" so callers can trim and test length without a null check; blank and missing
	 * values are treated alike.
	 */
	private String getEmptyValueString(String value){ 
		if (value == null) {
			return (value = "");
		}
		return value;
	}
	
	
	/**
	 * Reports a present window-state element whose value is blank after trimming.
	 */
	protected void validateCustomWindowState(CustomWindowStateType customWindowState){
		 validateDescription(customWindowState.getDescription());
		 WindowStateType windowState = customWindowState.getWindowState();
		 if (windowState != null && !((getEmptyValueString(windowState.getValue())).trim().length() > 0)) {
			 addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_WINDOW_STATE, windowState);
		 }			 
	}
	protected void validateUserAttribute(UserAttributeType userAttribute){
		validateDescription(userAttribute.getDescription());
		validateName(userAttribute.getName());
	}
	
	/**
	 * Reports a runtime option whose name element exists but is blank; its values are not checked.
	 */
	protected void validateContainerRuntime(ContainerRuntimeOptionType type){
			if(type.getName() !=null && !((getEmptyValueString(type.getName().getValue())).trim().length() > 0)){
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_CONTAINERRUNTIME,type.getName());
			}
	}
	
	/**
	 * Warns when a parameter has neither a name nor a non-empty QName, and warns separately when
	 * it has no identifier, so one element can get both warnings.
	 */
	protected void validatepublicRenderParameter(PublicRenderParameterType type){
				
		QName qName = (QName) type.getQname();			
		if (type.getName() == null) {
			if (qName == null || qName.getCombinedQName().length() == 0) {
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_PUBLICRENDERPARAMETER,type);			
			}				
		}
		
		if(type.getIdentifier() == null){
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_PUBLICRENDERPARAMETER_IDENTIFIER,type);
		}				
	} 
	/**
	 * Warns only when the event has neither a name nor a QName; either one alone is enough.
	 */
	protected void validateEvent(EventDefinitionType event){
		if(event.getName() == null){
			if(event.getQname() == null){
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_EVENT,event);
			}
		}else if((event.getQname() == null) && (event.getName()==null)){
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_EVENT,event);			
		}		
	}
	/**
	 * A missing filter name or class and an empty lifecycle list each give a separate warning.
	 */
	protected void validateFilter(FilterType filter) {
		validateDescription(filter.getDescription());
		String filterName = filter.getFilterName();

		if (filterName == null) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_FILTER,filter);
		}
		// Lifecycles are matched case-insensitively against the four phase names; unknown ones are
		// warnings, and a phase listed twice in one filter is a duplicate warning.
		HashValidator filterValidator = new HashValidator(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_FILTER_LIFECYCLE, validFilterLifeCycle, ValidationMsg.STD_VALIDATION_ERROR_INVALID_FILTER_LIFECYCLE, false);
		Iterator lifecyclesIt = filter.getLifecycle().iterator();
		while (lifecyclesIt.hasNext()) {	
			filterValidator.validate(lifecyclesIt.next().toString().toLowerCase(), filter);			
		}
		if (filter.getFilterClass() == null) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_FILTER_CLASS,filter);
		}

		if (filter.getLifecycle().isEmpty()) {
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_FILTER_LIFECYCLE,filter);
		}
		
	}
	
	

	/**
	 * The MIME type validator spans the whole supports list, so the same type in two supports
	 * entries is a duplicate, compared in lowercase.
	 */
	protected void validateSupports(EList supportsList)
	{	
		 HashValidator mimeTypeValidator = new HashValidator(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_MIMETYPE);
		 Iterator sIt = supportsList.iterator();
		 while (sIt.hasNext()) {
			 SupportsType supports = (SupportsType)sIt.next();
			 MimeTypeType mimeType = supports.getMimeType();
			 if (mimeType != null){
				 String mimeTypeValue =  mimeType.getValue();
				 if (!(getEmptyValueString(mimeTypeValue).trim().length() > 0)){
					 addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_MIMETYPE,mimeType);
				 }
				 // Blank MIME types reach the duplicate check as well, so two blank entries
				 // produce empty warnings plus one duplicate warning.
				 mimeTypeValidator.validate(mimeTypeValue, mimeType);
			 }
			 
			 // Created per supports entry, so a mode repeated in another entry is not a duplicate.
			 // Modes are lowercased and must be predefined or declared custom modes; anything else
			 // is an error.
			 HashValidator portletModeValidator = new HashValidator(ValidationMsg.STD_VALIDATION_WARNING_DUPLICATE_PORTLET_MODE, validPortletModes, ValidationMsg.STD_VALIDATION_ERROR_INVALID_PORTLET_MODE,true);
			 Iterator pmIt = supports.getPortletMode().iterator();
			 while (pmIt.hasNext()) {
				 PortletModeType portletMode = (PortletModeType)pmIt.next();
				 portletModeValidator.validate(portletMode.getValue(), portletMode);
			 }
		 }
	}
		
	protected void validatePreference(PreferenceType preference)
	{
		validateName(preference.getName());
	}
	
	/**
	 * A null name element is ignored; only a present, blank name is warned.
	 */
	protected void validateName(NameType name) {
		if (name != null && !((getEmptyValueString(name.getValue())).trim().length() > 0))
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_NAME, name);
	}

	/**
	 * Each call uses its own language validator, so repeated xml:lang values are duplicates only
	 * within this list; a description without a language is checked as null.
	 */
	protected void validateDescription(EList descriptionList)
	{
		LanguageValidator descriptionLanguageValidator = new LanguageValidator();
	    Iterator descIt = descriptionList.iterator();
	    while (descIt.hasNext()) {
	    		DescriptionType description = (DescriptionType)descIt.next();
			if(!((getEmptyValueString(description.getValue())).trim().length() > 0)){
			addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_DESCRIPTION, description);
			}
			descriptionLanguageValidator.validate(description.getLang(), description);
	    }
	}	

	/**
	 * Follows the same rules as validateDescription: blank text is warned, and each language must
	 * be a known locale and unique within this list.
	 */
	protected void validateDisplayName(EList displayNameList)
	{
		LanguageValidator displayNameLanguageValidator = new LanguageValidator();
		Iterator displayNameIt = displayNameList.iterator();
		while (displayNameIt.hasNext()) {
			DisplayNameType displayName = (DisplayNameType)displayNameIt.next();
			if(!((getEmptyValueString(displayName.getValue())).trim().length() > 0)){
				addWarning(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_DISPLAY_NAME, displayName);
			}
			displayNameLanguageValidator.validate(displayName.getLang(), displayName);
		}
	}

	/**
	 * Used as the message argument when a checked value has nothing to print.
	 */
	private static final String UNSPECIFIED = ValidationMsg.UNSPECIFIED;
	
	protected static final String[] PREDEFINED_MODES = {"view", "edit", "help"}; //$NON-NLS-1$
	
	private static final String WPS_MARKUP = "wps.markup"; //$NON-NLS-1$
	
	protected static final String[] PREDEFINED_CACHE = {"public","private"}; //$NON-NLS-1$	
	
	protected static final String[] FILTER_LIFECYCLE = {"action_phase","event_phase","render_phase","resource_phase"}; //$NON-NLS-1$
    
	/**
	 * With a null supportedLocale this checks the base bundle; otherwise it checks the bundle for
	 * that locale. Unknown locales are skipped because LocaleValidator has already warned about
	 * them.
	 */
	protected void validateResourceBundle(ResourceBundleType resourceBundle, SupportedLocaleType supportedLocale) {
		String bundleName = resourceBundle.getValue();
		Object target = resourceBundle;

		String localeName = null;
		if (supportedLocale != null) {
			String localeStr = supportedLocale.getValue();
			if (!validLocales.contains(localeStr.toLowerCase()))
				return;
			
			// Splits at the first underscore. For "en_US" the language is "en" and the country
			// "US", so Locale gives "en_US" and a bundle value "com.x.Msgs" is reported as
			// "com.x.Msgs_en_US".
			String countryStr = "";
			int countryPos = localeStr.indexOf('_');
			if (countryPos != -1) {
				countryStr = localeStr.substring(countryPos + 1);
				localeStr = localeStr.substring(0, countryPos);
			}
	        Locale locale = new Locale(localeStr, countryStr);
	        localeName = locale.toString();
			bundleName += "_" + localeName;
			target = supportedLocale;
		}
		
		// Without a bundle manager nothing is reported; the handler is looked up by localeName,
		// which is null for the base bundle.
		ResourceBundle20Manager bundleManager = resourceBundle.getResourceBundleManager();
		if (bundleManager != null) {
			ResourceBundle20Handler bundleHandler = bundleManager.getResourceBundleHandler(localeName);
			if (bundleHandler != null && bundleHandler.exists()) {
				String title = bundleHandler.getPortletInfoString(0);
				String shortTitle = bundleHandler.getPortletInfoString(1);
				String keywords = bundleHandler.getPortletInfoString(2);
				// The three portlet-info strings are read as title, short title and keywords. If
				// any is absent the bundle is an error; if they are all present but the title is
				// "", only a warning is given.
				if (title == null || shortTitle == null || keywords == null) {
					addError(NLS.bind(ValidationMsg.STD_VALIDATION_ERROR_INVALID_BUNDLE, bundleName), target);
				} else if (title.length() == 0) {
					addWarning(NLS.bind(ValidationMsg.STD_VALIDATION_WARNING_EMPTY_RESOURCE_TITLE, bundleName), target);
				}
			} else {
				// Reached when there is no handler for this locale or its bundle does not exist;
				// the message names the full bundle, including any locale suffix.
				addError(NLS.bind(ValidationMsg.STD_VALIDATION_ERROR_NO_BUNDLE, bundleName), target);
			}
		}
    }

}
