/*
 * Handles drops onto the expression viewer's text widget. It inserts either dropped text or the
 * comma-separated paths of dragged mappable tree nodes into the viewer's document. dragEnter and
 * dragOperationChanged record the requested operation, with the default turned into copy, and
 * validate it. dragOver revalidates and moves the caret to where the drop will land, and drop
 * inserts at the caret or over the selection. Tree-node drags are accepted when the first node's
 * tree usage has bit 1 set, or bit 2 set while the viewer edits a where clause. Exceptions in
 * these callbacks are logged and the event is set to DROP_NONE.
 */
package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treednd.TreeNodeTransfer;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

public class SourceViewerDropAdapter implements DropTargetListener {

    /**
     * Logs the exception and the event, then cancels the operation for this event.
     */
    private static final void handleException(Throwable e, DropTargetEvent event) {
        UtilityPlugin.getInstance().getMsgLogger().write(e);
        UtilityPlugin.getInstance().getMsgLogger().write(event);
        event.detail = DND.DROP_NONE;
    }

    /**
     * Operation chosen at drag enter and reported by later dragOver events; reset to DROP_NONE on
     * drag leave.
     */
    private int currentOperation = DND.DROP_NONE;

    private final int defaultOperation = DND.DROP_COPY;

    private final MapExSourceViewer sourceViewer;

    public SourceViewerDropAdapter(MapExSourceViewer sourceViewer) {
        super();
        Assert.isNotNull(sourceViewer);
        this.sourceViewer = sourceViewer;
    }

    public void dragEnter(DropTargetEvent e) {
        boolean validDrop = false;
        try {
            currentOperation = e.detail;
            // DROP_DEFAULT means the user chose no specific operation, so copy is used.
            if (currentOperation == DND.DROP_DEFAULT) {
                currentOperation = defaultOperation;
            }
            validDrop = validateDrop(e);
        } catch (Throwable t) {
            handleException(t, e);
        }
        // Also taken when validation threw, since validDrop then stays false.
        if (!validDrop) {
            e.detail = DND.DROP_NONE;
        } else {
            e.detail = currentOperation;
        }
    }

    public void dragLeave(DropTargetEvent e) {
        currentOperation = DND.DROP_NONE;
    }

    public void dragOperationChanged(DropTargetEvent e) {
        // since we have no specific feedback related to this
        // call, just delegate to dragEnter method. 
        dragEnter(e);
    }

    public void dragOver(DropTargetEvent e) {
        try {
            boolean validDrop = validateDrop(e);
            if (validDrop) {
                updateCaret(e);
                e.detail = currentOperation;
            } else {
                e.detail = DND.DROP_NONE;
            }
        } catch (Throwable t) {
            handleException(t, e);
        }
    }

    public void drop(DropTargetEvent e) {
        try {
            boolean droppedSuccessfully = performDrop(e);
            if (!droppedSuccessfully) {
                e.detail = DND.DROP_NONE;
            }
        } catch (Throwable t) {
            handleException(t, e);
        }
    }

    public void dropAccept(DropTargetEvent e) {
    }

    /**
     * True only for the where-clause features of update, delete and select statements; with no
     * node loaded the feature is null and the result is false.
     */
    private boolean hasWhereClause() {
        boolean hasWhereClause = false;

        EStructuralFeature expressionFeature = sourceViewer.getExpressionFeature();

        if (expressionFeature != null) {
            if (expressionFeature == RdbPackage.eINSTANCE.getUpdateStatement_WhereClause() || expressionFeature == RdbPackage.eINSTANCE.getDeleteStatement_WhereClause()
                    || expressionFeature == MaplangPackage.eINSTANCE.getSelectStatement_WhereClause()) {
                hasWhereClause = true;
            }

        }

        return hasWhereClause;
    }

    public boolean performDrop(DropTargetEvent e) {

        boolean success = false;

        StringBuffer sb = new StringBuffer();

        if (TreeNodeTransfer.getInstance().isSupportedType(e.currentDataType)) {

            if (e.data instanceof IStructuredSelection) {
                IStructuredSelection sel = (IStructuredSelection) e.data;
                if (sel != null && !sel.isEmpty()) {

                    // a StructuredSelection of tree nodes: join their paths
                    List selList = sel.toList();
                    // Nodes that are not AbstractMappableTreeNode, or whose path is null, add
                    // nothing. For example, paths a.b and c give "a.b, c".
                    for (int i = 0; i < selList.size(); i++) {
                        Object object = selList.get(i);

                        if (object instanceof AbstractMappableTreeNode) {
                            String path = ((AbstractMappableTreeNode) object).getPath();
                            if (path != null) {
                                if (i > 0) {
                                    sb.append(", ");
                                }
                                sb.append(path);
                            }
                        }
                    }
                }
            }

        } else if (TextTransfer.getInstance().isSupportedType(e.currentDataType)) {
            if (e.data != null) {
                // Text drops are appended in their string form.
                sb.append(e.data);
            }
        }

        // With nothing collected, nothing is inserted and the drop reports failure.
        if (sb.length() > 0) {

            Control target = ((DropTarget) e.widget).getControl();

            if (target instanceof StyledText) {
                StyledText control = (StyledText) target;
                if (control.isEnabled()) {
                    IDocument doc = sourceViewer.getDocument();
                    try {
                        // A selection is replaced by the dropped text; otherwise the text is
                        // inserted at the caret that dragOver positioned. BadLocationException is
                        // only logged.
                        if (control.getSelectionCount() != 0) {
                            Point selectionRange = control.getSelectionRange();
                            doc.replace(selectionRange.x, selectionRange.y, sb.toString());
                        } else {
                            doc.replace(control.getCaretOffset(), 0, sb.toString());
                        }
                    } catch (BadLocationException ble) {
                        UtilityPlugin.getInstance().getMsgLogger().write(ble);
                    }
                    success = true;
                }
            }
        }

        return success;
    }

