/*
 * Builds and runs an editable text pane inside a sash form of a map editor. createControl creates
 * a document and a source viewer with an annotation ruler, decorations, a key filter, a drop
 * target and a context menu. Key handling commits edits on RETURN and cancels them on ESC, then
 * hands focus back through the editor's selection mediator. The pane also listens for input
 * document switches and commits pending edits before the old document goes away. createControl
 * must run before getSourceViewer returns a viewer or any of these listeners can fire.
 */
package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mapping.actions.ActionRegistry;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.treednd.TreeNodeTransfer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextInputListener;
import org.eclipse.jface.text.source.AnnotationRulerColumn;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IAnnotationAccess;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.editors.text.EditorsPlugin;
import org.eclipse.ui.texteditor.DefaultMarkerAnnotationAccess;
import org.eclipse.ui.texteditor.SourceViewerDecorationSupport;

public class SourceViewerPane implements ITextInputListener {

    /**
     * Width of the single annotation column that createVerticalRuler adds to the ruler.
     */
    protected static final int VERTICAL_RULER_WIDTH = 12;
    private MapEditor editor;
    /**
     * Created on first use by getAnnotationAccess, so the ruler column and the decoration support
     * share one instance.
     */
    private IAnnotationAccess fAnnotationAccess;
    private IVerticalRuler fVerticalRuler;
    private MapExSourceViewer sourceViewer;

    public SourceViewerPane(MapEditor editor) {
        this.editor = editor;
    }

    public void createControl(SashForm editors) {
        IDocument document = new Document(); // Text Document

        // Create Viewer 
        fVerticalRuler = createVerticalRuler();
        int style = SWT.WRAP | SWT.MULTI | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;
        // The ruler is built before this call because the viewer constructor takes it; WRAP means
        // long lines wrap rather than scroll sideways.
        sourceViewer = new MapExSourceViewer(editors, fVerticalRuler, style);
        // Configure Viewer 
        sourceViewer.configure(new MapExSourceViewerConfiguration());
        sourceViewer.setEditable(true);
        // This runs before the pane registers as a text input listener, so setting the first
        // document does not trigger a commit.
        sourceViewer.setDocument(document);
        Font viewerFont = JFaceResources.getFont("org.eclipse.jface.textfont");
        sourceViewer.getTextWidget().setFont(viewerFont);

        // Uses the same annotation access as the ruler column, with the editors plugin's shared
        // colours; null is passed for the overview ruler.
        new SourceViewerDecorationSupport(sourceViewer, null, getAnnotationAccess(), EditorsPlugin.getDefault()
                .getSharedTextColors());

        // Prepended so this handler sees each key before the viewer's other verify key listeners
        // and can consume RETURN or ESC before text is inserted.
        sourceViewer.prependVerifyKeyListener(new VerifyKeyListener() {
            public void verifyKey(VerifyEvent event) {
                handleVerifyKeyPressed(event);
            }
        });

        int ops = DND.DROP_DEFAULT | DND.DROP_COPY | DND.DROP_MOVE;
        // Drops of plain text or tree nodes are accepted, as copy, move or default operations, and
        // are handled by SourceViewerDropAdapter.
        Transfer[] transfers = new Transfer[] { TextTransfer.getInstance(), TreeNodeTransfer.getInstance() };
        DropTarget target = new DropTarget(sourceViewer.getTextWidget(), ops);
        target.setTransfer(transfers);
        target.setData(sourceViewer);
        SourceViewerDropAdapter dropListener = new SourceViewerDropAdapter(sourceViewer);
        target.addDropListener(dropListener);

        // From here on, each call to setDocument commits pending edits through
        // inputDocumentAboutToBeChanged.
        sourceViewer.addTextInputListener(this);

        initializeActions();
    }

    private IVerticalRuler createVerticalRuler() {
        CompositeRuler ruler = new CompositeRuler();
        ruler.addDecorator(0, new AnnotationRulerColumn(VERTICAL_RULER_WIDTH, getAnnotationAccess()));

        return ruler;
    }

    /**
     * Called each time the menu opens, because setRemoveAllWhenShown clears it first. Actions come
     * from the shared ActionRegistry and are grouped by separators.
     */
    private void fillContextMenu(IMenuManager mgr) {
        ActionRegistry ar = ActionRegistry.getInstance();
        mgr.add(ar.getAction("com.ibm.etools.mft.mapping.openDeclaration")); //$NON-NLS-1$
        mgr.add(new Separator());
        mgr.add(ar.getAction(ActionFactory.UNDO.getId()));
        mgr.add(ar.getAction(ActionFactory.REDO.getId()));
        mgr.add(new Separator());
        mgr.add(ar.getAction(ActionFactory.CUT.getId()));
        mgr.add(ar.getAction(ActionFactory.COPY.getId()));
        mgr.add(ar.getAction(ActionFactory.PASTE.getId()));
        mgr.add(new Separator());
        mgr.add(ar.getAction(ActionFactory.DELETE.getId()));
        mgr.add(ar.getAction(ActionFactory.SELECT_ALL.getId()));
    }

    private IAnnotationAccess getAnnotationAccess() {
        if (fAnnotationAccess == null) {
            fAnnotationAccess = new DefaultMarkerAnnotationAccess();
        }
        return fAnnotationAccess;
    }

    private SelectionProviderMediator getSelectionMediator() {
        // Casts the site's selection provider, so a site whose provider is not a
        // SelectionProviderMediator fails with ClassCastException.
        return ((SelectionProviderMediator) editor.getSite().getSelectionProvider());
    }

    public MapExSourceViewer getSourceViewer() {
        return sourceViewer;
    }

    private void handleVerifyKeyPressed(VerifyEvent event) {
        // RETURN commits the edit and ESC cancels it; both move the focus away
        // and consume the event. CTRL-RETURN is treated as a plain RETURN.

        if (!event.doit) {
            // Another listener has already vetoed the key, so it is left alone.
            return;
        }

        // Only an unmodified key is handled here. For example, Shift+RETURN has a non-zero
        // stateMask that is not CTRL, so it passes through untouched.
        if (event.stateMask == 0) {
            if ((event.character == SWT.CR) || (event.character == SWT.LF)) {
                sourceViewer.commitChanges();
                this.getSelectionMediator().setFocus(4);
                // Setting doit to false stops the newline or escape from reaching the text.
                event.doit = false;
            } else if (event.character == 0x1B) { // ESC
                sourceViewer.cancelChanges();
                this.getSelectionMediator().setFocus(4);
                event.doit = false;
            }
        } else if (event.stateMask == SWT.CTRL) {
            if ((event.character == SWT.CR) || (event.character == SWT.LF)) {
                // The stateMask==0 branch has already been passed, so no commit happens here. doit
                // stays true and the key goes on to later listeners as an unmodified RETURN.
                event.stateMask = 0;
            }
        }
    }

    private void initializeActions() {

        // Null text and id are passed because this manager only serves as a context menu.
        MenuManager mgr = new MenuManager(null, null);
        mgr.setRemoveAllWhenShown(true);
        mgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                fillContextMenu(mgr);
            }
        });

        StyledText styledText = sourceViewer.getTextWidget();
        Menu menu = mgr.createContextMenu(styledText);
        styledText.setMenu(menu);

    }

    public void inputDocumentAboutToBeChanged(IDocument oldInput, IDocument newInput) {
        // Commits edits while the old document is still in place, so they are not lost when the
        // input is replaced.
        sourceViewer.commitChanges();
    }

    public void inputDocumentChanged(IDocument oldInput, IDocument newInput) {
    }
}
