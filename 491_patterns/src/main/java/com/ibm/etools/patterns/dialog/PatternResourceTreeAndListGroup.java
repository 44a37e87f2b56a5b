package com.ibm.etools.patterns.dialog;

import java.lang.reflect.Field;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ide.dialogs.ResourceTreeAndListGroup;

/**
 * The platform's checked tree (containers) and list (files) of resources, as the pattern
 * configuration export page uses it: it also hands out its two viewers and clears all checks.
 */
public class PatternResourceTreeAndListGroup extends ResourceTreeAndListGroup {

	public PatternResourceTreeAndListGroup(Composite parent, Object rootObject,
			ITreeContentProvider treeContentProvider, ILabelProvider treeLabelProvider,
			IStructuredContentProvider listContentProvider, ILabelProvider listLabelProvider,
			int style, boolean useHeightHint) {
		super(parent, rootObject, treeContentProvider, treeLabelProvider, listContentProvider,
				listLabelProvider, style, useHeightHint);
	}

	/**
	 * @return the tree of containers
	 */
	public CheckboxTreeViewer getTreeViewer() {
		return (CheckboxTreeViewer) viewerField("treeViewer"); //$NON-NLS-1$
	}

	/**
	 * @return the list of the files of the container selected in the tree
	 */
	public CheckboxTableViewer getListViewer() {
		return (CheckboxTableViewer) viewerField("listViewer"); //$NON-NLS-1$
	}

	/**
	 * Unchecks every container and file.
	 */
	public void clearAllSelections() {
		setAllSelections(false);
	}

	// The platform class keeps its viewers private; they are read by name.
	private Object viewerField(String name) {
		try {
			Field field = ResourceTreeAndListGroup.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(this);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