    private void updateCaret(DropTargetEvent e) {
        // snap caret to end of document
        Control control = (Control) ((DropTarget) e.widget).getControl();
        // The caret moves only when nothing is selected, so an existing selection stays the drop
        // target.
        if (control instanceof StyledText) {
            StyledText text = (StyledText) control;
            if (text.getSelectionCount() == 0) {
                // use this to "screen" elsewhere within the text widget
                // (e.g., below text, etc.).
                // this will "screen" only anywhere the text is currently rendered.
                Point textWidgetOrigin = text.toDisplay(0, 0);
                // The client area is moved to the widget's screen origin so it can be compared
                // with the screen coordinates of the drag event.
                Rectangle textWidgetClientArea = text.getClientArea();
                textWidgetClientArea.x = textWidgetOrigin.x;
                textWidgetClientArea.y = textWidgetOrigin.y;

                // point for end of caret (relative to text widget text start)
                Point endOfCaret = text.getLocationAtOffset(text.getCharCount());
                // now "screen" this rectangle as well
                Point screenEndOfCaret = text.toDisplay(endOfCaret.x, endOfCaret.y);
                // Starts at the end of the text and has the size of the client area. After
                // clipping to the visible client area, it covers the rendered space at and after
                // the last character.
                Rectangle endOfCaretRect = new Rectangle(screenEndOfCaret.x, screenEndOfCaret.y, textWidgetClientArea.width, textWidgetClientArea.height);
                // if the caret position is not currently rendered, then just
                // assume that the caret was inadvertently placed in a "blank"
                // area under the text itself
                endOfCaretRect.intersect(textWidgetClientArea);
                int caretPos;
                // Example with line height 15 and the end of the text at screen y 100: a pointer
                // at y 120 satisfies 120 >= 115 and puts the caret at the end. A pointer over text
                // maps to the character beneath it. When no character lies there,
                // getOffsetAtLocation throws IllegalArgumentException, which dragOver's catch
                // turns into DROP_NONE.
                if (endOfCaretRect.contains(e.x, e.y)) {
                    caretPos = text.getCharCount();
                } else if (e.y >= (screenEndOfCaret.y + text.getLineHeight())) {
                    caretPos = text.getCharCount();
                } else {
                    caretPos = text.getOffsetAtLocation(text.toControl(new Point(e.x, e.y)));
                }
                text.setFocus();
                text.setCaretOffset(caretPos);
            }
        }
    }

    public boolean validateDrop(DropTargetEvent e) {
        boolean validDrop = false;
        if (TreeNodeTransfer.getInstance().isSupportedType(e.currentDataType) || TextTransfer.getInstance().isSupportedType(e.currentDataType)) {
            Control control = (Control) ((DropTarget) e.widget).getControl();
            if (control instanceof StyledText) {
                StyledText text = (StyledText) control;
                if (text.isEnabled()) {
                    if (TreeNodeTransfer.getInstance().isSupportedType(e.currentDataType)) {

                        // get the first selection to determine the tree type

                        List selList = TreeNodeTransfer.getInstance().getSelection(e.currentDataType);
                        // Only the first dragged node decides the tree type. An empty list would
                        // throw here, and the caller's catch would then log it and refuse the
                        // drop.
                        AbstractTreeNode node = (AbstractTreeNode) selList.get(0);
                        int treeUsage = node.getHelper().getTreeUsage();

                        // only trees with one of the usage bits 1 or 2 are allowed
                        if ((treeUsage & 3) > 0) {
                            // usage bit 1 is always accepted
                            if ((treeUsage & 1) > 0) {
                                // Tree usage is tested against the masks 1 and 2: a usage of 1 or
                                // 3 is accepted anywhere, 2 only in a where clause, and 4 or 8
                                // never.
                                validDrop = true;
                            }
                            // otherwise only if we are in a where clause
                            else if (hasWhereClause()) {
                                validDrop = true;
                            }
                        }
                    } else {
                        // Plain text is accepted into any enabled text widget.
                        validDrop = true;
                    }
                }
            }
        }
        return validDrop;
    }

}
