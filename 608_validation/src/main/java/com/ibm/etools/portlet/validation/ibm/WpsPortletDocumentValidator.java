/*
 * Checks a portlet deployment descriptor held in an EMF model by walking the DOM behind it and
 * reporting errors, warnings and info messages through the inherited add methods. validate finds
 * the DOM document through the model's adapter and stores it in a field. It then descends from the
 * single portlet-app-def into the portlet-app and concrete-portlet-app trees, each handled by its
 * own chain of helpers. Most duplicate checks use a hash set that a helper creates per parent
 * list, so uniqueness is judged within that list. The uid checks and the portlet-reference lookups
 * instead scan every element of the document.
 */
package com.ibm.etools.portlet.validation.ibm;

import com.ibm.etools.portlet.validation.AbstractPortletDocumentValidator;
import com.ibm.etools.portlet.validation.ibm.nls.ValidationMsg;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * This class validates the content of the portlet deployment descriptor.
 */
public class WpsPortletDocumentValidator extends AbstractPortletDocumentValidator {

	/**
	 * Tag and attribute names as they appear in the descriptor; DOM lookups match them exactly,
	 * since DOM tag and attribute names are case-sensitive.
	 */
	private static final String CACHE = "cache";
	private static final String CONCRETE_PORTLET = "concrete-portlet";
	private static final String CONCRETE_PORTLET_APP = "concrete-portlet-app";
	private static final String CONFIG_PARAM = "config-param";
	private static final String CONTEXT_PARAM = "context-param";
	private static final String DEFAULT_LOCALE = "default-locale";
	private static final String EXPIRES = "expires";
	private static final String HREF = "href";
	private static final String ID = "id";
	private static final String LANGUAGE = "language";
	private static final String LOCALE = "locale";
	private static final String MAJOR_VERSION = "major-version";
	private static final String MARKUP = "markup";
	private static final String MINOR_VERSION = "minor-version";
	private static final String NAME = "name";
	private static final String NO = "no";
	private static final String PARAM_NAME = "param-name";
	private static final String PARAM_VALUE = "param-value";
	private static final String PORTLET = "portlet";
	private static final String PORTLET_APP = "portlet-app";
	private static final String PORTLET_APP_DEF = "portlet-app-def";
	private static final String PORTLET_APP_NAME = "portlet-app-name";
	private static final String PORTLET_NAME = "portlet-name";
	private static final String SHARED = "shared";
	private static final String SUPPORTS = "supports";
	private static final String TITLE = "title";
	private static final String UID = "uid";
	/**
	 * Prefix a portlet href must carry; the text after the '#' is compared with the XML ID of a
	 * servlet in the web application model.
	 */
	private static final String WEBXML_REF = "WEB-INF/web.xml#";
	private static final String YES = "yes";

	/**
	 * Set only by validate and read by every helper through getDocument, so the helpers rely on
	 * validate having already found a document in this run.
	 */
	private Document document;
	
	@Override
	public void validate() {
		// The model must be backed by a DOM through an EMF2DOMAdapter; without one there is
		// nothing to inspect, and validation ends silently with no messages.
		EMF2DOMAdapter emf2DOMAdapter = (EMF2DOMAdapter)EcoreUtil.getAdapter(getPortletApp().eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		if( emf2DOMAdapter == null )
			return;
		
		Node node = emf2DOMAdapter.getNode();
		if( node == null )
			return;
		
		// The owner document, not the node itself, is kept so tag searches cover the whole
		// descriptor.
		document = node.getOwnerDocument();
		if( document == null )
			return;
			
		// getElementsByTagName returns matches at any depth, so nested definitions would also be
		// counted.
		NodeList nodeList = getDocument().getElementsByTagName( PORTLET_APP_DEF );
		
		// There should be 1 and only 1 portlet-app-def. If not, then something is wrong and no way to validate.
		if( nodeList.getLength() == 1 ) {
			
			// Searches below this element likewise reach any depth, not only direct children.
			Element element = (Element)nodeList.item( 0 );
			
			// Validate portlet-app
			nodeList = element.getElementsByTagName( PORTLET_APP );
			// Unlike concrete-portlet-app, a missing portlet-app raises no message here, because
			// the loop in validatePortletApp simply runs zero times.
			validatePortletApp( nodeList );
			
			// Validate concrete-portlet-app
			nodeList = element.getElementsByTagName( CONCRETE_PORTLET_APP );
			
			// Unlike portlet-app, concrete-portlet-app is optional. Just an information to users if a concrete portlet is missing.
			if( nodeList.getLength() == 0 )
				addInfo( ValidationMsg.VALIDATION_INFO_NEED_CONCRETE_APP, element );
			else
				validateConcretePortletApp( nodeList );
		}
	}
	
	/**
	 * Each call to validatePortlet gets only this application's portlets, so id and
	 * servlet-reference duplicates are judged per application.
	 */
	private void validatePortletApp( NodeList nodeList ) {
		
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			
			Element portletApp = (Element)nodeList.item( i );
			
			// Verify uid
			validateUid( portletApp );
			
			// Verify version
			validateVersion( portletApp, MAJOR_VERSION );
			validateVersion( portletApp, MINOR_VERSION );
			
			// Verify portlet-app-name
			validateIfEmpty( portletApp, PORTLET_APP_NAME, ValidationMsg.VALIDATION_WARNING_EMPTY_APP_NAME );
			
			// Verify portlet
			NodeList portletlist = portletApp.getElementsByTagName( PORTLET );
			// An application with no portlet only gets an info message, not an error.
			if( portletlist.getLength() == 0 )
				addInfo( ValidationMsg.VALIDATION_INFO_NEED_PORTLET, portletApp );
			else
				validatePortlet( portletlist );
		}
	}
	
