package com.ibm.etools.unix.cobol.lpex;

import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.unix.cobol.projects.metadata.CobolMetadata;
import com.ibm.etools.unix.cobol.projects.metadata.ICobolMetadata;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Locates the copybook named by a COPY statement on the editor's cursor line, searching the
 * project build directory first and then the source file's folder.
 */
public class CobolCopybookFinder {

    /**
     * Returns the Copybook file specified on the current line if cursor is sitting on a COPY
     * statement.
     */
    public static IFile getCopybookFileFromCursorLine(SystemTextEditor editor) {
        LpexView lpexView = editor.getActiveLpexView();
        String line = lpexView.query("text"); //$NON-NLS-1$
        // Column 7 (index 6) is the indicator area and text starts at index 7; 14 is the minimum
        // length this code requires before checking for "COPY ".
        if (line.length() < 14) {
            // not long enough to have COPY on it
            return null;
        }

        // if line is commented out, it can't be a copy statement
        if (line.charAt(6) == '*') return null;

        line = line.substring(7).trim();
        int copyLoc = line.toUpperCase().indexOf("COPY "); //$NON-NLS-1$
        if (copyLoc == -1) {
            // no COPY on line
            return null;
        }

        // Text before COPY is allowed only if it ends a previous sentence with a period, e.g.
        // "MOVE A TO B. COPY X".
        if (copyLoc != 0 && !line.substring(0, copyLoc).trim().endsWith(".")) { //$NON-NLS-1$
            // non-empty stuff before COPY on this line; can't be a COPY statement
            return null;
        }

        // get the Copybook filename, which may be a plain identifier or a string literal
        line = line.substring(copyLoc + "COPY ".length()).trim(); //$NON-NLS-1$
        if (line.endsWith(".")) { //$NON-NLS-1$
            line = line.substring(0, line.length() - 1).trim();
        }
        if (line.length() == 0) return null;

        String copyFileName = ""; //$NON-NLS-1$
        boolean copyNameIsLiteral = false;
        if (line.startsWith("\"") || line.startsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
            copyNameIsLiteral = true;
            String quote = line.substring(0, 1);
            // Splitting with limit 3 gives the name in pieces[1] and the rest in pieces[2]; an
            // unterminated quote still yields pieces[1] as everything after it.
            String[] pieces = line.split(quote, 3);
            copyFileName = pieces[1];
            if (pieces.length > 2) {
                line = pieces[2].trim();
            } else {
                line = ""; //$NON-NLS-1$
            }
        } else {
            String[] pieces = line.split("\\s", 2); //$NON-NLS-1$
            // Unquoted names are upper-cased, so "copy abc" looks for ABC.cpy.
            copyFileName = pieces[0].toUpperCase();
            if (pieces.length > 1) {
                line = pieces[1].trim();
            } else {
                line = ""; //$NON-NLS-1$
            }
        }

        // get any library name(s) following IN or OF
        ArrayList<String> libNames = new ArrayList<String>();
        // Only a quoted library list after IN or OF is used; it is split on ':' like a search
        // path, e.g. 'lib1:lib2' gives two libraries.
        if (line.length() > 3 && (line.substring(0, 3).equalsIgnoreCase("in ") || line.substring(0, 3).equalsIgnoreCase("of ") )) { //$NON-NLS-1$
            line = line.substring(3).trim();
            if (line.startsWith("\"") || line.startsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
                String quote = line.substring(0, 1);
                String[] pieces = line.split(quote, 3);
                StringTokenizer tLibs = new StringTokenizer(pieces[1], ":"); //$NON-NLS-1$
                while (tLibs.hasMoreTokens()) {
                    libNames.add(tLibs.nextToken());
                }
            }
        }
        // If we didn't explicitly find one, default it to cwd
        if (libNames.isEmpty()) {
            libNames.add("."); //$NON-NLS-1$
        }

        IFile sourceFile = editor.getFile();
        IContainer sourceFolder = sourceFile.getParent();

        IProject project = sourceFolder.getProject();

        String strBuildDir = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_BUILD_DIRECTORY);

        IResource container = project.findMember(strBuildDir);
        IFile copyFile = null;
        if (container instanceof IContainer) {
            copyFile = findCopybookFile(copyFileName, libNames, (IContainer) container, copyNameIsLiteral);
        }
        if (copyFile != null) {
            return copyFile;
        } else if (container != null && container.equals(sourceFolder)) {
            return null;
        }

        // didn't find it under build directory; look in cwd
        copyFile = findCopybookFile(copyFileName, libNames, sourceFolder, copyNameIsLiteral);
        return copyFile;
    }

    /**
     * Tries to find a file with one of the standard Copybook extensions (.cpy, .cbl, .cob) or no
     * extension. Does not recurse subdirectories.
     */
    private static IFile findCopybookFile(String copyFileName, List<String> libNames,
                                          IContainer baseDir,
                                          boolean copyNameIsLiteral) {

        // Literal names are used exactly as written, so only the empty extension is tried; plain
        // names try .cpy, .cbl, .cob and then no extension, in that order.
        List<String> extensions = new ArrayList<String>();
        if (!copyNameIsLiteral) {
            extensions.add(".cpy"); //$NON-NLS-1$
            extensions.add(".cbl"); //$NON-NLS-1$
            extensions.add(".cob"); //$NON-NLS-1$
        }
        extensions.add(""); //$NON-NLS-1$

        IResource copyFile = null;
       for (String libName : libNames) {
            IPath path = new Path(libName);
            path = path.addTrailingSeparator();
            for (String extension : extensions ) {
                IPath filePath = path.append(copyFileName + extension);
                // Absolute paths are never looked up in the workspace: a single absolute literal
                // name, or an absolute library path, ends the extension loop for that library
                // without a lookup.
                if ((libNames.size() == 1 && copyNameIsLiteral &&
                     copyFileName.charAt(0) == '/') ||
                    (libName.charAt(0) == '/')) {
                    break;
                }
                copyFile = baseDir.findMember(filePath);
                if (copyFile != null && copyFile.getType() == IResource.FILE) {
                    return (IFile) (copyFile);
                }
            }
        }
        return null;
    }
}
