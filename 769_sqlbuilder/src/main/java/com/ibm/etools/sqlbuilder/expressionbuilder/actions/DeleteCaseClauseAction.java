package com.ibm.etools.sqlbuilder.expressionbuilder.actions;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.expressionbuilder.caseexpr.CaseClauseElement;
import com.ibm.etools.sqlbuilder.expressionbuilder.caseexpr.CaseElseClauseElement;
import com.ibm.etools.sqlbuilder.expressionbuilder.caseexpr.CaseSearchPage;
import com.ibm.etools.sqlbuilder.expressionbuilder.caseexpr.CaseSearchWhenContentElement;
import com.ibm.etools.sqlbuilder.expressionbuilder.caseexpr.CaseSimplePage;
import com.ibm.etools.sqlbuilder.expressionbuilder.caseexpr.CaseSimpleWhenContentElement;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The default implementation of logic for deleting the selected case clause.
 * the selected item could be a WHEN element or a ELSE element.
 */
public class DeleteCaseClauseAction extends Action {     
    public static final String copyright = "(c) Copyright Acme Software Ltd. 2000, 2002.";
    TableViewer tableViewer;
    WizardPage wp;
    
    public DeleteCaseClauseAction(TableViewer viewer, WizardPage wp) {
        super(SQLBuilderPlugin.getGUIString("_UI_ACTION_DELETE_CLAUSE")); //$NON-NLS-1$
        this.tableViewer = viewer;
        this.wp = wp;
    }    
    
    /**
     * Each selected element is deleted in selection order; elements of other types are skipped
     * without notice.
     */
    public void run() { 
        //Get the selected case clause element ...the element could be either search case of simple case element
        ISelection selection = tableViewer.getSelection();
        // An empty selection or one that is not structured does nothing; getSelection() is assumed
        // never to return null.
        if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
            IStructuredSelection selectedElements = (IStructuredSelection)selection;        
            // Editing is cancelled before any delete so an open cell editor cannot write its value
            // back into an element that is about to be removed.
            tableViewer.cancelEditing();
            //Loop through the selections
            for (Iterator i = selectedElements.iterator(); i.hasNext();) {
                Object element = i.next();
                // The order of these checks matters: an element that also matched a later type
                // would be handled by the first matching branch only.
                if (element instanceof CaseSearchWhenContentElement) {
                    //Delete the search condition one by one 
                    ((CaseSearchWhenContentElement)element).deleteSearchCondition();
                    // Refresh follows each single delete, so with several selected elements the
                    // table is redrawn once per element.
                    tableViewer.refresh();
                    if (wp instanceof CaseSearchPage)
                        ((CaseSearchPage)wp).updateFinishButton();
                } else if (element instanceof CaseSimpleWhenContentElement) {
                    //Delete the simple case when clause one by one
                    ((CaseSimpleWhenContentElement)element).deleteSimpleWhenClause();
                    tableViewer.refresh();
                    if (wp instanceof CaseSimplePage)
                        ((CaseSimplePage)wp).updateFinishButton();
                } else  if (element instanceof CaseClauseElement) {
                    //Delete the WHEN condition one by one
                    ((CaseClauseElement)element).deleteCaseClause();
                    tableViewer.refresh();
                    // A plain case clause only updates the Finish button on a simple case page; on
                    // a search page the button is left as it was.
                    if (wp instanceof CaseSimplePage)
                        ((CaseSimplePage)wp).updateFinishButton();
                } else if (element instanceof CaseElseClauseElement){
                    //Delete the ELSE section
                    ((CaseElseClauseElement)element).deleteElseCondition();
                    tableViewer.refresh();
                    // The ELSE clause can sit on either page type, so both are checked; any other
                    // page gets no button update.
                    if (wp instanceof CaseSearchPage)
                        ((CaseSearchPage)wp).updateFinishButton();
                    else if (wp instanceof CaseSimplePage)
                        ((CaseSimplePage)wp).updateFinishButton();
                        
                }   //end if/else if
            } //end for loop
        }        
    }
}
