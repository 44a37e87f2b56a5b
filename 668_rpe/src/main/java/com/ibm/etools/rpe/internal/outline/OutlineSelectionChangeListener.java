package com.ibm.etools.rpe.internal.outline;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.PageBookView;

/**
 * Should introduce logic to prevent from being hooked up to two different editor's outlines, since there could be multiple   
 *
 */
public class OutlineSelectionChangeListener implements ISelectionChangedListener {

    private RichPageEditor richPageEditor;

    public OutlineSelectionChangeListener(RichPageEditor pRichPageEditor) {
        this.richPageEditor = pRichPageEditor;
    }

    /**
     * The work is deferred until the design pane's browser has finished loading, so that the
     * selection can then be applied to it.
     */
    public void selectionChanged(final SelectionChangedEvent event) {
        Runnable runnable = new Runnable() {

            public void run() {
                // Do nothing on editor specific selection events.
                IWorkbenchPart activePart = richPageEditor.getSite().getPage().getActivePart();

                // The active part is read when the runnable runs, not when the event fires. A
                // selection made while the editor itself is active is ignored, which keeps
                // selections from echoing back to the design pane.
                if (richPageEditor.equals(activePart)) {
                    return;
                }

                // Only forward selections made in this editor's outline page to the design pane.
                if (activePart instanceof PageBookView) {
                    // Only the outline page owned by this editor forwards its selection; another
                    // editor's outline showing in the same view is ignored.
                    if (richPageEditor.getOutlinePage().equals(((PageBookView) activePart).getCurrentPage())) {
                        ISelection iSelectionNode = event.getSelection();
                        richPageEditor.getDesignPaneController().getSelectionManager()
                                .setSelectedNodes(iSelectionNode);
                    }
                }
            }

        };

        richPageEditor.getDesignPaneController().runWhenBrowserComplete(runnable);
    }

}
