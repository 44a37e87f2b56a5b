/*
 * Wires copy, paste, cut and delete into a Common Navigator view and decides from the current
 * selection which of them apply. init creates a clipboard on the viewer's display, builds the
 * actions around it and registers a workbench window listener; dispose undoes both.
 * updateActionBars sorts the selection into one of three kinds, or none, and gives each action the
 * real selection, a derived one or an empty one. fillContextMenu reads the same flags, so it
 * relies on updateActionBars having run for the current selection.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.navigator.INamespaceNode;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * <p>Edit actions provider.</p>
 * <p>It implements the listener of the {@link org.eclipse.ui.IWorkbench} so that global edit actions to be handled.</p>
 * @see {@link CopyAction}, {@link CutAction}, {@link PasteAction} and {@link DeleteAction}
 */
public class EditActionProvider extends CommonActionProvider implements IWindowListener {
  
  /**
   * Registered as the global Cut handler, but CutAction always reports itself disabled.
   */
  private CutAction cutAction;
  private CopyAction copyAction;
  private PasteAction pasteAction;
  private DeleteAction deleteAction;

  private boolean usedInView;
  /**
   * Selection-kind flags. updateActionBars recomputes them and fillContextMenu reads them.
   */
  private boolean allArtifacts;
  private boolean allNamespaceNodes;
  private boolean allAllowPasteNodes;
  
  /**
   * One clipboard per view, shared by copy and paste, and owned here: created in init and disposed
   * in dispose.
   */
  private Clipboard clipboard;
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
   */
  public void init(ICommonActionExtensionSite aSite) {
    super.init(aSite);
    
    usedInView = aSite.getViewSite() instanceof ICommonViewerWorkbenchSite;
    if (!usedInView) return;

    // An SWT clipboard is bound to a display, so the one belonging to the viewer's control is
    // used.
    clipboard = new Clipboard(aSite.getStructuredViewer().getControl().getDisplay());
    makeActions(aSite.getViewSite().getShell());
    Activator.getDefault().getWorkbench().addWindowListener(this);
  }
  
  private void makeActions(Shell shell) {
    ISharedImages images = Activator.getDefault().getWorkbench().getSharedImages();
    
    cutAction = new CutAction();

    // Paste must exist before copy, because CopyAction takes it in its constructor so it can
    // refresh paste after copying.
    pasteAction = new PasteAction(clipboard, shell);
    pasteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
    pasteAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
    pasteAction.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_PASTE);
    
    copyAction = new CopyAction(clipboard, pasteAction);
    copyAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
    copyAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
    copyAction.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_COPY);
        
    deleteAction = new DeleteAction(shell);
    deleteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
    deleteAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));    
    deleteAction.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_DELETE);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillActionBars(org.eclipse.ui.IActionBars)
   */
  public void fillActionBars(IActionBars actionBars) {
    if (!usedInView) return;
    actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
    actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
    actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
    actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
  }
    
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void fillContextMenu(IMenuManager menu) {
    if (!usedInView) return;
    // Checked in the same order as updateActionBars. An empty selection leaves all three flags
    // true, so it takes the artifact branch.
    if (allArtifacts) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, copyAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, pasteAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, deleteAction);
    } else if (allNamespaceNodes) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, deleteAction);
    } else if (allAllowPasteNodes) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, pasteAction);
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#updateActionBars()
   */
  public void updateActionBars() {
    if (!usedInView) return;
    // Each flag starts true and is ANDed per element, so one non-matching element clears it. For
    // example, an artifact mixed with a namespace node clears both allArtifacts and
    // allNamespaceNodes.
    allArtifacts = true;
    allNamespaceNodes = true;
    allAllowPasteNodes = true;
    List<Object> artifacts = new ArrayList<Object>();
    IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
    for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
      Object item = iter.next();
      allArtifacts &= item instanceof ISCAArtifact;
      boolean isNamespaceNode = item instanceof INamespaceNode;
      allNamespaceNodes &= isNamespaceNode;
      // The instanceof test runs first, so allowPaste is called only on ISCANode items.
      allAllowPasteNodes &= (item instanceof ISCANode && ((ISCANode) item).allowPaste());
      // Children are gathered for every namespace node, but they are used only when the whole
      // selection is namespace nodes.
      if (isNamespaceNode) {
        Object[] children = ((INamespaceNode) item).getChildren();
        artifacts.addAll(Arrays.asList(children));
      }
    }
    if (allArtifacts) {
      copyAction.selectionChanged(selection);
      pasteAction.selectionChanged(selection);
      deleteAction.selectionChanged(selection);
    } else if (allNamespaceNodes) {
      copyAction.selectionChanged(StructuredSelection.EMPTY);
      pasteAction.selectionChanged(StructuredSelection.EMPTY);
      deleteAction.selectionChanged(new StructuredSelection(artifacts));
    } else if (allAllowPasteNodes) {
      copyAction.selectionChanged(StructuredSelection.EMPTY);
      pasteAction.selectionChanged(selection);
      deleteAction.selectionChanged(StructuredSelection.EMPTY);
    } else {
      copyAction.selectionChanged(StructuredSelection.EMPTY);
      pasteAction.selectionChanged(StructuredSelection.EMPTY);
      deleteAction.selectionChanged(StructuredSelection.EMPTY);
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWindowListener#windowActivated(org.eclipse.ui.IWorkbenchWindow)
   */
  public void windowActivated(IWorkbenchWindow window) {
    // Re-checks paste whenever a workbench window becomes active, so its enablement reflects what
    // is on the clipboard now.
    pasteAction.selectionChanged(pasteAction.getStructuredSelection());    
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWindowListener#windowClosed(org.eclipse.ui.IWorkbenchWindow)
   */
  public void windowClosed(IWorkbenchWindow window) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWindowListener#windowDeactivated(org.eclipse.ui.IWorkbenchWindow)
   */
  public void windowDeactivated(IWorkbenchWindow window) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWindowListener#windowOpened(org.eclipse.ui.IWorkbenchWindow)
   */
  public void windowOpened(IWorkbenchWindow window) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#dispose()
   */
  public void dispose() {
    // The clipboard is non-null only when init ran inside a view, which is also the only case
    // where the window listener was added.
    if (clipboard != null) {
      Activator.getDefault().getWorkbench().removeWindowListener(this);
      clipboard.dispose();
    }
    super.dispose();
  }
}
