/*
 * Accumulates text in a buffer and writes it to one target. The target is either a file-system
 * path (in the plugin temp folder or a given folder) or a workspace IFile (in the temp project or
 * a given project). Each constructor sets one of filePath and file, and getFilePath and save test
 * filePath first, then file. Callers append with add and addLine, then call save once the text is
 * complete; getStringContents returns the text without writing.
 */
package com.ibm.etools.mdl.previewgen;

import com.ibm.etools.mdl.util.EclipseUtility;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class PreviewBuilder {
    public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

    /**
     * Each line break appends a carriage return, a line feed and a space, so every following line
     * in the saved text starts with a space.
     */
    private final static String LF_CR = "\r\n ";
    private final StringBuffer sb;
    private IPath filePath = null;
    private IFile file = null;

    /**
     * With usePointTempProject true, the target is a file in the workspace temp project, which
     * getPointTempProject may create and open. Otherwise it is a plain path in the plugin temp
     * folder, which getPointTempFolderPath creates if missing.
     */
    public PreviewBuilder(String fileName, boolean usePointTempProject) {
        if (usePointTempProject) {
            IProject tempProject = EclipseUtility.getPointTempProject(true);
            file = tempProject.getFile(fileName);
        } else {
            filePath = EclipseUtility.getPointTempFolderPath().append(fileName);
        }
        sb = new StringBuffer();
    }

    public PreviewBuilder(String fileName) {
        this(fileName, false);
    }

    public PreviewBuilder(String fileName, IProject project) {
        file = project.getFile(fileName);
        sb = new StringBuffer();
    }

    public PreviewBuilder(String fileName, IPath previewFolder) {
        filePath = previewFolder.append(fileName);
        sb = new StringBuffer();
    }

    public String getStringContents() {
        return sb.toString();
    }

    public void addLine() {
        sb.append(LF_CR);
    }

    public void addLine(String text) {
        sb.append(text);
        sb.append(LF_CR);
    }

    public void addLine(String text1, String text2) {
        sb.append(text1);
        sb.append(text2);
        sb.append(LF_CR);
    }

    public void addLine(String text1, String text2, String text3) {
        sb.append(text1);
        sb.append(text2);
        sb.append(text3);
        sb.append(LF_CR);
    }

    public void add(String text) {
        sb.append(text);
    }

    public void add(String text1, String text2) {
        sb.append(text1);
        sb.append(text2);
    }

    public void add(String text1, String text2, String text3) {
        sb.append(text1);
        sb.append(text2);
        sb.append(text3);
    }

    /**
     * Appends text followed by i line breaks; an i of zero or less appends just the text. For
     * example, addLine("x", 2) adds x and two breaks.
     */
    public void addLine(String text, int i) {
        sb.append(text);
        for (int k = 0; k < i; k++) {
            sb.append(LF_CR);
        }
    }

    public void addLine(int i) {
        for (int k = 0; k < i; k++) {
            sb.append(LF_CR);
        }
    }

    /**
     * For a workspace file the path comes from getLocation, its local file-system location.
     */
    public String getFilePath() {
        if (filePath != null)
            return filePath.toString();
        if (file != null)
            return file.getLocation().toString();
        return null;
    }

    /**
     * Returns the writer's result, which is false when the write fails. The buffer is kept, so
     * save can be called again.
     */
    public boolean save() {
        if (filePath != null)
            return EclipseUtility.writeFile(filePath, sb.toString());
        if (file != null)
            return EclipseUtility.writeFile(file, sb.toString());
        return false;
    }
}
