/*
 * Web project creation data model that makes the web.webfacing facet required and limits the
 * runtime choices to those supporting that facet's default version. init adds the facet to the
 * inherited required-facets property, and getValidPropertyDescriptors filters only the
 * FACET_RUNTIME property, returning every other property's descriptors exactly as the superclass
 * gives them.
 */
package com.ibm.etools.webfacing.webproject.facet;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class WebfacingFacetProjectCreationDataModelProvider extends WebFacetProjectCreationDataModelProvider {
	public static final String copyRight = new String("(C) Copyright Sample Vendor 2004-2015 all rights reserved"); //$NON-NLS-1$

	public WebfacingFacetProjectCreationDataModelProvider() {
		super();
	}

	/**
	 * Runs after super.init and adds the facet to the collection the superclass holds under that
	 * property.
	 */
	public void init() {
		super.init();
		Collection requiredFacets = (Collection) getProperty("FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION"); //$NON-NLS-1$
		IProjectFacet webfacingFacet = ProjectFacetsManager.getProjectFacet("web.webfacing"); //$NON-NLS-1$
		requiredFacets.add(webfacingFacet);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		DataModelPropertyDescriptor[] result = super.getValidPropertyDescriptors(propertyName);
		IProjectFacet webfacingFacet = ProjectFacetsManager.getProjectFacet("web.webfacing"); //$NON-NLS-1$

		if ("IFacetProjectCreationDataModelProperties.FACET_RUNTIME".equals(propertyName)) { //$NON-NLS-1$
			ArrayList newRuntimeList = new ArrayList();
			for (int i = 0; i < result.length; i++) {
				DataModelPropertyDescriptor dpd = result[i];
				IRuntime runtime = (IRuntime) dpd.getPropertyValue();
				// A descriptor with no runtime is always kept, so the no-runtime choice stays
				// available; the others stay only if their runtime supports the facet's default
				// version.
				if (runtime == null || runtime.supports(webfacingFacet.getDefaultVersion())) {
					newRuntimeList.add(dpd);
				}
			}
			result = (DataModelPropertyDescriptor[]) newRuntimeList.toArray(new DataModelPropertyDescriptor[] {});
			return result;
		}
		return result;
	}
}
