package com.ibm.etools.siteedit.sitetags.model;

/**
 * Model of the siteedit:sitemap tag, a site map.
 */
public class NavSiteMapModel extends NavModel {
}
