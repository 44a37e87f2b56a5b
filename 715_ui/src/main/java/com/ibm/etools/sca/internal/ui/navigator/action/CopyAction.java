/*
 * Copies the selected workspace resources to the system clipboard in two forms at once: as
 * resource objects and as native file-system paths. That lets both workspace-aware and file-based
 * paste targets read the same copy. The action is enabled only when the selection helper accepts
 * the selection. After each copy, the paste action is asked to re-evaluate itself so it can notice
 * the new clipboard contents.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;
import com.ibm.etools.sca.internal.ui.navigator.dnd.SelectionHelper;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * <p>The copy command implementation for the custom model.</p>
 * <p>See {@link SelectionListenerAction}.</p>
 */
public class CopyAction extends SelectionListenerAction {
  
  /**
   * Shared with the paste action. EditActionProvider creates and disposes it, so this action only
   * writes to it.
   */
  private Clipboard clipboard;
  private PasteAction pasteAction;

  /**
   * <p>Constructs a new <code>CopyAction</code>.</p>
   */
  public CopyAction(Clipboard clipboard, PasteAction pasteAction) {
    super(NavigatorMessages.COPY_MENU);
    this.clipboard = clipboard;
    this.pasteAction = pasteAction;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
   */
  protected boolean updateSelection(IStructuredSelection selection) {
    // The extracted value is used only as a yes/no test and is not kept.
    if (SelectionHelper.validateAndExtract(selection) != null) {
      return true;
    }
    return false;
  }
   
  /* (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run() {
    List<?> selected = getSelectedResources();
    IResource[] resources = new IResource[selected.size()];
    String[] filenames = new String[selected.size()];
    
    // Counts only resources that have a local location, so filenames can end up shorter than
    // resources. For example, three selected resources where one has no location give fileIdx 2.
    int fileIdx = 0;
    for (int i = 0; i < selected.size(); i++) {
      IResource resource = (IResource) selected.get(i);
      
      resources[i] = resource;
      
      // Delegate to the file transfer
      IPath location = resource.getLocation();
      if (location != null) {
        filenames[fileIdx++] = location.toOSString();
      }
    }
    // Drops the unused trailing slots so FileTransfer gets only real paths; in the example above,
    // a 3-slot array becomes 2.
    if (fileIdx < filenames.length) {
      String[] oldArray = filenames;
      filenames = new String[fileIdx];
      System.arraycopy(oldArray, 0, filenames, 0, fileIdx);
    }
    
    // The two arrays are matched by position: resources go with ResourceTransfer and paths go with
    // FileTransfer.
    clipboard.setContents(
      new Object[] { resources, filenames }, 
      new Transfer[] { ResourceTransfer.getInstance(), FileTransfer.getInstance() });
    // Re-runs paste enablement on its current selection now that the clipboard holds data.
    pasteAction.selectionChanged(pasteAction.getStructuredSelection());
  }

}
