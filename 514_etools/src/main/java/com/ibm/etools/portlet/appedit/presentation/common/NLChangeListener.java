package com.ibm.etools.portlet.appedit.presentation.common;

/**
 * 
 * Implemented by parts that need to be notified when
 * the language selection or the resource bundle changes.
 *
 */
public interface NLChangeListener {
    /**
     * @param locale the selected locale, e.g. "en" or "fr_ch"
     */
    public void updateWithLocale(String locale);
    /**
     * Called when the resource bundle name changes.
     */
    public void updateWithBundleName(String bundleName);
}
