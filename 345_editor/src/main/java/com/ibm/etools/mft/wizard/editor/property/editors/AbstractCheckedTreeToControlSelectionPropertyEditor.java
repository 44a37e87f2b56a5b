/*
 * Builds the left-hand checkbox tree of a selection editor and keeps its check marks and selection
 * consistent through overridable veto hooks. Subclasses supply the tree's content through three
 * abstract methods: initial content at load, fresh query results when the query button is pressed,
 * and a filtered copy of the current input. When a source editor reports a change, its parameter's
 * slaves are scanned for a VALIDATE_SELECTION event. If one is found, the query is rerun with
 * existing selections removed; otherwise the current input is filtered.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.mb.common.model.Master;
import com.ibm.mb.common.model.Parameters;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 
 * Abstract Class for handling selection editors that have a Tree.
 *
 */
public abstract class AbstractCheckedTreeToControlSelectionPropertyEditor extends AbstractSelectionPropertyEditor {

	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Software 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	protected abstract Object[] getInitialInputForLeftTree() throws CoreException;

	protected abstract Object[] getInputForLeftTree(IProgressMonitor monitor, boolean removeExistingSelections) throws CoreException;

	protected abstract Object[] filterLeftTree(Object[] pathStack, IProgressMonitor monitor);

	/**
	 * Selects the element in the tree
	 * @param objectToSelect
	 */
	protected void selectElementInTree(Object objectToSelect) {
		// A null element yields an empty selection, which clears whatever was selected rather than
		// leaving it in place.
		StructuredSelection selection = null;
		if (objectToSelect != null) {
			selection = new StructuredSelection(objectToSelect);
		} else {
			selection = new StructuredSelection();
		}
		getLeftTree().setSelection(selection);

	}

