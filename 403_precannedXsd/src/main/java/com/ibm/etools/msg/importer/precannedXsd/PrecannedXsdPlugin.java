/*
 * Acts as the plugin's singleton and collects the precanned schemas that installed bundles declare
 * through two extension points. getCannedXSD builds a table keyed by bundle once, calling
 * getSchemaAndSchemaVersions for each point. That method turns each extension's configuration
 * elements into PrecannedSchema objects with their versions. It resolves each declared file path
 * through getSrcFile and attaches extra files through processAdditionalFilesIfAny. The finished
 * table is cached in preCanned and shared by every later caller, while default import preferences
 * are delegated to the preference page class.
 */
package com.ibm.etools.msg.importer.precannedXsd;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.importer.precannedXsd.preferences.XSD21ImporterPreferencePage;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.Bundle;

public class PrecannedXsdPlugin extends MSGAbstractPlugin {

    /**
     * Plugin id for this plugin.
     */
    public final static String _PLUGIN_ID = "com.ibm.etools.msg.importer.precannedXsd"; //$NON-NLS-1$

    /**
     * Set by the constructor, so getPlugin returns null until the platform has created the plugin
     * instance.
     */
    private static PrecannedXsdPlugin fPlugin;

    /**
     * Created lazily by getLogger; load failures of schema files are logged through it at FINE
     * level.
     */
    private static Logger logInstance;

    /**
     * This is the instance variable holding the list of registered XSD' for auto import
     */
    Hashtable<Bundle, List<PrecannedSchema>> preCanned = null;

    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * @return the global instance of this plugin
     */
    public static PrecannedXsdPlugin getPlugin() {
        return fPlugin;
    }
    
    /**
     * Returns the logger named after the plugin id, creating it on first use and reusing the same
     * instance afterwards.
     */
    public static final Logger getLogger() {
        if (logInstance == null) {
            logInstance = Logger.getLogger(_PLUGIN_ID);
        }
        return logInstance;
    }

    /**
     * Constructor for PrecannedXsdPlugin
     */
    public PrecannedXsdPlugin() {
        super();
        // Records this instance so the static getPlugin accessor can reach it.
        fPlugin = this;
    }

    /**
     * Initializes the default preferences that define the rules for the importation of an XMLSchema file (Version 2.1).
     * 
     * @see com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin#initializeDefaultPreferences(org.eclipse.jface.preference.IPreferenceStore)
     */
    protected void initializeDefaultPreferences(IPreferenceStore store) {

        // Initializes the default preferences for the rules for imports
        // of an XML Schema (Version 2.1)
        XSD21ImporterPreferencePage.initializePreferences();
    }

    /**
     * @return list of precanned XSD and its various versions
     */
    public synchronized Hashtable<Bundle, List<PrecannedSchema>> getCannedXSD() {
        // The check runs inside the synchronized method, so concurrent first callers build the
        // table only once; extensions installed after that first call are not picked up.
        if (preCanned != null) {
            return preCanned;
        }
        preCanned = new Hashtable<Bundle, List<PrecannedSchema>>();
        // This plugin's own extension point is read first, so for a bundle contributing to both
        // points its entries come before those from the second.
        getSchemaAndSchemaVersions(this._PLUGIN_ID, "cannedXSD"); //$NON-NLS-1$
        getSchemaAndSchemaVersions("com.ibm.dfdl.precanned.formats", "preCannedDFDLFormats"); //$NON-NLS-1$ //$NON-NLS-2$
        return preCanned;
    }

    // extensionPoint MUST EXIST or else you get a null pointer exception.
    private void getSchemaAndSchemaVersions(String pluginId, String extensionPt) {
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(pluginId, extensionPt);
        IExtension[] extensions = extensionPoint.getExtensions();
        // Schemas from any extension point not owned by this plugin are flagged isDFDL; those from
        // this plugin's point are not.
        boolean isDFDL = (pluginId.equals(this._PLUGIN_ID)) ? false : true;

        for (int i = 0; i < extensions.length; i++) {
            IExtension extension = extensions[i];
            // The bundle comes from the contributor's namespace; if it cannot be found, the
            // schemas below are still built but never stored.
            Bundle bundle = Platform.getBundle(extension.getNamespaceIdentifier());
            IConfigurationElement[] configs = extension.getConfigurationElements();
            List<PrecannedSchema> precannedSchemas = new ArrayList<PrecannedSchema>();
            for (int j = 0; j < configs.length; j++) {
                PrecannedSchema schema = new PrecannedSchema();
                IConfigurationElement config = configs[j];
                schema.setId(config.getAttribute("id")); //$NON-NLS-1$
                schema.setIsDFDL(isDFDL);
                // build the individual versions
                IConfigurationElement[] versions = config.getChildren("version"); //$NON-NLS-1$
                for (int k = 0; k < versions.length; k++) {
                    PrecannedSchemaVersion version = new PrecannedSchemaVersion();
                    IConfigurationElement versionElement = versions[k];
                    version.setShortDescription(versionElement.getAttribute("shortDescription")); //$NON-NLS-1$
                    version.setName(versionElement.getAttribute("name")); //$NON-NLS-1$
                    version.setTargetFolder(versionElement.getAttribute("targetFolder")); //$NON-NLS-1$
                    String usedForMsgset = versionElement.getAttribute("usedForMessageSet"); //$NON-NLS-1$
                    // A missing attribute means false; otherwise Boolean.valueOf yields true only
                    // for "true" ignoring case, so "yes" gives false.
                    if (usedForMsgset == null) {
                        version.setIsMessageSet(false);
                    } else {
                        version.setIsMessageSet(Boolean.valueOf(usedForMsgset));
                    }
                    IConfigurationElement[] docElement = versionElement.getChildren("documentation"); //$NON-NLS-1$
                    // Only the first documentation child is used, and a version without one keeps
                    // no documentation.
                    if (docElement != null && docElement.length > 0) {
                        String val = docElement[0].getValue();
                        version.setDocumentation(val);
                    }
                    String xsdFilePath = versionElement.getAttribute("filePath"); //$NON-NLS-1$
                    if (!xsdFilePath.equals("")) { //$NON-NLS-1$
                        try {
                            File xsdFile = getSrcFile(xsdFilePath, bundle);
                            // When the file does not exist the version keeps no file and no
                            // additional files, yet it is still added to the schema.
                            if (xsdFile != null && xsdFile.exists()) {
                                version.setFile(xsdFile);
                                processAdditionalFilesIfAny(versionElement, version, bundle);
                            }
                        } catch (Exception ex) {
                            PrecannedXsdPlugin.getLogger().log(Level.FINE, ex.getLocalizedMessage(), ex);
                            // A version whose file lookup throws is skipped entirely and never
                            // added to the schema.
                            continue;
                        }
                    }
                    schema.addVersion(version);
                }
                precannedSchemas.add(schema);
            }
            // Extensions with no configuration elements or no resolvable bundle contribute
            // nothing; a bundle already present, for example from the first extension point, has
            // the new schemas appended rather than its list replaced.
            if (bundle != null && !precannedSchemas.isEmpty()) {
                if (preCanned.containsKey(bundle)) {
                    List<PrecannedSchema> list = preCanned.get(bundle);
                    list.addAll(precannedSchemas);
                } else {
                    preCanned.put(bundle, precannedSchemas);
                }
            }
        }

    }

