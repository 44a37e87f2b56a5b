/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.core.util;

/** The view types of the notation model that the diagram layer knows. */
public class ViewType
{
    public static final String DIAGRAM_NAME = "DiagramName"; //$NON-NLS-1$
    public static final String TEXT = "Text"; //$NON-NLS-1$
    public static final String NOTE = "Note"; //$NON-NLS-1$
    public static final String NOTEATTACHMENT = "NoteAttachment"; //$NON-NLS-1$
    public static final String UNDEFINED = ""; //$NON-NLS-1$
}
