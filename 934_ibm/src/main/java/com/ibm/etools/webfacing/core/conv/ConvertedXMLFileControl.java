/*
 * Builds a DDSGeneratedData.jar in a chosen directory and extracts entries from the project's
 * saved jar. Writing needs startup first, which opens the jar stream, then any number of storeFile
 * calls, then shutdown. shutdown either copies over entries of the original jar that were not
 * already stored or listed as deleted, or adds a manifest. The name vector is shared by both
 * steps: storeFile appends to it, and copyOriginal skips any original entry whose name it holds,
 * ignoring case. The extract methods read the original or a given jar and write entries to disk
 * under a target directory, creating parent directories as needed.
 */
package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class ConvertedXMLFileControl {

    private static final String copyRight =
        new String("\u00a9" + " Copyright Acme Software 1999-2008 all rights reserved");

    /**
     * The project.
     */
    private IProject project;

    /**
     * A file.
     */
    private File file;

    /**
     * The original zip file.
     */
    private IFile iFile;

    /**
     * The original zip file data.
     */
    private JarFile zipFile;

    /**
     * The name of the generated jar file.
     */
    private String zipFileName;

    /**
     * The zip file that we create for writing.
     */
    private JarOutputStream zipStream;

    /**
     * A list of stored or deleted entry names.
     */
    private Vector list = new Vector(10, 10);

    /**
     * Leaves iFile null, so shutdown writes a manifest and extractAllFiles returns false until
     * setOriginalZip is called.
     */
    public ConvertedXMLFileControl() {
    }

    /**
     * Sets the original jar but no project, although extractAllFiles uses the project to build its
     * output path.
     */
    public ConvertedXMLFileControl(IFile file) {
        this.iFile = file;
    }

    /**
     * Constructor
     */
    public ConvertedXMLFileControl(IProject prj) {
        project = prj;
        try
        {
            // The original jar is whatever ConvertedXMLSaver.findXMLFile locates in the project;
            // on an exception the error is logged and iFile stays null.
            ConvertedXMLSaver saver = new ConvertedXMLSaver(null);
            iFile = saver.findXMLFile(prj);
        }
        catch (Exception e)
        {
            WFTrace.logError("StatFileControl.StatFileControl()", e); //$NON-NLS-1$
        }
    }

    /**
     * Builds the fully saved name.
     * 
     * @param dirs
     *            The subpath.
     * @param fileName
     *            The file name.
     * @return The complete name.
     */
    private String buildSavedName(String[] dirs, String fileName) {
        // Joins directory names with "/", the jar entry separator, on any platform; e.g.
        // {META-INF} and MANIFEST.MF give META-INF/MANIFEST.MF, and null dirs give the bare file
        // name.
        String name = ""; //$NON-NLS-1$
        if (dirs != null)
            for (int i = 0; i < dirs.length; i++)
            {
                name = name.concat(dirs[i]);
                name = name.concat("/"); //$NON-NLS-1$
            }
        name = name.concat(fileName);
        return name;
    }

    /**
     * Copies all the entries over.
     */
    private void copyOriginal() {
        if (iFile == null) return;
        try
        {
            // Reads the original through its file system location, so iFile must map to a local
            // file.
            JarFile zFile = new JarFile(iFile.getLocation().toFile());
            Enumeration en = zFile.entries();
            JarEntry zipE;

            while (en.hasMoreElements())
            {
                zipE = (JarEntry) en.nextElement();
                // Entries already stored in this jar, or named in the deleted list, are skipped,
                // so a newly stored file takes the place of the original entry and deleted entries
                // drop out.
                if (notStoredYet(zipE))
                {
                    // Reuses the original entry object, carrying its metadata into the new jar.
                    zipStream.putNextEntry(zipE);
                    InputStream zIn = zFile.getInputStream(zipE);
                    int rc = 0;
                    byte[] arr = new byte[1024];
                    rc = zIn.read(arr);
                    // Copies in 1024-byte chunks until read returns no bytes.
                    while (rc > 0)
                    {

                        zipStream.write(arr, 0, rc);
                        arr = new byte[1024];
                        rc = zIn.read(arr);
                    }
                    zIn.close();
                    zipStream.closeEntry();
                }
                zipE = null;
            }
            zFile.close();
        }
        catch (Exception e)
        {
            WFTrace.logError("StatFileControl.copyOriginal()", e);//$NON-NLS-1$
        }
    }

    /**
     * Gets the temp file name
     * 
     * @param dirs
     *            The subpath.
     * @param fileName
     *            The file name.
     * @return The complete name.
     */
    private String getTmpFileName(String[] dirs, String fileName) {
        // Each directory level is created in turn under the plugin temp directory. mkdir failures
        // are ignored, so the path is returned even if a level could not be made.
        String name = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
        if (!name.endsWith(File.separator)) name = name.concat(File.separator);
        for (int i = 0; i < dirs.length; i++)
        {
            name = name.concat(dirs[i]);
            try
            {
                File f = new File(name);
                f.mkdir();
            }
            catch (Exception e)
            {
            }
            name = name.concat(File.separator);
        }
        name = name.concat(fileName);
        return name;
    }

    /**
     * Gets the temp file name
     * 
     * @param fileName
     *            The file name.
     * @return The complete name.
     */
    private String getTmpFileName(String fileName) {
        String name = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
        if (!name.endsWith(File.separator)) name = name.concat(File.separator);
        name = name.concat(fileName);
        return name;
    }

    /**
     * Indicated whether the specified entry was stored.
     * 
     * @return <code>true</code> if not stored yet.
     */
    private boolean notStoredYet(JarEntry zipE) {
        String newFileName = zipE.getName();
        // The comparison ignores case, so "a/B.xml" counts as stored when "A/b.xml" was stored.
        if (list.size() <= 0) return true;
        for (int i = 0; i < list.size(); i++)
        {
            String existingFileName = (String) list.elementAt(i);
            if (newFileName.equalsIgnoreCase(existingFileName)) return false;
        }
        return true;
    }

    /**
     * Sets the original zip file.
     */
    public void setOriginalZip(IFile cFile) {
        iFile = cFile;
    }

    /**
     * All done.
     */
    public void shutdown(boolean mergeFiles) {
        try
        {
            if (mergeFiles)
            {
                // When merging, the original entries are copied last, after every storeFile call,
                // which is why entries stored earlier win.
                if (iFile != null) copyOriginal();
            }

            // Create a Jar Manifest in the temp file
            if ((iFile == null) || (!mergeFiles)) createManifest();

            zipStream.flush();
            zipStream.close();
            // The stream is closed and dropped, so further storeFile or shutdown calls need
            // another startup first.
            zipStream = null;
        }
        catch (Exception e)
        {
            WFTrace.logError("StatFileControl.shutdown()", e);//$NON-NLS-1$
        }
    }

    /**
     * Start up the manager.
     */
    public void startup(String dir) {
        // Any existing jar at this path is replaced: createNewFile does nothing if the file
        // exists, and the output stream truncates it.
        if (!dir.endsWith(File.separator)) dir = dir.concat(File.separator);
        zipFileName = dir.concat("DDSGeneratedData.jar"); //$NON-NLS-1$
        try
        {
            File file = new File(zipFileName);
            file.createNewFile();
            FileOutputStream fOutStream = new FileOutputStream(file);
            // On failure the error is only logged and zipStream stays null, so later storeFile
            // calls fail and log their own errors.
            zipStream = new JarOutputStream(fOutStream);
        }
        catch (Exception e)
        {
            WFTrace.logError("StatFileControl.startup()", e);//$NON-NLS-1$
        }
    }

    /**
     * Stores a file.
     * 
     * @param dirs
     *            The relative path.
     * @param fileName
     *            The original file name.
     * @param in
     *            The input stream.
     */
    public void storeFile(String[] dirs, String fileName, InputStream in) {
        JarEntry zEntry = new JarEntry(buildSavedName(dirs, fileName));
        // The name is recorded before writing, so it stays in the list even if the copy below
        // fails, and copyOriginal will then skip that original entry.
        list.addElement(zEntry.getName()); // Remember that the file has been
                                            // saved.
        try
        {
            zipStream.putNextEntry(zEntry);
            int rc = 0;
            byte[] bArray = new byte[512];
            rc = in.read(bArray);
            while (rc > 0)
            {
                zipStream.write(bArray, 0, rc);
                bArray = new byte[512];
                rc = in.read(bArray);
            }
            // The caller's stream is closed here once its bytes are copied.
            in.close();
            zipStream.closeEntry();
        }
        catch (Exception e)
        {
            WFTrace.logError("StatFileControl.storeFile()", e);//$NON-NLS-1$
        }
    }

    /**
     * Create JAR Manifest file
     * 
     */
    private void createManifest() {

        try
        {
            StringBuffer sbuf = new StringBuffer();
            sbuf.append("Manifest-Version: 1.0"); //$NON-NLS-1$
            sbuf.append(WebFacingPlugin.newLineChar());
            sbuf.append("Created-By: WebFacing"); //$NON-NLS-1$
            sbuf.append(WebFacingPlugin.newLineChar());
            // The manifest text goes through storeFile as META-INF/MANIFEST.MF, so its name is
            // also added to the list.
            InputStream is = new ByteArrayInputStream(sbuf.toString().getBytes("UTF-8")); //$NON-NLS-1$

            String[] dir = { "META-INF" }; //$NON-NLS-1$
            storeFile(dir, "MANIFEST.MF", is); //$NON-NLS-1$

        }
        catch (Exception e)
        {
        }

    }

    /**
     * Set the deleted list
     * 
     * @param deletedNames
     *            the deleted names vector
     */
    public void setDeletedList(Vector deletedNames) {
        // Replaces the list instead of merging into it: names stored before this call are
        // forgotten, and later storeFile calls add to the caller's vector. Calling it before
        // storing files keeps both kinds of name skipped by copyOriginal.
        list = deletedNames;
    }

    /**
     * Extract JAR file structure
     * 
     * @param tempDir -
     *            the temp output directory
     */
    public boolean extractAllFiles(String tempDir) {

        if (iFile == null) return false;
        if (!iFile.exists()) return false;

        try
        {
        	// The output root is tempDir, then the project's Java source folder name, then a
        	// separator, e.g. /t/src/.
        	String outdir=tempDir.concat(File.separator);
            outdir = outdir.concat(WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getName());
        	outdir = outdir.concat(File.separator);
        	
            JarFile zf = new JarFile(iFile.getLocation().toFile());
            Enumeration en = zf.entries();
            File baseDir = new File(outdir);

            while (en.hasMoreElements())
            {
                JarEntry entry = (JarEntry) en.nextElement();
                String filename = outdir.concat(entry.getName());

                // Entries whose path resolves outside the output root are skipped; e.g. root
                // /t/src/ and entry ../x resolve to /t/x, which does not start with /t/src/.
                if (!isInsideDirectory(baseDir, new File(filename))) continue;

                // Entry names use "/", so createDirectories cuts the name at its last "/" to make
                // the parent directories.
                createDirectories(filename);

                InputStream zIn = zf.getInputStream(entry);
                FileOutputStream fOut = new FileOutputStream(filename);

                int rc = 0;
                byte[] buffer = new byte[512];

                // Copies 512 bytes at a time until read returns -1.
                while (true)
                {
                    buffer = new byte[512];
                    rc = zIn.read(buffer, 0, 512);
                    if (rc < 0) break;
                    fOut.write(buffer, 0, rc);
                }
                zIn.close();
                fOut.flush();
                fOut.close();
            }
            zf.close();
        }
        catch (IOException e)
        {
            // Any I/O failure stops extraction and returns false; files already written stay on
            // disk.
            WFTrace.logError("ConvertedXMLFileControl.extractAllFiles", e); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    /**
     * Extract JAR file structure
     * 
     * @param outdir -
     *            the temp source directory
     * @param files -
     *            the list of files to be restored
     * @param project -
     *            the project
     */
    public boolean extractFiles(IFile jarFile, String outdir, Vector files, IProject project) {

        if (jarFile == null) return false;
        if (!jarFile.exists()) return false;

        try
        {
            JarFile zf = new JarFile(jarFile.getLocation().toFile());
            Enumeration en = zf.entries();
            String fileToBeExtracted = null;
            String filename = null;
            String name = null;

            while (en.hasMoreElements())
            {
                JarEntry entry = (JarEntry) en.nextElement();

                // Each entry is tested against every requested name, so one entry can be written
                // more than once if several names match it.
                Enumeration fen = files.elements();

                while (fen.hasMoreElements())
                {
                    fileToBeExtracted = (String) fen.nextElement();
                    name = entry.getName();
                    // A match needs the requested name inside the entry name after its first
                    // character; e.g. entry conf/A.xml with request A.xml matches at index 5, but
                    // request conf/A.xml gives index 0 and does not match.
                    if (name.indexOf(fileToBeExtracted) > 0)
                    {
                        // The file is written under outdir by the requested name, not by the
                        // entry's full path.
                        filename = outdir.concat(File.separator + fileToBeExtracted);
                        createDirectories(filename);

                        InputStream zIn = zf.getInputStream(entry);
                        FileOutputStream fOut = new FileOutputStream(filename);

                        int rc = 0;
                        byte[] buffer = new byte[512];

                        while (true)
                        {
                            buffer = new byte[512];
                            rc = zIn.read(buffer, 0, 512);
                            if (rc < 0) break;
                            fOut.write(buffer, 0, rc);
                        }
                        zIn.close();
                        fOut.flush();
                        fOut.close();
                    }
                }
            }
            zf.close();
        }
        catch (IOException e)
        {
            WFTrace.logError("ConvertedXMLFileControl.extractAllFiles", e); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    /**
     * Indicates whether the target file lies within the base directory.
     */
    private static boolean isInsideDirectory(File base, File target) throws IOException {
        // Canonical paths resolve ".." and links before the comparison.
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Adding the separator keeps a sibling such as /t/src2 from passing as inside /t/src.
        if (!basePath.endsWith(File.separator)) basePath = basePath.concat(File.separator);
        return targetPath.startsWith(basePath);
    }

    /**
     * Create all the directories for a file
     * 
     * @param fullname
     *            the name of the file
     */
    private void createDirectories(String fullname) {
        try
        {
            // Example: C:\t\src/conf/A.xml gives C:\t\src/conf, then C:\t\src\conf after each "/"
            // is replaced with "\". A name without "/" makes substring throw, which is ignored, so
            // no directory is made.
            int index = fullname.lastIndexOf("/"); //$NON-NLS-1$
            String tmp = fullname.substring(0, index);
            tmp = tmp.replace('/', '\\');
            File f = new File(tmp);
            f.mkdirs();
        }
        catch (Exception e)
        {
        }
        return;
    }
}
