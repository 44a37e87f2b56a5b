package com.ibm.etools.sca.internal.ui.controls.common;

import java.util.List;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;

/**
 * A control that shows SCA artifacts (in a tree, with navigation and select/deselect-all
 * buttons, searchable in scopes) and lets the user select some of them.
 */
public interface ISelectionControl {

	/** The scopes a selection control searches; HIDE_ALL_SCOPE hides the scope choice. */
	public enum SCOPE {
		HIDE_ALL_SCOPE, ENCLOSING_PROJECT, ENCLOSING_PROJECT_PLUS_DEPENDENCIES, WORKINGSET, WORKSPACE
	}

	/** Builds the control's widgets; the providers, listeners and root set before it take effect. */
	public void initialize();

	public void setTreeContentProvider(ITreeContentProvider treeContentProvider);

	public void setTreeLabelProvider(IBaseLabelProvider treeLabelProvider);

	public void setSelectionListener(ISelectionChangedListener selectionListener);

	/** Adds a check state or selection listener, whichever the control's tree reports with. */
	public void addListenerObject(Object listener);

	public void setRootObject(Object root);

	public void updateRootObject(Object root);

	/** Refreshes the given elements of the tree (their labels, or the given properties). */
	public void updateTreeViewer(Object[] elements, String[] properties);

	public void setSearchScope(SCOPE scope, boolean enabled);

	public void packButtons(IPackButtonAction pack);

	public void addSelectionListenerToSelectAll(AbstractSelectionListener addAction);

	public void addSelectionListenerToDeselectAll(AbstractSelectionListener addAction);

	public void enableExpansionButtons(boolean enabled);

	public void enableSelectionButtons(boolean enabled);

	public void select(Object element);

	public void clearSelection();

	public List<Object> getSelected();

	public List<ISCAArtifact<?>> getSelectedArtifacts();

	public boolean isNothingSelected();

	public void setVisible(boolean visible);
}
