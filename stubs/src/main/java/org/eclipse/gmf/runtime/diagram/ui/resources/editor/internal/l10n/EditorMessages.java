/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n;

/** Messages of the diagram editor resources. */
public final class EditorMessages
{
    public static String DiagramInputDocumentProvider_createElementInfo = "Error creating the element info of the diagram input"; //$NON-NLS-1$
    public static String FileDocumentProvider_createElementInfo = "Error creating the element info of the file"; //$NON-NLS-1$

    private EditorMessages()
    {
    }
}
