/*
 * Base for editable table sections in the portlet application editor. Add runs a subclass-supplied
 * wizard, Remove deletes the selection through the inherited delete-key handling, and both refresh
 * the viewer afterwards. It also holds a language provider, offers selection by row index, and
 * checks whether a refresh may run.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableTable;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public abstract class PortletAbstractEditableTableSection extends SectionEditableTable {

	protected LanguageProvider fLangProvider;

	public PortletAbstractEditableTableSection(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
	}

	protected void handleAddButtonSelected(SelectionEvent event) {
		
		// Nothing happens if validateState fails or the subclass supplies no wizard; the viewer is
		// refreshed only after the wizard has run.
		if (!validateState())
			return;

		IWizard wizard = getWizard();
		if (wizard == null) {
			return;
		}
		
		launchGenericWizardWithValidate(wizard);
		updateTableViewer();
	}

	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if (!validateState())
			return;

		handleDeleteKeyPressed();
		updateTableViewer();
	}
	
	protected void updateTableViewer(){
		viewer.refresh();
	}
	/**
	 * Returning null turns the Add button into a no-op.
	 */
	protected abstract IWizard getWizard();
	
	public Object getSelectedObject() {
		ISelection selection = getStructuredViewer().getSelection();
		// Yields the first element of a non-empty structured selection, and otherwise null.
		if (!selection.isEmpty() && ((selection instanceof IStructuredSelection))) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			Object selectedObject = ss.getFirstElement();
			return selectedObject;
		}
		return null;
	}
	
	// Language
	public void setLangProvider(LanguageProvider provider){
		this.fLangProvider = provider; 
	}
	
	protected void select(int newSelectionIndex, boolean reveal, boolean focus){
        // An in-range index selects that row and optionally focuses the table; any other index
        // clears the selection. Example: with 3 rows, index 3 or -1 clears it.
        if ((newSelectionIndex) >= 0 && newSelectionIndex < getTableViewer().getTable().getItemCount()) {
             List tmp = new ArrayList(1);
             tmp.add(getTableViewer().getElementAt(newSelectionIndex));
             getTableViewer().setSelection(new StructuredSelection(tmp), reveal);
             if (focus) {
                 getTableViewer().getTable().setFocus();
             }
        } else {
            setSelection(null);
        }
    }
	/**
	 * Checks that the section is not disposed and is called
	 * from its display thread.
	 * 
	 * @return boolean indicating whether section updates
	 * can be processed.
	 */
	protected boolean canRefresh() {
		// Refreshes are allowed only on the display's own thread and before disposal.
		if (!isDisposed() && Display.getCurrent() == getDisplay())
			return true;
		return false;
	}
	
}
