/*
 * Connects the GMF diagram action bar to the flyout-palette file diagram editor class and the web
 * diagram editor id, so contributed actions attach to that editor.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditorWithFlyoutPalette;

public class DiagramActionBarContributor extends org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor {

    @Override
    protected Class<FileDiagramEditorWithFlyoutPalette> getEditorClass() {
        return FileDiagramEditorWithFlyoutPalette.class;
    }

    @Override
    protected String getEditorId() {
        return "com.ibm.etools.model2.diagram.web.WebDiagram";
    }
}
