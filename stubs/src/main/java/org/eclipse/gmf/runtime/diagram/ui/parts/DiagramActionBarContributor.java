/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: the diagram editors' action bar contributor,
 * here a plain editor action bar contributor that names its editor. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.part.EditorActionBarContributor;

public abstract class DiagramActionBarContributor extends EditorActionBarContributor
{
    /** The class of the editor this contributor serves. */
    protected abstract Class getEditorClass();

    /** The id of the editor this contributor serves. */
    protected abstract String getEditorId();
}
