/*
 * Removes a Struts form link, reached through the StrutsLinkHandle adapted from a diagram node
 * item, from the file behind that item's node, and undoes the removal by recreating it. Execution
 * records the link's raw text in oldPath before deleting. Undo hands that path and the file to a
 * new CreateStrutsFormResourceCommand, and redo repeats the delete with the same path. The delete
 * passes removeStrutsForm an index computed by StrutsProvider.getDuplicateIndex from the item and
 * the link target. Exceptions in delete or redo become error results instead of being thrown.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.webtools.model.WebModelCreationException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteStrutsFormResourceCommand extends ResourceModificationCommand implements IDeletionCommand {
  private final NodeItem item;
  private IFile file;
  /**
   * Raw link text captured at execution; redo and undo both rely on it and read null if execution
   * never reached the deletion.
   */
  private String oldPath;
  private final List resourcesToDelete;

  public DeleteStrutsFormResourceCommand(NodeItem item, List resourcesToDelete) {
    super(Messages.DeleteStrutsForm);
    this.item = item;
    this.resourcesToDelete = resourcesToDelete;
  }

  /**
   * With no link handle the target stays null and is still passed to getDuplicateIndex.
   */
  private void doDelete() throws ExecutionException, WebModelCreationException, UnsupportedEncodingException,
      IOException, CoreException, Exception {
    IHandle target = null;
    StrutsLinkHandle linkHandle = getStrutsLinkHandle();
    if (linkHandle != null) {
      target = linkHandle.getTarget();
    }
    int index = StrutsProvider.getDuplicateIndex(item, target);
    // The index, the file and oldPath together select what is removed from the file.
    StrutsTargetUtilities.removeStrutsForm(index, getFileToModify(), oldPath);
  }

  protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
      throws ExecutionException {
    if (resourcesToDelete == null)
      return CommandResult.newOKCommandResult();
    // remove from model
    if (resourcesToDelete.contains(getStrutsLinkHandle())) {
      // Captured before doDelete so undo can recreate the form from the same text.
      oldPath = getCurrentTarget();
      try {
        doDelete();
      } catch (Exception e) {
        // Any exception, checked or unchecked, becomes an error result rather than propagating.
        return DiagramCommandResult.newErrorCommandResult(e);
      }
    }
    return CommandResult.newOKCommandResult();
  }

  protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
      throws ExecutionException {
    // Unlike execution, redo does not check resourcesToDelete again; it reuses oldPath from the
    // first run.
    try {
      doDelete();
    } catch (Exception e) {
      return DiagramCommandResult.newErrorCommandResult(e);
    }
    return CommandResult.newOKCommandResult();
  }

  protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
      throws ExecutionException {
    // Recreates the form in the same file with the saved path. A non-OK result from the helper
    // becomes this command's result, and the helper is disposed in finally even on failure.
    CreateStrutsFormResourceCommand cmd = new CreateStrutsFormResourceCommand(getFileToModify(), oldPath);
    try {
      cmd.execute(progressMonitor, info);
      if (!cmd.getCommandResult().getStatus().isOK())
        return cmd.getCommandResult();
    } finally {
      cmd.dispose();
    }
    return CommandResult.newOKCommandResult();
  }

  /**
   * Null when there is no link handle or no link, so both oldPath and the deletion label can be
   * null.
   */
  private String getCurrentTarget() {
    StrutsLinkHandle linkHandle = getStrutsLinkHandle();
    if (linkHandle != null && linkHandle.getLink() != null) {
      return linkHandle.getLink().getRawLink();
    }
    return null;
  }

  /**
   * Has no wildcard check, unlike the forward and include commands, so it always returns a tree.
   */
  public ResourceTree getDeletionTree() {
    ResourceDescriptor desc = new ResourceDescriptor(getStrutsLinkHandle());
    desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, new Object[] {
        getFileToModify().getLocation().lastSegment(), getCurrentTarget() }));
    return new ResourceTree(desc);
  }

  /**
   * The file comes from the item's node through WebProvider rather than from an EMF resource, and
   * is cached after the first lookup.
   */
  protected IFile getFileToModify() {
    if (file == null) {
      file = WebProvider.getFileForNode(item.getNode());
    }
    return file;
  }

  private StrutsLinkHandle getStrutsLinkHandle() {
    StrutsLinkHandle linkHandle = (StrutsLinkHandle) item.getAdapter(StrutsLinkHandle.class);
    return linkHandle;
  }
}
