/*
 * Exposes the model package's site tag constants under this util package through interface
 * inheritance.
 */
package com.ibm.etools.siteedit.sitetags.util;

public interface SiteTagStrings extends com.ibm.etools.siteedit.sitetags.model.SiteTagStrings {
}
