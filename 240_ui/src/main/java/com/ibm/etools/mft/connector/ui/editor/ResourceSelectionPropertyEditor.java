/*
 * Two-tree property editor for picking discovered connector resources. The left tree shows results
 * of a controller query or a placeholder label before any query has run. The right tree shows the
 * controller's selected objects, or a "no resources" label. Moving items left to right goes
 * through the controller one item at a time and then notifies observers of the new value. Both
 * trees use content and label providers built around the same controller, and each
 * ConnectorException is wrapped in a CoreException.
 */
package com.ibm.etools.mft.connector.ui.editor;

import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.wizard.editor.property.editors.TreeToTreeSelectionPropertyEditor;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.PlatformUI;

public class ResourceSelectionPropertyEditor extends
    TreeToTreeSelectionPropertyEditor
{

  /**
   * Builds the left tree from a fresh query. ConnectorException is logged and rethrown as a
   * CoreException carrying the same status.
   */
  protected Object[] getInputForLeftTree(final IProgressMonitor monitor,
                                         final boolean filtered) throws CoreException
  {
    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();
    IDiscoveryTree tree = null;
    try
    {
      // removeAllSelectedObjects is called before executeQuery on every query run.
      controller.removeAllSelectedObjects();
      tree = controller.executeQuery();
    }
    catch (ConnectorException ce)
    {
      Status status =
        new Status(IStatus.
                   ERROR, "com.ibm.etools.mft.connector.ui.editor", ce.getMessage(),
                   ce);
      ConnectorEditorPlugin.
      getDefault().
      getLog().
      log(status);
      throw new CoreException(status);
    }

    // A null tree gives a one-element array whose only entry is null.
    if (tree == null)
      return new Object[1];

    // The root's elements become the top-level nodes of the tree.
    return tree.getRoot().toArray();
  }

  protected IContentProvider getContentProviderForLeftTree()
  {
    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();
    return new SearchTreeContentProvider(controller);
  }

  protected IBaseLabelProvider getLabelProviderForLeftTree()
  {
    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();
    SearchTreeLabelProvider provider = new SearchTreeLabelProvider(controller);
    // The left tree's labels are wrapped with the workbench decorator; the right tree's label
    // provider is not.
    ILabelDecorator decorator =
      PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
    return new DecoratingLabelProvider(provider, decorator);
  }

  /**
   * Right tree input comes from the controller's selected-objects tree, with a placeholder label
   * when that tree is null or has an empty root.
   */
  protected Object[] getInputForRightTree() throws CoreException
  {
    Object[] leftTreeContentObjects = new Object[0];

    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();

    IDiscoveryTree tree = null;
    try
    {
      tree = controller.getSelectedObjectsTree(); //Note that "tree" is called "selected objects (resources)" tree
    }
    catch (ConnectorException ce)
    {
      Status status =
        new Status(IStatus.
                   ERROR, "com.ibm.etools.mft.connector.ui.editor", ce.getMessage(),
                   ce);
      ConnectorEditorPlugin.
      getDefault().
      getLog().
      log(status);
      throw new CoreException(status);
    }

    if (tree == null || (tree.getRoot().size() == 0))
    {
      // A single label entry stands in for an empty selection, so the tree never shows as blank.
      leftTreeContentObjects = new Object[1];
      leftTreeContentObjects[0] = MessageResource.NO_RESOURCES_SELECTED_LABEL;
    }
    else
    {
      return tree.getRoot().toArray();
    }

    return leftTreeContentObjects;

  }

  protected IContentProvider getContentProviderForRightTree()
  {
    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();
    return new SearchTreeContentProvider(controller);
  }

  /**
   * Each left item is folded into the right content in turn, each call getting the previous
   * result. For example, items A and B give content0, then content1 with A, then content2 with B.
   * Observers hear once, and only when at least one item was given.
   */
  protected Object[] addSelectedLeftTreeContentToRightTree(final Object[] leftSelectedItems,
                                                           final Object[] rightTreeContentObjects) throws
      CoreException
  {
    Object[] rightTreeContentObjectsx = rightTreeContentObjects;

    if (leftSelectedItems.length > 0)
    {
      for (int i = 0; i < leftSelectedItems.length; i++)
      {
        IDiscoveryTreeElement element = (IDiscoveryTreeElement) leftSelectedItems[i];
        Controller controller = (Controller) this.
                                              getPropertyEditorHelper().
                                getController();
        try
        {
          rightTreeContentObjectsx =
              controller.
              addSelectableObjectToSelectedList(element,
              rightTreeContentObjectsx);
        }
        catch (ConnectorException ce)
        {
          // The first failing item stops the loop before observers are notified; unlike the other
          // methods, this failure is not logged here.
          throw new CoreException(new Status(IStatus.ERROR,
                                             "com.ibm.etools.mft.connector.ui.editor",
                                             ce.getMessage(), ce));
        }
      }

      sendEventToObservers(rightTreeContentObjectsx);
    }
    return rightTreeContentObjectsx;
  }

  protected void sendEventToObservers(final Object element)
  {
    // Stores the value, then calls setChanged, without which notifyObservers would deliver
    // nothing; the events sent are those configured for "valueChanged".
    setCurrentValue(element);
    setChanged();
    notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged",
        element));
  }

  protected IBaseLabelProvider getLabelProviderForRightTree()
  {
    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();
    return new SearchTreeLabelProvider(controller);
  }

  /**
   * Before any query has run, the left tree shows one label asking the user to run it, unless the
   * controller already has an initial tree.
   */
  protected Object[] getInitialInputForLeftTree() throws CoreException
  {
    Object[] treeContentObjects = new Object[1];

    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();

    IDiscoveryTree tree = null;
    try
    {
      tree = controller.getInitialTree();
    }
    catch (ConnectorException ce)
    {
      Status status =
        new Status(IStatus.
                   ERROR, "com.ibm.etools.mft.connector.ui.editor", ce.getMessage(),
                   ce);
      ConnectorEditorPlugin.
      getDefault().
      getLog().
      log(status);
      throw new CoreException(status);
    }

    if (tree == null)
      treeContentObjects[0] = MessageResource.RUN_EXECUTE_QUERY_LABEL;
    else
      treeContentObjects = tree.getRoot().toArray();

    return treeContentObjects;
  }

  protected Object[] filterLeftTree(final Object[] leftTreeContentObjects,
                                    final IProgressMonitor monitor)
  {
    Controller controller = (Controller) this.
                                          getPropertyEditorHelper().
                            getController();
    // Filtering applies only when the first entry is a discovery element, so placeholder arrays (a
    // label or a null entry) give null.
    if (leftTreeContentObjects != null &&
        leftTreeContentObjects.length > 0 &&
        leftTreeContentObjects[0] instanceof IDiscoveryTreeElement)
    {
      return controller.
             getFilteredTree(leftTreeContentObjects, monitor);

    }
    else
      return null;
  }

  protected void updateButtons()
  {
    // Left-to-right is enabled only when the first selected left element is selectable.
    if (getLeftControl() instanceof TreeViewer)
    {
      IStructuredSelection selection =
        (IStructuredSelection) ((TreeViewer) getLeftControl()).getSelection();
      if (selection.getFirstElement() != null &&
          ((IDiscoveryTreeElement) selection.getFirstElement()).isSelectable())
      {
        getLeftToRightButton().
        setEnabled(true);
      }
      else
        getLeftToRightButton().
        setEnabled(false);
    }

    if (getRightControl() instanceof TreeViewer)
    {
      IStructuredSelection selection =
        (IStructuredSelection) ((TreeViewer) getRightControl()).getSelection();
      // Right-to-left is enabled whenever the right tree selection is non-empty.
      getRightToLeftButton().
      setEnabled(! (selection == null || selection.size() <= 0));
    }
  }
}
