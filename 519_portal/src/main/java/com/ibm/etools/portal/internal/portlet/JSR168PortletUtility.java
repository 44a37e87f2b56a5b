package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Resolves portlet data from a JSR 168 portlet.xml model: portlet listings, initial pages,
 * framework type and localized titles.
 */
public class JSR168PortletUtility extends AbstractPortletUtility{

	private static final String JSF_SERVLET = "com.ibm.faces.webapp.FacesGenericPortlet";//$NON-NLS-N$
	private static final String JSF_SERVLET2 = "com.ibm.faces.portlet.FacesPortlet";//$NON-NLS-N$
	private static final String STRUTS_SERVLET = "com.ibm.portal.struts.portlet.StrutsPortlet";//$NON-NLS-N$
	private static final String TYPE_JSF = "jsf";//$NON-NLS-N$
	private static final String TYPE_STRUTS = "struts";//$NON-NLS-N$
	private static final String TYPE_SIMPLE = "simple";//$NON-NLS-N$

	private static final String ID_SUFFIX_WAR = ".war";//$NON-NLS-N$
	private static final String ID_SUFFIX_WEBMOD = ".webmod";//$NON-NLS-N$

	protected void getPortletInfos(IVirtualComponent component, PortletAppModel appModel, Set portlets ) {
		PortletAppType portletApp = (PortletAppType)appModel;
		if( portletApp == null ) return;

		String portletAppId = portletApp.getId();
		if( component == null ) return;

		// Without an explicit id, one is derived from the component name with spaces removed. For
		// example, "My Portlet" gives "MyPortlet.war", and the web-app id below becomes
		// "MyPortlet.war.webmod".
		if( portletAppId == null)
			portletAppId = component.getName().replaceAll(" ", "").concat(ID_SUFFIX_WAR);//$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$

		Iterator itr = portletApp.getPortlet().iterator();
		while( itr.hasNext() ) {
			PortletType portlet = (PortletType)itr.next();
			PortletNameType portletName = portlet.getPortletName();
			Title title = getTitle( portlet );
			// Portlets without a name are not listed.
			if( portletName != null )
				portlets.add( new PortletInfo( component.getProject().getName(), component.getRootFolder().getProjectRelativePath(),  portletAppId+ID_SUFFIX_WEBMOD, portletAppId, portletName.getValue(), title) );
		}
	}

	/**
	 * JSF portlets use their view-page init parameter and otherwise the web welcome file. Struts
	 * portlets always use the welcome file. Any other portlet uses its DEFAULT_PAGE meta property.
	 * Only the first portlet with a matching name is considered.
	 */
	protected String getInitialPage(IVirtualComponent component,PortletAppModel appModel, String webappid,String portletappid, String portletname) {
		PortletAppType portletApp = (PortletAppType)appModel;
		if( portletApp == null ) return null;
		Iterator itr = portletApp.getPortlet().iterator();
		while( itr.hasNext() ) {
			PortletType portlet = (PortletType)itr.next();
			PortletNameType name = portlet.getPortletName();
			if( name == null )continue;
			if( portletname.equals( name.getValue() ) ) {
				String type = getPortletType( component.getProject(), portlet );
				if( TYPE_JSF.equals( type )) {
					String file = getInitialPageForJSF( component.getProject(), portlet );
					if( file != null ) return file;
					return getWelcomeFile(component);
				} else if( TYPE_STRUTS.equals( type )) {
					return getWelcomeFile(component);
				}
				PortletMetaProperties prop = PortletMetaProperties.getPortletMetaProperties(component,portletname);
				if (prop != null)
					return prop.getProperty("DEFAULT_PAGE");//$NON-NLS-N$
				return null;
			}
		}
		return null;
	}

	protected String getWelcomeFile( IVirtualComponent component ){
		// The read edit model is disposed in finally, so it is released even when the lookup
		// throws.
		WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(component);
		if (webModel == null)  return null;
		try {
			return getWelcomeFile( component, webModel.getWebApp() );
		} finally {
			webModel.dispose();
		}
	}

	/**
	 * Known framework class names are checked first. After that, subclasses are detected through
	 * the Java project. The result is "simple" when the project has no Java nature or nothing
	 * matches.
	 */
	protected String getPortletType( IProject project, PortletType portlet ) {
		String className = portlet.getPortletClass();
		if( JSF_SERVLET.equals(className) ||JSF_SERVLET2.equals(className) )
			return TYPE_JSF;
		else if( STRUTS_SERVLET.equals( className ))
			return TYPE_STRUTS;
		else {
			IJavaElement javaElement = (IJavaElement) project.getAdapter(IJavaElement.class);
			if (javaElement != null) {
				IJavaProject jProject = javaElement.getJavaProject();
				if (jProject != null) {
					if( isExtendOf( jProject, className, JSF_SERVLET )|| isExtendOf( jProject, className, JSF_SERVLET2 )) {
						return TYPE_JSF;
					} else if (isExtendOf( jProject, className, STRUTS_SERVLET )) {
						return TYPE_STRUTS;
					}
				}
			}
			return TYPE_SIMPLE;
		}
	}

