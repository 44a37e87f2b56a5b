/*
 * Deletes each ExpressionElement selected in a table viewer, refreshing the viewer after every
 * deletion, and asks the owning page to update its Finish button when that page is an
 * ExpressionsByOperatorsPage; selected objects of other types are skipped.
 */
package com.ibm.etools.sqlbuilder.expressionbuilder.actions;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.expressionbuilder.multiexpr.ExpressionElement;
import com.ibm.etools.sqlbuilder.expressionbuilder.multiexpr.ExpressionsByOperatorsPage;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The default implementation of logic for deleting the selected expression element.
 */
public class DeleteExpressionAction extends Action {     
    public static final String copyright = "(c) Copyright Acme Software Ltd. 2000, 2002.";
    TableViewer tableViewer;
    /**
     * Only an ExpressionsByOperatorsPage gets its Finish button updated; any other page, or null,
     * is left untouched.
     */
    WizardPage wp;
    
    public DeleteExpressionAction(TableViewer viewer, WizardPage wp) {
        super(SQLBuilderPlugin.getGUIString("_UI_ACTION_DELETE_EXPRESSION")); //$NON-NLS-1$
        this.tableViewer = viewer;
        this.wp = wp;
    }    
    
    public void run() {        
        //Get the selected expression element 
        ISelection selection = tableViewer.getSelection();
        // An empty or non-structured selection makes the action do nothing.
        if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
            IStructuredSelection selectedElements = (IStructuredSelection)selection;        
            // Any open cell editor is closed without applying its value before elements are
            // removed.
            tableViewer.cancelEditing();
            //Loop through the selections
            for (Iterator i = selectedElements.iterator(); i.hasNext();) {
                Object element = i.next();
                if (element instanceof ExpressionElement) {
                    //Delete the expression one by one
                    ((ExpressionElement)element).deleteExpression();
                    // Refreshing inside the loop means the table and Finish button are updated
                    // after each removal, not once at the end.
                    tableViewer.refresh();
                    if (wp instanceof ExpressionsByOperatorsPage)
                        ((ExpressionsByOperatorsPage)wp).updateFinishButton();
                }
            } //end for loop
        }        
    }
}
