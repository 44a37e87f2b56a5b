/*
 * Acts as one selection provider for the mapping editor by following whichever of its viewers last
 * gained focus. The constructor hooks a single internal listener onto every viewer's selection and
 * onto its focus control. A focus gain makes that viewer current and notifies listeners, and
 * selection changes are passed on only when they come from the current viewer. Queries and
 * setSelection go to the current viewer, while the mask-based methods pick a specific viewer from
 * the editor's set by its usage bits.
 */
package com.ibm.etools.mapping.editor;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treenode.AbstractRootTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;
import com.ibm.etools.mapping.viewer.source.MapExSourceViewer;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.util.Assert;
import org.eclipse.jface.util.ListenerList;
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

public class SelectionProviderMediator implements ISelectionProvider
{

  private class InternalListener implements ISelectionChangedListener, FocusListener
  {
    public void focusGained(FocusEvent event)
    {
      doFocusChanged(event.widget);
    }
    /**
     * Losing focus is ignored, so the last viewer to gain focus stays current even after focus
     * leaves all viewers.
     */
    public void focusLost(FocusEvent event)
    {
    }
    public void selectionChanged(SelectionChangedEvent event)
    {
      doSelectionChanged(event);
    }
  }

  private final MapEditor.EditorViewers    fEditorViewers;

  private InternalListener       fListener;

  private final ListenerList     fSelectionChangedListeners;

  private IMappingViewer         fViewerInFocus;
  /**
   * Viewers fetched once at construction; focus events are matched only against these.
   */
  private IMappingViewer []      fViewers;

  public SelectionProviderMediator(final MapEditor.EditorViewers constructTrees)
  {
    super();
    Assert.isNotNull(constructTrees);

    fEditorViewers = constructTrees;
    fViewers = fEditorViewers.getViewers();
    fListener = new InternalListener();
    fSelectionChangedListeners = new ListenerList(3);

    fViewerInFocus = null;

    // Each viewer reports selection changes through itself and focus changes through its focus
    // control, and both are routed to the one internal listener.
    for (int i = 0; i < fViewers.length; i++)
    {
      IMappingViewer viewer = fViewers[i];
      
      viewer.addSelectionChangedListener(fListener);
      viewer.getFocusControl().addFocusListener(fListener);
    }
  }

  public void addSelectionChangedListener(final ISelectionChangedListener listener)
  {
    fSelectionChangedListeners.add(listener);
  }

  void doFocusChanged(final Widget widget)
  {
    // A widget that belongs to none of the viewers leaves the current viewer unchanged.
    for (int i = 0; i < fViewers.length; i++)
    {
      if (fViewers[i].getFocusControl() == widget)
      {
        propagateFocusChanged(fViewers[i]);
        return;
      }
    }
  }

  void doSelectionChanged(final SelectionChangedEvent event)
  {
    // Selection changes in viewers without focus are dropped, so listeners only hear about the
    // selection that getSelection would return.
    if (event.getSelectionProvider() == fViewerInFocus)
    {
      fireSelectionChanged();
    }
  }

  private void fireSelectionChanged()
  {
    if (fSelectionChangedListeners != null)
    {
      final Object[] listeners = fSelectionChangedListeners.getListeners();
      // The event names this mediator as its source, not the viewer, and carries the current
      // viewer's selection.
      final SelectionChangedEvent event = new SelectionChangedEvent(
                                                                    this,
                                                                    getSelection());
      for (int i = 0; i < listeners.length; i++)
      {
        ( (ISelectionChangedListener) listeners[i] ).selectionChanged(event);
      }
    }
  }

  public List getCommandTreeSelection()
  {
    return getTreeSelection(fEditorViewers.getCommandViewer());
  }

  public MapExSourceViewer getExpressionEditor()
  {
    return fEditorViewers.getExpressionEditor();
  }

  private AbstractRootTreeNode getRootTreeNode(final IMappingViewer viewer)
  {
    AbstractRootTreeNode result = null;
    // Only viewers whose usage has a tree bit (source, target or command) can yield a root node;
    // others give null, as does a tree whose input is not a root node.
    if( viewer != null && ( viewer.getTreeUsage() & IMappingViewer.MASK_ANY_TREEVIEWER ) != 0 )
    {
      final Object input = viewer.getInput();
      if (input instanceof AbstractRootTreeNode)
      {
        result = (AbstractRootTreeNode) input;
      }
    }
    return result;
  }

