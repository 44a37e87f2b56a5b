/*
 * Adds an anchor link to the HTML page behind a diagram node, pointing at the path given by the
 * TargetAdapter. Execution does nothing when the page file is missing or the approver declines.
 * Unless duplicates are allowed, it first scans the page's existing links and stops if one already
 * points at that path. Otherwise it opens the page's edit domain, updates or adds an anchor, and
 * releases and saves the domain. Undo removes anchors with that href, but only after an execution
 * finished its edit, and redo runs execution again.
 */
package com.ibm.etools.model2.diagram.web.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.factories.AnchorLinkFactory;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.providers.item.LinkHandleTypeFilter;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public class CreateWebPageLinkResourceCommand extends ResourceModificationCommand {

	private final MNode sourceNode;
	/**
	 * When false, execution first checks the page for a link to the same path and skips creation
	 * if one exists.
	 */
	private boolean createDups;
	/**
	 * Bypasses both the duplicate check and the attempt to update an existing anchor, so a new
	 * anchor is always added.
	 */
	private boolean alwaysCreateNew;
	/**
	 * Set only after the link edit completes, so undo never removes a link that this command did
	 * not create.
	 */
	private boolean undoable = false;
	private final CommandExecutionAprover createAprover;
	private final TargetAdapter targetAdapter;

	public CreateWebPageLinkResourceCommand(MNode sourceNode, boolean createDups, CommandExecutionAprover createAprover, TargetAdapter targetAdapter) {
		super(Messages.CreateHTMLLink);
		this.sourceNode = sourceNode;
		this.createAprover=createAprover;
		this.targetAdapter=targetAdapter;
		this.createDups=createDups;
	}

	
	
	protected IFile getFileToModify() {
		return WebProvider.getFileForNode(sourceNode);
	}
	
	/**
	 * A null target path becomes the empty string, which is then used both for the duplicate
	 * comparison and as the href written.
	 */
	protected String getPath(){
		return targetAdapter.getTargetPath()!=null?targetAdapter.getTargetPath():"";
	}
	

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// A missing file or declined approval returns OK rather than an error, so the command
		// counts as a successful no-op.
		if (getFileToModify() == null || !getFileToModify().exists() || !createAprover.isProceed())
			return CommandResult.newOKCommandResult();
		// The 900 units are reported as 100 after the duplicate scan, 200 once the edit domain is
		// open and 400 after the edit, which makes 700, with done() closing the task.
		progressMonitor.beginTask("", 900); //$NON-NLS-1$
		IFile file = getFileToModify();
		if (file == null || !file.exists())
			return CommandResult.newOKCommandResult();
		boolean doCreate = true;
		if (!createDups) {
			// Skip creation when the page already links to the target path
			HTMLHandle handle = (HTMLHandle) sourceNode.getAdapter(HTMLHandle.class);
			if (handle != null) {
				LinkHandle[] handles = handle.getLinksRecursive(new LinkHandleTypeFilter());
				for(int i = 0; i < handles.length; i++) {
					LinkHandle linkHandle = handles[i];
					// Each raw link goes through Path, so the match is made against Path's string
					// form and not the raw text.
					IPath linkPath = new Path(linkHandle.getRawLink());
					if(getPath().equals(linkPath.toString())){
						doCreate = false;
						break;
					}
				}
			}
		}
		progressMonitor.worked(100);
		// alwaysCreateNew overrides a duplicate found in the scan.
		if (doCreate || alwaysCreateNew) {
			HTMLEditDomain domain = null;
			try {
				new SubProgressMonitor(progressMonitor, 200);
				domain = ModelUtil.getEditDomain(file);
				progressMonitor.worked(200);
				String tagname="A";
				String attribute="href";
				if (alwaysCreateNew) {
					AnchorLinkFactory factory=new AnchorLinkFactory(null,getPath(),getLinkLabel());
					factory.setLinkContext(domain.getActiveSubModelContext());
					WebDiagramCommandHelper.addLink(domain,factory,null);
				} else {
					// Tries to rewrite the href of an existing A element, passing an empty old
					// value and the target path; a new anchor is added only if this reports that
					// nothing was updated.
					boolean updated=WebDiagramCommandHelper.updateLink(0,domain,tagname,Collections.singleton(attribute),attribute,"",getPath());
					if(!updated){
						AnchorLinkFactory factory=new AnchorLinkFactory(null,getPath(),getLinkLabel());
						factory.setLinkContext(domain.getActiveSubModelContext());
						WebDiagramCommandHelper.addLink(domain,factory,null);
					}
					
				}

				progressMonitor.worked(400);
				undoable = true;
			} catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			} finally {
				// Releasing in finally frees the edit domain and saves any change even when the
				// edit threw.
				if (domain != null) {
					try {
						ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
					} catch (Exception e) {
						return DiagramCommandResult.newErrorCommandResult(e);
					}
				}
			}
		}

		progressMonitor.done();

		return CommandResult.newOKCommandResult();
	}

	
		
	private String getLinkLabel(){
		return targetAdapter.getTargetLabel();
	}

	/**
	 * Redo repeats the whole execution, including the approval and duplicate checks.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (undoable) {
			IFile file = getFileToModify();
			if (file != null && file.exists()) {
				HTMLEditDomain domain = null;
				try {
					domain = ModelUtil.getEditDomain(file);
					// Matches by href value only, so every A element with this path is a
					// candidate, not only the one this command added.
					WebDiagramCommandHelper.removeLink(-1,domain,"A",Collections.singleton("href"),getPath());
					return CommandResult.newOKCommandResult();
				} catch (Exception e) {
					return DiagramCommandResult.newErrorCommandResult(e);
				} finally {
					try {
						ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
					} catch (Exception e) {
						return DiagramCommandResult.newErrorCommandResult(e);
					}
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @return Returns the alwaysCreateNew.
	 */
	public boolean isAlwaysCreateNew() {
		return alwaysCreateNew;
	}

	/**
	 * @param alwaysCreateNew
	 *            The alwaysCreateNew to set.
	 */
	public void setAlwaysCreateNew(boolean alwaysCreateNew) {
		this.alwaysCreateNew = alwaysCreateNew;
	}
	
	/**
	 * Always executable; any preconditions are checked inside execution, which then ends as an OK
	 * no-op.
	 */
	public boolean canExecute(){
		return true;
	}
}
