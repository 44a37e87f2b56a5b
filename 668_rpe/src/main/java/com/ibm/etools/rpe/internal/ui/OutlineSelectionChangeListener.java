/*
 * Relays selection changes from a viewer to the editor's design pane. The update is wrapped in a
 * Runnable and handed to the design pane controller, which runs it once the browser has finished
 * loading. This way a selection made early is not lost.
 */
package com.ibm.etools.rpe.internal.ui;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Forwards selection changes from the outline to the design pane's
 * selection manager once the browser has finished loading
 */
public class OutlineSelectionChangeListener implements ISelectionChangedListener {

    private RichPageEditor richPageEditor;

    public OutlineSelectionChangeListener(RichPageEditor pRichPageEditor) {
        this.richPageEditor = pRichPageEditor;
    }

    
    @Override
    public void selectionChanged(final SelectionChangedEvent event) {
        // The event is captured here and read only when the Runnable runs. The selection applied
        // is the one current at event time, even if it runs later.
        Runnable runnable = new Runnable() {
            public void run() {
                ISelection iSelectionNode = event.getSelection();
                richPageEditor.getDesignPaneController().getSelectionManager().setSelectedNodes(iSelectionNode);
            }
        };
        // The controller decides when the Runnable runs, so this method may return before the
        // selection is applied.
        richPageEditor.getDesignPaneController().runWhenBrowserComplete(runnable);
    }
}
