package com.ibm.etools.mft.node.builder;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 *  Helper class for parsing Properties files.
 */
public class PropertiesFileHelper {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
            "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Read and parse the contents of a Properties file.
     * If the file does not exist, it will be created.
     * 
     * @param buildFile Properties file
     * @param m progress monitor (currently unused)
     * @return Get parsed <code>Properties</code> object
     */
    public static Properties readProperties(IFile buildFile, IProgressMonitor m) {
        // read the file if it exists, otherwise create it empty and read from the empty stream
        InputStream stream = null;
        // A missing file is created empty here, so reading has the side effect of adding the file
        // to the workspace.
        try {
            if (buildFile.exists())
                stream = buildFile.getContents(true);
            else {
                stream = new ByteArrayInputStream(new byte[] {});
                // The same empty stream is handed to create and then to load; either way load sees
                // no properties and an empty set is returned.
                buildFile.create(stream, true, null); //stream is left open for reading contents
            }
        } catch (CoreException ex) {
            IStatus status = ex.getStatus();
            // Status code 271 gets its own message with no second inserts; every other workspace
            // failure also reports the status message.
            if (status.getCode() == 271)
                UtilityPlugin.getInstance().postError(831,
                        NodeToolingStrings.PluginNodeBuilder_exception_readProps, new Object[] { buildFile.getName() },
                        null, ex, status);
            else {
                Object[] firstIns = new Object[] { buildFile.getName() };
                Object[] secondIns = new Object[] { ex.getClass().getName(), status.getMessage() };
                UtilityPlugin.getInstance().postError(813,
                        NodeToolingStrings.PluginNodeBuilder_exception_readProps, firstIns, secondIns, ex, status);
            }
        }

        // parse contents of input stream into property set
        Properties prop = new Properties();
        try {
            // After a workspace failure stream can still be null, and the method then returns an
            // empty Properties object instead of failing.
            if (stream != null)
                prop.load(stream);
        } catch (IOException ex) {
            Object[] firstIns = new Object[] { ex.getClass().getName() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(800,
                    NodeToolingStrings.PluginNodeBuilder_exception_loadStream, firstIns, secondIns, ex);
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException ex) {
                Object[] firstIns = new Object[] { stream.getClass() };
                Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
                UtilityPlugin.getInstance().postError(834,
                        NodeToolingStrings.PluginNodeBuilder_exception_closeStream, firstIns, secondIns, ex);
            }
        }
        // The result is never null; read, parse and close failures are only logged, so callers get
        // an empty or partial set.
        return prop;
    }

    /**
     * Write the given properties set to the output file.
     * 
     * @param output properties set to write
     * @param buildFile file to which properties should be written
     * @param m monitor to show instruction-level progress
     * @param header optional header text to write to file
     */
    public static void writeProperties(Properties output, IFile buildFile, IProgressMonitor m, String header) {
        // write build properties to output stream
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // If header is null, store writes no header comment line, only the timestamp line.
            output.store(stream, header);
        } catch (IOException ex) {
            Object[] firstIns = new Object[] { ex.getClass().getName() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(800,
                    NodeToolingStrings.PluginNodeBuilder_exception_writeProps, firstIns, secondIns, ex);
        } finally {
            try {
                stream.close();
            } catch (IOException ex) {
                Object[] firstIns = new Object[] { stream.getClass() };
                Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
                UtilityPlugin.getInstance().postError(834,
                        NodeToolingStrings.PluginNodeBuilder_exception_closeStream, firstIns, secondIns, ex);
            }
        }

        // write stream to file
        ByteArrayInputStream instream = new ByteArrayInputStream(stream.toByteArray());
        try {
            // The buffer is written even when store failed, which can replace the file with
            // partial or empty content.
            buildFile.setContents(instream, true, true, m);
        } catch (CoreException cex) {
            IStatus status = cex.getStatus();
            Object[] firstIns = new Object[] { cex.getClass().getName() };
            Object[] secondIns = new Object[] { cex.getClass().getName(), cex.getMessage() };
            UtilityPlugin.getInstance().postError(800,
                    NodeToolingStrings.PluginNodeBuilder_exception_writeProps, firstIns, secondIns, cex, status);
        }
    }

    /**
     * Writes the properties like {@link #writeProperties(Properties, IFile, IProgressMonitor, String)},
     * creating the file when it does not exist yet. Unless force is set, an existing file whose
     * properties already equal the output is left untouched.
     */
    public static void writeProperties(Properties output, IFile buildFile, IProgressMonitor m, String header,
            boolean force) {
        if (!buildFile.exists()) {
            try {
                buildFile.create(new ByteArrayInputStream(new byte[0]), true, m);
            } catch (CoreException cex) {
                Object[] firstIns = new Object[] { cex.getClass().getName() };
                Object[] secondIns = new Object[] { cex.getClass().getName(), cex.getMessage() };
                UtilityPlugin.getInstance().postError(800,
                        NodeToolingStrings.PluginNodeBuilder_exception_writeProps, firstIns, secondIns, cex,
                        cex.getStatus());
                return;
            }
        } else if (!force && output.equals(readProperties(buildFile, m))) {
            return;
        }
        writeProperties(output, buildFile, m, header);
    }
}
