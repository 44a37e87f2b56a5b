/*
 * Shows and edits the expression of one selected mapping tree node and writes edits back to the
 * model as a command on the node's edit domain. setInputNode switches nodes: it moves an EMF
 * adapter from the old node's statement to the new one and reloads the document from the node's
 * expression. commitChanges runs when the text widget loses focus; it parses the text and executes
 * a ChangeExpressionCommand. When one of the watched expression features changes in the model, the
 * adapter calls refresh, which discards uncommitted text and reloads. The fLoading flag makes
 * load, commit and cancel ignore any call that arrives while one of them is running.
 */
package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mapping.commands.ChangeExpressionCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class MapExSourceViewer extends SourceViewer implements IMappingViewer {

    /**
     * Reacts only to SET or UNSET of the listed expression-bearing features on the statement it is
     * attached to; every other notification is ignored.
     */
    static class ViewerExpressionAdapter extends AdapterImpl {

        private final MapExSourceViewer sourceViewer;

        ViewerExpressionAdapter(MapExSourceViewer sourceViewer) {
            this.sourceViewer = sourceViewer;
        }

        public void notifyChanged(Notification notification) {
            switch (notification.getEventType()) {
            case Notification.SET:
            case Notification.UNSET: {
                EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
                if (feature == GplangPackage.eINSTANCE.getConditionalBlock_Condition() || feature == GplangPackage.eINSTANCE.getThrowStatement_Exception()
                        || feature == RdbPackage.eINSTANCE.getUpdateStatement_WhereClause()
                        || feature == RdbPackage.eINSTANCE.getDeleteStatement_WhereClause()
                        || feature == RdbPackage.eINSTANCE.getCallOperationStatement_Expression()
                        || feature == MaplangPackage.eINSTANCE.getForEachStatement_Source()
                        || feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value()
                        || feature == MaplangPackage.eINSTANCE.getSelectStatement_WhereClause()) {
                    // refresh goes through cancelChanges, so any uncommitted typing is replaced by
                    // the model's text. During this viewer's own commit, fLoading is set, so the
                    // notification raised by its command does not reload the document.
                    sourceViewer.refresh();
                }
            }
                break;
            }
        }
    }

    private MapEditor editor;

    private final ViewerExpressionAdapter fExpressionAdapter;

    /**
     * True exactly while fInputNode holds a node that has an expression feature; commit and cancel
     * do nothing while it is false.
     */
    private boolean fHaveNode;

    private AbstractMapTreeNode fInputNode;

    /**
     * Set for the duration of setInputNode, commitChanges and cancelChanges; each of them returns
     * at once if it finds the flag already set.
     */
    private boolean fLoading = false;

    public MapExSourceViewer(Composite parent, IVerticalRuler verticalRuler, int styles) {
        super(parent, verticalRuler, styles);
        fExpressionAdapter = new ViewerExpressionAdapter(this);
        this.setDocument(new Document());
        // The widget starts disabled with an empty document until a node with an expression
        // feature is supplied.
        getTextWidget().setEnabled(false);
        fHaveNode = false;

        getTextWidget().addMouseListener(new MouseListener() {
            public void mouseDoubleClick(MouseEvent e) {
            }

            public void mouseDown(MouseEvent e) {
                // right click gives the text widget focus
                if (e.button == 3) {
                    getTextWidget().setFocus();
                }
            }

            public void mouseUp(MouseEvent e) {
            }
        });

        getTextWidget().addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                MappingPlugin.getInstance().getShell().getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        // Deferred with asyncExec so the operation runs after the focus event has
                        // been handled.
                        doOperation(7);
                    }
                });
            }

            public void focusLost(FocusEvent e) {
                // Leaving the text widget is what commits the typed expression to the model.
                commitChanges();
            }
        });
    }

    /**
     * For an IMappableStatement the adapter goes on its map-from statement; removeAdapters
     * resolves the same object so the listener can be detached. A null target is skipped.
     */
    private void addAdapters(AbstractMapTreeNode node) {
        Statement object = (Statement) node.getModelObject();
        if (object instanceof IMappableStatement) {
            object = ((IMappableStatement) object).getMapFrom();
        }

        if (object != null) {
            object.eAdapters().add(fExpressionAdapter);
        }
    }

    public void cancelChanges() {
        if (!fHaveNode || fLoading) {
            return;
        }
        fLoading = true;
        try {
            loadViewer(fInputNode.getExpression());
        } finally {
            fLoading = false;
        }
    }

    public void commitChanges() {
        if (!fHaveNode || fLoading) {
            return;
        }

        fLoading = true;
        try {

            EditDomain editDomain = fInputNode.getHelper().getEditDomain();

            // A missing expression or missing text counts as the empty string, so leaving an empty
            // field empty issues no command.
            Expression oldExpression = fInputNode.getExpression();
            String oldExpressionText = null;
            if (oldExpression != null) {
                oldExpressionText = oldExpression.getText();
            }
            if (oldExpressionText == null) {
                oldExpressionText = ""; //$NON-NLS-1$
            }
            String newExpressionText = getDocument().get();

            // Unchanged text skips the command entirely, so focus changes without edits put
            // nothing on the command stack.
            if (!oldExpressionText.equals(newExpressionText)) {

                // Stays UnexecutableCommand when there is no target statement, such as an
                // IMappableStatement with no map-from.
                Command c = UnexecutableCommand.INSTANCE;

                Object object = fInputNode.getModelObject();
                Statement statement = (Statement) object;
                if (statement instanceof IMappableStatement) {
                    statement = ((IMappableStatement) statement).getMapFrom();
                }

                EStructuralFeature expressionFeature = fInputNode.getExpressionFeature();
                Expression newExpression = null;
                // Text that is only whitespace is not parsed; null is passed as the new expression
                // instead.
                if (newExpressionText.trim().length() > 0) {
                    MappingExpressionParser parser = new MappingExpressionParser(newExpressionText);
                    newExpression = parser.getExpression();
                }

                if (statement != null) {
                    c = new ChangeExpressionCommand(editDomain, statement, expressionFeature, oldExpression, newExpression);
                }

                // Exceptions from running the command are logged rather than thrown out of the
                // focus-lost handler.
                try {
                    editDomain.getCommandStack().execute(c);
                } catch (Exception e) {
                    UtilityPlugin.getInstance().getMsgLogger().write(e);
                }
            }

            resetPlugins();
        } finally {
            fLoading = false;
        }
    }

    public MapEditor getEditor() {
        return editor;
    }

    public Expression getExpression() {
        Expression expression = null;
        if (fInputNode != null) {
            expression = fInputNode.getExpression();
        }
        return expression;
    }

    public EStructuralFeature getExpressionFeature() {
        EStructuralFeature expressionFeature = null;
        if (fInputNode != null) {
            expressionFeature = fInputNode.getExpressionFeature();
        }
        return expressionFeature;
    }

    public Control getFocusControl() {
        return getTextWidget();
    }

    public int getTreeUsage() {
        return 8;
    }

    /**
     * Detaches the adapter from the model before the superclass tears down the widget.
     */
    protected void handleDispose() {
        setInputNode(null);
        super.handleDispose();
    }

    /**
     * A null node, or one without an expression feature, clears the viewer only if a node is
     * loaded. Passing the node that is already loaded does nothing, so its document is not
     * reloaded and uncommitted edits stay.
     */
    private void loadExpressionFromNode(AbstractMapTreeNode node) {

        // no node
        if (node == null || node.getExpressionFeature() == null) {
            // so clear if needed
            if (fInputNode != null) {
                removeAdapters(fInputNode);
                fHaveNode = false;
                fInputNode = null;
                loadViewer(null);
            }

        }
        // otherwise a node
        else {
            // a different node than the current one, so switch to it
            if (fInputNode != null) {
                if (fInputNode != node) {
                    removeAdapters(fInputNode);
                    addAdapters(node);
                    fHaveNode = true;
                    fInputNode = node;
                    loadViewer(fInputNode.getExpression());
                }
            }
            // no current node, so load the new one
            else {
                addAdapters(node);
                fHaveNode = true;
                fInputNode = node;
                loadViewer(fInputNode.getExpression());
            }

        }
    }

    /**
     * Replaces the whole document rather than editing it, and does nothing when getTextWidget
     * returns null.
     */
    private final void loadViewer(Expression expr) {
        if (getTextWidget() != null) {
            if (expr != null) {
                setDocument(new Document(expr.getText()));
            } else {
                setDocument(new Document());
            }
        }
    }

    public void refresh() {
        cancelChanges();
    }

    private void removeAdapters(AbstractMapTreeNode node) {
        Statement object = (Statement) node.getModelObject();
        if (object instanceof IMappableStatement) {
            object = ((IMappableStatement) object).getMapFrom();
        }

        if (object != null) {
            object.eAdapters().remove(fExpressionAdapter);
        }
    }

    public void setInputNode(AbstractMapTreeNode node) {

        // Ignored while a load, commit or cancel is in progress.
        if (fLoading) {
            return;
        }

        if (node != null) {
            // The widget is editable only for a node that has an expression feature; such a node
            // is also treated as no node by loadExpressionFromNode.
            getTextWidget().setEnabled(node.getExpressionFeature() != null);
        } else {
            getTextWidget().setEnabled(false);
        }

        fLoading = true;
        try {
            loadExpressionFromNode(node);
        } finally {
            fLoading = false;
        }
    }

}