	@Override
	protected Object createLeftControl(Composite parent) {
		final CheckboxTreeViewer tree = (CheckboxTreeViewer) createCheckedTreeControlWithLabel(parent, getLabelForLeftControl(),
				getLabelProviderForLeftTree(), getContentProviderForLeftTree(), getAutoExpandLevelForLeftTree());
		tree.getTree().addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event newEvent) {
			      // Only check-box clicks are handled here; plain row selection goes to the
			      // selection-changed listener below. The item arrives already toggled, so
			      // getChecked reports the new state and every veto has to undo it.
			      if (newEvent.detail == SWT.CHECK) {
			    	    final TreeItem item = (TreeItem)newEvent.item;
			    	    Object objectToCheckOrUncheck = item.getData();
				        boolean checked = item.getChecked();
				        if (checked){
				        	// checking box
				        	if (!allowedToCheckElement(objectToCheckOrUncheck)){
				        		// A refused element has its box reverted on the widget at once,
				        		// before aboutToCheckElement is ever consulted.
				        		item.setChecked(false);
				        	}
				        	else if (aboutToCheckElement(objectToCheckOrUncheck)) {
				        		// In single-check mode every other checked element is cleared
				        		// first, and then the newly checked element becomes the tree
				        		// selection.
				        		if (allowOnlyOneCheckedItem()) {
				        			uncheckedItems(tree,objectToCheckOrUncheck);
				        			selectElementInTree(objectToCheckOrUncheck);
				        		}
				        		else {
				        			selectElementInTree(objectToCheckOrUncheck);
				        		}
				        	}
				        	else {
				        		// aboutToCheckElement declined, so the check is reverted through
				        		// the viewer.
				        		tree.setChecked(objectToCheckOrUncheck, false);
				        	}
				        }
				        else if (!item.getChecked()){
				        	// unchecking box
					        if (aboutToUncheckElement(objectToCheckOrUncheck)) {
					        	// do nothing
					        }
				        	else {
				        		// aboutToUncheckElement declined, so the box is restored and the
				        		// element stays checked.
				        		tree.setChecked(objectToCheckOrUncheck, true);
				        	}
				        }
			      }																								
			}
		});
		
		tree.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// This also fires for selections made by selectElementInTree after a check, so
				// buttons are refreshed after every accepted check.
				handleSelectionChangeInLeftTree();
			}				
		});
		return tree;
	}

	protected int getAutoExpandLevelForLeftTree() {
		return 2;
	}

	protected void handleSelectionChangeInLeftTree() {
		updateButtons();
	}

	/**
	 * The default hooks permit every check and uncheck and allow several checked items; subclasses
	 * override them to veto.
	 */
	protected boolean aboutToCheckElement(Object checkedObject){
		return true;
	}

	protected boolean aboutToUncheckElement(Object uncheckedObject){
		return true;
	}

	protected boolean allowedToCheckElement(Object checkedObject){
		return true;
	}

	protected boolean allowOnlyOneCheckedItem() {
		return false;
	}

	private void uncheckedItems(CheckboxTreeViewer tree, Object checkedItem) {
		// Elements are compared by identity, so only the exact object just checked is kept. Each
		// other element goes through aboutToUncheckElement, and one whose uncheck is refused stays
		// checked.
		if (tree == null || checkedItem == null) return;

		Object[] elems = tree.getCheckedElements();
		if (elems == null || elems.length <= 0) return;

		for (int i=0; i<elems.length; i++) {
			if (elems[i] != checkedItem){
				if (aboutToUncheckElement(elems[i]))
						tree.setChecked(elems[i], false);
			}
		}
	}

	protected TreeViewer getLeftTree() {
		return (TreeViewer) getLeftControl();
	}
	

	protected Object[] getLeftTreeSelections(){
		// Assumes the viewer's selection is a StructuredSelection; the cast fails otherwise.
		if(getLeftTree().getSelection() != null)
			return ((StructuredSelection)getLeftTree().getSelection()).toArray();
		else
			return new Object[] {};
	}

	protected IBaseLabelProvider getLabelProviderForLeftTree() {
		return PropertyEditorUtils.getInstance().getObjectTreeLabelProvider();
	}

	protected IContentProvider getContentProviderForLeftTree() {
		return PropertyEditorUtils.getInstance().getObjectTreeContentProvider();
	}
	
	@Override
	public void notifyChanged(IPropertyEditor sourceEditor) {
		super.notifyChanged(sourceEditor);
		Parameters.Parameter param = (Parameters.Parameter) sourceEditor.getProperty();
		boolean validate = false;
		if(param != null && param.getMaster() !=null){
            List<Master.Slave> slaves =param.getMaster().getSlave();
            if(slaves != null && slaves.size()>0){
                // The labelled break leaves both loops at the first VALIDATE_SELECTION event found
                // in any slave; further slaves are not examined.
                outerloop:
                for(Master.Slave slave : slaves)
                {
                	if(slave.getEvents() != null && slave.getEvents().getEvent()!= null &&
                			 slave.getEvents().getEvent().size() > 0 ){
                		Iterator eventIter = slave.getEvents().getEvent().iterator();
                		while(eventIter.hasNext()){
                			Master.Slave.Events.Event event = (Master.Slave.Events.Event) eventIter.next();
                			if (event.getType().equals(EventTypeEnum.VALIDATE_SELECTION)){
                				validate = true;
                				break outerloop;
                			}
                		}
                	}                	
                }
                
            }
		}
		if (validate == true){
		    // Both branches are deferred with asyncExec, so the tree is reloaded on the UI thread
		    // after the current notification finishes. A CoreException is logged and shown in an
		    // error dialog with no parent shell.
		    Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
						executeQueryAndRemoveSelectedObjects(new NullProgressMonitor());
					} 
					catch (CoreException e) {
						Activator.getDefault().getLog().log(e.getStatus());
						MessageDialog.openError(null, Messages.QUERY_ERROR_MSG, e.getMessage());
					}
				}
		    });
			
		}
		else{
		    Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
						filterContent(new NullProgressMonitor());
					} 
					catch (CoreException e) {
						Activator.getDefault().getLog().log(e.getStatus());
						MessageDialog.openError(null, Messages.QUERY_ERROR_MSG, e.getMessage());
					}
				}
		    });
		}
	}
	
	protected void filterContent(IProgressMonitor evaluationMonitor)
			throws CoreException {
		// The current input, not the original query result, is passed to filterLeftTree, so each
		// filtering works on what the previous one left.
		Object[] filteredItems = filterLeftTree((Object[])getLeftTree().getInput(),evaluationMonitor);
		getLeftTree().setInput(filteredItems);
	}

	@Override
	protected void handleButtonPressed(String buttonId) {
		// only button is query, therefore run query
		try {
			// buttonId is ignored, and every button press runs the query.
			executeQuery(new NullProgressMonitor());
		} 
		catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			MessageDialog.openError(null, Messages.QUERY_ERROR_MSG, e.getMessage());
		}
	}

	protected void executeQuery(IProgressMonitor evaluationMonitor) throws CoreException {
		// The false argument keeps existing selections, unlike
		// executeQueryAndRemoveSelectedObjects. The tree keeps its previous contents when
		// isValidTreeInput rejects the result.
		Object[] input = getInputForLeftTree(evaluationMonitor, false);
		if(PropertyEditorUtils.getInstance().isValidTreeInput(input))
		{
			getLeftTree().setInput(input);
		}
	}

	protected void executeQueryAndRemoveSelectedObjects(IProgressMonitor evaluationMonitor) throws CoreException {
		Object[] input = getInputForLeftTree(evaluationMonitor, true);
		if(PropertyEditorUtils.getInstance().isValidTreeInput(input))
		{
			getLeftTree().setInput(input);
		}
	}

	@Override
	protected void loadContent() throws CoreException {
		// Unlike the query paths, the initial input is set without an isValidTreeInput check.
		getLeftTree().setInput(getInitialInputForLeftTree());
	}

}
