/*
 * Opens an input stream on a tag library's icon image by resolving the taglib URI against a base
 * location through TaglibIndex. For a URL record, which is a TLD inside a jar, the icon path is
 * resolved against the TLD's entry path, made relative to the jar's folder and read from the jar.
 * For a TLD record in the workspace, the icon path is resolved against the TLD path and opened
 * from the file system. Null is returned when the taglib is unresolved, a file is missing or the
 * record is of another type.
 */
package com.ibm.etools.webedit.javaee.viewer.taglibutil;

import com.ibm.etools.webedit.common.internal.utils.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ITagLibUtil;
import com.ibm.etools.webedit.viewer.utils.CustomTagUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.sse.core.internal.util.JarUtilities;

public class TagLibUtilImpl implements ITagLibUtil {
    public TagLibUtilImpl() {
    }

    /**
     * The stream returned is open, and the caller must close it.
     */
    public InputStream getTagLibIconInputStream(String baseLocation, String uri, String icon) {
        ITaglibRecord record = TaglibIndex.resolve(baseLocation, uri, false);
        if (record == null)
            return null;
        if (record.getRecordType() == ITaglibRecord.URL) {
            // The record's base location is used as the jar's file-system path, so the method
            // returns null early when no such file exists.
            IPath jarPath = new Path(((IURLRecord)record).getBaseLocation());
            File jarFile = jarPath.toFile();
            if (!jarFile.exists())
                return null;

            try {
                // get full path to root of jar
                IPath jarRoot = jarPath.removeLastSegments(1);
                // resolve image
                // get path of tld in jar
                class TaglibJarURLConnection extends JarURLConnection {
                    TaglibJarURLConnection(URL url) throws MalformedURLException {
                        super(url);
                    }
                    public JarFile getJarFile() throws IOException {
                        return null;
                    }
                    public void connect() throws IOException {
                    }
                }
                TaglibJarURLConnection conn = new TaglibJarURLConnection(((IURLRecord)record).getURL());
                IPath absTldPath = jarRoot.append(conn.getEntryName());
                // get full path to image
                String absIconPath = LinkUtil.getAbsURL(absTldPath, absTldPath, icon, false);
                // get path of icon in jar
                String iconPath = CustomTagUtil.makeDocRootRelative(absIconPath, jarRoot.toString(), null);
                // If no jar-relative icon path results, null is returned without touching the jar.
                return (iconPath != null ? JarUtilities.getInputStream(jarPath.toString(), iconPath) : null);
            } catch (MalformedURLException e) {
                // A record URL that is not a valid jar URL is logged and yields null.
                Logger.log(e);
                return null;
            }
        }
        else if (record.getRecordType() == ITaglibRecord.TLD) {
            // A TLD record carries a workspace path, so the file is looked up through the
            // workspace root.
            IPath tldPath = ((ITLDRecord)record).getPath();
            IFile tldFile = ResourcesPlugin.getWorkspace().getRoot().getFile(tldPath);
            if (!tldFile.exists())
                return null;

            // The icon reference is resolved relative to the TLD's own path, and the result is
            // then opened as a file-system path.
            String iconPath = LinkUtil.getAbsURL(tldPath, tldPath, icon, false);
            if (iconPath == null)
                return null;
            File file = new Path(iconPath).toFile();
            if (!file.exists())
                return null;
            InputStream is = null;
            try {
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // If the file vanishes between the exists check and the open, the error is logged
                // and null is returned.
                Logger.log(e);
            }
            return is;
        }
        // Record types other than URL and TLD yield null.
        return null;
    }
}