	/**
	 * Returns the value of the first init parameter named with either view-page key, compared
	 * case-insensitively. If that parameter has no value the result is null, and later parameters
	 * are not searched.
	 */
	protected String getInitialPageForJSF( IProject project, PortletType portlet ) {
		Iterator itr = portlet.getInitParam().iterator();
		while( itr.hasNext() ) {
			InitParamType param = ( InitParamType )itr.next();
			NameType name = param.getName();
			if( name == null )continue;
			String n = name.getValue();
			if( "com.ibm.faces.portlet.page.view".equalsIgnoreCase(n)|| "viewMode.page".equalsIgnoreCase(n) ) {//$NON-NLS-N$ //$NON-NLS-N$
				ValueType value = param.getValue();
				if( value != null )
					return value.getValue();
				return null;
			}
		}
		return null;
	}

	/**
	 * Chooses the title for the named portlet by the best supported-locale match. Each supported
	 * locale is scored against the requested locale and the highest score wins. A score equal to
	 * localePoint is an exact match and returns at once. The fallbacks, in order, are the bundle
	 * title, the portlet-info title, and finally "" when no portlet has that name.
	 */
	protected String getTitle( IProject project, PortletAppModel appModel, String webappid,String portletappid, String portletname, Locale locale ) {
		PortletAppType portletApp = (PortletAppType)appModel;
		if( portletApp == null ) return null;
		int point = 0;
		int localePoint = localeHelper.getReqPoint(locale);
		int candidatePoint = 0;
		String candidate = null;
		Iterator itr = portletApp.getPortlet().iterator();
		while( itr.hasNext() ) {
			PortletType portlet = (PortletType)itr.next();
			PortletNameType name = portlet.getPortletName();
			if( name != null && portletname.equals( name.getValue() )) {
				ResourceBundleType rbt = portlet.getResourceBundle();
				if(rbt != null) {
					EList list = portlet.getSupportedLocale();

					Iterator iter = list.iterator();
					while(iter.hasNext())
					{
						SupportedLocaleType slt = (SupportedLocaleType)iter.next();
						String value = slt.getValue();

						Locale locCurrent = localeHelper.createLocale(value);
						if(locCurrent != null) {
							point =localeHelper.compare(locale,locCurrent, localePoint);
						}
						// Strict greater-than keeps the first of several equally scored locales,
						// and a score of zero never becomes a candidate.
						if (point > candidatePoint) {
							candidatePoint = point;
							candidate = value;
							if (candidatePoint == localePoint) {
								return getTitle( portlet, candidate );
							}
						}
					}
					// With no matching locale, a null locale is passed to the bundle manager. A
					// null title then falls through to the portlet-info title.
					String title = null;
					if (candidate != null)
						title = getTitle( portlet, candidate );
					else
						title = getTitle( portlet, null );
					if (title != null)
						return title;
				}
				PortletInfoType pit = portlet.getPortletInfo();
				if( pit != null)
					return pit.getTitle().getValue();
			}
		}
		return "";//$NON-NLS-N$
	}

	protected String getTitle( IVirtualComponent component, PortletAppModel appModel, String webappid,String portletappid, String portletname, Locale locale ) {
		return getTitle( component.getProject(), appModel, webappid, portletappid, portletname, locale );
	}

	private String getTitle( EObject portlet, String fLocale ){
		return getString( portlet, 0, fLocale );
	}


	/**
	 * type 0 selects the title string. Returns null when the portlet has no resource bundle or no
	 * handler exists for the locale.
	 */
	private String getString( EObject portlet, int type, String fLocale ) {
		if( portlet == null ) return null;
		JSRPortletPackage pap = JSRPortletPackage.eINSTANCE;
		ResourceBundleType bundleType = (ResourceBundleType)portlet.eGet(pap.getPortletType_ResourceBundle());
		if( bundleType == null)return null;
		ResourceBundleManager rbm = bundleType.getResourceBundleManager();
		ResourceBundleHandler handler = rbm.getResourceBundleHandler(fLocale);
		if( handler == null ) return null;
		return handler.getPortletInfoString( type );
	}

	/**
	 * Builds a Title with one NlsString per supported locale, converting '_' to '-' in the
	 * language (e.g. "en_US" becomes "en-US"). A missing bundle title falls back to the
	 * portlet-info title. Without a resource bundle the Title is empty.
	 */
	private Title getTitle( PortletType portlet ) {
		Title portletTitle = BaseFactory.eINSTANCE.createTitle();
		EList nlsStrings = portletTitle.getNlsString();
		String defaultTitle = null;
		PortletInfoType pit = portlet.getPortletInfo();
		if( pit != null) defaultTitle = pit.getTitle().getValue();
		ResourceBundleType rbt = portlet.getResourceBundle();
		if( rbt != null ) {
			EList list = portlet.getSupportedLocale();
			Iterator iter = list.iterator();//find out titles by supported locale
			while(iter.hasNext())
			{
				SupportedLocaleType slt = (SupportedLocaleType)iter.next();
				String value = slt.getValue();

				String lang = value.replace('_', '-');//$NON-NLS-N$
				String title = getTitle( portlet, value );
				if( title == null ) title = defaultTitle;

				NlsString nlsSring = BaseFactory.eINSTANCE.createNlsString();
				if( nlsSring != null ){
					nlsSring.setLang( lang );
					nlsSring.setValue( title );
				}
				nlsStrings.add( nlsSring );
			}
			return portletTitle;
		}
		return portletTitle;
	}
}
