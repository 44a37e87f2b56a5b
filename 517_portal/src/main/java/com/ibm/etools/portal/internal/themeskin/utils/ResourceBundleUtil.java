/*
 * Maps localized display names of portal message bundles and bundle types to their real names. It
 * also reads a bundle's properties file from the project's JavaSource folder to list its keys or
 * values, or to find the key for a value. getBundleDispayNames and getTypeDispayNames build the
 * display-name arrays and their maps lazily, so real-name lookups translate only after those have
 * run; before that, a name passes through unchanged. Loaded properties sit in a one-entry static
 * cache keyed by real bundle name and shared by getProperties, getKeys and getKey, so a call for a
 * different bundle replaces it.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import com.ibm.etools.portal.themeskin.ThemeSkinPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Resource bundle util
 *
 */
public class ResourceBundleUtil {

    private static String[] bundleDisplayNames;

    private static String[] typeDisplayNames;

    /**
     * Maps each display name to its real bundle name, such as the display string at index 0 to
     * nls.button; filled together with bundleDisplayNames.
     */
    private static HashMap bundleMap = new HashMap();

    private static HashMap typeMap = new HashMap();

    /**
     * Properties of currentBundle; replaced only after a load succeeds, so a failed load keeps the
     * previous bundle cached.
     */
    private static Properties currentProperties;

    /**
     * Starts empty, so the first lookup for a non-empty bundle name loads it.
     */
    private static String currentBundle = ""; //$NON-NLS-1$

    /**
     * @return Array of Strings of the bundle names.
     */
    public static String[] getBundleDispayNames() {
        // The array and bundleMap are filled in the same pass, so getBundleRealName can translate
        // a display name only after this has run once.
        if (bundleDisplayNames == null) {
            bundleDisplayNames = new String[11];
            bundleDisplayNames[0] = Messages._UI_ResourceBundleUtil_1; 
            bundleMap.put(bundleDisplayNames[0], "nls.button");
            bundleDisplayNames[1] = Messages._UI_ResourceBundleUtil_2;
            bundleMap.put(bundleDisplayNames[1], "nls.commonAdmin");
            bundleDisplayNames[2] = Messages._UI_ResourceBundleUtil_3;
            bundleMap.put(bundleDisplayNames[2], "nls.engine");
            bundleDisplayNames[3] = Messages._UI_ResourceBundleUtil_4;
            bundleMap.put(bundleDisplayNames[3], "nls.field");
            bundleDisplayNames[4] = Messages._UI_ResourceBundleUtil_5;
            bundleMap.put(bundleDisplayNames[4], "nls.LocaleNames");
            bundleDisplayNames[5] = Messages._UI_ResourceBundleUtil_6;
            bundleMap.put(bundleDisplayNames[5], "nls.pbruntime");
            bundleDisplayNames[6] = Messages._UI_ResourceBundleUtil_7;
            bundleMap.put(bundleDisplayNames[6], "nls.problem");
            bundleDisplayNames[7] = Messages._UI_ResourceBundleUtil_0;
            bundleMap.put(bundleDisplayNames[7], "nls.problem_short");
            bundleDisplayNames[8] = Messages._UI_ResourceBundleUtil_8;
            bundleMap.put(bundleDisplayNames[8], "nls.registration");
            bundleDisplayNames[9] = Messages._UI_ResourceBundleUtil_9;
            bundleMap.put(bundleDisplayNames[9], "nls.titlebar");
            bundleDisplayNames[10] = Messages._UI_ResourceBundleUtil_10;
            bundleMap.put(bundleDisplayNames[10], "nls.virtual_principals");
        }
        return bundleDisplayNames;
    }

    /**
     * @return
     */
    public static String[] getTypeDispayNames() {
        if (typeDisplayNames == null) {
            typeDisplayNames = new String[2];
            typeDisplayNames[0] = Messages._UI_ResourceBundleUtil_11;
            typeMap.put(typeDisplayNames[0], "direct");
            typeDisplayNames[1] = Messages._UI_ResourceBundleUtil_12;
            typeMap.put(typeDisplayNames[1], "aggregated");
        }
        return typeDisplayNames;
    }

