/*
 * Merges several mapping viewers into one selection provider that reports the selection of
 * whichever viewer last gained focus. The constructor registers one internal listener on every
 * viewer for selection changes and on each viewer's focus control for focus events. A focus gain
 * updates the focused viewer and notifies clients. A selection change is passed on only when it
 * comes from the focused viewer. Helper methods expose the source, target and command trees, and
 * move focus and selection by a bit-flag viewer type.
 */
package com.ibm.etools.mapping.editor;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treenode.AbstractRootTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;
import com.ibm.etools.mapping.viewer.source.MapExSourceViewer;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Widget;

public class SelectionProviderMediator implements ISelectionProvider {
	
	/**
	 * Receives both kinds of event from all viewers; focus loss is ignored, so the focused viewer
	 * stays set until another viewer gains focus.
	 */
	private class InternalListener implements ISelectionChangedListener, FocusListener {
		/*
		 * @see FocusListener#focusGained(FocusEvent)
		 */
		public void focusGained(FocusEvent event) {
			doFocusChanged(event.widget);
		}
		/*
		 * @see FocusListener#focusLost(FocusEvent)
		 */
		public void focusLost(FocusEvent event) {
		}
		/*
		 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
		 */
		public void selectionChanged(SelectionChangedEvent event) {
			doSelectionChanged(event);
		}
	};

	private final MapEditor.EditorViewers fEditorViewers;
	private InternalListener fListener;
	private final ListenerList fSelectionChangedListeners;
	/**
	 * Null until some viewer's focus control gains focus; until then getSelection returns an empty
	 * selection and getViewerInFocusUsage returns zero.
	 */
	private IMappingViewer fViewerInFocus;
	private IMappingViewer[] fViewers;

	public SelectionProviderMediator(MapEditor.EditorViewers theEditorViewers) {
		super();
		Assert.isNotNull(theEditorViewers);
		
		fEditorViewers= theEditorViewers;
		// The array is read once here, and only the viewers in it get the listeners.
		fViewers= fEditorViewers.getViewers();
		fListener= new InternalListener();
		fSelectionChangedListeners= new ListenerList();
		
		fViewerInFocus= null;
		for (int i= 0; i < fViewers.length; i++) {
			IMappingViewer viewer= fViewers[i];
			viewer.addSelectionChangedListener(fListener);
			viewer.getFocusControl().addFocusListener(fListener);			
		}
	}

	/*
	 * @see ISelectionProvider#addSelectionChangedListener(ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionChangedListeners.add(listener);
	}

	/**
	 * Matches the widget by identity against each viewer's focus control; a focus event from any
	 * other widget leaves the focused viewer unchanged.
	 */
	void doFocusChanged(Widget widget) {
		for (int i= 0; i < fViewers.length; i++) {
			if (fViewers[i].getFocusControl() == widget) {
				propagateFocusChanged(fViewers[i]);
				return;
			}
		}
	}

	void doSelectionChanged(SelectionChangedEvent event) {
		/*
		 * ignore the event if it came from a viewer that is not in focus
		 */
		if (event.getSelectionProvider() == fViewerInFocus)
			fireSelectionChanged();
	}

	private void fireSelectionChanged() {
		if (fSelectionChangedListeners != null) {
			Object[] listeners= fSelectionChangedListeners.getListeners();
			// The event names this mediator as its source and carries the focused viewer's current
			// selection, not the selection from the incoming event.
			SelectionChangedEvent event= new SelectionChangedEvent(this, getSelection());
			for (int i= 0; i < listeners.length; i++) {
				((ISelectionChangedListener) listeners[i]).selectionChanged(event);
			}
		} 			
	}

	public List getCommandTreeSelection() {
		return getTreeSelection(fEditorViewers.getCommandViewer());
	}

	 /**
	 * Returns the editor for editing the expression of the current statement.
	 *
	 * @return the expression editor
	 */
	 public MapExSourceViewer getExpressionEditor() {

		return fEditorViewers.getExpressionEditor();
	}	

