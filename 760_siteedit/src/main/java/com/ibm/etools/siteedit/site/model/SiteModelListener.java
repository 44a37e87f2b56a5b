package com.ibm.etools.siteedit.site.model;

/** Registered on a site model to follow changes made to its structure. */
public interface SiteModelListener {
}