	/**
	 * o starts as the element so the error points at it when the uid attribute is missing;
	 * otherwise it points at the attribute node.
	 */
	private void validateUid( Element portletApp ) {
		Object o = portletApp;
		int nCount = 0;
		
		if( portletApp.hasAttribute( UID ) ) {
			String uid = portletApp.getAttribute( UID );
			o = portletApp.getAttributeNode( UID );
			
			// Count nodes with the same uid value. That has to be only one in the document and set error if it is not 1.
			NodeList nodeList = getDocument().getElementsByTagName( "*" ); // Get all elements from the document.
			// Stops once a second match is found, since any count other than one is already an
			// error. The element itself always matches, so a present uid counts at least once. If
			// two elements carry "App_1" and "app_1", the count reaches 2 because the match
			// ignores case, and the error is raised.
			for( int i = 0; i < nodeList.getLength() && nCount < 2; i++ )
				if( uid.equalsIgnoreCase(((Element)nodeList.item(i)).getAttribute( UID )) )
					nCount++;
		}
				
		if( nCount != 1 )
			addError( ValidationMsg.VALIDATION_ERROR_UID, o );	
	}
	
	/**
	 * A missing attribute is allowed; a present one must parse as a non-negative int. "2" passes.
	 * "-1" fails, and so does "2.0", which throws and leaves num at -1.
	 */
	private void validateVersion( Element portletApp, String id ) {
		if( portletApp.hasAttribute( id) ) {
			String version = portletApp.getAttribute( id );
			int num = -1;		
			
			try {
				num = Integer.parseInt( version );
			}
			catch( NumberFormatException e ) {
				// do nothing
			}
			
			if( num < 0 )
				addError( ValidationMsg.VALIDATION_ERROR_VERSION_NUMBER, portletApp.getAttributeNode( id ));
		}
	}
	
	/**
	 * Warns when the named child is absent or its node value is null or empty. The warning points
	 * at the child if one exists, else at the parent element.
	 */
	private void validateIfEmpty( Element portletApp, String nodeName, String msgForEmpty ) {
		String value = null;
		Object o = portletApp;
		Node node = getChildNode( portletApp, nodeName );
		
		if( node != null ) {		
			o = node;
			value = node.getNodeValue();
		}
			
		if( value == null || value.length() == 0 )
			addWarning( msgForEmpty, o );
	}
	
