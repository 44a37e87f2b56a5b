package com.ibm.etools.mft.node.builder;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 *  Helper class for parsing Manifest files.
 */
public class ManifestFileHelper {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
            "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Read and parse the manifest file into a <code>Manifest</code> object.
     * If manifest file could not be read, return null.
     * 
     * @param manifestFile manifest file
     * @return parsed <code>Manifest</code> object
     */
    public static Manifest parseManifestFile(IFile manifestFile) {
        // A null stream from the workspace yields null, the same result as a read or parse
        // failure, so callers cannot tell an empty file from a broken one.
        InputStream stream = null;
        try {
            stream = manifestFile.getContents(true);
            if (stream == null)
                return null;
            return new Manifest(stream);
        } catch (IOException ex) {
            return null;
        } catch (CoreException ex) {
            // Only a workspace failure is logged; an IOException from the manifest parser is
            // dropped silently, with null as the only sign of it.
            Object[] fitstIns = new Object[] { manifestFile.getName() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(832,
                    NodeToolingStrings.PluginNodeBuilder_exception_getContents, fitstIns, secondIns, ex, ex
                            .getStatus());
            return null;
        }
    }

    /**
     * Write the manifest file.
     * 
     * @param manifest manifest object to write
     * @param manifestFile IFile representing the manifest file
     * @param force the file is written only if this is true
     * @param m monitor to show instruction-level progress
     */
    public static void writeManifest(Manifest manifest, IFile manifestFile, boolean force, IProgressMonitor m) {
        // write manifest to output stream
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // The manifest is serialized to memory first, so a serialization failure is logged and
            // whatever bytes were written so far still reach the write step below.
            manifest.write(stream);
            stream.close();
        } catch (IOException ex) {
            Object[] firstIns = new Object[] { stream.getClass() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(834,
                    NodeToolingStrings.PluginNodeBuilder_exception_closeStream, firstIns, secondIns, ex);
        }

        // write stream to file
        try {
            ByteArrayInputStream instream = new ByteArrayInputStream(stream.toByteArray());
            // When force is false nothing is written at all; the serialization above is still done
            // and then discarded.
            if (force)
                manifestFile.setContents(instream, true, true, m);
        } catch (CoreException ex) {
            IStatus status = ex.getStatus();
            Object[] firstIns = new Object[] { ex.getClass().getName() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(800,
                    NodeToolingStrings.PluginNodeBuilder_exception_writeProps, firstIns, secondIns, ex, status);
        }
    }

    /**
     * Converts the string representation of required plugins into a map keyed by plugin name (version and other info removed).
     * 
     * @param requiredPluginsStr required plugins value in manifest file in string form; may be null or empty.
     * @return HashMap where Key = plugin name and Value = plugin name plus version-match info.
     */
    public static HashMap parseRequiredBundles(String requiredPluginsStr) {
        // Null and "" both give a fresh empty map rather than null, so callers can iterate the
        // result without a check.
        if (requiredPluginsStr == null || requiredPluginsStr.length() == 0)
            return new HashMap(); //empty collection of required plugin names

        HashMap nameTable = new HashMap(4);
        int delimiterIndex = -1;
        String requiredPluginStr = null;
        String requiredPluginName = null;

        // Splitting on every comma also splits inside quoted attribute values, so
        // "a;bundle-version=\"[1.0,2.0)\",b" gives three tokens, one of them "2.0)\"".
        StringTokenizer tokenizer = new StringTokenizer(requiredPluginsStr, ",");
        while (tokenizer.hasMoreTokens()) {
            requiredPluginStr = tokenizer.nextToken();
            // For "org.x;bundle-version=1.0" the key is "org.x" and the value is the whole token;
            // a token with no ';' maps to itself.
            delimiterIndex = requiredPluginStr.indexOf(';');
            if (delimiterIndex > -1)
                requiredPluginName = requiredPluginStr.substring(0, delimiterIndex);
            else
                requiredPluginName = requiredPluginStr;
            // A repeated plugin name keeps only its last entry, and whitespace around names is not
            // trimmed, so " org.x" and "org.x" are separate keys.
            nameTable.put(requiredPluginName, requiredPluginStr);
        }
        return nameTable;
    }
}
