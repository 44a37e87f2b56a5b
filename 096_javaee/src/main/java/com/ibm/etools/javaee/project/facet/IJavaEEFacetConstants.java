package com.ibm.etools.javaee.project.facet;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Java EE facet versions (CDI and the Java EE 6/7/8 module facets) compared against by the CDI tooling. */
public interface IJavaEEFacetConstants {

	IProjectFacet CDI_FACET = ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi"); //$NON-NLS-1$
	IProjectFacetVersion CDI_1 = CDI_FACET.getVersion("1.0"); //$NON-NLS-1$
	IProjectFacetVersion CDI_12 = CDI_FACET.getVersion("1.2"); //$NON-NLS-1$
	IProjectFacetVersion CDI_20 = CDI_FACET.getVersion("2.0"); //$NON-NLS-1$

	IProjectFacet DYNAMIC_WEB_FACET = ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
	IProjectFacetVersion DYNAMIC_WEB_30 = DYNAMIC_WEB_FACET.getVersion("3.0"); //$NON-NLS-1$
	IProjectFacetVersion DYNAMIC_WEB_31 = DYNAMIC_WEB_FACET.getVersion("3.1"); //$NON-NLS-1$
	IProjectFacetVersion DYNAMIC_WEB_40 = DYNAMIC_WEB_FACET.getVersion("4.0"); //$NON-NLS-1$

	IProjectFacet WEBFRAGMENT_FACET = ProjectFacetsManager.getProjectFacet("jst.webfragment"); //$NON-NLS-1$
	IProjectFacetVersion WEBFRAGMENT_30 = WEBFRAGMENT_FACET.getVersion("3.0"); //$NON-NLS-1$
	IProjectFacetVersion WEBFRAGMENT_31 = WEBFRAGMENT_FACET.getVersion("3.1"); //$NON-NLS-1$
	IProjectFacetVersion WEBFRAGMENT_40 = WEBFRAGMENT_FACET.getVersion("4.0"); //$NON-NLS-1$

	IProjectFacet EJB_FACET = ProjectFacetsManager.getProjectFacet("jst.ejb"); //$NON-NLS-1$
	IProjectFacetVersion EJB_31 = EJB_FACET.getVersion("3.1"); //$NON-NLS-1$
	IProjectFacetVersion EJB_32 = EJB_FACET.getVersion("3.2"); //$NON-NLS-1$

	IProjectFacet APPLICATION_CLIENT_FACET = ProjectFacetsManager.getProjectFacet("jst.appclient"); //$NON-NLS-1$
	IProjectFacetVersion APPLICATION_CLIENT_60 = APPLICATION_CLIENT_FACET.getVersion("6.0"); //$NON-NLS-1$
	IProjectFacetVersion APPLICATION_CLIENT_70 = APPLICATION_CLIENT_FACET.getVersion("7.0"); //$NON-NLS-1$
	IProjectFacetVersion APPLICATION_CLIENT_80 = APPLICATION_CLIENT_FACET.getVersion("8.0"); //$NON-NLS-1$

	IProjectFacet JCA_FACET = ProjectFacetsManager.getProjectFacet("jst.connector"); //$NON-NLS-1$
	IProjectFacetVersion JCA_16 = JCA_FACET.getVersion("1.6"); //$NON-NLS-1$
	IProjectFacetVersion JCA_17 = JCA_FACET.getVersion("1.7"); //$NON-NLS-1$
}
