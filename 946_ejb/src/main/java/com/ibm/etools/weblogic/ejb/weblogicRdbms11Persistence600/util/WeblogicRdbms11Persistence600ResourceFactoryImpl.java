/*
 * Builds XML resources for this model. The constructor prepares one extended metadata object that
 * maps elements with no namespace to this package. createResource then gives that same object to
 * each new resource as both a load and a save option, and also turns on the lexical handler for
 * loading.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * The <b>Resource Factory</b> associated with the package.
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600ResourceImpl
 */
public class WeblogicRdbms11Persistence600ResourceFactoryImpl extends XMLResourceFactoryImpl
{
	/**
	 * The extended meta data.
	 */
	protected ExtendedMetaData extendedMetaData;

	/**
	 * Creates an instance of the resource factory.
	 */
	public WeblogicRdbms11Persistence600ResourceFactoryImpl()
	{
		super();
		// The metadata looks packages up in a new registry that delegates to the global one, so
		// the package registered below goes into this local registry.
		extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		// A null namespace key makes elements without a namespace resolve to classes of this
		// package.
		extendedMetaData.putPackage(null, WeblogicRdbms11Persistence600Package.eINSTANCE);
	}

	/**
	 * Creates an instance of the resource
	 */
	public Resource createResource(URI uri)
	{
		XMLResource result = new WeblogicRdbms11Persistence600ResourceImpl(uri);
		// The same metadata instance is used for saving and loading, so a document is written with
		// the element mapping it is later read with.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

}
