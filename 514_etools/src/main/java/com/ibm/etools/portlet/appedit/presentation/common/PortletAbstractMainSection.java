/*
 * Base for main list sections in the portlet application editor. It replaces the button row with
 * New, Add, Remove and Edit buttons of equal width and turns the delete key into a no-op, so
 * removal goes through the buttons only. Subclasses supply the New and Edit handlers, and a
 * language provider can be attached for language-dependent content. Rows can be selected by index,
 * with optional focus.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableTable;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.web.ui.nls.WebUIResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class PortletAbstractMainSection extends SectionEditableTable {
	
	/**
	 * Cached reference to the <code>new</code> button.
	 */
	protected Button newButton;

	/**
	 * Cached reference to the <code>edit</code> button.
	 */
	protected Button editButton;

	protected LanguageProvider fLangProvider;
	
	public PortletAbstractMainSection(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
	}

	/**
	 * Does nothing, replacing the inherited behavior.
	 */
	public void handleDeleteKeyPressed() {
	}
	
	/**
	 * The create calls run in the left-to-right order of the four equal-width grid columns, so
	 * changing that order moves the buttons.
	 */
	protected void createButtonComposite(Composite parent) {
		Composite composite = getWf().createComposite(parent);
		GridLayout gl = commonGridLayout();
		gl.numColumns = 4;
		gl.makeColumnsEqualWidth = true;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
				| GridData.GRAB_HORIZONTAL));

		createNewButton(composite);
		createAddButton(composite);
		createRemoveButton(composite);
		createEditButton(composite);
		

	}
	
	protected void createNewButton(Composite parent){
	
		// Cached in newButton so subclasses can enable or disable it.
		newButton = getWf().createButton(parent,WebUIResourceHandler.NEW_BUTTON_LABEL,SWT.PUSH);
		
		newButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// Only a normal selection triggers handleNewButtonSelected; default selection is ignored.
		newButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleNewButtonSelected(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
	}
	/**
	 * Subclasses are responsible for implementing this method.
	 * 
	 */
	protected abstract void handleNewButtonSelected(SelectionEvent event);

	/**
	 * Subclasses handle the selection of the edit button.
	 */
	protected abstract void handleEditButtonSelected(SelectionEvent event);

	// Language
	public void setLangProvider(LanguageProvider provider){
		this.fLangProvider = provider; // Multiple Language Provider
	}
			
	protected void select(int newSelectionIndex, boolean reveal, boolean focus){
        // An in-range index selects that row and optionally focuses the table; any other index,
        // such as -1 or the item count, clears the selection.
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
		
}
