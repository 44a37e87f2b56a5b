/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.List;

import org.eclipse.gef.GraphicalViewer;

/** The graphical viewer of a diagram editor. */
public interface IDiagramGraphicalViewer extends GraphicalViewer
{
    /** The edit parts whose view shows the element with the given id (its URI fragment). */
    List findEditPartsForElement(String elementIdStr, Class editPartClass);
}
