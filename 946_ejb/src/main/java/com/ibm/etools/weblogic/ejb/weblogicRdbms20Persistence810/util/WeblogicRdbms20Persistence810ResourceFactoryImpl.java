/*
 * Builds XML resources for this model, sharing one extended-metadata object across every resource
 * it creates. The constructor registers the model package under the null namespace, and
 * createResource hands that metadata to each new resource for both loading and saving.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Resource factory for XML resources of this model, using extended metadata.
 */
public class WeblogicRdbms20Persistence810ResourceFactoryImpl extends XMLResourceFactoryImpl {

	/**
	 * The registry delegates to the global package registry for lookups, while packages put here
	 * stay local to this factory.
	 */
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(
			EPackage.Registry.INSTANCE));

	/**
	 * Creates an instance of the resource factory.
	 */
	public WeblogicRdbms20Persistence810ResourceFactoryImpl() {
		super();
		// The null namespace key makes elements without a namespace resolve against this model's
		// package.
		extendedMetaData.putPackage(null, WeblogicRdbms20Persistence810Package.eINSTANCE);
	}

	/**
	 * Creates an instance of the resource.
	 */
	public Resource createResource(URI uri) {
		XMLResource result = new WeblogicRdbms20Persistence810ResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		// Loading reports lexical events such as the DOCTYPE and comments, not only element
		// content.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}
}
