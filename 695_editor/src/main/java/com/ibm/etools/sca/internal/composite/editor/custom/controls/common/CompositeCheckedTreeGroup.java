package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The check-box tree of a composite selection control: checking a node checks what is below it;
 * the checked elements are the selection.
 */
public class CompositeCheckedTreeGroup extends CompositeTreeGroup implements ICheckStateListener {

	public CompositeCheckedTreeGroup(Composite parent, Object root, int style, boolean useHeightHint) {
		super(parent, root, style | SWT.CHECK, useHeightHint);
	}

	protected TreeViewer createViewer() {
		CheckboxTreeViewer viewer = new CheckboxTreeViewer(parent, style);
		viewer.addCheckStateListener(this);
		return viewer;
	}

	/** A checked (or unchecked) node checks (or unchecks) what is below it. */
	public void checkStateChanged(CheckStateChangedEvent event) {
		checkboxViewer().setSubtreeChecked(event.getElement(), event.getChecked());
	}

	private CheckboxTreeViewer checkboxViewer() {
		return (CheckboxTreeViewer) treeViewer;
	}

	protected void hook(Object listener) {
		if (listener instanceof ICheckStateListener) {
			checkboxViewer().addCheckStateListener((ICheckStateListener) listener);
		} else {
			super.hook(listener);
		}
	}

	protected void unhook(Object listener) {
		if (listener instanceof ICheckStateListener) {
			checkboxViewer().removeCheckStateListener((ICheckStateListener) listener);
		} else {
			super.unhook(listener);
		}
	}

	protected void select(Object element) {
		element = toTreeElement(element);
		checkboxViewer().setSubtreeChecked(element, true);
		treeViewer.reveal(element);
	}

	/** Checks (or unchecks) the element and everything below it. */
	protected void setTreeChecked(Object element, boolean checked) {
		checkboxViewer().setSubtreeChecked(element, checked);
	}

	/** Checks (or unchecks) the element and everything below it, expanding the branch. */
	protected void setTreeBranchChecked(Object element, boolean checked) {
		treeViewer.expandToLevel(element, org.eclipse.jface.viewers.AbstractTreeViewer.ALL_LEVELS);
		checkboxViewer().setSubtreeChecked(element, checked);
	}

	/** Checks (or unchecks) every element of the tree. */
	public void setAllSelections(boolean checked) {
		Object input = treeViewer.getInput();
		treeViewer.expandAll();
		for (Object element : ((org.eclipse.jface.viewers.ITreeContentProvider) treeViewer.getContentProvider()).getElements(input)) {
			checkboxViewer().setSubtreeChecked(element, checked);
		}
	}

	/** Whether nothing is checked. */
	public boolean isTreeFullyUnChecked() {
		return checkboxViewer().getCheckedElements().length == 0;
	}

	public List<Object> getSelected() {
		return treeViewer == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(checkboxViewer().getCheckedElements()));
	}

	public boolean isNothingSelected() {
		return isTreeFullyUnChecked();
	}
}
