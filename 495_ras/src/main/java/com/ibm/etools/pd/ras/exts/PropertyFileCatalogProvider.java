/*
 * Turns message ids into parsed catalog entries read from a Java properties resource bundle. The
 * extension framework first calls setInitializationData, which reads the bundle base name and
 * locale from the configuration element. The first getCatalogEntry call then loads the bundle once
 * through initialize. Each later call looks up the id and splits the message text into literal
 * string tokens and brace-delimited substitution keys inside a CatalogEntry. Missing
 * configuration, a missing bundle, a missing key or an empty message all give null.
 */
package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;

import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

public class PropertyFileCatalogProvider implements ICatalogProvider, IExecutableExtension {

    private final static String kCBIBMCopyright =
        "Example Vendor Confidential Source Materials "//$NON-NLS-1$
        + "(c) Copyright Example Vendor Corp.";//$NON-NLS-1$

    /**
     * Set only by setInitializationData; a null or empty value makes initialize fail without
     * trying to load a bundle.
     */
    private String baseName = null;
    private String language = null;
    private String country = null;
    private ResourceBundle rBundle = null;
    /**
     * Stays null if setInitializationData returned early, but initialize never reaches the bundle
     * lookup in that case because baseName is then empty.
     */
    private Locale currentLocale = null;
    /**
     * Guards a one-time load: it is set even when loading fails, so a failed bundle is never
     * retried for the life of this object.
     */
    private boolean isInitialized = false;
    private boolean resourceBundleFound = false;

    public CatalogEntry getCatalogEntry(String str) {

        ((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(5, "PropertyFileCatalogProvider: getCatalogEntry"); //$NON-NLS-1$
        // The bundle is loaded lazily on first lookup, so setInitializationData must already have
        // run for the base name and locale to be in place.
        if (isInitialized == false) {
            resourceBundleFound = initialize();
            isInitialized = true;
        }
        if (resourceBundleFound) {
            try {

                // see if we found a message for this id
                CatalogEntry catentry = new CatalogEntry();
                // ResourceBundle.getString throws for an unknown key, and the catch below turns
                // that into a null result.
                String rstring = rBundle.getString(str);
                if ((rstring != null) && (!rstring.equals(""))) {//$NON-NLS-1$

                    // Splits text such as "File {0} not found" into token "File ", key "0" and
                    // token " not found". Each pass consumes up to and including the first closing
                    // brace and then searches the remainder again.
                    int beginplaceHolderIndex = rstring.indexOf('{');
                    int endPlaceHolderIndex = 0;
                    while (beginplaceHolderIndex != -1) {
                        endPlaceHolderIndex = rstring.indexOf('}');
                        // If an opening brace has no closing brace, the rest of the text, brace
                        // included, becomes the final literal token.
                        if (endPlaceHolderIndex == -1)
                            break; // error. Just break from while loop
                        String prestring = rstring.substring(0, beginplaceHolderIndex);
                        catentry.addStringToken(prestring);
                        String placeHolder_str = rstring.substring(beginplaceHolderIndex + 1, endPlaceHolderIndex);
                        SubstitutionKey substitutionKey = new SubstitutionKey(placeHolder_str);
                        catentry.addSubstitutionKey(substitutionKey);
                        rstring = rstring.substring(endPlaceHolderIndex + 1);
                        beginplaceHolderIndex = rstring.indexOf('{');
                    } // end of while
                    // The trailing literal is always added, even when empty, so a message ending
                    // in a placeholder ends with an empty token.
                    catentry.addStringToken(rstring);
                } else {
                    return null;
                }
                return catentry;

            } catch (Exception e) {
                return null;
            }
        }
        return null;

    }
    /**
     * Returns whether a bundle was loaded; the caller stores this result in resourceBundleFound
     * and never calls it again.
     */
    public boolean initialize() {
        if ((baseName == null) || (baseName.equals(""))) {//$NON-NLS-1$
            return false;
        } else {
            try {

                // Uses the standard ResourceBundle locale fallback, so a bundle for a more general
                // locale or the base bundle can satisfy the request.
                rBundle = ResourceBundle.getBundle(baseName, currentLocale);

                return true;

            } catch (Exception e) {
                ((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(4, "PropertyFileCatalogProvider: initialize:" + "Failed to initialize Catalog Provider with base name= " + baseName + " and Locale= " + currentLocale);//$NON-NLS-2$//$NON-NLS-1$
                ((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(4, "PropertyFileCatalogProvider: initialize:" + e.getMessage());//$NON-NLS-1$
                return false;
            }
        }
    }
    public void setInitializationData(IConfigurationElement config, String s, Object obj) {

        try {
            ((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(5, "PropertyFileCatalogProvider: setInitializationData"); //$NON-NLS-1$

            // The base name is required. Without it the method returns before setting any locale,
            // and later lookups all return null.
            baseName = config.getAttribute("baseName"); //$NON-NLS-1$
            if ((baseName == null) || (baseName.equals(""))) {//$NON-NLS-1$
                ((AbstractMessageLogger)
                    RASPlugin.getDefault().getMsgLogger()).write(
                        5,
                        "PropertyFileCatalogProvider: setInitializationData"//$NON-NLS-1$
                            + "Failed to initialize Property files for "//$NON-NLS-1$
                            + config.getAttribute("type")); //$NON-NLS-1$
                return;
            }
            language = config.getAttribute("language");//$NON-NLS-1$
            country = config.getAttribute("country");//$NON-NLS-1$
            // if either language or country are not provided , use default Locale for the platform
            if ((language == null) || (language.equals("")) //$NON-NLS-1$
                || (country == null) || (country.equals(""))) {//$NON-NLS-1$
                // Both language and country must be present to build an explicit Locale; if either
                // one is missing, the platform default is used instead.
                currentLocale = Locale.getDefault();
            } else
                currentLocale = new Locale(language, country);

        } catch (Exception e) {
            ((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(4, "PropertyFileCatalogProvider: setInitializationData:" + e.getMessage());//$NON-NLS-1$
        }
    }
}
