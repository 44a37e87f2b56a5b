/*
 * Declares the operations of a tree control for picking composites. Content and label providers,
 * the root object and updateTreeViewer shape what the tree shows. The search scope, the current
 * resource and the ignored QNames narrow what is searched. The button and listener hooks let
 * callers react to presses and selection changes, and getSelected, getSelectedComposites, isEmpty
 * and isNothingSelected read the outcome.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.controls.common.AbstractSelectionListener;
import com.ibm.etools.sca.internal.ui.controls.common.IPackButtonAction;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl.SCOPE;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.events.SelectionListener;

/**
 * A control that offers the composites of the workspace's SCA projects in a tree (single or
 * multiple selection, or check boxes), searched in a scope (enclosing project, its dependencies, a
 * working set, the workspace), with Select All/Deselect All and Expand/Collapse buttons.
 */
public interface ICompositeSelectionControl extends ISelectionControl {

	void initialize();

	void packButtons(IPackButtonAction pack);

	void addSelectionListenerToSelectAll(AbstractSelectionListener addAction);

	void addSelectionListenerToDeselectAll(AbstractSelectionListener addAction);

	/**
	 * Typed as ISCAComposite, unlike getSelected, which answers the selected elements as plain
	 * Objects.
	 */
	List<ISCAComposite> getSelectedComposites();

	List<Object> getSelected();

	boolean isEmpty();

	boolean isNothingSelected();

	/**
	 * Takes Object, so the interface fixes no listener type; add and remove are meant to be called
	 * as a pair with the same object.
	 */
	void addListenerObject(Object listener);

	void removeListenerObject(Object listener);

	/**
	 * The argument is any tree element, not only a composite.
	 */
	void select(Object element);

	void clearSelection();

	void setTreeContentProvider(ITreeContentProvider treeContentProvider);

	void setTreeLabelProvider(IBaseLabelProvider treeLabelProvider);

	void setSelectionListener(ISelectionChangedListener selectionListener);

	void enableExpansionButtons(boolean enabled);

	void enableSelectionButtons(boolean enabled);

	void setRootObject(Object root);

	void updateRootObject(Object root);

	void updateTreeViewer(Object[] elements, String[] properties);

	/**
	 * The QNames are passed as a whole list, not added one at a time.
	 */
	void setIgnoredQNames(List<QName> qnames);

	void setCurrentResource(IResource resource);

	/**
	 * The flag lets a caller turn each scope on or off on its own.
	 */
	void setSearchScope(SCOPE scope, boolean enabled);

	/**
	 * Takes an SWT SelectionListener, not the JFace ISelectionChangedListener given to
	 * setSelectionListener.
	 */
	void addSearchScopeListener(SelectionListener listener);
}