    /**
     * Adds the existing additional files declared under the version element to the version.
     * 
     * @param versionElement
     * @param version
     * @param bundle
     */
    private void processAdditionalFilesIfAny(IConfigurationElement versionElement, PrecannedSchemaVersion version,
            Bundle bundle) {
        // Each additionalFile child is handled on its own: one that is missing or fails to resolve
        // is logged and skipped, and the remaining ones are still added.
        IConfigurationElement[] adFiles = versionElement.getChildren("additionalFile"); //$NON-NLS-1$

        if (adFiles != null && adFiles.length > 0) {
            File xsdFile = null;
            for (IConfigurationElement adFile : adFiles) {
                String filePath = adFile.getAttribute("filePath"); //$NON-NLS-1$
                String usedForMessageSet = adFile.getAttribute("usedForMessageSet"); //$NON-NLS-1$
                String targetFolder = adFile.getAttribute("targetFolder"); //$NON-NLS-1$
                String isDFDL = adFile.getAttribute("isDFDL"); //$NON-NLS-1$
                try {
                    xsdFile = getSrcFile(filePath, bundle);

                    if (xsdFile != null && xsdFile.exists()) {
                        AdditionalFile obj = new AdditionalFile();
                        obj.setFile(xsdFile);
                        // Same rule as for versions: an absent attribute means false, otherwise
                        // only "true" in any case counts.
                        if (usedForMessageSet == null) {
                            obj.setIsMessageSet(false);
                        } else {
                            obj.setIsMessageSet(Boolean.valueOf(usedForMessageSet));
                        }
                        obj.setTargetFolder(targetFolder);
                        // Absent isDFDL means false, independent of the flag set on the owning
                        // schema.
                        if (isDFDL == null) {
                            obj.setIsDFDL(false);
                        } else {
                            obj.setIsDFDL(Boolean.valueOf(isDFDL));
                        }
                        version.getAdditionalFiles().add(obj);
                    }
                } catch (Exception ex) {
                    PrecannedXsdPlugin.getLogger().log(Level.FINE, ex.getLocalizedMessage(), ex);
                }
            }
        }
    }

    /**
     * @param xsdFileName file path inside the bundle; ".xsd" is appended if missing
     * @param bundle
     * @return the file, or null if no file name is given
     * @throws Exception
     */

    private File getSrcFile(String xsdFileName, Bundle bundle) throws Exception {
        // Resolves a path inside the bundle to a File on the local file system; for example
        // "schemas\a" gets ".xsd" appended and its backslashes turned into slashes, giving the
        // bundle entry "schemas/a.xsd".
        File xsdFile = null;

        IPath absolutePluginInstallURL = null;
        try {
            URL url = FileLocator.resolve(bundle.getEntry("/")); //$NON-NLS-1$
            IPath path = new Path(url.getPath());
            absolutePluginInstallURL = path.addTrailingSeparator();
            if (xsdFileName != null) {
                if (!xsdFileName.endsWith("xsd")) { //$NON-NLS-1$
                    xsdFileName += ".xsd"; //$NON-NLS-1$
                }
                // Bundle entry paths use forward slashes, so backslash separators from the
                // declaration are converted first.
                URL fileLocation = bundle.getEntry(xsdFileName.replace("\\", "/")); //$NON-NLS-1$ //$NON-NLS-2$
                // toFileURL returns a file: URL, extracting the entry to disk when the bundle is
                // not unpacked, so the File built below refers to a real file.
                URL resLocation = FileLocator.toFileURL(fileLocation);
                String filePath = resLocation.toString();
                // Spaces are escaped because the URI constructor rejects them, e.g. "file:/C:/My
                // Files/a.xsd" becomes "file:/C:/My%20Files/a.xsd".
                URI uri = new URI(filePath.replace(" ", "%20")); //$NON-NLS-1$ //$NON-NLS-2$
                xsdFile = new File(uri);
            }
        } catch (Exception e) {
            throw e;
        }
        // Null only when xsdFileName is null.
        return xsdFile;
    }
}
