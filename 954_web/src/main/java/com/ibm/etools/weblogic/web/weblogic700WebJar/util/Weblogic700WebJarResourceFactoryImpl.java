/*
 * Builds XML resources for this package's model, giving each one an extended-metadata registry
 * that maps documents without a namespace to this package, plus default load and save options. The
 * constructor registers the package before createResource passes the metadata to each resource.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResourceImpl
 */
public class Weblogic700WebJarResourceFactoryImpl extends XMLResourceFactoryImpl {
	/**
	 * The registry delegates lookups to the global package registry, while packages registered
	 * here stay local to this factory.
	 */
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
	
	public Weblogic700WebJarResourceFactoryImpl() {
		super();
		// The null key maps elements without a namespace to this package, so such descriptors
		// resolve on load.
		extendedMetaData.putPackage(null, Weblogic700WebJarPackage.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the resource.
	 * <!-- end-user-doc -->
	 */
	public Resource createResource(URI uri) {
		// The resource's own constructor already sets the encoding, XML declaration and doctype.
		XMLResource result = new Weblogic700WebJarResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE); 
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

}
