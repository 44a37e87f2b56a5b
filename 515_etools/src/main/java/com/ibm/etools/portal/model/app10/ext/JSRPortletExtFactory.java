/*
 * EMF factory for the three extension classes. Its eINSTANCE is built when the interface is first
 * initialized, and the factory also returns its package metadata.
 */
package com.ibm.etools.portal.model.app10.ext;

import com.ibm.etools.portal.model.app10.ext.impl.JSRPortletExtFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface JSRPortletExtFactory extends EFactory {
	JSRPortletExtFactory eINSTANCE = new JSRPortletExtFactoryImpl();

	DocumentRoot createDocumentRoot();

	PortletAppType createPortletAppType();

	PortletType createPortletType();

	JSRPortletExtPackage getJSRPortletExtPackage();

}
