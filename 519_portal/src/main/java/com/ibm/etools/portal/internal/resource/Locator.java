/*
 * Finds portal theme and skin preview images, their localized titles and the portal's language
 * list for a portal project, using the paths held in a PortalProjectArchiveInfo. Theme and skin
 * data come from a PortalDefinitionResolver that is built lazily from the definition files. Sample
 * items are found by scanning the themes/html and skins/html folders for the preview image: under
 * the resource plugin's wps folder when the EAR path is a regular file, otherwise under the
 * project's own wps folder. The language list and the per-display-language name tables are each
 * loaded once and then cached in fields, so later calls reuse them.
 */
package com.ibm.etools.portal.internal.resource;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.PortalSampleItem;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.MessageUtil;
import com.ibm.etools.portal.internal.utils.XMLDocumentUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.WARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveOptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Locator {

    /**
     * Source of every path, the portal version and the UTE flag used below; it is set once in the
     * constructor.
     */
    private PortalProjectArchiveInfo info;
    /**
     * Theme and skin lists are both null until the first getter call; one init call fills both,
     * and they stay null if the EAR-based init finds no resource plugin instance.
     */
    private List themeSampleItemList;
    private List skinSampleItemList;
    /**
     * Cached result of getLanguages; it stays null after a failed load, so the next call tries
     * again.
     */
    private String[] languages = null;
    /**
     * Maps a display language to a map from locale code to language name read from
     * LocaleNames_<displayLanguage>.properties.
     */
    private Map displayLangs;
    private PortalDefinitionResolver resolver;

    private final String USERDEF = "Userdef"; //$NON-NLS-1$
    private final String LANGUAGE_PREFIX = "language."; //$NON-NLS-1$
    /**
     * Not final because getLanguageString replaces it with the 6.1 jar path, and that value then
     * stays for later calls on this instance.
     */
    private String LOCALE_NAMES_JAR = "shared/app/wp.ui.jar"; //$NON-NLS-1$
    private final String LOCALE_NAMES_LOCATION = "WEB-INF/classes/nls/"; //$NON-NLS-1$

    Locator(PortalProjectArchiveInfo info) {
        this.info = info;
        displayLangs = new HashMap();
    }

    /**
     * Returns only the sample skins whose unique name is in the theme's allowed-skin set; for
     * example, with sample skins A and B and allowed set {B}, only B is returned. If the lists
     * could not be built, an empty array is returned.
     */
    PortalSampleItem[] getSkinSampleItems(String themeUniqueName) {
        if (skinSampleItemList == null) {
            // Also fills themeSampleItemList, since both lists are built together.
            initThemeAndSkinSampleItemList();
        }
        if (skinSampleItemList != null) {
            Set allowedSkins = getAllowedSkins(themeUniqueName);
            List ret = new ArrayList();
            Iterator iter = skinSampleItemList.iterator();
            while (iter.hasNext()) {
                PortalSampleItem item = (PortalSampleItem) iter.next();
                if (allowedSkins.contains(item.getUniqueName()))
                    ret.add(item);
            }
            PortalSampleItem[] items = new PortalSampleItem[ret.size()];
            ret.toArray(items);
            return items;

        }
        return new PortalSampleItem[]{};
    }

    /**
     * Returns every sample theme found, or an empty array when the lists could not be built.
     */
    PortalSampleItem[] getThemeSampleItems() {
        if (themeSampleItemList == null) {
            initThemeAndSkinSampleItemList();
        }
        if (themeSampleItemList != null) {
            PortalSampleItem[] items = new PortalSampleItem[themeSampleItemList.size()];
            themeSampleItemList.toArray(items);
            return items;
        }
        return new PortalSampleItem[0];
    }

    /**
     * @return Returns the warPath.
     */
    public IPath getWarPath() {
        return info.getWarfilePath();
    }

    /**
     * Used for retrieving theme, skin images from the ear
     * 
     * @return the ear path
     */
    public IPath getEarPath() {
        return info.getEarfilePath();
    }

    /**
     * Get the wps path under ear
     * 
     * @return the wps folder path
     */
    public IPath getWpsPath() {
        return info.getWpsFolderPath();
    }

    /**
     * One or more definition files; they feed both the resolver and the MessageUtil title lookups.
     */
    public List<IPath> getDefinitionPathList() {
        return info.getDefinitionFilePathList();
    }

    String getDefaultSkin(String themeUniqueName) {
        return getResolver().getDefaultSkin(themeUniqueName);
    }

    String getDefaultSkin() {
        return getResolver().getDefaultSkin();
    }

    String getDefaultTheme() {
        return getResolver().getDefaultTheme();
    }

    String getResourceRoot(String uniqueName) {
        return getResolver().getResourceRoot(uniqueName);
    }

    Map getSkins() {
        return getResolver().getSkins();
    }

    Map getThemes() {
        return getResolver().getThemes();
    }

    /**
     * Maps a language to the message key prefix used by getSkinTitle.
     */
    Map getSkinLocaleData(String uniqueName) {
        return getResolver().getSkinLocaleData(uniqueName);
    }

    Map getThemeLocaleData(String uniqueName) {
        return getResolver().getThemeLocaleData(uniqueName);
    }

    /**
     * The locale data gives a key prefix for the language, and ".title" is appended before the
     * lookup; for example, a prefix K for "de" is looked up as "K.title" with Locale("de"). It
     * returns null when the skin has no entry for the language.
     */
    String getSkinTitle(String uniqueName, String language) {
        String key = (String) getSkinLocaleData(uniqueName).get(language);
        if (key == null)
            return null;
        key += ".title"; //$NON-NLS-1$
        return MessageUtil.getString(key, new Locale(language), getDefinitionPathList(), info.getPortalVersion());
    }

    /**
     * Same lookup as getSkinTitle, but using the theme's locale data.
     */
    String getThemeTitle(String uniqueName, String language) {
        String key = (String) getThemeLocaleData(uniqueName).get(language);
        if (key == null)
            return null;
        key += ".title"; //$NON-NLS-1$
        return MessageUtil.getString(key, new Locale(language), getDefinitionPathList(), info.getPortalVersion());
    }

    /**
     * Reads language.properties when it exists; otherwise it gathers the locale attributes from
     * every definition file. In both cases the array is cached. An IOException or
     * NullPointerException while opening the file returns null and caches nothing.
     */
    String[] getLanguages() {
        if (languages == null) {
            InputStream languageProperties = null;
            try {
                File langPropFile = null;
                IPath langPropsPath = info.getLangPropsPath();
                if (langPropsPath != null)
                    langPropFile = langPropsPath.toFile();
                if (langPropFile != null && langPropFile.exists()) {
                    languageProperties = new FileInputStream(langPropFile);
                } else {
                    // No language.properties: collect the locales from the definition files
                    List<IPath> definitionPath = this.getDefinitionPathList();
                    List langList = new ArrayList();
                    // Languages from all definition files are appended in list order, and
                    // duplicates across files are kept.
                    for (IPath path : definitionPath) {
                        List lang = getLanguageFromSetupXML(path);
                        if (lang != null) {
                            langList.addAll(lang);
                        }
                    }
                    // The definition-file branch returns at once, so the properties parsing below
                    // only runs when language.properties was opened.
                    languages = new String[langList.size()];
                    languages = (String[]) langList.toArray(languages);
                    return languages;
                }
            } catch (IOException e) {
                closeInputStream(languageProperties);
                return null;
            } catch (NullPointerException npe) {
                closeInputStream(languageProperties);
                return null;
            }

            Properties props = new Properties();
            try {
                props.load(languageProperties);
            } catch (IOException e) {
                return null;
            } finally {
                closeInputStream(languageProperties);
            }

            ArrayList langList = new ArrayList();
            langList.ensureCapacity(props.size());

            Enumeration keys = props.propertyNames();
            String key = null;
            String offset = null;
            // The slot count equals the total number of properties, including keys without the
            // language prefix, so any offset below that count can be placed directly.
            Object[] languageArray = new Object[props.size()];
            ArrayList missedLanguages = new ArrayList();

            // entries have the form language.<offset>=<locale>, e.g.
            // language.0=en
            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                if (key.startsWith(LANGUAGE_PREFIX)) {
                    try {
                        offset = key.substring(LANGUAGE_PREFIX.length());
                        // A non-numeric offset, an offset at or beyond the slot count, or a slot
                        // that is already taken sends the value to missedLanguages instead. For
                        // example, with 4 properties, language.0=en, language.2=de and
                        // language.7=fr give slots [en, null, de, null] plus missed [fr], so the
                        // result is [en, de, fr].
                        int offsetVal = Integer.parseInt(offset);
                        if (languageArray[offsetVal] == null)
                            languageArray[offsetVal] = props.get(key);
                        else
                            missedLanguages.add(props.get(key));
                    } catch (Throwable t) {
                        missedLanguages.add(props.get(key));
                    }
                }
            }

            // Null slots are skipped, so gaps in the numbering do not produce empty entries.
            for (int cnt = 0; cnt < languageArray.length; cnt++)
                if (languageArray[cnt] != null)
                    langList.add(languageArray[cnt]);

            // Values that did not fit a slot go after the ordered ones, in the order the
            // Properties enumeration returned them.
            langList.addAll(missedLanguages);

            languages = (String[]) langList.toArray(new String[0]);
        }

        return languages;
    }

    /**
     * Walks the DOM by hand: the first top-level element named request, then its first portal
     * child element, then every language child, matching names case-insensitively. It returns null
     * for a missing file, a document that does not load, or a portal element with no language
     * locale attributes.
     */
    private List getLanguageFromSetupXML(IPath path) {
        File file = path.toFile();
        if (file != null && file.exists()) {
            Document doc = XMLDocumentUtil.loadDocument(path);
            if (doc == null)
                return null;
            String name = "request";
            Node n = doc.getFirstChild();
            while (n != null && (n.getNodeType() != Node.ELEMENT_NODE || !name.equalsIgnoreCase(n.getNodeName())))
                n = n.getNextSibling();
            name = "portal";
            n = n.getFirstChild();
            while (n != null && (n.getNodeType() != Node.ELEMENT_NODE || !name.equalsIgnoreCase(n.getNodeName())))
                n = n.getNextSibling();
            name = "language";
            String attribute = "locale";
            ArrayList languages = new ArrayList();
            n = n.getFirstChild();
            while (n != null) {
                if (n.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(n.getNodeName())) {
                    Element e = (Element) n;
                    if (e.hasAttribute(attribute))
                        languages.add(e.getAttribute(attribute));
                }
                n = n.getNextSibling();
            }
            // An empty result becomes null so that getLanguages skips this file.
            return languages.isEmpty() ? null : languages;
        }
        return null;
    }

    /**
     * Gives the name of a language as written in a display language. The LocaleNames table for
     * displayLanguage is loaded and cached on the first request; a lookup miss falls back to the
     * JDK's Locale display name. A failure while opening the source returns null without caching,
     * so a later call retries.
     */
    String getLanguageString(String language, String displayLanguage) {
        String val = null;

        if (!displayLangs.containsKey(displayLanguage)) {
            InputStream localeNames = null;
            try {
                String entryName = "LocaleNames_" + displayLanguage + ".properties";
                // UTE archives keep LocaleNames inside archives: for 5.0.2 inside wps.war in the
                // EAR, otherwise inside the wp.ui jar under the nls path. Non-UTE projects read
                // the file straight from the nls folder.
                if (info.isFromUTE()) {
                    if (info.getPortalVersion().startsWith("5.0.2")) {
                        ArchiveOptions opts = new ArchiveOptions();
                        opts.setIsReadOnly(true);
                        EARFile earFile = CommonarchiveFactory.eINSTANCE.openEARFile(opts, getEarPath().toOSString());

                        org.eclipse.jst.j2ee.commonarchivecore.internal.File wpsWarFile = earFile
                                .getFile("wps.war");
                        // When wps.war is not a WAR archive, localeNames stays null, nothing is
                        // cached, and the fallback below supplies the name.
                        if (wpsWarFile instanceof WARFile) {

                            WARFile warFile = (WARFile) wpsWarFile;
                            localeNames = warFile.getInputStream(LOCALE_NAMES_LOCATION + entryName);
                        }
                    } else {

                        // Version 6.1 stores the jar at a different relative path; this assignment
                        // changes the field for all later calls.
                        if (info.getPortalVersion().startsWith("6.1"))
                            LOCALE_NAMES_JAR = "ui/wp.ui/shared/app/wp.ui.jar";
                        IPath wpUiJarPath = info.getNlsPath().append(LOCALE_NAMES_JAR);
                        ZipFile zipFile = new ZipFile(wpUiJarPath.toFile());
                        // nls/LocaleNames_en.properties
                        ZipEntry zipEntry = zipFile.getEntry("nls/" + entryName);
                        localeNames = zipFile.getInputStream(zipEntry);

                    }

                } else {

                    IPath localeFile = info.getNlsPath();

                    localeNames = new FileInputStream(localeFile.append(entryName).toFile());

                }

            } catch (IOException e) {
                closeInputStream(localeNames);
                return null;
            } catch (NullPointerException npe) {
                closeInputStream(localeNames);
                return null;
            } catch (OpenFailureException ofe) {
                closeInputStream(localeNames);
                return null;
            }

            // The table is cached only after a successful load; a load failure returns null
            // without caching.
            if (localeNames != null) {
                Properties props = new Properties();
                try {
                    props.load(localeNames);
                } catch (IOException e) {
                    return null;
                } finally {
                    closeInputStream(localeNames);
                }

                Map displayName = new HashMap();

                // Copies every property into a plain map keyed by locale code.
                Iterator keyIterator = props.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    displayName.put(key, props.get(key));
                }
                displayLangs.put(displayLanguage, displayName);
            }

        }
        Map langMap = (Map) displayLangs.get(displayLanguage);
        if (langMap != null)
            val = (String) langMap.get(language);

        // Covers a missing table and a code that is not in it, for example when the table lacks an
        // entry for "de"; the name then comes from Locale.getDisplayLanguage.
        if (val == null) {
            Locale locale = ProjectUtil.getLocale(language);
            Locale displayLocale = ProjectUtil.getLocale(displayLanguage);
            val = locale.getDisplayLanguage(displayLocale);
        }
        return val;
    }

    /**
     * Used when the project's EAR path is a regular file; previews are scanned under the wps
     * folder of the resource plugin instance for this portal version. The unique names and titles
     * still come from this project's resolver and languages.
     */
    private void initThemeAndSkinSampleItemListFromEar() {
        PortalProjectArchiveInfo resourceInfo = PortalProjectArchiveInfo.getResourcePluginInstance(info
                .getPortalVersion());

        if (resourceInfo != null) {
            PortalDefinitionResolver res = getResolver();

            themeSampleItemList = new ArrayList();
            skinSampleItemList = new ArrayList();
            IPath entryPath = null;
            String un = null;
            String title = null;

            String previewName = ProjectUtil.getRADPreviewGifFilename();
            // Matches the plugin UI locale against the portal languages; an empty or null match
            // falls back to "en" for title lookup.
            String uiLang = ModelUtil.convertLanguage(Arrays.asList(getLanguages()), PortalPlugin.getDefault()
                    .getUILocale().toString());
            if (uiLang == null || uiLang.length() < 1)
                uiLang = "en";

            Iterator themeIterator = findEntries(resourceInfo.getWpsFolderPath().append("themes/html"), previewName)
                    .iterator();
            while (themeIterator.hasNext()) {

                entryPath = new Path((String) themeIterator.next());
                // The theme folder name is the parent segment of the preview path; folders that
                // the resolver cannot map are skipped.
                un = res.getThemeUniqueName(entryPath.removeLastSegments(1).lastSegment());
                if (un != null) {
                    title = getThemeTitle(un, uiLang);
                    themeSampleItemList.add(new PortalSampleItem(entryPath, un, title));
                }

            }

            Iterator skinIterator = findEntries(resourceInfo.getWpsFolderPath().append("skins/html"), previewName)
                    .iterator();
            while (skinIterator.hasNext()) {
                entryPath = new Path((String) skinIterator.next());
                un = res.getSkinUniqueName(entryPath.removeLastSegments(1).lastSegment());
                if (un != null) {
                    title = getSkinTitle(un, uiLang);
                    skinSampleItemList.add(new PortalSampleItem(entryPath, un, title));
                }
            }

        }
    }

    /**
     * Chooses the EAR-based scan when the EAR path is a regular file; otherwise it scans this
     * project's own wps folder. Unlike the EAR variant, it applies no "en" fallback to uiLang.
     */
    private void initThemeAndSkinSampleItemList() {
        if (this.getEarPath().toFile().isFile()) {
            initThemeAndSkinSampleItemListFromEar();
            return;
        }
        PortalDefinitionResolver res = getResolver();

        String previewName = ProjectUtil.getRADPreviewGifFilename();

        Iterator themeIterator = findEntries(this.getWpsPath().append("themes/html"), previewName).iterator();
        themeSampleItemList = new ArrayList();
        IPath entryPath = null;
        String uniqueName = null;
        String title = null;
        String uiLang = ModelUtil.convertLanguage(Arrays.asList(getLanguages()), PortalPlugin.getDefault()
                .getUILocale().toString());
        while (themeIterator.hasNext()) {

            entryPath = new Path((String) themeIterator.next());

            // .../themes/html/<theme folder>/<preview image>
            IPath themeFolder = entryPath.removeLastSegments(1);// Remove image filename
            // A null unique name means the folder is not defined in the portal definitions, so no
            // item is created.
            uniqueName = res.getThemeUniqueName(themeFolder.lastSegment());

            // Only add wps defined one.
            if (uniqueName != null) {
                title = getThemeTitle(uniqueName, uiLang);
                themeSampleItemList.add(new PortalSampleItem(entryPath, uniqueName, title));
            }

        }

        Iterator skinIterator = findEntries(this.getWpsPath().append("skins/html"), previewName).iterator();
        skinSampleItemList = new ArrayList();

        while (skinIterator.hasNext()) {
            entryPath = new Path((String) skinIterator.next());

            // .../skins/html/<skin folder>/<preview image>
            IPath skinFolder = entryPath.removeLastSegments(1);// Remove image filename
            // Same rule for skins: only folders that the resolver maps to a unique name become
            // sample items.
            uniqueName = res.getSkinUniqueName(skinFolder.lastSegment());

            // Only add wps defined one.
            if (uniqueName != null) {
                title = getSkinTitle(uniqueName, uiLang);
                skinSampleItemList.add(new PortalSampleItem(entryPath, uniqueName, title));
            }

        }
    }

    /**
     * Looks exactly one level deep: each subfolder except Userdef is checked for a file named
     * previewName, and at most one absolute path is taken per subfolder. For example,
     * themes/html/Corp/preview.gif is returned, while themes/html/Userdef/preview.gif is not. A
     * null argument or a missing folder gives an empty list.
     */
    protected List findEntries(IPath wpsFolder, String previewName) {
        List entries = new ArrayList();

        if (wpsFolder != null && previewName != null) {
            File folder = wpsFolder.toFile();
            if (folder.exists() && folder.isDirectory()) {
                File children[] = folder.listFiles();
                for (int i = 0; i < children.length; i++) {
                    if (children[i].isDirectory() && !children[i].getName().equals(USERDEF)) {

                        File[] files = children[i].listFiles();
                        for (int j = 0; j < files.length; j++) {
                            if (files[j].getName().equals(previewName)) {
                                entries.add(files[j].getAbsolutePath());
                                // Only the first match per folder is needed, because a folder
                                // holds a single preview with this exact name.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Get the allowed skin list for given theme
     * 
     * @param themeUniqueID
     * @return
     */
    Set getAllowedSkins(String themeUniqueID) {
        return getResolver().getAllowedSkin(themeUniqueID);
    }

    /**
     * @return {@link PortalDefinitionResolver}
     */
    private PortalDefinitionResolver getResolver() {
        // Built once from the definition file list. When that list is null, the method returns
        // null and caches nothing, so a later call tries again.
        if (resolver == null) {

            List<IPath> definitionfilePathList = info.getDefinitionFilePathList();
            if (definitionfilePathList == null)
                return null;
            resolver = new PortalDefinitionResolver(definitionfilePathList);
        }

        return resolver;
    }

    public String getJndiName() {
        return info.getJndiName();
    }

    /**
     * A null stream is ignored, and a close failure is logged through the plugin rather than
     * rethrown.
     */
    private void closeInputStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                PortalPlugin.getDefault().log(e);
            }
        }
    }

    /**
     * Return the nls path, which stores language properties
     * 
     * @return nls path
     */
    public IPath getNlsPath() {
        return info.getNlsPath();
    }

    /**
     * Return the language.properties path.
     * 
     * @return language.properties path.
     */
    public IPath getLangPropsPath() {
        return info.getLangPropsPath();
    }

    /**
     * Return the ear install location.
     * 
     * @return the ear install location
     */
    public IPath getInstalledEARLocation() {
        return info.getInstalledEARLocation();
    }
}
