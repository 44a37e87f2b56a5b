/*
 * Maps a portlet application definition XML document onto the EMF model in
 * PortletapplicationPackage as a tree of translators rooted at portlet-app-def. INSTANCE is the
 * root, and its getChildren starts two branches: portlet-app and concrete-portlet-app. Each static
 * create method returns a new GenericTranslator whose children are attributes, text elements and
 * the translators from the next create method down, so the call chain mirrors the element nesting.
 * Flag and markup-mode elements use the Wps empty-tag translators, which count a feature as
 * present only when it is set.
 */
package com.ibm.etools.portal.model.wps.translators;

import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class PortletAppDefTranslator extends RootTranslator implements WpsPortlet11Constants {

	/**
	 * Must stay above INSTANCE: static fields initialize in text order and the constructor reads
	 * this field, so moving it below would call getPortletAppDef on null and fail while the class
	 * initializes.
	 */
	private static PortletapplicationPackage PORTLETAPP_PKG = PortletapplicationPackage.eINSTANCE;
	
	public static PortletAppDefTranslator INSTANCE = new PortletAppDefTranslator();

	protected PortletAppDefTranslator() {
		super(PORTLET_APP_DEF, PORTLETAPP_PKG.getPortletAppDef());
	}

	/**
	 * Ignores target and versionID, so every version gets the same two branches, and a new array
	 * and new translator trees are built on each call.
	 */
	public Translator [] getChildren(Object target, int versionID) {
		return new Translator [] {
			createPortletAppTranslator(),
			createConcretePortletAppTranslator(),
		};
	}
	
	public static Translator createPortletAppTranslator() {
		// uid and both version numbers become attributes of portlet-app, the name a child element,
		// and the portlet translator is nested as its last child.
		GenericTranslator result = new GenericTranslator(PORTLET_APP,PORTLETAPP_PKG.getPortletAppDef_PortletApp());
		result.setChildren(new Translator [] {
			new Translator(UID,PORTLETAPP_PKG.getPortletApp_Uid(),DOM_ATTRIBUTE),
			new Translator(MAJOR_VERSION,PORTLETAPP_PKG.getPortletApp_MajorVersion(),DOM_ATTRIBUTE),
			new Translator(MINOR_VERSION,PORTLETAPP_PKG.getPortletApp_MinorVersion(),DOM_ATTRIBUTE),
			new Translator(PORTLET_APP_NAME,PORTLETAPP_PKG.getPortletApp_PortletAppName()),
			createPortletTranslator(),			
		});
		return result;
	}
	
	public static Translator createPortletTranslator() {
		// Each portlet element maps into the PortletApp's portlets feature, with id, href and
		// versions as attributes and the rest as child elements.
		GenericTranslator result = new GenericTranslator(PORTLET,PORTLETAPP_PKG.getPortletApp_Portlets());
		result.setChildren(new Translator [] {
			new Translator(ID,PORTLETAPP_PKG.getPortlet_Id(),DOM_ATTRIBUTE),
			new Translator(HREF,PORTLETAPP_PKG.getPortlet_Href(),DOM_ATTRIBUTE),
			new Translator(MAJOR_VERSION,PORTLETAPP_PKG.getPortlet_MajorVersion(),DOM_ATTRIBUTE),
			new Translator(MINOR_VERSION,PORTLETAPP_PKG.getPortlet_MinorVersion(),DOM_ATTRIBUTE),
			new Translator(PORTLET_NAME,PORTLETAPP_PKG.getPortlet_PortletName()),
			createCacheTranslator(),
			createAllowsTranslator(),
			createSupportsTranslator(),
		});
		return result;
	}
	
	public static Translator createCacheTranslator() {
		// Both cache values are child text elements here, not attributes.
		GenericTranslator result = new GenericTranslator(CACHE,PORTLETAPP_PKG.getPortlet_Cache());
		result.setChildren(new Translator [] {
			new Translator(EXPIRES,PORTLETAPP_PKG.getCache_Expires()),
			new Translator(SHARED,PORTLETAPP_PKG.getCache_Shared()),
		});
		return result;
	}

	public static Translator createAllowsTranslator() {
		GenericTranslator result = new GenericTranslator(ALLOWS,PORTLETAPP_PKG.getPortlet_Allows());
		// Each permission is written as an empty tag through WpsEmptyTagTranslator, so a flag left
		// at its default is reported as unset.
		result.setChildren(new Translator [] {
			new WpsEmptyTagTranslator(MAXIMIZED,PORTLETAPP_PKG.getAllows_Maximized()),
			new WpsEmptyTagTranslator(MINIMIZED,PORTLETAPP_PKG.getAllows_Minimized()),
			new WpsEmptyTagTranslator(DETACHED,PORTLETAPP_PKG.getAllows_Detached()),
			new WpsEmptyTagTranslator(MOVING,PORTLETAPP_PKG.getAllows_Moving()),
			new WpsEmptyTagTranslator(RESIZING,PORTLETAPP_PKG.getAllows_Resizing()),
			new WpsEmptyTagTranslator(CLOSED,PORTLETAPP_PKG.getAllows_Closed()),
		});
		return result;
	}

	public static Translator createSupportsTranslator() {
		GenericTranslator result = new GenericTranslator(SUPPORTS,PORTLETAPP_PKG.getPortlet_Supports());
		result.setChildren(new Translator [] {
			createMarkupTranslator(),
		});
		return result;
	}

	public static Translator createMarkupTranslator() {
		GenericTranslator result = new GenericTranslator(MARKUP,PORTLETAPP_PKG.getSupports_Markups());
		// A markup is keyed by its name attribute, followed by one optional element for each of
		// its four modes.
		result.setChildren(new Translator [] {
			new Translator(NAME,PORTLETAPP_PKG.getMarkup_Name(),DOM_ATTRIBUTE),
			crateViewTranslator(),
			crateConfigureTranslator(),
			crateEditTranslator(),
			crateHelpTranslator(),
		});
		return result;
	}

	public static Translator crateViewTranslator() {
		// The four crate methods differ only in element name and features;
		// WpsGenericEmptyTagTranslator lets the mode element carry its output attribute as a child
		// while the element counts as present only when the Markup feature is set.
		WpsGenericEmptyTagTranslator result = new WpsGenericEmptyTagTranslator(VIEW,PORTLETAPP_PKG.getMarkup_View());
		result.setChildren(new Translator [] {
			new Translator(OUTPUT,PORTLETAPP_PKG.getView_Output(),DOM_ATTRIBUTE),
		});
		return result;
	}

	public static Translator crateConfigureTranslator() {
		WpsGenericEmptyTagTranslator result = new WpsGenericEmptyTagTranslator(CONFIGURE,PORTLETAPP_PKG.getMarkup_Configure());
		result.setChildren(new Translator [] {
			new Translator(OUTPUT,PORTLETAPP_PKG.getConfigure_Output(),DOM_ATTRIBUTE),
		});
		return result;
	}

	public static Translator crateEditTranslator() {
		WpsGenericEmptyTagTranslator result = new WpsGenericEmptyTagTranslator(EDIT,PORTLETAPP_PKG.getMarkup_Edit());
		result.setChildren(new Translator [] {
			new Translator(OUTPUT,PORTLETAPP_PKG.getEdit_Output(),DOM_ATTRIBUTE),
		});
		return result;
	}

	public static Translator crateHelpTranslator() {
		WpsGenericEmptyTagTranslator result = new WpsGenericEmptyTagTranslator(HELP,PORTLETAPP_PKG.getMarkup_Help());
		result.setChildren(new Translator [] {
			new Translator(OUTPUT,PORTLETAPP_PKG.getHelp_Output(),DOM_ATTRIBUTE),
		});
		return result;
	}

	public static Translator createConcretePortletAppTranslator() {
		// Each concrete-portlet-app gets its own uid attribute and portlet-app-name, then its
		// context params and concrete portlets in that order.
		GenericTranslator result = new GenericTranslator(CONCRETE_PORTLET_APP,PORTLETAPP_PKG.getPortletAppDef_ConcretePortletApps());
		result.setChildren(new Translator [] {
			new Translator(UID,PORTLETAPP_PKG.getConcretePortletApp_Uid(),DOM_ATTRIBUTE),
			new Translator(PORTLET_APP_NAME,PORTLETAPP_PKG.getConcretePortletApp_PortletAppName()),
			createContextParamTranslator(),
			createConcretePortletTranslator(),
		});
		return result;
	}
	
	public static Translator createContextParamTranslator() {
		GenericTranslator result = new GenericTranslator(CONTEXT_PARAM,PORTLETAPP_PKG.getConcretePortletApp_ContextParams());
		result.setChildren(new Translator [] {
			new Translator(PARAM_NAME,PORTLETAPP_PKG.getContextParam_ParamName()),
			new Translator(PARAM_VALUE,PORTLETAPP_PKG.getContextParam_ParamValue()),		
		});
		return result;
	}

	public static Translator createConcretePortletTranslator() {
		GenericTranslator result = new GenericTranslator(CONCRETE_PORTLET,PORTLETAPP_PKG.getConcretePortletApp_ConcretePortlets());
		// id and href are attributes, as on the abstract portlet; the default locale is a child
		// element.
		result.setChildren(new Translator [] {
			new Translator(ID,PORTLETAPP_PKG.getConcretePortlet_Id(),DOM_ATTRIBUTE),
			new Translator(HREF,PORTLETAPP_PKG.getConcretePortlet_Href(),DOM_ATTRIBUTE),
			new Translator(PORTLET_NAME,PORTLETAPP_PKG.getConcretePortlet_PortletName()),
			new Translator(DEFAULT_LOCALE,PORTLETAPP_PKG.getConcretePortlet_DefaultLocale()),
			createLanguageTranslator(),
			createConfigParamTranslator(),
		});
		return result;
	}
	
	public static Translator createLanguageTranslator() {
		GenericTranslator result = new GenericTranslator(LANGUAGE,PORTLETAPP_PKG.getConcretePortlet_Languages());
		// locale is the only attribute; the title, short title, description and keywords are child
		// text elements.
		result.setChildren(new Translator [] {
			new Translator(LOCALE,PORTLETAPP_PKG.getLanguage_Locale(),DOM_ATTRIBUTE),
			new Translator(TITLE,PORTLETAPP_PKG.getLanguage_Title()),
			new Translator(TITLE_SHORT,PORTLETAPP_PKG.getLanguage_TitleShort()),
			new Translator(DESCRIPTION,PORTLETAPP_PKG.getLanguage_Description()),
			new Translator(KEYWORDS,PORTLETAPP_PKG.getLanguage_Keywords()),			
		});
		return result;
	}
	
	public static Translator createConfigParamTranslator() {
		GenericTranslator result = new GenericTranslator(CONFIG_PARAM,PORTLETAPP_PKG.getConcretePortlet_ConfigParams());
		// Reuses the same param-name and param-value names as context-param.
		result.setChildren(new Translator [] {
			new Translator(PARAM_NAME,PORTLETAPP_PKG.getConfigParam_ParamName()),
			new Translator(PARAM_VALUE,PORTLETAPP_PKG.getConfigParam_ParamValue()),		
		});
		return result;
	}

}