    /**
     * @param bundleDisplayName
     * @param project
     * @return
     */
    public static String[] getProperties(String bundleDisplayName, IProject project) {

        String bundleRealName = getBundleRealName(bundleDisplayName);

        // Reloads only when the requested bundle differs from the cached one; a failed load
        // returns an empty array without touching the cache.
        if (!bundleRealName.equals(currentBundle)) {
            Properties p = loadProperties(bundleRealName, project);
            if (p == null) {
                return new String[0];
            }
            currentProperties = p;
            currentBundle = bundleRealName;
        }

        // Values come back in the Properties hashtable's key order, not the file order; getKeys
        // walks the same order over the same cached object.
        Enumeration enumeration = currentProperties.keys();
        ArrayList values = new ArrayList();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            values.add(currentProperties.getProperty(key));
        }
        String[] ret = new String[values.size()];
        values.toArray(ret);
        return ret;
    }

    /**
     * @param bundleDisplayName
     * @param project
     * @return Array of Strings of the bundle's keys.
     */
    public static String[] getKeys(String bundleDisplayName, IProject project) {

        String bundleRealName = getBundleRealName(bundleDisplayName);
        if (!bundleRealName.equals(currentBundle)) {
            Properties p = loadProperties(bundleRealName, project);
            if (p == null) {
                return new String[0];
            }
            currentProperties = p;
            currentBundle = bundleRealName;
        }

        Enumeration enumeration = currentProperties.keys();
        ArrayList keys = new ArrayList();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            keys.add(key);
        }
        String[] ret = new String[keys.size()];
        keys.toArray(ret);
        return ret;
    }

    /**
     * @param bundleDisplayName
     * @return The Real bundle name. 
     */
    public static String getBundleRealName(String bundleDisplayName) {
        return getRealName(bundleDisplayName, bundleMap);
    }

    /**
     * @param typeDisplayName
     * @return
     */
    public static String getTypeRealName(String typeDisplayName) {
        return getRealName(typeDisplayName, typeMap);
    }

    /**
     * @param displayName
     * @param map
     * @return
     */
    private static String getRealName(String displayName, HashMap map) {
        // Unmapped names, including real names passed in directly, are returned as given.
        String realName = (String) map.get(displayName);
        if (realName != null) {
            return realName;
        }
        return displayName;
    }

    /**
     * @param property
     * @param bundleRealName
     * @param project
     * @return
     */
    public static String getKey(String property, String bundleRealName, IProject project) {

        // Takes the real bundle name, not the display name; if the bundle cannot be loaded, the
        // property text itself is returned.
        if (!bundleRealName.equals(currentBundle)) {
            Properties p = loadProperties(bundleRealName, project);
            if (p == null) {
                return property;
            }
            currentProperties = p;
            currentBundle = bundleRealName;
        }

        Enumeration enumeration = currentProperties.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            // Reverse lookup: the first key in enumeration order whose value equals property wins,
            // so a duplicated value yields one of its keys in no fixed order; with no match,
            // property is returned.
            if (currentProperties.getProperty(key).equals(property)) {
                return key;
            }
        }
        return property;
    }

    /**
     * @param bundleRealName
     * @param project
     * @return
     */
    private static Properties loadProperties(String bundleRealName, IProject project) {

        // A null stream means none of the candidate files exists or could be opened.
        InputStream is = getInputStream(bundleRealName, project);
        if (is == null) {
            return null;
        }

        try {
            Properties p = new Properties();
            p.load(is);
            return p;
        } catch (IOException e) {
            ThemeSkinPlugin.getDefault().log(e);
        } finally {
            // The stream is closed on both success and failure; a close error is only logged and
            // does not discard properties that were already loaded.
            try {
                is.close();
            } catch (IOException e1) {
                ThemeSkinPlugin.getDefault().log(e1);
            }
        }
        return null;
    }

    /**
     * @param bundleRealName
     * @param project
     * @return
     */
    private static InputStream getInputStream(String bundleRealName, IProject project) {
        IPath path = ProjectUtil.getJavaSrcLocation(project);
        // nls.button becomes <project>/JavaSource/nls/button, a workspace-relative base to which
        // getBundleFiles adds locale suffixes.
        path = path.append(bundleRealName.replace('.', '/'));

        IPath[] fileNames = getBundleFiles(path.toString());
        // Candidates are tried most specific first; the first existing file that opens is used,
        // and one that throws is logged and skipped.
        for (int i = 0; i < fileNames.length; i++) {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(fileNames[i]);
            if (file.exists()) {
                try {
                    InputStream is = file.getContents();
                    return is;
                } catch (CoreException e) {
                    ThemeSkinPlugin.getDefault().log(e);
                }
            }
        }
        return null;
    }

    /**
     * @param path
     * @return
     */
    private static IPath[] getBundleFiles(String path) {

        ArrayList names = new ArrayList();

        // Builds names in fallback order for the default locale. With en_US and no variant, base
        // nls/button gives nls/button_en_US.properties, then nls/button_en.properties, then
        // nls/button.properties.
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        String delim = "_"; //$NON-NLS-1$
        String ext = ".properties"; //$NON-NLS-1$

        // A variant is used only when language and country are also present.
        if ((variant.length() > 0) && (country.length() > 0) && (lang.length() > 0)) {
            StringBuffer name = new StringBuffer(path);
            name.append(delim);
            name.append(lang);
            name.append(delim);
            name.append(country);
            name.append(delim);
            name.append(variant);
            name.append(ext);
            names.add(new Path(name.toString()));
        }

        if ((country.length() > 0) && (lang.length() > 0)) {
            StringBuffer name = new StringBuffer(path);
            name.append(delim);
            name.append(lang);
            name.append(delim);
            name.append(country);
            name.append(ext);
            names.add(new Path(name.toString()));
        }

        if (lang.length() > 0) {
            StringBuffer name = new StringBuffer(path);
            name.append(delim);
            name.append(lang);
            name.append(ext);
            names.add(new Path(name.toString()));
        }

        {
            // The base file without any suffix is always added last, as the final fallback.
            StringBuffer name = new StringBuffer(path);
            name.append(ext);
            names.add(new Path(name.toString()));
        }
        IPath[] ret = new IPath[names.size()];
        names.toArray(ret);
        return ret;
    }
}
