/*
 * Clears the references that an edge's source item holds in Struts resources, so that removing the
 * edge also removes the link it stood for. doExecuteWithResult finds the item that produced the
 * edge and builds one path-clearing resource command per item kind it matches. The kinds are
 * forward, exception, action input, static forward, static include, and HTML form or link. Each
 * command sets the path to "" and is kept in cmds, which execution, undo, redo and dispose all
 * walk in insertion order.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public class DeleteActionMappingReferencesCommand extends AbstractCommand implements
IWorkspaceLockMarker
{
    /**
     * The deleted edge; its source compartments are searched on every execution to find the item
     * that produced it.
     */
    private final MEdge edge;

    /**
     * Filled lazily by getFile and never reset, so its first value is reused for the rest of this
     * command's life.
     */
    private IFile file; // struts config file of the source node

    /**
     * Commands built by the most recent execution; undo, redo and dispose iterate this list.
     */
    private final List<ResourceModificationCommand> cmds = new ArrayList<ResourceModificationCommand>();

    public DeleteActionMappingReferencesCommand(MEdge edge)
    {
        super(Messages.DeleteReferences);
        this.edge = edge;
    }

    /**
     * Disposes every child command before this command disposes itself.
     */
    @Override
    public void dispose()
    {
        for (Iterator<ResourceModificationCommand> iter = cmds.iterator(); iter.hasNext();)
        {
            ICommand cmd = iter.next();
            cmd.dispose();
        }
        super.dispose();
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException
    {
        // Emptied first so that a repeated execution does not keep commands from the previous run.
        cmds.clear();

        // When no item produced the edge, no command is built and the result is OK.
        NodeItem item = (NodeItem) EdgeGeneratorService.getInstance().getEdgesItem(
                edge.getSource().getCompartments(), edge);
        if (item != null)
        {
            // A null config file likewise leaves everything unchanged; getFile also stores the
            // file in the field.
            IFile file = getFile(item.getNode());
            if (file != null)
            {
                // The kind checks are independent ifs, so an item that matches several kinds gets
                // one command for each, run in this order.
                if (StrutsProvider.isForwardItem(item))
                {
                    // set the path to ""
                    final UpdateForwardPathResourceCommand updateForward;

                    updateForward = new UpdateForwardPathResourceCommand(item, "", //$NON-NLS-1$
                            null, null);
                    cmds.add(updateForward);

                }
                
                if (StrutsProvider.isExceptionItem(item))
                {
                    // set the path to ""
                    final UpdateExceptionPathResourceCommand updateException;

                    updateException = new UpdateExceptionPathResourceCommand(item, "", //$NON-NLS-1$
                            null);
                    cmds.add(updateException);

                }
                
                // Action input, static forward and static include commands act on the item's node
                // rather than on the item itself.
                if (StrutsProvider.isActionInputItem(item))
                {
                    // set the path to ""
                     final UpdateActionInputResourceCommand updateAction = 
                            new UpdateActionInputResourceCommand(item.getNode(), 
                            "", //$NON-NLS-1$
                            null);
                    cmds.add(updateAction);
                }

                if (StrutsProvider.isStaticForwardItem(item))
                {
                    final UpdateStaticForwardResourceCommand updateStaticForward = 
                        new UpdateStaticForwardResourceCommand(item.getNode(), "", null);
                    cmds.add(updateStaticForward);
                }

                if (StrutsProvider.isStaticIncludeItem(item))
                {
                    final UpdateStaticIncludeResourceCommand updateStaticInclude = 
                        new UpdateStaticIncludeResourceCommand(item.getNode(), "", null);
                    cmds.add(updateStaticInclude);
                }
                
                // HTML form and HTML link items share one source command, which also receives the
                // edge's target.
                if(StrutsProvider.isHtmlFormItem(item) || 
                        StrutsProvider.isHtmlLinkItem(item))
                {
                    final UpdateStrutsSourceResourceCommand updateSource = 
                        new UpdateStrutsSourceResourceCommand(item, "", null, edge.getTarget(), null);
                    cmds.add(updateSource);
                }
            }
        }

        // Runs the commands in insertion order and returns the first non-OK result, so any
        // commands after it are not executed.
        for (Iterator<ResourceModificationCommand> iter = cmds.iterator(); iter.hasNext();)
        {
            ICommand cmd = iter.next();
            cmd.execute(progressMonitor, info);
            if(!cmd.getCommandResult().getStatus().isOK())
                return cmd.getCommandResult();
        }

        return CommandResult.newOKCommandResult();
    }

    @Override
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException
    {
        // Redo replays the list in insertion order and ignores each command's result.
        for (Iterator<ResourceModificationCommand> iter = cmds.iterator(); iter.hasNext();)
        {
            ICommand cmd = iter.next();
            cmd.redo(progressMonitor, info);
        }

        return CommandResult.newOKCommandResult();
    }

    @Override
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException
    {
        // Undo also walks the list in insertion order rather than in reverse, and likewise ignores
        // results.
        for (Iterator<ResourceModificationCommand> iter = cmds.iterator(); iter.hasNext();)
        {
            ICommand cmd = iter.next();
            cmd.undo(progressMonitor, info);
        }

        return CommandResult.newOKCommandResult();
    }

    /**
     * Looks the file up only while the field is null; once it is set, later calls return it
     * whatever node they pass.
     */
    private IFile getFile(MNode node)
    {
        if (file == null)
        {
            file = StrutsProvider.getStrutsConfigFile(node);
        }
        return file;
    }
}