  public AbstractRootTreeNode getRootTreeNodeInFocus()
  {
    AbstractRootTreeNode result = null;
    if( fViewerInFocus != null )
      result = getRootTreeNode( fViewerInFocus );
    return result;
  }
  
  public ISelection getSelection()
  {
    if (fViewerInFocus != null)
    {
      return fViewerInFocus.getSelection();
    }

    // Before any viewer has gained focus, the selection is empty rather than null.
    return StructuredSelection.EMPTY;
  }

  public List getSourceTreeSelection()
  {
    return getTreeSelection(fEditorViewers.getSourceTreeViewer());
  }

  public DataTreeViewer getSourceViewer()
  {
    return fEditorViewers.getSourceTreeViewer();
  }

  public List getTargetTreeSelection()
  {
    return getTreeSelection(fEditorViewers.getTargetTreeViewer());
  }

  public DataTreeViewer getTargetViewer()
  {
    return fEditorViewers.getTargetTreeViewer();
  }

  private List getTreeSelection(final AbstractTreeViewer treeViewer)
  {
    // A missing viewer gives an empty list; otherwise the viewer's selection is cast to a
    // structured selection and returned as a list.
    List result = Arrays.asList(new Object[0]);
    if (treeViewer != null)
    {
      result = ( (IStructuredSelection) treeViewer.getSelection() ).toList();
    }
    return result;
  }

  public int getViewerInFocusUsage()
  {
    if (fViewerInFocus == null)
    {
      // Zero means no viewer has had focus; it matches none of the mask constants.
      return 0;
    }
    int treeUsage = fViewerInFocus.getTreeUsage();
    return treeUsage;
  }

  public boolean isExpressionEditorInFocus()
  {
    return fViewerInFocus == getExpressionEditor();
  }

  private void propagateFocusChanged(final IMappingViewer viewer)
  {
    // Refocusing the current viewer fires nothing; switching to another viewer fires even if its
    // selection is empty, so listeners refresh.
    if (viewer != fViewerInFocus)
    {
      fViewerInFocus = viewer;
      fireSelectionChanged();
    }
  }

  public void removeSelectionChangedListener(final ISelectionChangedListener listener)
  {
    fSelectionChangedListeners.remove(listener);
  }
  
  public void selectReveal(final MappableReferenceExpression expression, final int mask)
  {
    selectReveal(expression, mask, false);
  }

  public void selectReveal(final MappableReferenceExpression expression,
                           final int mask,
                           final boolean selectDependent)
  {
    // Only the command bit is honoured; other bits in the mask are ignored.
    if ((mask & IMappingViewer.MASK_COMMAND) != 0)
    {
      fEditorViewers.getCommandViewer().selectStatement(expression,
                                                      selectDependent);
    }

  }

  public void setFocus(final int mask)
  {
    IMappingViewer viewer = null;
    // When several bits are set, the first match wins in this order, so a mask of
    // MASK_SOURCE_OR_TARGET (0x03) focuses the source tree.
    if ((mask & IMappingViewer.MASK_EXPRESSION_EDITOR) != 0)
    {
      viewer = fEditorViewers.getExpressionEditor();
    }
    else if ((mask & IMappingViewer.MASK_SOURCE) != 0)
    {
      viewer = fEditorViewers.getSourceTreeViewer();
    }
    else if ((mask & IMappingViewer.MASK_TARGET) != 0)
    {
      viewer = fEditorViewers.getTargetTreeViewer();
    }
    else if ((mask & IMappingViewer.MASK_COMMAND) != 0)
    {
      viewer = fEditorViewers.getCommandViewer();
    }

    if (viewer != null)
    {
      viewer.getFocusControl().setFocus();
    }
  }

  public void setSelection(final ISelection selection)
  {
    if (fViewerInFocus != null)
    {
      fViewerInFocus.setSelection(selection);
    }
  }

  public void setSelection(final ISelection selection, final int mask)
  {
    setFocus(mask);

    // The selection is applied only when the focused viewer's usage equals the mask exactly. This
    // relies on the focus change above having updated the current viewer, and a combined mask such
    // as 0x03 matches only a viewer that reports that same value.
    if (getViewerInFocusUsage() == mask)
    {
      setSelection(selection);
    }
  }

}
