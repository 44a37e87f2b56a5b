/*
 * Refactoring processor that rewrites every link in the chosen resource's files into one link
 * style. The constructor records the resource and the style. createChange expands the resource to
 * its files and searches them for all links. It then has RefactoringSupport build edits for each
 * link in the requested style and merges them into one change. Both condition checks return an
 * empty status, and no participants are loaded.
 */
package com.ibm.etools.references.internal.refactoring;

import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.resource.FileVisitor;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.refactoring.processor.RenameTextRangeProcessor;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.services.providers.ProviderArguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

public class ConvertLinksRefactoring extends RenameTextRangeProcessor
{
	/**
	 * Holds at most one entry, because only the constructor adds to it.
	 */
	private final List<IResource> filesToConvert = new ArrayList<IResource>();
	private final String style;

	public ConvertLinksRefactoring(String style, Object o)
	{
		this.style = style;
		// A non-resource argument leaves the list empty, so the search scope and the resulting
		// change cover no files.
		if (o instanceof IResource)
		{
			filesToConvert.add((IResource) o);
		}
	}

	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws CoreException
	{
		pm.beginTask("", 1); //$NON-NLS-1$
		try
		{
			final RefactoringStatus status = new RefactoringStatus();
			return status;
		}
		finally
		{
			pm.done();
		}
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException
	{
		return new RefactoringStatus();
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException
	{
		// Three units of work: one for the search, one shared by the per-link edits, and one for
		// merging the change.
		final SubMonitor monitor = SubMonitor.convert(pm, 3);

		final RefactoringSupport support = new RefactoringSupport();
		final SearchPattern allLinks = SearchPattern.createWildcardPattern();
		final SearchScope scope = SearchEngine.createSearchScope(this
				.getResourcesAndChildren(filesToConvert));
		DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
		ReferenceManager.getReferenceManager().getSearchEngine(true)
				.search(allLinks, scope, req, monitor.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS));
		final Set<ILink> links = req.getMatches();

		EnumSet<ProviderArguments> args = EnumSet.noneOf(ProviderArguments.class);
		// Only the exact string absolute selects absolute links; any other value, null included,
		// falls back to relative.
		if ("absolute".equals(style))
		{
			args = EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE);
		}
		else
		{
			args = EnumSet.of(ProviderArguments.LINKSTYLE_RELATIVE);
		}
		final SubMonitor partB = monitor.newChild(1);
		// Each link takes one tick of partB, and cancellation is checked after each edit, so a
		// long conversion stops between links.
		partB.beginTask("", links.size()); //$NON-NLS-1$
		for (final ILink target : links)
		{
			// Each link is edited against the file that contains it and that file's parent folder.
			support.createEdits(target.getContainer().getResource(), target.getContainer()
					.getResource().getParent(), target, target.getContainer(), true, args, false,
					partB.newChild(1));
			if (partB.isCanceled())
			{
				throw new OperationCanceledException();
			}
		}
		return support.createMergedChange(Messages.ConvertLinksRefactoring_1, this,
				monitor.newChild(1));
	}

	public Object[] getElements()
	{
		return this.filesToConvert.toArray(new IFile[this.filesToConvert.size()]);
	}

	public String getIdentifier()
	{
		return "com.ibm.etools.references.ConvertLinksProcessor";
	}

	public String getProcessorName()
	{
		return Messages.ConvertLinksRefactoring_3;
	}

	public boolean isApplicable() throws CoreException
	{
		return true;
	}

	public RefactoringParticipant[] loadParticipants(RefactoringStatus status,
			SharableParticipants sharedParticipants) throws CoreException
	{
		return new RefactoringParticipant[0];
	}

	/**
	 * Collects the files contained in the given resources.
	 */
	private Collection<? extends IResource> getResourcesAndChildren(
			Collection<? extends IResource> resources)
	{
		// One visitor is reused for all resources, so the files it collects build up across them;
		// the set then drops any file collected more than once.
		final Set<IResource> allResources = new HashSet<IResource>();
		final FileVisitor visitor = new FileVisitor();
		for (final IResource resource : resources)
		{
			try
			{
				resource.accept(visitor);
			}
			catch (CoreException e)
			{
				throw new RuntimeException(e);
			}
		}
		allResources.addAll(visitor.getFiles());
		return allResources;
	}

}
