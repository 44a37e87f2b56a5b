/*
 * A two-tree selection editor, abstract, for moving objects between trees. The superclass supplies
 * the left tree, and this class builds the right tree plus a button panel with ">" and "<" between
 * them. loadContent fills the right tree from getInputForRightTree after the superclass loads its
 * own content. Pressing ">" passes the left tree's selection and the right tree's current input to
 * addSelectedLeftTreeContentToRightTree and uses the result as the new input. Every other button
 * id goes to the superclass. updateButtons enables each button only while its source tree has a
 * selection.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class TreeToTreeSelectionPropertyEditor
	extends AbstractTreeToControlSelectionPropertyEditor
{

	public static final String copyright = 
		"Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	
	private Button fLeftToRightButton;
	private Button fRightToLeftButton;
	
	public void loadContent() throws CoreException {
		super.loadContent();
		getRightTree().setInput(getInputForRightTree());

	}

	/**
	 * The label and content providers and the auto-expand level are separate hooks, so subclasses
	 * can change how the right tree looks without rebuilding it.
	 */
	protected Object createRightControl(Composite parent) {
		return createTreeControlWithLabel(parent, getLabelForRightControl(),
				getLabelProviderForRightTree(), getContentProviderForRightTree(),	getAutoExpandLevelForRightTree());
	}

	
	//  GET the appropriate tree input for the right tree control
	protected abstract Object[] getInputForRightTree() throws CoreException;

	/**
	 * Assumes createRightControl produced a TreeViewer; any other control type would throw
	 * ClassCastException here.
	 */
	protected TreeViewer getRightTree() {
		return (TreeViewer) getRightControl();
	}

	protected IBaseLabelProvider getLabelProviderForRightTree() {
		return PropertyEditorUtils.getInstance().getObjectTreeLabelProvider();
	}

	protected IContentProvider getContentProviderForRightTree() {
		return PropertyEditorUtils.getInstance().getObjectTreeContentProvider();
	}

	protected int getAutoExpandLevelForRightTree() {
		return 2;
	}

	protected void createButtonControl(Composite parent) {
		Composite buttonPanel = new Composite(parent, SWT.NONE);
		buttonPanel.setBackground(buttonPanel.getParent().getBackground());
		GridLayout buttonPanelLayout = new GridLayout();
		buttonPanel.setLayout (buttonPanelLayout);
		GridData buttonPanelGridData =  new GridData();
		buttonPanelGridData.verticalAlignment = GridData.CENTER;
		buttonPanel.setLayoutData(buttonPanelGridData);

		fLeftToRightButton = new Button(buttonPanel, SWT.PUSH);
		fLeftToRightButton.setBackground(fLeftToRightButton.getParent().getBackground());
		// The "leftToRight" / "rightToLeft" strings stored under "BUTTON_ID" are the values that
		// handleButtonPressed matches.
		fLeftToRightButton.setData("BUTTON_ID", "leftToRight"); //$NON-NLS-1$ //$NON-NLS-2$
		fLeftToRightButton.setText(" > "); // $NON-NLS-1$
		// Both buttons share the one listener from getOrCreateButtonSelectionListener, so the data
		// string is what tells them apart.
		fLeftToRightButton.addSelectionListener(getOrCreateButtonSelectionListener());

		
		fRightToLeftButton = new Button(buttonPanel, SWT.PUSH);
		fRightToLeftButton.setBackground(fRightToLeftButton.getParent().getBackground());
		fRightToLeftButton.setData("BUTTON_ID", "rightToLeft"); //$NON-NLS-1$ //$NON-NLS-2$
		fRightToLeftButton.setText(" < "); // $NON-NLS-1$
		fRightToLeftButton.addSelectionListener(getOrCreateButtonSelectionListener());
	}

	protected Button getLeftToRightButton() {
		return fLeftToRightButton;
	}

	protected Button getRightToLeftButton() {
		return fRightToLeftButton;
	}

	protected void handleButtonPressed(String data) {
		Object[] newObjects;
		Object[] currentObjects;
		if ("leftToRight".equals(data)) { //$NON-NLS-1$
			newObjects = getLeftTreeSelections();
			try {
				// Right tree input is expected to be an Object[], as set in loadContent and below;
				// the subclass returns the merged array that replaces it.
				currentObjects = (Object[]) getRightTree().getInput();
				Object[] updatedInput = addSelectedLeftTreeContentToRightTree(newObjects, currentObjects);
				getRightTree().setInput(updatedInput);
			} catch (CoreException e) {
				Activator.log(e);
				MessageDialog.openError(getLeftTree().getTree().getShell(),
						Messages.ERROR_ADDING_OBJECT_TITLE,
						e.getMessage());
			}

		} else {
			super.handleButtonPressed(data);
		}
	}

	//  add the selected left tree items onto the right tree
	protected abstract Object[] addSelectedLeftTreeContentToRightTree(Object[] selectedNewObjects, Object[] currentObjects) throws CoreException;


	//  enable the buttons depending on the selection in each tree
	protected void updateButtons() {
		IStructuredSelection selection;
		// Each button is updated only when its tree really is a TreeViewer, so a different control
		// type leaves that button's state alone.
		if (getLeftControl() instanceof TreeViewer) {
			selection = (IStructuredSelection) ((TreeViewer)getLeftControl()).getSelection();
			getLeftToRightButton().setEnabled(selection!= null && selection.size() > 0);
		}
		if (getRightControl() instanceof TreeViewer) {
			selection = (IStructuredSelection) ((TreeViewer)getRightControl()).getSelection();
			getRightToLeftButton().setEnabled(selection!= null && selection.size() > 0);
		}
	}

	
	
	
}
