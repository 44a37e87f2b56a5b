/*
 * Creates the web page file backing a diagram node by driving a web page creation data model, and
 * hands the new file back through a caller-supplied one-element array. Execute maps the node to a
 * file and acts only when that file is missing and has an extension. It fills the model with the
 * parent folder, the extension-less name and the default template, validates it, then runs its
 * default operation. Undo removes the node's ILink adapter and deletes the file only if this
 * command created it. Redo recreates the file from its first local history state.
 */
package com.ibm.etools.model2.diagram.web.internal.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class CreateWebPageResourceCommand extends AbstractCommand implements IWorkspaceLockMarker
{
	
	private final MNode node;
	private IFile file = null;
	private boolean undoable = false;
	/**
	 * One-element output array: cleared at the start of execute and set only when the creation
	 * operation succeeds, so the caller sees null for every other outcome.
	 */
	private final IFile[] createdFile;
	
	public CreateWebPageResourceCommand(MNode node, IFile[] createdFile) {
		super(Messages.CreateResourceWebPage);
		this.node = node;
		this.createdFile = createdFile;
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		createdFile[0] = null;
		// 11 units: four property steps of 1 each plus 7 given to the creation operation.
		SubMonitor sub = SubMonitor.convert(progressMonitor, 11);
		
		this.file = WebProvider.getFileForNode(node);
		// A node with no file mapping, or whose file already exists, produces an OK result with
		// nothing created and undoable left false.
		if (this.file != null && !this.file.exists())
		{
			//Don't create file if file doesn't have an extension
			if (this.file.getFileExtension() == null) 
				return CommandResult.newCancelledCommandResult();
			
			sub.subTask(Messages.SettingWebPageCeationProperties);
			IDataModel dataModel = DataModelFactory.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider");
			sub.worked(1);
			
			// For a file /proj/WebContent/a/index.html the folder is "/proj/WebContent/a", and the
			// name below becomes "index".
			String folder = this.file.getParent().getFullPath().toString();
			dataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", folder);
			sub.worked(1);
			
			String name = new Path(this.file.getName()).removeFileExtension().toString();
			dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", name);
			sub.worked(1);
			
			
			dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", dataModel.getDefaultProperty("IWebPageDataModelProperties.TEMPLATE"));
			sub.worked(1);
			
			sub.subTask(Messages.PerformingWebPageCreation);
			
			IStatus dbStatus = dataModel.validate();
			int sev = dbStatus.getSeverity();
			// Warnings and info still allow creation; error or cancel severity returns the
			// validation status without running the operation.
			if (sev == IStatus.OK || sev == IStatus.INFO || sev == IStatus.WARNING)
			{
				IDataModelOperation op = dataModel.getDefaultOperation();
				IStatus status = op.execute(sub.newChild(7), null);
				if (status.isOK())
				{
					// The created file is read back from the data model, not taken from the field;
					// this local shadows it.
					IFile file = (IFile) dataModel.getProperty("IWebPageCreationDataModelProperties.FILE");
					createdFile[0] = file;
					this.undoable = true;
				}
				else
				{
					return new CommandResult(status);
				}
			}
			else
			{
				return new CommandResult(dbStatus);
			}
		}
		sub.done();
		if(progressMonitor!=null) progressMonitor.done();

		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException 
	{
		if (file != null)
		{
			try 
			{
				// Redo relies on the history kept by undo's delete; the first state, which Eclipse
				// returns as the most recent, supplies the contents. With no history nothing is
				// recreated, yet OK is returned.
				IFileState[] state = file.getHistory(progressMonitor);
				
				if (state != null && state.length > 0)
				{
					file.create(state[0].getContents(), false, progressMonitor);
				}
			} 
			catch (CoreException e) 
			{
				WebPlugin.getDefault().getLog().log(e.getStatus());	
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		
		// The adapter is removed even when no file is deleted.
		node.removeAdapter(ILink.class);	
		
		// Only a file this command created is deleted; keepHistory is true so redo can restore its
		// contents.
		if (undoable && file != null && file.exists()) 
		{
			try {
				file.delete(false, true, progressMonitor);
			} catch (CoreException e) {	
				WebPlugin.getDefault().getLog().log(e.getStatus());
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
}
