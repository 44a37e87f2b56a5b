/*
 * Move participant that keeps links current when files or folders are moved. The framework calls
 * initialize for the first element and addElement for each further one, and each element is queued
 * with its move arguments. checkConditions maps each moved file whose move asks for reference
 * updates to its destination file and has a shared RefactoringSupport build edits for that file's
 * links. createPreChange merges those edits into one change that runs before the move. The support
 * object is created in initialize, so that call must come first.
 */
package com.ibm.etools.references.internal.refactoring;

import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.resource.ResourceVisitor;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class ReferenceMoveRefactoringParticipant extends MoveParticipant implements
		ISharableParticipant
{
	/**
	 * Pairs a moved element with the move arguments it came with, because a shared participant
	 * receives several elements.
	 */
	private class ObjectAndArgs
	{
		public Object element;
		public MoveArguments args;
	}

	private final List<ObjectAndArgs> argsList = new ArrayList<ObjectAndArgs>();
	private RefactoringSupport refactoringSupport;

	public void addElement(Object element, RefactoringArguments arguments)
	{
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = (MoveArguments) arguments;
		args.element = element;
		this.argsList.add(args);
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException
	{
		final SubMonitor mon = SubMonitor.convert(pm, 2);
		for (ObjectAndArgs info : this.argsList)
		{
			try
			{
				IResource r = (IResource) info.element;
				// An element whose move asks for no reference updates is skipped and gets no
				// edits.
				if (!info.args.getUpdateReferences())
				{
					continue;
				}
				if (r instanceof IFile)
				{
					final IFile file = (IFile) r;
					final IContainer targetContainer = (IContainer) info.args.getDestination();
					// A moved file keeps its name, so the target is that name inside the
					// destination container.
					final IFile targetFile = targetContainer.getFile(new Path(file.getName()));
					this.moveFile(mon, file, targetContainer, file, targetFile);
				}
				else if (r instanceof IFolder)
				{
					IFolder anchorContainer = (IFolder) r;
					IPath anchorPath = anchorContainer.getFullPath();
					IContainer newContainer = (IContainer) info.args.getDestination();
					// The folder keeps its name under the destination. For example, moving /P/a
					// into /Q gives /Q/a; a child /P/a/b/c.html shares two leading segments with
					// /P/a, becomes b/c.html after stripping, and ends as /Q/a/b/c.html.
					IPath newContainerPath = newContainer.getFullPath().append(
							anchorPath.lastSegment());
					final ResourceVisitor children = new ResourceVisitor();
					anchorContainer.accept(children);
					final Collection<IResource> allChildren = children.getChildren();
					for (IResource resource : allChildren)
					{
						IPath targetPath = resource.getFullPath();
						final int strippedSegments = targetPath.matchingFirstSegments(anchorPath);
						targetPath = targetPath.removeFirstSegments(strippedSegments);
						targetPath = newContainerPath.append(targetPath);
						final IFile targetFile = ResourcesPlugin.getWorkspace().getRoot()
								.getFile(targetPath);
						// Every child gets a target path, but only files are passed on, and for
						// them the moved folder is the subject of the edits.
						if (resource instanceof IFile)
						{
							this.moveFile(mon, anchorContainer, newContainer, (IFile) resource,
									targetFile);
						}
						if (mon.isCanceled())
						{
							throw new OperationCanceledException();
						}
					}
				}
			}
			catch (CoreException e)
			{
				// The first failure ends the check at once, so elements later in the queue are not
				// processed.
				RefactoringStatus status = RefactoringStatus.create(e.getStatus());
				return status;
			}
			catch (OperationCanceledException e)
			{
				return RefactoringStatus.create(Status.CANCEL_STATUS);
			}
		}
		// With no failure, the result is the status the support object collected while building
		// edits.
		return this.refactoringSupport.getStatus();
	}

	public Change createPreChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException
	{
		// This merges the edits gathered during checkConditions, so it relies on that method
		// having run first.
		return this.refactoringSupport.createMergedChange(
				Messages.refactoring_keep_links_uptodate, this, pm);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException
	{
		// Nothing is contributed after the move; all the work is in the pre-change.
		return null;
	}

	private void moveFile(IProgressMonitor monitor, IResource subject, IContainer newContainer,
			IFile sourceFile, IFile targetFile) throws ReferenceException
	{
		final SubMonitor mon = SubMonitor.convert(monitor, 4);
		final LinkNode<IFile> targetNode = ReferenceManager.getReferenceManager().getLinkNode(
				targetFile);
		final LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager().getLinkNode(
				sourceFile);
		// Links are read from the source file's node at depth zero, and each link is edited toward
		// the target file's node while keeping its existing link style.
		final Collection<ILink> links = linkNode.getLinks(null, SpecializedType.Depth.ZERO, mon
				.newChild(1));
		mon.setWorkRemaining(links.size());
		for (ILink link : links)
		{
			this.refactoringSupport.createEdits(subject, newContainer, link, targetNode, false,
					EnumSet.of(ProviderArguments.LINKSTYLE_PRESERVE), mon.newChild(1));
			if (mon.isCanceled())
			{
				throw new OperationCanceledException();
			}
		}
	}

	public String getName()
	{
		return Messages.refactoring_rename_links;
	}

	protected boolean initialize(Object element)
	{
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = this.getArguments();
		args.element = element;
		this.argsList.add(args);
		// A new support object is made here; edits for elements added later through addElement
		// build up in it.
		this.refactoringSupport = new RefactoringSupport();
		return true;
	}
}
