/*
 * Declares the same operations as ICompositeSelectionControl, but on a dialog that extends
 * IProjectReferenceDialogHandler and not ISelectionControl, so the dialog is not itself a
 * selection control. The setters configure the tree, scope and ignored names; the hooks attach
 * listeners to buttons and selection; the getters read the choice.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.controls.common.AbstractSelectionListener;
import com.ibm.etools.sca.internal.ui.controls.common.IPackButtonAction;
import com.ibm.etools.sca.internal.ui.controls.common.IProjectReferenceDialogHandler;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.events.SelectionListener;

/**
 * A dialog around a composite selection control: initialize makes it (after setCurrentResource and
 * the other settings), open shows it, and the chosen composites are read after it closes; the
 * project references a choice needs are offered as a command (IProjectReferenceDialogHandler).
 */
public interface ICompositeSelectionDialog extends IProjectReferenceDialogHandler {

	/**
	 * Call this after setCurrentResource and the other setters, because it builds the dialog from
	 * them.
	 */
	void initialize();

	void addListenerObject(Object listener);

	void removeListenerObject(Object listener);

	void addSelectionListenerToSelectAll(AbstractSelectionListener addAction);

	void addSelectionListenerToDeselectAll(AbstractSelectionListener addAction);

	void enableExpansionButtons(boolean enabled);

	void enableSelectionButtons(boolean enabled);

	List<Object> getSelected();

	/**
	 * Answers only ISCAComposite elements, whereas getSelected answers whatever elements the tree
	 * holds.
	 */
	List<ISCAComposite> getSelectedComposites();

	boolean isEmpty();

	boolean isNothingSelected();

	void packButtons(IPackButtonAction pack);

	void select(Object element);

	void setRootObject(Object root);

	void setSelectionListener(ISelectionChangedListener selectionListener);

	void setTreeContentProvider(ITreeContentProvider treeContentProvider);

	void setTreeLabelProvider(IBaseLabelProvider treeLabelProvider);

	void updateRootObject(Object root);

	void updateTreeViewer(Object[] elements, String[] properties);

	void setIgnoredQNames(List<QName> qnames);

	void setCurrentResource(IResource resource);

	/**
	 * SCOPE is written with its qualifier because only ISelectionControl is imported here, not its
	 * nested enum.
	 */
	void setSearchScope(ISelectionControl.SCOPE scope, boolean enabled);

	void addSearchScopeListener(SelectionListener listener);

	/**
	 * Declared last, but it belongs with select: it drops whatever select or the user chose.
	 */
	void clearSelection();
}
