package com.ibm.etools.portlet.wizard.internal.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;
import org.eclipse.wst.sse.core.internal.encoding.ContentBasedPreferenceGateway;

/**
 * Utility class for manipulating files.
 */
public class FileUtil {
    public static final String JSP = "org.eclipse.jst.jsp.core.jspsource";

    /**
     * Read the contents of an input stream into a String.
     */
    static public String readFile(InputStream is, String encoding) {
        try {
            StringBuffer buffer = new StringBuffer();
            // A null encoding reads with the platform default charset.
            InputStreamReader isr = encoding == null ? new InputStreamReader(is) : new InputStreamReader(is, encoding);
            BufferedReader reader = new BufferedReader(isr);

            try {
                char[] part = new char[2048];
                int read = 0;
                // Copies in 2048-char chunks until end of stream.
                while ((read = reader.read(part)) != -1)
                    buffer.append(part, 0, read);
                return buffer.toString();
            } catch (IOException e) {}
            finally
            {
                // Closing the reader also closes the caller's stream.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {}
                }
            }

        } catch (Exception ex) {}

        // Reached when any read or decode step fails, so failure and an empty stream both yield
        // "".
        return "";
    }

    static public void createFile(IFile outputFile, String sourceString, String encoding, IProgressMonitor monitor) throws CoreException {
        createFile(outputFile, createInputStream(sourceString, encoding), monitor);
    }

    /** Writes the string in the file's own charset (for a new file, its folder's default). */
    static public void createFile(IFile outputFile, String sourceString, IProgressMonitor monitor) throws CoreException {
        createFile(outputFile, sourceString, outputFile.getCharset(), monitor);
    }

    static public void createFile(IFile outputFile, InputStream sourceStream, IProgressMonitor monitor) throws CoreException {
        // A null stream makes this a no-op; no file is created or changed.
        if (sourceStream != null) {
            if (outputFile.exists()) {
                // Existing files are overwritten, with force and keep-history both set.
                outputFile.setContents(sourceStream, true, true, monitor);
            } else {
                // Have to create the file and all the required parent folders
                new ContainerGenerator(outputFile.getParent().getFullPath()).generateContainer(monitor);
                outputFile.create(sourceStream, true, monitor);
            }
        }
    }

    static public ICompilationUnit createJavaResource(IPackageFragmentRoot root, String javaResourcePath, String source, IProgressMonitor monitor) throws JavaModelException {
        ICompilationUnit unit = null;
        // A null source creates nothing and returns null.
        if (source != null) {
            IPath path = new Path(javaResourcePath);
            IPath pkgPath = path.removeLastSegments(1);
            // The folder part of the path becomes the package name, e.g. "a/b/C.java" gives
            // package "a.b" and unit "C.java".
            String packagename = pkgPath.toString().replaceAll("/", ".");
            IPackageFragment pkg = root.createPackageFragment(packagename, true, monitor);

            String classname = path.lastSegment();
            unit = pkg.createCompilationUnit(classname, source, true, monitor);
        }
        return unit;
    }

    /**
     * Creates an inputstream for a string based on the encoding supplied.
     */
    static public InputStream createInputStream(String sourceString, String encoding) {
        InputStream inputStream = null;
        if (encoding != null) {
            try {
                ByteArrayOutputStream byteOS = new ByteArrayOutputStream();

                // Try to caputre the NLS string based on the encoding supplied
                OutputStreamWriter writer = new OutputStreamWriter(byteOS, encoding);
                writer.write(sourceString);

                // Ensure the bytes are writter to the OS
                writer.close();
                inputStream = new ByteArrayInputStream(byteOS.toByteArray());
            } catch (IOException ioEx) {
                // Do nothing we will just try and default to the new String method
            }
        }

        // Also covers an unsupported encoding name, which throws and leaves the stream null.
        if (inputStream == null) {
            // No encoding provided or it could not be used; fall back to the platform default
            inputStream = new ByteArrayInputStream(sourceString.getBytes());
        }
        return inputStream;
    }

    /**
     * Open a zip file
     */
    static public ZipFile zipOpen(IPath sourcePath) {
        File sourceFile = sourcePath.toFile();
        // A missing file or a failed open both return null, so callers must check before use.
        if (sourceFile.exists()) {
            try {
                return new ZipFile(sourceFile);
            } catch (Exception ex) {
                // file didn't open
            }
        }
        return null;
    }

    /**
     * Close an open zip file
     */
    static public void zipClose(ZipFile zip) {
        try {
            // Close failures are ignored; a null zip still throws.
            zip.close();
        } catch (IOException ex) {
            // oh well, didn't close
        }
    }

    public static final String getUserPreferredCharsetName(String contentTypeId) {
        String prefEncoding = ContentBasedPreferenceGateway.getPreferencesString(contentTypeId, "outputCodeset");
        String encoding = prefEncoding;

        /*
         * If no usable preference is stored for the content type, or it is set to
         * the workbench default, use the workbench charset.
         */
        if (prefEncoding == null || prefEncoding.trim().length() == 0 || prefEncoding.equals("WORKBENCH_DEFAULT")) {
            encoding = getWorkbenchPreferredCharsetName();
        }
        return encoding;
    }

    private static final String getWorkbenchPreferredCharsetName() {
        String charset = ResourcesPlugin.getEncoding();
        // Maps the workbench encoding name to its preferred IANA name.
        charset = CommonCharsetNames.getIanaPreferredCharsetName(charset);
        return charset;
    }

}