	private AbstractRootTreeNode getRootTreeNode(IMappingViewer viewer) {
		AbstractRootTreeNode root= null;
		if (viewer != null) {
			// Usage is a bit set; a viewer whose usage has none of bits 1, 2 or 4 (for example 8,
			// the expression editor) yields null, as does any input that is not a root tree node.
			int tropertyFlag= viewer.getTreeUsage();
			// source (1), target (2) or command (4) tree
			if ((tropertyFlag & 7) != 0) {
				Object tmpRoot= viewer.getInput();				
				if (tmpRoot instanceof AbstractRootTreeNode)
					root= (AbstractRootTreeNode) tmpRoot;
			}
		}
		return root;
	}
	
	public AbstractRootTreeNode getRootTreeNodeInFocus() {
		AbstractRootTreeNode node= null;
		if (fViewerInFocus != null) {
			node= getRootTreeNode(fViewerInFocus);
		}
		return node;
	}

	/*
	 * @see ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		if (fViewerInFocus != null)
			return fViewerInFocus.getSelection();
		return StructuredSelection.EMPTY;
	}

	public List getSourceTreeSelection() {
		return getTreeSelection(fEditorViewers.getSourceTreeViewer());
	}
	
	public DataTreeViewer getSourceViewer() {
		return fEditorViewers.getSourceTreeViewer();
	}

	public List getTargetTreeSelection() {
		return getTreeSelection(fEditorViewers.getTargetTreeViewer());
	}
	
	public DataTreeViewer getTargetViewer() {
		return fEditorViewers.getTargetTreeViewer();
	}
	
	private List getTreeSelection(AbstractTreeViewer viewer) {
		// An empty list is returned when the viewer is null; the cast assumes the tree's selection
		// is structured.
		List res= Arrays.asList(new Object[0]);
		if (viewer != null) {
			res= ((IStructuredSelection) viewer.getSelection()).toList();
		}
		return res;
	}

	public int getViewerInFocusUsage() {
		// Zero means no viewer is in focus and matches none of the flags used by setFocus.
		return fViewerInFocus == null ? 0 : fViewerInFocus.getTreeUsage();
	}

	public boolean isExpressionEditorInFocus() {
		return fViewerInFocus == getExpressionEditor();
	}

	private void propagateFocusChanged(IMappingViewer viewer) {
		// Refocusing the same viewer fires nothing; a switch fires once, so listeners learn the
		// new viewer's selection even though nothing was selected anew.
		if (viewer != fViewerInFocus) {
			fViewerInFocus= viewer;
			fireSelectionChanged();
		}
	}

	/*
	 * @see ISelectionProvider#removeSelectionChangedListener(ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionChangedListeners.remove(listener);
	}

	public void selectReveal(MappableReferenceExpression statement, int viewerType) {

		// Only Command Tree supports this operation
		
		if ((viewerType & 4) != 0) {			
			fEditorViewers.getCommandViewer().selectStatement(statement);	
		}
	}

	public void setFocus(int viewerType) {
		IMappingViewer viewer= null;
		
		// 8: expression editor, 1: source tree, 2: target tree, 4: command tree
		if ((viewerType & 8) != 0) {
			viewer= fEditorViewers.getExpressionEditor();			
		} else if ((viewerType & 1) != 0) {
			viewer= fEditorViewers.getSourceTreeViewer();
		} else if ((viewerType & 2) != 0) {
			viewer= fEditorViewers.getTargetTreeViewer();
		} else if ((viewerType & 4) != 0) {
			viewer= fEditorViewers.getCommandViewer();
		}
		
		if (viewer != null) {
			// This method does not set fViewerInFocus itself; any change to it comes through the
			// focus listener when the control gains focus.
			viewer.getFocusControl().setFocus();
		}
	}

	/*
	 * @see ISelectionProvider#setSelection(ISelection)
	 */
	public void setSelection(ISelection selection) {
		if (fViewerInFocus != null)
			fViewerInFocus.setSelection(selection);
	}

	public void setSelection(ISelection selection, int viewerType) {
		setFocus(viewerType);
		// The usage must equal viewerType exactly, so a combined value such as 3 applies the
		// selection only if the focused viewer reports usage 3; if the focus did not move, nothing
		// is selected.
		if (getViewerInFocusUsage() == viewerType)
			setSelection(selection);
	}
}
