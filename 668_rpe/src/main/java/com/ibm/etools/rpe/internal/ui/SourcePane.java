package com.ibm.etools.rpe.internal.ui;

import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * The source pane.
 */
public class SourcePane
{
    /**
     * Owning editor; the source editor is built from its design pane controller, so that
     * controller must already exist.
     */
    private RichPageEditor editor;

    private RPEStructuredTextEditor sourceEditor;

    /**
     * Constructor.
     * @param editor
     */
    public SourcePane(RichPageEditor editor)
    {

        this.editor = editor;
        // Created eagerly with the pane and exposed through the type StructuredTextEditor.
        sourceEditor = new RPEStructuredTextEditor(editor.getDesignPaneController());

    }


    /**
     * Get the editor instance.
     * @return The editor instance.
     */
    RichPageEditor getEditor()
    {
        return editor;
    }


    /**
     * Get the structured text editor that acts as the source pane.
     * @return the structured text editor
     */
    public StructuredTextEditor getSourceEditor()
    {
        return this.sourceEditor;
    }
}
