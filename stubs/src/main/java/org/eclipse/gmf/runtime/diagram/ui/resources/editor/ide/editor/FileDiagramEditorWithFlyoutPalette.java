/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: the file-based diagram editor with a flyout
 * palette, the class the diagram action bar contributors name. Only what the project uses is present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;

public abstract class FileDiagramEditorWithFlyoutPalette extends DiagramDocumentEditor
{
    public FileDiagramEditorWithFlyoutPalette()
    {
        super(true);
    }
}
