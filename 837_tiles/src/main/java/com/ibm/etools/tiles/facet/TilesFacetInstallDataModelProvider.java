/*
 * Supplies default values for the Tiles facet install data model: the facet id, and false for both
 * the pseudo-install and migrate-files flags. Any other property falls back to the parent
 * provider.
 */
package com.ibm.etools.tiles.facet;

import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public class TilesFacetInstallDataModelProvider extends FacetInstallDataModelProvider implements ITilesFacetInstallDataModelProperties
{
	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		if ( IFacetDataModelProperties.FACET_ID.equals(propertyName)) {
			return "web.struts.tiles";
		}
		if ( ITilesFacetInstallDataModelProperties.PSEUDO_INSTALL.equals(propertyName)) {
			return Boolean.FALSE;
		}
		if ( ITilesFacetInstallDataModelProperties.MIGRATE_FILES.equals(propertyName)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(propertyName);
	}
	public Set getPropertyNames() {
		Set names = null;
		names = super.getPropertyNames();
		// Merges the inherited names with VALID_PROPERTIES; a name in both appears once, since
		// this is a Set.
		names.addAll( VALID_PROPERTIES );
		return names;
	}
}
