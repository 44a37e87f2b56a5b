/*
 * Exposes localized report labels as public static String fields that NLS fills from a properties
 * bundle when the class loads, and also returns that bundle as a key/value map. The two map
 * getters differ only in locale: one uses the default locale and the other forces English. Both
 * load the bundle through ICU's UResourceBundle, copy each key into a new HashMap, and return an
 * empty map when the bundle cannot be found.
 */
package com.ibm.etools.msg.reporting.infrastructure.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * NLS binds each public static String field to the bundle key with the same name, so renaming a
 * field without renaming its key breaks that label.
 */
public final class ReportInfrastructureDictionary extends NLS {
    /**
     * The NLS binding and both map getters use this name, so all three read the same properties.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.infrastructure.messages.ReportInfrastructureDictionary"; //$NON-NLS-1$

    public static String TitleOnTitlePage;

    public static String AuthorOnTitlePage;

    public static String DateOnTitlePage;

    public static String TableOfContents;

    public static String WorkspaceRootPath;

    public static String MasterDocument;

    public static String CrossReference;

    public static String CrossReferenceDescription;

    public static String Resource;

    public static String ReferencesTo;

    public static String ReferencedToList;

    public static String ReferencedBy;

    public static String ReferencedByList;

    public static String Index;

    public static String ReportGenerationSettings;

    public static String ReportGenerationSettingsGeneral;

    public static String ReportGenerationSettingsChapter;

    public static String ReportGenerationSettingsSource;

    public static String ReportGenerationSettingsReportUnit;

    public static String ReportGenerationSettingsReportType;

    public static String ReportGenerationSettingsProjectName;

    public static String ReportGenerationSettingsReportAuthor;

    public static String ReportGenerationSettingsReportDate;

    public static String ReportGenerationSettingsTocLevel;

    public static String ReportGenerationSettingsLayoutTemplate;

    public static String ReportingInfrastructure_NamespacePrefix;

    public static String ReportingInfrastructure_NamespaceURI;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ReportInfrastructureDictionary.class);
    }

    private ReportInfrastructureDictionary() {
    }

    public static Map<String, String> getProperties() {
        Map<String, String> props = new HashMap<String, String>();
        try {
            ResourceBundle res = UResourceBundle.getBundle(BUNDLE_NAME);
            props = getResourceBundleProperties(res);
        } catch (MissingResourceException e) {
            // When getBundle throws, props still refers to the empty map created above, so the
            // caller gets an empty map instead of an exception.
            props.clear();
        }
        return props;
    }

    public static Map<String, String> getProperties_en() {
        Map<String, String> props = new HashMap<String, String>();
        try {
            // Locale.ENGLISH fixes the lookup, so the result does not follow the user's default
            // locale.
            ResourceBundle res = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);
            props = getResourceBundleProperties(res);
        } catch (MissingResourceException e) {
            props.clear();
        }
        return props;
    }

    private static Map<String, String> getResourceBundleProperties(ResourceBundle rBundle) {
        Map<String, String> props = new HashMap<String, String>();
        // ResourceBundle.getKeys also enumerates keys inherited from parent bundles, so fallback
        // entries appear in the map too.
        Enumeration<String> bundleKeys = rBundle.getKeys();
        while (bundleKeys.hasMoreElements()) {
            Object key = bundleKeys.nextElement();
            if (key instanceof String) {
                props.put((String) key, (String) rBundle.getString((String) key));
            }
        }
        return props;
    }

}
