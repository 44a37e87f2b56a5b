/*
 * Describes how the proxy rules model maps onto the proxy configuration XML, as a tree of EMF
 * translators rooted at the proxy:proxy-rules element. getChildren supplies two root attributes
 * plus the mapping and policy children. The policy translator nests url and acf attributes and the
 * actions, headers, cookies, mime-types and users groups. Each group's single repeated child is
 * built by createParentAndTextAttributeTranslator from an element name, the containing feature and
 * a value feature. Every factory method builds new translator objects on each call.
 */
package com.ibm.etools.portlet.ajaxproxy.translators;

import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import com.ibm.etools.portlet.ajaxproxy.proxyconfig.xml.IProxyConfigConstants;

import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * This class contains the Translator classes used to map
 * model classes to XML elements for the proxy-config file.
 */
public class ProxyRulesTranslator extends RootTranslator {
	/**
	 * Must be declared before INSTANCE: static fields initialize in textual order and the
	 * constructor reads this field, so swapping them would dereference null while the class loads.
	 */
	private static ModelPackage PROXYAPP_PKG = ModelPackage.eINSTANCE;

	public static ProxyRulesTranslator INSTANCE = new ProxyRulesTranslator();

	public ProxyRulesTranslator() {
		// Binds the root element name "proxy:proxy-rules" to the ProxyRules class of the model
		// package.
		super(IProxyConfigConstants.Xml_Proxy_Rules, PROXYAPP_PKG.getProxyRules());
	}

	public Translator[] getChildren(Object target, int versionID) {

		// Fixed size of four, two root attributes followed by two child element translators;
		// target and versionID do not affect the result.
		Translator[] kids = new Translator[4];
		// These attributes are 1 time attributes set on the proxy-rules root element 
		// i.e. they do not fall under any other model element
		kids[0] = new Translator(IProxyConfigConstants.Xml_NS + ":" + //$NON-NLS-1$
		IProxyConfigConstants.Xml_Proxy, PROXYAPP_PKG.getProxyRules_XmlNsXsi(), Translator.DOM_ATTRIBUTE);
		// Written as the already prefixed "xsi:noNamespaceSchemaLocation" attribute of the root
		// element.
		kids[1] = new Translator(IProxyConfigConstants.Xml_noNamespaceSchemaLocation, PROXYAPP_PKG.getProxyRules_XmlNsNoNamespaceScehmaLocation(), Translator.DOM_ATTRIBUTE);

		// Child elements
		kids[2] = createProxyMappingTranslator();
		kids[3] = createProxyPolicyTranslator();

		return kids;
	}

	// /////////////////////////////////////////////////////////////////////
    //
    //  Child element translators
    //
	// /////////////////////////////////////////////////////////////////////

	public static Translator createProxyMappingTranslator() {
		// Each mapping element carries only the contextpath and url attributes, both read into and
		// written from the Mapping object.
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_Mapping, PROXYAPP_PKG.getProxyRules_Mapping());
		Translator[] kids = new Translator[]{
				new Translator(IProxyConfigConstants.Xml_Proxy_Contextpath, PROXYAPP_PKG.getMapping_ContextPath(), Translator.DOM_ATTRIBUTE),
				new Translator(IProxyConfigConstants.Xml_Proxy_Url, PROXYAPP_PKG.getMapping_Url(), Translator.DOM_ATTRIBUTE),
		};
		result.setChildren(kids);
		return result;
	}

	public static Translator createProxyPolicyTranslator() {
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_Policy, PROXYAPP_PKG.getProxyRules_Policy());
		// The two attributes come first, then the five grouped elements; the cookies group is
		// listed before mime-types, unlike the order of the factory methods in this class.
		Translator[] kids = new Translator[]{
				new Translator(IProxyConfigConstants.Xml_Proxy_Url, PROXYAPP_PKG.getPolicy_Url(), Translator.DOM_ATTRIBUTE),
				new Translator(IProxyConfigConstants.Xml_Proxy_Acf, PROXYAPP_PKG.getPolicy_Acf(), Translator.DOM_ATTRIBUTE),
				createProxyActionsTranslator(),
				createProxyHeadersTranslator(), 
				createProxyCookiesTranslator(),
				createProxyMimeTypesTranslator(),
				createProxyUsersTranslator() 
		};
		result.setChildren(kids);
		return result;
	}
	
	public static Translator createProxyActionsTranslator() {
		// The actions wrapper has a single kind of child, the method translator; the headers,
		// mime-types, users and cookies wrappers below are built the same way.
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_Actions, PROXYAPP_PKG.getPolicy_Actions());
		Translator[] kids = new Translator[]{
				createProxyMethodTranslator()
			};
			result.setChildren(kids);
		return result;
	}
	
	public static Translator createProxyMethodTranslator()
	{
	     // Delegates to createParentAndTextAttributeTranslator with the proxy:method element, the
	     // Actions feature that holds the methods and the Method value feature; the header,
	     // mime-type, user and cookie factories follow the same pattern.
	     return createParentAndTextAttributeTranslator(IProxyConfigConstants.Xml_Proxy_Method, PROXYAPP_PKG.getActions_Method(), PROXYAPP_PKG.getMethod_Value());
	}	
	
	public static Translator createProxyHeadersTranslator() {
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_Headers, PROXYAPP_PKG.getPolicy_Headers());
		Translator[] kids = new Translator[]{
				createProxyHeaderTranslator()
		};
		result.setChildren(kids);
		return result;
	}
	
	public static Translator createProxyHeaderTranslator()
	{
	     return createParentAndTextAttributeTranslator(IProxyConfigConstants.Xml_Proxy_Header, PROXYAPP_PKG.getHeaders_Header(), PROXYAPP_PKG.getHeader_Value());
	}	
	
	public static Translator createProxyMimeTypesTranslator() {
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_MimeTypes, PROXYAPP_PKG.getPolicy_MimeTypes());
		Translator[] kids = new Translator[]{
				createProxyMimeTypeTranslator()
			};
			result.setChildren(kids);
		return result;
	}
	
	public static Translator createProxyMimeTypeTranslator()
	{
	     return createParentAndTextAttributeTranslator(IProxyConfigConstants.Xml_Proxy_MimeType, PROXYAPP_PKG.getMimeTypes_MimeType(), PROXYAPP_PKG.getMimeType_Value());
	}	
	
	public static Translator createProxyUsersTranslator() {
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_Users, PROXYAPP_PKG.getPolicy_Users());
		Translator[] kids = new Translator[]{
				createProxyUserTranslator()
			};
			result.setChildren(kids);
		return result;
	}
	
	public static Translator createProxyUserTranslator()
	{
	     return createParentAndTextAttributeTranslator(IProxyConfigConstants.Xml_Proxy_User, PROXYAPP_PKG.getUsers_User(), PROXYAPP_PKG.getUser_Value());
	}		
	
	public static Translator createProxyCookiesTranslator() {
		GenericTranslator result = new GenericTranslator(IProxyConfigConstants.Xml_Proxy_Cookies, PROXYAPP_PKG.getPolicy_Cookies());
		Translator[] kids = new Translator[]{
				createProxyCookieTranslator()
			};
			result.setChildren(kids);
		return result;
	}
	
	public static Translator createProxyCookieTranslator()
	{
	     return createParentAndTextAttributeTranslator(IProxyConfigConstants.Xml_Proxy_Cookie, PROXYAPP_PKG.getCookies_Cookie(), PROXYAPP_PKG.getCookie_Value());
	}	
	
}
