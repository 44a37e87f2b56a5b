package com.ibm.etools.siteedit.internal.builder;

/** Ids of the site designer core: the Web Site Project nature and its two builders. */
public interface ISiteCoreConstants {
	String WEB_SITE_NATURE = "com.ibm.etools.siteedit.WebSiteNature"; //$NON-NLS-1$
	String SITE_NAV_BUILDER = "com.ibm.etools.siteedit.SiteNavBuilder"; //$NON-NLS-1$
	String SITE_UPDATE_BUILDER = "com.ibm.etools.siteedit.SiteUpdateBuilder"; //$NON-NLS-1$
}
