/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: base of the diagram file creators, which name
 * their file extension. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.util;

public abstract class DiagramFileCreator
{
    /** The diagram file extension, with its leading dot. */
    public abstract String getExtension();

    /** The file name with the extension appended unless it already ends with it. */
    public String appendExtensionToFileName(String fileName)
    {
        String extension = getExtension();
        return fileName.endsWith(extension) ? fileName : fileName + extension;
    }
}