	/**
	 * Fresh sets per call keep id and servlet-reference uniqueness within the portlets of one
	 * application.
	 */
	private void validatePortlet( NodeList nodeList ) {
		HashSet hashPortletId = new HashSet();
		HashSet hashServletRef = new HashSet();
		
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			
			Element portlet = (Element)nodeList.item( i );
			
			// Verify id and href
			validatePortletId( portlet, hashPortletId );
			// Each portlet's id and reference are added to the sets only after being checked, so
			// the first occurrence is never flagged and every later one is.
			validateServletRef( portlet, hashServletRef );
			
			// Verify version
			validateVersion( portlet, MAJOR_VERSION );
			validateVersion( portlet, MINOR_VERSION );
					
			// Verify portlet-name
			validateIfEmpty( portlet, PORTLET_NAME, ValidationMsg.VALIDATION_WARNING_EMPTY_PORTLET_NAME );
			
			// Verify cache
			validateCache( getElement( portlet, CACHE ));
			
			// Verify supports
			validateSupports( getElement( portlet, SUPPORTS ));
		}
	}
	
	/**
	 * Both checks can fire for one id. With ids "P1", "P1", the second gets the duplicate error; a
	 * 65-character id gets the length error even when unique. A missing id is an error on the
	 * portlet element itself.
	 */
	private void validatePortletId( Element portlet, HashSet hashPortletId ) {
		
		if( portlet.hasAttribute( ID )) {
			String id = portlet.getAttribute( ID );
			Object o = portlet.getAttributeNode( ID );
			
			// No duplication
			if( hashPortletId.contains( id ))
				addError( NLS.bind(ValidationMsg.VALIDATION_ERROR_DUPLICATE_PORTLET_ID, id), o );
			
			// Length <= 64 characters
			if( id.length() > 64 )
				addError( NLS.bind(ValidationMsg.VALIDATION_ERROR_PORTLET_ID_IS_TOO_LONG, id), o );
			
			hashPortletId.add( id );
		}
		else
			addError( ValidationMsg.VALIDATION_ERROR_PORTLET_ID, portlet );
	}
	
	/**
	 * Accepts only hrefs of the form WEB-INF/web.xml#X, where X is the XML ID of a servlet in the
	 * web app model. For "WEB-INF/web.xml#Servlet_1", the suffix "Servlet_1" is compared with each
	 * servlet's resource ID. The first match is recorded and the method returns.
	 */
	private void validateServletRef( Element portlet, HashSet hashServletRef ) {
		
		if( portlet.hasAttribute( HREF )) {
			String href = portlet.getAttribute( HREF );
			Object o = portlet.getAttributeNode( HREF );
			
			if( href.startsWith( WEBXML_REF )) {
				String ref = href.substring( WEBXML_REF.length() );
				List list = getWebApp().getServlets();
				Iterator iterator = list.iterator();
				
				while( iterator.hasNext() ) {
					Servlet s = (Servlet)iterator.next();
					
					if( s != null && ref.equals( ((XMLResource)s.eResource()).getID( s )) ) {
						
						// No duplication
						if( hashServletRef.contains( ref ))
							addError( NLS.bind(ValidationMsg.VALIDATION_ERROR_DUPLICATE_SERVLET_REF, ref), o );
						
						hashServletRef.add( ref );
						return;
					}
				}
			}
			
			// Reached when the prefix is wrong or no servlet ID matches.
			addError( ValidationMsg.VALIDATION_ERROR_SERVLET_HREF, o );
		}
		else {
			// A missing href yields both an info message and an error on the portlet.
			addInfo( ValidationMsg.VALIDATION_INFO_NEED_SERVLET, portlet );
			addError( ValidationMsg.VALIDATION_ERROR_SERVLET_HREF, portlet );
		}
	}
	
	/**
	 * A missing cache element, or empty expires or shared text, is accepted without a message.
	 */
	private void validateCache( Element cache ) {
		
		if( cache != null ) {
			String expires = getChildText( cache, EXPIRES );
			String shared = getChildText( cache, SHARED );
			
			// Expires has to be an integer >=-1
			if( expires != null && expires.length() > 0 ) {
				// -2 is the fallback so that unparsable text fails the check below. "-1" and
				// "3600" pass, while "-5" or "never" raise the error at the expires child.
				int expiresValue = -2;
				
				try {
					expiresValue = Integer.parseInt( expires );
				}
				catch( NumberFormatException e ) {
					// do nothing
				}
				
				if( expiresValue < -1 )
					addError( ValidationMsg.VALIDATION_ERROR_EXPIRES, getChildNode( cache, EXPIRES ));
			}
			
			if( shared != null && shared.length() > 0 ) {
				
				// Shared has to be [Yes | No] (case insensitive)
				if( !shared.equalsIgnoreCase( YES ) && !shared.equalsIgnoreCase( NO ))
					addError( ValidationMsg.VALIDATION_ERROR_SHARED, getChildNode( cache, SHARED ));
			}
		}
	}
	
	/**
	 * Markup entries are keyed by their name attribute; the second and later entries with the same
	 * name raise an error at that attribute. An absent supports element is skipped.
	 */
	private void validateSupports( Element supports ) {
		if( supports != null ) {
			HashSet hashMarkup = new HashSet();
			NodeList markuplist = supports.getElementsByTagName( MARKUP );
			
			for( int i = 0; i < markuplist.getLength(); i++ ) {
				Element markup = (Element)markuplist.item( i );
				String markupName = markup.getAttribute( NAME );
				
				// No duplication
				if( hashMarkup.contains( markupName ))
					addError( NLS.bind( ValidationMsg.VALIDATION_ERROR_DUPLICATE_MARKUP_ENTRY, markupName), markup.getAttributeNode( NAME ));
				
				hashMarkup.add( markupName );
			}
		}
	}
	
	/**
	 * Mirrors validatePortletApp for concrete applications. The uid check scans the whole
	 * document, so an abstract and a concrete application sharing a uid are both reported.
	 */
	private void validateConcretePortletApp( NodeList nodeList ) {
		
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			
			Element concretePortletApp = (Element)nodeList.item( i );
			
			// Verify uid
			validateUid( concretePortletApp );
			
			// Verify concrete-portlet-app-name
			validateIfEmpty( concretePortletApp, PORTLET_APP_NAME, ValidationMsg.VALIDATION_WARNING_EMPTY_CONCRETE_APP_NAME );
			
			// Verify context-param
			validateContextParam( concretePortletApp.getElementsByTagName( CONTEXT_PARAM ));
			
			// Verify concrete-portlet
			NodeList concretePortletlist = concretePortletApp.getElementsByTagName( CONCRETE_PORTLET );
			
			// Like portlet, there has to be at least one concrete portlet
			if( concretePortletlist.getLength() == 0 )
				addInfo( ValidationMsg.VALIDATION_INFO_NEED_CONCRETE_PORTLET, concretePortletApp );
			else
				validateConcretePortlet( concretePortletlist );
		}
	}
	
	/**
	 * Context parameters need both a name and a value; an entry missing either gets a warning on
	 * its context-param element. Duplicate names are checked only on complete entries, but every
	 * name is added to the set. So name "a" with an empty value, followed by "a" = "x", gives an
	 * empty-entry warning and then a duplicate warning on the second entry.
	 */
	private void validateContextParam( NodeList nodeList ) {
		HashSet hashContextParam = new HashSet();
		
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			Element contextParam = (Element)nodeList.item( i );
			String paramName = getChildText( contextParam, PARAM_NAME );
			String paramValue = getChildText( contextParam, PARAM_VALUE );
			
			if( paramName == null || paramName.length() == 0 || paramValue == null || paramValue.length() == 0 ) {
				// param-name or param-value is empty
				addWarning( ValidationMsg.VALIDATION_WARNING_EMPTY_CONTEXT_ENTRY, contextParam );
			}
			else {
				
				// check for duplication or not if there is no empty entry
				if( hashContextParam.contains( paramName ))
					addWarning( NLS.bind( ValidationMsg.VALIDATION_WARNING_DUPLICATE_CONTEXT_ENTRY, paramName), getChildNode( contextParam, PARAM_NAME ));
			}
			
			hashContextParam.add( paramName );
		}
	}
	
	/**
	 * A fresh set per concrete application keeps reference duplicates local to that application's
	 * concrete portlets.
	 */
	private void validateConcretePortlet( NodeList nodeList ) {
		HashSet hashPortletRef = new HashSet();
		
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			Element concretePortlet = (Element)nodeList.item( i );
			
			// Verify href
			validatePortletRef( concretePortlet, hashPortletRef );
			
			// Verify concrete-portlet-name
			validateIfEmpty( concretePortlet, PORTLET_NAME, ValidationMsg.VALIDATION_WARNING_EMPTY_CONCRETE_PORTLET_NAME );
			
			// Verify language
			validateLanguage( concretePortlet );
						
			// Verify config-param
			validateConfigParam( concretePortlet.getElementsByTagName( CONFIG_PARAM ));
		}
	}
	
	/**
	 * The href may carry a leading '#'. It must match, ignoring case, the id of some element named
	 * portlet anywhere in the document: "#P1" becomes "P1" and matches id "p1". A match already
	 * used by an earlier concrete portlet in this list is a duplicate error.
	 */
	private void validatePortletRef( Element concretePortlet, HashSet hashPortletRef ) {
		
		if( concretePortlet.hasAttribute( HREF )) {
			String href = concretePortlet.getAttribute( HREF );
			
			if( href.startsWith( "#" ) )
				href = href.substring( 1 );
			
			if( href.length() > 0 ) {
				boolean bool = false;
				NodeList nodeList = getDocument().getElementsByTagName( "*" );
				
				for( int i = 0; i < nodeList.getLength(); i++ )
					if( nodeList.item( i ).getNodeName().equals( PORTLET )) {
						Element portlet = (Element)nodeList.item( i );
						String portletId = portlet.getAttribute( ID );
						
						if( portletId.equalsIgnoreCase( href )) {
							bool = true;
							break;
						}
					}
				
				if( bool ) {
					
					// No duplication
					if( hashPortletRef.contains( href ))
						addError( NLS.bind(ValidationMsg.VALIDATION_ERROR_DUPLICATE_PORTLET_REF, href), concretePortlet.getAttributeNode( HREF ));
					
					hashPortletRef.add( href );
					return;
				}
			}
		}
			
		// Reached when the href is missing, empty after stripping, or matches no portlet.
		addError( ValidationMsg.VALIDATION_ERROR_PORTLET_HREF, concretePortlet );
	}
	
	/**
	 * default-locale must be present and a known locale, and some language element must carry
	 * exactly that locale. The final comparison is case-sensitive, unlike the portlet and uid
	 * matches.
	 */
	private void validateLanguage( Element concretePortlet ) {
		NodeList nodeList = concretePortlet.getElementsByTagName( LANGUAGE );
		
		// default-locale is required. If there is no language tag, it will issue error at the end. So, get default-locale before that.
		String defaultLocale = getChildText( concretePortlet, DEFAULT_LOCALE );
		
		if( nodeList.getLength() == 0 )
			addInfo( ValidationMsg.VALIDATION_INFO_NEED_LANGUAGE, concretePortlet );
		
		if( defaultLocale == null || defaultLocale.length() == 0 )
			addError( ValidationMsg.VALIDATION_ERROR_EMPTY_DEFAULT_LOCALE, concretePortlet );
		else
			validateLocale( defaultLocale, getChildNode( concretePortlet, DEFAULT_LOCALE ));
		
		boolean bool = false; // it determines if error for no default shows. (no default language found)
		HashSet hashLanguages = new HashSet();
		
		// Each language needs a locale attribute. Its value is checked against known locales and
		// for duplicates within this concrete portlet; a missing or empty title only warns.
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			Element language = (Element)nodeList.item( i );
			String title = getChildText( language, TITLE );
			
			if( !language.hasAttribute( LOCALE ))
				addError( ValidationMsg.VALIDATION_ERROR_EMPTY_LOCALE, language );
			else {
				String locale = language.getAttribute( LOCALE );
				Object o = language.getAttributeNode( LOCALE );
				
				// check for wrong locale value
				validateLocale( locale, o );
				
				// check for duplication
				if( hashLanguages.contains( locale ))
					addError( NLS.bind( ValidationMsg.VALIDATION_ERROR_DUPLICATE_LOCALE, locale), o );
				
				hashLanguages.add( locale );
				
				if( title == null || title.length() == 0 )
					addWarning( NLS.bind( ValidationMsg.VALIDATION_WARNING_EMPTY_LANGUAGE_TITLE, locale), language );
					
				if( locale.equals(defaultLocale) )
					bool = true;
			}
		}
		
		// With no language elements the flag stays false, so an empty list gets both the info
		// message above and this error.
		if( !bool )
			addError( ValidationMsg.VALIDATION_ERROR_NO_DEFAULT_LANGUAGE, concretePortlet );
	}
	
	/**
	 * Applies the same rules as validateContextParam to config-param entries, using the
	 * setting-entry messages.
	 */
	private void validateConfigParam( NodeList nodeList ) {
		HashSet hashConfigParam = new HashSet();
		
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			Element configParam = (Element)nodeList.item( i );
			String paramName = getChildText( configParam, PARAM_NAME );
			String paramValue = getChildText( configParam, PARAM_VALUE );
			
			if( paramName == null || paramName.length() == 0 ||
				paramValue == null || paramValue.length() == 0 ) {
				// name or value is empty
				addWarning( ValidationMsg.VALIDATION_WARNING_EMPTY_SETTING_ENTRY, configParam );
			}
			else {
				
				// Check duplication or not if there is no empty entry
				if( hashConfigParam.contains( paramName ))
					addWarning( NLS.bind( ValidationMsg.VALIDATION_WARNING_DUPLICATE_SETTING_ENTRY, paramName), getChildNode( configParam, PARAM_NAME ));
			}
				
			hashConfigParam.add( paramName );
		}
	}
	
	/**
	 * A locale is known when it equals the toString form of an available JVM locale, which joins
	 * language and country with an underscore. So "en-US" does not match the "en_US" form. A null
	 * locale is skipped without a message.
	 */
	private void validateLocale( String locale, Object o ) {
		
		if( locale != null ) {
			Locale[] localeList = Locale.getAvailableLocales();
		
			for( int j = 0; j < localeList.length; j++ )
				if( localeList[ j ].toString().equals( locale ))
					return;
					
			// One or more locale values are not in the available locale list.
			addError( NLS.bind( ValidationMsg.VALIDATION_ERROR_UNKNOWN_LOCALE, locale), o );
		}
	}
	
	/**
	 * Returns the document stored by validate; this is null until validate reaches that step.
	 */
	private Document getDocument() {		
		return document;
	}
}
