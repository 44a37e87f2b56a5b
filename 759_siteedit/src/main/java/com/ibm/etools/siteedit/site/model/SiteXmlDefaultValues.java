/*
 * An interface that declares no members, so implementing it brings in nothing.
 */
package com.ibm.etools.siteedit.site.model;

public interface SiteXmlDefaultValues {
}
