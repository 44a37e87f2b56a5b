/*
 * Creates XML resources for the tiles 2.0 model, each preset with load and save options. One
 * extended-metadata instance per factory, over a registry that delegates to the global one, is
 * shared by every resource the factory makes.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.util;

import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * The <b>Resource Factory</b> associated with the package.
 * @see com.ibm.etools.tiles.tiles20.definitions.model.util.TilesConfig20ResourceImpl
 */
public class TilesConfig20ResourceFactoryImpl extends ResourceFactoryImpl {
	/**
	 * The cached ExtendedMetaData instance.
	 */
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));

	/**
	 * Creates an instance of the resource factory.
	 */
	public TilesConfig20ResourceFactoryImpl() {
		super();
		// Registers the model package for the null namespace, so documents without a namespace
		// declaration are read into this model.
		extendedMetaData.putPackage(null, TilesConfig20Package.eINSTANCE);
	}

	/**
	 * Creates an instance of the resource.
	 */
	public Resource createResource(URI uri) {
		XMLResource result = new TilesConfig20ResourceImpl(uri);
		// The same metadata object goes into both the save and load options, so elements map to
		// model features identically in both directions.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		// Encoded attribute style is set for both save and load, so references written in that
		// form can be read back.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

} //TilesConfig20ResourceFactoryImpl
