/*
 * Declares data model property keys for the Tiles facet install; MIGRATE_FILES is set by the
 * migration wizard page, and VALID_PROPERTIES groups both keys into one collection.
 */
package com.ibm.etools.tiles.facet;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

/**
 * Data model property names used when installing the Tiles facet.
 * 
 */
public interface ITilesFacetInstallDataModelProperties extends IFacetDataModelProperties
{
	public static final String PSEUDO_INSTALL = "ITilesFacetDataModelProperties.PSEUDO_INSTALL"; //$NON-NLS-1$
	public static final String MIGRATE_FILES = "ITilesFacetDataModelProperties.MIGRATE_FILES"; //$NON-NLS-1$
	
	Collection VALID_PROPERTIES = Arrays.asList(new String[]{
			PSEUDO_INSTALL,
			MIGRATE_FILES
	});
}
