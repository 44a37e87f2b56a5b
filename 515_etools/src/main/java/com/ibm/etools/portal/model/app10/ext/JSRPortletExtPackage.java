/*
 * EMF metadata for the portlet extension schema: strings give the package name, namespace and
 * prefix, and getters return the EClass, EAttribute and EReference objects. Int constants number
 * the three classes from 0, and each class numbers its own features from 0, with a FEATURE_COUNT
 * one past the last.
 */
package com.ibm.etools.portal.model.app10.ext;

import com.ibm.etools.portal.model.app10.ext.impl.JSRPortletExtPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JSRPortletExtPackage extends EPackage{
	String eNAME = "ext"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd"; //$NON-NLS-1$

	String eNS_PREFIX = ""; //$NON-NLS-1$

	/**
	 * Set by JSRPortletExtPackageImpl.init() during interface initialization, which reading
	 * eINSTANCE triggers; the compile-time int and String constants are inlined and do not trigger
	 * it.
	 */
	JSRPortletExtPackage eINSTANCE = JSRPortletExtPackageImpl.init();

	/**
	 * Class ids: document root 0, portlet-app type 1, portlet type 2.
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * Document root feature ids run from 0 to 7, so DOCUMENT_ROOT_FEATURE_COUNT is 8.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__ANONYMOUS_SESSION = 3;

	int DOCUMENT_ROOT__PORTLET = 4;

	int DOCUMENT_ROOT__PORTLET_APP = 5;

	int DOCUMENT_ROOT__REMOTE_CACHE_DYNAMIC = 6;

	int DOCUMENT_ROOT__REMOTE_CACHE_SCOPE = 7;

	int DOCUMENT_ROOT_FEATURE_COUNT = 8;

	int PORTLET_APP_TYPE = 1;

	/**
	 * The portlet-app type's three features take ids 0 to 2, so its count is 3; the portlet type
	 * below follows the same scheme.
	 */
	int PORTLET_APP_TYPE__ANONYMOUS_SESSION = 0;

	int PORTLET_APP_TYPE__PORTLET = 1;

	int PORTLET_APP_TYPE__VERSION = 2;

	int PORTLET_APP_TYPE_FEATURE_COUNT = 3;

	int PORTLET_TYPE = 2;

	int PORTLET_TYPE__REMOTE_CACHE_SCOPE = 0;

	int PORTLET_TYPE__REMOTE_CACHE_DYNAMIC = 1;

	int PORTLET_TYPE__HREF = 2;

	int PORTLET_TYPE_FEATURE_COUNT = 3;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EAttribute getDocumentRoot_AnonymousSession();

	EReference getDocumentRoot_Portlet();

	EReference getDocumentRoot_PortletApp();

	EAttribute getDocumentRoot_RemoteCacheDynamic();

	EAttribute getDocumentRoot_RemoteCacheScope();

	EClass getPortletAppType();

	EAttribute getPortletAppType_AnonymousSession();

	EReference getPortletAppType_Portlet();

	EAttribute getPortletAppType_Version();

	EClass getPortletType();

	EAttribute getPortletType_RemoteCacheScope();

	EAttribute getPortletType_RemoteCacheDynamic();

	EAttribute getPortletType_Href();

	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	JSRPortletExtFactory getJSRPortletExtFactory();

}
