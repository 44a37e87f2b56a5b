/*
 * An Eclipse plugin that serves runtime resources packaged in its own bundle, keyed by a logical
 * version that is resolved through runtimes/versions.properties. getPath builds bundle-relative
 * paths of the form root/resolvedVersion/[override/]runtime. openStream reads files under the
 * runtimes folder, trying the override variant first. getDigest parses a hex MD5 text file under
 * the digests folder and caches the bytes per path. The version map and sorted version list load
 * lazily once, and getDefault returns the instance only between start and stop.
 */
package com.ibm.etools.struts.runtimes;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Runtimes extends Plugin {

    private static final String RuntimesFolder = "runtimes"; //$NON-NLS-1$
    private static final String DigestsFolder = "digests"; //$NON-NLS-1$
    private static final String OverrideFolder = "override"; //$NON-NLS-1$
    private static final String MD5Extension = ".MD5"; //$NON-NLS-1$

    private static final String VersionsProperties = "runtimes/versions.properties"; //$NON-NLS-1$
    
    private static Runtimes Instance;
    
    private Map<String, String> versionMap;
    private List<String> versions;

    private Map<IPath, byte[]> md5Cache = new HashMap<IPath, byte[]>();

    /**
     * Sentinel cached when a digest file cannot be opened; it is compared by reference, so a
     * missing file is remembered rather than looked up again on each call.
     */
    private static final byte[] NullDigest = new byte[0];

    public static Runtimes getDefault() {
        return Instance;
    }

    public byte[] getDigest(boolean twoEventModel, String version, String runtime) throws IOException {
        IPath path = getPath(null, twoEventModel, version, runtime);

        byte[] md5 = md5Cache.get(path);
        if (md5 == null) {
            md5 = readDigest(twoEventModel, version, runtime);
            md5Cache.put(path, md5);
        }   
        // Callers see null both for a missing and a malformed digest, but only the missing case is
        // really cached: a malformed read stores null, which the next get treats as absent, so the
        // file is read again.
        if (md5 == NullDigest) {
            md5 = null;
        }
        return md5;
    }

    /**
     * For example, root "digests", twoEventModel true, a version key resolving to "b" and runtime
     * "x.jar.MD5" give digests/b/override/x.jar.MD5; a null root omits the first segment.
     */
    private IPath getPath(String root, boolean twoEventModel, String version, String runtime) {
        String actualVersion = getResolvedVersion(version);
        if (actualVersion != null) {
	        IPath path = Path.EMPTY;
	        if (root != null) {
	            path = path.append(root);
	        }
	        path = path.append(actualVersion);
	        if (twoEventModel) {
	            path = path.append(OverrideFolder);
	        }
	        return path.append(runtime);
        }
        // Reached when the version is not a key in versions.properties.
        return null;
    }

    private String getResolvedVersion(String version) {
        return getVersionMap().get(version);
    }

    private Map<String, String> getVersionMap() {
        if (versionMap == null) {
            versionMap = new HashMap<String, String>();
            InputStream stream = null;
            try {
                // If the file cannot be opened, the map stays empty but non-null, so it is never
                // reloaded and every version then resolves to null.
                stream = FileLocator.openStream(getBundle(), new Path(VersionsProperties), false);
                ResourceBundle rb = new PropertyResourceBundle(stream);
                Enumeration<String> keys = rb.getKeys(); 
                while (keys.hasMoreElements()) {
                    String key = keys.nextElement();
                    versionMap.put(key, rb.getString(key));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return versionMap;
    }

    public List<String> getVersions() {
        if (versions == null) {
            Set<String> keys = getVersionMap().keySet();
            List<String> versionList = new ArrayList<String>(keys);
            // Sorting is by string order, so a key "10" would come before "9".
            Collections.sort(versionList);
            versions = Collections.unmodifiableList(versionList);
        }
        return versions;
    }

    public InputStream openStream(String version, String runtime) throws IOException {
        InputStream stream = null;
        // The override variant's IOException is swallowed so a missing override falls back to the
        // plain file, whose failure does propagate; the result is null when the version does not
        // resolve.
        IPath path = getPath(RuntimesFolder, true, version, runtime);
        if (path != null) {
            try {
                stream = FileLocator.openStream(getBundle(), path, false);
            } catch (IOException e) {
                // ignore
            }
        }

        if (stream == null) {
            path = getPath(RuntimesFolder, false, version, runtime);
            if (path != null) {
                stream = FileLocator.openStream(getBundle(), path, false);
            }
        }
        return stream;
    }

    private byte[] readDigest(boolean twoEventModel, String version, String runtime) throws IOException {
        IPath path = getPath(DigestsFolder, twoEventModel, version, runtime + MD5Extension);
        InputStream stream = null;
        try {
            stream = FileLocator.openStream(getBundle(), path, false);
        } catch (IOException ioe) {
            return NullDigest;
        }
        
        try {
            Reader reader = new InputStreamReader(stream);
            
            // An MD5 digest is 16 bytes, read as 32 hex characters, two per byte; characters after
            // the 32nd are ignored.
            byte[] md5 = new byte[16];
            
            for (int i = 0; i < md5.length; i++) {
                int d1 = reader.read();
                int d2 = reader.read();
                if (d1 == -1 || d2 == -1) {
                    // Short or non-hex input yields null; the finally block still closes the
                    // stream.
                    return null;
                }
                int v1 = Character.digit(d1, 16);
                int v2 = Character.digit(d2, 16);
                if (v1 == -1 || v2 == -1) {
                    return null;
                }
                // For example, "a3" gives v1 10 and v2 3, so (10 << 4) | 3 = 163, stored as the
                // signed byte -93.
                md5[i] = (byte)((v1 << 4) | v2);
            }
            
            return md5;
            
        } finally {
            stream.close();
        }
    }    

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Publishes this instance for getDefault; stop clears it before the framework shuts the
        // bundle down.
        Runtimes.Instance = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        Runtimes.Instance = null;
        super.stop(context);
    }
}
