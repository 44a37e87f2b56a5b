/*
 * Text cell editor for the value column that turns edited text into a parsed mapping expression
 * and applies it through the edit domain's command stack. createControl adds Ctrl+C, Ctrl+V and
 * Ctrl+X handling to the text control. canModify allows editing only for nodes that have an
 * expression feature. modify compares the old and new text and, only when they differ, executes a
 * ChangeExpressionCommand against the statement's map-from operation or against the statement
 * itself.
 */
package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.commands.ChangeExpressionCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * CellEditor for the value column.
 */
public class ValueColumnCellEditor extends TextCellEditor {

    public ValueColumnCellEditor(Composite parent) {
        super(parent);
    }

    protected Control createControl(Composite parent) {

        Control control = super.createControl(parent);

        Listener myListener = new Listener() {

            // Holds the Ctrl state between events. It is set on the Ctrl key-down and cleared on
            // the Ctrl key-up, so a letter key counts as a shortcut only while Ctrl is held.
            transient boolean ctrlPressed;

            public void handleEvent(Event event) {

                switch (event.keyCode) {

                    case SWT.CTRL:
                        ctrlPressed = (event.type == SWT.KeyDown);
                        break;

                    case 'c' :
                        if (ctrlPressed && isCopyEnabled())
                            performCopy();
                        break;

                    case 'v' :
                        if (ctrlPressed && isPasteEnabled())
                            performPaste();
                        break;

                    case 'x' :
                        if (ctrlPressed && isCutEnabled())
                            performCut();
                        break;

                    default :
                        break;
                }
            }
        };

        // The same listener receives both key-down and key-up events, because it needs the Ctrl
        // key-up to clear the flag.
        control.addListener(SWT.KeyDown, myListener);
        control.addListener(SWT.KeyUp, myListener);

        return control;
    }

    /**
     * Editing is allowed only for a non-null element whose node exposes an expression feature. The
     * element is cast, so it must be an AbstractMapTreeNode.
     */
    boolean canModify(Object element) {
        if (element != null) {
            return ((AbstractMapTreeNode) (element)).getExpressionFeature() != null;
        }
        return false;
    }

    void modify(EditDomain editDomain, Object item, Object value) {

        EditMappingTableTreeViewer.EditMappingTableTreeItem tvItem = (EditMappingTableTreeViewer.EditMappingTableTreeItem) item;
        AbstractMapTreeNode mapTreeNode = (AbstractMapTreeNode) tvItem.getData();

        Expression expression = mapTreeNode.getExpression();

        // A missing expression or missing text becomes an empty string so that it compares equal
        // to an empty edit. For example, committing empty text on a node with no expression issues
        // no command.
        String preText = null;
        if (expression != null) {
            preText = expression.getText();
        }
        if (preText == null)
            preText = "";
        
        String postText = (String) value;
        if (postText == null)
            postText = "";

        // No text change results in no action being taken.
        
        if (postText.equals(preText) == false) {

            Command command = UnexecutableCommand.INSTANCE;

            Statement statement = (Statement) mapTreeNode.getModelObject();
            
            postText = (String) value;
    
            Expression newExpression = null;

            // The change is aimed at the map-from operation of a mappable statement, otherwise at
            // the statement itself. A null map-from leaves oper null, so the unexecutable command
            // is what gets executed.
            Statement oper = statement;

            if (statement instanceof IMappableStatement) {
                oper = ((IMappableStatement) statement).getMapFrom();
            }

            EStructuralFeature expressionFeature = mapTreeNode.getExpressionFeature();

            // Empty new text leaves newExpression null, so the command replaces the old expression
            // with nothing.
            if (postText != null && postText.length() > 0) {
                // Parse the new expression text.
                MappingExpressionParser mappingExpressionParser = 
                    new MappingExpressionParser(postText);
                newExpression = mappingExpressionParser.getExpression();
            }

            if (oper != null) {
                // If there is no mapOperation then can't change the value.
                command = new ChangeExpressionCommand(
                                  editDomain,
                                  oper,
                                  expressionFeature,
                                  expression,
                                  newExpression);
            }
            // A failure while executing the command is written to the utility plugin's message
            // logger rather than being thrown back to the cell editor.
            try {
                editDomain.getCommandStack().execute(command);
            }
            catch (Exception exc) {
                UtilityPlugin.getInstance().getMsgLogger().write(exc);
            }
        }
    }
}
