/*
 * Holds string identifiers for portlet facets and the latest version of each, read by the install
 * data model providers to fill in default facet IDs.
 */
package com.ibm.etools.portlet.facets.ibm;

public interface IBMPortletFacetConstants {

    public static final String IBMPortlet_BASE_FACET_ID = "ibmportlet.base"; //$NON-NLS-1$

    public static final String IBMPortlet_BASE_FACET_VERSION_LATEST = "1.0"; //$NON-NLS-1$

    public static final String IBMPortlet_FACES_FACET_ID = "ibmportlet.faces"; //$NON-NLS-1$

    public static final String IBMPortlet_FACES_FACET_VERSION_LATEST = "1.0"; //$NON-NLS-1$

    /**
     * Unlike the base and faces IDs above, this ID has no paired latest-version constant here.
     */
    public static final String JSR168Portlet_PORTAL_FACET_ID = "jsr.portal"; //$NON-NLS-1$
}
